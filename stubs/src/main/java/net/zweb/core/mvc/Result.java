// Stand-in for net.zweb.
package net.zweb.core.mvc;

import java.util.HashMap;
import java.util.Map;

public class Result {
	public final String contentType;
	public String body;
	public String view;
	private final Map<String, Object> model = new HashMap<String, Object>();

	public Result(String contentType, String body) {
		this.contentType = contentType;
		this.body = body;
	}

	public Map<String, Object> getModel() {
		return model;
	}
}
