package tracking;

import android.app.Activity;
import android.content.Intent;

import app.core.DebugLog;

/**
 * Stands in for the analytics service, which is not served here: each screen's moves, pause,
 * resume and destroy are recorded through DebugLog under the tag "AnalyticsTracker".
 */
public class AnalyticsTracker {

    static final String TAG = "AnalyticsTracker";

    public static String trackingId;
    public static String appKey;
    public static String accountId;
    public static String propertyId;
    public static String sectionKey;
    public static String pageKey;
    public static String eventKey;
    public static String screenKey;
    public static String screenId;

    private final Activity activity;
    private final String screenName;
    private final String key;

    public static void start(Activity activity) {
        DebugLog.log(TAG, "start " + trackingId + " from " + activity.getClass().getSimpleName());
    }

    public AnalyticsTracker(Activity activity, String screenName, String key) {
        this.activity = activity;
        this.screenName = screenName;
        this.key = key;
    }

    /** Starts the next screen and finishes this one. */
    public void goNext(Intent intent) {
        move("next", intent);
    }

    /** Starts the screen to go back to and finishes this one. */
    public void goBack(Intent intent) {
        move("back", intent);
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void destroy() {
        record("destroy");
    }

    private void move(String direction, Intent intent) {
        record(direction + " " + intent.getComponent().getClassName());
        activity.startActivity(intent);
        activity.finish();
    }

    private void record(String event) {
        DebugLog.log(TAG, screenName + " [" + key + "] " + event);
    }
}
