package com.mellano.msnextextras.privatedata.serializer;

/**
 * Interface for handling privacy data
 *
 */
public interface PrivacyLoggingConfig {

    /**
     * Privacy is the nested type of PrivacyLoggingConfigImpl, so every implementation depends on
     * that class.
     */
    void setPrivacy(PrivacyLoggingConfigImpl.Privacy privacy);

    PrivacyLoggingConfigImpl.Privacy getPrivacy();
}
