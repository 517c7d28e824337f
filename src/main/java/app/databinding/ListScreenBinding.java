/*
 * Inflates the list_screen layout and binds a title, a subtitle, an action button and a
 * RecyclerView beneath a constraint layout root. inflate always hands the new root to bind, which
 * finds the four children in that order. bind stops at the first one missing with a
 * NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garmelia.android.rulesofgolf.common.R;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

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
   * Same view as getRoot, typed as ConstraintLayout.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added by hand if attachToParent is true, in which case
   * parent must be non-null. bind runs either way.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with the title and subtitle present and the button absent, the block is left
   * while id is R.id.actionButton, and the list is never looked up.
   */
  public static ListScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four lookups succeed.
      return new ListScreenBinding((ConstraintLayout) rootView, titleText, subtitleText, actionButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
