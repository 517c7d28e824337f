/*
 * Exposes a LinearLayout root through rootView and getRoot. The caller supplies it at
 * construction, along with the title, subtitle and icon views of that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearContentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LinearContentBinding(LinearLayout rootView, TextView titleText,
      TextView subtitleText, ImageView iconImage,
      TextView secondaryTitle, TextView secondarySubtitle) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
