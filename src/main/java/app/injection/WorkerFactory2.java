/*
 * Contract for creating a CoroutineWorker from a worker context and WorkManager parameters.
 */
package app.injection;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

/**
 * Worker factory interface
 */

public interface WorkerFactory2 {
    CoroutineWorker create(Context workerContext, WorkerParameters parameters);
}
