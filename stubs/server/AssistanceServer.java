// Plain stand-in for the assistance server (SERVER_URL), kept in stubs/ because it can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the assistance server (SERVER_URL), not its code. It holds in memory the
 * assistance configuration (centres and their phone numbers for each context), the news messages
 * and the requests it has received:
 * GET ?action=configuration&date=&app=&format=json answers the configuration when the caller's
 * copy is older, POST action=assistance checks a request's fields and records it, and
 * GET ?action=message&id= answers the message with that id.
 */
public class AssistanceServer implements HttpHandler {

	/** Fields that an assistance request must carry, not empty. */
	private static final String[] REQUIRED = { "environment", "codeCentreEmetteur", "codeGrandCompte", "center", "context", "date",
			"name", "firstName", "phone", "mail", "number", "deviceID" };

	/** The assistance requests accepted, in the order received, as their form fields. */
	public static final List<Map<String, String>> sRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final String mApp = "IMA";
	private final String mDate = "2016-06-01";
	private final String mLanguage = "fr";
	private final String mEnvironment = "PROD";
	private final String mCodeCentreEmetteur = "CE01";
	private final String mCodeGrandCompte = "GC01";
	private final Map<String, String> mCentres = new LinkedHashMap<String, String>();
	private final Map<String, String[]> mPhones = new LinkedHashMap<String, String[]>();
	private final Map<String, String[]> mMessages = new LinkedHashMap<String, String[]>();

	public AssistanceServer() {
		for (String kind : new String[] { "BAT", "TEM", "MOT", "TRS", "ACC", "ABL", "GEN" }) {
			mCentres.put("VEH_" + kind, "AUTO");
		}
		mCentres.put("BLM_GEN", "SANTE");
		mCentres.put("DOM_GEN", "HABITAT");
		mCentres.put("HAB_GEN", "HABITAT");
		mCentres.put("GENERAL", "SANTE");
		mPhones.put("AUTO", new String[] { "0199000201", "0199000202" });
		mPhones.put("SANTE", new String[] { "0199000211", "0199000212" });
		mPhones.put("HABITAT", new String[] { "0199000221", "0199000222" });
		// id: title, text, icon (a PNG in base64), link, link title
		mMessages.put("NEWS_1", new String[] { "Vigilance orages", "Orages attendus cet après-midi : limitez vos déplacements.",
				"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAOklEQVR42mNgwALe5zD8x4YZCAFcGokyiFjNWA0hVTOGIRQZQK5muCGjBlDBgIFPB1RJylTJTORmZwDfn+kwDpK9YQAAAABJRU5ErkJggg==",
				"https://www.assistance.example/conseils", "Nos conseils" });
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			fields.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		String action = fields.get("action");
		if ("configuration".equals(action)) {
			if (!mApp.equals(fields.get("app")) || !"json".equals(fields.get("format"))) {
				respond(exchange, 404, "");
			} else if (mDate.compareTo(fields.containsKey("date") ? fields.get("date") : "") <= 0) {
				respond(exchange, 304, null);
			} else {
				respond(exchange, 200, configuration());
			}
		} else if ("message".equals(action)) {
			String[] message = mMessages.get(fields.get("id"));
			if (message == null) {
				respond(exchange, 404, "");
			} else {
				respond(exchange, 200, "{" + quote("id") + ":" + quote(fields.get("id")) + "," + quote("title") + ":" + quote(message[0]) + ","
						+ quote("text") + ":" + quote(message[1]) + "," + quote("icon") + ":" + quote(message[2]) + ","
						+ quote("link") + ":" + quote(message[3]) + "," + quote("linkTitle") + ":" + quote(message[4]) + "}");
			}
		} else if ("assistance".equals(action) && "POST".equals(exchange.getRequestMethod())) {
			for (String field : REQUIRED) {
				if (fields.get(field) == null || fields.get(field).isEmpty()) {
					respond(exchange, 200, "Missing field: " + field);
					return;
				}
			}
			if (!mEnvironment.equals(fields.get("environment")) || !mPhones.containsKey(fields.get("center"))) {
				respond(exchange, 200, "Unknown centre: " + fields.get("environment") + " " + fields.get("center"));
				return;
			}
			sRequests.add(fields);
			respond(exchange, 200, "OK");
		} else {
			respond(exchange, 400, "Unknown action");
		}
	}

	/** The configuration file: its date, the app, the default language and that language's environment section. */
	private String configuration() {
		StringBuilder section = new StringBuilder();
		section.append(quote("CODE_CENTRE_EMETTEUR")).append(":").append(quote(mCodeCentreEmetteur)).append(",");
		section.append(quote("CODE_GRAND_COMPTE")).append(":").append(quote(mCodeGrandCompte));
		for (Map.Entry<String, String> centre : mCentres.entrySet()) {
			section.append(",").append(quote(centre.getKey())).append(":").append(quote(centre.getValue()));
		}
		for (Map.Entry<String, String[]> phones : mPhones.entrySet()) {
			section.append(",").append(quote(phones.getKey())).append(":[");
			for (int i = 0; i < phones.getValue().length; i++) {
				section.append(i > 0 ? "," : "").append(quote(phones.getValue()[i]));
			}
			section.append("]");
		}
		return "{" + quote("date") + ":" + quote(mDate) + "," + quote("app") + ":" + quote(mApp) + "," + quote("default") + ":" + quote(mLanguage)
				+ "," + quote(mLanguage) + ":{" + quote(mEnvironment) + ":{" + section + "}}}";
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				int equals = pair.indexOf('=');
				String key = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : pair.substring(equals + 1);
				fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body != null ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body != null ? bytes.length : -1);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(bytes);
		}
	}
}
