/*
 * Groups a constraint layout root with its app bar binding and a RecyclerView, all supplied by the
 * caller and exposed as fields. getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final RecyclerView recyclerView;

  public RecyclerContentBinding(ConstraintLayout rootView, AppBarBinding appBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
