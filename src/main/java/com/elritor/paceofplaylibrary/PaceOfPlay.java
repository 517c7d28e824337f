/*
 * An immutable holder for one session's inputs: the constructor sets every final field once, and
 * the getters return them unchanged. Nothing is validated, so any argument, including the
 * location, may be null.
 */
package com.elritor.paceofplaylibrary;

import android.location.Location;

/**
 * One pace-of-play session as the host app starts it: the course and its vector map, the player,
 * and where the player stood when the session began. Null fields are left out of the uploads.
 */
public class PaceOfPlay {

    private final String idCourse;
    private final String vectorGPSObjectString;
    private final String referralAppKey;
    private final String idMember;
    private final String firstName;
    private final String lastName;
    private final String email;
    /**
     * The Location is kept by reference, not copied, so later changes the caller makes to that
     * object show through getInitialLocation.
     */
    private final Location initialLocation;

    /**
     * The first seven parameters are all Strings, so the compiler can't catch them being passed in
     * the wrong order.
     */
    public PaceOfPlay(String idCourse, String vectorGPSObjectString, String referralAppKey, String idMember,
                      String firstName, String lastName, String email, Location initialLocation) {
        this.idCourse = idCourse;
        this.vectorGPSObjectString = vectorGPSObjectString;
        this.referralAppKey = referralAppKey;
        this.idMember = idMember;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.initialLocation = initialLocation;
    }

    public String getIdCourse() {
        return idCourse;
    }

    /**
     * The course's vector map JSON (holes and background), as HoleTracker.loadData reads it.
     */
    public String getVectorGPSObjectString() {
        return vectorGPSObjectString;
    }

    public String getReferralAppKey() {
        return referralAppKey;
    }

    public String getIdMember() {
        return idMember;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Location getInitialLocation() {
        return initialLocation;
    }
}
