// Stand-in for net.zweb.
package net.zweb.core.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String text() default "";
	String name();
	String catalog() default "";
}
