// Stand-in for net.zweb.
package net.zweb.core.config;

import java.io.IOException;
import java.util.Properties;

public class ZWebConfig extends Properties {

	public ZWebConfig() throws IOException {
		load(ZWebConfig.class.getResourceAsStream("/app.properties"));
	}
}
