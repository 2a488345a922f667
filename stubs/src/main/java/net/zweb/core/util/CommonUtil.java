// Stand-in for net.zweb.
package net.zweb.core.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

public class CommonUtil {

	public static boolean isBlank(String s) {
		return !StringUtils.hasText(s);
	}

	public static boolean isNotBlank(String s) {
		return StringUtils.hasText(s);
	}

	public static String md5(String s) {
		return DigestUtils.md5DigestAsHex(s.getBytes(StandardCharsets.UTF_8));
	}
}
