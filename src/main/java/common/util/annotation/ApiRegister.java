package common.util.annotation;

import common.util.Shrink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Shrink
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRegister {
	// Read by ApiRegister$1 when ordering annotated classes; defaults to 10 when not given.
	int priority() default 10;
}
