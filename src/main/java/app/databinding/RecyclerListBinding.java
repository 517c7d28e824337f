package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a vertical root with a header text above a RecyclerView. It has no inflate or bind here,
 * so callers must supply all three views themselves.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
