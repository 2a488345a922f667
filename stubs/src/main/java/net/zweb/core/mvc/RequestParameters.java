// Stand-in for net.zweb.
package net.zweb.core.mvc;

import java.util.HashMap;

public class RequestParameters extends HashMap<String, String> {

	public String param(String name) {
		return get(name);
	}
}
