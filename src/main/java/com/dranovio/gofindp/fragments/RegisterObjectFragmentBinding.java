/*
 * Binds RegisterObjectFragment to its layout: the constructor fills five view fields and attaches
 * debounced listeners to the save and pick-image views, which forward to save() and onClick().
 * unbind clears the fields, removes both listeners and nulls target, so it can run only once.
 */
package com.dranovio.gofindp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.dranovio.gofindp.R;
import com.dranovio.gofindp.components.PokemonTextView;

public class RegisterObjectFragmentBinding<T extends RegisterObjectFragment> implements Unbinder {
  protected T target;

  /**
   * Read by unbind to detach the listener; btn_save also reaches the fragment as btnSave.
   */
  private View btnSaveView;

  private View fabPickImageView;

  public RegisterObjectFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivPokemonImage = finder.findRequiredViewAsType(source, R.id.iv_pokemon_image, "field 'ivPokemonImage'", ImageView.class);
    target.objectId = finder.findRequiredViewAsType(source, R.id.object_id, "field 'objectId'", PokemonTextView.class);
    target.objectName = finder.findRequiredViewAsType(source, R.id.object_name, "field 'objectName'", PokemonTextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
    // btn_save is both a field and a click target, so it is found once as a plain View, cast for
    // btnSave, and that same View gets the listener.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    // castView throws if the view is not a Button.
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new SaveButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fab_pick_image, "method 'onClick'");
    fabPickImageView = view;
    view.setOnClickListener(new PickImageClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPokemonImage = null;
    target.objectId = null;
    target.objectName = null;
    target.icon = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    fabPickImageView.setOnClickListener(null);
    fabPickImageView = null;

    this.target = null;
  }
}
