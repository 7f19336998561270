/*
 * Marker annotation with no members, kept at runtime, allowed only on types, and tagged @Shrink.
 */
package common.util.annotation;

import common.util.Shrink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Shrink
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Serializable {
}
