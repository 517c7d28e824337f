/*
 * Inflates recycler_list, a LinearLayout with a header text and a RecyclerView, and exposes both.
 * The inflate overloads lead to bind, which finds headerTextView and then recyclerView beneath the
 * root. If either is missing, bind throws with that view's resource name.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    // A null parent means the list is inflated detached, with no container-built LayoutParams.
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout itself, which bind searches; attaching, if
    // any, happens next.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    int id;
    // The header is checked first, so a layout missing both views reports headerTextView.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new RecyclerListBinding((LinearLayout) rootView, headerTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
