/*
 * Filters PokemonListFragment's list by name as the user types, picking the adapter class from the
 * fragment's pokemonType.
 */
package com.dranovio.gofindp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranovio.gofindp.adapters.MapObjectAdapter;
import com.dranovio.gofindp.adapters.PokemonAdapter;

class PokemonListSearchWatcher implements TextWatcher {

    final PokemonListFragment fragment;

    PokemonListSearchWatcher(PokemonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Don't do anything
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With pokemonType 0 the adapter is cast to MapObjectAdapter, with 1 to PokemonAdapter;
        // any other value leaves the list unfiltered. Each change passes the whole current text.
        if(fragment.pokemonType == 0) ((MapObjectAdapter) fragment.adapter).filterByName(s.toString());
        else if(fragment.pokemonType == 1) ((PokemonAdapter) fragment.adapter).filterByName(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        //Don't do anything
    }
}
