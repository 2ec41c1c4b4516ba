/*
 * ButterKnife's unbinder for PokemonViewHolder, reached through
 * PokemonAdapter$PokemonViewHolder_ViewBinder. The constructor fills the holder's three view
 * fields by id from source. unbind nulls those fields and drops the target.
 */
package com.dranovio.gofindp.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;

public class PokemonViewHolderUnbinder<T extends PokemonAdapter.PokemonViewHolder> implements Unbinder {
        protected T target;

        public PokemonViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ptvPokemonId = finder.findRequiredViewAsType(source, R.id.ptv_pokemon_id, "field 'ptvPokemonId'", PokemonTextView.class);
            target.ptvPokemonName = finder.findRequiredViewAsType(source, R.id.ptv_pokemon_name, "field 'ptvPokemonName'", PokemonTextView.class);
            target.rivInfo = finder.findRequiredViewAsType(source, R.id.riv_info, "field 'rivInfo'", RoundedImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is cleared after the first unbind, so a second call throws here.
            if (target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ptvPokemonId = null;
            target.ptvPokemonName = null;
            target.rivInfo = null;

            this.target = null;
        }
    }
