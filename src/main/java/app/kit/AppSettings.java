/*
 * Static access to the private app_settings preferences: a start counter, the map download address
 * and an ads switch for the exit menu item. Stored values win over the resource defaults, which
 * lets tests point downloads at a local server by writing map_download_url.
 */
package app.kit;

import android.content.Context;
import android.content.SharedPreferences;

import app.R;

public final class AppSettings {
    private static final String KEY__APP_START_COUNT = "app_start_count";
    private static final String KEY__MAP_DOWNLOAD_URL = "map_download_url";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static int incrementAppStartCount(Context context) {
        // Worked example: a stored 2 gives 3, which is saved and returned; with nothing stored the
        // first call returns 1, and apply updates the in-memory value at once, so the next call
        // sees it.
        final int count = getPreferences(context).getInt(KEY__APP_START_COUNT, 0) + 1;
        getPreferences(context).edit().putInt(KEY__APP_START_COUNT, count).apply();
        return count;
    }

    public static String getMapDownloadUrl(Context context) {
        return getPreferences(context).getString(KEY__MAP_DOWNLOAD_URL, context.getString(R.string.map_download_url));
    }

    public static final class Ads {
        public static boolean isPopupEnabledForExitMenuItem(Context context) {
            return getPreferences(context).getBoolean("ads__popup_enabled_for_exit_menu_item", true);
        }
    }
}
