/*
 * Inflates the layout_container layout and checks that a fragment container view and a card exist
 * beneath its constraint layout root. bind looks up the fragment container first and the card
 * second. Because inflate always calls bind, a missing view throws right after inflation.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LayoutContainerBinding(ConstraintLayout rootView,
      ConstraintLayout layoutContainer, FragmentContainerView fragmentContainer,
      CardView card) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are missing, only the fragment container id is reported, because it is
   * checked first.
   */
  public static LayoutContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast twice and passed as both rootView and layoutContainer, since the outer
      // layout is itself the container.
      return new LayoutContainerBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, fragmentContainer, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
