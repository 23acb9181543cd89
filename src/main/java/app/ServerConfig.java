/*
 * Holds one process-wide base URL in a static field with plain accessors.
 */
package app;

public final class ServerConfig {
    public static String baseUrl = "https://api.example";

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final void setBaseUrl(String str) {
        baseUrl = str;
    }
}
