/*
 * Helpers the screens call directly: a short toast, a check for a connected network, and opening a
 * link through whatever activity handles it.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the result is null, and that case counts as offline rather than
        // throwing.
        return network != null && network.isConnected();
    }

    public static void openUrl(Context context, String url) {
        // If no installed activity handles the intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * One step of PrefsHelper.getStoredKey. The step is not decoded here: it returns its argument
     * unchanged.
     */
    public static String convertKey(String key) {
        return key;
    }
}
