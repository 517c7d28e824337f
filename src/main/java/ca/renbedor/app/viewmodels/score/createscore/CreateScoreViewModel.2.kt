package ca.renbedor.app.viewmodels.score.createscore

import com.soywiz.klock.Date

/**
 * Uses month1, the one-based month, so January gives 1, matching what date() expects.
 */
fun Date.components(): DateComponents = DateComponents(year, month1, day)
