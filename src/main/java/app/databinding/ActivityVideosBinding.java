/*
 * Gives the video sections screen typed fields for six required child views. Three of them, the
 * app bar, the empty view and the error layout, are included layouts wrapped in their own
 * bindings. Both inflate overloads end in bind, which resolves the ids in field order and stops at
 * the first one missing. No field is ever null, because a binding is built only after all six are
 * found. Nothing here changes visibility: callers switch the empty and error states through these
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.garmelia.android.rulesofgolf.common.presentation.widget.FloatingSearchView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the video sections screen (activity_videos): app bar, search field, filter
 * button, sections list, empty and error states.
 */
public final class ActivityVideosBinding implements ViewBinding {
  /**
   * The root is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * The empty state is bound as a SearchItemBinding, so its inner views are reached through that
   * binding instead of fields declared here.
   */
  @NonNull
  public final SearchItemBinding emptyView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final MaterialButton filterBtn;

  @NonNull
  public final FloatingSearchView searchView;

  @NonNull
  public final RecyclerView videoSectionsRv;

  /**
   * The constructor is private: instances come only from bind, which guarantees every argument was
   * found.
   */
  private ActivityVideosBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull SearchItemBinding emptyView, @NonNull LayoutErrorBinding errorLayout,
      @NonNull MaterialButton filterBtn, @NonNull FloatingSearchView searchView,
      @NonNull RecyclerView videoSectionsRv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.errorLayout = errorLayout;
    this.filterBtn = filterBtn;
    this.searchView = searchView;
    this.videoSectionsRv = videoSectionsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's own root; the parent,
    // when given, only lends layout params, and attachment happens just below.
    View root = inflater.inflate(R.layout.activity_videos, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideosBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress; for example, if filterBtn is absent, the break
    // leaves id at R.id.filterBtn and the message names it, although the three included layouts
    // were already bound.
    int id; missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Each included layout is bound right after it is found, before the next lookup starts.
      SearchItemBinding binding_emptyView = SearchItemBinding.bind(emptyView);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.filterBtn;
      MaterialButton filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The generic lookup is cast to FloatingSearchView on assignment, so a different view type
      // under this id throws ClassCastException instead of breaking out.
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.videoSectionsRv;
      RecyclerView videoSectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionsRv == null) {
        break missingId;
      }

      // Every local is non-null here, which backs the @NonNull fields; the root must be a
      // LinearLayout or the cast throws.
      return new ActivityVideosBinding((LinearLayout) rootView, binding_appBarLayout,
          binding_emptyView, binding_errorLayout, filterBtn, searchView, videoSectionsRv);
    }
    // The int id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
