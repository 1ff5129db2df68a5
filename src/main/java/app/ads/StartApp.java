/*
 * Reads whether StartApp is supported from a boolean resource, and its app id from a string
 * resource, where an empty id gives null.
 */
package app.ads;

import android.content.Context;

import app.R;

public final class StartApp {
    public static boolean isSupported(Context context) {
        return context.getResources().getBoolean(R.bool.ads__startapp__supported);
    }

    public static String getAppId(Context context) {
        final String id = context.getString(R.string.ads__startapp__app_id);
        return id.isEmpty() ? null : id;
    }
}
