// Plain stand-in for the app's servers: one local HTTP server that the URL settings point at, kept in stubs/ because it can't be had here.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Plain stand-in for the app's servers, not their code: one HTTP server on this machine
 * (localhost:8090), which the URL settings of res/values/strings.xml point at. Each path
 * is served by the stand-in of one server.
 */
public class LocalServer {

	public static final int PORT = 8090;

	private static HttpServer sServer;

	/** Starts the server once; later calls return the running one. */
	public static synchronized HttpServer start() throws IOException {
		if (sServer == null) {
			sServer = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
			sServer.setExecutor(Executors.newCachedThreadPool());
			// One line a server: sServer.createContext("/<path>", new <Name>Server());
			sServer.createContext("/iamhere", new IamHereServer());
			sServer.createContext("/push", new PushRegistrationServer());
			sServer.createContext("/ima", new AssistanceServer());
			sServer.createContext("/places", new PlacesServer());
			sServer.start();
		}
		return sServer;
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
