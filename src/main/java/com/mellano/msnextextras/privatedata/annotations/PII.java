package com.mellano.msnextextras.privatedata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PII (Personal identifiable information) - data that enables the identification of a specific person, either directly
 * or indirectly
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface PII {
    // Masking reacts to the presence of this annotation alone; the value does not change the
    // output.
    String value() default "";
}
