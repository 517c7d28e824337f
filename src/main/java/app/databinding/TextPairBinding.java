/*
 * Inflates the text_pair layout, whose root is a single TextView, and binds it with rootView and
 * rootText both pointing at that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garmelia.android.rulesofgolf.common.R;

public final class TextPairBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView rootText;

  public TextPairBinding(TextView rootView, TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  /**
   * Returns rootView, which bind makes the same TextView as rootText.
   */
  public TextView getRootText() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextPairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException for a root that is not a
   * TextView. No child lookup is needed.
   */
  public static TextPairBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView rootText = (TextView) rootView;
    return new TextPairBinding((TextView) rootView, rootText);
  }
}
