/*
 * Supplies the two pages of a ViewPager: a MainFragment at position 0 and a PokemonListFragment at
 * position 1, titled from the map and list string resources. Each call to getItem builds a new
 * fragment from a static factory, and the kept Context is used only to resolve the titles.
 */
package com.dranovio.gofindp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranovio.gofindp.R;
import com.dranovio.gofindp.fragments.MainFragment;
import com.dranovio.gofindp.fragments.PokemonListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 passes position + 1, so MainFragment always gets 1, while position 1 passes a
        // fixed 0; any other position leaves fragment null.
        switch (position) {
            case 0:
                fragment = MainFragment.newInstance(position + 1);
                break;
            case 1:
                fragment = PokemonListFragment.newInstance(0);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of positions handled in getItem and getPageTitle. Both return null
        // for any other position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.map);
                break;
            case 1:
                title = context.getString(R.string.list);
                break;
        }
        return title;
    }

}
