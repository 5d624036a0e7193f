package app.config;

/**
 * Address of the app's HTTP API. ApiClient appends paths such as "/api/..." to baseUrl, so it
 * carries no trailing slash. It is a setting: the system property "meimei.api.baseUrl", read once
 * when this class loads.
 */
public class NumberApi {
    public static String baseUrl = trim(System.getProperty("meimei.api.baseUrl", ""));

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
