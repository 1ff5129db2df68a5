/*
 * Sets up process-wide libraries once, when the application starts. The map graphics factory and
 * the image loader are set up first. Each ad network starts only if its support check passes and
 * it returns a non-null app id. newGo builds loggers that share the build tag and differ only by
 * sub-tag.
 */
package app;

import android.app.Application;

import app.ads.AdMob;
import app.ads.StartApp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import bratania.android.go.Go;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

public final class App extends Application {
    @NonNull
    public static Go newGo(@Nullable String subTag) {
        return new Go(BuildConfig.TAG, subTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The mapsforge graphics factory must exist before any map view or bitmap is created.
        AndroidGraphicFactory.createInstance(this);
        Fresco.initialize(getApplicationContext());

        if (AdMob.isSupported(this)) {
            final String id = AdMob.getAppId(this);
            if (id != null)
                MobileAds.initialize(getApplicationContext(), id);
        }

        if (StartApp.isSupported(this)) {
            final String id = StartApp.getAppId(this);
            if (id != null) {
                StartAppSDK.init(this, id, false);
                StartAppAd.disableSplash();
            }
        }
    }
}
