// Stand-in for net.zweb.
package net.zweb.core.mvc;

public class Results {

	public static Result json(String json) {
		return new Result("application/json", json);
	}

	public static Result text_plain(String text) {
		return new Result("text/plain", text);
	}

	public static Result ok() {
		return text_plain("ok");
	}

	public static Result render(String view, Object[] pairs) {
		Result result = new Result("text/html", null);
		result.view = view;
		for (int i = 0; i < pairs.length; i += 2) {
			result.getModel().put((String) pairs[i], pairs[i + 1]);
		}
		return result;
	}
}
