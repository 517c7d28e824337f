/*
 * Resolves the declarative view-model image descriptors into Android drawable resource IDs. The
 * framework calls resourceIdForResource with any VMDImageResource. That method returns null for
 * anything that is not a VMDGolfImageResource and passes golf descriptors to a private extension
 * that picks one drawable per constant through a single when expression. No state is kept between
 * calls beyond the NO_RESOURCE constant, so lookups may run in any order. Several constants share
 * the same drawable, and two resolve to 0 instead of a drawable.
 */
package ca.renbedor.app.resource

import android.content.Context

import ca.renbedor.app.R
import ca.renbedor.app.resource.VMDGolfImageResource.*

import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoImageResource

/**
 * Implements VMDImageProvider with no fields, so one instance can answer every lookup without
 * setup or call order.
 */
class VMDGolfImageResourceProvider : VMDImageProvider {

    /**
     * Returns a drawable ID for golf descriptors and null for everything else. For example,
     * TAB_LEADERBOARD reaches the else branch and yields R.drawable.ic_tab_trophy, while a
     * VMDNoImageResource yields null.
     */
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        // In the else branch both tests have failed, so the compiler smart-casts resource to
        // VMDGolfImageResource and the extension call below compiles without an explicit cast. Any
        // other VMDImageResource subtype lands on null instead of throwing.
        return if (resource is VMDNoImageResource || resource !is VMDGolfImageResource) {
            null
        } else {
            // This value is never null: every branch of the mapping yields an Int, so a golf
            // descriptor always returns either a drawable ID or NO_RESOURCE, which is 0.
            resource.mapGolfImageResource()
        }
    }

    /**
     * The when has one branch per constant, which trips a static-analysis complexity rule; the
     * annotation silences it for this method only. Because the when is an expression with no else
     * branch, the compiler requires every constant to be covered. Adding a constant to
     * VMDGolfImageResource therefore fails to build until a branch is added here.
     */
    @Suppress("ComplexMethod")
    private fun VMDGolfImageResource.mapGolfImageResource() = when (this) {
        // Drawable names do not always follow the constant names. TAB_LEADERBOARD resolves to the
        // trophy drawable and TAB_MORE to the info drawable, so search by drawable when tracing
        // where an icon is used.
        TAB_HOME -> R.drawable.ic_tab_home
        TAB_LEADERBOARD -> R.drawable.ic_tab_trophy
        TAB_MAP -> R.drawable.ic_tab_map
        TAB_MORE -> R.drawable.ic_tab_info
        TAB_TEE_TIME -> R.drawable.ic_tab_tee
        // PGA logos have separate English and French drawables. The LPGA pair below shares one
        // drawable, so LPGA_LOGO_FR returns the same ID as LPGA_LOGO_EN.
        PGA_LOGO_EN -> R.drawable.ic_pga_tournament_logo_en
        PGA_LOGO_FR -> R.drawable.ic_pga_tournament_logo_fr
        LPGA_LOGO_EN -> R.drawable.ic_lpga_tournament_logo
        LPGA_LOGO_FR -> R.drawable.ic_lpga_tournament_logo
        BACK_WHITE_ROUNDED -> R.drawable.ic_back_rounded
        FOOD_ICON -> R.drawable.ic_food
        TICKET_ICON -> R.drawable.ic_tickets
        GOLF_CANADA_LOGO -> R.drawable.ic_golf_canada_logo_dark
        PLACEHOLDER_PGA -> R.drawable.ic_placeholder_pga
        PLACEHOLDER_LPGA -> R.drawable.ic_placeholder_lpga
        PLACEHOLDER_PLAYER_PGA -> R.drawable.ic_player_placeholder_pga
        PLACEHOLDER_PLAYER_LPGA -> R.drawable.ic_player_placeholder_lpga
        LOCATION_ICON -> R.drawable.ic_location_target
        CHEVRON_RIGHT_BLACK_BG -> R.drawable.ic_chevron_right
        CHEVRON_RIGHT -> R.drawable.ic_chevron_blue_right
        CLOSE_BLACK_BG -> R.drawable.ic_close_black_bg
        // HOLES_FILTER reuses the tee-time tab drawable, so editing ic_tab_tee changes both the
        // tab icon and this filter icon.
        HOLES_FILTER -> R.drawable.ic_tab_tee
        PLAYERS_FILTER -> R.drawable.ic_players
        MORE_COURSE_DETAILS_ICON -> R.drawable.ic_more_course_details
        FAVORITE_ICON -> R.drawable.ic_favorite
        CAPTION_EAGLE -> R.drawable.ic_caption_eagle
        CAPTION_BIRDIE -> R.drawable.ic_caption_birdie
        CAPTION_BOGEY -> R.drawable.ic_caption_bogey
        CAPTION_BOGEY_PLUS -> R.drawable.ic_caption_bogey_plus
        SCORE_EAGLE -> R.drawable.ic_score_eagle
        SCORE_BIRDIE -> R.drawable.ic_score_birdie
        SCORE_BOGEY -> R.drawable.ic_score_bogey
        SCORE_BOGEY_PLUS -> R.drawable.ic_score_bogey_plus
        ROUND_NOT_STARTED_ICON -> R.drawable.ic_round_not_started
        SMALL_FAVORITE_ICON -> R.drawable.ic_favorite_small
        COMPETITION_ERROR_VIEW_ICON -> R.drawable.ic_error
        BUTTON_RIGHT_ARROW -> R.drawable.ic_button_arrow
        SEARCH_FIELD_MAGNIFYING_GLASS -> R.drawable.ic_search_field_magnifying_glass
        SEARCH_FIELD_CLEAR_ICON -> R.drawable.ic_search_field_clear_icon
        NAV_CLOSE_ICON_DARK -> R.drawable.ic_nav_close_dark
        NAV_CLOSE_ICON_LIGHT -> R.drawable.ic_nav_close_light
        SHARED_ICON -> R.drawable.ic_share
        THE_SCORE_SPONSOR_LOGO -> R.drawable.the_score_bet_logo
        FAIRWAY_LEFT -> R.drawable.ic_fairways_left_with_circle_icon
        FAIRWAY_RIGHT -> R.drawable.ic_fairways_right_with_circle_icon
        FAIRWAY_MIDDLE -> R.drawable.ic_fairways_middle_with_circle_icon
        FAIRWAY_SHORT -> R.drawable.ic_fairways_short_with_circle_icon
        STATS_GOOD -> R.drawable.ic_stats_success
        STATS_BAD -> R.drawable.ic_stats_failure
        COURSE_LOGO_PLACE_HOLDER -> R.drawable.course_placeholder_logo
        GET_THE_APP_ICON -> R.drawable.ic_get_the_app
        GET_THE_APP_QR_CODE -> R.drawable.ic_get_the_app_qr_code
        SCREENSAVER_TAP_ICON -> R.drawable.ic_screensaver_tap
        SCREENSAVER_BACKGROUND_IMAGE -> R.drawable.kiosk_screensaver_bg
        BACK_HOME_ICON -> R.drawable.ic_back_home
        ZOOM_IN_ICON -> R.drawable.ic_zoom_in
        ZOOM_OUT_ICON -> R.drawable.ic_zoom_out
        ORDER_FOOD_ROW_ORDER_FOOD -> R.drawable.ic_order_food
        ORDER_FOOD_ROW_ORDER_HISTORY -> R.drawable.ic_order_history
        MAP_PATHS_FILTER -> R.drawable.ic_map_paths_filter
        MAP_SEARCH_ICON -> R.drawable.ic_map_search
        MAP_SEARCH_NO_RESULT -> R.drawable.ic_map_search_empty_result
        STATISTICS_ICON -> R.drawable.ic_statistics
        MEDIA_ICON -> R.drawable.ic_media
        EDIT_MY_PROFILE_ICON -> R.drawable.ic_edit_profile
        AUDI_SPONSOR_LOGO -> R.drawable.ic_audi_sponsor
        AUDI_SPONSOR_LOGO_WITH_NAME -> R.drawable.ic_audi_sponsor_with_name
        HANDICAP_HISTORY_ICON -> R.drawable.ic_handicap_history
        FILTER_ICON -> R.drawable.ic_filter
        // NO_SCORE_HISTORY and EMPTY_SCORE_HISTORY_ICON further down both resolve to
        // ic_empty_score, so the two constants give the same ID.
        NO_SCORE_HISTORY -> R.drawable.ic_empty_score
        NON_MEMBER_HANDICAP_IMAGE -> R.drawable.non_member_statistics_summary
        EDIT_PROFILE_PHOTO_ICON -> R.drawable.ic_photo
        EDIT_PROFILE_CHECK_ICON -> R.drawable.ic_check
        // ic_save_arrow is also returned for BUTTON_ARROW_RED further down, so the two constants
        // cannot be told apart once resolved, and editing that drawable changes both.
        EDIT_PROFILE_SAVE_ICON -> R.drawable.ic_save_arrow
        EMPTY_MEDIA_ICON -> R.drawable.ic_empty_media
        EMPTY_SCORE_HISTORY_ICON -> R.drawable.ic_empty_score
        BDO_LOGO -> R.drawable.bdo_logo
        USED_IN_HANDICAP_CALCULATION_ICON -> R.drawable.ic_used_in_handicap_calculation
        PROFILE_STATISTIC_PUTTING_ICON -> R.drawable.ic_profile_statistics_putting
        PROFILE_STATISTIC_GIR_ICON -> R.drawable.ic_profile_statistics_gir
        PROFILE_STATISTIC_PAR_ICON -> R.drawable.ic_profile_statistics_par
        PROFILE_STATISTIC_SCORING_ICON -> R.drawable.ic_profile_statistics_scoring
        PROFILE_STATISTIC_DRIVING_ACCURACY_ICON -> R.drawable.ic_profile_statistics_driving_accuracy
        PROFILE_STATISTIC_ROUND_ICON -> R.drawable.ic_statistics_round
        GENERIC_ERROR_VIEW_ICON -> R.drawable.ic_generic_error
        CHEVRON_RIGHT_THICK -> R.drawable.ic_chevron_right_thick
        ICON_FOLLOW -> R.drawable.ic_follow
        TEXT_FIELD_CLEAR_ICON -> R.drawable.ic_textfield_clear
        TEXT_FIELD_SEARCH_ICON -> R.drawable.ic_textfield_search
        SEARCH_GOLFER_TAB_GOLF_CANADA_ICON -> R.drawable.ic_search_golfer_tab_golf_canada
        SEARCH_GOLFER_TAB_FACEBOOK_ICON -> R.drawable.ic_search_golfer_tab_facebook
        SEARCH_GOLFER_TAB_CONTACT_ICON -> R.drawable.ic_search_golfer_tab_contact
        SEARCH_GOLFER_NO_RESULTS -> R.drawable.ic_empty_cell_no_results
        SEARCH_GOLFER_CONTACTS_ICON -> R.drawable.ic_empty_cell_contacts
        SEARCH_GOLFER_FACEBOOK_ICON -> R.drawable.ic_search_golfer_facebook
        FOLLOW_REQUEST_ACCEPT -> R.drawable.ic_follow_accept
        FOLLOW_REQUEST_REJECT -> R.drawable.ic_follow_decline
        LOADING_PLACE_HOLDER_LIGHT -> R.drawable.ic_loading_place_holder_light
        CONTINUE_ROUND_ICON -> R.drawable.ic_continue_round
        TOURNAMENT_WINNER_LOGO -> R.drawable.ic_champion
        HOME_GOLF_CANADA_LOGO -> R.drawable.ic_home_golf_canada_logo

        HOME_MEMBERSHIP_TILE_IMAGE -> R.drawable.home_membership_tile_image

        // Course placeholders 1 to 14 map one-to-one onto ic_golf_placeholder_1 to
        // ic_golf_placeholder_14. A fifteenth placeholder needs a new constant, a new drawable and
        // a branch here, which the compiler will demand.
        COURSE_IMAGE_PLACEHOLDER_1 -> R.drawable.ic_golf_placeholder_1
        COURSE_IMAGE_PLACEHOLDER_2 -> R.drawable.ic_golf_placeholder_2
        COURSE_IMAGE_PLACEHOLDER_3 -> R.drawable.ic_golf_placeholder_3
        COURSE_IMAGE_PLACEHOLDER_4 -> R.drawable.ic_golf_placeholder_4
        COURSE_IMAGE_PLACEHOLDER_5 -> R.drawable.ic_golf_placeholder_5
        COURSE_IMAGE_PLACEHOLDER_6 -> R.drawable.ic_golf_placeholder_6
        COURSE_IMAGE_PLACEHOLDER_7 -> R.drawable.ic_golf_placeholder_7
        COURSE_IMAGE_PLACEHOLDER_8 -> R.drawable.ic_golf_placeholder_8
        COURSE_IMAGE_PLACEHOLDER_9 -> R.drawable.ic_golf_placeholder_9
        COURSE_IMAGE_PLACEHOLDER_10 -> R.drawable.ic_golf_placeholder_10
        COURSE_IMAGE_PLACEHOLDER_11 -> R.drawable.ic_golf_placeholder_11
        COURSE_IMAGE_PLACEHOLDER_12 -> R.drawable.ic_golf_placeholder_12
        COURSE_IMAGE_PLACEHOLDER_13 -> R.drawable.ic_golf_placeholder_13
        COURSE_IMAGE_PLACEHOLDER_14 -> R.drawable.ic_golf_placeholder_14

        // The small variants use the same 1-to-14 numbering with the ic_small_golf_placeholder
        // drawables. For example, COURSE_IMAGE_PLACEHOLDER_3 and SMALL_COURSE_IMAGE_PLACEHOLDER_3
        // yield different IDs.
        SMALL_COURSE_IMAGE_PLACEHOLDER_1 -> R.drawable.ic_small_golf_placeholder_1
        SMALL_COURSE_IMAGE_PLACEHOLDER_2 -> R.drawable.ic_small_golf_placeholder_2
        SMALL_COURSE_IMAGE_PLACEHOLDER_3 -> R.drawable.ic_small_golf_placeholder_3
        SMALL_COURSE_IMAGE_PLACEHOLDER_4 -> R.drawable.ic_small_golf_placeholder_4
        SMALL_COURSE_IMAGE_PLACEHOLDER_5 -> R.drawable.ic_small_golf_placeholder_5
        SMALL_COURSE_IMAGE_PLACEHOLDER_6 -> R.drawable.ic_small_golf_placeholder_6
        SMALL_COURSE_IMAGE_PLACEHOLDER_7 -> R.drawable.ic_small_golf_placeholder_7
        SMALL_COURSE_IMAGE_PLACEHOLDER_8 -> R.drawable.ic_small_golf_placeholder_8
        SMALL_COURSE_IMAGE_PLACEHOLDER_9 -> R.drawable.ic_small_golf_placeholder_9
        SMALL_COURSE_IMAGE_PLACEHOLDER_10 -> R.drawable.ic_small_golf_placeholder_10
        SMALL_COURSE_IMAGE_PLACEHOLDER_11 -> R.drawable.ic_small_golf_placeholder_11
        SMALL_COURSE_IMAGE_PLACEHOLDER_12 -> R.drawable.ic_small_golf_placeholder_12
        SMALL_COURSE_IMAGE_PLACEHOLDER_13 -> R.drawable.ic_small_golf_placeholder_13
        SMALL_COURSE_IMAGE_PLACEHOLDER_14 -> R.drawable.ic_small_golf_placeholder_14

        GOLFER_SEARCH_BUTTON_ICON -> R.drawable.ic_search_golf_members

        // These tournament logos point at the _color drawables, unlike PGA_LOGO_EN and PGA_LOGO_FR
        // above, which use the plain ones. The LPGA pair again shares a single drawable for both
        // languages.
        PGA_TOURNAMENT_LOGO_EN -> R.drawable.ic_pga_tournament_logo_en_color
        PGA_TOURNAMENT_LOGO_FR -> R.drawable.ic_pga_tournament_logo_fr_color
        LPGA_TOURNAMENT_LOGO_EN -> R.drawable.ic_lpga_tournament_logo_color
        LPGA_TOURNAMENT_LOGO_FR -> R.drawable.ic_lpga_tournament_logo_color
        CLOSE_ICON -> R.drawable.ic_close_round
        MORE_SPONSOR_LOGO -> R.drawable.ic_sponsor
        // Each provincial logo constant has its own drawable, and GOLF_CANADA_TRANSPARENT_LOGO is
        // separate from GOLF_CANADA_LOGO and HOME_GOLF_CANADA_LOGO above.
        GOLF_CANADA_ALBERTA_LOGO -> R.drawable.golf_canada_alberta_logo
        GOLF_CANADA_BRITISH_COLUMBIA_LOGO -> R.drawable.golf_canada_british_columbia_logo
        GOLF_CANADA_MANITOBA_LOGO -> R.drawable.golf_canada_manitoba_logo
        GOLF_CANADA_NEW_BRUNSWICK_LOGO -> R.drawable.golf_canada_new_brunswick_logo
        GOLF_CANADA_NEWFOUNDLAND_LABRADOR_LOGO -> R.drawable.golf_canada_newfoundland_labrador_logo
        GOLF_CANADA_NOVA_SCOTIA_LOGO -> R.drawable.golf_canada_nova_scotia_logo
        GOLF_CANADA_ONTARIO_LOGO -> R.drawable.golf_canada_ontario_logo
        GOLF_CANADA_PEI_LOGO -> R.drawable.golf_canada_pei_logo
        GOLF_CANADA_QUEBEC_LOGO -> R.drawable.golf_canada_quebec_logo
        GOLF_CANADA_SASKATCHEWAN_LOGO -> R.drawable.golf_canada_saskatchewan_logo
        GOLF_CANADA_TRANSPARENT_LOGO -> R.drawable.golf_canada_transparent_logo
        DOWN_CHEVRON -> R.drawable.ic_down_arrow
        BUTTON_ARROW_BLACK -> R.drawable.ic_black_button_arrow
        FOLLOWERS_TAB_ICON -> R.drawable.ic_followers_tab
        FOLLOWINGS_TAB_ICON -> R.drawable.ic_followings_tab

        ICON_UN_FOLLOW -> R.drawable.ic_unfollow
        // BUTTON_ARROW_RED resolves to the same ic_save_arrow drawable as EDIT_PROFILE_SAVE_ICON,
        // not to an arrow drawable of its own.
        BUTTON_ARROW_RED -> R.drawable.ic_save_arrow
        ADD_MEDIA_ICON -> R.drawable.ic_add_media
        DELETE_MEDIA_ICON -> R.drawable.ic_delete_media
        CANCEL_REQUEST_ICON -> R.drawable.ic_cancel_request
        ACCEPT_REQUEST_ICON -> R.drawable.ic_accept_request
        COMMENTS_ICON -> R.drawable.ic_score_comments
        LIKE_ICON -> R.drawable.ic_like
        LIKE_FILLED_ICON -> R.drawable.ic_like_filled
        // These two constants share one branch and return NO_RESOURCE, the value 0, rather than a
        // drawable. resourceIdForResource passes this through, so the caller receives 0, not null,
        // for them. On Android, 0 is the reserved Resources.ID_NULL and refers to no resource.
        ROUND_SOCIALS_MORE_ICON,
        ROUND_SOCIALS_MEDIA_MORE_ICON -> NO_RESOURCE
        HORIZONTAL_DOTS -> R.drawable.ic_dots_horizontal
        VERTICAL_DOTS -> R.drawable.ic_dots_vertical
        SEND_ARROW -> R.drawable.ic_send_arrow
        TRASH_ICON -> R.drawable.ic_trash
        REPORT_OPTION_1 -> R.drawable.ic_report_option_1
        REPORT_OPTION_2 -> R.drawable.ic_report_option_2
        REPORT_OPTION_3 -> R.drawable.ic_report_option_3
        INVITE_EMAIL_ICON -> R.drawable.ic_invite_email
        INVITE_SMS_ICON -> R.drawable.ic_invite_sms
        USER_AGREEMENT_ACCEPT_AGREEMENT_IMAGE -> R.drawable.image_accept_agreement_background
        USER_AGREEMENT_PROFILE_VISIBILITY_IMAGE -> R.drawable.image_profile_visibility_background
        USER_AGREEMENT_ACCEPT_AGREEMENT_LIKE_ICON -> R.drawable.ic_accept_agreement_like
        USER_AGREEMENT_ACCEPT_AGREEMENT_COMMENT_ICON -> R.drawable.ic_accept_agreement_comment
        USER_AGREEMENT_ACCEPT_AGREEMENT_MEDIA_ICON -> R.drawable.ic_accept_agreement_media
        USER_AGREEMENT_ACCEPT_AGREEMENT_IMAGE_OVERLAY -> R.drawable.ic_user_agreement_image_overlay
        PRIVATE_USER_ICON -> R.drawable.ic_private
        UPLOAD_ICON -> R.drawable.ic_upload
        PLAY_VIDEO_ICON -> R.drawable.ic_play_video
        SUBMIT_POST_ICON -> R.drawable.ic_submit_post
        TRASH_ICON_BG -> R.drawable.ic_trash_with_bg
        HOME_ICON -> R.drawable.ic_home
        CAR_ICON -> R.drawable.ic_car
        SHIELD_ICON -> R.drawable.ic_shield
        HANDICAP_INDEX_ICON -> R.drawable.ic_handicap_index
        MEMBERSHIP_BENEFITS_BACKGROUND -> R.drawable.membership_benefits_bg_image
        HEALTH_STATS_ICON -> R.drawable.healthstatsicon
        HEALTH_STATS_WARNING_ICON -> R.drawable.healthstatswarningicon
        HEART_RATE_ICON -> R.drawable.ic_heart_rate
        // EMPTY_HEALTH_STATS_ICON reuses the plain heart-rate drawable of HEART_RATE_ICON. The _BG
        // constants below use the variants drawn with a background.
        EMPTY_HEALTH_STATS_ICON -> R.drawable.ic_heart_rate
        HEART_RATE_ICON_BG -> R.drawable.ic_heart_rate_with_bg
        NUMBER_STEPS_ICON_BG -> R.drawable.ic_number_steps_with_bg
        DISTANCE_WALKED_ICON_BG -> R.drawable.ic_distance_walked_with_bg
        CALORIES_BURNED_ICON_BG -> R.drawable.ic_calories_burned_with_bg
        STAND_TIME_ICON_BG -> R.drawable.ic_stand_time_with_bg
        ELEVATION_GAINED_ICON_BG -> R.drawable.ic_elevation_gain_with_bg
        CIRCLE_ARROW_RIGHT -> R.drawable.ic_circle_arrow_right
        BG_GOLF_BALL -> R.drawable.bg_my_golf_year
        MY_GOLF_YEAR_SPONSOR_LOGO -> R.drawable.my_golf_year_sponsor_logo
        // The three score-visibility options each have their own drawable.
        // SCORE_VISIBILITY_FRIENDS_ONLY resolves to score_visibility_friends.
        SCORE_VISIBILITY_EVERYONE -> R.drawable.score_visibility_everyone
        SCORE_VISIBILITY_ONLY_YOU -> R.drawable.score_visibility_only_you
        SCORE_VISIBILITY_FRIENDS_ONLY -> R.drawable.score_visibility_friends
        CHECKBOX_SELECTED -> R.drawable.checkbox_selected
        CHECKBOX_UNSELECTED -> R.drawable.checkbox_unselected
        // Each achievement category has its own drawable. ACHIEVEMENT_STREAK_ICON resolves to
        // ic_achievement_streaks, with a plural name, which matters when searching for the asset.
        ACHIEVEMENT_PLUS_ICON -> R.drawable.ic_achievement_plus
        ACHIEVEMENT_CONSISTENCY_ICON -> R.drawable.ic_achievement_consistency
        ACHIEVEMENT_COURSE_ICON -> R.drawable.ic_achievement_course
        ACHIEVEMENT_DISTANCE_ICON -> R.drawable.ic_achievement_distance
        ACHIEVEMENT_MILESTONES_ICON -> R.drawable.ic_achievement_milestones
        ACHIEVEMENT_PERFORMANCE_ICON -> R.drawable.ic_achievement_performance
        ACHIEVEMENT_SKILL_ICON -> R.drawable.ic_achievement_skill
        ACHIEVEMENT_STREAK_ICON -> R.drawable.ic_achievement_streaks
        ACHIEVEMENT_TIME_BASED_ICON -> R.drawable.ic_achievement_time_based
    }

    /**
     * Holds the one shared value the mapping uses outside R.drawable. Because it lives in the
     * companion, the extension can return it from any instance.
     */
    companion object {
        /**
         * Marks constants that have no drawable. Being a plain Int keeps every branch of the when
         * typed Int, so the mapping itself never produces null.
         */
        private const val NO_RESOURCE = 0
    }
}
