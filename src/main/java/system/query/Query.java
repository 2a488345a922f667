/*
 * Holds a query text and its arguments as one comma-separated string.
 */
package system.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Query {
	private String value;
	private String args;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public List<Object> args() {
		// A null args gives an empty list that can grow. Otherwise the pieces come back as strings
		// in a fixed-size list, so "HS%,x" gives [HS%, x].
		return args == null ? new ArrayList<Object>() : Arrays.asList((Object[]) args.split(","));
	}
}
