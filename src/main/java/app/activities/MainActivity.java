/*
 * Hosts the home fragment and makes sure storage permissions are granted before the map downloader
 * is shown. onCreate checks the permissions on API 23 and up and requests them if any is missing.
 * onRequestPermissionsResult then either shows the downloader or opens a dialog that cannot be
 * cancelled. Button clicks in that dialog reach fad7Messenger through getMessenger, keyed by task
 * id, and every path ends the activity. onCreate also counts app starts and may prompt for a
 * rating on one specific start.
 */
package app.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;

import app.App;
import app.BuildConfig;
import app.R;
import app.fragments.HomeFragment;
import app.fragments.MapDownloaderFragment;
import app.fragments.RatingFragment;
import app.kit.AppSettings;

import bratania.android.fad7.Fad7;
import bratania.android.fad7.Fad7Handler;
import bratania.android.go.Go;
import bratania.android.phd_play_apk_expansion_files.Files;
import bratania.android.res.intents.ActivityBuilder;

public final class MainActivity extends BaseAdsActivity {

    private static final Go GO = App.newGo(MainActivity.class.getSimpleName());
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
    };
    /**
     * The two 99 values live in separate spaces: one is a permission request code and the other is
     * a Fad7 task id.
     */
    private static final int REQ__REQUIRED_PERMISSIONS = 99;
    private static final int TASK__ENABLE_REQUIRED_PERMISSIONS_OR_EXIT_APP = 99;
    /**
     * Gets button results only for the permissions dialog, because getMessenger returns it for
     * that task id alone.
     */
    private final Messenger fad7Messenger = new Messenger(new Fad7Handler() {
        @Override
        public void handleMessage(Fad7 fad7, int task, Message msg) {
            super.handleMessage(fad7, task, msg);

            switch (task) {
                case TASK__ENABLE_REQUIRED_PERMISSIONS_OR_EXIT_APP:
                    switch (msg.what) {
                        // Only the positive button opens the settings screen. There is no break, so this
                        // falls through to finish().
                        case DialogInterface.BUTTON_POSITIVE:
                            /*
                             * Open app settings screen, then exit application in any case.
                             */
                            try {
                                // The package URI is built from APPLICATION_ID, so the settings
                                // screen opens on this app's own details page.
                                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                                 Uri.parse("package:" + BuildConfig.APPLICATION_ID));
                                new ActivityBuilder(getContext(), intent)
                                        .makeRestartTask()
                                        .start();
                            } catch (Throwable t) {
                                // A failure to launch settings is only logged; the activity still
                                // finishes afterwards.
                                GO.e(t);
                            }

                        // The negative button, or any other value, finishes the activity without
                        // opening settings.
                        default:
                            finish();
                    }
                    break;
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        assignIntentBuilder().setLayoutId(R.layout.activity__main)
                .setFragment(HomeFragment.class, R.id.fragment__home);

        super.onCreate(savedInstanceState);

        boolean hasAllRequiredPermissions = true;
        // Below API 23 permissions are granted at install time, so the flag stays true and no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            for (final String perm : REQUIRED_PERMISSIONS) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    hasAllRequiredPermissions = false;
                    // One request covers the whole array, and the break stops the loop so it is
                    // sent only once. For example, if only WRITE is missing, both names are still
                    // requested.
                    requestPermissions(REQUIRED_PERMISSIONS, REQ__REQUIRED_PERMISSIONS);
                    break;
                }
            }

        // The null check keeps a restored activity from adding a second downloader. When
        // permissions are missing, the downloader waits for the grant result instead.
        if (savedInstanceState == null && hasAllRequiredPermissions)
            new MapDownloaderFragment().show(getSupportFragmentManager());

        try {
            // The counter is incremented on every start, but the rating prompt needs the returned
            // value to equal exactly 3. Because of the &&, the expansion-file check runs only on
            // that start.
            if (AppSettings.incrementAppStartCount(this) == 3
                    && Files.verifyPartialContentOfMainFile(this))
                new RatingFragment().show(getSupportFragmentManager(), "16535bfb-0ab9-4372-a1e9-08286da3ca7e");
        } catch (Throwable t) {
            // Any failure while counting, verifying or showing the prompt is logged, so onCreate
            // still completes.
            GO.e(t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQ__REQUIRED_PERMISSIONS:
                // granted starts false, so a null or empty result, as from an interrupted request,
                // counts as denied. For {GRANTED, DENIED}, the loop sets it back to false and the
                // dialog is shown.
                boolean granted = false;
                if (grantResults != null && grantResults.length > 0) {
                    granted = true;
                    for (final int r : grantResults) {
                        if (r != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }

                if (granted)
                    new MapDownloaderFragment().show(getSupportFragmentManager());
                else
                    new Fad7(TASK__ENABLE_REQUIRED_PERMISSIONS_OR_EXIT_APP, this)
                            .setCancellable(false)
                            .setMessage(R.string.msg__missing_required_permissions)
                            .setPositiveButton(R.string.text__system_settings)
                            .setNegativeButton(R.string.close)
                            .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public Messenger getMessenger(Fad7 fad7) {
        // Other dialogs fall back to the base class messenger.
        switch (fad7.getTaskId()) {
            case TASK__ENABLE_REQUIRED_PERMISSIONS_OR_EXIT_APP:
                return fad7Messenger;
            default:
                return super.getMessenger(fad7);
        }
    }
}
