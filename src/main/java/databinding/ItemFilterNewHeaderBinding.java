/*
 * Binds item_filter_new_header, whose root is its only view. bind casts the given root to TextView
 * and stores it both as the root and as headerTv, so no child lookup happens and no missing-id
 * error is possible; a root of another class throws ClassCastException instead. The inflate
 * overloads inflate the layout unattached and call addView themselves when asked, so bind always
 * gets the layout's own root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;

public final class ItemFilterNewHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTv;

  private ItemFilterNewHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterNewHeaderBinding bind(@NonNull View rootView) {
    TextView headerTv = (TextView) rootView;

    return new ItemFilterNewHeaderBinding((TextView) rootView, headerTv);
  }
}
