package app.config;

/**
 * The API server: its base URL and the client id and secret the app identifies itself with.
 */
public class Endpoint {

    private final String url;
    private final String id;
    private final String secret;

    public Endpoint(String url, String id, String secret) {
        this.url = url;
        this.id = id;
        this.secret = secret;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The same URL as getUrl(); Retrofit resolves every path against it.
     */
    public String getBaseUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }
}
