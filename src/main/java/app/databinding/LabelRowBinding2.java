/*
 * Inflates label_row2 and exposes its labelTextView. The one-argument inflate passes no parent.
 * The three-argument form inflates without attaching, adds the row to parent only when asked, then
 * calls bind, which requires labelTextView under the root and throws naming it when absent.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  public LabelRowBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LabelRowBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabelRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row, not parent, so bind searches the right
    // view.
    View root = inflater.inflate(R.layout.label_row2, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelRowBinding2 bind(View rootView) {
    int id;
    // The block holds a single lookup, so any break leaves id at R.id.labelTextView and the
    // message names that view.
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new LabelRowBinding2((ConstraintLayout) rootView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
