/*
 * Drives one pace-of-play round on top of OptionDispatcher: timing thresholds are read from a
 * RoundSettingsSync store, and round and hole state lives in a shared HoleTracker. initialize must
 * run first, because loadSettings, sendUploadData and sendOption all use the store it creates.
 * Callers then call updateTracking, updateHoleState or advanceState, and each call adds one unit
 * of time to the tracker. updateHoleState also compares those times with the thresholds to decide
 * when the tracker moves to its pending hole. When the round ends, sendOption saves an upload
 * request built from the tracker and counters, reloads the settings and resets the round state.
 */
package com.elritor.paceofplaylibrary.main;

import android.content.Context;
import android.location.Location;

import com.elritor.paceofplaylibrary.PaceOfPlay;
import com.elritor.paceofplaylibrary.data.HolePaceData;
import com.elritor.paceofplaylibrary.sync.RoundSettingsSync;
import com.elritor.paceofplaylibrary.request.CourseRoundCreateRequest;
import com.elritor.paceofplaylibrary.utils.Time;

import java.util.Date;

public abstract class PaceLibraryDataLayer extends OptionDispatcher
{

    /**
     * Every float threshold stays 0 until loadSettings runs, so any comparison made before then is
     * against 0. This one is passed to tracker.getHoleTimes when the upload request is built.
     */
    protected float maxHolePaceData = 0;
    /**
     * Loaded from the store's minimum hole pace time. updateHoleState needs the current hole time
     * to reach it before a switch is considered, and with no current hole it needs the round time
     * to reach it.
     */
    protected float defaultHolePaceTime = 0;

    protected float holeAutoSwitchTimeNonSequence = 0;
    protected float holeAutoSwitchTime = 0;
    protected float holeManualSwitchTime = 0;
    protected float restartRoundTime = 0;
    protected float maxRoundTime = 0;
    protected float completedRoundOutsideHolesMaxTime = 0;
    protected float maxOutsideHolesTime = 0;
    protected float maxOutsideCourseTime = 0;
    /**
     * checkOutsideHoleLimit compares outsideHoleTimeCount against this limit.
     */
    protected float outsideHoleLimitTime = 0;

    /**
     * Null until initialize is called.
     */
    protected RoundSettingsSync dataSource;


    protected boolean autoSwitchSuspended = false;
    protected boolean unusedFlag = false;
    protected Location lastLocation = null;

    /**
     * finishRound sets all five counters back to zero. Taking the first hole also zeroes
     * roundSampleCount and outsideHoleTimeCount.
     */
    protected int holeSampleCount = 0;
    protected int outsideHoleTimeCount = 0;
    protected int outsideHoleTotalTime = 0;
    protected int roundSampleCount = 0;
    protected int holeNumber = 0;

    protected HoleTracker tracker = new HoleTracker();

    /**
     * When true, the next updateTracking or updateHoleState call resets and restarts the tracker
     * once, then clears the flag.
     */
    protected boolean pendingRestart = false;

    void initialize(Context context)
    {
        dataSource = new RoundSettingsSync(context);

    }
    /**
     * The request's uuid is the tracker's round id. The current hole counters go into startHole,
     * offHoleTime and elapsedTimeArray, and startDateTime is the time this method runs.
     */
    protected CourseRoundCreateRequest createUploadData()
    {
        CourseRoundCreateRequest req = new CourseRoundCreateRequest();

        req.uuid = tracker.roundId;

        // Each player field is copied only when pace is set and that getter returns non-null, so a
        // missing value leaves the request's own default in place.
        if( pace != null)
        {
            if( pace.getIdCourse() != null )
                req.courseId = pace.getIdCourse();
            if( pace.getReferralAppKey() != null )
                req.referralAppKey = pace.getReferralAppKey();
            if( pace.getEmail() != null )
                req.email = pace.getEmail();
            if( pace.getFirstName() != null )
                req.firstName = pace.getFirstName();
            if( pace.getLastName() != null )
                req.lastName = pace.getLastName();
            if( pace.getIdMember() != null )
                req.memberId = pace.getIdMember();
        }

        req.startHole = holeNumber;
        req.startDateTime = Time.getFormattedDateTime(new Date() );
        req.offHoleTime = outsideHoleTotalTime;
        req.elapsedTimeArray = tracker.getHoleTimes(maxHolePaceData);

        return req;
    }


    /**
     * The int count is widened to float for the comparison. For example, a count of 5 against a
     * limit of 5.0 sets the flag, and so does any count of 0 or more while the limit is still 0.
     * This method only sets the flag and never clears it.
     */
    protected void checkOutsideHoleLimit()
    {
        if( outsideHoleTimeCount >= outsideHoleLimitTime )
        {
            tracker.setOutsideHoleLimitReached(true);
        }
    }

    /**
     * sendOption calls this before finishRound, so the next round starts with settings read fresh
     * from the store, including the tracker's own settings.
     */
    void loadSettings()
    {
        maxHolePaceData = dataSource.getMaxHolePaceTime();
        defaultHolePaceTime = dataSource.getMinHolePaceTime();
        holeAutoSwitchTime = dataSource.getHoleAutoSwitchTime();
        holeManualSwitchTime = dataSource.getHoleManualSwitchTime();
        restartRoundTime = dataSource.getRoundRestartTime();
        maxRoundTime = dataSource.getMaxRoundTime();
        completedRoundOutsideHolesMaxTime = dataSource.getCompletedRoundOutsideHolesTime();
        maxOutsideHolesTime = dataSource.getMaxOutsideHolesTime();
        maxOutsideCourseTime = dataSource.getMaxOutsideCourseTime();
        outsideHoleLimitTime = dataSource.getOutsideHoleLimitTime();
        holeAutoSwitchTimeNonSequence = dataSource.getHoleAutoSwitchTimeNonSequence();
        tracker.applySettings(dataSource);
    }

    /**
     * Stores the request only while a round id exists. Unlike sendOption, it does not call
     * sendPendingRequests.
     */
    protected void sendUploadData()
    {
        if( tracker.roundId != null )
        {
            dataSource.saveRoundRequest(createUploadData());
        }
    }

    /**
     * The first branch runs only while the tracker has no round id and auto switching is not
     * suspended. Only that branch starts timing when the tracking time goes from 0 to 1. Each
     * branch returns as soon as the round is complete, so no further time is added after
     * sendSixOption.
     */
    protected void updateTracking()
    {
        if( tracker.roundId == null && !autoSwitchSuspended)
        {
            int zo = tracker.getTrackingTime();
            if (pendingRestart)
            {
                tracker.reset();
                pendingRestart = false;
                tracker.restart();
                if( tracker.isRoundComplete())
                {
                    sendSixOption();
                    return;
                }
                // zo is read again after the restart so that the 0 to 1 check uses the restarted
                // value. For example, if a restart leaves the time at 0, adding 1 gives zn = 1 and
                // timing starts. If zo kept an old value such as 40, timing would not start.
                zo = tracker.getTrackingTime();
            }
            tracker.addTrackingTime( 1 );
            int zn = tracker.getTrackingTime();
            // Tracking time just started counting
            if( zo == 0 && zn == 1)
                tracker.startTiming();
            if( tracker.isRoundComplete())
            {
                sendSixOption();
                return;
            }

        }
        else
        {
            if (pendingRestart)
            {
                tracker.reset();
                pendingRestart = false;
                tracker.restart();
                if( tracker.isRoundComplete())
                {
                    sendSixOption();
                    return;
                }
            }
            tracker.addTrackingTime( 1 );
            if( tracker.isRoundComplete())
            {
                sendSixOption();
                return;
            }
        }
    }

    /**
     * Adds one unit to the hole and round times, then decides whether the tracker takes its
     * pending hole. The wait depends on the case: the default pace time with no current hole,
     * holeAutoSwitchTime for sequential Location starts, holeAutoSwitchTimeNonSequence for
     * non-sequential Location starts, and holeManualSwitchTime for Manually starts. Any other
     * start type never switches here.
     */
    protected void updateHoleState()
    {
        if (pendingRestart)
        {
            tracker.reset();
            pendingRestart = false;
            tracker.restart();
            if( tracker.isRoundComplete())
            {
                sendSixOption();
                return;
            }
        }

        tracker.addHoleTime( 1 );
        tracker.addRoundTime(1);


        int remainingHoleTime = tracker.getCurrentHoleTime();
        int remainingRoundTime = tracker.getRoundTime();
        boolean isSequential = tracker.isSequential();
        // For example, with a default pace time of 60 and a hole time of 59 after the increment,
        // this is false. While a hole is current, the method then returns without any switch or
        // restart check.
        boolean RoundDelaySinceStart = ( remainingHoleTime >=  defaultHolePaceTime );
        boolean completedOutside = tracker.isCompletedOutside();


        HolePaceData.StartType manual = tracker.getPendingStartType();


        // -1 means no current hole. setPaceOfPlay sets the tracker to this state.
        if( tracker.getCurrentHole() != -1)
        {
            if( !RoundDelaySinceStart )
                return;
        }

        // The restart check comes before every hole switch, so a call that sends a restart never
        // also switches holes.
        if (completedOutside) {
            if( remainingRoundTime >= restartRoundTime)
            {
                sendRestartRound();
                return;
            }
        }

        if( tracker.getCurrentHole() == -1)
        {
            // No current hole yet: take the detected one once enough time has passed
            if( tracker.getPendingHole() != -1)
            {
                if( remainingRoundTime >= defaultHolePaceTime)
                {
                    // finishHole runs while the old hole is still current, before setCurrentHole
                    // replaces it with the pending one.
                    tracker.finishHole();
                    tracker.setCurrentHole(tracker.getPendingHole());
                    tracker.startHole();
                    // This branch has already checked the same condition, so delayRestart is true
                    // here.
                    boolean delayRestart = (remainingRoundTime >= defaultHolePaceTime);
                    tracker.setDelayRestart(delayRestart);
                    tracker.startTiming();
                    this.roundSampleCount = 0;
                    this.outsideHoleTimeCount = 0;
                }
                else
                {
                    return;
                }
            }
            else
            {
                return;
            }
        }
        else
        {
            if( RoundDelaySinceStart )
            {
                if (isSequential)
                {

                    // manual holds the tracker's pending start type, which picks the switch
                    // threshold below.
                    if (manual == HolePaceData.StartType.Location) {
                        if( remainingRoundTime >= holeAutoSwitchTime)
                        {
                            tracker.finishHole();
                            tracker.setCurrentHole(tracker.getPendingHole());
                            tracker.startHole();
                            boolean delayRestart = (remainingRoundTime >= defaultHolePaceTime);
                            tracker.setDelayRestart(delayRestart);
                            if( tracker.isRoundComplete())
                            {
                                sendSixOption();
                                return;
                            }
                        }
                    }
                    else if (manual == HolePaceData.StartType.Manually)
                    {
                        if (remainingRoundTime >= this.holeManualSwitchTime) {
                            tracker.finishHole();
                            tracker.setCurrentHole(tracker.getPendingHole());
                            tracker.startHole();
                            boolean delayRestart = (remainingRoundTime >= defaultHolePaceTime);
                            tracker.setDelayRestart(delayRestart);
                            if( tracker.isRoundComplete())
                            {
                                sendSixOption();
                                return;
                            }
                        }
                    }
                }
                else
                {
                    if (manual == HolePaceData.StartType.Location)
                    {
                        if (remainingRoundTime >= holeAutoSwitchTimeNonSequence)
                        {
                            tracker.finishHole();
                            tracker.setCurrentHole(tracker.getPendingHole());
                            tracker.startHole();
                            boolean delayRestart = (remainingRoundTime >= defaultHolePaceTime);
                            tracker.setDelayRestart(delayRestart);
                            if( tracker.isRoundComplete())
                            {
                                sendSixOption();
                                return;
                            }
                        }
                    }
                    else if (manual == HolePaceData.StartType.Manually)
                    {
                        if (remainingRoundTime >= this.holeManualSwitchTime)
                        {
                            tracker.finishHole();
                            tracker.setCurrentHole(tracker.getPendingHole());
                            tracker.startHole();
                            boolean delayRestart = (remainingRoundTime >= defaultHolePaceTime);
                            tracker.setDelayRestart(delayRestart);
                            if( tracker.isRoundComplete())
                                sendSixOption();
                        }

                    }
                }

            }
        }
    }

    /**
     * Advances the hole and round times without any switching logic. It then re-checks the
     * outside-hole limit, but leaves outsideHoleTimeCount unchanged.
     */
    protected void advanceState()
    {
        tracker.addHoleTime( 1 );
        tracker.addRoundTime( 1 );
        checkOutsideHoleLimit();
    }

    @Override
    public String toString() {
        return "PaceLibraryDataLayer{" +
                "MAX_HOLE_PACE_DATA=" + maxHolePaceData +
                ", DEFAULT_HOLE_PACE_TIME=" + defaultHolePaceTime +
                ", HOLE_AUTO_SWITCH_TIME_NON_SEQUENCE=" + holeAutoSwitchTimeNonSequence +
                ", HOLE_AUTO_SWITCH_TIME=" + holeAutoSwitchTime +
                ", HOLE_MANUAL_SWITCH_TIME=" + holeManualSwitchTime +
                ", RESTART_ROUND_TIME=" + restartRoundTime +
                ", MAX_ROUND_TIME=" + maxRoundTime +
                ", COMPLETED_ROUND_OUTSIDE_HOLES_MAX_TIME=" + completedRoundOutsideHolesMaxTime +
                ", MAX_OUTSIDE_HOLES_TIME=" + maxOutsideHolesTime +
                ", MAX_OUTSIDE_COURSE_TIME=" + maxOutsideCourseTime +
                ", OUTSIDE_HOLE_LIMIT_TIME=" + outsideHoleLimitTime +
                '}';
    }

    /**
     * Clearing the current hole makes updateHoleState take the no-current-hole path. pace feeds
     * the player fields in createUploadData.
     */
    void setPaceOfPlay(PaceOfPlay pop)
    {
        this.tracker.setCurrentHole(-1);
        pace = pop;
    }


    /**
     * The request is built and sent before finishRound zeroes the counters, so it carries this
     * round's values. Option 7 ends the round early; any other option ends it normally.
     */
    @Override
    protected void sendOption(String playerSelection, int option)
    {
        if( tracker.roundId != null )
        {
            dataSource.saveRoundRequest(createUploadData());
            dataSource.sendPendingRequests();
        }
        loadSettings();
        finishRound(option == 7 );
    }


    /**
     * Beyond ending the round in the tracker, this clears auto-switch suspension, the last
     * location and every counter, so the next round starts from zero.
     */
    protected void finishRound(boolean isFinishingEarly)
    {
        if( isFinishingEarly )
            tracker.endRoundEarly();
        else
            tracker.endRound();

        autoSwitchSuspended = false;

        lastLocation = null;

        this.holeSampleCount = 0;
        this.outsideHoleTimeCount = 0;
        this.outsideHoleTotalTime = 0;
        this.roundSampleCount = 0;
        this.holeNumber = 0;


    }


}
