/*
 * When a MapObjectAdapter row is tapped, posts a MarkerSelectedEvent for that row's object on the
 * default EventBus. The holder is stored, but onClick uses only the object.
 */
package com.dranovio.gofindp.adapters;

import android.view.View;

import com.dranovio.gofindp.events.MarkerSelectedEvent;
import com.dranovio.gofindp.pojo.Markeable;

import org.greenrobot.eventbus.EventBus;

class MarkerClickListener implements View.OnClickListener {
        final MapObjectAdapter.MapObjectViewHolder holder;
        final Markeable markeable;

        MarkerClickListener(MapObjectAdapter.MapObjectViewHolder holder, Markeable markeable) {
            this.holder = holder;
            this.markeable = markeable;
        }

        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new MarkerSelectedEvent(markeable));
        }
    }
