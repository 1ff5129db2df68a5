// Stand-in for the maker's broadcast library, which no registry serves: broadcasts that stay inside
// this app's package, guarded by its Gi3 permission (<package>.GI3_..._INTERNAL_BROADCAST).
package bratania.android.gi3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

public final class Gi3 {
    private static String permission(Context context) {
        return context.getPackageName() + ".GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST";
    }

    public static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()), permission(context));
    }

    /**
     * A filter for the actions; with data, only for intents whose data has its scheme.
     */
    public static IntentFilter newIntentFilter(Uri data, String... actions) {
        final IntentFilter filter = new IntentFilter();
        for (final String action : actions)
            filter.addAction(action);
        if (data != null)
            filter.addDataScheme(data.getScheme());
        return filter;
    }
}
