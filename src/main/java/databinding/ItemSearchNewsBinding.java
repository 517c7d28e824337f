/*
 * Gives typed access to the three children of item_search_news: a CheckBox and two TextViews under
 * a LinearLayout root. inflate inflates the layout without attaching, adds the root to the parent
 * itself when asked, and passes it to bind. bind looks the children up in order and stops at the
 * first missing id, throwing a NullPointerException named after it. Only when all three are found
 * does the private constructor build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;

public final class ItemSearchNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final TextView numberOfItemsTv;

  private ItemSearchNewsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView filterTv, @NonNull TextView numberOfItemsTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.filterTv = filterTv;
    this.numberOfItemsTv = numberOfItemsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNewsBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup break out with id still set to the id that failed. For
    // example, it holds R.id.filterTv when the check box was found but the filter text was not.
    int id; missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.filterTv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.numberOfItemsTv;
      TextView numberOfItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsTv == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here, after the children were
      // found.
      return new ItemSearchNewsBinding((LinearLayout) rootView, checkBox, filterTv, numberOfItemsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
