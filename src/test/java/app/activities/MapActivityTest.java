/*
 * Robolectric tests of MapActivity, run with native graphics. One test opens the tiny test map and
 * checks the renderer layer's bounding box and the view's start centre and zoom. The other opens a
 * file that does not exist and expects the error toast and a finishing activity.
 */
package app.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest {

    private static MapActivity start(File mapFile) {
        // The intent is built through MapActivity.IntentBuilder as the app builds it, and once
        // started it is read back from the application's record of started activities to build the
        // activity.
        new MapActivity.IntentBuilder(RuntimeEnvironment.getApplication()).setMapFile(mapFile).makeRestartTask().start();
        return Robolectric.buildActivity(MapActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsMapFileAtItsStart() {
        final MapActivity activity = start(MainActivityTest.TINY_MAP.toFile());
        // MapActivity makes its MapView the whole content, so it is the first child of
        // android.R.id.content.
        final MapView mapView = (MapView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(new BoundingBox(-8.9, 13.2, -8.8, 13.3),
                     ((TileRendererLayer) mapView.getLayerManager().getLayers().get(0)).getMapDataStore().boundingBox());
        // The start latitude -8.85 lies midway in the box's range of -8.9 to -8.8.
        assertEquals(-8.85, mapView.getModel().mapViewPosition.getCenter().latitude, 1e-6);
        assertEquals(14, mapView.getModel().mapViewPosition.getZoomLevel());
    }

    @Test
    public void missingMapSaysSoAndCloses() {
        final MapActivity activity = start(new File("missing.map"));

        assertEquals("The offline map is missing or unreadable.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
