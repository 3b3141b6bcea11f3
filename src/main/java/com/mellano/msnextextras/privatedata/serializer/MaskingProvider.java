package com.mellano.msnextextras.privatedata.serializer;

/**
 * MaskingProvider interface
 *
 */
public interface MaskingProvider {

    /**
     * Masking method
     *
     * @param mask  the masking prefix/string/value
     * @param source the serialized bean value
     * @return the masking string instead of the serialized string
     */
    String mask(String mask, Object source);

}
