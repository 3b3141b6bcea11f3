package com.mellano.msnextextras.privatedata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * NPI/MNPI (Non Public Information) - information that has not been made public and is considered critical and
 * suitable for internal use only
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface NPI {
    // Runtime retention lets Jackson see this annotation; masking checks only that it is present,
    // so this value is ignored.
    String value() default "";
}
