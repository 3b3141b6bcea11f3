/*
 * Common base for the masking serializers: a Jackson serializer registered for any Object type
 * that also implements ContextualSerializer, so Jackson asks it per property for the instance to
 * use. Subclasses supply both the writing step and the contextual lookup, and may read the mask
 * string kept here.
 */
package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Base abstract class for serializers
 *
 */
public abstract class BaseSerializer extends StdSerializer<Object> implements ContextualSerializer {
    /**
     * Package-private so subclasses in this package can read it in serialize; it is null when
     * built with the no-arg constructor.
     */
    String maskedValue;

    private static final long serialVersionUID = 1L;

    public BaseSerializer() {
        this(null);
    }

    public BaseSerializer(String maskedValue) {
        super(Object.class);
        this.maskedValue = maskedValue;
    }

    // Serialization method implemented by subclasses
    @Override
    public abstract void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException;

    // Check the context of annotations to get the masked value
    @Override
    public abstract JsonSerializer<?> createContextual(SerializerProvider provider, BeanProperty property)
            throws JsonMappingException;
}
