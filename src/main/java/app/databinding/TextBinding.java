/*
 * Wraps a TextView that is itself the layout root and returns it from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
  public final TextView rootView;

  public TextBinding(TextView rootView, TextView rootText) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
