package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonMerge;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation of Privacy Logging Configuration for data masking
 *
 * Note: in case of multiple occurrences in YAML file, the latest definition of specific field will override
 * any previous definition of the same field.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PrivacyLoggingConfigImpl implements PrivacyLoggingConfig {
    /**
     * Resolved relative to the package of PrivacyLoggingConfigProvider, because the name has no
     * leading slash.
     */
    private static final String DEFAULT_CONFIG_FILE = "privacy-logging.yaml";
    private static ObjectMapper mapper = new ObjectMapper(new YAMLFactory());

    /**
     * Merging makes a later file update the existing Privacy instead of replacing it, so fields
     * absent from the later file keep their earlier values.
     */
    @JsonMerge
    @JsonProperty("privacy")
    private Privacy privacy;

    public PrivacyLoggingConfigImpl() {
        readConfigFromFile(DEFAULT_CONFIG_FILE);
    }

    /**
     * The default file is read first, then the given file is merged over it.
     */
    public PrivacyLoggingConfigImpl(String filepath) {
        this();
        readConfigFromFile(filepath);
    }

    private void readConfigFromFile(String filepath) {
        // IO and parse failures both surface as IllegalStateException, so construction fails
        // instead of leaving the object half loaded.
        try (InputStream is = PrivacyLoggingConfigProvider.class.getResourceAsStream(filepath)) {
            mapper.readerForUpdating(this).readValue(is);
        } catch (IOException e) {
            throw new IllegalStateException(
                    String.format("Failed to load configuration: %s", e),
                    e);
        }
    }

    /**
     * Setter for Privacy object
     *
     * @param privacy the new setting
     */
    @Override
    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    /**
     * Getter for the Privacy object
     *
     * @return Privacy object
     */
    @Override
    public Privacy getPrivacy() {
        return privacy;
    }


    /**
     * Privacy object that contains the default-mask value
     *
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Privacy {

        @JsonMerge
        @JsonProperty("default-mask")
        private String defaultMask;

        /**
         * Getter for default mask
         *
         * @return String object of the default mask
         * value
         */
        public String getDefaultMask() {
            // Null when no loaded file sets default-mask.
            return defaultMask;
        }

        /**
         * Setter for the default mask
         *
         * @param defaultMask the default mask
         */
        public void setDefaultMask(String defaultMask) {
            this.defaultMask = defaultMask;
        }
    }
}
