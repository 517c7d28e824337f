/*
 * Callback with one argument-free method for each outcome of loading the data.
 */
package com.elritor.viewer.elevation;

/**
 * Told once whether the elevation data given to ElevationHelper.parseElevationData could be used.
 */
public interface ElevationDataLoadingListener {

    void onElevationDataLoadingSuccess();

    void onElevationDataLoadingFail();
}
