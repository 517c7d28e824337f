package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for a list screen with a ConstraintLayout root.
 */
public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order; callers must pass title, subtitle,
   * button, then recycler.
   */
  public ListScreenBinding(ConstraintLayout rootView, TextView titleText,
      TextView subtitleText, MaterialButton actionButton,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same object as getRoot(), typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
