/*
 * Gives the API base URL, read fresh on each call so that setting the system property later still
 * takes effect.
 */
package api;

/**
 * Where the portal is. The base URL is the system property heat.api.url, or the portal's own
 * address when it is not set; runs and tests point it at this machine.
 */
public class ApiConfig {
    public static final String PORTAL_URL = "https://www.heating-portal.example/SwitchService/api/Android/v_1/";
    /**
     * The shared configuration for callers that do not build their own.
     */
    public static final ApiConfig DEFAULT = new ApiConfig("heat.api.url", PORTAL_URL);

    private final String property;
    private final String defaultUrl;

    public ApiConfig(String property, String defaultUrl) {
        this.property = property;
        this.defaultUrl = defaultUrl;
    }

    public String getBaseUrl() {
        // System.getProperty falls back to the default only when the property is unset.
        return System.getProperty(property, defaultUrl);
    }
}
