package com.dralanor.gohttp.stream;

/**
 * A listener class for displaying a progress bar
 */
public interface ProgressListener {
    /**
     * Notify that the progress has changed.
     *
     * @param progress Integer value between 0 and 100 indicating the reading progress of the stream.
     */
    void onProgress(int progress);
}
