package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Abstract class for any privacy annotation filtering
 *
 */
public abstract class MaskingAnnotationIntrospector extends NopAnnotationIntrospector {

    private static final long serialVersionUID = 1L;
    /**
     * Null after the no-argument constructor until the builder sets it through setAnnotationsList.
     * The parent returns nothing for every other lookup, so this introspector is meant to be
     * paired with another.
     */
    private List<Class<? extends Annotation>> annotationsList;

    public MaskingAnnotationIntrospector() {
        super();
    }

    /**
     * Constructor
     *
     * @param annotationsList List of annotations to get masked
     */
    public MaskingAnnotationIntrospector(List<Class<? extends Annotation>> annotationsList) {
        super();
        this.annotationsList = annotationsList;
    }

    /**
     * Package-private so only the builder sets it; any list given to the constructor is replaced.
     */
    void setAnnotationsList(List<Class<? extends Annotation>> list) {
        this.annotationsList = list;
    }

    protected List<Class<? extends Annotation>> getAnnotationsList() {
        return annotationsList;
    }

    /**
     * Returns specific serializer of {@link Annotated} object in case it contains any of the defined annotations
     * described at {@link MaskingObjectMapperBuilder}, otherwise null
     */
    public abstract Object findSerializer(Annotated annotated);
}
