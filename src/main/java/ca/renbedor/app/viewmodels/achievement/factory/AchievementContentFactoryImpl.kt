/*
 * Builds display content for home-feed achievements by combining a category icon with a localized
 * title. createSingle is the core path: the id becomes a string, the category selects an icon, and
 * the title comes from a translation key chosen by user type and achievement. The other two public
 * methods reuse createSingle, so any change there affects every output. The key tables and the
 * icon table are exhaustive when expressions, so a new enum value will not compile until it is
 * mapped here.
 */
package ca.renbedor.app.viewmodels.achievement.factory

import ca.renbedor.app.localization.KWordTranslation.*
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.AchievementCategory
import ca.renbedor.app.model.AchievementMetadata
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.achievement.AchievementPlusContent

import com.dralanor.trikot.kword.I18N

/**
 * Holds only the injected I18N, which is used to translate titles; no other state is kept between
 * calls.
 */
class AchievementContentFactoryImpl(private val i18N: I18N) : AchievementContentFactory {
    override fun createSingle(achievement: HomeFeedAchievementsViewData): AchievementContent =
        AchievementContent(
            achievement.id.toString(),
            getCategoryImageResource(achievement.category),
            getTitle(achievement)
        )

    // Shows the achievement with the lowest priority value, with a "+N" badge for the remaining ones
    override fun createSingleFromList(achievements: List<HomeFeedAchievementsViewData>): AchievementContent? =
        achievements.minByOrNull { it.priority }?.let {
            // An empty list gives null. On equal priorities, the earliest element in the list is
            // chosen. The badge counts every list entry, so a list of 3 yields "+2".
            createSingle(it).copy(plusBadge = plusBadge(achievements.size))
        }

    /**
     * Keeps the input order and size, with one output per input; an empty list gives an empty
     * list.
     */
    override fun createList(achievements: List<HomeFeedAchievementsViewData>): List<AchievementContent> {
        return achievements.map(::createSingle)
    }

    /**
     * Only a null category reaches the last branch, which falls back to the same plus icon that
     * the badge uses.
     */
    private fun getCategoryImageResource(category: AchievementCategory?) = when (category) {
        AchievementCategory.CONSISTENCY -> GolfPilotImageResource.ACHIEVEMENT_CONSISTENCY_ICON
        AchievementCategory.LOCATION -> GolfPilotImageResource.ACHIEVEMENT_COURSE_ICON
        AchievementCategory.MEASUREMENTS -> GolfPilotImageResource.ACHIEVEMENT_DISTANCE_ICON
        AchievementCategory.MILESTONES -> GolfPilotImageResource.ACHIEVEMENT_MILESTONES_ICON
        AchievementCategory.PERFORMANCE -> GolfPilotImageResource.ACHIEVEMENT_PERFORMANCE_ICON
        AchievementCategory.SKILL -> GolfPilotImageResource.ACHIEVEMENT_SKILL_ICON
        AchievementCategory.STREAKS -> GolfPilotImageResource.ACHIEVEMENT_STREAK_ICON
        AchievementCategory.TIME_BASED -> GolfPilotImageResource.ACHIEVEMENT_TIME_BASED_ICON
        null -> GolfPilotImageResource.ACHIEVEMENT_PLUS_ICON
    }

    /**
     * If there is no key (Achievement.UNKNOWN), no translation happens and the title is the empty
     * string.
     */
    private fun getTitle(achievement: HomeFeedAchievementsViewData): String = getTranslationKey(achievement)?.let {
        // The translation receives two named values, "name" taken from firstName and "count" taken
        // from the metadata, whether or not the chosen string uses them.
        i18N.t(it, "name" to achievement.firstName, "count" to getCount(achievement.metadata))
    }.orEmpty()

    /**
     * count takes precedence over days. For example, count=null and days=7 gives "7", count=3 and
     * days=7 gives "3", and both null gives "".
     */
    private fun getCount(metadata: AchievementMetadata): String = metadata.count?.toString() ?: metadata.days?.toString().orEmpty()

    /**
     * Current is matched by equality and Other by type, so every Other instance, whatever its
     * contents, takes the _OTHER keys.
     */
    private fun getTranslationKey(achievement: HomeFeedAchievementsViewData) = when (achievement.userType) {
        UserType.Current -> getKeyForCurrent(achievement.achievement)
        is UserType.Other -> getKeyForOther(achievement.achievement)
    }

    /**
     * Maps each achievement to its _SELF key, keeping the same entries as getKeyForOther.
     */
    private fun getKeyForCurrent(achievement: Achievement) = when (achievement) {
        Achievement.FIRST_GAME -> ACHIEVEMENT_FIRST_GAME_SELF
        Achievement.FIFTH_GAME -> ACHIEVEMENT_FIFTH_GAME_SELF
        Achievement.TENTH_GAME -> ACHIEVEMENT_TENTH_GAME_SELF
        Achievement.TWENTY_FIFTH_GAME -> ACHIEVEMENT_TWENTY_FIFTH_GAME_SELF
        Achievement.FIFTIETH_GAME -> ACHIEVEMENT_FIFTIETH_GAME_SELF
        Achievement.HUNDREDTH_GAME -> ACHIEVEMENT_HUNDREDTH_GAME_SELF
        Achievement.FIRST_HOLE_BY_HOLE -> ACHIEVEMENT_FIRST_HOLE_BY_HOLE_SELF
        Achievement.FIFTH_HOLE_BY_HOLE -> ACHIEVEMENT_FIFTH_HOLE_BY_HOLE_SELF
        Achievement.TENTH_HOLE_BY_HOLE -> ACHIEVEMENT_TENTH_HOLE_BY_HOLE_SELF
        Achievement.TWENTY_FIFTH_HOLE_BY_HOLE -> ACHIEVEMENT_TWENTY_FIFTH_HOLE_BY_HOLE_SELF
        Achievement.FIFTIETH_HOLE_BY_HOLE -> ACHIEVEMENT_FIFTIETH_HOLE_BY_HOLE_SELF
        Achievement.HUNDREDTH_HOLE_BY_HOLE -> ACHIEVEMENT_HUNDREDTH_HOLE_BY_HOLE_SELF
        Achievement.GAMES_PLAYED_STREAK -> ACHIEVEMENT_GAMES_PLAYED_STREAK_SELF
        Achievement.GAMES_UNDER_PAR_STREAK -> ACHIEVEMENT_GAMES_UNDER_PAR_STREAK_SELF
        Achievement.TWENTY_SEVEN_HOLES_IN_A_DAY -> ACHIEVEMENT_27_HOLES_IN_A_DAY_SELF
        Achievement.THIRTY_SIX_HOLE_IN_A_DAY -> ACHIEVEMENT_36_HOLES_IN_A_DAY_SELF
        Achievement.WEEKLY_GAMES_PLAYED -> ACHIEVEMENT_WEEKLY_GAMES_PLAYED_SELF
        Achievement.FIRST_SCORE_UNDER_PAR -> ACHIEVEMENT_FIRST_SCORE_UNDER_PAR_SELF
        Achievement.HOLE_IN_ONE -> ACHIEVEMENT_HOLE_IN_ONE_SELF
        Achievement.BEST_SCORE_18_HOLES -> ACHIEVEMENT_BEST_SCORE_18_HOLES_SELF
        Achievement.BEST_SCORE_9_HOLES -> ACHIEVEMENT_BEST_SCORE_9_HOLES_SELF
        Achievement.HOLES_UNDER_PAR_STREAK -> ACHIEVEMENT_HOLES_UNDER_PAR_STREAK_SELF
        Achievement.LONGEST_PUTT -> ACHIEVEMENT_LONGEST_PUTT_SELF
        Achievement.LONGEST_DRIVE -> ACHIEVEMENT_LONGEST_DRIVE_SELF
        Achievement.DIFFERENT_COURSES_PLAYED -> ACHIEVEMENT_DIFFERENT_COURSES_PLAYED_SELF
        Achievement.DIFFERENT_PROVINCES_PLAYED -> ACHIEVEMENT_DIFFERENT_PROVINCES_PLAYED_SELF
        // A null result here makes getTitle return an empty title rather than fail.
        Achievement.UNKNOWN -> null
    }

    /**
     * Mirrors getKeyForCurrent entry for entry with _OTHER keys, so both tables need updating
     * together.
     */
    private fun getKeyForOther(achievement: Achievement) = when (achievement) {
        Achievement.FIRST_GAME -> ACHIEVEMENT_FIRST_GAME_OTHER
        Achievement.FIFTH_GAME -> ACHIEVEMENT_FIFTH_GAME_OTHER
        Achievement.TENTH_GAME -> ACHIEVEMENT_TENTH_GAME_OTHER
        Achievement.TWENTY_FIFTH_GAME -> ACHIEVEMENT_TWENTY_FIFTH_GAME_OTHER
        Achievement.FIFTIETH_GAME -> ACHIEVEMENT_FIFTIETH_GAME_OTHER
        Achievement.HUNDREDTH_GAME -> ACHIEVEMENT_HUNDREDTH_GAME_OTHER
        Achievement.FIRST_HOLE_BY_HOLE -> ACHIEVEMENT_FIRST_HOLE_BY_HOLE_OTHER
        Achievement.FIFTH_HOLE_BY_HOLE -> ACHIEVEMENT_FIFTH_HOLE_BY_HOLE_OTHER
        Achievement.TENTH_HOLE_BY_HOLE -> ACHIEVEMENT_TENTH_HOLE_BY_HOLE_OTHER
        Achievement.TWENTY_FIFTH_HOLE_BY_HOLE -> ACHIEVEMENT_TWENTY_FIFTH_HOLE_BY_HOLE_OTHER
        Achievement.FIFTIETH_HOLE_BY_HOLE -> ACHIEVEMENT_FIFTIETH_HOLE_BY_HOLE_OTHER
        Achievement.HUNDREDTH_HOLE_BY_HOLE -> ACHIEVEMENT_HUNDREDTH_HOLE_BY_HOLE_OTHER
        Achievement.GAMES_PLAYED_STREAK -> ACHIEVEMENT_GAMES_PLAYED_STREAK_OTHER
        Achievement.GAMES_UNDER_PAR_STREAK -> ACHIEVEMENT_GAMES_UNDER_PAR_STREAK_OTHER
        Achievement.TWENTY_SEVEN_HOLES_IN_A_DAY -> ACHIEVEMENT_27_HOLES_IN_A_DAY_OTHER
        Achievement.THIRTY_SIX_HOLE_IN_A_DAY -> ACHIEVEMENT_36_HOLES_IN_A_DAY_OTHER
        Achievement.WEEKLY_GAMES_PLAYED -> ACHIEVEMENT_WEEKLY_GAMES_PLAYED_OTHER
        Achievement.FIRST_SCORE_UNDER_PAR -> ACHIEVEMENT_FIRST_SCORE_UNDER_PAR_OTHER
        Achievement.HOLE_IN_ONE -> ACHIEVEMENT_HOLE_IN_ONE_OTHER
        Achievement.BEST_SCORE_18_HOLES -> ACHIEVEMENT_BEST_SCORE_18_HOLES_OTHER
        Achievement.BEST_SCORE_9_HOLES -> ACHIEVEMENT_BEST_SCORE_9_HOLES_OTHER
        Achievement.HOLES_UNDER_PAR_STREAK -> ACHIEVEMENT_HOLES_UNDER_PAR_STREAK_OTHER
        Achievement.LONGEST_PUTT -> ACHIEVEMENT_LONGEST_PUTT_OTHER
        Achievement.LONGEST_DRIVE -> ACHIEVEMENT_LONGEST_DRIVE_OTHER
        Achievement.DIFFERENT_COURSES_PLAYED -> ACHIEVEMENT_DIFFERENT_COURSES_PLAYED_OTHER
        Achievement.DIFFERENT_PROVINCES_PLAYED -> ACHIEVEMENT_DIFFERENT_PROVINCES_PLAYED_OTHER
        Achievement.UNKNOWN -> null
    }

    /**
     * The total includes the achievement shown, so the label is one less than the total. For
     * example, 4 gives "+3", while 0 or 1 gives null and no badge.
     */
    private fun plusBadge(totalBadges: Int): AchievementPlusContent? = totalBadges.takeIf { it > 1 }
        ?.let { AchievementPlusContent("+${it - 1}", GolfPilotImageResource.ACHIEVEMENT_PLUS_ICON) }
}
