/*
 * Gives the definition screen typed fields for its coordinator layout, collapsing header, toolbar,
 * list and two buttons, with both inflate overloads ending in bind. bind walks the ids in field
 * order. The nine required ones each set id first and break out on a miss. The four optional
 * buttons are read straight by their ids and never touch id, so a missing optional view can never
 * be reported as the cause of a failure. The backBtn/closeBtn pair and the
 * backBtnToolbar/closeBtnToolbar pair are looked up separately, so any subset of the four may be
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_definition_info: the collapsing header (label, term), the toolbar, the
 * definition's list and its two buttons. The back and close buttons are optional and null when a
 * layout leaves them out.
 */
public final class FragmentDefinitionInfoBinding implements ViewBinding {
  /**
   * The root is public and final, so it can be read directly; getRoot returns the same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The field is typed as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View collapsableLayoutBackground;

  /**
   * This field is null when the layout has no backBtn, so callers must check it before setting
   * listeners or visibility.
   */
  @Nullable
  public final ImageView backBtn;

  @Nullable
  public final ImageView closeBtn;

  @NonNull
  public final TextView definitionLabelTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The toolbar's optional buttons are independent of the header's; backBtn may be found while
   * backBtnToolbar is null, or the other way round.
   */
  @Nullable
  public final ImageView backBtnToolbar;

  @Nullable
  public final ImageView closeBtnToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton definitionClarificationsBtn;

  @NonNull
  public final MaterialButton definitionBtn;

  public FragmentDefinitionInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View collapsableLayoutBackground, @Nullable ImageView backBtn,
      @Nullable ImageView closeBtn, @NonNull TextView definitionLabelTextView,
      @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar,
      @Nullable ImageView backBtnToolbar, @Nullable ImageView closeBtnToolbar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton definitionClarificationsBtn,
      @NonNull MaterialButton definitionBtn) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsableLayoutBackground = collapsableLayoutBackground;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.definitionLabelTextView = definitionLabelTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.backBtnToolbar = backBtnToolbar;
    this.closeBtnToolbar = closeBtnToolbar;
    this.recyclerView = recyclerView;
    this.definitionClarificationsBtn = definitionClarificationsBtn;
    this.definitionBtn = definitionBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefinitionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefinitionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's own root; the parent,
    // when given, only lends layout params, and attachment follows below.
    View root = inflater.inflate(R.layout.fragment_definition_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefinitionInfoBinding bind(@NonNull View rootView) {
    // id always names the required lookup in progress, which is what lets the shared throw at the
    // end name the missing view.
    int id; missingId: {
      id = R.id.appBarLayout;
      // The app bar is found directly as a Material AppBarLayout, not bound as an included layout,
      // and the assignment casts it to that type.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsableLayoutBackground;
      View collapsableLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (collapsableLayoutBackground == null) {
        break missingId;
      }

      // Optional views: a missing one is null, not an error.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.backBtn);

      // During this optional lookup id still holds R.id.collapsableLayoutBackground, which is
      // harmless: no break can happen before id is set again.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.closeBtn);

      // id is reassigned here, so a failure from this point on names the right view.
      id = R.id.definitionLabelTextView;
      TextView definitionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionLabelTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This optional lookup leaves id at R.id.toolbar, which was already found, so a later miss
      // still reports its own id.
      ImageView backBtnToolbar = ViewBindings.findChildViewById(rootView, R.id.backBtnToolbar);

      ImageView closeBtnToolbar = ViewBindings.findChildViewById(rootView, R.id.closeBtnToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.definitionClarificationsBtn;
      MaterialButton definitionClarificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (definitionClarificationsBtn == null) {
        break missingId;
      }

      id = R.id.definitionBtn;
      MaterialButton definitionBtn = ViewBindings.findChildViewById(rootView, id);
      if (definitionBtn == null) {
        break missingId;
      }

      // Optional buttons pass through as null where absent, while required views are non-null by
      // this point; the root must be a CoordinatorLayout or the cast throws.
      return new FragmentDefinitionInfoBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, collapsableLayoutBackground, backBtn, closeBtn,
          definitionLabelTextView, titleTextView, toolbar, backBtnToolbar, closeBtnToolbar,
          recyclerView, definitionClarificationsBtn, definitionBtn);
    }
    // getResourceName turns the int id left by the break into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
