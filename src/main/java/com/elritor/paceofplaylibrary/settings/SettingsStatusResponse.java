/*
 * Has the same structure as SettingsResponse: a Status code and a settingsList that starts empty,
 * so the getter is not null when the key is absent.
 */
package com.elritor.paceofplaylibrary.settings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SettingsStatusResponse {

    @SerializedName("Status")
    public Integer status;

    public ArrayList<Setting2> getSettingsList() {
        return settingsList;
    }

    @SerializedName("settingsList")
    private ArrayList<Setting2> settingsList = new ArrayList<>();
}
