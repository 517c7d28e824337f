/*
 * Converts home-feed achievement view data into AchievementContent for display, either one per
 * item, or one chosen item carrying a "+N" badge for the rest.
 */
package ca.renbedor.app.viewmodels.achievement.factory

import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.viewmodels.achievement.AchievementContent

interface AchievementContentFactory {
    fun createSingle(achievement: HomeFeedAchievementsViewData): AchievementContent
    fun createSingleFromList(achievements: List<HomeFeedAchievementsViewData>): AchievementContent?
    fun createList(achievements: List<HomeFeedAchievementsViewData>): List<AchievementContent>
}
