/*
 * Robolectric tests of how MainActivity starts: the home screen, the dialog after refused storage
 * permissions, the map download and the rating prompt. setUp gives each test a shared storage
 * folder with no map and a download address on this machine. start builds the activity up to
 * resume, optionally with storage permissions granted, and putMap copies the tiny test map into
 * the main file. HomeFragmentTest reuses these static helpers, and MapActivityTest uses TINY_MAP.
 */
package app.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.nio.file.Files.copy;
import static java.nio.file.Files.readAllBytes;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;

import app.R;
import app.fragments.HomeFragment;
import app.fragments.MapDownloaderFragment;
import app.fragments.RatingFragment;

import bratania.android.phd_play_apk_expansion_files.Files;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static final Path TINY_MAP = Paths.get("src/test/resources/tiny.map");

    /**
     * Shared storage for the OBB folder (kept between tests) with no map; downloads go to this machine.
     */
    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("storage");
        mainFile().delete();
        setMapDownloadUrl("http://127.0.0.1:1/");
    }

    static File mainFile() {
        return Files.getMainFile(RuntimeEnvironment.getApplication());
    }

    static void setMapDownloadUrl(String url) {
        // Writes the same preferences file and key that AppSettings reads; commit is synchronous,
        // so the value is stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putString("map_download_url", url).commit();
    }

    public static MainActivity start(boolean withStoragePermissions) {
        if (withStoragePermissions)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // setup drives the activity through create, start, resume and visible, so any fragment it
        // adds is in place on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void putMap() throws Exception {
        mainFile().getParentFile().mkdirs();
        // REPLACE_EXISTING lets a test place the map again after it was already put there.
        copy(TINY_MAP, mainFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void startsAppThenShowsHomeWithItsCommands() {
        final MainActivity activity = start(true);

        assertNotNull(AndroidGraphicFactory.INSTANCE);
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment__home) instanceof HomeFragment);
        // Fixes the number of views beside the exit command at 8, so adding or removing a command
        // changes this test.
        assertEquals(8, ((LinearLayout) activity.findViewById(R.id.cmd__exit).getParent()).getChildCount());
        assertEquals("Offline map", ((Button) activity.findViewById(R.id.cmd__offline_map)).getText().toString());
    }

    @Test
    public void refusedPermissionsOfferSystemSettingsOrCloseThenFinish() {
        // Positive button: this app's settings screen is started and the activity finishes;
        // negative button: nothing is started and it still finishes.
        MainActivity activity = refuse(DialogInterface.BUTTON_POSITIVE);
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:offline.mapas.mapas.angola", intent.getDataString());
        assertTrue(activity.isFinishing());

        activity = refuse(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static MainActivity refuse(int button) {
        final MainActivity activity = start(false);
        // Without storage permissions the downloader is not shown before the permission answer
        // arrives.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MapDownloaderFragment.class.getName()));
        // A reply in which the write permission is denied is enough to bring up the refusal
        // dialog.
        activity.onRequestPermissionsResult(99, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                            new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // Idling the main looper runs posted work, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears activities started during setup, so getNextStartedActivity below sees only what
        // the button click started.
        shadowOf(activity).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void downloadsMissingMapIntoMainFile() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/main.obb", exchange -> {
            // Sends the real length, so the downloader also goes through its progress updates.
            exchange.sendResponseHeaders(200, TINY_MAP.toFile().length());
            copy(TINY_MAP, exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        try {
            final String address = "http://127.0.0.1:" + server.getAddress().getPort();
            setMapDownloadUrl(address + "/main.obb");
            waitForDownloader(start(true));
            assertArrayEquals(readAllBytes(TINY_MAP), readAllBytes(mainFile().toPath()));

            mainFile().delete();
            setMapDownloadUrl(address + "/missing.obb");
            waitForDownloader(start(true));
            // No context matches /missing.obb, so HttpServer answers 404, which download turns
            // into this toast text.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The map could not be downloaded: java.io.IOException: 404"));
            // Neither the main file nor a .tmp file is left in the folder.
            assertFalse(mainFile().getParentFile().list().length > 0);
        } finally {
            server.stop(0);
        }
    }

    private static void waitForDownloader(MainActivity activity) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, running main-looper work each round
        // until the downloader has dismissed itself.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().findFragmentByTag(MapDownloaderFragment.class.getName()) != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MapDownloaderFragment.class.getName()));
    }

    @Test
    public void mapInPlaceNeedsNoDownloadAndShowsRatingOnThirdStart() throws Exception {
        // With the map in place the downloader never appears; the start count begins again in each
        // test, so the second start shows no rating dialog and the third shows RatingFragment.
        putMap();
        assertNull(start(true).getSupportFragmentManager().findFragmentByTag(MapDownloaderFragment.class.getName()));
        assertNull(start(true).getSupportFragmentManager().findFragmentByTag("16535bfb-0ab9-4372-a1e9-08286da3ca7e"));
        assertTrue(start(true).getSupportFragmentManager().findFragmentByTag("16535bfb-0ab9-4372-a1e9-08286da3ca7e") instanceof RatingFragment);
    }
}
