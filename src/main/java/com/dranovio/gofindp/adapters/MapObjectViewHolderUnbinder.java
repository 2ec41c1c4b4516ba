/*
 * Assigns and later clears the eight view fields of a MapObjectViewHolder for ButterKnife.
 * ButterKnife reaches this class through MapObjectAdapter$MapObjectViewHolder_ViewBinder when
 * ButterKnife.bind runs in the holder's constructor. The constructor finds each view by id in
 * source and stores it in the target. unbind nulls every field and then forgets the target.
 */
package com.dranovio.gofindp.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;

public class MapObjectViewHolderUnbinder<T extends MapObjectAdapter.MapObjectViewHolder> implements Unbinder {
        protected T target;

        /**
         * findRequiredViewAsType throws, naming the field, when an id is absent or the view has
         * another type, so the row layout must hold all eight views with the listed classes.
         */
        public MapObjectViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ptvPokemonName = finder.findRequiredViewAsType(source, R.id.ptv_pokemon_name, "field 'ptvPokemonName'", PokemonTextView.class);
            target.ptvDistance = finder.findRequiredViewAsType(source, R.id.ptv_distance, "field 'ptvDistance'", PokemonTextView.class);
            target.ptvPokemonId = finder.findRequiredViewAsType(source, R.id.ptv_pokemon_id, "field 'ptvPokemonId'", PokemonTextView.class);
            target.objectIcon = finder.findRequiredViewAsType(source, R.id.iv_object_icon, "field 'objectIcon'", ImageView.class);
            target.rivInfo = finder.findRequiredViewAsType(source, R.id.riv_info, "field 'rivInfo'", RoundedImageView.class);
            target.llTypeContainer = finder.findRequiredViewAsType(source, R.id.ll_type_container, "field 'llTypeContainer'", LinearLayout.class);
            target.ptvObjectLikes = finder.findRequiredViewAsType(source, R.id.ptv_object_likes, "field 'ptvObjectLikes'", PokemonTextView.class);
            target.likeButton = finder.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", ToggleButton.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is dropped after the first unbind, so any second call lands here and
            // throws.
            if (target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ptvPokemonName = null;
            target.ptvDistance = null;
            target.ptvPokemonId = null;
            target.objectIcon = null;
            target.rivInfo = null;
            target.llTypeContainer = null;
            target.ptvObjectLikes = null;
            target.likeButton = null;

            this.target = null;
        }
    }
