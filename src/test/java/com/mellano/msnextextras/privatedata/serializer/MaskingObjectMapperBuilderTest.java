/*
 * Checks what each MaskingObjectMapperBuilder option does to the mapper it builds. Each test
 * builds a mapper through the fluent builder, writes one fixture bean and compares the output.
 * assertJson compares parsed trees, so key order and spacing do not matter. Each fixture class
 * targets one case: masked fields and getters, plain Jackson options, an explicit serializer
 * beside a mask, a throwing getter, and a custom introspector.
 */
package com.mellano.msnextextras.privatedata.serializer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mellano.msnextextras.privatedata.annotations.NPI;
import com.mellano.msnextextras.privatedata.annotations.PCI;
import com.mellano.msnextextras.privatedata.annotations.PII;
import com.mellano.msnextextras.privatedata.annotations.SPI;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MaskingObjectMapperBuilderTest {

    /**
     * Joined with a simple name such as "PII", this gives the fully qualified class name the
     * builder loads.
     */
    private static final String ANNOTATIONS = "com.mellano.msnextextras.privatedata.annotations.";

    /**
     * Covers each mask annotation on a different value type, so the tests show that strings,
     * numbers and maps all become the same mask string.
     */
    static class Account {
        public String id = "a1";
        @PII public String name = "Jane";
        @PCI public long card = 4111L;
        @SPI public Map<String, String> secret = Map.of("k", "v");
        @NPI public String internal = "kept";
        private String email = "jane@example.org";

        /**
         * The field is private, so the property comes only from this getter, and masking has to
         * act on the annotated getter.
         */
        @PII
        public String getEmail() {
            return email;
        }
    }

    static class Point {
        @Override
        public String toString() {
            return "1:2";
        }
    }

    /**
     * Each field is there for one option: missing for NON_NULL, empty for the disabled empty-bean
     * check, ignored and name for the no-op introspector, and when for the date format.
     */
    static class Plain {
        @PII public String name = "Jane";
        public Date when = new Date(0);
        public Point point = new Point();
        public Object empty = new Object();
        public String missing = null;
        @JsonIgnore public String ignored = "shown";
    }

    /**
     * Carries both a filter annotation and its own serializer, so the test can show which one
     * wins.
     */
    static class Rules {
        @PII @JsonSerialize(using = ToStringSerializer.class) public long explicit = 7L;
    }

    /**
     * The getter throws, so serializing this bean fails partway through.
     */
    static class Failing {
        public String getBroken() {
            throw new IllegalStateException("broken getter");
        }
    }

    /** Writes a hash for every character of the value. */
    static class HashingIntrospector extends MaskingAnnotationIntrospector {
        @Override
        public Object findSerializer(Annotated annotated) {
            // getAnnotationsList holds the annotation classes the builder resolved from the
            // filter. A match returns a serializer writing one "#" per character of toString(), so
            // "Jane" becomes "####". Returning null leaves the property to default handling.
            for (Class<? extends Annotation> cls : getAnnotationsList()) {
                if (annotated.hasAnnotation(cls)) {
                    return new StdSerializer<Object>(Object.class) {
                        @Override
                        public void serialize(Object value, JsonGenerator gen, SerializerProvider provider)
                                throws IOException {
                            gen.writeString("#".repeat(value.toString().length()));
                        }
                    };
                }
            }
            return null;
        }
    }

    /**
     * actual is also passed as the failure message, so a mismatch shows the mapper's raw output.
     */
    static void assertJson(String expected, String actual) throws IOException {
        ObjectMapper reader = new ObjectMapper();
        assertEquals(reader.readTree(expected), reader.readTree(actual), actual);
    }

    @Test
    void masksAnnotatedPropertiesInTheFilter() throws IOException {
        MaskingObjectMapper mapper = MaskingObjectMapperBuilder.newInstance()
                .withDefaultMaskingAnnotationIntrospector(
                        new String[]{ANNOTATIONS + "PII", ANNOTATIONS + "PCI", ANNOTATIONS + "SPI"})
                .build();

        // card is a long and secret is a map, yet both become the string "****"; internal is kept
        // because NPI is not in the filter.
        assertJson("{\"id\":\"a1\",\"name\":\"****\",\"card\":\"****\",\"secret\":\"****\","
                + "\"internal\":\"kept\",\"email\":\"****\"}", mapper.writeValueAsString(new Account()));
    }

    @Test
    void plainMapperAppliesEachOptionAndMasksNothing() throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A fixed zone makes Date(0) format as 1970-01-01 on any machine.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        MaskingObjectMapper mapper = MaskingObjectMapperBuilder.newInstance()
                .withDateFormat(dateFormat)
                .withModuleToRegister(new SimpleModule().addSerializer(Point.class, ToStringSerializer.instance))
                .withSerializationFeatureDisabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)
                .withDefaultPropertyInclusion(JsonInclude.Include.NON_NULL)
                .withAnnotationIntrospector(NopAnnotationIntrospector.instance)
                .build();

        // With the no-op introspector, name is not masked and @JsonIgnore is not honoured, so
        // ignored appears; missing is dropped because it is null.
        assertJson("{\"name\":\"Jane\",\"when\":\"1970-01-01\",\"point\":\"1:2\",\"empty\":{},"
                + "\"ignored\":\"shown\"}", mapper.writeValueAsString(new Plain()));
    }

    @Test
    void customIntrospectorGetsTheFilterAndItsSerializerIsUsed() throws IOException {
        MaskingObjectMapper mapper = MaskingObjectMapperBuilder.newInstance()
                .withCustomMaskingAnnotationIntrospector(new HashingIntrospector(), new String[]{ANNOTATIONS + "PII"})
                .build();

        // Only PII is in the filter, so card and secret keep their values, and the 16-character
        // email becomes 16 hashes.
        assertJson("{\"id\":\"a1\",\"name\":\"####\",\"card\":4111,\"secret\":{\"k\":\"v\"},"
                + "\"internal\":\"kept\",\"email\":\"################\"}", mapper.writeValueAsString(new Account()));
    }

    @Test
    void explicitSerializerWinsAndFailuresGiveEmptyString() {
        MaskingObjectMapper mapper = MaskingObjectMapperBuilder.newInstance()
                .withDefaultMaskingAnnotationIntrospector(new String[]{ANNOTATIONS + "PII"})
                .build();

        // The explicit ToStringSerializer wins over the PII mask, writing 7 as "7".
        assertEquals("{\"explicit\":\"7\"}", mapper.writeValueAsString(new Rules()));
        // The getter's exception does not reach the caller; writeValueAsString returns an empty
        // string.
        assertEquals("", mapper.writeValueAsString(new Failing()));
    }

    @Test
    void badAnnotationFilterIsRejected() {
        MaskingObjectMapperBuilder builder = MaskingObjectMapperBuilder.newInstance();

        // Both errors come from the builder method itself: a name that cannot be loaded gives
        // IllegalStateException, and a class that is not an annotation gives ClassCastException.
        assertThrows(IllegalStateException.class,
                () -> builder.withDefaultMaskingAnnotationIntrospector(new String[]{ANNOTATIONS + "Missing"}));
        assertThrows(ClassCastException.class,
                () -> builder.withDefaultMaskingAnnotationIntrospector(new String[]{"java.lang.String"}));
    }
}
