/*
 * Keeps pace-of-play thresholds and queued round-create requests in the app-private
 * SharedPreferences file PaceOfPlayLibrary. Each threshold is a float under its own key; getters
 * return a built-in default while the key is unset, and setters ignore null and write with commit.
 * Queued requests are held as one JSON string under the key map, mapping each request's
 * startDateTime to the request. saveRequest and removeRequest parse that string, change one entry
 * and write the whole map back, while getRequests only reads it; empty or unparseable JSON counts
 * as an empty map.
 */
package com.elritor.paceofplaylibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elritor.paceofplaylibrary.request.CourseRoundCreateRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PreferencesStore {

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("PaceOfPlayLibrary", Context.MODE_PRIVATE);
    }

    public void saveRequest(CourseRoundCreateRequest request) {
        String json = preferences.getString("map", "");
        Map<String, CourseRoundCreateRequest> map = new HashMap<>();
        try {
            if (json.isEmpty()) {
                map = new HashMap<>();
            } else {
                // If parsing throws, the catch leaves map as the empty HashMap created above, so
                // the new request is saved alone and the earlier string is overwritten.
                map = gson.fromJson(json, map.getClass());
            }
        } catch (Exception e) {
            // unreadable stored data: start from an empty map
        }

        // Entries are keyed by startDateTime, so a second request with the same start time
        // replaces the first instead of adding an entry.
        map.put(request.startDateTime, request);
        json = gson.toJson(map);
        // commit writes before returning, on the calling thread.
        preferences.edit().putString("map", json).commit();

    }

    /**
     * Each getter below returns the stored float for its key, or the literal default when that key
     * has never been set. A null passed to the matching setter never clears a stored value.
     */
    public float getHoleAutoSwitchTime() {
        return preferences.getFloat("holeAutoSwitchTime", 180);
    }

    public float getHoleManualSwitchTime() {
        return preferences.getFloat("holeManualSwitchTime", 120);
    }

    public float getMaxHolePaceTime() {
        return preferences.getFloat("maxHolePaceTime", 2100);
    }

    public float getMaxOutsideCourseTime() {
        return preferences.getFloat("maxOutsideCourseTime", 300);
    }

    public float getMaxOutsideHolesTime() {
        return preferences.getFloat("maxOutsideHolesTime", 1800);
    }

    public float getMaxRoundTime() {
        return preferences.getFloat("maxRoundTime", 28800);
    }

    public float getMinHolePaceTime() {
        return preferences.getFloat("minHolePaceTime", 240);
    }

    public float getOutsideHoleLimitTime() {
        return preferences.getFloat("outsideHoleLimitTime", 720);
    }

    /**
     * This reads the same key as getOutsideHoleLimitTime but with a different fallback. With
     * nothing stored it returns 600 and the other returns 720; after
     * setOutsideHoleLimitTime(500f), both return 500.
     */
    public float getOutsideHoleLimitDefaultTime() {
        return preferences.getFloat("outsideHoleLimitTime", 600);
    }

    public Map<String, CourseRoundCreateRequest> getRequests() {
        String json = preferences.getString("map", "");
        Map<String, CourseRoundCreateRequest> map = new HashMap<>();
        // The anonymous TypeToken subclass captures the full generic type, letting Gson build
        // CourseRoundCreateRequest values instead of generic maps.
        Type type = new TypeToken<Map<String, CourseRoundCreateRequest>>() {
        }.getType();
        try {
            if (json.isEmpty()) {
                map = new HashMap<>();
            } else {
                map = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            // unreadable stored data: return an empty map
        }

        return map;
    }

    public float getRoundRestartTime() {
        return preferences.getFloat("roundRestartTime", 240);
    }


    public void setHoleAutoSwitchTime(Float time) {

        // The null check guards the unboxing in putFloat, which would otherwise throw
        // NullPointerException; every setter below follows the same pattern.
        if (time == null) {
            return;
        }
        preferences.edit().putFloat("holeAutoSwitchTime", time).commit();

    }

    public void setHoleManualSwitchTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("holeManualSwitchTime", time).commit();
    }

    public void setMaxHolePaceTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("maxHolePaceTime", time).commit();
    }

    public void setMaxOutsideCourseTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("maxOutsideCourseTime", time).commit();
    }

    public void setMaxOutsideHolesTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("maxOutsideHolesTime", time).commit();
    }

    public void setMaxRoundTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("maxRoundTime", time).commit();
    }

    public void setMinHolePaceTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("minHolePaceTime", time).commit();
    }

    public void setOutsideHoleLimitTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("outsideHoleLimitTime", time).commit();
    }

    public void setRoundRestartTime(Float time) {
        if (time == null) {
            return;
        }

        preferences.edit().putFloat("roundRestartTime", time).commit();
    }

    public void removeRequest(String startDate) {
        String json = preferences.getString("map", "");
        Map<String, CourseRoundCreateRequest> map = new HashMap<>();
        try {
            if (json.isEmpty()) {
                map = new HashMap<>();
            } else {
                // This takes the same parse-and-recover path as saveRequest: unreadable JSON
                // becomes an empty map, which is then written back in place of the old string.
                map = gson.fromJson(json, map.getClass());
            }
        } catch (Exception e) {
            // unreadable stored data: start from an empty map
        }

        // An unknown startDate leaves the entries unchanged, yet the map is still serialized and
        // committed again.
        if (map.get(startDate) != null) {
            map.remove(startDate);
        }

        json = gson.toJson(map);
        preferences.edit().putString("map", json).commit();
    }

    public float getCompletedRoundOutsideHolesTime() {
        return preferences.getFloat("completedRoundOutsideHolesTime", 600);
    }

    public void setCompletedRoundOutsideHolesTime(Float time) {

        if (time == null) {
            return;
        }
        preferences.edit().putFloat("completedRoundOutsideHolesTime", time).commit();

    }


    /**
     * Switch time for a hole played out of order; without a stored value, the same as
     * getHoleAutoSwitchTime.
     */
    public float getHoleAutoSwitchTimeNonSequence() {
        // The fallback is computed on each call, so while this key is unset the result follows
        // holeAutoSwitchTime. With both keys unset this returns 180, and after
        // setHoleAutoSwitchTime(200f) it returns 200.
        return preferences.getFloat("holeAutoSwitchTimeNonSequence", getHoleAutoSwitchTime());
    }

    public void setHoleAutoSwitchTimeNonSequence(Float time) {
        if (time == null) {
            return;
        }
        preferences.edit().putFloat("holeAutoSwitchTimeNonSequence", time).commit();
    }

    /**
     * Break allowed between holes; without a stored value, the same as getRoundRestartTime.
     */
    public float getHoleSwitchRoundTime() {
        // Likewise, the fallback follows roundRestartTime at call time; with neither key set this
        // returns 240.
        return preferences.getFloat("holeSwitchRoundTime", getRoundRestartTime());
    }

    public void setHoleSwitchRoundTime(Float time) {
        if (time == null) {
            return;
        }
        preferences.edit().putFloat("holeSwitchRoundTime", time).commit();
    }
}
