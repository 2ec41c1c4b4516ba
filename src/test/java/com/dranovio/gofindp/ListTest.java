/*
 * Checks the list tab against a world another player made: one Pikachu a little north of the
 * device and one gym farther north. worldListed builds that world, opens the main screen at the
 * device's fix and waits for both markers. row lays the list out so a row can be read or tapped.
 * The tests read names, numbers, distances and likes, tap a row to move the map, and like objects
 * through the backend.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTest {

    private MainActivity main;
    private RecyclerView list;

    private void worldListed() throws Exception {
        loggedIn("42");
        world("WildPokemon 25 Pikachu 48.8501 2.35", "Gym 48.86 2.35");
        deviceAt(location(48.85, 2.35));
        main = mainScreen().get();
        moveTo(location(48.85, 2.35));
        GoogleMap map = map(main);
        await(() -> map.getMarkers().size() == 2);
        // The list tab is the activity's second fragment, the map tab being the first.
        list = (RecyclerView) main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_pokemons);
    }

    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void everyPlacedObjectIsListedAndATapCentresTheMapOnIt() throws Exception {
        worldListed();
        assertEquals(2, list.getAdapter().getItemCount());
        View pikachu = row(0);
        assertEquals("Pikachu", text(pikachu, R.id.ptv_pokemon_name));
        // Number 25 is shown zero-padded to three digits after a #.
        assertEquals("#025", text(pikachu, R.id.ptv_pokemon_id));
        // Pikachu is 0.0001° of latitude north of the device, about 11.12 m. The gym is 0.01°
        // north, about 1.11 km, so the shown unit switches from metres to kilometres.
        assertEquals("~ 11.12 m", text(pikachu, R.id.ptv_distance));
        assertEquals("0", text(pikachu, R.id.ptv_object_likes));
        // The type comes from world, always electric, and is shown capitalised.
        assertEquals("Electric", ((TextView) ((LinearLayout) pikachu.findViewById(R.id.ll_type_container)).getChildAt(0)).getText().toString());
        assertEquals("Gym", text(row(1), R.id.ptv_pokemon_name));
        assertEquals("~ 1.11 km", text(row(1), R.id.ptv_distance));

        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        pager.setCurrentItem(1);
        row(1).performClick();
        // Tapping a row jumps back to the map tab, centres the camera on the object at zoom 16 and
        // opens only that object's info window.
        assertEquals(0, pager.getCurrentItem());
        GoogleMap map = map(main);
        assertEquals(48.86, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        for (Marker marker : map.getMarkers()) {
            assertEquals("Gym".equals(marker.getTitle()), marker.isInfoWindowShown());
        }
    }

    @Test
    public void aLikeGoesThroughTheJobQueueAndCannotBeWithdrawn() throws Exception {
        worldListed();
        ToggleButton like = (ToggleButton) row(0).findViewById(R.id.like_button);
        like.performClick();
        // The count goes up at once on the tap, before the backend answers.
        assertEquals("1", text(row(0), R.id.ptv_object_likes));
        await(() -> backend.lastBody("world/like") != null);
        JsonObject sent = backend.lastBody("world/like");
        assertEquals("WildPokemon", sent.get("type").getAsString());

        like = (ToggleButton) row(0).findViewById(R.id.like_button);
        // A second tap leaves the button checked and the count at 1.
        like.performClick();
        assertTrue(like.isChecked());
        assertEquals("1", text(row(0), R.id.ptv_object_likes));

        // The new backend knows neither the player nor the objects. After logging in again, a like
        // on the gym is answered with "Gym not found" as a toast.
        restartBackend();
        loggedIn("42");
        ShadowToast.reset();
        ((ToggleButton) row(1).findViewById(R.id.like_button)).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gym not found", ShadowToast.getTextOfLatestToast());
    }
}
