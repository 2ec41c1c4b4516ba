/*
 * Feeds a RecyclerView with gyms, pokestops and wild Pokemon, and lets a name filter narrow the
 * list. allObjects keeps everything added, while visibleObjects is the shown subset whose
 * positions RecyclerView and LikeToggleListener index. The filter string is shared with the
 * holders, which use it to highlight the matching part of each name. Each bind fills the row by
 * the object's class, wires a MarkerClickListener for that object, and reattaches the shared like
 * listener only after the checked state has been set.
 */
package com.dranovio.gofindp.adapters;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;
import com.dranovio.gofindp.pojo.Gym;
import com.dranovio.gofindp.pojo.Markeable;
import com.dranovio.gofindp.pojo.Pokemon;
import com.dranovio.gofindp.pojo.PokemonType;
import com.dranovio.gofindp.pojo.Pokestop;
import com.dranovio.gofindp.pojo.WildPokemon;
import com.dranovio.gofindp.util.AppUtils;
import com.dranovio.gofindp.util.DialogUtils;
import com.dranovio.gofindp.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapObjectAdapter extends RecyclerView.Adapter<MapObjectAdapter.MapObjectViewHolder> {
    /**
     * Source of string resources and the Glide context for every row.
     */
    final AppCompatActivity activity;
    /**
     * Shown rows in display order; index i here is adapter position i.
     */
    final List<Markeable> visibleObjects;
    /**
     * One listener shared by all rows; it recovers its row from the tag that bind puts on the
     * button.
     */
    final CompoundButton.OnCheckedChangeListener likeListener = new LikeToggleListener(this);
    /**
     * Every object ever added, in insertion order, kept so that a narrower filter can later be
     * widened again.
     */
    private final List<Markeable> allObjects;
    /**
     * Current query; null or empty means unfiltered. Both filterByName and the holders'
     * highlighting read it.
     */
    String filter;

    public MapObjectAdapter(AppCompatActivity activity) {
        this.visibleObjects = new ArrayList<>();
        this.allObjects = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public MapObjectViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.object_item, parent, false);
        return new MapObjectViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(MapObjectViewHolder holder, int i) {
        final Markeable object = visibleObjects.get(i);
        holder.bind(object);
    }

    @Override
    public int getItemCount() {
        return visibleObjects.size();
    }

    /**
     * Empties only the shown rows; allObjects keeps its contents, so the next filterByName call
     * brings them back.
     */
    public void clear() {
        visibleObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * The object goes into both lists and only the new last row is announced. It is shown at once
     * even when a filter is active and its name does not match, until filterByName runs again.
     */
    public void addObject(Markeable object) {
        visibleObjects.add(object);
        allObjects.add(object);
        notifyItemInserted(visibleObjects.size() - 1);
    }

    /**
     * Rebuilds visibleObjects from allObjects in insertion order, keeping names that contain the
     * query in any case. For example, the query "GYM" keeps "Stone Gym" and drops "Old Mill". A
     * null or empty query restores everything. The full redraw makes every row rebind, so
     * highlights follow the new query.
     */
    public void filterByName(String querry) {
        this.filter = querry;
        visibleObjects.clear();

        if (!TextUtils.isEmpty(filter)) {
            for (Markeable object : allObjects) {
                String name = object.getName();
                if (name.toLowerCase().contains(filter.toLowerCase())) {
                    visibleObjects.add(object);
                }
            }
        } else {
            visibleObjects.addAll(allObjects);
        }
        notifyDataSetChanged();
    }

    /**
     * Being static, it reaches adapter state only through its adapter field. ButterKnife fills the
     * annotated views in the constructor, and bind then runs again each time the row is recycled.
     */
    protected static class MapObjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_pokemon_name)
        PokemonTextView ptvPokemonName;
        @BindView(R.id.ptv_distance)
        PokemonTextView ptvDistance;
        @BindView(R.id.ptv_pokemon_id)
        PokemonTextView ptvPokemonId;
        @BindView(R.id.iv_object_icon)
        ImageView objectIcon;
        @BindView(R.id.riv_info)
        RoundedImageView rivInfo;
        @BindView(R.id.ll_type_container)
        LinearLayout llTypeContainer;
        @BindView(R.id.ptv_object_likes)
        PokemonTextView ptvObjectLikes;
        @BindView(R.id.like_button)
        ToggleButton likeButton;
        final View rootView;
        final MapObjectAdapter adapter;

        public MapObjectViewHolder(MapObjectAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            this.rootView = view;
        }

        public void bind(Markeable object) {
            // Detach first: the setChecked calls in the bind helpers would otherwise fire the like
            // listener for a recycled row.
            likeButton.setOnCheckedChangeListener(null);
            bindTypes(object);
            rootView.setOnClickListener(new MarkerClickListener(this, object));
            // Lets the shared listener get from the button back to this holder and its current
            // adapter position.
            likeButton.setTag(this);
            likeButton.setOnCheckedChangeListener(adapter.likeListener);
        }

        /**
         * Recycled rows keep old type views, so the container is emptied before binding. Only wild
         * Pokemon add type views. An object of none of the three classes leaves the other views as
         * they were last bound.
         */
        private void bindTypes(Markeable object) {
            llTypeContainer.removeAllViews();
            if (object instanceof WildPokemon) {
                bindWildPokemon((WildPokemon) object);
            } else if (object instanceof Pokestop) {
                bindPokestop((Pokestop) object);
            } else if (object instanceof Gym) {
                bindGym((Gym) object);
            }
        }

        /**
         * Gyms and stops pass a null icon, which hides the icon view; wild Pokemon pass the
         * pokeball drawable.
         */
        private void bindCommon(String name, Double distance, int id, Integer icon) {
            if (icon != null) {
                objectIcon.setVisibility(View.VISIBLE);
                objectIcon.setImageResource(icon);
            } else {
                objectIcon.setVisibility(View.GONE);
            }

            ptvPokemonName.setText(name, TextView.BufferType.SPANNABLE);
            // Highlights the part of the name that matches the filter.
            if (!TextUtils.isEmpty(adapter.filter)) {
                // The cast holds because the text was just set with the SPANNABLE buffer type.
                Spannable objectName = (Spannable) ptvPokemonName.getText();
                // Only the first case-insensitive match is colored. For "Stone Gym" with filter
                // "gym", index is 6 and lastIndex is 9, so characters 6 to 8 get the span.
                int index = objectName.toString().toLowerCase().indexOf(adapter.filter.toLowerCase());
                if (index >= 0) {
                    int lastIndex = index + adapter.filter.length();
                    objectName.setSpan(new ForegroundColorSpan(0xFFFFC107), index, lastIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            ptvDistance.setText(AppUtils.formatDistance(distance));
            // Fills the pokemon_id string resource with the id, formatted in the default locale.
            ptvPokemonId.setText(String.format(Locale.getDefault(), adapter.activity
                    .getString(R.string.pokemon_id), id));
        }

        private void bindGym(Gym gym) {
            bindCommon(gym.getName(), gym.getDistance(), gym.getId(), null);
            rivInfo.setImageResource(R.drawable.gym_color);
            ptvObjectLikes.setText(String.format("%d", gym.getLikes()));
            likeButton.setChecked(gym.getCurrent_user_vote());
        }

        private void bindPokestop(Pokestop stop) {
            bindCommon(stop.getName(), stop.getDistance(), stop.getId(), null);
            rivInfo.setImageResource(R.drawable.pokeball_color_blue);
            ptvObjectLikes.setText(String.format("%d", stop.getLikes()));
            likeButton.setChecked(stop.getCurrent_user_vote());
        }

        private void bindWildPokemon(WildPokemon wildPokemon) {
            Pokemon pokemon = wildPokemon.getPokemon();
            // A weight of 1.0 on every type view splits the container's width evenly among them,
            // with 1-pixel margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMargins(1, 1, 1, 1);
            ptvObjectLikes.setText(String.format("%d", wildPokemon.getLikes()));
            likeButton.setChecked(wildPokemon.getCurrent_user_vote());

            // Loads the drawable named "info_" followed by the Pokemon id; for example, id 7 looks
            // up "info_7".
            Glide.with(adapter.activity)
                    .load(ResourceHelper.getDrawableId(adapter.activity, "info_" + String.valueOf
                            (pokemon.getId())))
                    .asBitmap()
                    .into(rivInfo);

            bindCommon(pokemon.getName(), wildPokemon.getDistance(), pokemon.getId(), R.drawable.pokeball_color);
            // One type view is appended per type, in list order, all sharing the same layout
            // params.
            for (PokemonType type : wildPokemon.getPokemon().getPokemon_types()) {
                String typeName = type.getType().getName();
                PokemonTextView ptvType = DialogUtils.createPokemonTypeView(typeName, adapter
                        .activity, typeName, 5);

                llTypeContainer.addView(ptvType, params);
            }
        }
    }
}
