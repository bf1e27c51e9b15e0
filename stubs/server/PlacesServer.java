// Plain stand-in for the places server (PLACES_API, PLACES_DETAILS_API), kept in stubs/ because it can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the places server (nearby search and place details), not its code. It holds a
 * small data set of places in memory and answers
 * /places/nearbysearch/json?location=lat,lng&radius=meters&types=type with the places of that type
 * within the radius of the point, and /places/details/json?reference=ref with that place's address
 * and phone.
 */
public class PlacesServer implements HttpHandler {

	/** id, name, types (comma separated), latitude, longitude, vicinity, address, phone. */
	private static final String[][] PLACES = {
		{ "ph1", "Pharmacie de la Gare", "pharmacy", "48.8449", "2.3736", "Place de la Gare, Paris", "Place de la Gare, 75012 Paris, France", "01 99 00 10 01" },
		{ "ph2", "Pharmacie du Pont", "pharmacy", "48.8566", "2.3522", "1 quai du Pont, Paris", "1 quai du Pont, 75004 Paris, France", "01 99 00 10 02" },
		{ "ph3", "Pharmacie des Halles", "pharmacy", "48.8600", "2.3470", "3 rue des Halles, Paris", "3 rue des Halles, 75004 Paris, France", "01 99 00 10 03" },
		{ "ph4", "Pharmacie de l'Hôtel de Ville", "pharmacy", "48.8575", "2.3510", "4 place de l'Hôtel de Ville, Paris", "4 place de l'Hôtel de Ville, 75004 Paris, France", "" },
		{ "ph5", "Pharmacie du Marché", "pharmacy", "48.8625", "2.3440", "8 rue du Marché, Paris", "8 rue du Marché, 75001 Paris, France", "" },
		{ "ho1", "Hôpital de la Cité", "hospital", "48.8550", "2.3480", "1 parvis de la Cité, Paris", "1 parvis de la Cité, 75004 Paris, France", "01 99 00 20 01" },
		{ "pk1", "Parking de la Mairie", "parking", "48.8570", "2.3540", "5 rue de la Mairie, Paris", "5 rue de la Mairie, 75004 Paris, France", "" },
		{ "gs1", "Station du Quai", "gas_station", "48.8530", "2.3560", "6 quai de la Seine, Paris", "6 quai de la Seine, 75004 Paris, France", "01 99 00 30 01" },
		{ "cf1", "Café du Parvis", "cafe,restaurant", "48.8560", "2.3500", "7 place du Parvis, Paris", "7 place du Parvis, 75004 Paris, France", "01 99 00 40 01" },
	};

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String answer;
		try {
			if (path.endsWith("/nearbysearch/json")) {
				answer = search(query);
			} else if (path.endsWith("/details/json")) {
				answer = details(query.get("reference"));
			} else {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
		} catch (RuntimeException e) {
			answer = "{\"status\":\"INVALID_REQUEST\"}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String search(Map<String, String> query) {
		String[] location = query.get("location").split(",");
		double latitude = Double.parseDouble(location[0]);
		double longitude = Double.parseDouble(location[1]);
		double radius = Double.parseDouble(query.get("radius"));
		String type = query.containsKey("types") ? query.get("types") : "";
		StringBuilder results = new StringBuilder();
		// Unlike a live places service, matches come only from the nine fixed PLACES entries,
		// listed in table order, and only the location, radius and types parameters are read, so
		// any other query parameter has no effect on the answer.
		for (String[] place : PLACES) {
			boolean ofType = type.isEmpty() || Arrays.asList(place[2].split(",")).contains(type);
			if (ofType && distance(latitude, longitude, Double.parseDouble(place[3]), Double.parseDouble(place[4])) <= radius) {
				results.append(results.length() > 0 ? "," : "").append("{\"id\":").append(quote(place[0]))
						.append(",\"name\":").append(quote(place[1])).append(",\"vicinity\":").append(quote(place[5]))
						.append(",\"reference\":").append(quote("ref-" + place[0]))
						.append(",\"geometry\":{\"location\":{\"lat\":").append(place[3]).append(",\"lng\":").append(place[4]).append("}}}");
			}
		}
		return "{\"status\":" + quote(results.length() > 0 ? "OK" : "ZERO_RESULTS") + ",\"results\":[" + results + "]}";
	}

	private static String details(String reference) {
		for (String[] place : PLACES) {
			if (("ref-" + place[0]).equals(reference)) {
				return "{\"status\":\"OK\",\"result\":{\"name\":" + quote(place[1]) + ",\"formatted_address\":" + quote(place[6])
						+ (place[7].isEmpty() ? "" : ",\"formatted_phone_number\":" + quote(place[7])) + "}}";
			}
		}
		return "{\"status\":\"NOT_FOUND\"}";
	}

	/** The data holds no quote, backslash or control character. */
	private static String quote(String text) {
		return "\"" + text + "\"";
	}

	/** Great-circle distance in meters. */
	static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
		double dLat = Math.toRadians(latitude2 - latitude1);
		double dLng = Math.toRadians(longitude2 - longitude1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return query;
	}
}
