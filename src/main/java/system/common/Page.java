/*
 * Holds one page of rows and, separately, the count of all matching rows, which can exceed the
 * page length.
 */
package system.common;

import java.util.List;

public class Page<T> {
	private List<T> data;
	private int total;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
