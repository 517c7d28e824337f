package com.dralanor.gokillswitch.internal.dralanor;

public class VersionNumberSanitizer {

    /**
     * Removes every characters in a version code that is not 0-9 or a dot.
     *
     * @param versionCode The versionName of the android package.
     * @return The sanitized version code.
     */
    public static String sanitize(String versionCode) {
        if (versionCode == null)
            return null;

        // Keeps digits and dots only, e.g. "2.3.1-beta (45)" becomes "2.3.145".
        return versionCode.replaceAll("[^0-9\\.]", "");
    }
}
