/*
 * Singleton that hands out one shared MaskingProvider, which ignores both its arguments and
 * returns the default-mask value read from the current privacy configuration on each call.
 */
package com.mellano.msnextextras.privatedata.serializer;

/**
 * Factory class for providing the default serializer provider class
 *
 */
public class DefaultMaskingFactory {
    private static final DefaultMaskingFactory INST = new DefaultMaskingFactory();

    public static DefaultMaskingFactory getInstance() {
        return INST;
    }

    private static MaskingProvider provider = (m, o) ->
            PrivacyLoggingConfigProvider.getInstance().getConfig().getPrivacy().getDefaultMask();

    public MaskingProvider get() {
        return provider;
    }
}
