package config;

/**
 * The API hosts. Every URL here derives from one setting: the system property {@code app.host}
 * (for example http://127.0.0.1:8080) when it is set, otherwise the shop's host.
 * The fields are fixed when the class loads; the methods read the setting on each call.
 */
public class ApiConfig {

    public static final String DEFAULT_HOST = "https://m.shop.example";

    public static final String baseUrl = getBaseUrl();
    public static final String webApiUrl = getHost() + "/webView/webApi.aspx";
    public static final String LEGACY_API_URL = webApiUrl;
    public static final String payUrl = getHost() + "/app/3_0/PayHandler.ashx";
    public static final String AREA_HANDLER_URL = getHost() + "/app/3_0/AreaHandler.ashx";
    public static final String TOPIC_HANDLER_URL = getHost() + "/app/3_0/TopicHandler.ashx";
    public static final String CONTACT_HANDLER_URL = getHost() + "/app/3_0/ContactHandler.ashx";
    public static final String HOT_CITY_URL = getBaseUrl() + "area/hotCity/v1";

    /** The signed-in staff member's name, set when the user profile loads. */
    public static String staffName;

    /** The host, without a trailing slash. */
    public static String getHost() {
        String host = System.getProperty("app.host");
        if (host == null || host.isEmpty()) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The REST base URL, ending with "/": callers append paths such as "order/getAddress/v1". */
    public static String getBaseUrl() {
        return getHost() + "/web/api/";
    }

    public static String locationCityUrl() {
        return getBaseUrl() + "cityService/locationCity/v1";
    }

    public static boolean isDebug() {
        return false;
    }

    public static String host() { return getHost(); }

    public static String apiHost() { return getHost(); }

    public static String webHost() { return getHost(); }

    public static String getWebHost() { return getHost(); }

    public static String cloudUrl() { return getHost(); }

    public static String getCloudBaseUrl() { return getHost(); }

    public static String imUrl() { return getHost(); }

    public static String baseUrl() { return getBaseUrl(); }

    public static String getApiHost() { return getBaseUrl(); }

    public static String getApiUrl() { return getBaseUrl(); }

    public static String apiUrl() { return getBaseUrl(); }

    public static String getApiBaseUrl() { return getBaseUrl(); }

    public static String apiBaseUrl() { return getBaseUrl(); }

    public static String getWebApiUrl() { return getBaseUrl(); }
}
