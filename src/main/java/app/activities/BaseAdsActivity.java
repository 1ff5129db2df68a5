/*
 * Base activity that can set its own layout and add a first fragment from intent extras, and that
 * shows StartAppAd ads. IntentBuilder writes a layout id, a fragment class name and a container id
 * into an intent, and onCreate reads them back to set the content view and add the fragment.
 * Subclasses extend IntentBuilder with their own extras, as MapActivity does with its map file.
 * Every Fad7 that asks this activity for a messenger gets the one fad7Messenger, so all their
 * messages reach the same Fad7Handler.
 */
package app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import bratania.android.fad7.Fad7;
import bratania.android.fad7.Fad7Handler;
import bratania.android.fad7.MessengerProvider;
import bratania.android.gi3.Gi3;
import bratania.android.res.intents.ActivityBuilder;

public abstract class BaseAdsActivity extends FragmentActivity implements MessengerProvider<Fad7> {

    private static final String EXTRA__LAYOUT_ID = "layout_id";
    private static final String EXTRA__FRAGMENT = "fragment";
    private static final String EXTRA__FRAGMENT_CONTAINER_ID = "fragment_container_id";
    private final Messenger fad7Messenger = new Messenger(new Fad7Handler());

    public static class IntentBuilder extends ActivityBuilder {
        public IntentBuilder(Context context, Intent intent) {
            super(context, intent);
        }

        public IntentBuilder setLayoutId(int layoutId) {
            intent.putExtra(EXTRA__LAYOUT_ID, layoutId);
            return this;
        }

        /**
         * Only the class name is stored, because an intent extra cannot carry a Class; onCreate
         * rebuilds the fragment by name through the fragment factory, so the class needs a public
         * no-argument constructor.
         */
        public IntentBuilder setFragment(Class<? extends Fragment> fragment, int containerId) {
            intent.putExtra(EXTRA__FRAGMENT, fragment.getName()).putExtra(EXTRA__FRAGMENT_CONTAINER_ID, containerId);
            return this;
        }
    }

    /**
     * Builds on the intent that started this activity rather than on a new one.
     */
    public IntentBuilder assignIntentBuilder() {
        return new IntentBuilder(this, getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Without this extra the content view is left unset, so a subclass such as MapActivity can
        // set its own view.
        if (intent.hasExtra(EXTRA__LAYOUT_ID))
            setContentView(intent.getIntExtra(EXTRA__LAYOUT_ID, 0));
        final String fragment = intent.getStringExtra(EXTRA__FRAGMENT);
        // Runs only on first creation: after a restore the fragment manager re-adds the saved
        // fragment itself, and adding it again would give two copies; a missing container id falls
        // back to 0.
        if (savedInstanceState == null && fragment != null)
            getSupportFragmentManager().beginTransaction()
                    .add(intent.getIntExtra(EXTRA__FRAGMENT_CONTAINER_ID, 0),
                         getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragment))
                    .commit();
    }

    public Context getContext() {
        return this;
    }

    @Override
    public Messenger getMessenger(Fad7 fad7) {
        return fad7Messenger;
    }

    /**
     * True only when an ad is shown; the action is then broadcast with Gi3 once the ad closes.
     */
    public boolean showInterstitialAd(String action) {
        return new StartAppAd(this).showAd(() -> Gi3.sendBroadcast(this, action));
    }

    /**
     * True only when an ad is shown; the activity then finishes once the ad closes, if asked to.
     */
    public boolean showNativeAdFragmentForLeaving(boolean finishActivity) {
        return new StartAppAd(this).showAd(() -> {
            if (finishActivity)
                finish();
        });
    }
}
