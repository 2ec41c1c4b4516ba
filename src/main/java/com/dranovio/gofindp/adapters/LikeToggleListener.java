/*
 * Handles the like toggle on a MapObjectAdapter row. When the button is checked, it finds the row
 * through the holder stored in the button's tag and calls incrementLikes on that visible object.
 * It then queues a background ServiceCallJob with the object's id and type, and asks the adapter
 * to redraw that row.
 */
package com.dranovio.gofindp.adapters;

import android.widget.CompoundButton;

import com.dranovio.gofindp.app.GoFindApp;
import com.dranovio.gofindp.jobs.ServiceCallJob;
import com.dranovio.gofindp.pojo.Markeable;

class LikeToggleListener implements CompoundButton.OnCheckedChangeListener {
        final  MapObjectAdapter adapter;

        LikeToggleListener(MapObjectAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                MapObjectAdapter.MapObjectViewHolder holder =
                        (MapObjectAdapter.MapObjectViewHolder) button.getTag();
                // The position is read when the toggle fires rather than when the row was bound,
                // because recycling and filtering move objects between rows.
                int position = holder.getAdapterPosition();
                Markeable pokemon = adapter.visibleObjects.get(position);
                pokemon.incrementLikes();
                GoFindApp.getRequestQueue().addJobInBackground(new ServiceCallJob(pokemon.getId(), pokemon
                        .getType()));
                adapter.notifyItemChanged(position);
            } else {
                // a like cannot be withdrawn, so the button goes back to checked
                button.setChecked(true);
            }
        }
    }
