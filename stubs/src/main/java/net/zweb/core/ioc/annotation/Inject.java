// Stand-in for net.zweb.
package net.zweb.core.ioc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
}
