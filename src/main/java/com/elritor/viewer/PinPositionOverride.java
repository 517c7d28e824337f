/*
 * A plain mutable record of a pin position for one hole with a Joda-Time timestamp. There are no
 * checks, so the location and time stay null and the hole number stays 0 until set.
 */
package com.elritor.viewer;

import android.location.Location;

import org.joda.time.DateTime;

public class PinPositionOverride {

    private DateTime dateTime;
    private int holeNumber;
    private Location pinPosition;

    public DateTime getDateTime() {
        return dateTime;
    }

    public int getHoleNumber() {
        return holeNumber;
    }

    public Location getPinPosition() {
        return pinPosition;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setHoleNumber(int holeNumber) {
        this.holeNumber = holeNumber;
    }

    public void setPinPosition(Location pinPosition) {
        this.pinPosition = pinPosition;
    }
}
