/*
 * Inflates a layout whose root is a single TextView and wraps it, setting rootView and rootText to
 * that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garmelia.android.rulesofgolf.common.R;

public final class ItemTextViewDescriptionRuleBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView rootText;

  public ItemTextViewDescriptionRuleBinding(TextView rootView, TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  /**
   * Returns rootView, which is the same TextView as rootText when the binding comes from inflate.
   */
  public TextView getRootText() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * No id lookup is needed because the root itself is the text view. A root of another type throws
   * ClassCastException at the cast.
   */
  public static ItemTextViewDescriptionRuleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_view_description_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    TextView rootView = (TextView) root;
    return new ItemTextViewDescriptionRuleBinding(rootView, rootView);
  }
}
