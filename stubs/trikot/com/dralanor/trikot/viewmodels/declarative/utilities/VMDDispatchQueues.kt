// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.utilities

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

/**
 * The queues the view models dispatch on.
 */
object VMDDispatchQueues {
    /**
     * Runs on the main thread, where the views read the view models.
     */
    var uiQueue: TrikotDispatchQueue = UIThreadDispatchQueue()
}
