/*
 * Binds a quick-guide card: a ConstraintLayout root that contains a MaterialCardView, a title, a
 * video duration label and a video thumbnail. bind looks up these four children in order beneath
 * the root. The first one it cannot find is reported by resource name in a NullPointerException;
 * otherwise the root is cast and all four views are stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garmelia.android.rulesofgolf.common.R;

public final class QuickGuideCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The card is a child found by id, not the binding's root; the root is the surrounding
   * ConstraintLayout.
   */
  @NonNull
  public final MaterialCardView quickGuideCardView;

  @NonNull
  public final TextView quickGuideTitleTextView;

  @NonNull
  public final TextView quickGuideVideoDurationTextView;

  @NonNull
  public final ImageView quickGuideVideoThumbnailImageView;

  public QuickGuideCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView quickGuideCardView, @NonNull TextView quickGuideTitleTextView,
      @NonNull TextView quickGuideVideoDurationTextView,
      @NonNull ImageView quickGuideVideoThumbnailImageView) {
    this.rootView = rootView;
    this.quickGuideCardView = quickGuideCardView;
    this.quickGuideTitleTextView = quickGuideTitleTextView;
    this.quickGuideVideoDurationTextView = quickGuideVideoDurationTextView;
    this.quickGuideVideoThumbnailImageView = quickGuideVideoThumbnailImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickGuideCardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If quickGuideVideoDurationTv is missing, for example, the
    // break leaves id at that id, and the thumbnail is never searched for.
    int id; missingId: {
      id = R.id.quickGuideCardView;
      MaterialCardView quickGuideCardView = ViewBindings.findChildViewById(rootView, id);
      if (quickGuideCardView == null) {
        break missingId;
      }

      // The field names end in TextView or ImageView, but the layout ids end in Tv or Thumbnail;
      // bind goes by these ids.
      id = R.id.quickGuideTitleTv;
      TextView quickGuideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickGuideTitleTextView == null) {
        break missingId;
      }

      id = R.id.quickGuideVideoDurationTv;
      TextView quickGuideVideoDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickGuideVideoDurationTextView == null) {
        break missingId;
      }

      id = R.id.quickGuideVideoThumbnail;
      ImageView quickGuideVideoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (quickGuideVideoThumbnailImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all four lookups succeed.
      return new QuickGuideCardBinding((ConstraintLayout) rootView, quickGuideCardView,
          quickGuideTitleTextView, quickGuideVideoDurationTextView,
          quickGuideVideoThumbnailImageView);
    }
    // getResourceName turns the int left in id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
