package com.dralanor.gokillswitch;

public final class R {
    private R() {

    }

    public static final class string {
        private string() {

        }

        public static int config_killswitch_base_url = 0x7f140048;
    }
}
