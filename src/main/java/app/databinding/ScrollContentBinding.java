/*
 * Exposes a ScrollView root through rootView and getRoot. The caller passes it in together with
 * the title and description text views of the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  public final ScrollView rootView;

  public ScrollContentBinding(ScrollView rootView, TextView ftrGuideLineTitle,
      TextView ftrGuideLineDescription, TextView atrGuideLineTitle,
      TextView atrGuideLineDescription) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
