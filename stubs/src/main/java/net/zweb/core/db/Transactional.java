// Stand-in for net.zweb.
package net.zweb.core.db;

import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import net.zweb.core.mvc.Result;

public class Transactional implements UnaryOperator<Callable<Result>> {
	private Db db;

	public void setDb(Db db) {
		this.db = db;
	}

	@Override
	public Callable<Result> apply(Callable<Result> action) {
		return () -> db.transaction(action);
	}
}
