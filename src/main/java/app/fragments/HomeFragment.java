/*
 * Presents the home menu: onViewCreated attaches one shared click listener to eight command views.
 * For offline map, my location and share, the click first asks the host activity for an
 * interstitial keyed by the action. If showInterstitialAd returns true the click stops there;
 * otherwise the fragment broadcasts the action through Gi3. shouldUseGi3 registers a filter for
 * those same three actions, and onReceiveGi3Broadcast carries them out. The other commands start
 * external intents or dialogs directly and log launch failures.
 */
package app.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.App;
import app.BuildConfig;
import app.R;
import app.activities.BaseAdsActivity;
import app.activities.MapActivity;
import app.kit.AppSettings;

import bratania.android.fad7.Fad7;
import bratania.android.fad7.Fad7Handler;
import bratania.android.fad7.MessengerProvider;
import bratania.android.gi3.Gi3;
import bratania.android.go.Go;
import bratania.android.phd_play_apk_expansion_files.Files;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

public final class HomeFragment extends BaseFragment implements MessengerProvider<Fad7> {

    private static final Go GO = App.newGo(HomeFragment.class.getSimpleName());
    /* ----- GI3 ----- */
    private static final String UUID = "037f23d2-7228-4c56-822a-9fb4717e143c";
    /**
     * The same action string is used as the interstitial key, the broadcast action and the filter
     * entry, so the three must stay in sync.
     */
    private static final String GI3_ACTION__SHOW_OFFLINE_MAP = UUID + ".GI3.SHOW_OFFLINE_MAP";
    private static final String GI3_ACTION__SHOW_MY_LOCATION = UUID + ".GI3.SHOW_MY_LOCATION";
    private static final String GI3_ACTION__SHARE_APP = UUID + ".GI3.SHARE_APP";
    /**
     * It only delegates to the base handler, and getMessenger hands it to every Fad7 shown from
     * this fragment.
     */
    private final Messenger fad7Messenger = new Messenger(new Fad7Handler() {
        @Override
        public void handleMessage(Fad7 fad7, int task, Message msg) {
            super.handleMessage(fad7, task, msg);
        }
    });
    /**
     * Views whose id matches no case are ignored.
     */
    private final View.OnClickListener commandViewsOnClickListener = view -> {
        final Activity activity;
        switch (view.getId()) {
            case R.id.cmd__offline_map:
                activity = getActivity();
                // The instanceof test also fails for a null or detached activity; in that case the
                // broadcast is sent with no ad attempt.
                if (activity instanceof BaseAdsActivity
                        && ((BaseAdsActivity) activity).showInterstitialAd(GI3_ACTION__SHOW_OFFLINE_MAP))
                    break;

                Gi3.sendBroadcast(getContext(), GI3_ACTION__SHOW_OFFLINE_MAP);
                break;

            case R.id.cmd__3d_driving_route:
                try {
                    // A VIEW intent with no data, limited to one maps package; if that app is
                    // missing, the catch shows an install notice.
                    startActivity(new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"));
                } catch (ActivityNotFoundException e) {
                    GO.e(e);
                    new Fad7()
                            .setMessage(R.string.msg__install_google_maps)
                            .setPositiveButton(android.R.string.ok)
                            .show(getChildFragmentManager());
                }
                break;

            case R.id.cmd__my_location:
                activity = getActivity();
                if (activity instanceof BaseAdsActivity
                        && ((BaseAdsActivity) activity).showInterstitialAd(GI3_ACTION__SHOW_MY_LOCATION))
                    break;

                Gi3.sendBroadcast(getContext(), GI3_ACTION__SHOW_MY_LOCATION);
                break;

            case R.id.cmd__share:
                activity = getActivity();
                if (activity instanceof BaseAdsActivity
                        && ((BaseAdsActivity) activity).showInterstitialAd(GI3_ACTION__SHARE_APP))
                    break;

                Gi3.sendBroadcast(getContext(), GI3_ACTION__SHARE_APP);
                break;

            case R.id.cmd__more_apps:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about__developer_website))));
                } catch (ActivityNotFoundException e) {
                    GO.e(e);
                }
                break;

            case R.id.cmd__rate_us:
                try {
                    // Uses the same tag string as the start-count rating prompt in MainActivity,
                    // shown here through getFragmentManager.
                    new RatingFragment().show(getFragmentManager(), "16535bfb-0ab9-4372-a1e9-08286da3ca7e");
                } catch (Throwable t) {
                    GO.e(t);
                }
                break;

            case R.id.cmd__privacy_policy:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about__privacy_policy_uri))));
                } catch (ActivityNotFoundException e) {
                    GO.e(e);
                }
                break;

            case R.id.cmd__exit:
                activity = getActivity();
                // Finishes at once unless the host is an ad activity, the exit popup setting is on
                // and the native leave ad reports that it was shown. The short-circuit means the
                // setting is read only for an ad host.
                if (!(activity instanceof BaseAdsActivity)
                        || !AppSettings.Ads.isPopupEnabledForExitMenuItem(getContext())
                        || !((BaseAdsActivity) activity).showNativeAdFragmentForLeaving(true))
                    finishActivity();
                break;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In dialog mode a null view is returned and no layout is inflated, unless the dialog is
        // an alert dialog.
        if (getShowsDialog() && !isUsedForAlertDialog(inflater))
            return null;

        return inflater.inflate(R.layout.fragment__home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every id must exist in the layout, because findViewById returning null would throw at
        // setOnClickListener.
        for (final int id : new int[]{
                R.id.cmd__offline_map,
                R.id.cmd__3d_driving_route,
                R.id.cmd__my_location,
                R.id.cmd__share,
                R.id.cmd__more_apps,
                R.id.cmd__rate_us,
                R.id.cmd__privacy_policy,
                R.id.cmd__exit,
        })
            view.findViewById(id).setOnClickListener(commandViewsOnClickListener);
    }

    @Override
    public Messenger getMessenger(Fad7 fad7) {
        return fad7Messenger;
    }

    @Override
    protected IntentFilter shouldUseGi3() {
        // Lists exactly the three broadcast actions; the other commands never go through Gi3.
        return Gi3.newIntentFilter(null,
                GI3_ACTION__SHOW_OFFLINE_MAP,
                GI3_ACTION__SHOW_MY_LOCATION,
                GI3_ACTION__SHARE_APP);
    }

    @Override
    protected void onReceiveGi3Broadcast(@NonNull BroadcastReceiver receiver, @NonNull Intent intent, @Nullable String action, @Nullable Uri data) {
        super.onReceiveGi3Broadcast(receiver, intent, action, data);

        // Each comparison calls equals on the constant, so a null action matches no branch and
        // nothing happens.
        if (GI3_ACTION__SHOW_OFFLINE_MAP.equals(action))
            new MapActivity.IntentBuilder(getContext())
                    .setMapFile(Files.getMainFile(getContext()))
                    .start();
        else if (GI3_ACTION__SHOW_MY_LOCATION.equals(action))
            new MyLocationFragment().show(getChildFragmentManager());
        else if (GI3_ACTION__SHARE_APP.equals(action)) {
            try {
                // The text is the formatted app-name string, then ": ", then the store details
                // address built from APPLICATION_ID.
                final String msg = String.format("%s: %s",
                                                 getString(R.string.ptext__s_for_android, getString(R.string.app_name)),
                                                 "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
                // The send intent is started without a chooser; if no app accepts plain text, the
                // exception is only logged.
                startActivity(new Intent(Intent.ACTION_SEND)
                                      .setType("text/plain")
                                      .putExtra(Intent.EXTRA_TEXT, msg));
            } catch (ActivityNotFoundException e) {
                GO.e(e);
            }
        }
    }


}
