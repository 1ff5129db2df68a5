// Stand-in for the StartApp SDK: there is no ad network here, so there is never an ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Shows an ad and runs onClosed once it closes; false when no ad was shown.
     */
    public boolean showAd(Runnable onClosed) {
        return false;
    }
}
