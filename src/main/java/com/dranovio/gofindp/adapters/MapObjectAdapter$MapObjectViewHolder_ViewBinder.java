package com.dranovio.gofindp.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife finds this binder by the holder's binary class name plus "_ViewBinder".
public final class MapObjectAdapter$MapObjectViewHolder_ViewBinder implements ViewBinder<MapObjectAdapter.MapObjectViewHolder> {
        /**
         * Each call builds a new unbinder that looks up all eight views on source at once.
         */
        @Override
        public Unbinder bind(Finder finder, MapObjectAdapter.MapObjectViewHolder target, Object source) {
            return new MapObjectViewHolderUnbinder<>(target, finder, source);
        }
    }
