// Plain stand-in for the "Je suis là" server (IAMHERE_URL), kept in stubs/ because it can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in for the "Je suis là" server, not its code: /iamhere/<action>.php?lang=<language>
 * takes the app's form fields (mail, name, token and the action's own) and keeps in memory a token
 * per mail, the position each user posts and the messages, each with its id, per receiver. Dates
 * go out in seconds.
 */
public class IamHereServer implements HttpHandler {

	private final Map<String, String> mTokens = new HashMap<String, String>();
	private final Map<String, Map<String, Object>> mLocations = new HashMap<String, Map<String, Object>>();
	private final Map<Long, Map<String, Object>> mMessages = new LinkedHashMap<Long, Map<String, Object>>();
	private long mLastId = 0;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
		boolean fr = String.valueOf(exchange.getRequestURI().getQuery()).contains("lang=fr");
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Map<String, Object> reply;
		synchronized (this) {
			reply = answer(action, form, fr);
		}
		byte[] body = reply == null ? new byte[0] : json(reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Map<String, Object> answer(String action, Map<String, String> form, boolean fr) {
		String mail = form.get("mail");
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		if (mail == null || mail.isEmpty()) {
			reply.put("error", fr ? "Adresse e-mail manquante" : "Missing e-mail address");
			return reply;
		}
		if ("createToken".equals(action)) {
			String token = UUID.randomUUID().toString();
			mTokens.put(mail, token);
			reply.put("token", token);
			reply.put("info", (fr ? "Connecté en tant que " : "Logged in as ") + mail);
			return reply;
		}
		if (form.get("token") == null || !form.get("token").equals(mTokens.get(mail))) {
			reply.put("error", fr ? "Identification invalide" : "Invalid identification");
			reply.put("createToken", true);
			return reply;
		}
		long now = System.currentTimeMillis() / 1000;
		Set<Long> ids = ids(form.get("messages"));
		List<String> mails = strings(form.get("contacts"));
		if ("getData".equals(action)) {
			if (form.containsKey("latitude") && form.containsKey("longitude")) {
				mLocations.put(mail, map("mail", mail, "latitude", Double.parseDouble(form.get("latitude")),
						"longitude", Double.parseDouble(form.get("longitude")), "date", now));
			}
			List<Object> contacts = new ArrayList<Object>(), locations = new ArrayList<Object>();
			List<Object> messages = new ArrayList<Object>(), deleted = new ArrayList<Object>();
			for (String contact : mails) {
				contacts.add(map("mail", contact, "registered", mTokens.containsKey(contact)));
				if (mLocations.containsKey(contact)) {
					locations.add(mLocations.get(contact));
				}
			}
			for (Map<String, Object> message : mMessages.values()) {
				if (isOf(message, mail) && !ids.contains(message.get("id"))) {
					messages.add(view(message, mail));
				}
			}
			for (long id : ids) {
				if (!mMessages.containsKey(id) || !isOf(mMessages.get(id), mail)) {
					deleted.add(id);
				}
			}
			reply.put("contacts", contacts);
			reply.put("locations", locations);
			reply.put("messages", messages);
			reply.put("deletedMessages", deleted);
			return reply;
		}
		if ("sendMessage".equals(action)) {
			List<Object> messages = new ArrayList<Object>();
			for (String receiver : mails) {
				Map<String, Object> message = map("id", ++mLastId, "sender", mail, "receiver", receiver,
						"text", form.containsKey("text") ? form.get("text") : "", "type", form.containsKey("type") ? form.get("type") : "",
						"date", now, "new", true);
				if (form.containsKey("latitude") && form.containsKey("longitude")) {
					message.put("latitude", Double.parseDouble(form.get("latitude")));
					message.put("longitude", Double.parseDouble(form.get("longitude")));
				}
				mMessages.put(mLastId, message);
				messages.add(view(message, mail));
			}
			reply.put("messages", messages);
			return reply;
		}
		if ("readMessages".equals(action) || "deleteMessages".equals(action)) {
			List<Object> deleted = new ArrayList<Object>();
			for (long id : ids) {
				Map<String, Object> message = mMessages.get(id);
				if (message != null && "readMessages".equals(action) && mail.equals(message.get("receiver"))) {
					message.put("new", false);
				} else if (message != null && "deleteMessages".equals(action) && isOf(message, mail)) {
					mMessages.remove(id);
					deleted.add(id);
				}
			}
			if ("deleteMessages".equals(action)) {
				reply.put("deletedMessages", deleted);
			}
			return reply;
		}
		return null;
	}

	private static boolean isOf(Map<String, Object> message, String mail) {
		return mail.equals(message.get("sender")) || mail.equals(message.get("receiver"));
	}

	/** The message as the given user sees it: new only for its receiver, until read. */
	private static Map<String, Object> view(Map<String, Object> message, String mail) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(message);
		view.put("new", Boolean.TRUE.equals(message.get("new")) && mail.equals(message.get("receiver")));
		return view;
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Set<Long> ids(String list) {
		Set<Long> ids = new HashSet<Long>();
		for (String id : (list == null ? "" : list).split(",")) {
			if (!id.trim().isEmpty()) {
				ids.add(Long.parseLong(id.trim()));
			}
		}
		return ids;
	}

	/** The strings of a JSON array of strings, such as the app's ["a@b.fr","c@d.fr"]. */
	private static List<String> strings(String array) {
		List<String> strings = new ArrayList<String>();
		Matcher matcher = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(array == null ? "" : array);
		while (matcher.find()) {
			strings.add(matcher.group(1).replaceAll("\\\\(.)", "$1"));
		}
		return strings;
	}

	private static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			return out.append(']').toString();
		}
		if (value instanceof String) {
			return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
		}
		return String.valueOf(value);
	}

	static Map<String, String> parse(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : (encoded == null ? "" : encoded).split("&")) {
			int equal = pair.indexOf('=');
			if (equal > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equal), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equal + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}
}
