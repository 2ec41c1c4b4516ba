/*
 * Creates PokemonListFragment's view binding: bind delegates to createUnbinder, which returns a
 * PokemonListFragmentBinding for the target, finder and source as the Unbinder.
 */
package com.dranovio.gofindp.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PokemonListFragment_ViewBinder implements ViewBinder<PokemonListFragment> {
  @Override
  public Unbinder bind(Finder finder, PokemonListFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PokemonListFragment target, Object source) {
    return new PokemonListFragmentBinding<>(target, finder, source);
  }
}
