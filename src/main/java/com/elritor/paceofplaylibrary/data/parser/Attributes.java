/*
 * Gson model for a shape's attributes: the JSON keys Type, Description and Size fill nullable
 * Integers, so a key missing from the input leaves its field null rather than zero.
 */
package com.elritor.paceofplaylibrary.data.parser;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    public Integer getDescription() {
        return description;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getType() {
        return type;
    }

    public void setDescription(Integer description) {
        this.description = description;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @SerializedName("Type")
    private Integer type;

    @SerializedName("Description")
    private Integer description;

    @SerializedName("Size")
    private Integer size;

}
