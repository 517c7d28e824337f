package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * Screen binding for a fast-scroll list. The constructor also accepts container, fragment, error,
 * progress and text-state views, but keeps only the header, list, toolbar and empty text.
 */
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

  /**
   * Every parameter is marked non-null, even those that are dropped, so callers must still supply
   * them.
   */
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
}
