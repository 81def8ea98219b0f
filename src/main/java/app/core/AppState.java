/*
 * Static fields carry navigation state between screens: each screen writes them before starting
 * the next, and the next screen reads them in onCreate.
 */
package app.core;

import java.util.ArrayList;

import noble.marathivyakaran.HomeScreen;
import noble.marathivyakaran.Story;

public class AppState {

    public static ArrayList<Story> entries;
    public static String category = "";
    public static int categoryId;
    public static int entryId;
    public static String sectionName = "stories";
    public static String categoryTitle = "";
    /**
     * Text size in sp, as passed to TextView.setTextSize; HomeScreen replaces this default with
     * the stored "textsize" value.
     */
    public static int textSize = 21;

    /**
     * Compares the string built by PrefsHelper.getStoredKey with the package name that HomeScreen
     * stores in onCreate.
     */
    public static boolean isPackageMatch() {
        return PrefsHelper.getStoredKey().equals(HomeScreen.getAppPackage());
    }
}
