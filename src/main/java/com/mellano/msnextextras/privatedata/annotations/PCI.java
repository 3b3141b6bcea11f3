package com.mellano.msnextextras.privatedata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PCI (Payment Card Industry) - is a global standard that provides a baseline of technical and operational
 * requirements designed to protect account data.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface PCI {
    // Must stay at runtime retention for the introspector to find it; its value plays no part in
    // masking.
    String value() default "";
}
