// Stand-in for net.zweb.
package net.zweb.core.mvc.annotation;

public @interface Controller {
}
