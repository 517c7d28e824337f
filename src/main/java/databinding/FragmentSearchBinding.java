/*
 * Gives typed, non-null access to the views of the fragment_search layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order, wraps the three included layouts (app bar, offline banner, empty view) in their own
 * bindings, and stops at the first id it cannot find. A missing view ends in a
 * NullPointerException naming that id. Otherwise the private constructor stores all ten
 * references, so an instance only exists with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.AppBarBinding;
import app.databinding.SearchItemBinding;

import com.garmelia.android.rulesofgolf.common.R;
import com.garmelia.android.rulesofgolf.common.presentation.widget.FloatingSearchView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_search, the Search tab: app bar, search field, offline banner, the
 * results count with the keyword and filter button, the list and its empty state.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final MaterialButton filterBtn;

  @NonNull
  public final LinearLayout filteringLayout;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final LayoutOfflineBannerBinding offlineBanner;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final RecyclerView resultsRecycler;

  @NonNull
  public final SearchItemBinding searchEmptyView;

  @NonNull
  public final FloatingSearchView searchView;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull MaterialButton filterBtn,
      @NonNull LinearLayout filteringLayout, @NonNull TextView keywordText,
      @NonNull LayoutOfflineBannerBinding offlineBanner, @NonNull TextView resultsCount,
      @NonNull RecyclerView resultsRecycler, @NonNull SearchItemBinding searchEmptyView,
      @NonNull FloatingSearchView searchView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.filterBtn = filterBtn;
    this.filteringLayout = filteringLayout;
    this.keywordText = keywordText;
    this.offlineBanner = offlineBanner;
    this.resultsCount = resultsCount;
    this.resultsRecycler = resultsRecycler;
    this.searchEmptyView = searchEmptyView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent while still taking layout params from the parent. addView then attaches that
    // root, so bind always receives it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed, which the code after the block turns into the error message.
    int id; missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The view found under this id is the root of an included layout. AppBarBinding.bind
      // resolves its children here, before the remaining lookups run.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.filterBtn;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException rather than taking the missing-id path.
      MaterialButton filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filteringLayout;
      LinearLayout filteringLayout = ViewBindings.findChildViewById(rootView, id);
      if (filteringLayout == null) {
        break missingId;
      }

      id = R.id.keywordText;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      LayoutOfflineBannerBinding binding_offlineBanner = LayoutOfflineBannerBinding.bind(offlineBanner);

      id = R.id.resultsCount;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = R.id.resultsRecycler;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = R.id.searchEmptyView;
      View searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }
      SearchItemBinding binding_searchEmptyView = SearchItemBinding.bind(searchEmptyView);

      id = R.id.searchView;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_appBarLayout, filterBtn,
          filteringLayout, keywordText, binding_offlineBanner, resultsCount, resultsRecycler,
          binding_searchEmptyView, searchView);
    }
    // getResourceName yields the full name in package:type/entry form, so a null keywordText
    // lookup gives a message ending in id/keywordText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
