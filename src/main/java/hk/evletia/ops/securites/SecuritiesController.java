/*
 * Serves securities records as JSON: a page listed through SecuritiesService, one record read by
 * id, a posted JSON body saved and records deleted per comma-separated id, the last three directly
 * against the injected Db. Cache keys join the generic key, an underscore and the MD5 of the
 * cookie taken from the earlier result's model.
 */
package hk.evletia.ops.securites;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

import net.zweb.core.db.Db;
import net.zweb.core.ioc.annotation.Inject;
import net.zweb.core.mvc.CacheKeyGenerator;
import net.zweb.core.mvc.RequestContext;
import net.zweb.core.mvc.Result;
import net.zweb.core.mvc.Results;
import net.zweb.core.mvc.annotation.BeanParam;
import net.zweb.core.mvc.annotation.Cache;
import net.zweb.core.mvc.annotation.Controller;
import net.zweb.core.mvc.annotation.Default;
import net.zweb.core.mvc.annotation.POST;
import net.zweb.core.mvc.annotation.Param;
import net.zweb.core.mvc.annotation.Path;
import net.zweb.core.mvc.annotation.Text;
import net.zweb.core.util.CommonUtil;

import system.common.GenericCacheKeyGenerator;
import system.common.Page;
import system.query.Query;

@Controller
@Text("Securities")
@Path("/ops/securities")
public class SecuritiesController implements CacheKeyGenerator {

	private Db db;
	public void setDb(Db db) {
		this.db = db;
	}

	@Override
	public String generateKey(RequestContext ctx, Cache cacheAnn) {
		String cookie = (String) ctx.prevResult().getModel().get("cookie");
		if (CommonUtil.isBlank(cookie)) {
			return null;
		}
		String cookieMd5 = CommonUtil.md5(cookie);
		String key = GenericCacheKeyGenerator.getInstance().generateKey(ctx, cacheAnn);
		return key + "_" + cookieMd5;
	}

	@Inject
	private SecuritiesService service;
	public void setService(SecuritiesService service) {
		this.service = service;
	}

	public Result list(@BeanParam SecuritiesService.SearchForm searchForm) {
		Page<Securities> r = service.list(searchForm);
		// Repeated objects are written out in full rather than as fastjson $ref markers, and dates
		// use this fixed pattern.
		String json = JSON.toJSONStringWithDateFormat(r, "yyyy-MM-dd HH:mm:ss", SerializerFeature.DisableCircularReferenceDetect);
		return Results.json(json);
	}

	@Path("/{id}")
	public Result getById(@Param("id") Long id) {
		Securities securities = db.selectById(Securities.class, id);
		// A missing record returns an empty string rather than JSON null.
		String json = "";
		if (securities != null) {
			json = JSON.toJSONStringWithDateFormat(securities, "yyyy-MM-dd HH:mm:ss", SerializerFeature.DisableCircularReferenceDetect);
		}
		return Results.json(json);
	}

	@POST
	public Result save(@Param("data") String data) {
		// Fields come only from the JSON in the data parameter.
		Securities form = JSON.parseObject(data, Securities.class);
		db.save(form);
		return Results.ok();
	}

	@POST
	public Result delete(@Param("id") @Default("") String id, @BeanParam(value = "op") Query op) {
		// With the empty default, split yields one empty element, so a delete with id '' still
		// runs; "5,9" gives two deletes.
		String[] ids = id.split(",");
		for (String _id : ids) {
			List<Object> args = new ArrayList<Object>();
			args.add(_id);
			String filter = "id = ?";
			if (!CommonUtil.isBlank(op.getValue())) {
				// Each id gets the op condition in parentheses, with op's args after the id so
				// they line up with the placeholders.
				filter += " and ( " + op.getValue() + ")";
				args.addAll(op.args());
			}
			db.deleteByWhere(Securities.class, filter, args.toArray());
		}
		return Results.ok();
	}
}
