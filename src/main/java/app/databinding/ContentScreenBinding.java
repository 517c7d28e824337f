package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for a content screen with a FrameLayout root.
 */
public final class ContentScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  /**
   * The scroll view, error state and progress bindings are accepted but not kept, so they cannot
   * be reached from this object.
   */
  public ContentScreenBinding(FrameLayout rootView, AppBarBinding appBar,
      MaterialButton actionButton, NestedScrollView scrollViewContent,
      ErrorStateBinding errorState, RecyclerView recyclerView,
      ProgressBinding viewProgressRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
