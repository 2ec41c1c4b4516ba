/*
 * Shows the registration screen and fills its fragment container with one of two fragments, chosen
 * by the integer "type" extra of the launching intent. The toolbar takes a string-resource title
 * and becomes the action bar before the fragment is placed.
 */
package com.dranovio.gofindp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

import com.dranovio.gofindp.fragments.PokemonListFragment;
import com.dranovio.gofindp.fragments.RegisterObjectFragment;

public class AddMarkerActivity extends AppCompatActivity {

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions; this
        // runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_marker);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.register));
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() must be non-null here; a missing "type" key reads as 0 and selects the list.
        int type = bundle.getInt("type");

        Fragment fragment;

        // Type 0 gives PokemonListFragment.newInstance(1); any other value, e.g. 1 or -1, gives a
        // RegisterObjectFragment.
        if (type == 0) {
            fragment = PokemonListFragment.newInstance(1);
        } else {
            fragment = new RegisterObjectFragment();
        }

        // A recreated activity keeps the fragments that the system restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.pokemon_search_fragment, fragment)
                .commit();
        }

    }
}
