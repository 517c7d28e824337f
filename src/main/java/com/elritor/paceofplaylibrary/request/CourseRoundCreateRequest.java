/*
 * Gson body for creating a course round: start and end times, start hole, course and member ids,
 * uuid, platform, referral key, off-hole time, an elapsed-time array and the player's name and
 * email. Several JSON keys differ from the Java names, such as id_course for courseId and
 * id_member for memberId. PreferencesStore keys its queued copies of these requests by
 * startDateTime.
 */
package com.elritor.paceofplaylibrary.request;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class CourseRoundCreateRequest {

    @SerializedName("startDateTime")
    public String startDateTime;
    @SerializedName("startHole")
    public Integer startHole;
    @SerializedName("id_course")
    public String courseId;
    @SerializedName("uuid")
    public String uuid;
    /**
     * This field is private and has no setter, so every serialized request carries android.
     */
    @SerializedName("platform")
    private String platform = "android";
    @SerializedName("endDateTime")
    public String endDateTime;
    @SerializedName("referralAppKey")
    public String referralAppKey;
    @SerializedName("offHoleTime")
    public Integer offHoleTime;
    @SerializedName("elapsedTimeArray")
    public int[] elapsedTimeArray;

    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("id_member")
    public String memberId;

    /**
     * Arrays.toString prints the array's contents instead of its identity hash.
     */
    @Override
    public String toString() {
        return "CourseRoundCreateRequest{" +
                "startDateTime='" + startDateTime + '\'' +
                ", startHole=" + startHole +
                ", id_course='" + courseId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", platform='" + platform + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", referralAppKey='" + referralAppKey + '\'' +
                ", offHoleTime=" + offHoleTime +
                ", elapsedTimeArray=" + Arrays.toString(elapsedTimeArray) +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", id_member='" + memberId + '\'' +
                '}';
    }


}
