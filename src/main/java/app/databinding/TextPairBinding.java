package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a single TextView.
 */
public final class TextPairBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView rootText;

  public TextPairBinding(TextView rootView, TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  /**
   * Returns rootView, not the rootText field; the two match only if the caller passes the same
   * view.
   */
  public TextView getRootText() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
