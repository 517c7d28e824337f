package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.model.HomeFeedAchievement
import ca.renbedor.app.usecase.profile.scoreHistory.UserType

/**
 * The achievement's creation time is converted to the device's local time zone through
 * createAt.local, so the displayed time is local time.
 */
fun HomeFeedAchievement.toViewData(userType: UserType, firstName: String): HomeFeedAchievementsViewData {
    return HomeFeedAchievementsViewData(
        id = id,
        achievement = achievement,
        category = category,
        priority = priority,
        createAt = createAt.local,
        userType = userType,
        firstName = firstName,
        metadata = metadata,
    )
}
