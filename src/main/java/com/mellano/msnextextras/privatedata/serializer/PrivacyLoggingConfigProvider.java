package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.util.Map;

/**
 * Provider class for privacy logging configurations
 *
 */
public final class PrivacyLoggingConfigProvider {

    /**
     * Created when the class loads, so a failure to read the default file surfaces as a class
     * initialization error.
     */
    private static PrivacyLoggingConfigProvider configProviderInst = new PrivacyLoggingConfigProvider();
    private PrivacyLoggingConfigImpl config;

    private PrivacyLoggingConfigProvider() {
        this.config = new PrivacyLoggingConfigImpl();
    }

    /**
     * Getter for the instance of the PrivacyLoggingConfigProvider
     *
     * @return the PrivacyLoggingConfigProvider instance
     */
    public static PrivacyLoggingConfigProvider getInstance() {
        return configProviderInst;
    }

    /**
     * Updates masking configuration during run time
     *
     * @param cfg configuration object
     */
    public <T extends PrivacyLoggingConfigImpl> void update(T cfg) {
        ObjectMapper mapper = new ObjectMapper(new YAMLFactory());

        try {
            // Merge the given settings over the defaults
            PrivacyLoggingConfigImpl defaultCfg = new PrivacyLoggingConfigImpl();
            mapper.updateValue(defaultCfg.getPrivacy(),
                    mapper.convertValue(cfg.getPrivacy(), Map.class));
            // Mutates the caller's object, which then becomes the live configuration.
            cfg.setPrivacy(defaultCfg.getPrivacy());
        } catch (JsonMappingException e) {
            throw new IllegalStateException(
                    String.format("Failed to update configuration: %s", e),
                    e);
        }
        // Move the new set in the config field
        this.config = cfg;
    }

    /**
     * Getter for the configuration
     *
     * @return configuration object
     */
    public PrivacyLoggingConfigImpl getConfig() {
        // Returns the live object, so changes made to it affect masking at once.
        return config;
    }

    /**
     * Resets the configuration to the defaults
     *
     */
    void resetConfig() {
        // Re-reads the default file, discarding any runtime update.
        this.config = new PrivacyLoggingConfigImpl();
    }
}
