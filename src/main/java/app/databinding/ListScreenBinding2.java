/*
 * Holds a list screen's ConstraintLayout root, header image, fast-scroll recycler view, toolbar
 * and empty-state text. Its constructor also receives container layouts and ErrorStateBinding and
 * ProgressBinding instances. With no inflate or bind, instances come only from that constructor,
 * using views the caller has already found.
 */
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

public final class ListScreenBinding2 implements ViewBinding {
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
   * The parameters match those of FastScrollScreenBinding's constructor, except that there is no
   * TextBinding parameter.
   */
  public ListScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImageView, @NonNull LinearLayout containerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ErrorStateBinding errorState,
      @NonNull ProgressBinding progress,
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
