/*
 * Inflates floating_search_view directly into a parent and binds the search EditText and the start
 * and end icons. The binding's root is that parent, because inflate attaches the layout to it and
 * then searches the parent for the three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

public final class FloatingSearchViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView endIv;

  @NonNull
  public final ImageView startIv;

  public FloatingSearchViewBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull ImageView endIv, @NonNull ImageView startIv) {
    this.rootView = rootView;
    this.editText = editText;
    this.endIv = endIv;
    this.startIv = startIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent this two-argument inflate attaches the layout and returns the parent,
    // so bind is given parent and searches beneath it for the three ids.
    inflater.inflate(R.layout.floating_search_view, parent);
    return bind(parent);
  }

  /**
   * bind is private, so the binding is created only through inflate or the constructor.
   */
  @NonNull
  private static FloatingSearchViewBinding bind(@NonNull View rootView) {
    int id; missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.endIv;
      ImageView endIv = ViewBindings.findChildViewById(rootView, id);
      if (endIv == null) {
        break missingId;
      }

      id = R.id.startIv;
      ImageView startIv = ViewBindings.findChildViewById(rootView, id);
      if (startIv == null) {
        break missingId;
      }

      // No cast is made, so parent can be any ViewGroup type.
      return new FloatingSearchViewBinding(rootView, editText, endIv, startIv);
    }
    // id is left at the first id not found under parent, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
