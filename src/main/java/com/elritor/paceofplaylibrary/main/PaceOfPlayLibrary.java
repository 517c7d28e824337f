package com.elritor.paceofplaylibrary.main;

import android.content.Context;
import android.location.Location;

import com.elritor.paceofplaylibrary.PaceOfPlay;
import com.elritor.paceofplaylibrary.data.HolePaceData;
import com.elritor.paceofplaylibrary.sync.RoundSettingsSync;

import java.util.Timer;
import java.util.TimerTask;

public class PaceOfPlayLibrary extends PaceLibraryDataLayer {
    // ==============================================================
    // Members
    // ==============================================================
    private static volatile PaceOfPlayLibrary instance = null;

    // Timer, to help calculate round timings etc
    private Timer ticker;

    // ==============================================================
    // Constructor
    // ==============================================================

    private PaceOfPlayLibrary(){
        ticker = new Timer();
    }

    // ==============================================================
    // Method
    // ==============================================================

    public static PaceOfPlayLibrary getInstance(){
        // Double-checked locking: reading the volatile field once into a local avoids taking the
        // lock after the instance exists.
        PaceOfPlayLibrary result = instance;
        if(result == null){
            synchronized (PaceOfPlayLibrary.class){
                result = instance;
                if(result == null){
                    instance = result = new PaceOfPlayLibrary();
                }
            }
        }
        return result;
    }

    public void init(Context context, PaceOfPlay pace) {
        // Stop the previous round
        finishRound(false);

        // Load in the required data for init
        initialize(context);

        // The callback reloads settings only after a successful fetch; the immediate call below
        // applies whatever is already stored, so the tracker is never left without settings.
        dataSource.fetchCourseRoundSettings(new RoundSettingsSync.SettingsCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    loadSettings();
                }
            }
        });

        loadSettings();

        setPaceOfPlay(pace);

        // Set lastLocation before loadData, which uses it to decide the start type of the current
        // hole.
        lastLocation = pace.getInitialLocation();
        tracker.loadData(pace.getVectorGPSObjectString(), lastLocation);

        startTimer();
    }

    protected void startTimer() {
        if (ticker != null) {
            // A cancelled Timer cannot take new tasks, so a fresh one is always made before
            // scheduling.
            ticker.cancel();
            ticker = new Timer();
        } else {
            ticker = new Timer();
        }

        ticker.schedule(new TimerTask() {
            /**
             * This timer is used to help regulate different timings for events within the application
             */
            @Override
            public void run() {
                // While paused the tick returns before any counter moves, so no time is counted.
                if (unusedFlag) {
                    return;
                }

                // Increment the Elapsed Seconds counter
                if (tracker.elapsedSeconds != null) {
                    // elapsedSeconds stays null until a hole start is recorded, so the round limit
                    // only applies after that.
                    tracker.elapsedSeconds += 1;

                    // If the counter reaches maxRoundTime, finish the round
                    if (tracker.elapsedSeconds >= maxRoundTime) {
                        sendFifthOption();
                        return;
                    }
                }

                // Increment an accumulative counter so we can do less work
                if (++holeSampleCount >= 30) {
                    sendUploadData();

                    holeSampleCount = 0;
                }

                // We dont have a location yet
                if (lastLocation == null) {
                    return;
                }

                // Check to see if we are on the course or not
                if (!tracker.isOnCourse(lastLocation)) {
                    // If we are not on the course, then increase the round sample count
                    if (++roundSampleCount >= maxOutsideCourseTime) {
                        // Only send the round data if there are some hole records
                        if (!tracker.hasAnyHoleTime()) {
                            // A round with no hole time is never reported; the counter keeps
                            // rising and is tested again each tick.
                            return;
                        }
                        sendFourthOption();
                        return;
                    }
                } else {
                    // Back on the course, the off-course streak starts over.
                    roundSampleCount = 0;
                }

                int pendingHole = tracker.getHoleAt(lastLocation);
                if (pendingHole == -1) {
                    outsideHoleTimeCount++;
                    advanceState();

                    // Completion needs both enough time outside holes and every hole timed at
                    // least exitTime; otherwise control falls through to the longer limit below.
                    if (outsideHoleTimeCount >= completedRoundOutsideHolesMaxTime && tracker.hasAnyHoleTime()) {
                        // Only send the round data if there are some hole records

                        if (!tracker.hasAnyHoleTime()) {
                            return;
                        }

                        if (tracker.allHolesTimed()) {
                            sendFirstOption();
                            return;
                        }

                    }

                    if (outsideHoleTimeCount >= maxOutsideHolesTime) {
                        // Only send the round data if there are some hole records

                        if (!tracker.hasAnyHoleTime()) {
                            return;
                        }

                        sendThirdOption();
                        return;
                    }

                } else {
                    // Standing on a hole clears both off-course and off-hole streaks.
                    roundSampleCount = 0;
                    outsideHoleTimeCount = 0;

                    // Are we transitioning?
                    if (tracker.getPendingHole() != tracker.getCurrentHole() && tracker.getPendingHole() != -1) {
                        updateHoleState();
                    } else {
                        updateTracking();
                    }
                }
            }
        }, 0, 1000);
    }

    public void onDestroy() {
        if (pace == null) {
            return;
        }
        try {
            if(ticker != null) {
                // Cancel stops future ticks; a run already in progress still finishes.
                ticker.cancel();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onHoleChanged(int holeNumber) {
        if (pace == null) {
            return;
        }

        // Check if we are transitioning to the physical next hole
        if (tracker.getPendingHole() != -1
                && !tracker.isNextHole(tracker.getPendingHole
                ())
                && tracker.isNextHole(holeNumber)) {
            tracker.accumulateHoleTime();

            if (tracker.isCurrentHoleComplete()) {
                sendSixOption();
                return;
            }
            tracker.resetPendingOutOfHoleTime();
        } else if (holeNumber != tracker.getPendingHole() && tracker.getPendingHole() != -1) {

            tracker.accumulateHoleTime();

            if (tracker.isCurrentHoleComplete()) {
                sendSixOption();
                return;
            }
            tracker.resetPendingOutOfHoleTime();
        }

        // Mark as manual
        tracker.selectHole(holeNumber);
        // Set after selectHole so the start type goes on the newly pending hole.
        tracker.setPendingStartType(HolePaceData.StartType.Manually);
    }

    @Override
    public void onLocationReceived(Location lastLocation) {
        if (pace == null) {
            return;
        }
        // Find the hole at the determined location
        int holeNumber = tracker.getHoleAt(lastLocation);

        if (holeNumber == -1) {
            // Only the first off-hole fix clears the streak; later ones keep it rising.
            if (!autoSwitchSuspended) {
                autoSwitchSuspended = true;
                outsideHoleTimeCount = 0;
            }

            // If we are not on a hole, reset some stats
            if (tracker.getHoleAt(this.lastLocation) != -1) {
                // If we've gone OOH in the middle of our expected transaction,
                // then we might as well assume the transition took place
                if (tracker.getPendingHole() != -1
                        && !tracker.isNextHole(tracker.getPendingHole
                        ())
                        && tracker.isNextHole(holeNumber)) {

                    tracker.accumulateHoleTime();

                    if (tracker
                            .isCurrentHoleComplete()) {
                        sendSixOption();
                        return;
                    }
                    tracker.resetPendingOutOfHoleTime();
                } else if (holeNumber != tracker.getPendingHole()
                        && tracker.getPendingHole() != -1) {
                    // If we moved to a non-contiguous hole, then validate
                    // that the last hole is filled out
                    tracker.accumulateHoleTime();

                    if (tracker.isCurrentHoleComplete()) {
                        sendSixOption();
                        return;
                    }
                    tracker.resetPendingOutOfHoleTime();
                }
            }
        } else {
            if (autoSwitchSuspended) {
                if (tracker.getCurrentHole() != -1) {
                    // A long enough stay outside holes is recorded and added to the total before
                    // the counter is cleared.
                    if (outsideHoleTimeCount >= outsideHoleLimitTime) {
                        checkOutsideHoleLimit();
                        outsideHoleTotalTime += outsideHoleTimeCount;
                        outsideHoleTimeCount = 0;
                    }
                }
                outsideHoleTimeCount = 0;
                outsideHoleTotalTime = outsideHoleTotalTime;
                pendingRestart = true;
            }
            // Reset some stats, then go from there
            autoSwitchSuspended = false;

            // A new pending hole, or one still at DEFAULT, is marked as started by location.
            boolean markLocationStart = tracker.getPendingHole() != holeNumber
                    || tracker.getPendingStartType() == HolePaceData.StartType.DEFAULT;
            // If we have moved forward by one hole, then we can assume we've transitioned
            if (tracker.getPendingHole() != -1
                    && !tracker.isNextHole(tracker.getPendingHole
                    ())
                    && tracker.isNextHole(holeNumber)) {
                tracker.accumulateHoleTime();

                if (tracker.isCurrentHoleComplete()) {
                    sendSixOption();
                    return;
                }
                tracker.resetPendingOutOfHoleTime();
            } else if (holeNumber != tracker.getPendingHole()
                    && tracker.getPendingHole() != -1) {
                // If you move to a non sequential hole it will register the previous hole as complete
                tracker.accumulateHoleTime();

                if (tracker.isCurrentHoleComplete()) {
                    sendSixOption();
                    return;
                }
                tracker.resetPendingOutOfHoleTime();
            }
            tracker.selectHole(holeNumber);
            // Set after selectHole so the start type goes on the newly pending hole.
            if (markLocationStart) {
                tracker.setPendingStartType(HolePaceData.StartType.Location);
            }
        }

        // Updated last, so the checks above compare against the previous fix; early returns keep
        // the old one.
        this.lastLocation = lastLocation;
    }

    public void pauseRound(){
        unusedFlag = true;
    }

    public void resumeRound(){
        unusedFlag = false;
    }
}
