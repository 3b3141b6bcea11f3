/*
 * Wraps a configured Jackson ObjectMapper and exposes only string serialization, turning any
 * failure into a logged error and an empty result.
 */
package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Masking Object Mapper implementation
 *
 */
public final class MaskingObjectMapperImpl implements MaskingObjectMapper{
    private static final Logger errLog = LoggerFactory.getLogger(MaskingObjectMapperImpl.class);

    private ObjectMapper objectMapper;

    public MaskingObjectMapperImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public String writeValueAsString(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (Exception e) {
            errLog.error(String.format("Error writeValueAsString : %s", e));
            // Callers get an empty string rather than an exception, so they must check for it to
            // detect a failed write.
            return "";
        }
    }
}
