/*
 * Writes every annotated value as the configured default mask string instead of its real content.
 * Jackson calls createContextual per property to get a fresh instance, then calls serialize, which
 * asks the shared provider for the text.
 */
package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Default masking serializer class
 *
 */
public class DefaultMaskingSerializer extends BaseSerializer {

    private static final long serialVersionUID = 1L;

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov, BeanProperty property)
            throws JsonMappingException {
        // The no-arg constructor leaves maskedValue null, and the default provider ignores it, so
        // the property's annotation value is never used.
        return new DefaultMaskingSerializer();
    }

    @Override
    public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // Call the masking provider
        jgen.writeString(DefaultMaskingFactory.getInstance().get().mask(maskedValue, value));
    }
}
