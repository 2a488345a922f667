// Stand-in for net.zweb.
package net.zweb.core.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.ReflectionUtils;

import net.zweb.core.db.annotation.Column;
import net.zweb.core.db.annotation.Table;

public class Db {
	private final JdbcTemplate jdbc;
	private final TransactionTemplate tx;

	public Db(String url) {
		DataSource ds = new DriverManagerDataSource(url);
		jdbc = new JdbcTemplate(ds);
		tx = new TransactionTemplate(new DataSourceTransactionManager(ds));
	}

	public <T> T transaction(Callable<T> action) {
		return tx.execute(status -> {
			try {
				return action.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public <T> List<T> selectByWhere(Class<T> type, String where, Object[] args) {
		return jdbc.query("select * from " + table(type) + " where " + where, new BeanPropertyRowMapper<T>(type), args);
	}

	public <T> T selectOneByWhere(Class<T> type, String where, Object[] args) {
		return selectByWhere(type, where, args).stream().findFirst().orElse(null);
	}

	public <T> T selectById(Class<T> type, Object id) {
		return selectOneByWhere(type, "id = ?", new Object[] {id});
	}

	public int countByWhere(Class<?> type, String where, Object[] args) {
		return jdbc.queryForObject("select count(*) from " + table(type) + " where " + where, Integer.class, args);
	}

	public void deleteByWhere(Class<?> type, String where, Object[] args) {
		jdbc.update("delete from " + table(type) + " where " + where, args);
	}

	public void update(Object entity, String[] fieldNames) {
		List<String> sets = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		for (String name : fieldNames) {
			String column = ReflectionUtils.findField(entity.getClass(), name).getAnnotation(Column.class).name();
			sets.add((column.isEmpty() ? name.replaceAll("([A-Z])", "_$1").toLowerCase() : column) + " = ?");
			args.add(value(entity, name));
		}
		args.add(value(entity, "id"));
		jdbc.update("update " + table(entity.getClass()) + " set " + String.join(", ", sets) + " where id = ?", args.toArray());
	}

	public void save(Object entity) {
		if (value(entity, "id") == null) {
			new SimpleJdbcInsert(jdbc).withTableName(table(entity.getClass())).usingGeneratedKeyColumns("id")
					.execute(new BeanPropertySqlParameterSource(entity));
			return;
		}
		List<String> names = new ArrayList<String>();
		ReflectionUtils.doWithFields(entity.getClass(), f -> names.add(f.getName()), f -> f.isAnnotationPresent(Column.class));
		update(entity, names.toArray(new String[0]));
	}

	private static Object value(Object entity, String fieldName) {
		Field f = ReflectionUtils.findField(entity.getClass(), fieldName);
		ReflectionUtils.makeAccessible(f);
		return ReflectionUtils.getField(f, entity);
	}

	private static String table(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}
}
