// Plain stand-in for the push registration server (gcm_registerOnServerUrl), kept in stubs/ because it can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the push registration server, not its code: /push/register.php records, per
 * app, push address and network, the device's registration (its query's fields, the login among
 * them); /push/unregister.php drops every registration of an address for an app.
 */
public class PushRegistrationServer implements HttpHandler {

	private final Map<String, Map<String, String>> mRegistrations = new LinkedHashMap<String, Map<String, String>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = IamHereServer.parse(exchange.getRequestURI().getRawQuery());
		String script = exchange.getRequestURI().getPath().replaceAll(".*/", "");
		int status = 200;
		synchronized (this) {
			if (query.get("app") == null || query.get("address") == null) {
				status = 400;
			} else if ("register.php".equals(script) && query.get("network") != null) {
				mRegistrations.put(query.get("app") + " " + query.get("address") + " " + query.get("network"), query);
			} else if ("unregister.php".equals(script)) {
				mRegistrations.keySet().removeIf(key -> key.startsWith(query.get("app") + " " + query.get("address") + " "));
			} else {
				status = 404;
			}
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}
}
