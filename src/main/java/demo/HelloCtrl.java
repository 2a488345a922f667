/*
 * Minimal controller under the demo/ path whose hello8 handler returns fixed plain text.
 */
package demo;

import net.zweb.core.mvc.Result;
import net.zweb.core.mvc.Results;
import net.zweb.core.mvc.annotation.Controller;
import net.zweb.core.mvc.annotation.Path;

@Controller
@Path("demo/")
public class HelloCtrl {
	
	public Result hello8() {
		return Results.text_plain("hello2!->");
	}
}
