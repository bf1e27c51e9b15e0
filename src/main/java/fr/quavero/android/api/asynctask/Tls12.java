package fr.quavero.android.api.asynctask;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP client of the http tasks. OkHttp already negotiates TLS 1.2 on the platform.
 */
public class Tls12 {

    /**
     * @return A new client with OkHttp's default timeouts (10 seconds to connect, read and write)
     */
    public static OkHttpClient newHttpClient() {
        return new OkHttpClient();
    }

}
