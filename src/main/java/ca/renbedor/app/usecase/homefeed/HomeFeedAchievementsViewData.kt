/*
 * One home feed achievement entry: the achievement's own fields, plus the viewer's user type and
 * first name supplied by whoever builds it.
 */
package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.AchievementCategory
import ca.renbedor.app.model.AchievementMetadata
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import com.soywiz.klock.DateTimeTz

data class HomeFeedAchievementsViewData(
    val id: Int,
    val achievement: Achievement,
    val category: AchievementCategory,
    val priority: Int,
    val createAt: DateTimeTz,
    val userType: UserType,
    val firstName: String,
    val metadata: AchievementMetadata
)
