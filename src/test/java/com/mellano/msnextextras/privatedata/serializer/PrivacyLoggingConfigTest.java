/*
 * Checks how PrivacyLoggingConfigImpl builds the privacy settings from classpath YAML files, and
 * how the provider singleton passes a new mask to mappers that are already built. The provider is
 * shared state across tests, so each test resets it afterwards. Otherwise a mask set in one test
 * could change what a later test expects.
 */
package com.mellano.msnextextras.privatedata.serializer;

import com.mellano.msnextextras.privatedata.annotations.PII;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PrivacyLoggingConfigTest {

    static class Person {
        @PII public String name = "Jane";
    }

    @AfterEach
    void resetConfig() {
        // Without this reset, the "XXXX" mask or the mask-less config set in the update test would
        // stay in the singleton.
        PrivacyLoggingConfigProvider.getInstance().resetConfig();
    }

    @Test
    void callerFileIsMergedOverTheBundledDefaults() {
        // A caller's file is merged over the bundled defaults: custom-mask.yaml replaces the mask,
        // while no-mask.yaml leaves the default "****" in place.
        assertEquals("****", new PrivacyLoggingConfigImpl().getPrivacy().getDefaultMask());
        assertEquals("XXXX", new PrivacyLoggingConfigImpl("/custom-mask.yaml").getPrivacy().getDefaultMask());
        assertEquals("****", new PrivacyLoggingConfigImpl("/no-mask.yaml").getPrivacy().getDefaultMask());
    }

    @Test
    void unparsableFileIsRejected() {
        // A file that cannot be parsed fails in the constructor with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new PrivacyLoggingConfigImpl("/broken.yaml"));
    }

    @Test
    void updateChangesTheMaskOfABuiltMapper() {
        MaskingObjectMapper mapper = MaskingObjectMapperBuilder.newInstance()
                .withDefaultMaskingAnnotationIntrospector(
                        new String[]{"com.mellano.msnextextras.privatedata.annotations.PII"})
                .build();
        assertEquals("{\"name\":\"****\"}", mapper.writeValueAsString(new Person()));

        PrivacyLoggingConfigProvider.getInstance().update(new PrivacyLoggingConfigImpl("/custom-mask.yaml"));
        // The mapper was built before this update yet writes "XXXX", so it reads the mask each
        // time it writes.
        assertEquals("{\"name\":\"XXXX\"}", mapper.writeValueAsString(new Person()));

        PrivacyLoggingConfigImpl withoutMask = new PrivacyLoggingConfigImpl();
        // With a null default mask, the mapper falls back to "****" rather than writing null.
        withoutMask.getPrivacy().setDefaultMask(null);
        PrivacyLoggingConfigProvider.getInstance().update(withoutMask);
        assertEquals("{\"name\":\"****\"}", mapper.writeValueAsString(new Person()));
    }
}
