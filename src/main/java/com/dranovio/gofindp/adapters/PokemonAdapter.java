/*
 * Lists Pokemon in a RecyclerView with a case-insensitive name filter and colors the first match
 * in each name. allPokemon is the caller's list, and visiblePokemon is a separate list that
 * filterByName rebuilds from it. The filter string is shared with the holders for highlighting.
 * Each bind builds a fresh WildPokemon for the species at the user's stored coordinates and hands
 * it to the row's PokemonClickListener.
 */
package com.dranovio.gofindp.adapters;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;
import com.dranovio.gofindp.pojo.Pokemon;
import com.dranovio.gofindp.pojo.WildPokemon;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PokemonAdapter extends RecyclerView.Adapter<PokemonAdapter.PokemonViewHolder> {
    private final List<Pokemon> visiblePokemon;
    private final List<Pokemon> allPokemon;
    final AppCompatActivity activity;
    /**
     * Read on every bind for the user's stored latitude and longitude.
     */
    final AppPreferences locationProvider;

    String filter;

    public PokemonAdapter(AppCompatActivity activity, List<Pokemon> pokemons) {

        // The caller's list is kept by reference, so its later changes appear after the next
        // filterByName.
        this.allPokemon = pokemons;
        this.locationProvider = new AppPreferences(activity);

        visiblePokemon = new ArrayList<>();
        visiblePokemon.addAll(pokemons);
        this.activity = activity;
    }

    @Override
    public PokemonViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pokemon_item, parent, false);
        return new PokemonViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(PokemonViewHolder holder, int i) {
        final Pokemon object = visiblePokemon.get(i);
        holder.bind(object);
    }

    @Override
    public int getItemCount() {
        return visiblePokemon.size();
    }

    /**
     * A null or empty query shows every Pokemon in the passed order. Otherwise only names
     * containing the query in any case are kept; for example, "SAUR" keeps any name containing
     * "saur".
     */
    public void filterByName(String querry) {
        this.filter = querry;
        visiblePokemon.clear();

        if (!TextUtils.isEmpty(filter)) {
            for (Pokemon pokemon : allPokemon) {
                String name = pokemon.getName();
                if (name.toLowerCase().contains(filter.toLowerCase())) {
                    visiblePokemon.add(pokemon);
                }
            }
        } else {
            visiblePokemon.addAll(allPokemon);
        }

        notifyDataSetChanged();
    }


    protected static class PokemonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_pokemon_id)
        PokemonTextView ptvPokemonId;

        @BindView(R.id.ptv_pokemon_name)
        PokemonTextView ptvPokemonName;

        @BindView(R.id.riv_info)
        RoundedImageView rivInfo;
        final PokemonAdapter adapter;
        final View rootView;

        public PokemonViewHolder(PokemonAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            this.rootView = view;
        }

        public void bind(Pokemon pokemon) {
            ptvPokemonName.setText(pokemon.getName(), TextView.BufferType.SPANNABLE);
            // Highlights the part of the name that matches the filter.
            if (!TextUtils.isEmpty(adapter.filter)) {
                // The cast holds because the name was set with the SPANNABLE buffer type.
                Spannable pokemonName = (Spannable) ptvPokemonName.getText();
                int index = pokemonName.toString().toLowerCase().indexOf(adapter.filter
                        .toLowerCase());
                if (index >= 0) {
                    int lastIndex = index + adapter.filter.length();
                    pokemonName.setSpan(new ForegroundColorSpan(0xFFFFC107), index,
                            lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            ptvPokemonId.setText(String.format(Locale.getDefault(), adapter
                    .activity.getString(R.string.pokemon_id), pokemon.getId()));

            // The id of the drawable named "info_" plus the Pokemon id, for example "info_7" for
            // id 7. It is used both for the image and for the WildPokemon passed on a click.
            int drawable = ResourceHelper.getDrawableId(adapter.activity, "info_" + String
                    .valueOf(pokemon.getId()));
            Glide.with(adapter.activity).load(drawable)
                    .asBitmap().into(rivInfo);

            // Built anew on each bind, so a click carries the coordinates read when the row was
            // bound, not when it was tapped.
            final WildPokemon wildPokemon = new WildPokemon();
            wildPokemon.setPokemon(pokemon);
            wildPokemon.setDrawable(drawable);
            wildPokemon.setLatitude(adapter.locationProvider.getUserCurrentLat());
            wildPokemon.setLongitude(adapter.locationProvider.getUserCurrentLong());

            rootView.setOnClickListener(new PokemonClickListener(this, wildPokemon));
        }
    }
}
