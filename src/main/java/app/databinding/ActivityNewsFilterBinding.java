/*
 * Gives the news filter screen typed access to its app bar, its clear-all button and its filter
 * list. The constructor is private, so every instance comes from bind, reached directly or through
 * either inflate. bind checks appBarLayout, clearAllBtn and filterRv in that order, stops at the
 * first one absent and names it in a NullPointerException. Because of that, a binding only exists
 * once all three views were found, which is what the @NonNull fields rely on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityNewsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final MaterialButton clearAllBtn;

  @NonNull
  public final RecyclerView filterRv;

  private ActivityNewsFilterBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull MaterialButton clearAllBtn, @NonNull RecyclerView filterRv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearAllBtn = clearAllBtn;
    this.filterRv = filterRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout's root even when a
    // parent is given; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_news_filter, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, after inflation. A null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsFilterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, which lets the shared throw below name the missing view.
    int id; missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // appBarLayout is an included layout, so its binding is built from the view found for it.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.clearAllBtn;
      MaterialButton clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
        break missingId;
      }

      id = R.id.filterRv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      // This line is reached only when all three views were found; the root must be a LinearLayout
      // or the cast throws.
      return new ActivityNewsFilterBinding((LinearLayout) rootView, binding_appBarLayout, clearAllBtn, filterRv);
    }
    // getResourceName turns the int id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
