/*
 * Read-only name and value pair that Gson fills from the JSON keys name and value; both stay
 * strings, and there are no setters.
 */
package com.elritor.paceofplaylibrary.settings;

import com.google.gson.annotations.SerializedName;

public class Setting2 {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
