// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue

/**
 * Library-wide settings of the streams part.
 */
object StreamsConfiguration {
    /**
     * The queue that publisher work (file reads, filtering) is dispatched on.
     */
    var publisherExecutionDispatchQueue: TrikotDispatchQueue = SynchronousSerialQueue()
}
