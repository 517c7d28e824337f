/*
 * Inflates a header layout and binds its title text beneath a constraint layout root. inflate
 * always calls bind, which looks up the one title view by id. If that view is absent, bind throws
 * a NullPointerException naming R.id.titleText.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public TitleBinding(ConstraintLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand when attachToParent is true, so parent must
   * be non-null in that case.
   */
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_common_situations_and_recent_searches_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup comes before the cast, so a missing title is reported first. If the title is found
   * but the root is not a ConstraintLayout, ClassCastException is thrown.
   */
  public static TitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleBinding((ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
