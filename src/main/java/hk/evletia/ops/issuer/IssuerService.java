/*
 * Binds the name search paging to Issuer rows and names its own SearchForm subtype.
 */
package hk.evletia.ops.issuer;

import hk.evletia.ops.common.NameSearchService;

public class IssuerService extends NameSearchService<Issuer> {

	public IssuerService() {
		super(Issuer.class);
	}

	public static class SearchForm extends NameSearchService.SearchForm {
	}
}
