/*
 * Replaces the pokemon_search_fragment container with a RegisterObjectFragment and adds the change
 * to the back stack, so Back returns to the list. It then posts the row's WildPokemon as a sticky
 * MarkerRegisteredEvent.
 */
package com.dranovio.gofindp.adapters;

import android.view.View;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.events.MarkerRegisteredEvent;
import com.dranovio.gofindp.fragments.RegisterObjectFragment;
import com.dranovio.gofindp.pojo.WildPokemon;

import org.greenrobot.eventbus.EventBus;

class PokemonClickListener implements View.OnClickListener {
        final PokemonAdapter.PokemonViewHolder holder;
        final WildPokemon pokemon;

        PokemonClickListener(PokemonAdapter.PokemonViewHolder holder, WildPokemon pokemon) {
            this.holder = holder;
            this.pokemon = pokemon;
        }

        @Override
        public void onClick(View view) {
            holder.adapter.activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.pokemon_search_fragment, new RegisterObjectFragment())
                    .addToBackStack(null)
                    .commit();
            // The event is sticky because the commit runs later; the new fragment still receives
            // it after it subscribes.
            EventBus.getDefault().postSticky(new MarkerRegisteredEvent(pokemon));
        }
    }
