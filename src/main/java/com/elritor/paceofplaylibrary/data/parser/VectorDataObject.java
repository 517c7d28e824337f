/*
 * Gson model whose only field takes the JSON key vectorGPSObject. The getter and setter give
 * direct access to that nested object, which is null when the key is absent.
 */
package com.elritor.paceofplaylibrary.data.parser;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

public class VectorDataObject {

    public VectorGPSObject getVectorGPSObject() {
        return vectorGPSObject;
    }

    public void setVectorGPSObject(VectorGPSObject vectorGPSObject) {
        this.vectorGPSObject = vectorGPSObject;
    }

    @SerializedName("vectorGPSObject")
    private VectorGPSObject vectorGPSObject;

    public void isUserOnHole(int t, Location location) {
    }
}
