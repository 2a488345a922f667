// Stand-in for net.zweb.
package net.zweb.core.mvc;

public class RequestContext {
	public static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<RequestContext>();

	public final String path;
	public final RequestParameters params;
	private final Result prevResult;

	public RequestContext(String path, RequestParameters params, Result prevResult) {
		this.path = path;
		this.params = params;
		this.prevResult = prevResult;
	}

	public static RequestContext current() {
		return CURRENT.get();
	}

	public Result prevResult() {
		return prevResult;
	}
}
