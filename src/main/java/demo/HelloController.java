/*
 * Demo handlers that take request data from @Param and @BeanParam fields, method parameters and
 * RequestContext, and read or update Dict rows through a Db; the two Dict handlers declare
 * Transactional as a Before interceptor.
 */
package demo;

import com.alibaba.fastjson.JSON;

import net.zweb.core.config.ZWebConfig;
import net.zweb.core.db.Db;
import net.zweb.core.db.Transactional;
import net.zweb.core.ioc.annotation.Inject;
import net.zweb.core.mvc.RequestContext;
import net.zweb.core.mvc.Result;
import net.zweb.core.mvc.Results;
import net.zweb.core.mvc.annotation.BeanParam;
import net.zweb.core.mvc.annotation.Before;
import net.zweb.core.mvc.annotation.Controller;
import net.zweb.core.mvc.annotation.Param;

import system.dict.Dict;

@Controller
public class HelloController {
	
	private ZWebConfig config;
	
	@Inject
	private Db db;
	
	@Param
	private String name;
	
	@BeanParam
	private Bean bean;
	
	public void setConfig(ZWebConfig config) {
		this.config = config;
	}
	
	public void setDb(Db db) {
		this.db = db;
	}
	
	/**
	 * Plain holder for name and age, handed to the hello template under the key "bean".
	 */
	public static class Bean{
		private String name;
		private int age;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getAge() {
			return age;
		}
		public void setAge(int age) {
			this.age = age;
		}
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setBean(Bean bean) {
		this.bean = bean;
	}
	
	public Result hello(@Param("name") String name) {
		// The name argument is unused; the template receives the key "bean" followed by its value.
		return Results.render("/demo/hello.html", new Object[] {"bean",bean});
	}
	
	public Result hello2() {
		return Results.text_plain("hello2!->" + this.config);
	}
	
	public Result hello3() {
		// Reads name from the current request's parameters at call time instead of from a bound
		// argument.
		return Results.text_plain("hello3!->" + RequestContext.current().params.param("name"));
	}
	
	@Before(Transactional.class)
	public Result hello6(@Param("id") Long id) {
		Dict dict = db.selectById(Dict.class, id);
		return Results.json(JSON.toJSONString(dict));
	}
	
	@Before(Transactional.class)
	public Result hello5(@Param("id") Long id, @Param("flag") int flag, @Param("suffix") String suffix) {
		Dict dict = db.selectById(Dict.class, id);
		// When no row matches, this returns the serialised null before any update is made.
		if(dict == null){
			return Results.json(JSON.toJSONString(dict));
		}
		dict.setDictCode("系统模块数据字典1____" + suffix);
		db.update(dict, new String[] {"dictCode"});
		// A flag of 0 throws after the dictCode update, so the failure follows a write inside the
		// Transactional-wrapped call.
		if(flag == 0){
			throw new RuntimeException("test error");
		}
		return Results.json(JSON.toJSONString(dict));
	}
}
