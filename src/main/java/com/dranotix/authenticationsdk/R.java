package com.dranotix.authenticationsdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099692;
        public static int tm_blue = 2131100644;
        public static int white = 2131100687;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_baseline_arrow_back_24 = 2131231405;
        public static int ic_baseline_signal_wifi_off_24 = 2131231406;
        public static int ic_info = 2131231568;
        public static int ic_tm_logo = 2131231784;
        public static int quick_login_background = 2131231981;
        public static int verified_logo_horizontal_black = 2131232256;

        private drawable() {
        }
    }

    public static final class id {
        public static int mfa_progress_bar = 2131362688;
        public static int mfa_webview = 2131362689;

        private id() {
        }
    }

    public static final class layout {
        public static int mfa_layout = 2131558703;
        public static int mfa_layout_error = 2131558704;

        private layout() {
        }
    }

    public static final class string {
        public static int continue_first_part = 2132017203;
        public static int continue_second_part = 2132017204;
        public static int create_new_account = 2132017227;
        public static int email = 2132017244;
        public static int error_has_occurred = 2132017211;
        public static int error_non_chrome_browser = 2132017265;
        public static int forgot_password = 2132017331;
        public static int generic_error_message = 2132017339;
        public static int get_your_x_tickets = 2132017340;
        public static int hide_password = 2132017349;
        public static int important_account_update = 2132017355;
        public static int offline_error_message = 2132017550;
        public static int ok = 2132017558;
        public static int password = 2132017561;
        public static int powered_by_ticketmaster = 2132017572;
        public static int quick_login_body_text_1 = 2132017578;
        public static int quick_login_body_text_2 = 2132017579;
        public static int quick_login_body_text_3 = 2132017580;
        public static int quick_login_body_text_4 = 2132017581;
        public static int quick_login_body_text_5 = 2132017582;
        public static int quick_login_body_text_6 = 2132017583;
        public static int quick_login_body_url = 2132017584;
        public static int show_password = 2132017608;
        public static int sign_in = 2132017611;
        public static int sign_in_host_modern_accounts = 2132017612;
        public static int sign_in_team_modern_accounts = 2132017613;
        public static int sign_in_to_x = 2132017614;
        public static int sign_in_with_your_x_account = 2132017615;
        public static int terms_and_conditions = 2132017630;
        public static int version_x = 2132018291;

        private string() {
        }
    }

    public static final class style {
        public static int MyDialogTheme = 2132083083;

        private style() {
        }
    }
}
