/*
 * Builds a lookup from every GolfPilotImageResource constant to a composable lambda that produces
 * a Painter, so screens can pick an image by enum value and invoke the lambda during composition.
 * enumMapBuilder calls the supplied block once for each constant, in declaration order, and
 * collects the results into a read-only map. Each branch hands off to one of two private
 * factories: resource wraps a drawable id with painterResource, and imageVector wraps a Material
 * icon with rememberVectorPainter. The lambdas are created when resourceMap is first initialized,
 * but no painter exists until a lambda is invoked from composable code.
 */
package ca.renbedor.app.common.compose.pilot

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

import ca.renbedor.app.R
import ca.renbedor.app.resource.GolfPilotImageResource

/**
 * The when is the block's return value, so it must cover every constant, and a new enum constant
 * without a branch stops compilation. Lookups such as
 * resourceMap[GolfPilotImageResource.LIKE_ICON] still return a nullable type because the value
 * comes from Map.get, even though every constant has an entry. Invoking that lambda inside a
 * composable then evaluates painterResource(R.drawable.ic_like).
 */
val resourceMap = enumMapBuilder<GolfPilotImageResource, @Composable () -> Painter> {
    when (it) {
        GolfPilotImageResource.NAV_BACK_BUTTON -> resource(R.drawable.ic_nav_back_button)
        GolfPilotImageResource.NAV_CLOSE_BUTTON -> resource(R.drawable.ic_nav_close_button)
        GolfPilotImageResource.POST_SINGLE_SCORE_ICON -> resource(R.drawable.ic_post_single_score)
        GolfPilotImageResource.POST_HOLE_BY_HOLE_ICON -> resource(R.drawable.ic_post_single_score)
        // Material icons are ImageVectors, not drawable ids, so they go through the vector factory
        // and are painted with rememberVectorPainter instead of painterResource.
        GolfPilotImageResource.CREATE_SCORE_WARNING_ICON -> imageVector(Icons.Outlined.Warning)
        GolfPilotImageResource.POST_SCORE_DELETE_SCORE_ICON -> imageVector(Icons.Outlined.Delete)
        GolfPilotImageResource.POST_SCORE_EDIT_SCORE_ICON -> resource(R.drawable.ic_post_score_edit_score)
        GolfPilotImageResource.SCORE_EAGLE -> resource(R.drawable.ic_score_eagle)
        GolfPilotImageResource.SCORE_BIRDIE -> resource(R.drawable.ic_score_birdie)
        GolfPilotImageResource.SCORE_BOGEY -> resource(R.drawable.ic_score_bogey)
        GolfPilotImageResource.SCORE_BOGEY_PLUS -> resource(R.drawable.ic_score_bogey_plus)
        GolfPilotImageResource.ERROR_ICON -> resource(R.drawable.ic_generic_error)
        GolfPilotImageResource.COMMENTS_ICON -> resource(R.drawable.ic_score_comments)
        GolfPilotImageResource.LIKE_ICON -> resource(R.drawable.ic_like)
        GolfPilotImageResource.LIKE_FILLED_ICON -> resource(R.drawable.ic_like_filled)
        GolfPilotImageResource.HEART_RATE_ICON_BG -> resource(R.drawable.ic_heart_rate_with_bg)
        GolfPilotImageResource.NUMBER_STEPS_ICON_BG -> resource(R.drawable.ic_number_steps_with_bg)
        GolfPilotImageResource.DISTANCE_WALKED_ICON_BG -> resource(R.drawable.ic_distance_walked_with_bg)
        GolfPilotImageResource.CALORIES_BURNED_ICON_BG -> resource(R.drawable.ic_calories_burned_with_bg)
        GolfPilotImageResource.STAND_TIME_ICON_BG -> resource(R.drawable.ic_stand_time_with_bg)
        GolfPilotImageResource.ELEVATION_GAINED_ICON_BG -> resource(R.drawable.ic_elevation_gain_with_bg)
        GolfPilotImageResource.SCORE_VISIBILITY_EVERYONE -> resource(R.drawable.score_visibility_everyone)
        GolfPilotImageResource.SCORE_VISIBILITY_ONLY_YOU -> resource(R.drawable.score_visibility_only_you)
        GolfPilotImageResource.SCORE_VISIBILITY_FRIENDS_ONLY -> resource(R.drawable.score_visibility_friends)
        GolfPilotImageResource.CREATE_SCORE_DATE_INPUT_ICON -> resource(R.drawable.date_input)
        GolfPilotImageResource.HOLE_BY_HOLE_SKINS_GAME_SELECTED_ICON ->
            resource(R.drawable.ic_hole_by_hole_skins_game_selected_icon)

        GolfPilotImageResource.SCORECARD_ICON -> resource(R.drawable.ic_scorecard_icon)
        GolfPilotImageResource.SEPARATOR_RED_DOT -> resource(R.drawable.ic_red_dot_separator)
        GolfPilotImageResource.THE_SCORE_BET_LOGO -> resource(R.drawable.the_score_bet_logo)
        // The AutoMirrored icon set flips horizontally in right-to-left layouts, so this caret
        // follows the reading direction.
        GolfPilotImageResource.CARET_RIGHT -> imageVector(Icons.AutoMirrored.Default.KeyboardArrowRight)
        GolfPilotImageResource.COURSE_SCORECARD_TEE_ICON -> resource(R.drawable.ic_scorecard_tee)
        GolfPilotImageResource.FETCHING_ICON -> resource(R.drawable.ic_fetching)
        GolfPilotImageResource.GAME_SETUP_SELECTED_ICON -> resource(R.drawable.ic_game_setup_selected)
        GolfPilotImageResource.NO_TEE_ERROR_ICON -> resource(R.drawable.ic_no_tee_error)
        GolfPilotImageResource.CREATE_SCORE_BUTTON_ICON -> resource(R.drawable.ic_create_score_button)
        GolfPilotImageResource.ADD_GOLFER -> resource(R.drawable.add_golfer)
        GolfPilotImageResource.EMPTY_CONTACTS -> resource(R.drawable.empty_contacts)
        GolfPilotImageResource.TEXT_FIELD_CLEAR_ICON -> resource(R.drawable.ic_textfield_clear)
        GolfPilotImageResource.TEXT_FIELD_SEARCH_ICON -> resource(R.drawable.ic_textfield_search)
        GolfPilotImageResource.SEARCH_GOLFER_NO_RESULTS -> resource(R.drawable.ic_empty_cell_no_results)
        GolfPilotImageResource.ALERT_CIRCLE -> resource(R.drawable.alert_circle)
        GolfPilotImageResource.ACHIEVEMENT_PLUS_ICON -> resource(R.drawable.ic_achievement_plus)
        GolfPilotImageResource.ACHIEVEMENT_CONSISTENCY_ICON -> resource(R.drawable.ic_achievement_consistency)
        GolfPilotImageResource.ACHIEVEMENT_COURSE_ICON -> resource(R.drawable.ic_achievement_course)
        GolfPilotImageResource.ACHIEVEMENT_DISTANCE_ICON -> resource(R.drawable.ic_achievement_distance)
        GolfPilotImageResource.ACHIEVEMENT_MILESTONES_ICON -> resource(R.drawable.ic_achievement_milestones)
        GolfPilotImageResource.ACHIEVEMENT_PERFORMANCE_ICON -> resource(R.drawable.ic_achievement_performance)
        GolfPilotImageResource.ACHIEVEMENT_SKILL_ICON -> resource(R.drawable.ic_achievement_skill)
        GolfPilotImageResource.ACHIEVEMENT_STREAK_ICON -> resource(R.drawable.ic_achievement_streaks)
        GolfPilotImageResource.ACHIEVEMENT_TIME_BASED_ICON -> resource(R.drawable.ic_achievement_time_based)
        GolfPilotImageResource.PLUS_ICON -> resource(R.drawable.ic_plus)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_EMPTY -> resource(R.drawable.edit_round)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_1 -> resource(R.drawable.ic_golf_placeholder_1)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_2 -> resource(R.drawable.ic_golf_placeholder_2)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_3 -> resource(R.drawable.ic_golf_placeholder_3)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_4 -> resource(R.drawable.ic_golf_placeholder_4)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_5 -> resource(R.drawable.ic_golf_placeholder_5)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_6 -> resource(R.drawable.ic_golf_placeholder_6)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_7 -> resource(R.drawable.ic_golf_placeholder_7)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_8 -> resource(R.drawable.ic_golf_placeholder_8)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_9 -> resource(R.drawable.ic_golf_placeholder_9)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_10 -> resource(R.drawable.ic_golf_placeholder_10)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_11 -> resource(R.drawable.ic_golf_placeholder_11)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_12 -> resource(R.drawable.ic_golf_placeholder_12)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_13 -> resource(R.drawable.ic_golf_placeholder_13)
        GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_14 -> resource(R.drawable.ic_golf_placeholder_14)
        GolfPilotImageResource.GAME_TYPE_MATCH_PLAY -> resource(R.drawable.ic_start_round_game_selector_match_play)
        GolfPilotImageResource.GAME_TYPE_SKINS_GAME -> resource(R.drawable.start_round_game_selector_skins_game_icon)
        GolfPilotImageResource.GAME_TYPE_STROKE_PLAY -> resource(R.drawable.ic_start_round_game_selector_stroke_play)
        GolfPilotImageResource.SPONSOR_AUDI_WITH_NAME -> resource(R.drawable.ic_audi_sponsor_with_name)
        GolfPilotImageResource.SPONSOR_BDO -> resource(R.drawable.bdo_logo)
        GolfPilotImageResource.SPONSOR_THE_SCORE_BET -> resource(R.drawable.the_score_bet_logo)
        GolfPilotImageResource.START_ROUND_BUTTON -> resource(R.drawable.ic_course_start_round)
        GolfPilotImageResource.GOLF_CANADA_LOGO_NO_TEXT -> resource(R.drawable.ic_search_golfer_tab_golf_canada)
    }
}

/**
 * The returned lambda captures only the id, and painterResource runs on each invocation within
 * composition, so the drawable is resolved against the configuration in effect at the call site.
 * painterResource accepts vector drawables and raster images and throws for other drawable types,
 * so any such failure appears when the lambda is invoked, not when the map is built.
 */
private fun resource(@DrawableRes res: Int): @Composable () -> Painter = { painterResource(res) }

/**
 * rememberVectorPainter keeps the painter across recompositions at the call site while the same
 * ImageVector is passed, so repeated invocation in one place does not rebuild it.
 */
private fun imageVector(imageVector: ImageVector): @Composable () -> Painter = { rememberVectorPainter(imageVector) }

/**
 * K must be reified because enumValues<K>() needs the concrete enum class at the call site, which
 * also forces the function to be inline. The block runs eagerly and exactly once for each
 * constant. If it throws, the whole build fails, and for resourceMap that means a failure during
 * top-level initialization. The result is a plain Map from mapOf, not java.util.EnumMap.
 */
inline fun <reified K : Enum<K>, V> enumMapBuilder(
    block: (K) -> V,
): Map<K, V> {
    // Pairing each constant with its value and turning the list into an array lets the array be
    // spread into the vararg mapOf below. For an enum with no constants, the array is empty and
    // the result is an empty map.
    val array = enumValues<K>().map { k ->
        k to block(k)
    }.toTypedArray()
    // mapOf keeps the order in which pairs were inserted, so iteration follows enum declaration
    // order. No pair can replace another, because enum constants are distinct keys.
    return mapOf(*array)
}
