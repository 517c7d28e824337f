package com.elritor.paceofplaylibrary.main;

import android.location.Location;

import com.google.gson.Gson;
import com.elritor.paceofplaylibrary.data.HolePaceData;
import com.elritor.paceofplaylibrary.data.parser.VectorDataObject;
import com.elritor.paceofplaylibrary.data.parser.VectorGPSObject;
import com.elritor.paceofplaylibrary.data.parser.background.Background;
import com.elritor.paceofplaylibrary.data.parser.holedata.Hole;
import com.elritor.paceofplaylibrary.sync.RoundSettingsSync;
import com.elritor.paceofplaylibrary.utils.Time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HoleTracker {
    // ==============================================================
    // Members
    // ==============================================================
    protected float completionTime = 0;

    protected float exitTime = 0;
    protected Gson gson = new Gson();

    /**
     * Keyed by hole number starting at 1, while holes is indexed from 0.
     */
    protected Map<Integer, HolePaceData> holeData = new HashMap<>();

    protected ArrayList<Hole> holes = new ArrayList<>();
    protected Background background;

    // Used to define the elapsed time for the current round
    Integer elapsedSeconds = null;
    String holeStartTime = null;

    private int previousHole = -1;

    private int currentHole = -1;
    private int pendingHole = -1;

    void accumulateHoleTime() {
        // Only time on an unfinished hole that already has time is increased, and by exitTime.
        if (holeData.get(currentHole) != null
                && holeData.get(currentHole).getTimeSpentOnHole() > 0
                && !holeData.get(currentHole).isHoleFinished()) {

            holeData.get(currentHole)
                    .addOutOfHoleTimeToCurrentTime(exitTime);
        }
    }

    public void setCurrentHole(int currentHole) {
        this.currentHole = currentHole;
    }

    public int getCurrentHole() {
        return currentHole;
    }

    void updateCurrentOutOfHoleTime(int currentOutOfHoleTime) {
        if (holeData.get(currentHole) != null) {
            holeData.get(currentHole).updateOutOfHoleTime(
                    currentOutOfHoleTime);
        }
    }

    public int getPendingHole() {
        return pendingHole;
    }

    void updatePendingOutOfHoleTime(int pendingOutOfHoleTime) {
        if (holeData.get(pendingHole) != null) {
            holeData.get(pendingHole).updateOutOfHoleTime(
                    pendingOutOfHoleTime);
        }
    }

    public int getPreviousHole() {
        return previousHole;
    }

    int getCurrentHoleTime() {
        return holeData.get(currentHole) == null ? 0 : holeData
                .get(currentHole).getTimeSpentOnHole();
    }

    int getPendingOutOfHoleTime() {
        return holeData.get(pendingHole) == null ? 0 : holeData
                .get(pendingHole).getTimeSpendOutOfHole();
    }

    void recordPreviousHole() {
        // Record the previous hole data (This is for saving and keeping track
        // of the last hole time)

        Date currentTime = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);

        // Back-dates the start by the seconds spent, e.g. 300 seconds at 10:05:00 gives 10:00:00.
        c.add(Calendar.SECOND, -holeData.get(currentHole)
                .getTimeSpentOnHole());
        holeStartTime = Time.getFormattedDateTime(c.getTime());
        // Restart the round clock at 0, which turns on the maxRoundTime check in the timer.
        elapsedSeconds = null;
        elapsedSeconds = 0;
        previousHole = currentHole;
    }

    public boolean isCurrentHoleComplete() {
        return getCurrentHoleTime() >= completionTime;
    }

    boolean isPendingHoleComplete() {
        return holeData.get(pendingHole) != null
                && holeData.get(pendingHole).getTimeSpentOnHole() >= exitTime;
    }

    protected boolean isStartOfRound() {
        // The last part treats hole 1 after the last hole as the next hole, so an 18-hole round
        // can wrap.
        return (pendingHole != -1 && currentHole == -1)
                || (currentHole + 1 == pendingHole)
                || (pendingHole == 1 && currentHole == holes.size());
    }

    protected boolean hasAnyHoleTime() {
        for (int hole : holeData.keySet()) {
            if (holeData.get(hole).getTimeSpentOnHole() > 0) {
                return true;
            }
        }
        return false;
    }

    void resetRound() {
        for (int hole : holeData.keySet()) {
            holeData.get(hole).resetHole();
        }
        elapsedSeconds = null;
        holeStartTime = null;
        currentHole = -1;
        pendingHole = -1;
    }

    void advanceHole() {
        // If the pending hole was left long enough, mark the time as completed
        boolean previousHoleFinished = getPendingOutOfHoleTime() >= exitTime;

        // Record the hole being left before the switch and the reset of other holes
        boolean previousHoleRecorded = previousHoleFinished
                && holeData.get(getCurrentHole()) != null;
        if (previousHoleRecorded) {
            recordPreviousHole();
        }

        resetCurrentOutOfHoleTime();

        setCurrentHole(getPendingHole());

        clearPendingHole();

        setCurrentOutOfHoleTimeNow(previousHoleFinished);

        // Reset the next hole
        if (holeData.get(getCurrentHole()) != null) {
            holeData.get(getCurrentHole()).setHoleFinished(false);
        }

        // Go over all other holes and reset the hole time
        for (int t : holeData.keySet()) {
            // Every hole except the new current one loses its time, so only one hole holds time
            // after a switch.
            if (t != getCurrentHole()) {
                holeData.get(t).resetHole();
            }
        }

        if (!previousHoleRecorded) {
            elapsedSeconds = null;
            holeStartTime = null;
        }
    }

    public void clearPendingHole() {
        pendingHole = -1;
    }

    public void resetCurrentOutOfHoleTime() {
        if (holeData.get(currentHole) != null) {
            holeData.get(currentHole).resetOutOfHoleTime();
        }
    }

    public void resetPendingOutOfHoleTime() {
        if (holeData.get(pendingHole) != null) {
            holeData.get(pendingHole).resetOutOfHoleTime();
        }
    }

    public void setCurrentOutOfHoleTimeNow(boolean isFinished) {
        if (holeData.get(currentHole) != null) {
            holeData.get(currentHole).setOutOfHoleTimeAsCurrentTime(isFinished);
        }
    }

    public void selectHole(int holeNumber) {
        if (holeNumber == -1) {
            return;
        }
        if (holeNumber == currentHole) {
            if (holeData.get(pendingHole) != null) {
                holeData.get(pendingHole).resetOutOfHoleTime();
            }
            pendingHole = -1;
            accumulateHoleTime();
        } else {
            pendingHole = holeNumber;
        }
    }

    void addHoleTime(int addHoleTime) {

        if (holeData.get(currentHole) != null) {
            // This lookup runs after the null check, so a missing current hole is skipped.
            int currentHoleTime = holeData.get(currentHole).getTimeSpentOnHole();
            holeData.get(currentHole).updateTime(addHoleTime, (holeData.get(currentHole).getTimeSpentOnHole() + addHoleTime) >= exitTime);
        }
    }


    public void applySettings(RoundSettingsSync settings) {
        // Only completionTime and exitTime are kept; the other settings are read into locals and
        // dropped.
        completionTime = settings.getMaxHolePaceTime();
        exitTime = settings.getMinHolePaceTime();
        int autoSwitchTime = settings.getHoleAutoSwitchTime();
        int manualSwitchTime = settings.getHoleManualSwitchTime();
        int allowBreakTime = settings.getHoleSwitchRoundTime();
        int maxRoundTime = settings.getMaxRoundTime();
        int minRoundTime = settings.getCompletedRoundOutsideHolesTime();
        int maxOutofHole = settings.getMaxOutsideHolesTime();
        int pauseTimer = settings.getMaxOutsideCourseTime();
        int maxRestartTime = settings.getRoundRestartTime();
        int minCompletedHolesOutOfHole = settings.getOutsideHoleLimitTime();
    }

    int countHolesWithTime() {

        int result = 0;
        for (HolePaceData pace : holeData.values()) {
            if (pace.hasValidTime()) {
                result++;
            }
        }
        return result;
    }

    public HolePaceData.StartType getPendingStartType() {
        return holeData.get(pendingHole) != null ? holeData.get(pendingHole)
                .getStartType() : HolePaceData.StartType.DEFAULT;
    }

    /**
     * Search through the course holes and returns all the holes that match the
     * current GPS Location
     *
     * @return list of hole numbers that the location matches
     */
    private ArrayList<Integer> findHolesAt(Location lastLocation) {

        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < holes.size(); i++) {
            boolean onHole = holes.get(i).isOnHole(lastLocation);
            if (onHole) {
                // Hole numbers are 1-based: the list index plus one.
                result.add(i + 1);

            }
        }
        return result;
    }


    protected boolean allHolesTimed() {
        for (int i : holeData.keySet()) {
            int t = holeData.get(i).getTimeSpentOnHole();
            // An empty map returns true.
            if (t < exitTime) {
                return false;
            }
        }

        return true;
    }


    public boolean isOnCourse(Location location) {
        boolean result;

        if (background == null)
            result = false;
        else {
            result = background.isOnCourse(location);
        }
        return result;
    }

    void loadData(String data, Location lastLocation) {

        // Reset existing data
        holeData.clear();

        // Any parse error is swallowed; the catch drops hole data, holes and background, so a failed
        // load leaves no course rather than a half replaced one.
        try {
            VectorDataObject vdo = gson.fromJson(data,
                    VectorDataObject.class);
            // Input may be the wrapper object or the bare GPS object; the second parse handles the
            // bare form.
            if (vdo.getVectorGPSObject() == null) {
                // Fall back to decoding the GPS object directly
                VectorGPSObject vgo = gson.fromJson(data,
                        VectorGPSObject.class);
                vdo.setVectorGPSObject(vgo);
            }
            // Get Hole data back in.
            if (holes == null) {
                holes = new ArrayList<>();
            }
            holes.clear();

            // Load in the Background
            background = new Background(vdo.getVectorGPSObject().getBackground().getShapes().getShape());

            // Load in Holes
            for (int i = 0; i < vdo.getVectorGPSObject().getHoles().getHoles().size(); i++) {
                holes.add(new Hole(vdo.getVectorGPSObject().getHoles().getHoles().get(i).getPerimeter().getShapes().getShape(), i));
                holeData.put(i + 1, new HolePaceData(HolePaceData.StartType.DEFAULT));
            }

            // Mark the current hole as manually started if the location is on it
            if (currentHole == getHoleAt(lastLocation)
                    && holeData.get(currentHole) != null) {
                holeData.get(currentHole).setStartType(
                        HolePaceData.StartType.Manually);
            }

            // Reset the current state counters
            currentHole = -1;
            pendingHole = -1;
        } catch (Exception ex) {
            holeData.clear();
            holes.clear();
            background = null;
        }
    }

    int[] getHoleTimes(float exitTime) {

        // Relies on keys running from 1 to size; a gap would throw ArrayIndexOutOfBounds.
        int[] holeTimes_temporary = new int[holeData.size()];

        for (int idStart : holeData.keySet()) {
            // Each hole's time is capped at exitTime, and 0 if it has no valid time; e.g. 400 with
            // exitTime 300 gives 300.
            holeTimes_temporary[idStart - 1] = holeData.get(idStart)
                    .hasValidTime() ? (holeData.get(idStart)
                    .getTimeSpentOnHole() > exitTime ? (int) exitTime
                    : holeData.get(idStart).getTimeSpentOnHole())
                    : 0;
        }

        return holeTimes_temporary;
    }

    /*
    * Find what hole is on that coord
    * */
    public int getHoleAt(Location lastLocation) {
        // check for null
        if (lastLocation == null) {
            return -1;
        }

        ArrayList<Integer> holes = findHolesAt(lastLocation);
        if (holes.size() == 0) {
            // Outside of the bounds of a hole, so there be no hole here
            return -1;
        } else if (holes.size() == 1) {
            // If there is only one match,
            return holes.get(0);
        } else {
            // If the current hole still needs time, use user location
            if (holes.contains(currentHole) && !holeData.get(currentHole).hasValidTime()) {
                return currentHole;
            }

            // If the expected next hole needs time, use user location
            if (holes.contains(currentHole + 1) && holeData.get(currentHole).hasValidTime()) {
                return currentHole + 1;
            }

            // Find the first matching hole after the current one
            int nextHole = nextHoleAfter(holes, currentHole);

            if (holes.contains(currentHole) && holes.contains(nextHole)) {
                if ((currentHole + 1) == nextHole) {
                    return nextHole;
                } else {
                    return currentHole;
                }
            }

            // Still cant find a match???, just get the next hole
            return nextHoleAfter(holes, currentHole);
        }
    }

    private int nextHoleAfter(ArrayList<Integer> holes, int currentHole) {
        for (int i = 0; i < holes.size(); i++) {
            if (currentHole < holes.get(i)) {
                return holes.get(i);
            }
        }

        // No hole number above the current one means wrapping to the lowest match.
        return holes.get(0);
    }

    protected boolean isNextHole(int holeNumber) {
        return ((currentHole + 1 == holeNumber)
                || (holeNumber == 1 && currentHole == holes.size()));
    }

    public void setPendingStartType(HolePaceData.StartType startType) {
        if (holeData.get(pendingHole) != null) {
            holeData.get(pendingHole).setStartType(startType);
        }
    }

    void setCurrentHoleFinished(boolean holeFinished) {
        if (holeData.get(currentHole) != null) {
            holeData.get(currentHole).setHoleFinished(holeFinished);
        }
    }

    // ==============================================================
    // Round timing
    // ==============================================================

    /**
     * Id of the round being timed; null until timing starts, so nothing is uploaded before.
     */
    public String roundId = null;

    // Seconds tracked before the round starts, seconds since the current hole started
    private int trackingTime = 0;
    private int roundTime = 0;
    private boolean outsideHoleLimitReached = false;
    private boolean delayRestart = false;

    int getTrackingTime() {
        return trackingTime;
    }

    void addTrackingTime(int seconds) {
        trackingTime += seconds;
    }

    int getRoundTime() {
        return roundTime;
    }

    void addRoundTime(int seconds) {
        roundTime += seconds;
    }

    /**
     * Starts timing the round: it gets its id and the round clock starts at 0. A round already
     * timed keeps its id and clock.
     */
    void startTiming() {
        if (roundId == null) {
            roundId = java.util.UUID.randomUUID().toString();
        }
        if (elapsedSeconds == null) {
            elapsedSeconds = 0;
        }
    }

    /**
     * Complete once every hole of the course holds a valid time.
     */
    boolean isRoundComplete() {
        return !holeData.isEmpty() && countHolesWithTime() == holeData.size();
    }

    /**
     * The detected hole is the one after the current hole (play goes in order).
     */
    boolean isSequential() {
        return isNextHole(getPendingHole());
    }

    /**
     * Whether the player spent the outside-hole limit away from the holes, which counts the round
     * as completed outside.
     */
    boolean isCompletedOutside() {
        return outsideHoleLimitReached;
    }

    void setOutsideHoleLimitReached(boolean outsideHoleLimitReached) {
        this.outsideHoleLimitReached = outsideHoleLimitReached;
    }

    void setDelayRestart(boolean delayRestart) {
        this.delayRestart = delayRestart;
    }

    /**
     * Ends the current hole: it is marked finished and recorded as the previous hole.
     */
    void finishHole() {
        if (holeData.get(getCurrentHole()) != null) {
            setCurrentHoleFinished(true);
            recordPreviousHole();
        }
    }

    /**
     * Starts the hole just made current: it is no longer pending, not finished, and the time since
     * the hole started counts from 0.
     */
    void startHole() {
        clearPendingHole();
        if (holeData.get(getCurrentHole()) != null) {
            holeData.get(getCurrentHole()).setHoleFinished(false);
        }
        roundTime = 0;
    }

    /**
     * Clears every hole's time and the counters; the round id is kept.
     */
    void reset() {
        resetRound();
        trackingTime = 0;
        roundTime = 0;
        outsideHoleLimitReached = false;
        delayRestart = false;
    }

    /**
     * Begins a new round after a reset: it gets a new id when timing starts again.
     */
    void restart() {
        roundId = null;
        elapsedSeconds = null;
    }

    /**
     * Ends the round after its last hole: the current hole is finished first.
     */
    void endRound() {
        finishHole();
        endRoundEarly();
    }

    /**
     * Ends the round where it stands, the current hole unfinished.
     */
    void endRoundEarly() {
        reset();
        restart();
    }
}
