// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation

import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.foundation.timers.TimerFactory

/**
 * Library-wide settings of the foundation part.
 */
object FoundationConfiguration {
    var timerFactory: TimerFactory = DefaultTimerFactory()
}
