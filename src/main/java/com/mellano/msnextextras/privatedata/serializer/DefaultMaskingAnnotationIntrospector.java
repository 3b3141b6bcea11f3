package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.databind.introspect.Annotated;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Private data annotations introspector
 *
 * The class looks for the existence of any annotation included in the list of annotations
 *
 */
public class DefaultMaskingAnnotationIntrospector extends MaskingAnnotationIntrospector {

    private static final long serialVersionUID = 1L;

    public DefaultMaskingAnnotationIntrospector(List<Class<? extends Annotation>> annotationsList) {
        super(annotationsList);
    }

    /**
     * Returns the serializer class and lets Jackson create the instance; the first listed
     * annotation found wins, and null leaves the property unmasked.
     */
    @Override
    public Object findSerializer(Annotated annotated) {
        for (Class<? extends Annotation> annotationClass : getAnnotationsList()) {
            if (null != annotated.getAnnotation(annotationClass)) {
                return DefaultMaskingSerializer.class;
            }
        }
        return null;
    }
}
