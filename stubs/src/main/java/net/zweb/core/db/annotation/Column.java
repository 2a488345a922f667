// Stand-in for net.zweb.
package net.zweb.core.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	String text() default "";
	String name() default "";
	boolean searchable() default false;
	boolean required() default false;
	Dict[] dicts() default {};
}
