/*
 * Tests the name filters of PokemonAdapter and MapObjectAdapter inside a real AddMarkerActivity.
 * highlighted creates and binds one row, reads the name's Spanned text, and returns the part
 * covered by the first foreground span. That lets a test see both which rows survive a filter and
 * which part of a name is marked. The checks cover case-insensitive matching, an empty filter
 * restoring all 151 Pokémon, and clear emptying the shown rows while keeping every object for the
 * next filter.
 */
package com.dranovio.gofindp.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.dranovio.gofindp.AddMarkerActivity;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Pokestop;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private static AddMarkerActivity pokemonList() {
        // With type 0, the activity is expected to show the Pokémon list in rv_pokemons.
        return Robolectric.buildActivity(AddMarkerActivity.class, new Intent().putExtra("type", 0)).setup().get();
    }

    /**
     * The highlighted part of the name that a row shows.
     */
    private static String highlighted(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position, FrameLayout parent) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        Spanned name = (Spanned) ((android.widget.TextView) holder.itemView.findViewById(R.id.ptv_pokemon_name)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // Returns an empty string when there is no foreground span and "?" when the first span has
        // another colour, so an unexpected colour fails the comparison. Only the first span is
        // read.
        return spans.length == 0 ? "" : spans[0].getForegroundColor() == 0xFFFFC107
                ? name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString() : "?";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pokemonNamesFilterIgnoringCaseAndHighlightTheMatch() {
        AddMarkerActivity activity = pokemonList();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_pokemons);
        PokemonAdapter adapter = (PokemonAdapter) list.getAdapter();
        FrameLayout parent = new FrameLayout(activity);

        // The query is upper case, yet the highlight is the lowercase "saur", so the marked text
        // is taken from the name itself. Three names contain it.
        adapter.filterByName("SAUR");
        assertEquals(3, adapter.getItemCount());
        assertEquals("saur", highlighted((RecyclerView.Adapter) adapter, 0, parent));

        adapter.filterByName("");
        assertEquals(151, adapter.getItemCount());
        assertEquals("", highlighted((RecyclerView.Adapter) adapter, 0, parent));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapObjectsFilterByNameAndKeepEveryObjectForTheNextFilter() {
        AddMarkerActivity activity = pokemonList();
        MapObjectAdapter adapter = new MapObjectAdapter(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Only distance is set. The row name must therefore come from each object's type, so
        // "stop" matches the Pokestop alone.
        adapter.addObject(new Gson().fromJson("{\"distance\": 1.5}", Gym.class));
        adapter.addObject(new Gson().fromJson("{\"distance\": 0.5}", Pokestop.class));

        adapter.filterByName("stop");
        assertEquals(1, adapter.getItemCount());
        assertEquals("stop", highlighted((RecyclerView.Adapter) adapter, 0, parent));

        adapter.clear();
        assertEquals(0, adapter.getItemCount());
        // null acts as no filter, and both objects added before clear come back, so clear did not
        // remove them from the kept set.
        adapter.filterByName(null);
        assertEquals(2, adapter.getItemCount());
    }
}
