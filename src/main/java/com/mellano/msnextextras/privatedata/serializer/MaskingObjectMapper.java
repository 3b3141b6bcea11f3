package com.mellano.msnextextras.privatedata.serializer;

/**
 * Masking Object Mapper
 * This interface provides extra capabilities for masking objects.
 *
 */

public interface MaskingObjectMapper {

    /**
     * Returns value as string. Objects with annotations specified by {@link MaskingObjectMapperBuilder} will be masked.
     *
     * @param o Object to serialize
     * @return String value
     */
    String writeValueAsString(Object o);
}
