// Stand-in for net.zweb.
package net.zweb.core.mvc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
	String value();
}
