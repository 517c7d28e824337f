/*
 * Inflates fast_scroll_screen and exposes its header image, indexed fast-scroll list, toolbar and
 * empty-state text. Both inflate overloads end in bind, which checks ten ids in order. The error
 * and loading include roots are passed to ErrorStateBinding.bind and ProgressBinding.bind, and the
 * textState TextView is wrapped in a TextBinding. A missing id ends the sequence, and the
 * NullPointerException names that id's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

import com.google.android.material.appbar.MaterialToolbar;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class FastScrollScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final IndexFastScrollRecyclerView fastScrollRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView emptyTextView;

  public FastScrollScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImageView, @NonNull LinearLayout containerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ErrorStateBinding errorState,
      @NonNull ProgressBinding progress, @NonNull TextBinding textState,
      @NonNull IndexFastScrollRecyclerView fastScrollRecyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.headerImageView = headerImageView;
    this.fastScrollRecyclerView = fastScrollRecyclerView;
    this.toolbar = toolbar;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the screen is inflated detached, and its root's layout attributes get no
    // container-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the screen's own root, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fast_scroll_screen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds fast_scroll_screen: the fragment container is the details pane (detailsContaner), the
   * error and progress states are the loadingLayout and errorLayout includes.
   */
  @NonNull
  public static FastScrollScreenBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the message names the first missing view. For example,
    // if containerLayout is absent the message names it, and neither include binding is created.
    int id; missingId: {
      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.detailsContaner;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // This runs only after errorLayout is found; any exception from ErrorStateBinding.bind
      // propagates straight out of this method and skips the missing-id message below.
      ErrorStateBinding errorState = ErrorStateBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Likewise, ProgressBinding.bind is handed the loadingLayout include root only once it is
      // known to exist.
      ProgressBinding progress = ProgressBinding.bind(loadingLayout);

      id = R.id.textState;
      TextView textStateView = ViewBindings.findChildViewById(rootView, id);
      if (textStateView == null) {
        break missingId;
      }
      // The found TextView is passed as both constructor arguments of TextBinding.
      TextBinding textState = new TextBinding(textStateView, textStateView);

      id = R.id.fastScrollRecyclerView;
      IndexFastScrollRecyclerView fastScrollRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (fastScrollRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten views are found; any other root
      // type throws here.
      return new FastScrollScreenBinding((ConstraintLayout) rootView, headerImageView,
          containerLayout, fragmentContainer, errorState, progress, textState,
          fastScrollRecyclerView, toolbar, contentLayout, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
