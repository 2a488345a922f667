/*
 * Builds a cache key from a request's path and parameters, ignoring the Cache annotation;
 * getInstance hands out one shared instance.
 */
package system.common;

import java.util.TreeMap;

import net.zweb.core.mvc.CacheKeyGenerator;
import net.zweb.core.mvc.RequestContext;
import net.zweb.core.mvc.annotation.Cache;

public class GenericCacheKeyGenerator implements CacheKeyGenerator {
	private static final GenericCacheKeyGenerator INSTANCE = new GenericCacheKeyGenerator();

	public static GenericCacheKeyGenerator getInstance() {
		return INSTANCE;
	}

	@Override
	public String generateKey(RequestContext reqCtx, Cache cacheAnn) {
		// TreeMap sorts the parameters by name, so their order in the request does not matter:
		// path /a with b=2 and a=1 gives /a{a=1, b=2}.
		return reqCtx.path + new TreeMap<String, String>(reqCtx.params);
	}
}
