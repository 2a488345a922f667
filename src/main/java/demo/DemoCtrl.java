/*
 * Serves thirty generated demo rows as paged, name-filtered JSON at /demo/http-request2: the
 * requested page goes under data, and the count of all matches goes under total.
 */
package demo;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.zweb.core.mvc.RequestParameters;
import net.zweb.core.mvc.Result;
import net.zweb.core.mvc.Results;
import net.zweb.core.mvc.annotation.Controller;
import net.zweb.core.mvc.annotation.Param;
import net.zweb.core.mvc.annotation.Path;
import net.zweb.core.util.CommonUtil;

@Controller
public class DemoCtrl {

	@Path("/demo/http-request2")
	public Result httpRequest(@Param("myname") String myName, @Param("pageIndex") int pageIndex,
			@Param("pageSize") int pageSize, RequestParameters params) {
		// Non-positive paging values fall back to page 1 with 20 rows per page.
		if (pageIndex <= 0) {
			pageIndex = 1;
		}
		if (pageSize <= 0) {
			pageSize = 20;
		}
		JSONObject resp = new JSONObject();

		List<JSONObject> data = new ArrayList<JSONObject>();
		for (int i = 0; i < 30; i++) {
			JSONObject obj = new JSONObject();
			int id = i + 1;
			obj.put("id", id);

			String name = "测试数据_" + id;
			obj.put("name", name);

			String remark = "测试HTTP请求类型的报表数据配置_" + id;
			obj.put("remark", remark);
			// A blank myName keeps every row; otherwise both the name and the remark must contain
			// it.
			if (!CommonUtil.isNotBlank(myName)) {
				data.add(obj);
			} else {
				if (name.contains(myName) && remark.contains(myName)) {
					data.add(obj);
				}
			}
		}
		// Unfiltered, pageIndex 2 with pageSize 20 gives fromIndex 20 and toIndex 40, which is
		// clamped to 30, so the page holds rows 21 to 30.
		int fromIndex = (pageIndex - 1) * pageSize;
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		int toIndex = pageIndex * pageSize;
		if (toIndex <= 0) {
			toIndex = pageSize;
		}
		if (toIndex > data.size()) {
			toIndex = data.size();
		}
		List<JSONObject> list = null;
		// A page that starts past the last match sets data to null, not an empty list.
		if (fromIndex >= toIndex) {
			list = null;
		} else {
			list = data.subList(fromIndex, toIndex);
		}

		resp.put("data", list);
		resp.put("total", data.size());
		String json = resp.toJSONString();
		return Results.json(json);
	}
}
