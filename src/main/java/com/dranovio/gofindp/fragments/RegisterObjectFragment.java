/*
 * Saves a new map object with a picture. The object arrives once as a sticky
 * MarkerRegisteredEvent, whose icon and name fill the header. The pick button opens the gallery,
 * and Glide loads the chosen image, resized to 800 × 480, into RegisterObjectImageTarget. Save
 * requires encodedImage to be non-empty; it then attaches the image as a JPEG data URI, sends the
 * object to WorldService.mark, posts a sticky MapMoveEvent for MainFragment and closes the
 * activity.
 */
package com.dranovio.gofindp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;
import com.dranovio.gofindp.events.MapMoveEvent;
import com.dranovio.gofindp.events.MarkerRegisteredEvent;
import com.dranovio.gofindp.pojo.Markeable;
import com.dranovio.gofindp.services.WorldService;
import com.dranovio.gofindp.util.AppPreferences;
import com.dranovio.gofindp.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterObjectFragment extends Fragment {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.icon)
    RoundedImageView icon;
    @BindView(R.id.object_id)
    PokemonTextView objectId;
    @BindView(R.id.object_name)
    PokemonTextView objectName;

    @BindView(R.id.iv_pokemon_image)
    ImageView ivPokemonImage;
    /**
     * Base64 image text; save proceeds only when it is non-empty and prefixes it with
     * "data:image/jpg;base64,".
     */
    String encodedImage = "";
    private AppPreferences preferences;
    private final SimpleTarget imageTarget = new RegisterObjectImageTarget(this);
    /**
     * Null until markeableSelectedEvent delivers the object that save sends.
     */
    private Markeable markeable;

    public RegisterObjectFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept when the activity is recreated: the object came once, in a sticky event.
        setRetainInstance(true);
        preferences = new AppPreferences(getActivity());

        if (getArguments() != null) {
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_object, container, false);
        ButterKnife.bind(this, rootView);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pokemon-gb.ttf");

        btnSave.setTypeface(typeFace);

        return rootView;
    }

    @OnClick(R.id.fab_pick_image)
    void onClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 100 is the case onActivityResult handles.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.btn_save)
    void save() {
        if (!TextUtils.isEmpty(encodedImage)) {
            markeable.setImage("data:image/jpg;base64," + encodedImage);
            WorldService.mark(markeable);
            // MainFragment's registerMarkeableStarted consumes this sticky event when it next
            // registers and sets its progress FAB spinning.
            EventBus.getDefault().postSticky(new MapMoveEvent());
            getActivity().finish();
        } else {
            DialogUtils.showToast(getContext(), getString(R.string.empty_image));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 100:
                if (resultCode == Activity.RESULT_OK) {

                    Uri uri = data.getData();
                    // Exceptions thrown while starting the load are printed and ignored, leaving
                    // encodedImage as it was.
                    try {
                        Glide.with(getContext())
                                .load(uri)
                                .asBitmap()
                                .override(800, 480)
                                .into(imageTarget);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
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


    @Subscribe(sticky = true)
    public void markeableSelectedEvent(MarkerRegisteredEvent markerRegisteredEvent) {
        // Removing the sticky event keeps a later register, after onStop and onStart, from
        // applying it again.
        EventBus.getDefault().removeStickyEvent(markerRegisteredEvent);
        this.markeable = markerRegisteredEvent.getMarkeable();
        icon.setImageResource(markeable.getDrawable());
        objectName.setText(markeable.getName());
    }
}
