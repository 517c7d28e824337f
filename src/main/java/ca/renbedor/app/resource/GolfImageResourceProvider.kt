/*
 * Translates the image identifiers that view models use into Android drawable resource ids, so
 * shared view-model code can name an image without touching the app's R class. The single method
 * first sorts the incoming TrikotImageResource by its runtime type. For GolfImageResource values
 * it then picks the drawable from a table of constant-to-id branches. A null result means no
 * drawable: it is returned for NoTrikotImageResource, for any other resource type, and for the few
 * GolfImageResource constants written as null. The class holds no state, so one instance can serve
 * every lookup.
 */
package ca.renbedor.app.resource

import android.content.Context

import ca.renbedor.app.R

import com.dralanor.trikot.viewmodels.resource.NoTrikotImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

/**
 * Implements ImageViewModelResourceProvider with no fields. Each call therefore depends only on
 * its resource argument, and within one build of the app the same resource always yields the same
 * id.
 */
class GolfImageResourceProvider : ImageViewModelResourceProvider {
    /**
     * Returns an R.drawable id, or null when the resource has no drawable here. The outer when
     * tests types in order. NoTrikotImageResource gives null at once. A GolfImageResource is
     * smart-cast so the inner when can match it against its own constants. Any other
     * TrikotImageResource falls to the trailing else and also gives null. Example:
     * GolfImageResource.EMAIL_ICON passes the second is-check, matches its branch and returns
     * R.drawable.ic_email.
     */
    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? =
        when (resource) {
            is NoTrikotImageResource -> null
            is GolfImageResource -> when (resource) {
                // The inner when is used as a value and has no else branch, so the compiler
                // accepts it only while every GolfImageResource value has a branch. Adding a value
                // to GolfImageResource stops the build until a branch is added here, and that
                // branch must give either a drawable id or an explicit null.
                GolfImageResource.GOLF_CANADA_LOGO ->  R.drawable.ic_golf_canada_logo
                // The membership-card logo is a separate drawable from the plain logo above, so
                // editing one image file leaves the other unchanged.
                GolfImageResource.GOLF_CANADA_LOGO_MEMBERSHIP_CARD -> R.drawable.ic_golf_canada_logo_membership_card
                // Both language variants share one comma-joined branch, so English and French get
                // the same drawable. Giving French its own image means splitting this branch in
                // two.
                GolfImageResource.LOGIN_START_SPONSOR_LOGO_EN,
                GolfImageResource.LOGIN_START_SPONSOR_LOGO_FR -> R.drawable.ic_splash_sponsor
                GolfImageResource.MEMBERSHIP_CARD_SCORE_HISTORY_EMPTY_ICON -> R.drawable.ic_membership_card_score_history_empty
                // The same id is returned for COURSE_SPONSOR_LOGO further down. Replacing the
                // drawable file changes both constants, while pointing one constant at a new id
                // changes only that one.
                GolfImageResource.START_ROUND_SPONSOR_LOGO -> R.drawable.ic_audi_sponsor_with_name
                GolfImageResource.BUTTON_ARROW_RED -> R.drawable.ic_red_button_arrow
                // The red and black arrows are distinct drawables. This method does not look at
                // colours or themes, so the caller chooses the variant by passing the matching
                // constant.
                GolfImageResource.BUTTON_ARROW_BLACK -> R.drawable.ic_black_button_arrow
                GolfImageResource.EMAIL_ICON -> R.drawable.ic_email
                GolfImageResource.USERNAME_ICON -> R.drawable.ic_username
                GolfImageResource.PASSWORD_ICON -> R.drawable.ic_password
                GolfImageResource.ROUND_ARROW_BUTTON -> R.drawable.ic_right_arrow
                GolfImageResource.LOCATION_ICON -> R.drawable.ic_location
                // Each of the three gender constants maps to its own drawable; the unspecified
                // case has its own image rather than sharing one with the other two.
                GolfImageResource.MALE_ICON -> R.drawable.ic_male
                GolfImageResource.FEMALE_ICON -> R.drawable.ic_female
                GolfImageResource.GENDER_UNSPECIFIED_ICON -> R.drawable.ic_unspecified
                GolfImageResource.START_ROUND_ICON -> R.drawable.ic_start_round
                // Tab icon drawables are not named after their constants. HOME_TAB_ICON returns
                // R.drawable.ic_feed and GOLFERS_TAB_ICON returns R.drawable.ic_golfer_profile, so
                // find an image file by the id on the right, not by the constant name.
                GolfImageResource.HOME_TAB_ICON -> R.drawable.ic_feed
                GolfImageResource.GOLFERS_TAB_ICON -> R.drawable.ic_golfer_profile
                GolfImageResource.COURSES_TAB_ICON -> R.drawable.ic_courses
                GolfImageResource.MORE_TAB_ICON -> R.drawable.ic_more
                GolfImageResource.FORGOT_USERNAME_SUCCESS_ICON ->  R.drawable.ic_forgot_username_success_icon
                GolfImageResource.COURSE_FAVORITES_EMPTY_ICON -> R.drawable.ic_course_favorites_empty
                GolfImageResource.COURSE_NEAREST_NO_ACCESS_ICON -> R.drawable.ic_course_nearest_no_access
                GolfImageResource.GENERIC_ERROR_ICON -> R.drawable.ic_generic_error
                GolfImageResource.COURSE_SEARCH_NO_RESULT -> R.drawable.ic_course_search_no_results
                GolfImageResource.COURSE_SEARCH_INFO_ICON -> R.drawable.ic_course_search_info
                GolfImageResource.COURSE_DETAILS_STATISTICS_RATING_ICON -> R.drawable.ic_statistics_rating
                GolfImageResource.COURSE_DETAILS_STATISTICS_YARDAGE_ICON -> R.drawable.ic_statistics_yardage
                GolfImageResource.COURSE_DETAILS_STATISTICS_PAR_ICON -> R.drawable.ic_statistics_par
                GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_PHONE_ICON -> R.drawable.ic_phone
                GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_WEBSITE_ICON -> R.drawable.ic_website
                GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_ADDRESS_ICON -> R.drawable.ic_address
                GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON -> R.drawable.ic_course_start_round
                GolfImageResource.COURSE_LOGO_PLACE_HOLDER -> R.drawable.ic_course_logo_placeholder
                GolfImageResource.FAVORITE_STAR_ICON -> R.drawable.ic_favorite
                // CLOSE_X_ICON and MAIN_BUTTON_CLOSE both resolve to R.drawable.ic_close. The two
                // cannot look different unless one of them is pointed at another drawable.
                GolfImageResource.CLOSE_X_ICON -> R.drawable.ic_close
                GolfImageResource.COURSE_DETAILS_TEE_TIME_BUTTON_ICON -> R.drawable.ic_tee_time_booking
                GolfImageResource.COURSE_SCORECARD_TEE_ICON -> R.drawable.ic_scorecard_tee
                GolfImageResource.DOWN_ARROW_ICON -> R.drawable.ic_down_arrow
                // RIGHT_ARROW_ICON, RIGHT_CHEVRON and RIGHT_ARROW_RED_ICON each return a different
                // drawable. Picking the wrong one of these constants shows a different image
                // rather than failing.
                GolfImageResource.RIGHT_ARROW_ICON -> R.drawable.ic_white_chevron
                GolfImageResource.PROFILE_CLUB_ICON -> R.drawable.ic_profile_club
                GolfImageResource.FILTER_BUTTON_ICON -> R.drawable.ic_filter_button
                GolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON -> R.drawable.ic_profile_statistics_driving_accuracy
                GolfImageResource.PROFILE_STATISTIC_GIR_ICON -> R.drawable.ic_profile_statistics_gir
                GolfImageResource.PROFILE_STATISTIC_PAR_ICON -> R.drawable.ic_profile_statistics_par
                GolfImageResource.PROFILE_STATISTIC_PUTTING_ICON -> R.drawable.ic_profile_statistics_putting
                GolfImageResource.PROFILE_STATISTIC_SCORING_ICON -> R.drawable.ic_profile_statistics_scoring
                GolfImageResource.LOCATION_RATIONALE_ICON -> R.drawable.ic_location_rationale
                // COURSES_SPONSOR_LOGO, PROFILE_SPONSOR_LOGO, HOME_SPONSOR_LOGO and
                // MORE_SPONSOR_LOGO all map to R.drawable.ic_sponsor. The singular
                // COURSE_SPONSOR_LOGO instead shares its drawable with START_ROUND_SPONSOR_LOGO.
                GolfImageResource.COURSES_SPONSOR_LOGO -> R.drawable.ic_sponsor
                GolfImageResource.COURSE_SPONSOR_LOGO -> R.drawable.ic_audi_sponsor_with_name
                GolfImageResource.PROFILE_SPONSOR_LOGO -> R.drawable.ic_sponsor
                GolfImageResource.ADD_PLAYER_BUTTON_ICON -> R.drawable.ic_add_player
                GolfImageResource.POST_ROUND_ICON -> R.drawable.ic_post_round
                GolfImageResource.MAIN_BUTTON_CLOSE -> R.drawable.ic_close
                GolfImageResource.FETCHING_ICON -> R.drawable.ic_fetching
                GolfImageResource.NO_TEE_ERROR_ICON -> R.drawable.ic_no_tee_error
                // START_ROUND_NO_COURSE_IMAGE returns a drawable without the ic_ prefix, so
                // resource file names here cannot be guessed from that convention alone.
                GolfImageResource.START_ROUND_NO_COURSE_IMAGE -> R.drawable.start_round_no_course_image
                GolfImageResource.RIGHT_CHEVRON -> R.drawable.ic_right_red_chevron
                GolfImageResource.SEARCH_MEMBERS_ICON -> R.drawable.ic_search_members
                GolfImageResource.CLOSE_SEARCH_ICON -> R.drawable.ic_close_search
                GolfImageResource.MEMBER_SEARCH_INFO_ICON -> R.drawable.ic_search_member_info
                // Member search reuses course-search drawables. MEMBER_SEARCH_NO_RESULT returns
                // the same id as COURSE_SEARCH_NO_RESULT, and MEMBER_SCORE_HISTORY_EMPTY_ICON
                // below returns the course-search info drawable.
                GolfImageResource.MEMBER_SEARCH_NO_RESULT -> R.drawable.ic_course_search_no_results
                GolfImageResource.HOME_SPONSOR_LOGO -> R.drawable.ic_sponsor
                GolfImageResource.CREATE_SCORE_BUTTON_ICON -> R.drawable.ic_create_score_button
                // date_input is another drawable without the ic_ prefix, like the provincial logos
                // further down.
                GolfImageResource.CREATE_SCORE_DATE_INPUT_ICON -> R.drawable.date_input
                // R.drawable.ic_trash is shared with TRASH_ICON. TRASH_ICON_BG maps to its own
                // separate drawable, so the two trash constants with and without a background are
                // not interchangeable.
                GolfImageResource.START_ROUND_REMOVE_PLAYER_DIALOG_ICON -> R.drawable.ic_trash
                GolfImageResource.MEMBER_SCORE_HISTORY_EMPTY_ICON -> R.drawable.ic_course_search_info
                GolfImageResource.MORE_SPONSOR_LOGO -> R.drawable.ic_sponsor
                GolfImageResource.LOGOUT_ICON -> R.drawable.ic_logout
                GolfImageResource.LEFT_CHEVRON -> R.drawable.ic_left_red_chevron
                GolfImageResource.CLOSE_DOWN_ARROW -> R.drawable.ic_close_down_arrow
                GolfImageResource.MINUS_ICON -> R.drawable.ic_minus
                GolfImageResource.PLUS_ICON -> R.drawable.ic_plus
                GolfImageResource.CONTINUE_ROUND_ICON -> R.drawable.ic_continue_round
                GolfImageResource.NAV_BACK_BUTTON -> R.drawable.ic_nav_back_button
                GolfImageResource.NAV_CLOSE_BUTTON -> R.drawable.ic_nav_close_button
                GolfImageResource.NAV_BACK_BUTTON_ARROW -> R.drawable.ic_nav_back_button_arrow
                GolfImageResource.BUTTON_ARROW_UP -> R.drawable.button_arrow_up
                GolfImageResource.TRASH_ICON -> R.drawable.ic_trash
                GolfImageResource.SCORECARD_ICON -> R.drawable.ic_scorecard_icon
                // The vintage scorecard icon is a separate drawable from SCORECARD_ICON. Each
                // constant resolves only to its own id, with no fallback from one to the other.
                GolfImageResource.SCORECARD_ICON_VINTAGE -> R.drawable.ic_scorecard_icon_vintage
                GolfImageResource.TRASH_ICON_BG -> R.drawable.ic_trash_icon_bg
                // Each of the four fairway outcomes (left, middle, right and short) has its own
                // drawable.
                GolfImageResource.FAIRWAYS_LEFT_ICON -> R.drawable.ic_fairways_left
                GolfImageResource.FAIRWAYS_MIDDLE_ICON -> R.drawable.ic_fairways_middle
                GolfImageResource.FAIRWAYS_RIGHT_ICON -> R.drawable.ic_fairways_right
                GolfImageResource.FAIRWAYS_SHORT_ICON -> R.drawable.ic_fairways_short
                GolfImageResource.MEMBERSHIP_ICON -> R.drawable.ic_membership_info
                GolfImageResource.INFO_ICON -> R.drawable.ic_info
                GolfImageResource.DIALOG_INFO_ICON -> R.drawable.ic_dialog_info
                // HOME_SEARCH_MEMBERS_ICON and SEARCH_ICON both return R.drawable.ic_search.
                // SEARCH_MEMBERS_ICON, listed earlier, uses the different ic_search_members
                // drawable.
                GolfImageResource.HOME_SEARCH_MEMBERS_ICON -> R.drawable.ic_search
                GolfImageResource.HOME_SEARCH_MEMBERS_GOLFER_ICON -> R.drawable.ic_home_member_golfer_search
                GolfImageResource.RIGHT_ARROW_RED_ICON -> R.drawable.ic_chevron
                GolfImageResource.HOME_GOLF_CANADA_LOGO -> R.drawable.ic_home_golf_canada_logo
                GolfImageResource.HOME_MEMBERSHIP_TILE_IMAGE -> R.drawable.home_membership_tile_image
                GolfImageResource.SHARE_SCORECARD -> R.drawable.ic_share
                // The newsletter mark and box are two separate drawables. A caller wanting a
                // checked box must pass both constants to two image slots, since no single
                // constant combines them.
                GolfImageResource.NEWSLETTER_MARK -> R.drawable.ic_newsletter_check
                GolfImageResource.NEWSLETTER_BOX -> R.drawable.ic_newsletter_box
                GolfImageResource.USED_IN_HANDICAP_CALCULATION_ICON -> R.drawable.ic_used_in_handicap_calculation
                // The large course placeholders run from 1 to 14, and each maps to the drawable
                // with the same number. For example, COURSE_IMAGE_PLACEHOLDER_7 returns
                // R.drawable.ic_golf_placeholder_7. A fifteenth would need a new GolfImageResource
                // value, a branch here and a drawable named to match.
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_1 -> R.drawable.ic_golf_placeholder_1
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_2 -> R.drawable.ic_golf_placeholder_2
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_3 -> R.drawable.ic_golf_placeholder_3
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_4 -> R.drawable.ic_golf_placeholder_4
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_5 -> R.drawable.ic_golf_placeholder_5
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_6 -> R.drawable.ic_golf_placeholder_6
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_7 -> R.drawable.ic_golf_placeholder_7
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_8 -> R.drawable.ic_golf_placeholder_8
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_9 -> R.drawable.ic_golf_placeholder_9
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_10 -> R.drawable.ic_golf_placeholder_10
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_11 -> R.drawable.ic_golf_placeholder_11
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_12 -> R.drawable.ic_golf_placeholder_12
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_13 -> R.drawable.ic_golf_placeholder_13
                GolfImageResource.COURSE_IMAGE_PLACEHOLDER_14 -> R.drawable.ic_golf_placeholder_14
                // The small placeholder set follows the same numbering 1 to 14 with the ic_small_
                // prefix. For example, SMALL_COURSE_IMAGE_PLACEHOLDER_3 returns
                // R.drawable.ic_small_golf_placeholder_3, so the sizes can be changed
                // independently.
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_1 -> R.drawable.ic_small_golf_placeholder_1
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_2 -> R.drawable.ic_small_golf_placeholder_2
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_3 -> R.drawable.ic_small_golf_placeholder_3
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_4 -> R.drawable.ic_small_golf_placeholder_4
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_5 -> R.drawable.ic_small_golf_placeholder_5
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_6 -> R.drawable.ic_small_golf_placeholder_6
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_7 -> R.drawable.ic_small_golf_placeholder_7
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_8 -> R.drawable.ic_small_golf_placeholder_8
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_9 -> R.drawable.ic_small_golf_placeholder_9
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_10 -> R.drawable.ic_small_golf_placeholder_10
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_11 -> R.drawable.ic_small_golf_placeholder_11
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_12 -> R.drawable.ic_small_golf_placeholder_12
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_13 -> R.drawable.ic_small_golf_placeholder_13
                GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_14 -> R.drawable.ic_small_golf_placeholder_14
                // The light and dark loading placeholders are separate constants. This method
                // reads no theme, so the caller decides which one to pass.
                GolfImageResource.LOADING_PLACE_HOLDER_LIGHT -> R.drawable.ic_loading_place_holder_light
                GolfImageResource.LOADING_PLACE_HOLDER_DARK -> R.drawable.ic_loading_place_holder_dark
                GolfImageResource.SEARCH_ICON -> R.drawable.ic_search
                GolfImageResource.COURSE_DETAILS_HANDICAP_BUTTON_ICON -> R.drawable.ic_course_details_handicap
                // Each provincial logo constant maps to a drawable named after the constant, in
                // lowercase and without the ic_ prefix.
                GolfImageResource.GOLF_CANADA_ALBERTA_LOGO -> R.drawable.golf_canada_alberta_logo
                GolfImageResource.GOLF_CANADA_BRITISH_COLUMBIA_LOGO -> R.drawable.golf_canada_british_columbia_logo
                GolfImageResource.GOLF_CANADA_MANITOBA_LOGO -> R.drawable.golf_canada_manitoba_logo
                GolfImageResource.GOLF_CANADA_NEW_BRUNSWICK_LOGO -> R.drawable.golf_canada_new_brunswick_logo
                GolfImageResource.GOLF_CANADA_NEWFOUNDLAND_LABRADOR_LOGO -> R.drawable.golf_canada_newfoundland_labrador_logo
                GolfImageResource.GOLF_CANADA_NOVA_SCOTIA_LOGO -> R.drawable.golf_canada_nova_scotia_logo
                GolfImageResource.GOLF_CANADA_ONTARIO_LOGO -> R.drawable.golf_canada_ontario_logo
                GolfImageResource.GOLF_CANADA_PEI_LOGO -> R.drawable.golf_canada_pei_logo
                GolfImageResource.GOLF_CANADA_QUEBEC_LOGO -> R.drawable.golf_canada_quebec_logo
                GolfImageResource.GOLF_CANADA_SASKATCHEWAN_LOGO -> R.drawable.golf_canada_saskatchewan_logo
                // The Maryland and Montana logo constants return null, the same result as
                // NoTrikotImageResource, so neither gets a drawable id from this provider.
                GolfImageResource.GOLF_CANADA_MARYLAND_LOGO -> null
                GolfImageResource.GOLF_CANADA_MONTANA_LOGO -> null
                GolfImageResource.AMENITY_PRO_SHOP_ICON -> R.drawable.ic_amenity_pro_shop
                GolfImageResource.AMENITY_RENTALS_ICON -> R.drawable.ic_amenity_rentals
                GolfImageResource.AMENITY_DRIVING_RANGE_ICON -> R.drawable.ic_amenity_driving_range
                GolfImageResource.AMENITY_LESSONS_ICON -> R.drawable.ic_amenity_lessons
                GolfImageResource.AMENITY_LEAGUES_ICON -> R.drawable.ic_amenity_leagues
                GolfImageResource.AMENITY_JUNIOR_PROGRAM_ICON -> R.drawable.ic_amenity_junior_program
                GolfImageResource.AMENITY_EVENT_BOOKING_ICON -> R.drawable.ic_amenity_event_booking
                GolfImageResource.AMENITY_RESTAURANT_ICON -> R.drawable.ic_amenity_restaurant
                GolfImageResource.STATS_SUCCESS_ICON -> R.drawable.ic_stats_success
                GolfImageResource.STATS_FAILURE_ICON -> R.drawable.ic_stats_failure
                GolfImageResource.AMENITY_PGA_MEMBER_ICON -> R.drawable.ic_amenity_pga_member
                GolfImageResource.AMENITY_ACCOMMODATION_ICON -> R.drawable.ic_amenity_accommodation
                GolfImageResource.GPS_I_GOLF_ICON -> R.drawable.ic_gps_i_golf
                GolfImageResource.GPS_SATELLITE_ICON -> R.drawable.ic_gps_satellite
                GolfImageResource.PROFILE_STATISTIC_ROUND_ICON -> R.drawable.ic_statistics_round
                GolfImageResource.ADVANCED_STATS_SETTINGS_ICON -> R.drawable.ic_select_statistics
                GolfImageResource.HANDICAP_HISTORY_ICON -> R.drawable.ic_handicap_history
                GolfImageResource.HANDICAP_HISTORY_EMPTY_ICON -> R.drawable.ic_handicap_history_empty
                GolfImageResource.WHITE_INFO_ICON -> R.drawable.ic_info_white
                // REPORT_MAP_ERROR_ICON returns report_issue and CHANGE_ROUND_TYPE_ICON below
                // returns edit_round. Here too, the drawable names do not follow the constant
                // names.
                GolfImageResource.REPORT_MAP_ERROR_ICON -> R.drawable.report_issue
                // The checked and unchecked states are separate constants with separate drawables;
                // no flag is passed in, so the state is carried by which constant is used.
                GolfImageResource.CHECK_MARK -> R.drawable.ic_checkmark
                GolfImageResource.CHECK_MARK_UNCHECKED -> R.drawable.ic_checkmark_unchecked
                GolfImageResource.MAP_GPS_DISABLED_ICON -> R.drawable.ic_map_disabled
                GolfImageResource.CHANGE_ROUND_TYPE_ICON -> R.drawable.edit_round
                GolfImageResource.ICON_MAP_SEARCH_FILTER -> R.drawable.ic_map_search_filter
                GolfImageResource.BACK_CHEVRON -> R.drawable.ic_back_chevron
                GolfImageResource.ICON_MAP_USER_LOCATION -> R.drawable.ic_map_user_location
                GolfImageResource.GAME_SELECTOR_LOCKED_ICON -> R.drawable.ic_game_selector_locked
                GolfImageResource.GAME_SELECTOR_STROKE_PLAY_ICON -> R.drawable.ic_game_selector_stroke_play
                GolfImageResource.GAME_SELECTOR_SKINS_GAME_ICON -> R.drawable.game_selector_skins_game_icon
                GolfImageResource.GAME_SELECTOR_MATCH_PLAY_ICON -> R.drawable.ic_game_selector_match_play
                GolfImageResource.GAME_SELECTOR_READ_GAMES_RULES_ICON -> R.drawable.ic_game_selector_read_games_rules
                // R.drawable.skins_game_setup_icon is returned here and again for
                // HOLE_BY_HOLE_SKINS_GAME_HEADER_ICON. A change to that file shows up in both
                // places.
                GolfImageResource.START_ROUND_SKINS_GAME_SETUP_BACKGROUND_IMAGE -> R.drawable.skins_game_setup_background_image
                GolfImageResource.START_ROUND_SKINS_GAME_SETUP_ICON -> R.drawable.skins_game_setup_icon
                // DOTS_TEXTURE resolves to the match-play setup background drawable, so the
                // constant name and the resource name do not match.
                GolfImageResource.DOTS_TEXTURE -> R.drawable.ic_match_play_setup_background_image
                // R.drawable.ic_match_play is shared with HOLE_BY_HOLE_MATCH_PLAY_HEADER_ICON
                // further down.
                GolfImageResource.MATCH_PLAY_ICON -> R.drawable.ic_match_play
                GolfImageResource.MOVE_DOWN_ICON -> R.drawable.ic_move_down
                GolfImageResource.MOVE_UP_ICON -> R.drawable.ic_move_up
                GolfImageResource.COURSE_DETAILS_STATISTICS_NB_HOLES_ICON -> R.drawable.ic_statistics_nb_holes
                GolfImageResource.COURSE_DETAILS_STATISTICS_TYPE_COURSE_ICON -> R.drawable.ic_statistics_type
                GolfImageResource.ICON_DIALOG_FAVORITE -> R.drawable.ic_dialog_favorite
                GolfImageResource.START_ROUND_GAME_SELECTOR_STROKE_PLAY_ICON -> R.drawable.ic_start_round_game_selector_stroke_play
                GolfImageResource.START_ROUND_GAME_SELECTOR_SKINS_GAME_ICON -> R.drawable.start_round_game_selector_skins_game_icon
                GolfImageResource.START_ROUND_GAME_SELECTOR_MATCH_PLAY_ICON -> R.drawable.ic_start_round_game_selector_match_play
                // The selected and unselected icons for hole-by-hole skins and match play are
                // separate constants. The method has no selection parameter, so the caller
                // switches constants when the state changes.
                GolfImageResource.HOLE_BY_HOLE_SKINS_GAME_SELECTED_ICON -> R.drawable.ic_hole_by_hole_skins_game_selected_icon
                GolfImageResource.HOLE_BY_HOLE_SKINS_GAME_UNSELECTED_ICON -> R.drawable.ic_hole_by_hole_skins_game_unselected_icon
                GolfImageResource.HOLE_BY_HOLE_SKINS_GAME_HEADER_ICON -> R.drawable.skins_game_setup_icon
                GolfImageResource.MATCH_PLAY_SETUP_TEAM_SECTION_ICON -> R.drawable.ic_match_play_setup_team_section
                GolfImageResource.GAME_SETUP_SCORE_SETTINGS_SECTION_ICON -> R.drawable.ic_game_setup_score_settings_section
                GolfImageResource.GAME_SETUP_SELECTED_ICON -> R.drawable.ic_game_setup_selected
                GolfImageResource.GAME_SETUP_UNSELECTED_ICON -> R.drawable.ic_game_setup_unselected
                GolfImageResource.HOLE_BY_HOLE_MATCH_PLAY_SELECTED_ICON -> R.drawable.ic_hole_by_hole_match_play_selected
                GolfImageResource.HOLE_BY_HOLE_MATCH_PLAY_UNSELECTED_ICON -> R.drawable.ic_hole_by_hole_match_play_unselected
                GolfImageResource.HOLE_BY_HOLE_MATCH_PLAY_HEADER_ICON -> R.drawable.ic_match_play
                GolfImageResource.SEPARATOR_RED_DOT -> R.drawable.ic_red_dot_separator
                GolfImageResource.SELECT_TEE_PLAYER_IMAGE_PLACEHOLDER -> R.drawable.ic_tee_player
                GolfImageResource.AMENITY_STAY_AND_PLAY_ICON -> R.drawable.ic_amenity_stay_and_play
                GolfImageResource.AMENITY_TOURNAMENT_HOSTING_ICON -> R.drawable.ic_amenity_tournament_hosting
                // Unlike the comma-joined sponsor branch at the top, the two search-map pop-up
                // language variants here get distinct drawables. The games pop-up has one drawable
                // for both languages.
                GolfImageResource.PROMOTION_POP_UP_GAMES -> R.drawable.promotion_pop_up_games_background
                GolfImageResource.PROMOTION_POP_UP_SEARCH_MAP_EN -> R.drawable.promotion_pop_up_search_map_en_background
                GolfImageResource.PROMOTION_POP_UP_SEARCH_MAP_FR -> R.drawable.promotion_pop_up_search_map_fr_background
                GolfImageResource.OPEN_MAP_ICON -> R.drawable.ic_open_map
                GolfImageResource.CREATE_SCORE_WARNING_ICON -> R.drawable.ic_create_score_warning
                GolfImageResource.THE_SCORE_BET_LOGO -> R.drawable.the_score_bet_logo
                GolfImageResource.START_ROUND_PLUS_ICON -> R.drawable.ic_start_round_plus
                GolfImageResource.BUTTON_ARROW -> R.drawable.ic_button_arrow
                // In the first tournament-logo pair each language has its own drawable. In the
                // second pair the two language constants are written as separate branches yet
                // return the same id, which behaves the same as a comma-joined branch.
                GolfImageResource.PGA_TOURNAMENT_LOGO_EN -> R.drawable.ic_pga_tournament_logo_en_color
                GolfImageResource.PGA_TOURNAMENT_LOGO_FR -> R.drawable.ic_pga_tournament_logo_fr_color
                GolfImageResource.LPGA_TOURNAMENT_LOGO_EN -> R.drawable.ic_lpga_tournament_logo_color
                GolfImageResource.LPGA_TOURNAMENT_LOGO_FR -> R.drawable.ic_lpga_tournament_logo_color
                GolfImageResource.TOURNAMENT_WINNER_LOGO -> R.drawable.ic_champion
                // The watch pop-up has a separate drawable for each language; nothing here falls
                // back to English when a French drawable is missing, since each branch names its
                // id directly.
                GolfImageResource.PROMOTION_POP_UP_WATCH_EN -> R.drawable.ic_promowatchen
                GolfImageResource.PROMOTION_POP_UP_WATCH_FR -> R.drawable.ic_promowatchfr
                GolfImageResource.BDO_LOGO -> R.drawable.bdo_logo
                GolfImageResource.POST_STATUS_ICON -> R.drawable.ic_post_status
                GolfImageResource.BUTTON_EDIT_RED -> R.drawable.ic_red_button_edit
                GolfImageResource.CUSTOMIZE_STATS_ICON -> R.drawable.ic_customize_stats
                // The green button, hazard button and centre-of-green images for hole-by-hole are
                // three distinct drawables with names lacking the ic_ prefix.
                GolfImageResource.HOLE_BY_HOLE_GREEN_BUTTON -> R.drawable.greenbutton
                GolfImageResource.HOLE_BY_HOLE_HAZARD_BUTTON -> R.drawable.hazardbutton
                GolfImageResource.HOLE_BY_HOLE_CENTER_GREEN -> R.drawable.center_green
                // Each achievement category has its own drawable. ACHIEVEMENT_STREAK_ICON maps to
                // ic_achievement_streaks, plural, so searching for the singular name will not find
                // that file by exact match.
                GolfImageResource.ACHIEVEMENT_PLUS_ICON -> R.drawable.ic_achievement_plus
                GolfImageResource.ACHIEVEMENT_CONSISTENCY_ICON -> R.drawable.ic_achievement_consistency
                GolfImageResource.ACHIEVEMENT_COURSE_ICON -> R.drawable.ic_achievement_course
                GolfImageResource.ACHIEVEMENT_DISTANCE_ICON -> R.drawable.ic_achievement_distance
                GolfImageResource.ACHIEVEMENT_MILESTONES_ICON -> R.drawable.ic_achievement_milestones
                GolfImageResource.ACHIEVEMENT_PERFORMANCE_ICON -> R.drawable.ic_achievement_performance
                GolfImageResource.ACHIEVEMENT_SKILL_ICON -> R.drawable.ic_achievement_skill
                GolfImageResource.ACHIEVEMENT_STREAK_ICON -> R.drawable.ic_achievement_streaks
                GolfImageResource.ACHIEVEMENT_TIME_BASED_ICON -> R.drawable.ic_achievement_time_based
                // The two language variants of this logo map to separate drawables. This is the
                // last GolfImageResource branch; after it the outer else returns null for every
                // TrikotImageResource that is neither GolfImageResource nor NoTrikotImageResource.
                GolfImageResource.HALL_OF_FAME_LOGO_EN -> R.drawable.hof_logo_en
                GolfImageResource.HALL_OF_FAME_LOGO_FR -> R.drawable.hof_logo_fr
            }

            else -> null
        }
}
