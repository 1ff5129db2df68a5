/*
 * Activity that shows one offline map file with mapsforge. Its IntentBuilder puts the file path
 * into the intent, and onCreate opens that file, puts a tile renderer layer with the default theme
 * on a new MapView, moves to the file's own start position and zoom, and makes the view the whole
 * content. If the file cannot be opened it shows a message and finishes instead, and onDestroy
 * releases the map view only when one was built.
 */
package app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.App;
import app.R;

import bratania.android.go.Go;

import java.io.File;

import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.reader.header.MapFileException;
import org.mapsforge.map.rendertheme.internal.MapsforgeThemes;

public final class MapActivity extends BaseAdsActivity {

    private static final Go GO = App.newGo(MapActivity.class.getSimpleName());
    private static final String EXTRA__MAP_FILE = "map_file";
    private MapView mapView;

    public static final class IntentBuilder extends BaseAdsActivity.IntentBuilder {
        public IntentBuilder(Context context) {
            super(context, new Intent(context, MapActivity.class));
        }

        public IntentBuilder setMapFile(File file) {
            intent.putExtra(EXTRA__MAP_FILE, file.getPath());
            return this;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MapFile mapFile;
        try {
            // A missing or unreadable file ends in MapFileException here, which the test with
            // missing.map relies on.
            mapFile = new MapFile(getIntent().getStringExtra(EXTRA__MAP_FILE));
        } catch (MapFileException e) {
            GO.e(e);
            Toast.makeText(this, R.string.msg__map_unavailable, Toast.LENGTH_LONG).show();
            finish();
            // Returning here leaves mapView null, which is why onDestroy checks it.
            return;
        }

        mapView = new MapView(this);
        // The tile cache named map is sized from the display's tile size and the frame buffer's
        // overdraw factor, with a screen ratio of 1.
        mapView.getLayerManager().getLayers().add(AndroidUtil.createTileRendererLayer(
                AndroidUtil.createTileCache(this, "map", mapView.getModel().displayModel.getTileSize(), 1f,
                                            mapView.getModel().frameBufferModel.getOverdrawFactor()),
                mapView.getModel().mapViewPosition, mapFile, MapsforgeThemes.DEFAULT));
        mapView.setCenter(mapFile.startPosition());
        mapView.setZoomLevel(mapFile.startZoomLevel());
        setContentView(mapView);
    }

    @Override
    protected void onDestroy() {
        if (mapView != null)
            mapView.destroyAll();
        super.onDestroy();
    }
}
