/*
 * Robolectric tests of the home screen commands, each run on a MainActivity started with storage
 * permissions and the tiny map in place, so neither the downloader nor the permission dialog gets
 * in the way. click performs a click on a command view, runs pending main-looper work and returns
 * the next activity the click started, or null. dialogMessage reads the message of the newest
 * AlertDialog. Each test then checks the intent, the dialog text or the finishing state that its
 * command produces.
 */
package app.fragments;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.R;
import app.activities.MainActivity;
import app.activities.MainActivityTest;
import app.activities.MapActivity;

import bratania.android.phd_play_apk_expansion_files.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reuses MainActivityTest's setUp to get an empty storage folder and a local download
        // address before the map is copied in.
        new MainActivityTest().setUp();
        MainActivityTest.putMap();
        activity = MainActivityTest.start(true);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void offlineMapOpensMainFileInMapActivity() {
        final Intent intent = click(R.id.cmd__offline_map);

        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        // map_file is the extra key that MapActivity.IntentBuilder writes, so the map activity
        // opens the main file.
        assertEquals(Files.getMainFile(activity).getPath(), intent.getStringExtra("map_file"));
    }

    @Test
    public void drivingRouteWithoutGoogleMapsAsksToInstallIt() {
        // checkActivities makes Robolectric throw for intents that no installed activity handles,
        // as on a device that lacks the needed app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.cmd__3d_driving_route);

        assertEquals("Please install Google Maps.", dialogMessage());
    }

    @Test
    public void myLocationShowsDeviceLocation() {
        // The permission is granted before the click, so MyLocationFragment skips the request and
        // shows the last known fix at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-8.85);
        location.setLongitude(13.25);
        // The shadow location manager returns this fix from getLastKnownLocation, which
        // startLocationUpdates shows before any update arrives.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        click(R.id.cmd__my_location);

        assertEquals("Latitude: -8.850000\nLongitude: 13.250000", dialogMessage());
    }

    @Test
    public void myLocationAsksForPermission() {
        // No permission is granted here, so the dialog keeps its waiting message and a request for
        // fine location is recorded.
        click(R.id.cmd__my_location);

        assertEquals("Waiting for your location…", dialogMessage());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void shareSendsAppNameAndStorePage() {
        final Intent intent = click(R.id.cmd__share);

        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("Angola Offline Map for Android: https://play.google.com/store/apps/details?id=offline.mapas.mapas.angola",
                     intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsAndPrivacyPolicyViewTheirUris() {
        // Both commands view URIs taken from string resources, so the expected values come from
        // the same resources.
        assertEquals(activity.getString(R.string.about__developer_website), click(R.id.cmd__more_apps).getDataString());
        assertEquals(activity.getString(R.string.about__privacy_policy_uri), click(R.id.cmd__privacy_policy).getDataString());
    }

    @Test
    public void rateUsRateButtonOpensStorePage() {
        click(R.id.cmd__rate_us);
        // checkActivities is off in this test, so starting the market: intent does not throw and
        // that intent is the one recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("market://details?id=offline.mapas.mapas.angola", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitFinishesActivity() {
        click(R.id.cmd__exit);

        assertTrue(activity.isFinishing());
    }
}
