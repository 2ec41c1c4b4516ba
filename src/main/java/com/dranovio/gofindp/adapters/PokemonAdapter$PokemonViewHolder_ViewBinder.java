package com.dranovio.gofindp.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife finds this binder by the holder's binary class name plus "_ViewBinder".
public final class PokemonAdapter$PokemonViewHolder_ViewBinder implements ViewBinder<PokemonAdapter.PokemonViewHolder> {
        /**
         * Builds an unbinder that looks up the three bound views on source at once.
         */
        @Override
        public Unbinder bind(Finder finder, PokemonAdapter.PokemonViewHolder target, Object source) {
            return new PokemonViewHolderUnbinder<>(target, finder, source);
        }
    }
