/*
 * Builds a masking mapper that hides any property carrying one of four annotations from the
 * filter, prints a Customer, and then prints it again after a new mask is set. The second print
 * uses the same mapper, because the mask comes from the shared PrivacyLoggingConfigProvider when
 * the value is written. The first print uses whatever configuration that provider holds, and the
 * second uses "<hidden>".
 */
package com.mellano.msnextextras.privatedata.example;

import com.mellano.msnextextras.privatedata.annotations.PCI;
import com.mellano.msnextextras.privatedata.annotations.PII;
import com.mellano.msnextextras.privatedata.serializer.MaskingObjectMapper;
import com.mellano.msnextextras.privatedata.serializer.MaskingObjectMapperBuilder;
import com.mellano.msnextextras.privatedata.serializer.PrivacyLoggingConfigImpl;
import com.mellano.msnextextras.privatedata.serializer.PrivacyLoggingConfigProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Example: builds a masking mapper, writes a bean, then changes the mask at run time.
 *
 */
public class MaskingExample {

    /**
     * Only name and cardNumber carry filter annotations, so only they are masked; id and created
     * are written with their real values.
     */
    public static class Customer {
        public String id = "c-42";
        @PII
        public String name = "Jane Doe";
        @PCI
        public String cardNumber = "4111111111111111";
        public Date created = new Date(0);
    }

    public static void main(String[] args) {
        // The names are resolved by the builder, so an unknown class or a class that is not an
        // annotation fails there, before build.
        String[] annotationFilter = new String[]{
                "com.mellano.msnextextras.privatedata.annotations.SPI",
                "com.mellano.msnextextras.privatedata.annotations.PCI",
                "com.mellano.msnextextras.privatedata.annotations.PII",
                "com.mellano.msnextextras.privatedata.annotations.NPI" };
        MaskingObjectMapper maskingMapper = MaskingObjectMapperBuilder.newInstance()
                .withDefaultMaskingAnnotationIntrospector(annotationFilter)
                .withDateFormat(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"))
                .build();
        Customer customer = new Customer();
        System.out.println(maskingMapper.writeValueAsString(customer));

        // A fresh config starts from the bundled defaults; only the default mask is changed here,
        // and update hands the whole config to the shared provider.
        PrivacyLoggingConfigImpl cfg = new PrivacyLoggingConfigImpl();
        cfg.getPrivacy().setDefaultMask("<hidden>");
        PrivacyLoggingConfigProvider.getInstance().update(cfg);
        System.out.println(maskingMapper.writeValueAsString(customer));
    }
}
