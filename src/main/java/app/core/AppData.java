package app.core;

/**
 * Paths shared by the screens.
 */
public class AppData {

    /** Full path of the database file; HomeScreen sets it at start. */
    public static String dataPath;
}
