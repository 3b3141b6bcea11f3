package com.mellano.msnextextras.privatedata.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SPI/MSPI (Secure Private Information) - any information relating to security of systems such as passwords and IPs and
 * keys, etc
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface SPI {
    // Only the presence of this annotation matters for masking; the value is never read there.
    String value() default "";
}
