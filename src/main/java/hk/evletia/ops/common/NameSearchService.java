/*
 * Pages rows of one entity class by a name search. The subclass constructor fixes the entity
 * class, and setDb must supply the database before list runs. list runs a count and a paged select
 * with the same filter and argument, so the Page total counts every match while its data holds one
 * page.
 */
package hk.evletia.ops.common;

import net.zweb.core.db.Db;
import net.zweb.core.util.CommonUtil;

import system.common.Page;

/**
 * Pages the rows whose name contains the search text, as DemoCtrl pages.
 */
public class NameSearchService<T> {
	private final Class<T> type;
	private Db db;

	public NameSearchService(Class<T> type) {
		this.type = type;
	}

	public void setDb(Db db) {
		this.db = db;
	}

	public static class SearchForm {
		private String name;
		private int pageIndex;
		private int pageSize;

		public void setName(String name) {
			this.name = name;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	public Page<T> list(SearchForm searchForm) {
		// Zero or negative values fall back to page 1 and 20 rows.
		int pageIndex = searchForm.pageIndex <= 0 ? 1 : searchForm.pageIndex;
		int pageSize = searchForm.pageSize <= 0 ? 20 : searchForm.pageSize;
		String filter = "locate(?, coalesce(name, '')) > 0";
		Object name = CommonUtil.isBlank(searchForm.name) ? "" : searchForm.name;
		Page<T> page = new Page<T>();
		page.setTotal(db.countByWhere(type, filter, new Object[] {name}));
		// The offset is (pageIndex - 1) * pageSize: for example, index 2 with size 1 gives limit 1
		// offset 1, which is the second row by id.
		page.setData(db.selectByWhere(type, filter + " order by id limit ? offset ?", new Object[] {name, pageSize, (pageIndex - 1) * pageSize}));
		return page;
	}
}
