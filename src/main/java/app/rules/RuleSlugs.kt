/*
 * Maps each edition to its slug string.
 */
package app.rules

import app.model.Edition

/**
 * An edition not listed here gets an empty slug.
 */
val Edition.slug: String
    get() = when (this) {
        Edition.FULL_RULES_OF_GOLF -> "rules_of_golf"
        Edition.PLAYER_EDITION -> "player_edition"
        Edition.AMATEUR_STATUS -> "amateur_status"
        Edition.PACE_OF_PAY -> "pace_of_play"
        else -> ""
    }
