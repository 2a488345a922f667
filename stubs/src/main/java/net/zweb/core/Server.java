// Stand-in for net.zweb.
package net.zweb.core;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import freemarker.template.Configuration;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import org.springframework.core.NestedExceptionUtils;
import org.springframework.util.AntPathMatcher;

import net.zweb.core.config.ZWebConfig;
import net.zweb.core.db.Db;
import net.zweb.core.ioc.annotation.Inject;
import net.zweb.core.mvc.*;
import net.zweb.core.mvc.annotation.*;

public class Server {
	private final Map<Class<?>, Object> shared = new HashMap<Class<?>, Object>();
	private final Map<String, Method> routes = new HashMap<String, Method>();
	private final Configuration views = new Configuration(Configuration.VERSION_2_3_32);
	private final AntPathMatcher paths = new AntPathMatcher();

	public Server(ZWebConfig config) throws ClassNotFoundException {
		shared.put(ZWebConfig.class, config);
		shared.put(Db.class, new Db(config.getProperty("db.url")));
		views.setClassForTemplateLoading(Server.class, "/");
		for (String name : config.getProperty("controllers").split(",")) {
			Class<?> type = Class.forName(name);
			Path base = type.getAnnotation(Path.class);
			for (Method m : type.getDeclaredMethods()) {
				Path path = m.getAnnotation(Path.class);
				if (m.getReturnType() == Result.class) {
					routes.put(("/" + (base == null ? "" : base.value()) + "/" + (path == null ? m.getName() : path.value())).replaceAll("/+", "/"), m);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		ZWebConfig config = new ZWebConfig();
		Server server = new Server(config);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(config.getProperty("port"))), 0);
		http.createContext("/", server::serve);
		http.start();
	}

	private void serve(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery() + "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int status = 200;
		Result result;
		try {
			result = handle(ex.getRequestMethod(), ex.getRequestURI().getPath(), query);
			if (result == null) {
				status = 404;
				result = Results.text_plain("not found");
			}
		} catch (Exception e) {
			status = 500;
			result = Results.text_plain(NestedExceptionUtils.getMostSpecificCause(e).getMessage());
		}
		byte[] body = String.valueOf(result.body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", result.contentType + "; charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	public Result handle(String verb, String path, String query) throws Exception {
		RequestParameters params = new RequestParameters();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		Method m = route(path, params);
		if (m == null || m.isAnnotationPresent(POST.class) && !verb.equals("POST")) {
			return null;
		}
		RequestContext.CURRENT.set(new RequestContext(path, params, Results.ok()));
		Object controller = create(m.getDeclaringClass());
		Parameter[] parameters = m.getParameters();
		Object[] args = new Object[parameters.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = bind(parameters[i], parameters[i].getType(), parameters[i].getName());
		}
		Callable<Result> action = () -> (Result) m.invoke(controller, args);
		Before before = m.getAnnotation(Before.class);
		for (Class<?> hook : before == null ? new Class<?>[0] : before.value()) {
			action = ((UnaryOperator<Callable<Result>>) create(hook)).apply(action);
		}
		Result result = action.call();
		if (result.view != null) {
			StringWriter out = new StringWriter();
			views.getTemplate(result.view).process(result.getModel(), out);
			result.body = out.toString();
		}
		return result;
	}

	private Method route(String path, RequestParameters params) {
		Method m = routes.get(path);
		for (String route : routes.keySet()) {
			if (m == null && paths.match(route, path)) {
				params.putAll(paths.extractUriTemplateVariables(route, path));
				m = routes.get(route);
			}
		}
		return m;
	}

	private Object bind(AnnotatedElement e, Class<?> type, String name) {
		RequestParameters params = RequestContext.current().params;
		BeanParam beanParam = e.getAnnotation(BeanParam.class);
		if (type == RequestParameters.class) {
			return params;
		}
		if (beanParam != null) {
			String prefix = beanParam.value().isEmpty() ? "" : beanParam.value() + ".";
			JSONObject bean = new JSONObject();
			for (Map.Entry<String, String> p : params.entrySet()) {
				if (p.getKey().startsWith(prefix)) {
					bean.put(p.getKey().substring(prefix.length()), p.getValue());
				}
			}
			return bean.toJavaObject(type);
		}
		Param param = e.getAnnotation(Param.class);
		Default fallback = e.getAnnotation(Default.class);
		String value = param == null ? null : params.param(param.value().isEmpty() ? name : param.value());
		Object arg = TypeUtils.castToJavaBean(value == null && fallback != null ? fallback.value() : value, type);
		return arg == null && type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : arg;
	}

	private Object create(Class<?> type) throws Exception {
		Object o = type.getDeclaredConstructor().newInstance();
		for (Field f : type.getDeclaredFields()) {
			f.setAccessible(true);
			if (f.isAnnotationPresent(Inject.class)) {
				f.set(o, shared(f.getType()));
			} else if (f.isAnnotationPresent(Param.class) || f.isAnnotationPresent(BeanParam.class)) {
				f.set(o, bind(f, f.getType(), f.getName()));
			}
		}
		for (Method m : type.getMethods()) {
			if (m.getName().startsWith("set") && m.getParameterCount() == 1 && shared.containsKey(m.getParameterTypes()[0])) {
				m.invoke(o, shared.get(m.getParameterTypes()[0]));
			}
		}
		return o;
	}

	private Object shared(Class<?> type) throws Exception {
		Object o = shared.get(type);
		if (o == null) {
			o = create(type);
			shared.put(type, o);
		}
		return o;
	}
}
