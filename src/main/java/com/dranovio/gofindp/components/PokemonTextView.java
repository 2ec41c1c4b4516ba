/*
 * TextView that sets the fonts/pokemon-gb.ttf asset as its typeface in every constructor, so the
 * font applies whether the view is built in code or inflated from XML.
 */
package com.dranovio.gofindp.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PokemonTextView extends TextView {

    public PokemonTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public PokemonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public PokemonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    /**
     * The four-argument TextView constructor exists only from API 21.
     */
    @TargetApi(21)
    public PokemonTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyTypeface(context);
    }

    private void applyTypeface(final Context context) {
        // Each instance loads its own Typeface from assets, and createFromAsset throws during
        // construction if the asset is absent.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/pokemon-gb.ttf");
        setTypeface(tf);
    }
}
