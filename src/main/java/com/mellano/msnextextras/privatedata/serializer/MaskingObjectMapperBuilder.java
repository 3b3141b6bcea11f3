package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.AnnotationIntrospectorPair;

import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Masking Object Mapper Builder
 *
 * This class builds extra capabilities for masking objects
 *
 * Simplest method for creating instance of masked {@link ObjectMapper} is
 * {@link #withDefaultMaskingAnnotationIntrospector(String[])}
 * <p>
 *     Example:
 *       <pre>{@code
 *      String[] annotationFilter = new String[]{
 *              "com.mellano.msnextextras.privatedata.annotations.SPI",
 *              "com.mellano.msnextextras.privatedata.annotations.PCI",
 *              "com.mellano.msnextextras.privatedata.annotations.PII",
 *              "com.mellano.msnextextras.privatedata.annotations.NPI" };
 *      MaskingObjectMapper maskingMapper =  MaskingObjectMapperBuilder.newInstance()
 *              .withDefaultMaskingAnnotationIntrospector(annotationFilter)
 *              .withDateFormat(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"))
 *              .build();
 *              }
 * </pre>
 * </p>
 * <p>
 *     Additionally can lead to default Object Mapper build without masking, via any of {@link ObjectMapper}
 *     functionality, for example:
 *     <pre>{@code
 *          MaskingObjectMapper maskingMapper = MaskingObjectMapperBuilder.newInstance()
 *          .withDateFormat(new SimpleDateFormat("dd-MM-yyyy' 'HH:mm:ss"))
 *          .withModuleToRegister(new JavaTimeModule())
 *          .build();
 *   }</pre>
 *  <p>
 *      Another option is to implement custom {@link MaskingAnnotationIntrospector}
 *
 */
public final class MaskingObjectMapperBuilder {

    /**
     * Instances are created through newInstance.
     */
    private MaskingObjectMapperBuilder() {}

    public static MaskingObjectMapperBuilder newInstance() {
        return new MaskingObjectMapperBuilder();
    }

    /**
     * Each builder owns one mapper, and build wraps it without copying, so builder calls made
     * after build still change the built mapper.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * {@link ObjectMapper#disable(SerializationFeature)}
     */
    public MaskingObjectMapperBuilder withSerializationFeatureDisabled(SerializationFeature feature){
        objectMapper.disable(feature);
        return this;
    }

    /**
     * {@link ObjectMapper#setDefaultPropertyInclusion(JsonInclude.Include)}
     */
    public MaskingObjectMapperBuilder withDefaultPropertyInclusion(JsonInclude.Include inclusion){
        objectMapper.setDefaultPropertyInclusion(inclusion);
        return this;
    }

    /**
     * {@link ObjectMapper#registerModule(Module)}
     */
    public MaskingObjectMapperBuilder withModuleToRegister(Module module){
        objectMapper.registerModule(module);
        return this;
    }

    /**
     * {@link ObjectMapper#setDateFormat(DateFormat)}
     */
    public MaskingObjectMapperBuilder withDateFormat(DateFormat dateFormat){
        objectMapper.setDateFormat(dateFormat);
        return this;
    }

    /**
     * {@link ObjectMapper#setAnnotationIntrospector(AnnotationIntrospector)}
     */
    public MaskingObjectMapperBuilder withAnnotationIntrospector(AnnotationIntrospector annotationIntrospector){
        // Replaces the introspector for both serialization and deserialization, so calling this
        // after adding a masking introspector drops the masking.
        objectMapper.setAnnotationIntrospector(annotationIntrospector);
        return this;
    }

    /**
     * {@link ObjectMapper#setAnnotationIntrospectors(AnnotationIntrospector, AnnotationIntrospector)}
     */
    public MaskingObjectMapperBuilder withAnnotationIntrospectors(AnnotationIntrospector annotationIntrospector){
        // The current serialization introspector becomes the primary of the pair; the
        // masking one is consulted only when it finds no serializer, so an explicit JsonSerialize
        // on a property takes precedence. Deserialization keeps its introspector unchanged.
        // Calling this again nests pairs, and earlier ones keep precedence.
        AnnotationIntrospector serializationIntrospector = objectMapper.getSerializationConfig().getAnnotationIntrospector();
        AnnotationIntrospector deserializationIntrospector = objectMapper.getDeserializationConfig().getAnnotationIntrospector();
        AnnotationIntrospector pairAI = AnnotationIntrospectorPair.pair(serializationIntrospector, annotationIntrospector);
        objectMapper.setAnnotationIntrospectors(pairAI, deserializationIntrospector);
        return this;
    }

    /**
     * Takes extended MaskingAnnotationIntrospector class and annotation filter
     */
    public MaskingObjectMapperBuilder withCustomMaskingAnnotationIntrospector(
            MaskingAnnotationIntrospector annotationsIntrospector, String[] annotationClassFilter) {
        // Overwrites any list the given introspector already holds.
        annotationsIntrospector.setAnnotationsList(getAnnotationsList(annotationClassFilter));
        return withAnnotationIntrospectors(annotationsIntrospector);
    }

    /**
     * Takes annotation filter
     */
    public MaskingObjectMapperBuilder withDefaultMaskingAnnotationIntrospector(String[] annotationClassFilter){
        MaskingAnnotationIntrospector annotationIntrospector =
                new DefaultMaskingAnnotationIntrospector(getAnnotationsList(annotationClassFilter));
        return withAnnotationIntrospectors(annotationIntrospector);
    }

    public MaskingObjectMapper build(){
        return new MaskingObjectMapperImpl(objectMapper);
    }

    /**
     * Each name must be a fully qualified class loadable here. A missing class becomes an
     * IllegalStateException, and a class that is not an annotation fails in asSubclass with a
     * ClassCastException. An empty array yields an empty list, so nothing is masked.
     */
    private List<Class<? extends Annotation>> getAnnotationsList(String[] annotationClassFilter) {
        List<Class<? extends Annotation>> annotationsList = new ArrayList<>();

        for (String s : annotationClassFilter) {
            try {
                Class<?> cls = Class.forName(s);
                annotationsList.add(cls.asSubclass(Annotation.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(
                        String.format("Class not found: %s", e),
                        e);
            }
        }
        return annotationsList;
    }

}
