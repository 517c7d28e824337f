/*
 * Abstract base whose subclasses handle hole changes and locations and implement sendOption, while
 * the protected helpers pair each fixed option name with its time group number.
 */
package com.elritor.paceofplaylibrary.main;

import android.location.Location;

import com.elritor.paceofplaylibrary.PaceOfPlay;

public abstract class OptionDispatcher {

    protected PaceOfPlay pace;

    public abstract void onHoleChanged(int holeNumber);

    public abstract void onLocationReceived(Location lastLocation);

    protected abstract void sendOption(String option, int timeGroup);

    // ==============================================================
    // Handling Timed Groups
    // ==============================================================

    protected void sendFirstOption() {
        sendOption("FirstOption", 4);
    }

    protected void sendThirdOption() {
        sendOption("ThirdOption", 5);
    }

    protected void sendFourthOption() {
        sendOption("FourthOption", 6);
    }

    protected void sendFifthOption() {
        sendOption("FifthOption", 7);
    }

    /**
     * SixOption shares time group 7 with FifthOption and restartRound, so only the name tells them
     * apart to sendOption.
     */
    protected void sendSixOption() {
        sendOption("SixOption", 7);
    }

    // ==============================================================
    // Time Group Switchers
    // ==============================================================

    /**
     * Ends the current round if a pace of play session is set
     */
    public void endRound() {
        // Without a session nothing is sent, so calling endRound before pace is set does nothing.
        if (pace != null) {
            sendOption("endRound", 4);
        }
    }

    protected void sendRestartRound() {
        sendOption("restartRound", 7);
    }
}
