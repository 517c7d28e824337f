package com.dralanor.coffeeshop.view;

/**
 * This class serves as a record holder for all resources referenced by these views.
 */
public final class R {
    private R(){}

    public static final class attr {
        private attr(){}

        public static int maxLines = 2130969521;
        public static int textChecked = 2130970022;
        public static int textUnchecked = 2130970043;
        public static int mask = 2130969465;
        public static int mask_type = 2130969466;
        public static int pattern = 2130969640;
        public static int char_representation = 2130968786;
        public static int image_src = 2130969249;
        public static int image_size = 2130969248;
        public static int image_tint = 2130969250;
        public static int image_pressed_tint = 2130969246;
        public static int image_selected_tint = 2130969247;
        public static int image_disabled_tint = 2130969244;
        public static int normalAlpha = 2130969602;
        public static int ratio_height = 2130969719;
        public static int ratio_width = 2130969720;
        public static int selected_id = 2130969773;
        public static int pressedAlpha = 2130969702;

        public static int loadingBtnAutoAlphaEnabled = 2130969423;
        public static int loadingBtnBackground = 2130969424;
        public static int loadingBtnSpinnerTint = 2130969425;
        public static int loadingBtnText = 2130969426;
        public static int loadingBtnTextAllCaps = 2130969427;
        public static int loadingBtnTextColor = 2130969428;
        public static int loadingBtnTextSize = 2130969429;
    }

    public static final class dimen {
        private dimen(){}

        public static int status_bar_height_fallback = 2131166202;
        public static int navigation_bar_height_fallback = 2131166092;
    }

    public static final class layout {
        private layout(){}

        public static int barista_tinted_state_button = 2131558465;
        public static int view_loading_button = 2131558937;
    }

    public static final class id {
        private id(){}

        public static int loading_button_spinner = 2131362622;
        public static int loading_button_button = 2131362621;
        public static int tinted_button_image = 2131363775;
    }

    public static final class styleable {
        private styleable(){}

        public static int[] AutoAlphaImageView = {
                R.attr.normalAlpha,
                R.attr.pressedAlpha
        };
        public static int AutoAlphaImageView_normalAlpha = 0;
        public static int AutoAlphaImageView_pressedAlpha = 1;

        public static int[] ImageViewWithRatio = {
                R.attr.ratio_height,
                R.attr.ratio_width
        };
        public static int ImageViewWithRatio_ratio_height = 0;
        public static int ImageViewWithRatio_ratio_width = 1;

        public static int[] LoadingButton = {
                R.attr.loadingBtnAutoAlphaEnabled,
                R.attr.loadingBtnBackground,
                R.attr.loadingBtnSpinnerTint,
                R.attr.loadingBtnText,
                R.attr.loadingBtnTextAllCaps,
                R.attr.loadingBtnTextColor,
                R.attr.loadingBtnTextSize
        };
        public static int LoadingButton_loadingBtnAutoAlphaEnabled = 0;
        public static int LoadingButton_loadingBtnBackground = 1;
        public static int LoadingButton_loadingBtnSpinnerTint = 2;
        public static int LoadingButton_loadingBtnText = 3;
        public static int LoadingButton_loadingBtnTextAllCaps = 4;
        public static int LoadingButton_loadingBtnTextColor = 5;
        public static int LoadingButton_loadingBtnTextSize = 6;

        public static int[] ViewSelector = {
                R.attr.selected_id
        };
        public static int ViewSelector_selected_id = 0;

        public static int[] AutoSizeTextView = {
                R.attr.maxLines
        };
        public static int AutoSizeTextView_maxLines = 0;

        public static int[] CheckableTextView = {
                R.attr.textChecked,
                R.attr.textUnchecked
        };
        public static int CheckableTextView_textChecked = 0;
        public static int CheckableTextView_textUnchecked = 1;

        public static int[] MaskedEditText = {
                R.attr.char_representation,
                R.attr.mask,
                R.attr.mask_type,
                R.attr.pattern
        };
        public static int MaskedEditText_char_representation = 0;
        public static int MaskedEditText_mask = 1;
        public static int MaskedEditText_mask_type = 2;
        public static int MaskedEditText_pattern = 3;

        public static int[] TintedStateButton = {
                R.attr.image_disabled_tint,
                R.attr.image_pressed_tint,
                R.attr.image_selected_tint,
                R.attr.image_size,
                R.attr.image_src,
                R.attr.image_tint
        };
        public static int TintedStateButton_image_disabled_tint = 0;
        public static int TintedStateButton_image_pressed_tint = 1;
        public static int TintedStateButton_image_selected_tint = 2;
        public static int TintedStateButton_image_size = 3;
        public static int TintedStateButton_image_src = 4;
        public static int TintedStateButton_image_tint = 5;
    }
}
