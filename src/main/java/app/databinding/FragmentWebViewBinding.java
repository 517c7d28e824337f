/*
 * Gives the web view fragment typed access to an included app bar, included error and loading
 * states, and the WebView itself. Both inflate overloads end in bind. bind finds the three
 * included layouts first, wrapping each in its own binding as soon as it is found. It then finds
 * the WebView and throws NullPointerException naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * The platform WebView is found directly by id; the binding only holds it and configures nothing
   * on it.
   */
  @NonNull
  public final WebView webView;

  /**
   * The constructor is private: every instance comes from bind, so no field can be null.
   */
  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflating with no parent, so nothing is attached and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's own root; the parent,
    // when given, only lends layout params.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the view that was missing.
    int id; missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Each included layout is bound right after it is found, before the next lookup starts.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.webView;
      // The lookup is cast to WebView on assignment, so another view type under this id throws
      // ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragmentWebViewBinding((LinearLayout) rootView, binding_appBarLayout, binding_errorLayout, binding_loadingLayout, webView);
    }
    // getResourceName turns the int id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
