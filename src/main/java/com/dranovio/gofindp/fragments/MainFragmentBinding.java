/*
 * Connects MainFragment to its layout. The constructor stores eight looked-up views in the
 * fragment's fields and gives ten clickable views debounced listeners that forward to fragment
 * methods. Those ten views are kept in this binding's private fields, which only unbind reads.
 * unbind clears all of it and nulls target, so each binding can be unbound once.
 */
package com.dranovio.gofindp.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.clans.fab.FloatingActionButton;
import com.dranovio.gofindp.R;

public class MainFragmentBinding<T extends MainFragment> implements Unbinder {
  /**
   * The fragment whose fields this binding fills; null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This and the view fields below are read only by unbind, to remove the listeners; the fragment
   * gets no field for these views.
   */
  private View fabGymView;

  private View fabPokemonView;

  private View fabPokestopView;

  private View fabReloadView;

  private View fabBackView;

  private View fabReportView;

  private View llOthersView;

  private View llInexistentObjectView;

  private View llBadPictureView;

  private View btnSendView;

  public MainFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view in turn; each is saved in its own field before the next
    // lookup overwrites this local.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or it is not the given
    // class; the quoted text names the field in that error.
    target.rlMapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'rlMapContainer'", RelativeLayout.class);
    target.rlMarkeableContainer = finder.findRequiredViewAsType(source, R.id.rl_image_container, "field 'rlMarkeableContainer'", RelativeLayout.class);
    target.ivPokemonImage = finder.findRequiredViewAsType(source, R.id.iv_pokemon_image, "field 'ivPokemonImage'", ImageView.class);
    target.rlReport = finder.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.cvReportOptions = finder.findRequiredViewAsType(source, R.id.cv_report_options, "field 'cvReportOptions'", CardView.class);
    target.cvReportComment = finder.findRequiredViewAsType(source, R.id.cv_report_comment, "field 'cvReportComment'", CardView.class);
    target.edtComment = finder.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.fabLoading = finder.findRequiredViewAsType(source, R.id.fab_loading, "field 'fabLoading'", FloatingActionButton.class);
    // fab_gym, fab_pokemon, fab_pokestop and fab_reload all lead to addObjectClick; their
    // listeners keep the finder to cast the clicked View to FloatingActionButton.
    view = finder.findRequiredView(source, R.id.fab_gym, "method 'addObjectClick'");
    fabGymView = view;
    view.setOnClickListener(new GymButtonClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.fab_pokemon, "method 'addObjectClick'");
    fabPokemonView = view;
    view.setOnClickListener(new PokemonButtonClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.fab_pokestop, "method 'addObjectClick'");
    fabPokestopView = view;
    view.setOnClickListener(new PokestopButtonClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.fab_reload, "method 'addObjectClick'");
    fabReloadView = view;
    view.setOnClickListener(new ReloadButtonClickListener(this, target, finder));
    // fab_back and fab_report both reach pokemonViewClick with the View as is, so these listeners
    // need no finder.
    view = finder.findRequiredView(source, R.id.fab_back, "method 'pokemonViewClick'");
    fabBackView = view;
    view.setOnClickListener(new BackButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fab_report, "method 'pokemonViewClick'");
    fabReportView = view;
    view.setOnClickListener(new ReportButtonClickListener(this, target));
    // The last four views, ll_others, ll_inexistent_object, ll_bad_picture and btn_send, all reach
    // the fragment's onClick(View).
    view = finder.findRequiredView(source, R.id.ll_others, "method 'onClick'");
    llOthersView = view;
    view.setOnClickListener(new OthersClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_inexistent_object, "method 'onClick'");
    llInexistentObjectView = view;
    view.setOnClickListener(new InexistentObjectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_bad_picture, "method 'onClick'");
    llBadPictureView = view;
    view.setOnClickListener(new BadPictureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new SendButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, since the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the fragment keeps no view of this layout after
    // unbind.
    target.rlMapContainer = null;
    target.rlMarkeableContainer = null;
    target.ivPokemonImage = null;
    target.rlReport = null;
    target.cvReportOptions = null;
    target.cvReportComment = null;
    target.edtComment = null;
    target.fabLoading = null;

    // Each listener references this binding and the fragment; removing it from the view breaks
    // that link before the view field is cleared.
    fabGymView.setOnClickListener(null);
    fabGymView = null;
    fabPokemonView.setOnClickListener(null);
    fabPokemonView = null;
    fabPokestopView.setOnClickListener(null);
    fabPokestopView = null;
    fabReloadView.setOnClickListener(null);
    fabReloadView = null;
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabReportView.setOnClickListener(null);
    fabReportView = null;
    llOthersView.setOnClickListener(null);
    llOthersView = null;
    llInexistentObjectView.setOnClickListener(null);
    llInexistentObjectView = null;
    llBadPictureView.setOnClickListener(null);
    llBadPictureView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
