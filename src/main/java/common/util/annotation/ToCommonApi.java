/*
 * Marker annotation for methods, with no members, kept at runtime, and not tagged @Shrink.
 */
package common.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ToCommonApi {
}
