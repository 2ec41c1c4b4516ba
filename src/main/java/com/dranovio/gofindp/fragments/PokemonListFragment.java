/*
 * Lists either map objects or Pokémon in a RecyclerView, chosen by the "pokemon_type" argument. A
 * search view in the options menu sends each text change to PokemonListSearchWatcher. Between
 * onStart and onStop it listens on EventBus: a PokemonSpawnEvent empties the map-object list and
 * each sticky MarkerRemovedEvent appends one object, so that list follows the markers MainFragment
 * places for each world.
 */
package com.dranovio.gofindp.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.adapters.MapObjectAdapter;
import com.dranovio.gofindp.adapters.PokemonAdapter;
import com.dranovio.gofindp.app.GoFindApp;
import com.dranovio.gofindp.components.DividerItemDecoration;
import com.dranovio.gofindp.events.MarkerRemovedEvent;
import com.dranovio.gofindp.events.PokemonSpawnEvent;
import com.dranovio.gofindp.exceptions.AppException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PokemonListFragment extends Fragment {
    @BindView(R.id.rv_pokemons)
    RecyclerView rvPokemons;
    RecyclerView.Adapter adapter;
    private Context context;
    /**
     * Stays 0, the map-object list, when no arguments were set.
     */
    int pokemonType;

    public PokemonListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            pokemonType = getArguments().getInt("pokemon_type");
        }

    }

    public static PokemonListFragment newInstance(int type) {
        PokemonListFragment fragment = new PokemonListFragment();
        Bundle args = new Bundle();
        args.putInt("pokemon_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_search, menu);
        // Uses the context field set in onCreateView.
        SearchManager manager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Get the SearchView and set the searchable configuration
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
        // The SearchView's inner text field is found by R.id.search_src_text, and
        // PokemonListSearchWatcher receives every edit typed there.
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        TextWatcher textWatcher = new PokemonListSearchWatcher(this);
        editText.addTextChangedListener(textWatcher);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pokemon_list, container, false);
        ButterKnife.bind(this, rootView);
        // Kept as a field because onCreateOptionsMenu reads it later.
        context = getContext();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvPokemons.addItemDecoration(new DividerItemDecoration(context));
        rvPokemons.setLayoutManager(llm);
        // 0 builds a MapObjectAdapter, 1 a PokemonAdapter over GoFindApp.getPokemons(); any other
        // type throws AppException, so no view is returned.
        if (pokemonType == 0) {
            adapter = new MapObjectAdapter((AppCompatActivity) getActivity());
        } else if (pokemonType == 1) {
            adapter = new PokemonAdapter((AppCompatActivity) getActivity(), GoFindApp.getPokemons());
        } else {
            throw new AppException();
        }

        rvPokemons.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sent by MainFragment before it loads a new world, so the map-object list empties before the
     * new objects arrive. The Pokémon list keeps its rows.
     */
    @Subscribe
    public void clearList(PokemonSpawnEvent pokemonSpawnEvent) {
        if (adapter instanceof MapObjectAdapter) {
            ((MapObjectAdapter) adapter).clear();
        }
    }

    /**
     * Sticky, so the latest sticky object event sent before this fragment subscribed still reaches
     * the map-object list. MainFragment sends one for every marker it places. The Pokémon list
     * leaves the event to the map-object list.
     */
    @Subscribe(sticky = true)
    public void putMarkeableOnListEvent(MarkerRemovedEvent markerRemovedEvent) {
        if (adapter instanceof MapObjectAdapter) {
            // The event is removed only by an instance that takes the object, and before adding
            // it, so each object is added once.
            EventBus.getDefault().removeStickyEvent(markerRemovedEvent);
            ((MapObjectAdapter) adapter).addObject(markerRemovedEvent.getMarkeable());
        }
    }


}
