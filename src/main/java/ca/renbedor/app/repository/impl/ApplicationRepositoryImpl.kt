/*
 * Decides when to prompt for notification permission and for rate-my-app dialogs, using counters
 * and flags kept in key-value settings. The init block seeds the reference date, the rated flag
 * and the score counter only when they are absent, so stored values survive new instances. The
 * getters read these keys to decide whether to prompt, and the update methods bump counters or set
 * the flag after the UI acts.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.ApplicationRepository

import com.dralanor.trikot.foundation.date.Date
import com.russhwolf.settings.Settings
import com.russhwolf.settings.get
import com.russhwolf.settings.set

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ApplicationRepositoryImpl(
    private val settings: Settings,
) : ApplicationRepository {
    init {
        if (!settings.hasKey(REQUEST_NOTIFICATION_REFERENCE_DATE_KEY)) {
            settings[REQUEST_NOTIFICATION_REFERENCE_DATE_KEY] = Date.getNow().epoch
        }
        if (!settings.hasKey(HAS_RATED_MY_APP_KEY)) {
            settings[HAS_RATED_MY_APP_KEY] = false
        }
        if (!settings.hasKey(NUMBER_OF_TIMES_CREATED_SCORE_KEY)) {
            settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY] = 0
        }
    }

    /**
     * True once more than NUMBER_OF_DAYS_TO_ASK_NOTIFICATION days have passed since the stored
     * reference date. For example, a reference seeded at first construction gives false for the
     * first 24 hours and true after that.
     */
    override val shouldRequestNotificationsAuthorization: Boolean get() {
        val currentDateEpoch = Date.getNow().epoch
        val referenceDate =
            Date.fromEpochMillis(settings[REQUEST_NOTIFICATION_REFERENCE_DATE_KEY, Date.getNow().epoch])

        return currentDateEpoch > referenceDate.plus(NUMBER_OF_DAYS_TO_ASK_NOTIFICATION.toDuration(DurationUnit.DAYS)).epoch
    }

    override val shouldLaunchRateMyAppAfterPostingScore: Boolean get() {
        // True only while the user has not rated and at least two scores have been created.
        return !settings[HAS_RATED_MY_APP_KEY, false] && settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY, 0] >= NUMBER_OF_TIMES_TO_CREATE_SCORE_BEFORE_LAUNCH_RATE_MY_APP
    }

    override fun updateNumberOfTimesCreatedScore() {
        val currentNumber = settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY, 0]
        settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY] = currentNumber + 1
    }

    override fun markRateMyAppAsSeenAfterPostingScore() {
        settings[HAS_RATED_MY_APP_KEY] = true
    }

    override fun markRateMyAppAsSeenOnHomePage() {
        val currentNumber = settings[NUMBER_OF_TIMES_RATE_MY_APP_SHOWED_ON_HOME_KEY, 0]
        settings[NUMBER_OF_TIMES_RATE_MY_APP_SHOWED_ON_HOME_KEY] = currentNumber + 1
    }

    /**
     * Allows two home-page prompts: the first after more than 5 scores while the shown count is 0,
     * and the second after more than 9 scores once the count is 1. For example, 6 scores with 0
     * shows gives true, and after markRateMyAppAsSeenOnHomePage it waits for 10 scores. A shown
     * count of 2 or more always gives false.
     */
    override val shouldLaunchRateMyAppOnHomePage: Boolean get() =

        (settings[NUMBER_OF_TIMES_RATE_MY_APP_SHOWED_ON_HOME_KEY, 0] == 0 && settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY, 0] > 5) ||
            (
                settings[NUMBER_OF_TIMES_RATE_MY_APP_SHOWED_ON_HOME_KEY, 0] == 1 &&
                    settings[NUMBER_OF_TIMES_CREATED_SCORE_KEY, 0] > 9
                )

    companion object {
        const val NUMBER_OF_DAYS_TO_ASK_NOTIFICATION = 1
        const val REQUEST_NOTIFICATION_REFERENCE_DATE_KEY = "ApplicationRepositoryImpl.RequestNotificationsAuthorizationReferenceDate"
        const val HAS_RATED_MY_APP_KEY = "ApplicationRepositoryImpl.HasRatedMyApp"
        const val NUMBER_OF_TIMES_TO_CREATE_SCORE_BEFORE_LAUNCH_RATE_MY_APP = 2
        const val NUMBER_OF_TIMES_CREATED_SCORE_KEY = "ApplicationRepositoryImpl.NumberOfTimesCreatedScore"
        const val NUMBER_OF_TIMES_RATE_MY_APP_SHOWED_ON_HOME_KEY = "ApplicationRepositoryImpl.NumberOfTimesRateMyAppShowedOnHome"
    }
}
