/*
 * Inflates a video description item and binds its description text, thumbnail image and duration
 * text beneath a FrameLayout root. All the work happens in inflate, which also checks that a play
 * icon exists. The lookups run in a fixed order, and the first missing view aborts with a
 * NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garmelia.android.rulesofgolf.common.R;

public final class ItemVideoDescriptionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView descriptionText;

  public final ShapeableImageView thumbnailImage;

  public final TextView durationText;

  public ItemVideoDescriptionBinding(FrameLayout rootView,
      TextView descriptionText, ShapeableImageView thumbnailImage,
      TextView durationText, ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.thumbnailImage = thumbnailImage;
    this.durationText = durationText;
  }

  public FrameLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no separate bind method, so the lookups run on the freshly inflated root. parent must
   * be non-null when attachToParent is true.
   */
  public static ItemVideoDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // The resource id names differ from the fields they fill: this view becomes descriptionText,
      // and R.id.imageView becomes thumbnailImage.
      id = R.id.diagram_description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(root, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.videoDurationTextView;
      TextView durationText = ViewBindings.findChildViewById(root, id);
      if (durationText == null) {
        break missingId;
      }

      // The play icon is also required. If it alone is missing, id is R.id.videoPlayIcon and the
      // message names it, even though the other three views were found.
      id = R.id.videoPlayIcon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(root, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after all four children were found.
      return new ItemVideoDescriptionBinding((FrameLayout) root, descriptionText, thumbnailImage,
          durationText, videoPlayIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
