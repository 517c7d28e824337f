/*
 * Holds a constraint layout root and the app bar binding for a detail screen. Both are passed in
 * by the caller and exposed as fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public DetailContentBinding(ConstraintLayout rootView, AppBarBinding appBar,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
