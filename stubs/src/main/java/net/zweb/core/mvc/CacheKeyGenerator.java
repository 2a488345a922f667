// Stand-in for net.zweb.
package net.zweb.core.mvc;

import net.zweb.core.mvc.annotation.Cache;

public interface CacheKeyGenerator {

	String generateKey(RequestContext reqCtx, Cache cacheAnn);
}
