// Stand-in for net.zweb.
package net.zweb.core.db.annotation;

public @interface IgnoreVersionConflict {
}
