/*
 * Drives the screen that adds a Pokémon: the list of all Pokémon, its search, the chosen Pokémon's
 * form, the photo pick and the save. tapRow and pickPhoto play the player's taps and gallery
 * choice. The tests then read the map, the toasts and the bodies the backend received.
 */
package com.dranovio.gofindp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.dranovio.gofindp.services.CatchEmAllService;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class AddPokemonTest extends AppTest {

    private final List<Throwable> failures = new ArrayList<>();

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber method throws; this gathers each
     * one into failures.
     */
    @Subscribe
    public void failed(SubscriberExceptionEvent event) {
        failures.add(event.throwable);
    }

    private static void tapRow(Activity add, int position) {
        RecyclerView list = (RecyclerView) add.findViewById(R.id.rv_pokemons);
        // A RecyclerView creates no rows until it is measured and laid out. The 480 by 800 box
        // gives it room for the first rows, so findViewHolderForAdapterPosition finds them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private ActivityController<AddMarkerActivity> pokemonList() {
        // type 0 opens the form for a Pokémon, the same extra the main screen's Pokémon button
        // sends.
        Intent intent = new Intent(app, AddMarkerActivity.class).putExtra("type", 0);
        return track(Robolectric.buildActivity(AddMarkerActivity.class, intent).setup());
    }

    /**
     * The player picks a photo in the gallery that the pick intent opened.
     */
    static void pickPhoto(Activity add) throws Exception {
        add.findViewById(R.id.fab_pick_image).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver answers the chosen Uri with the PHOTO bytes, decoded from Base64
        // anew on each open.
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(photo,
                () -> new ByteArrayInputStream(Base64.decode(PHOTO, Base64.DEFAULT)));
        // Returns the gallery's answer with the photo's Uri. The screen then loads it into
        // iv_pokemon_image, which await waits for.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView shown = (ImageView) add.findViewById(R.id.iv_pokemon_image);
        await(() -> shown.getDrawable() != null);
    }

    @Test
    public void aPokemonPickedFromTheListIsMarkedWithItsPhoto() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        ActivityController<MainActivity> main = mainScreen();
        moveTo(location(48.85, 2.35));
        await(() -> backend.lastBody("world/catch_em_all") != null);

        main.get().findViewById(R.id.fab_pokemon).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("type", -1));
        main.pause().stop();
        ActivityController<AddMarkerActivity> controller = track(Robolectric.buildActivity(AddMarkerActivity.class, intent).setup());
        AddMarkerActivity add = controller.get();
        idle();
        RecyclerView list = (RecyclerView) add.findViewById(R.id.rv_pokemons);
        assertEquals(151, list.getAdapter().getItemCount());

        Toolbar toolbar = (Toolbar) add.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        ((EditText) search.findViewById(R.id.search_src_text)).setText("chu");
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(add, 0);
        assertEquals("Pikachu", ((TextView) add.findViewById(R.id.object_name)).getText().toString());

        // Saving before a photo is picked is refused with the empty_image toast, and the form
        // stays usable for the pick below.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.empty_image), ShadowToast.getTextOfLatestToast());
        idle();
        pickPhoto(add);
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        controller.pause().stop().destroy();
        main.restart().resume();

        GoogleMap map = map(main.get());
        await(() -> map.getMarkers().size() == 1);
        assertEquals("Pikachu", map.getMarkers().get(0).getTitle());
        assertEquals(app.getString(R.string.successfully_marked), ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.lastBody("world/mark_pokemon");
        // Pikachu is sent as Pokémon 25 at the device's fix, 48.85, with the photo as a JPEG data
        // URI.
        assertEquals(25, sent.getAsJsonObject("pokemon").get("id").getAsInt());
        assertEquals(48.85, sent.get("latitude").getAsDouble(), 1e-9);
        assertTrue(sent.get("image").getAsString().startsWith("data:image/jpg;base64,"));
    }

    @Test
    public void aRecreatedScreenKeepsItsFormAndBackGivesOneList() throws Exception {
        loggedIn("42");
        ActivityController<AddMarkerActivity> controller = pokemonList();
        tapRow(controller.get(), 0);
        // recreate rebuilds the screen as a rotation would. The chosen form must come back, and
        // back must then show one list, not a second one stacked on the first.
        controller.recreate();
        idle();
        controller.get().onBackPressed();
        idle();
        // One child in pokemon_search_fragment means the list was not added again when the screen
        // was rebuilt.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.pokemon_search_fragment)).getChildCount());

        tapRow(controller.get(), 0);
        controller.recreate();
        idle();
        pickPhoto(controller.get());
        controller.get().findViewById(R.id.btn_save).performClick();
        await(() -> backend.lastBody("world/mark_pokemon") != null);
        // The first row of the list without a search is sent as Pokémon 1.
        assertEquals(1, backend.lastBody("world/mark_pokemon").getAsJsonObject("pokemon").get("id").getAsInt());
    }

    @Test
    public void theListOfAllPokemonTakesNoMapObjects() throws Exception {
        loggedIn("42");
        deviceAt(location(48.85, 2.35));
        GoogleMap map = map(mainScreen().get());
        moveTo(location(48.85, 2.35));
        await(() -> backend.lastBody("world/catch_em_all") != null);
        // The list screen is left open while the push and the refresh below change the map
        // objects.
        pokemonList();
        EventBus.getDefault().register(this);

        PushTest.push("0");
        // The push adds one marker; the refresh at the same spot then leaves none.
        assertEquals(1, map.getMarkers().size());
        CatchEmAllService.catchEmAll(location(48.85, 2.35));
        await(() -> map.getMarkers().isEmpty());
        // An empty list means no subscriber threw while the objects changed, the open list screen
        // included.
        assertEquals(List.of(), failures);
    }
}
