/*
 * Checks what tapping markers does once three objects are placed. A single marker opens a photo
 * view that replaces the map. A cluster either splits into its members or zooms in, depending on
 * the current zoom. worldOfThree builds the same world as MapTest and keeps the map in a field.
 * shown then searches only the displayed markers, which is where clustering becomes visible.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MarkerTest extends AppTest {

    private GoogleMap map;

    /**
     * Stores the map field as a side effect, and shown depends on that field, so this must run
     * first in each test.
     */
    private ActivityController<MainActivity> worldOfThree() throws Exception {
        loggedIn("42");
        world("WildPokemon 25 Pikachu 48.8501 2.3501", "Gym 48.851 2.351", "Pokestop 48.9 2.4");
        deviceAt(location(48.85, 2.35));
        ActivityController<MainActivity> main = mainScreen();
        moveTo(location(48.85, 2.35));
        map = map(main.get());
        await(() -> map.getMarkers().size() == 3);
        return main;
    }

    /**
     * A null title selects the first displayed cluster, and a title selects the first displayed
     * marker with that title. Returns null when nothing matches.
     */
    private Marker shown(String title) {
        for (Marker marker : map.getDisplayedMarkers()) {
            if (title == null ? marker.isCluster() : title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void tappingAMarkerShowsItsPhotoOverTheMapAndBackReturns() throws Exception {
        MainActivity main = worldOfThree().get();
        View mapContainer = main.findViewById(R.id.map_container);
        ImageView photo = (ImageView) main.findViewById(R.id.iv_pokemon_image);

        map.tapMarker(shown("Pokestop"));
        // While the photo loads, the image container is visible and the map container is gone.
        // Once a BitmapDrawable is set, the loading indicator must also be gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_image_container).getVisibility());
        assertEquals(View.GONE, mapContainer.getVisibility());
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, main.findViewById(R.id.fab_loading).getVisibility());

        main.findViewById(R.id.fab_back).performClick();
        assertEquals(View.VISIBLE, mapContainer.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_image_container).getVisibility());
    }

    @Test
    public void aClusterZoomsInBelowFifteenAndSplitsFromFifteenOn() throws Exception {
        worldOfThree();
        // Pikachu and the Gym lie close together, so at the starting zoom they share one cluster
        // of two, while the farther Pokestop stays alone.
        Marker cluster = shown(null);
        assertNotNull(cluster);
        assertEquals(2, cluster.getMarkers().size());
        assertNotNull(cluster.getIcon().getBitmap());

        // The camera starts at zoom 15, so the tap splits the cluster instead of zooming.
        map.tapMarker(cluster);
        assertNotNull(shown("Pikachu"));
        assertNotNull(shown("Gym"));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.85, 2.35), 12));
        assertNotNull(shown(null));
        map.tapMarker(shown(null));
        // getMarkerScale() at zoom 12: 2.8 - 5 / 10.3
        assertEquals(12 + 2.8f - 5f / 10.3f, map.getCameraPosition().zoom, 1e-3);
        // The zoom reached is about 12 + 2.8 - 0.485 = 14.31, still below 15, so a cluster is
        // still displayed.
        assertTrue(shown(null).isCluster());
    }
}
