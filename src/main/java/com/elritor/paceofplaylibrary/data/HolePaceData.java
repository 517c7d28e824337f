/*
 * Accumulates timing for one hole in two int counters, time on the hole and a pending out-of-hole
 * amount, plus a validity flag, a finished flag and how timing started. Out-of-hole time grows
 * through updateOutOfHoleTime or setTimeSpendOutOfHole and stays separate until a caller does one
 * of two things with it. It is added to hole time by addOutOfHoleTimeToCurrentTime or the
 * two-argument updateTime, or it replaces hole time through setOutOfHoleTimeAsCurrentTime, and
 * each of these clears it afterwards. resetHole and restartHole return every field to its initial
 * value.
 */
package com.elritor.paceofplaylibrary.data;

public class HolePaceData {

    public enum StartType{
        DEFAULT,
        Location,
        Manually,
        RestartHole
    }

    private StartType startType = StartType.DEFAULT;
    private int timeSpentOnHole = 0;
    private int timeSpentOutOfHole = 0;
    private boolean hasValidTime = false;
    private boolean holeFinished = false;

    public HolePaceData(StartType startType) {
        this.startType = startType;
    }

    public StartType getStartType() {
        return startType;
    }

    public void addOutOfHoleTimeToCurrentTime(float minTime) {
        timeSpentOnHole += timeSpentOutOfHole;
        // Validity is recomputed from the merged total: 200 on the hole plus 50 pending gives 250,
        // which is valid when minTime is 240.
        hasValidTime = (timeSpentOnHole >= minTime) ? true : false;
        resetOutOfHoleTime();
        timeSpentOutOfHole = 0;
    }

    public int getTimeSpendOutOfHole() {
        return timeSpentOutOfHole;
    }

    public int getTimeSpentOnHole() {
        return timeSpentOnHole;
    }

    public boolean hasValidTime() {
        return hasValidTime;
    }

    public boolean isHoleFinished() {
        return holeFinished;
    }

    public void resetHole() {
        startType = StartType.DEFAULT;
        timeSpentOnHole = 0;
        timeSpentOutOfHole = 0;
        hasValidTime = false;
        holeFinished = false;
    }

    public void resetOutOfHoleTime() {
        timeSpentOutOfHole = 0;
    }


    public void setHoleFinished(boolean finished) {
        this.holeFinished = finished;
    }

    /**
     * This replaces rather than adds, so hole time 300 with 90 pending becomes 90.
     */
    public void setOutOfHoleTimeAsCurrentTime(boolean hasValidTime) {
        timeSpentOnHole = timeSpentOutOfHole;
        resetOutOfHoleTime();
        this.hasValidTime = hasValidTime;
    }

    public void restartHole() {
        startType = StartType.DEFAULT;
        timeSpentOnHole = 0;
        timeSpentOutOfHole = 0;
        hasValidTime = false;
        holeFinished = false;
    }

    public void setStartType(StartType startType) {
        this.startType = startType;
    }

    public void setTimeSpendOutOfHole(int timeSpendOutOfHole) {
        this.timeSpentOutOfHole = timeSpendOutOfHole;
    }

    public void updateOutOfHoleTime(int elapsedTime) {
        this.timeSpentOutOfHole += elapsedTime;
    }

    public void updateTime(int elapsedTime, boolean hasValidTime) {
        timeSpentOnHole += elapsedTime;
        // Pending out-of-hole time is folded in as well: 100 on the hole, 30 pending and elapsed
        // 20 gives 150.
        timeSpentOnHole += timeSpentOutOfHole;
        this.hasValidTime = hasValidTime;
        timeSpentOutOfHole = 0;

    }

    /**
     * Unlike the two-argument form, this leaves pending out-of-hole time untouched.
     */
    public void updateTime(int elapsedTime, boolean hasValidTime, boolean holeFinished) {
        timeSpentOnHole += elapsedTime;
        this.hasValidTime = hasValidTime;
        this.holeFinished = holeFinished;
    }

}
