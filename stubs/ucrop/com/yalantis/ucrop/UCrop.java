// Stand-in for uCrop's UCrop builder: starts UCropActivity with the source, destination and options; the result comes back through onActivityResult.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The aspect ratio and the Options set here are stored but never read by this stub's
 * UCropActivity, so the screen is neither styled nor cropped to that ratio, unlike uCrop, whose
 * crop screen applies both.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "inputUri";
    static final String EXTRA_OUTPUT_URI = "outputUri";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_ASPECT_RATIO_X = "aspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "aspectRatioY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /** The cropped image of a successful result. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The error of a RESULT_ERROR result. */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** The look of the crop screen. */
    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setActiveControlsWidgetColor(int color) {
            optionBundle.putInt("activeControlsWidgetColor", color);
        }

        public void setCropFrameColor(int color) {
            optionBundle.putInt("cropFrameColor", color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt("toolbarColor", color);
        }

        public void setRootViewBackgroundColor(int color) {
            optionBundle.putInt("rootViewBackgroundColor", color);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean("hideBottomControls", hide);
        }
    }
}
