/*
 * Binds PokemonListFragment's single view: the constructor sets rvPokemons from the layout, and
 * unbind clears it and target, so a second unbind throws.
 */
package com.dranovio.gofindp.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dranovio.gofindp.R;

public class PokemonListFragmentBinding<T extends PokemonListFragment> implements Unbinder {
  protected T target;

  public PokemonListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source has no rv_pokemons view or that view is not a RecyclerView.
    target.rvPokemons = finder.findRequiredViewAsType(source, R.id.rv_pokemons, "field 'rvPokemons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPokemons = null;

    this.target = null;
  }
}
