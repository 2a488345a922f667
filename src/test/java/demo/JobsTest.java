/*
 * Drives a Server in-process through handle, without a socket, and checks bodies, JSON paths and
 * stored rows. Steps within a test build on each other, so earlier saves and updates decide what
 * later reads see.
 */
package demo;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONPath;

import hk.evletia.ops.issuer.IssuerController;
import hk.evletia.ops.securites.SecuritiesController;

import net.zweb.core.Server;
import net.zweb.core.config.ZWebConfig;
import net.zweb.core.db.Db;
import net.zweb.core.mvc.*;
import net.zweb.core.util.CommonUtil;

import org.junit.Test;
import org.springframework.core.NestedExceptionUtils;

import system.common.GenericCacheKeyGenerator;

public class JobsTest {
	private final Server server;

	public JobsTest() throws Exception {
		server = new Server(new ZWebConfig());
	}

	/**
	 * Splits at the first ? only, and a null Result maps to null so tests can assert that no
	 * action answered.
	 */
	private String call(String verb, String request) throws Exception {
		String[] parts = request.split("\\?", 2);
		Result result = server.handle(verb, parts[0], parts.length > 1 ? parts[1] : "");
		return result == null ? null : result.body;
	}

	@Test
	public void httpRequest2SearchesAndPages() throws Exception {
		// Of 11 rows matching _2, page 1 of size 3 holds ids 2, 20 and 21. Page 9 holds none, so
		// only the total is serialized, and with no filter all 30 rows count.
		String page = call("GET", "/demo/http-request2?myname=_2&pageIndex=1&pageSize=3");
		assertEquals("[2,20,21]", JSONPath.read(page, "$.data.id").toString());
		assertEquals(11, JSONPath.read(page, "$.total"));
		assertEquals("{\"total\":11}", call("GET", "/demo/http-request2?myname=_2&pageIndex=9"));
		assertEquals(30, JSONPath.read(call("GET", "/demo/http-request2"), "$.total"));
	}

	@Test
	public void helloActionsAnswer() throws Exception {
		assertEquals("<p>Ann</p>\n<p>30</p>\n", call("GET", "/hello?name=Ann&age=30"));
		assertTrue(call("GET", "/hello2").matches("hello2!->\\{.*port=8080.*"));
		assertEquals("hello3!->Bob", call("GET", "/hello3?name=Bob"));
		assertEquals("hello2!->", call("GET", "/demo/hello8"));
	}

	@Test
	public void hello5CommitsOrRollsBack() throws Exception {
		// hello5 with flag 1 stores a value ending in ____x. With flag 0 it fails with test error,
		// and the unchanged read afterwards shows that its write was rolled back.
		assertEquals("{\"dictCode\":\"Engineer\",\"dictType\":\"position\",\"dictValue\":\"1\",\"id\":1}", call("GET", "/hello6?id=1"));
		call("GET", "/hello5?id=2&flag=1&suffix=x");
		String changed = call("GET", "/hello6?id=2");
		assertTrue(changed.contains("\"系统模块数据字典1____x\""));
		Exception e = assertThrows(Exception.class, () -> call("GET", "/hello5?id=2&flag=0&suffix=y"));
		assertEquals("test error", NestedExceptionUtils.getMostSpecificCause(e).getMessage());
		assertEquals(changed, call("GET", "/hello6?id=2"));
	}

	@Test
	public void issuerAndSecuritiesKeepTheirRows() throws Exception {
		// Both controllers run one sequence: saves expected as ids 1 to 3, name=H matching HSBC
		// and HKEX, page 2 of size 1 being HKEX, and the absent id 9 giving an empty body.
		for (String base : new String[] {"/ops/issuer/", "/ops/securities/"}) {
			for (String name : new String[] {"HSBC", "HKEX", "Tencent"}) {
				assertEquals("ok", call("POST", base + "save?data={\"name\":\"" + name + "\"}"));
			}
			assertEquals("{\"data\":[{\"id\":1,\"name\":\"HSBC\"},{\"id\":2,\"name\":\"HKEX\"}],\"total\":2}", call("GET", base + "list?name=H"));
			assertEquals("{\"data\":[{\"id\":2,\"name\":\"HKEX\"}],\"total\":3}", call("GET", base + "list?pageSize=1&pageIndex=2"));
			assertEquals("", call("GET", base + "9"));
			call("POST", base + "save?data={\"id\":2,\"name\":\"HKEX Ltd\"}");
			// The ids 1,2 are narrowed by name like HS%, so only HSBC goes, leaving ids 2 and 3.
			call("POST", base + "delete?id=1,2&op.value=name like ?&op.args=HS%25");
			assertEquals("[2,3]", JSONPath.read(call("GET", base + "list"), "$.data.id").toString());
			assertEquals("{\"id\":2,\"name\":\"HKEX Ltd\"}", call("GET", base + "2"));
			assertNull(call("GET", base + "save"));
		}
	}

	@Test
	public void cacheKeysAddTheCookie() {
		Result prev = Results.ok();
		RequestContext ctx = new RequestContext("/a", new RequestParameters(), prev);
		// With no cookie in the previous result's model, no key comes back. With sid=1 the key is
		// the generic one plus _ and the cookie's MD5.
		for (CacheKeyGenerator controller : new CacheKeyGenerator[] {new IssuerController(), new SecuritiesController()}) {
			prev.getModel().remove("cookie");
			assertNull(controller.generateKey(ctx, null));
			prev.getModel().put("cookie", "sid=1");
			assertEquals(GenericCacheKeyGenerator.getInstance().generateKey(ctx, null) + "_" + CommonUtil.md5("sid=1"), controller.generateKey(ctx, null));
			assertNotEquals(controller.generateKey(ctx, null), controller.generateKey(new RequestContext("/b", ctx.params, prev), null));
		}
	}

	@Test
	public void positionDescReadsTheDictionary() throws Exception {
		// Without a Db the raw position comes back; with one, 1 resolves to Engineer and the
		// unknown 9 falls back to itself.
		Master master = new Master();
		master.setPosition("1");
		assertEquals("1", master.getPositionDesc());
		master.setDb(new Db(new ZWebConfig().getProperty("db.url")));
		assertEquals("Engineer", master.getPositionDesc());
		master.setPosition("9");
		assertEquals("9", master.getPositionDesc());
	}
}
