/*
 * Gson wrapper that reads the JSON key Hole as a list of Hole entries; the list stays null when
 * the key is absent.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Holes {

    public void setHoles(ArrayList<Hole> holes) {
        this.holes = holes;
    }

    public ArrayList<Hole> getHoles() {
        return holes;
    }

    @SerializedName("Hole")
    private ArrayList<Hole> holes;
}
