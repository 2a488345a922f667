/*
 * Binds the name search paging to Securities rows and names its own SearchForm subtype.
 */
package hk.evletia.ops.securites;

import hk.evletia.ops.common.NameSearchService;

public class SecuritiesService extends NameSearchService<Securities> {

	public SecuritiesService() {
		super(Securities.class);
	}

	public static class SearchForm extends NameSearchService.SearchForm {
	}
}
