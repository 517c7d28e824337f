/*
 * Wraps a SequenceInputStream and reports reading progress as a percentage of totalBytes, in steps
 * of PROGRESS_STEP. Each array read adds to the running byte count, computes the rounded
 * percentage, floors it to a multiple of five, and notifies the listener only when that step
 * rises.
 */
package com.dralanor.gohttp.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;

/**
 * Progress audit for input streams.
 */
public class ProgressSequenceInputStream extends SequenceInputStream {
    private static final int PROGRESS_STEP = 5;

    private int currentBytes;
    private long totalBytes;
    private int currentProgress;
    private ProgressListener progressListener;

    public ProgressSequenceInputStream(Enumeration<? extends InputStream> inputStreams, long totalBytes, ProgressListener progressListener) {
        super(inputStreams);

        this.totalBytes = totalBytes;
        this.progressListener = progressListener;
    }

    @Override
    public synchronized int read(byte[] buf, int off, int len) throws IOException {
        final int readBytes = super.read(buf, off, len);
        currentBytes += readBytes;

        // For example, with totalBytes 1000 and 237 bytes read so far, 23.7 rounds to 24 and
        // floors to step 20.
        final long progress = Math.round((double) currentBytes / totalBytes * 100);
        final int stepProgress = (int)(progress - progress % PROGRESS_STEP); // 0,5,10,15, etc.

        // Because only a larger step triggers a call, each step is reported at most once, and step
        // 0 is never reported.
        if (stepProgress > currentProgress) {
            currentProgress = stepProgress;
            if (progressListener != null) {
                progressListener.onProgress(currentProgress);
            }
        }

        return readBytes;
    }
}
