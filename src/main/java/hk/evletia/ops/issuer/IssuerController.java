/*
 * Serves issuer records as JSON: a page listed through IssuerService, one record read by id, a
 * posted JSON body saved and records deleted per comma-separated id, the last three straight
 * through the injected Db. Cache keys append the MD5 of the cookie from the earlier result's model
 * to the generic key.
 */
package hk.evletia.ops.issuer;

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
@Text("Issuer")
@Path("/ops/issuer")
public class IssuerController implements CacheKeyGenerator {

	private Db db;

	public void setDb(Db db) {
		this.db = db;
	}

	@Override
	public String generateKey(RequestContext reqCtx, Cache cacheAnn) {
		String cookie = (String) reqCtx.prevResult().getModel().get("cookie");
		if (CommonUtil.isBlank(cookie)) {
			return null;
		}
		String cookieMd5 = CommonUtil.md5(cookie);
		String key = GenericCacheKeyGenerator.getInstance().generateKey(reqCtx, cacheAnn);
		return key + "_" + cookieMd5;
	}

	@Inject
	private IssuerService service;

	public void setIssuerService(IssuerService service) {
		this.service = service;
	}

	public Result list(@BeanParam IssuerService.SearchForm searchForm) {
		Page<Issuer> r = service.list(searchForm);
		// fastjson writes repeated objects in full, not as $ref markers, with dates in this fixed
		// pattern.
		String json = JSON.toJSONStringWithDateFormat(r, "yyyy-MM-dd HH:mm:ss", SerializerFeature.DisableCircularReferenceDetect);
		return Results.json(json);
	}

	@Path("/{id}")
	public Result getById(@Param("id") Long id) {
		Issuer issuer = db.selectById(Issuer.class, id);
		// An unknown id yields an empty string, not JSON null.
		String json = "";
		if (issuer != null) {
			json = JSON.toJSONStringWithDateFormat(issuer, "yyyy-MM-dd HH:mm:ss", SerializerFeature.DisableCircularReferenceDetect);
		}
		return Results.json(json);
	}

	@POST
	public Result save(@Param("data") String data) {
		Issuer form = JSON.parseObject(data, Issuer.class);
		db.save(form);
		return Results.ok();
	}

	@POST
	public Result delete(@Param("id") @Default("") String id, @BeanParam(value = "op") Query op) {
		// Splitting the default empty id gives one empty element, so one delete with id '' still
		// runs; "3,7" runs two.
		String[] ids = id.split(",");
		for (String _id : ids) {
			List<Object> args = new ArrayList<Object>();
			args.add(_id);
			String filter = "id = ?";
			if (!CommonUtil.isBlank(op.getValue())) {
				// The op condition is parenthesized and its args follow the id, matching
				// placeholder order.
				filter += " and ( " + op.getValue() + ")";
				args.addAll(op.args());
			}
			db.deleteByWhere(Issuer.class, filter, args.toArray());
		}
		return Results.ok();
	}
}
