/*
 * Gives WorkManager a WorkerFactory that builds each worker through an injected assisted factory,
 * choosing the factory by matching the requested class name against the map's worker-class keys.
 */
package app.injection

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider
import app.injection.WorkerFactory2 as WorkerAssistedFactory

class MapWorkerFactory @Inject constructor(
        private val workers: Map<Class<out CoroutineWorker>,
                @JvmSuppressWildcards Provider<WorkerAssistedFactory>>
): WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // For each entry, resolves the name with Class.forName and takes the first key that is
        // that class or a subclass of it, in the map's iteration order. If the name does not
        // resolve, Class.forName throws ClassNotFoundException.
        val entry = workers.entries.firstOrNull { entry ->
            val matches = Class.forName(workerClassName).isAssignableFrom(entry.key)
            if (matches)
                return@firstOrNull true
            return@firstOrNull false
        }
        return if (entry != null) {
            entry.value.get().create(appContext, workerParameters)
        } else {
            throw IllegalArgumentException("unknown worker class name: $workerClassName")
        }
    }
}
