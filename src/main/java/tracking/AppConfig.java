/*
 * Fixed settings values: each getter returns the same string constant, so any instance gives the
 * same values.
 */
package tracking;

/**
 * Settings that HomeScreen copies into AnalyticsTracker at start.
 */
public class AppConfig {

    /**
     * HomeScreenTest compares this value with AnalyticsTracker.trackingId after HomeScreen starts.
     */
    public String getTrackingId() {
        return "marathivyakaran";
    }

    public String getAppKey() {
        return "app";
    }

    public String getAccountId() {
        return "account";
    }

    public String getPropertyId() {
        return "property";
    }

    public String getSectionKey() {
        return "section";
    }

    public String getPageKey() {
        return "page";
    }

    public String getEventKey() {
        return "event";
    }

    public String getScreenKey() {
        return "screen";
    }

    public String getScreenId() {
        return "screen_id";
    }
}
