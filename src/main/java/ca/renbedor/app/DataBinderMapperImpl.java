/*
 * Turns Android layout resource ids into data binding objects for 128 layouts, and answers the
 * reverse and auxiliary lookups the data binding runtime asks of a mapper. A resource id is first
 * translated through a static sparse table into a dense internal number from 1 to 128. That number
 * picks one of three switch helpers, each covering a band of at most 50 layouts, and the chosen
 * case checks the root view's tag string before constructing the matching binding. A second entry
 * point builds the twelve bindings whose constructors take an array of root views. Tag strings map
 * back to resource ids through a static hash map, binding property ids map to names through a
 * small sparse array, and three further mappers are returned as dependencies. All tables are
 * filled once in static initialisers, and nothing in this class writes to them afterwards.
 */
package ca.renbedor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.databinding.AccountInformationFragmentBindingImpl;
import ca.renbedor.app.databinding.ActionSheetItemCancelViewBindingImpl;
import ca.renbedor.app.databinding.ActionSheetItemDestructiveViewBindingImpl;
import ca.renbedor.app.databinding.ActionSheetItemViewBindingImpl;
import ca.renbedor.app.databinding.AdBannerBindingImpl;
import ca.renbedor.app.databinding.AdLargeBannerBindingImpl;
import ca.renbedor.app.databinding.AdMediumRectangleBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatFairwaysAccuracyButtonItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatFairwaysAccuracyItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatInputItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatOnOffButtonItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatOnOffGroupItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatPickerItemBindingImpl;
import ca.renbedor.app.databinding.AdvancedStatStrokeSelectorItemBindingImpl;
import ca.renbedor.app.databinding.ButtonViewBindingImpl;
import ca.renbedor.app.databinding.CenteredButtonViewBindingImpl;
import ca.renbedor.app.databinding.CenteredDrawableLeftButtonViewBindingImpl;
import ca.renbedor.app.databinding.ChangePasswordDialogFragmentBindingImpl;
import ca.renbedor.app.databinding.ChoiceViewBindingImpl;
import ca.renbedor.app.databinding.CourseButtonViewBindingImpl;
import ca.renbedor.app.databinding.CourseClubAmenityItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseContactItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseHallOfFameItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseHallOfFameSectionViewBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapCalculatorFragmentBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapFragmentBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapSmallStatViewBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapStatViewBindingImpl;
import ca.renbedor.app.databinding.CourseHandicapTeeItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseListItemBindingImpl;
import ca.renbedor.app.databinding.CourseListItemLoadingBindingImpl;
import ca.renbedor.app.databinding.CoursePostItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseScorecardFragmentBindingImpl;
import ca.renbedor.app.databinding.CourseScorecardItemViewBindingImpl;
import ca.renbedor.app.databinding.CourseSearchResultsItemBindingImpl;
import ca.renbedor.app.databinding.CourseSectionViewBindingImpl;
import ca.renbedor.app.databinding.CourseStatisticsItemViewBindingImpl;
import ca.renbedor.app.databinding.CoursesFragmentBindingImpl;
import ca.renbedor.app.databinding.CreateAccountFinalStepFragmentBindingImpl;
import ca.renbedor.app.databinding.DeleteAccountFragmentBindingImpl;
import ca.renbedor.app.databinding.DialogActionSheetBindingImpl;
import ca.renbedor.app.databinding.DialogFragmentBindingImpl;
import ca.renbedor.app.databinding.DialogProcessingVideoBindingImpl;
import ca.renbedor.app.databinding.DrawableLeftButtonViewBindingImpl;
import ca.renbedor.app.databinding.EmptyViewBindingImpl;
import ca.renbedor.app.databinding.FacilityDetailsCourseInformationSectionItemBindingImpl;
import ca.renbedor.app.databinding.FacilityDetailsCourseInformationSectionRowItemBindingImpl;
import ca.renbedor.app.databinding.FacilityDetailsFragmentBindingImpl;
import ca.renbedor.app.databinding.GameRulesItemBindingImpl;
import ca.renbedor.app.databinding.GameSelectorFragmentBindingImpl;
import ca.renbedor.app.databinding.GameSelectorLockedGameItemBindingImpl;
import ca.renbedor.app.databinding.GameSelectorUnlockedGameItemBindingImpl;
import ca.renbedor.app.databinding.GameSetupScoringItemBindingImpl;
import ca.renbedor.app.databinding.GameSetupScoringMultipleItemBindingImpl;
import ca.renbedor.app.databinding.GameSetupScoringSingleItemBindingImpl;
import ca.renbedor.app.databinding.GameSetupSectionBindingImpl;
import ca.renbedor.app.databinding.GamesRulesFragmentBindingImpl;
import ca.renbedor.app.databinding.HandicapHistoryActivityBindingImpl;
import ca.renbedor.app.databinding.HandicapHistoryMarkerViewBindingImpl;
import ca.renbedor.app.databinding.HelpDialogFragmentBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleEnterScoreFragmentBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleEnterScoreHeaderBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleFragmentBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleGpsPageBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleMatchPlayPlayerItemBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleMatchPlayResultsBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleMatchPlayTeamItemBindingImpl;
import ca.renbedor.app.databinding.HoleByHolePanelHoleButtonBindingImpl;
import ca.renbedor.app.databinding.HoleByHolePanelNextHoleButtonBindingImpl;
import ca.renbedor.app.databinding.HoleByHolePanelPrevHoleButtonBindingImpl;
import ca.renbedor.app.databinding.HoleByHolePlayerItemViewBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleSkinsResultsBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleStatsHeaderBindingImpl;
import ca.renbedor.app.databinding.HoleByHoleStatsPageBindingImpl;
import ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBindingImpl;
import ca.renbedor.app.databinding.InputStatViewBindingImpl;
import ca.renbedor.app.databinding.LoginFlowActivityBindingImpl;
import ca.renbedor.app.databinding.LoginFlowGenericFragmentBindingImpl;
import ca.renbedor.app.databinding.LoginFragmentBindingImpl;
import ca.renbedor.app.databinding.MainActivityBindingImpl;
import ca.renbedor.app.databinding.ManualScoreFragmentBindingImpl;
import ca.renbedor.app.databinding.MapSearchResultEmptyViewBindingImpl;
import ca.renbedor.app.databinding.MarkerPlayerCircleBindingImpl;
import ca.renbedor.app.databinding.MatchPlaySetupFragmentBindingImpl;
import ca.renbedor.app.databinding.MatchPlaySetupTeamSectionPlayerItemBindingImpl;
import ca.renbedor.app.databinding.MatchPlaySetupTeamSectionTeamSeparatorBindingImpl;
import ca.renbedor.app.databinding.MembershipCardFragmentBindingImpl;
import ca.renbedor.app.databinding.MembershipCardScoreHistoryHeaderItemBindingImpl;
import ca.renbedor.app.databinding.MembershipCardScoreHistoryItemBindingImpl;
import ca.renbedor.app.databinding.MoreButtonViewBindingImpl;
import ca.renbedor.app.databinding.PermissionsRationaleViewBindingImpl;
import ca.renbedor.app.databinding.PickerButtonMultipleChoiceCheckboxListItemViewBindingImpl;
import ca.renbedor.app.databinding.PickerButtonMultipleChoiceSwitchListItemViewBindingImpl;
import ca.renbedor.app.databinding.PickerButtonSingleChoiceListItemViewBindingImpl;
import ca.renbedor.app.databinding.PickerDialogFragmentBindingImpl;
import ca.renbedor.app.databinding.PromotionalDialogFragmentBindingImpl;
import ca.renbedor.app.databinding.PromotionalDialogItemBindingImpl;
import ca.renbedor.app.databinding.ReportMapErrorFormItemBindingImpl;
import ca.renbedor.app.databinding.ReportMapErrorFragmentBindingImpl;
import ca.renbedor.app.databinding.RoundSummaryFragmentBindingImpl;
import ca.renbedor.app.databinding.SearchFiltersFragmentBindingImpl;
import ca.renbedor.app.databinding.SearchFiltersMultiChoicesItemBindingImpl;
import ca.renbedor.app.databinding.SearchFiltersSectionCheckboxItemBindingImpl;
import ca.renbedor.app.databinding.SearchFiltersSectionItemBindingImpl;
import ca.renbedor.app.databinding.SearchFiltersSectionMultiChoicesItemBindingImpl;
import ca.renbedor.app.databinding.SearchFragmentBindingImpl;
import ca.renbedor.app.databinding.SearchMapFacilityItemBindingImpl;
import ca.renbedor.app.databinding.SearchMapFragmentBindingImpl;
import ca.renbedor.app.databinding.SearchResultViewBindingImpl;
import ca.renbedor.app.databinding.SharingScoreBindingImpl;
import ca.renbedor.app.databinding.SharingScorecardBindingImpl;
import ca.renbedor.app.databinding.SkinsGameSetupFragmentBindingImpl;
import ca.renbedor.app.databinding.SkinsGameSetupInputItemBindingImpl;
import ca.renbedor.app.databinding.SnackbarViewBindingImpl;
import ca.renbedor.app.databinding.SponsorViewBindingImpl;
import ca.renbedor.app.databinding.StartRoundBottomButtonViewBindingImpl;
import ca.renbedor.app.databinding.StartRoundDialogBindingImpl;
import ca.renbedor.app.databinding.StartRoundSkinsGamePlayerHorizontalViewBindingImpl;
import ca.renbedor.app.databinding.StartRoundSkinsGamePlayerVerticalViewBindingImpl;
import ca.renbedor.app.databinding.StrokeSelectorViewBindingImpl;
import ca.renbedor.app.databinding.SubmitLoadingButtonBindingImpl;
import ca.renbedor.app.databinding.TicketmasterActivityBindingImpl;
import ca.renbedor.app.databinding.ViewTextInputBindingImpl;
import ca.renbedor.app.databinding.WelcomeFragmentBindingImpl;
import ca.renbedor.app.databinding.YesNoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups. Loading
 * the class runs the static block that fills INTERNAL_LAYOUT_ID_LOOKUP. The two nested holder
 * classes load their own tables only when getLayoutId or convertBrIdToString first touches them,
 * so a caller that only creates bindings never builds those maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". A layout given the number 0
   * could never be reached. The numbers must also stay unique and contiguous, since the bucket
   * arithmetic in getDataBinder assumes each band of 50 is fully covered by one helper.
   */
  private static final int LAYOUT_ACCOUNTINFORMATIONFRAGMENT = 1;

  private static final int LAYOUT_ACTIONSHEETITEMCANCELVIEW = 2;

  private static final int LAYOUT_ACTIONSHEETITEMDESTRUCTIVEVIEW = 3;

  private static final int LAYOUT_ACTIONSHEETITEMVIEW = 4;

  /**
   * First of the twelve layouts whose binding class takes a View[] rather than a single View. Both
   * getDataBinder overloads have a case for number 5. The single-view helper wraps its view in a
   * one-element array, while the array overload forwards the caller's whole array.
   */
  private static final int LAYOUT_ADBANNER = 5;

  /**
   * Array-constructor layout; number 6 is handled by the array overload as well as by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADLARGEBANNER = 6;

  /**
   * Array-constructor layout, number 7. Together with 5 and 6 it forms the run of three
   * consecutive array cases at the top of the array overload's switch.
   */
  private static final int LAYOUT_ADMEDIUMRECTANGLE = 7;

  private static final int LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYBUTTONITEM = 8;

  private static final int LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYITEM = 9;

  private static final int LAYOUT_ADVANCEDSTATINPUTITEM = 10;

  private static final int LAYOUT_ADVANCEDSTATONOFFBUTTONITEM = 11;

  private static final int LAYOUT_ADVANCEDSTATONOFFGROUPITEM = 12;

  private static final int LAYOUT_ADVANCEDSTATPICKERITEM = 13;

  private static final int LAYOUT_ADVANCEDSTATSTROKESELECTORITEM = 14;

  /**
   * Array-constructor layout, number 15. With 16 and 17 it forms the second run of layouts that
   * both getDataBinder overloads can build.
   */
  private static final int LAYOUT_BUTTONVIEW = 15;

  private static final int LAYOUT_CENTEREDBUTTONVIEW = 16;

  /**
   * Number 17 is the last of the three consecutive array-constructor layouts starting at 15. The
   * next array case in number order is 37.
   */
  private static final int LAYOUT_CENTEREDDRAWABLELEFTBUTTONVIEW = 17;

  private static final int LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT = 18;

  private static final int LAYOUT_CHOICEVIEW = 19;

  private static final int LAYOUT_COURSEBUTTONVIEW = 20;

  private static final int LAYOUT_COURSECLUBAMENITYITEMVIEW = 21;

  private static final int LAYOUT_COURSECONTACTITEMVIEW = 22;

  private static final int LAYOUT_COURSEHALLOFFAMEITEMVIEW = 23;

  private static final int LAYOUT_COURSEHALLOFFAMESECTIONVIEW = 24;

  private static final int LAYOUT_COURSEHANDICAPCALCULATORFRAGMENT = 25;

  private static final int LAYOUT_COURSEHANDICAPCALCULATORINPUTVIEW = 26;

  private static final int LAYOUT_COURSEHANDICAPFRAGMENT = 27;

  private static final int LAYOUT_COURSEHANDICAPSMALLSTATVIEW = 28;

  private static final int LAYOUT_COURSEHANDICAPSTATVIEW = 29;

  private static final int LAYOUT_COURSEHANDICAPTEEITEMVIEW = 30;

  private static final int LAYOUT_COURSELISTITEM = 31;

  private static final int LAYOUT_COURSELISTITEMLOADING = 32;

  private static final int LAYOUT_COURSEPOSTITEMVIEW = 33;

  private static final int LAYOUT_COURSESCORECARDFRAGMENT = 34;

  private static final int LAYOUT_COURSESCORECARDITEMVIEW = 35;

  private static final int LAYOUT_COURSESEARCHRESULTSITEM = 36;

  /**
   * Number 37, the only array-constructor layout between 18 and 44. Removing its case from either
   * helper would make that overload throw nothing and simply return null for it.
   */
  private static final int LAYOUT_COURSESECTIONVIEW = 37;

  private static final int LAYOUT_COURSESTATISTICSITEMVIEW = 38;

  private static final int LAYOUT_COURSESFRAGMENT = 39;

  private static final int LAYOUT_CREATEACCOUNTFINALSTEPFRAGMENT = 40;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 41;

  private static final int LAYOUT_DIALOGACTIONSHEET = 42;

  private static final int LAYOUT_DIALOGFRAGMENT = 43;

  private static final int LAYOUT_DIALOGPROCESSINGVIDEO = 44;

  /**
   * Number 45, the last array-constructor layout in the first band. Its case lives in
   * internalGetViewDataBinding0 because (45 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DRAWABLELEFTBUTTONVIEW = 45;

  private static final int LAYOUT_EMPTYVIEW = 46;

  private static final int LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONITEM = 47;

  private static final int LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONROWITEM = 48;

  private static final int LAYOUT_FACILITYDETAILSFRAGMENT = 49;

  /**
   * Last number served by internalGetViewDataBinding0. With integer division, (50 - 1) / 50 = 0,
   * so every number from 1 to 50 lands in bucket 0 and needs its case in that helper.
   */
  private static final int LAYOUT_GAMERULESITEM = 50;

  /**
   * First number of the second band: (51 - 1) / 50 = 1, so getDataBinder hands 51 to
   * internalGetViewDataBinding1, which must carry this case. Moving the case to another helper
   * would turn a valid view into a null result.
   */
  private static final int LAYOUT_GAMESELECTORFRAGMENT = 51;

  private static final int LAYOUT_GAMESELECTORLOCKEDGAMEITEM = 52;

  private static final int LAYOUT_GAMESELECTORUNLOCKEDGAMEITEM = 53;

  private static final int LAYOUT_GAMESETUPSCORINGITEM = 54;

  private static final int LAYOUT_GAMESETUPSCORINGMULTIPLEITEM = 55;

  private static final int LAYOUT_GAMESETUPSCORINGSINGLEITEM = 56;

  private static final int LAYOUT_GAMESETUPSECTION = 57;

  private static final int LAYOUT_GAMESRULESFRAGMENT = 58;

  private static final int LAYOUT_HANDICAPHISTORYACTIVITY = 59;

  private static final int LAYOUT_HANDICAPHISTORYMARKERVIEW = 60;

  private static final int LAYOUT_HELPDIALOGFRAGMENT = 61;

  private static final int LAYOUT_HOLEBYHOLEENTERSCOREFRAGMENT = 62;

  private static final int LAYOUT_HOLEBYHOLEENTERSCOREHEADER = 63;

  private static final int LAYOUT_HOLEBYHOLEFRAGMENT = 64;

  private static final int LAYOUT_HOLEBYHOLEGPSLINEYARDAGELABEL = 65;

  private static final int LAYOUT_HOLEBYHOLEGPSPAGE = 66;

  private static final int LAYOUT_HOLEBYHOLEGPSPAGEGREENINFOPANEL = 67;

  private static final int LAYOUT_HOLEBYHOLEMATCHPLAYPLAYERITEM = 68;

  private static final int LAYOUT_HOLEBYHOLEMATCHPLAYRESULTS = 69;

  private static final int LAYOUT_HOLEBYHOLEMATCHPLAYTEAMITEM = 70;

  private static final int LAYOUT_HOLEBYHOLEPANELHOLEBUTTON = 71;

  private static final int LAYOUT_HOLEBYHOLEPANELNEXTHOLEBUTTON = 72;

  private static final int LAYOUT_HOLEBYHOLEPANELPREVHOLEBUTTON = 73;

  private static final int LAYOUT_HOLEBYHOLEPLAYERITEMVIEW = 74;

  private static final int LAYOUT_HOLEBYHOLESKINSRESULTS = 75;

  private static final int LAYOUT_HOLEBYHOLESTATSHEADER = 76;

  private static final int LAYOUT_HOLEBYHOLESTATSPAGE = 77;

  private static final int LAYOUT_ICONWITHTWOLABELVERTICALBUTTONVIEW = 78;

  /**
   * Number 79 is the only array-constructor layout in the band 51 to 100. Its single-view case in
   * internalGetViewDataBinding1 wraps the view, and the array overload has its own case.
   */
  private static final int LAYOUT_INPUTSTATVIEW = 79;

  private static final int LAYOUT_LOGINFLOWACTIVITY = 80;

  private static final int LAYOUT_LOGINFLOWGENERICFRAGMENT = 81;

  private static final int LAYOUT_LOGINFRAGMENT = 82;

  private static final int LAYOUT_MAINACTIVITY = 83;

  private static final int LAYOUT_MANUALSCOREFRAGMENT = 84;

  private static final int LAYOUT_MAPSEARCHRESULTEMPTYVIEW = 85;

  private static final int LAYOUT_MARKERPLAYERCIRCLE = 86;

  private static final int LAYOUT_MATCHPLAYSETUPFRAGMENT = 87;

  private static final int LAYOUT_MATCHPLAYSETUPTEAMSECTIONPLAYERITEM = 88;

  private static final int LAYOUT_MATCHPLAYSETUPTEAMSECTIONTEAMSEPARATOR = 89;

  private static final int LAYOUT_MEMBERSHIPCARDFRAGMENT = 90;

  private static final int LAYOUT_MEMBERSHIPCARDSCOREHISTORYHEADERITEM = 91;

  private static final int LAYOUT_MEMBERSHIPCARDSCOREHISTORYITEM = 92;

  private static final int LAYOUT_MOREBUTTONVIEW = 93;

  private static final int LAYOUT_PERMISSIONSRATIONALEVIEW = 94;

  private static final int LAYOUT_PICKERBUTTONMULTIPLECHOICECHECKBOXLISTITEMVIEW = 95;

  private static final int LAYOUT_PICKERBUTTONMULTIPLECHOICESWITCHLISTITEMVIEW = 96;

  private static final int LAYOUT_PICKERBUTTONSINGLECHOICELISTITEMVIEW = 97;

  private static final int LAYOUT_PICKERDIALOGFRAGMENT = 98;

  private static final int LAYOUT_PROMOTIONALDIALOGFRAGMENT = 99;

  /**
   * Last number of the second band: (100 - 1) / 50 = 1. Numbers 51 through 100 fill that helper
   * with exactly 50 cases.
   */
  private static final int LAYOUT_PROMOTIONALDIALOGITEM = 100;

  /**
   * First number of the third band: (101 - 1) / 50 = 2, which routes it to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_REPORTMAPERRORFORMITEM = 101;

  private static final int LAYOUT_REPORTMAPERRORFRAGMENT = 102;

  private static final int LAYOUT_ROUNDSUMMARYFRAGMENT = 103;

  private static final int LAYOUT_SEARCHFILTERSFRAGMENT = 104;

  private static final int LAYOUT_SEARCHFILTERSMULTICHOICESITEM = 105;

  private static final int LAYOUT_SEARCHFILTERSSECTIONCHECKBOXITEM = 106;

  private static final int LAYOUT_SEARCHFILTERSSECTIONITEM = 107;

  private static final int LAYOUT_SEARCHFILTERSSECTIONMULTICHOICESITEM = 108;

  private static final int LAYOUT_SEARCHFRAGMENT = 109;

  private static final int LAYOUT_SEARCHMAPFACILITYITEM = 110;

  private static final int LAYOUT_SEARCHMAPFRAGMENT = 111;

  private static final int LAYOUT_SEARCHRESULTVIEW = 112;

  private static final int LAYOUT_SHARINGSCORE = 113;

  private static final int LAYOUT_SHARINGSCORECARD = 114;

  private static final int LAYOUT_SKINSGAMESETUPFRAGMENT = 115;

  private static final int LAYOUT_SKINSGAMESETUPINPUTITEM = 116;

  /**
   * Number 117, one of three array-constructor layouts in the third band, along with 123 and 128.
   */
  private static final int LAYOUT_SNACKBARVIEW = 117;

  private static final int LAYOUT_SPONSORVIEW = 118;

  private static final int LAYOUT_STARTROUNDBOTTOMBUTTONVIEW = 119;

  private static final int LAYOUT_STARTROUNDDIALOG = 120;

  private static final int LAYOUT_STARTROUNDSKINSGAMEPLAYERHORIZONTALVIEW = 121;

  private static final int LAYOUT_STARTROUNDSKINSGAMEPLAYERVERTICALVIEW = 122;

  /**
   * Number 123, an array-constructor layout. The third-band helper wraps the single view, and the
   * array overload passes the full array.
   */
  private static final int LAYOUT_STROKESELECTORVIEW = 123;

  private static final int LAYOUT_SUBMITLOADINGBUTTON = 124;

  /**
   * An ordinary single-view layout in the third band. (125 - 1) / 50 = 2 sends it to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_TICKETMASTERACTIVITY = 125;

  private static final int LAYOUT_VIEWTEXTINPUT = 126;

  private static final int LAYOUT_WELCOMEFRAGMENT = 127;

  /**
   * Highest internal number. (128 - 1) / 50 = 2, so the third band holds 28 layouts, 101 to 128.
   * Numbers 129 to 150 would still route to internalGetViewDataBinding2, but 151 would compute
   * bucket 3; getDataBinder has no case for that and would return null.
   */
  private static final int LAYOUT_YESNOVIEW = 128;

  /**
   * Maps each R.layout resource id (key) to its internal number (value). It is sized for the 128
   * entries put below, so filling it needs no regrowth. Looking up R.layout.yes_no_view yields
   * 128, while a resource id not put here yields the default 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(128);

  static {
    // Each put pairs one resource id with one constant. A resource id put twice keeps only the
    // later value. A constant missing from this block can never be reached through getDataBinder,
    // even if its switch case exists, because the lookup would return 0 for its resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_information_fragment, LAYOUT_ACCOUNTINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_item_cancel_view, LAYOUT_ACTIONSHEETITEMCANCELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_item_destructive_view, LAYOUT_ACTIONSHEETITEMDESTRUCTIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_sheet_item_view, LAYOUT_ACTIONSHEETITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_banner, LAYOUT_ADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_large_banner, LAYOUT_ADLARGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_medium_rectangle, LAYOUT_ADMEDIUMRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_fairways_accuracy_button_item, LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_fairways_accuracy_item, LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_input_item, LAYOUT_ADVANCEDSTATINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_on_off_button_item, LAYOUT_ADVANCEDSTATONOFFBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_on_off_group_item, LAYOUT_ADVANCEDSTATONOFFGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_picker_item, LAYOUT_ADVANCEDSTATPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_stat_stroke_selector_item, LAYOUT_ADVANCEDSTATSTROKESELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_view, LAYOUT_BUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centered_button_view, LAYOUT_CENTEREDBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centered_drawable_left_button_view, LAYOUT_CENTEREDDRAWABLELEFTBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_dialog_fragment, LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_view, LAYOUT_CHOICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_button_view, LAYOUT_COURSEBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_club_amenity_item_view, LAYOUT_COURSECLUBAMENITYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_contact_item_view, LAYOUT_COURSECONTACTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_hall_of_fame_item_view, LAYOUT_COURSEHALLOFFAMEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_hall_of_fame_section_view, LAYOUT_COURSEHALLOFFAMESECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_calculator_fragment, LAYOUT_COURSEHANDICAPCALCULATORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_calculator_input_view, LAYOUT_COURSEHANDICAPCALCULATORINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_fragment, LAYOUT_COURSEHANDICAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_small_stat_view, LAYOUT_COURSEHANDICAPSMALLSTATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_stat_view, LAYOUT_COURSEHANDICAPSTATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_handicap_tee_item_view, LAYOUT_COURSEHANDICAPTEEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_item, LAYOUT_COURSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_item_loading, LAYOUT_COURSELISTITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_post_item_view, LAYOUT_COURSEPOSTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_scorecard_fragment, LAYOUT_COURSESCORECARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_scorecard_item_view, LAYOUT_COURSESCORECARDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_search_results_item, LAYOUT_COURSESEARCHRESULTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_section_view, LAYOUT_COURSESECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_statistics_item_view, LAYOUT_COURSESTATISTICSITEMVIEW);
    // Fills slot 39 for courses_fragment. Like every other entry, its value must match the
    // constant tested in the helper for its band, here (39 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_fragment, LAYOUT_COURSESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_account_final_step_fragment, LAYOUT_CREATEACCOUNTFINALSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_fragment, LAYOUT_DELETEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_sheet, LAYOUT_DIALOGACTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment, LAYOUT_DIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_processing_video, LAYOUT_DIALOGPROCESSINGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawable_left_button_view, LAYOUT_DRAWABLELEFTBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facility_details_course_information_section_item, LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facility_details_course_information_section_row_item, LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facility_details_fragment, LAYOUT_FACILITYDETAILSFRAGMENT);
    // Last entry of the first band (50). The next entry starts the band served by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_rules_item, LAYOUT_GAMERULESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_selector_fragment, LAYOUT_GAMESELECTORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_selector_locked_game_item, LAYOUT_GAMESELECTORLOCKEDGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_selector_unlocked_game_item, LAYOUT_GAMESELECTORUNLOCKEDGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_setup_scoring_item, LAYOUT_GAMESETUPSCORINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_setup_scoring_multiple_item, LAYOUT_GAMESETUPSCORINGMULTIPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_setup_scoring_single_item, LAYOUT_GAMESETUPSCORINGSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_setup_section, LAYOUT_GAMESETUPSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.games_rules_fragment, LAYOUT_GAMESRULESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.handicap_history_activity, LAYOUT_HANDICAPHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.handicap_history_marker_view, LAYOUT_HANDICAPHISTORYMARKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_dialog_fragment, LAYOUT_HELPDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_enter_score_fragment, LAYOUT_HOLEBYHOLEENTERSCOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_enter_score_header, LAYOUT_HOLEBYHOLEENTERSCOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_fragment, LAYOUT_HOLEBYHOLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_gps_line_yardage_label, LAYOUT_HOLEBYHOLEGPSLINEYARDAGELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_gps_page, LAYOUT_HOLEBYHOLEGPSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_gps_page_green_info_panel, LAYOUT_HOLEBYHOLEGPSPAGEGREENINFOPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_match_play_player_item, LAYOUT_HOLEBYHOLEMATCHPLAYPLAYERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_match_play_results, LAYOUT_HOLEBYHOLEMATCHPLAYRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_match_play_team_item, LAYOUT_HOLEBYHOLEMATCHPLAYTEAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_panel_hole_button, LAYOUT_HOLEBYHOLEPANELHOLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_panel_next_hole_button, LAYOUT_HOLEBYHOLEPANELNEXTHOLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_panel_prev_hole_button, LAYOUT_HOLEBYHOLEPANELPREVHOLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_player_item_view, LAYOUT_HOLEBYHOLEPLAYERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_skins_results, LAYOUT_HOLEBYHOLESKINSRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_stats_header, LAYOUT_HOLEBYHOLESTATSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hole_by_hole_stats_page, LAYOUT_HOLEBYHOLESTATSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_with_two_label_vertical_button_view, LAYOUT_ICONWITHTWOLABELVERTICALBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_stat_view, LAYOUT_INPUTSTATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_flow_activity, LAYOUT_LOGINFLOWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_flow_generic_fragment, LAYOUT_LOGINFLOWGENERICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_score_fragment, LAYOUT_MANUALSCOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_search_result_empty_view, LAYOUT_MAPSEARCHRESULTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_player_circle, LAYOUT_MARKERPLAYERCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_play_setup_fragment, LAYOUT_MATCHPLAYSETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_play_setup_team_section_player_item, LAYOUT_MATCHPLAYSETUPTEAMSECTIONPLAYERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_play_setup_team_section_team_separator, LAYOUT_MATCHPLAYSETUPTEAMSECTIONTEAMSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_card_fragment, LAYOUT_MEMBERSHIPCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_card_score_history_header_item, LAYOUT_MEMBERSHIPCARDSCOREHISTORYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_card_score_history_item, LAYOUT_MEMBERSHIPCARDSCOREHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_button_view, LAYOUT_MOREBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permissions_rationale_view, LAYOUT_PERMISSIONSRATIONALEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_button_multiple_choice_checkbox_list_item_view, LAYOUT_PICKERBUTTONMULTIPLECHOICECHECKBOXLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_button_multiple_choice_switch_list_item_view, LAYOUT_PICKERBUTTONMULTIPLECHOICESWITCHLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_button_single_choice_list_item_view, LAYOUT_PICKERBUTTONSINGLECHOICELISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_dialog_fragment, LAYOUT_PICKERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotional_dialog_fragment, LAYOUT_PROMOTIONALDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotional_dialog_item, LAYOUT_PROMOTIONALDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_map_error_form_item, LAYOUT_REPORTMAPERRORFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_map_error_fragment, LAYOUT_REPORTMAPERRORFRAGMENT);
    // First-band entries end at 454 and second-band entries at 504. From here on every value is
    // 101 or more and is dispatched to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.round_summary_fragment, LAYOUT_ROUNDSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filters_fragment, LAYOUT_SEARCHFILTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filters_multi_choices_item, LAYOUT_SEARCHFILTERSMULTICHOICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filters_section_checkbox_item, LAYOUT_SEARCHFILTERSSECTIONCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filters_section_item, LAYOUT_SEARCHFILTERSSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filters_section_multi_choices_item, LAYOUT_SEARCHFILTERSSECTIONMULTICHOICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_map_facility_item, LAYOUT_SEARCHMAPFACILITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_map_fragment, LAYOUT_SEARCHMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_view, LAYOUT_SEARCHRESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sharing_score, LAYOUT_SHARINGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sharing_scorecard, LAYOUT_SHARINGSCORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skins_game_setup_fragment, LAYOUT_SKINSGAMESETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skins_game_setup_input_item, LAYOUT_SKINSGAMESETUPINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_view, LAYOUT_SNACKBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_view, LAYOUT_SPONSORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_round_bottom_button_view, LAYOUT_STARTROUNDBOTTOMBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_round_dialog, LAYOUT_STARTROUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_round_skins_game_player_horizontal_view, LAYOUT_STARTROUNDSKINSGAMEPLAYERHORIZONTALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_round_skins_game_player_vertical_view, LAYOUT_STARTROUNDSKINSGAMEPLAYERVERTICALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stroke_selector_view, LAYOUT_STROKESELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_loading_button, LAYOUT_SUBMITLOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticketmaster_activity, LAYOUT_TICKETMASTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_input, LAYOUT_VIEWTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment, LAYOUT_WELCOMEFRAGMENT);
    // Final entry, value 128. The block holds 128 puts, matching the table size and the count of
    // cases across the three helpers (50 + 50 + 28).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yes_no_view, LAYOUT_YESNOVIEW);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. A matching case compares the tag against the
   * single string it expects, then either constructs the binding or throws
   * IllegalArgumentException. A number with no case here falls through to the null return. Calling
   * equals on the literal means a tag of any type can be compared: a non-String tag is just
   * unequal and leads to the exception.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: a root tagged "layout/account_information_fragment_0" yields a new
      // AccountInformationFragmentBindingImpl. The same layout tagged with any other string,
      // including one naming a different layout, throws with that string in the message.
      case  LAYOUT_ACCOUNTINFORMATIONFRAGMENT: {
        if ("layout/account_information_fragment_0".equals(tag)) {
          // The component argument is forwarded exactly as received, null included. This method
          // performs no check on it, and the same holds for every constructor call in the three
          // helpers.
          return new AccountInformationFragmentBindingImpl(component, view);
        }
        // Throwing instead of returning null means a view whose tag does not match the layout id
        // is never bound with a binding class built for a different view tree. The message carries
        // the received tag, so the mismatch is visible in the stack trace.
        throw new IllegalArgumentException("The tag for account_information_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONSHEETITEMCANCELVIEW: {
        if ("layout/action_sheet_item_cancel_view_0".equals(tag)) {
          return new ActionSheetItemCancelViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_item_cancel_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONSHEETITEMDESTRUCTIVEVIEW: {
        if ("layout/action_sheet_item_destructive_view_0".equals(tag)) {
          return new ActionSheetItemDestructiveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_item_destructive_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONSHEETITEMVIEW: {
        if ("layout/action_sheet_item_view_0".equals(tag)) {
          return new ActionSheetItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_sheet_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADBANNER: {
        if ("layout/ad_banner_0".equals(tag)) {
          // Wraps the lone root view in a one-element array because this binding class is
          // constructed from a View[], both here and in the array overload. Calling through this
          // path gives the binding exactly one root.
          return new AdBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ad_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ADLARGEBANNER: {
        if ("layout/ad_large_banner_0".equals(tag)) {
          // Same one-element wrapping as number 5. The tag must still match exactly, so a wrapped
          // view from a different layout throws before any binding is created.
          return new AdLargeBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ad_large_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMEDIUMRECTANGLE: {
        if ("layout/ad_medium_rectangle_0".equals(tag)) {
          // Third consecutive array-constructor case (number 7). The tag check is identical in
          // shape to the single-view cases; only the constructor argument differs.
          return new AdMediumRectangleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ad_medium_rectangle is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYBUTTONITEM: {
        if ("layout/advanced_stat_fairways_accuracy_button_item_0".equals(tag)) {
          // Plain single-view construction. Numbers 8 to 14 in this run all take the root view
          // directly.
          return new AdvancedStatFairwaysAccuracyButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_fairways_accuracy_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATFAIRWAYSACCURACYITEM: {
        if ("layout/advanced_stat_fairways_accuracy_item_0".equals(tag)) {
          return new AdvancedStatFairwaysAccuracyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_fairways_accuracy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATINPUTITEM: {
        if ("layout/advanced_stat_input_item_0".equals(tag)) {
          return new AdvancedStatInputItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_input_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATONOFFBUTTONITEM: {
        if ("layout/advanced_stat_on_off_button_item_0".equals(tag)) {
          return new AdvancedStatOnOffButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_on_off_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATONOFFGROUPITEM: {
        if ("layout/advanced_stat_on_off_group_item_0".equals(tag)) {
          return new AdvancedStatOnOffGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_on_off_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATPICKERITEM: {
        if ("layout/advanced_stat_picker_item_0".equals(tag)) {
          return new AdvancedStatPickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_picker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSTATSTROKESELECTORITEM: {
        if ("layout/advanced_stat_stroke_selector_item_0".equals(tag)) {
          return new AdvancedStatStrokeSelectorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_stat_stroke_selector_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONVIEW: {
        if ("layout/button_view_0".equals(tag)) {
          // Array form again: number 15, reached from the single-view overload. The binding
          // receives a one-element array rather than the caller's view list.
          return new ButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTEREDBUTTONVIEW: {
        if ("layout/centered_button_view_0".equals(tag)) {
          return new CenteredButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for centered_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTEREDDRAWABLELEFTBUTTONVIEW: {
        if ("layout/centered_drawable_left_button_view_0".equals(tag)) {
          // Last of the 15 to 17 run of array constructors. After this the helper returns to
          // direct single-view construction.
          return new CenteredDrawableLeftButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for centered_drawable_left_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPASSWORDDIALOGFRAGMENT: {
        if ("layout/change_password_dialog_fragment_0".equals(tag)) {
          return new ChangePasswordDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICEVIEW: {
        if ("layout/choice_view_0".equals(tag)) {
          return new ChoiceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choice_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEBUTTONVIEW: {
        if ("layout/course_button_view_0".equals(tag)) {
          return new CourseButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSECLUBAMENITYITEMVIEW: {
        if ("layout/course_club_amenity_item_view_0".equals(tag)) {
          return new CourseClubAmenityItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_club_amenity_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSECONTACTITEMVIEW: {
        if ("layout/course_contact_item_view_0".equals(tag)) {
          return new CourseContactItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_contact_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHALLOFFAMEITEMVIEW: {
        if ("layout/course_hall_of_fame_item_view_0".equals(tag)) {
          return new CourseHallOfFameItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_hall_of_fame_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHALLOFFAMESECTIONVIEW: {
        if ("layout/course_hall_of_fame_section_view_0".equals(tag)) {
          return new CourseHallOfFameSectionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_hall_of_fame_section_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPCALCULATORFRAGMENT: {
        if ("layout/course_handicap_calculator_fragment_0".equals(tag)) {
          return new CourseHandicapCalculatorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_calculator_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPCALCULATORINPUTVIEW: {
        if ("layout/course_handicap_calculator_input_view_0".equals(tag)) {
          return new CourseHandicapCalculatorInputViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_calculator_input_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPFRAGMENT: {
        if ("layout/course_handicap_fragment_0".equals(tag)) {
          return new CourseHandicapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPSMALLSTATVIEW: {
        if ("layout/course_handicap_small_stat_view_0".equals(tag)) {
          return new CourseHandicapSmallStatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_small_stat_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPSTATVIEW: {
        if ("layout/course_handicap_stat_view_0".equals(tag)) {
          return new CourseHandicapStatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_stat_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEHANDICAPTEEITEMVIEW: {
        if ("layout/course_handicap_tee_item_view_0".equals(tag)) {
          return new CourseHandicapTeeItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_handicap_tee_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSELISTITEM: {
        if ("layout/course_list_item_0".equals(tag)) {
          return new CourseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSELISTITEMLOADING: {
        if ("layout/course_list_item_loading_0".equals(tag)) {
          return new CourseListItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_list_item_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSEPOSTITEMVIEW: {
        if ("layout/course_post_item_view_0".equals(tag)) {
          return new CoursePostItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_post_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESCORECARDFRAGMENT: {
        if ("layout/course_scorecard_fragment_0".equals(tag)) {
          return new CourseScorecardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_scorecard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESCORECARDITEMVIEW: {
        if ("layout/course_scorecard_item_view_0".equals(tag)) {
          return new CourseScorecardItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_scorecard_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESEARCHRESULTSITEM: {
        if ("layout/course_search_results_item_0".equals(tag)) {
          return new CourseSearchResultsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_search_results_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESECTIONVIEW: {
        if ("layout/course_section_view_0".equals(tag)) {
          // Number 37 uses the array constructor, unlike its neighbours 36 and 38. Both overloads
          // can build it, so its tag string appears in three places: here, in the array overload,
          // and in InnerLayoutIdLookup.
          return new CourseSectionViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for course_section_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESTATISTICSITEMVIEW: {
        if ("layout/course_statistics_item_view_0".equals(tag)) {
          return new CourseStatisticsItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_statistics_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESFRAGMENT: {
        if ("layout/courses_fragment_0".equals(tag)) {
          // A tag for course_section_view or course_list_item arriving with this number still
          // throws. Each case accepts only its own tag string, never a neighbour's.
          return new CoursesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEACCOUNTFINALSTEPFRAGMENT: {
        if ("layout/create_account_final_step_fragment_0".equals(tag)) {
          return new CreateAccountFinalStepFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_account_final_step_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEACCOUNTFRAGMENT: {
        if ("layout/delete_account_fragment_0".equals(tag)) {
          return new DeleteAccountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACTIONSHEET: {
        if ("layout/dialog_action_sheet_0".equals(tag)) {
          return new DialogActionSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_action_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENT: {
        if ("layout/dialog_fragment_0".equals(tag)) {
          return new DialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROCESSINGVIDEO: {
        if ("layout/dialog_processing_video_0".equals(tag)) {
          return new DialogProcessingVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_processing_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWABLELEFTBUTTONVIEW: {
        if ("layout/drawable_left_button_view_0".equals(tag)) {
          // Array form for number 45, the final array-constructor layout in this helper's band.
          return new DrawableLeftButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for drawable_left_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYVIEW: {
        if ("layout/empty_view_0".equals(tag)) {
          return new EmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONITEM: {
        if ("layout/facility_details_course_information_section_item_0".equals(tag)) {
          return new FacilityDetailsCourseInformationSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for facility_details_course_information_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FACILITYDETAILSCOURSEINFORMATIONSECTIONROWITEM: {
        if ("layout/facility_details_course_information_section_row_item_0".equals(tag)) {
          return new FacilityDetailsCourseInformationSectionRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for facility_details_course_information_section_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FACILITYDETAILSFRAGMENT: {
        if ("layout/facility_details_fragment_0".equals(tag)) {
          return new FacilityDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for facility_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMERULESITEM: {
        if ("layout/game_rules_item_0".equals(tag)) {
          // Final case of the first band (50). Any number above 50 never reaches this switch,
          // because getDataBinder computes a different bucket for it first.
          return new GameRulesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_rules_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case above. getDataBinder sends this helper only numbers 1
    // to 50, and all 50 have cases, so null here means a lookup value was added without a matching
    // case.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 100, with the same tag-check-then-construct or
   * throw rule as the first helper. All 50 numbers of its band have a case; anything else falls
   * through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_GAMESELECTORFRAGMENT: {
        if ("layout/game_selector_fragment_0".equals(tag)) {
          // Example route: a view inflated from game_selector_fragment has resource id
          // R.layout.game_selector_fragment. The lookup maps that to 51, (51 - 1) / 50 = 1, and
          // dispatch arrives here, where the tag "layout/game_selector_fragment_0" selects this
          // constructor.
          return new GameSelectorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_selector_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESELECTORLOCKEDGAMEITEM: {
        if ("layout/game_selector_locked_game_item_0".equals(tag)) {
          return new GameSelectorLockedGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_selector_locked_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESELECTORUNLOCKEDGAMEITEM: {
        if ("layout/game_selector_unlocked_game_item_0".equals(tag)) {
          return new GameSelectorUnlockedGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_selector_unlocked_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESETUPSCORINGITEM: {
        if ("layout/game_setup_scoring_item_0".equals(tag)) {
          return new GameSetupScoringItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_setup_scoring_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESETUPSCORINGMULTIPLEITEM: {
        if ("layout/game_setup_scoring_multiple_item_0".equals(tag)) {
          return new GameSetupScoringMultipleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_setup_scoring_multiple_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESETUPSCORINGSINGLEITEM: {
        if ("layout/game_setup_scoring_single_item_0".equals(tag)) {
          return new GameSetupScoringSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_setup_scoring_single_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESETUPSECTION: {
        if ("layout/game_setup_section_0".equals(tag)) {
          return new GameSetupSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_setup_section is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESRULESFRAGMENT: {
        if ("layout/games_rules_fragment_0".equals(tag)) {
          // A tag for game_rules_item with this number throws. That layout is number 50 and lives
          // in the first helper, even though the two names read alike.
          return new GamesRulesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for games_rules_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HANDICAPHISTORYACTIVITY: {
        if ("layout/handicap_history_activity_0".equals(tag)) {
          return new HandicapHistoryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for handicap_history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HANDICAPHISTORYMARKERVIEW: {
        if ("layout/handicap_history_marker_view_0".equals(tag)) {
          return new HandicapHistoryMarkerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for handicap_history_marker_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPDIALOGFRAGMENT: {
        if ("layout/help_dialog_fragment_0".equals(tag)) {
          return new HelpDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEENTERSCOREFRAGMENT: {
        if ("layout/hole_by_hole_enter_score_fragment_0".equals(tag)) {
          return new HoleByHoleEnterScoreFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_enter_score_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEENTERSCOREHEADER: {
        if ("layout/hole_by_hole_enter_score_header_0".equals(tag)) {
          return new HoleByHoleEnterScoreHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_enter_score_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEFRAGMENT: {
        if ("layout/hole_by_hole_fragment_0".equals(tag)) {
          return new HoleByHoleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEGPSLINEYARDAGELABEL: {
        if ("layout/hole_by_hole_gps_line_yardage_label_0".equals(tag)) {
          return new HoleByHoleGpsLineYardageLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_gps_line_yardage_label is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEGPSPAGE: {
        if ("layout/hole_by_hole_gps_page_0".equals(tag)) {
          return new HoleByHoleGpsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_gps_page is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEGPSPAGEGREENINFOPANEL: {
        if ("layout/hole_by_hole_gps_page_green_info_panel_0".equals(tag)) {
          return new HoleByHoleGpsPageGreenInfoPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_gps_page_green_info_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEMATCHPLAYPLAYERITEM: {
        if ("layout/hole_by_hole_match_play_player_item_0".equals(tag)) {
          return new HoleByHoleMatchPlayPlayerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_match_play_player_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEMATCHPLAYRESULTS: {
        if ("layout/hole_by_hole_match_play_results_0".equals(tag)) {
          return new HoleByHoleMatchPlayResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_match_play_results is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEMATCHPLAYTEAMITEM: {
        if ("layout/hole_by_hole_match_play_team_item_0".equals(tag)) {
          return new HoleByHoleMatchPlayTeamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_match_play_team_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEPANELHOLEBUTTON: {
        if ("layout/hole_by_hole_panel_hole_button_0".equals(tag)) {
          return new HoleByHolePanelHoleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_panel_hole_button is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEPANELNEXTHOLEBUTTON: {
        if ("layout/hole_by_hole_panel_next_hole_button_0".equals(tag)) {
          return new HoleByHolePanelNextHoleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_panel_next_hole_button is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEPANELPREVHOLEBUTTON: {
        if ("layout/hole_by_hole_panel_prev_hole_button_0".equals(tag)) {
          return new HoleByHolePanelPrevHoleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_panel_prev_hole_button is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLEPLAYERITEMVIEW: {
        if ("layout/hole_by_hole_player_item_view_0".equals(tag)) {
          return new HoleByHolePlayerItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_player_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLESKINSRESULTS: {
        if ("layout/hole_by_hole_skins_results_0".equals(tag)) {
          return new HoleByHoleSkinsResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_skins_results is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLESTATSHEADER: {
        if ("layout/hole_by_hole_stats_header_0".equals(tag)) {
          return new HoleByHoleStatsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_stats_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HOLEBYHOLESTATSPAGE: {
        if ("layout/hole_by_hole_stats_page_0".equals(tag)) {
          return new HoleByHoleStatsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hole_by_hole_stats_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONWITHTWOLABELVERTICALBUTTONVIEW: {
        if ("layout/icon_with_two_label_vertical_button_view_0".equals(tag)) {
          return new IconWithTwoLabelVerticalButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_with_two_label_vertical_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTSTATVIEW: {
        if ("layout/input_stat_view_0".equals(tag)) {
          // The only array-constructor case in this band. The single root view goes into a
          // one-element array, matching the form the array overload passes for number 79.
          return new InputStatViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for input_stat_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFLOWACTIVITY: {
        if ("layout/login_flow_activity_0".equals(tag)) {
          return new LoginFlowActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_flow_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFLOWGENERICFRAGMENT: {
        if ("layout/login_flow_generic_fragment_0".equals(tag)) {
          return new LoginFlowGenericFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_flow_generic_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          // Straight single-view construction. The binding receives the same root view whose tag
          // was just compared.
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MANUALSCOREFRAGMENT: {
        if ("layout/manual_score_fragment_0".equals(tag)) {
          return new ManualScoreFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_score_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSEARCHRESULTEMPTYVIEW: {
        if ("layout/map_search_result_empty_view_0".equals(tag)) {
          return new MapSearchResultEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_search_result_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKERPLAYERCIRCLE: {
        if ("layout/marker_player_circle_0".equals(tag)) {
          return new MarkerPlayerCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marker_player_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHPLAYSETUPFRAGMENT: {
        if ("layout/match_play_setup_fragment_0".equals(tag)) {
          return new MatchPlaySetupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for match_play_setup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHPLAYSETUPTEAMSECTIONPLAYERITEM: {
        if ("layout/match_play_setup_team_section_player_item_0".equals(tag)) {
          return new MatchPlaySetupTeamSectionPlayerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for match_play_setup_team_section_player_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHPLAYSETUPTEAMSECTIONTEAMSEPARATOR: {
        if ("layout/match_play_setup_team_section_team_separator_0".equals(tag)) {
          return new MatchPlaySetupTeamSectionTeamSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for match_play_setup_team_section_team_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERSHIPCARDFRAGMENT: {
        if ("layout/membership_card_fragment_0".equals(tag)) {
          return new MembershipCardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for membership_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERSHIPCARDSCOREHISTORYHEADERITEM: {
        if ("layout/membership_card_score_history_header_item_0".equals(tag)) {
          return new MembershipCardScoreHistoryHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for membership_card_score_history_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERSHIPCARDSCOREHISTORYITEM: {
        if ("layout/membership_card_score_history_item_0".equals(tag)) {
          return new MembershipCardScoreHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for membership_card_score_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREBUTTONVIEW: {
        if ("layout/more_button_view_0".equals(tag)) {
          // Number 93, single-view form. The tag must be exactly "layout/more_button_view_0"; no
          // prefix or suffix variant is accepted.
          return new MoreButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONSRATIONALEVIEW: {
        if ("layout/permissions_rationale_view_0".equals(tag)) {
          return new PermissionsRationaleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for permissions_rationale_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PICKERBUTTONMULTIPLECHOICECHECKBOXLISTITEMVIEW: {
        if ("layout/picker_button_multiple_choice_checkbox_list_item_view_0".equals(tag)) {
          return new PickerButtonMultipleChoiceCheckboxListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picker_button_multiple_choice_checkbox_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PICKERBUTTONMULTIPLECHOICESWITCHLISTITEMVIEW: {
        if ("layout/picker_button_multiple_choice_switch_list_item_view_0".equals(tag)) {
          return new PickerButtonMultipleChoiceSwitchListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picker_button_multiple_choice_switch_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PICKERBUTTONSINGLECHOICELISTITEMVIEW: {
        if ("layout/picker_button_single_choice_list_item_view_0".equals(tag)) {
          return new PickerButtonSingleChoiceListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picker_button_single_choice_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PICKERDIALOGFRAGMENT: {
        if ("layout/picker_dialog_fragment_0".equals(tag)) {
          return new PickerDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for picker_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONALDIALOGFRAGMENT: {
        if ("layout/promotional_dialog_fragment_0".equals(tag)) {
          return new PromotionalDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotional_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONALDIALOGITEM: {
        if ("layout/promotional_dialog_item_0".equals(tag)) {
          // Last case of the second band (100). The next number, 101, has (101 - 1) / 50 = 2 and
          // is built by internalGetViewDataBinding2.
          return new PromotionalDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotional_dialog_item is invalid. Received: " + tag);
      }
    }
    // Null only when a number mapped into the range 51 to 100 has no case here. With the current
    // tables every number in that range is matched.
    return null;
  }

  /**
   * Builds the binding for internal numbers 101 to 128: tag check, then construction or
   * IllegalArgumentException. Its switch has 28 cases. Layouts numbered 129 to 150 would also be
   * routed here and would need their cases added to this method.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_REPORTMAPERRORFORMITEM: {
        if ("layout/report_map_error_form_item_0".equals(tag)) {
          // Example: number 101, reached because (101 - 1) / 50 = 2. The tag must equal
          // "layout/report_map_error_form_item_0" for the constructor to run.
          return new ReportMapErrorFormItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_map_error_form_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTMAPERRORFRAGMENT: {
        if ("layout/report_map_error_fragment_0".equals(tag)) {
          return new ReportMapErrorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_map_error_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNDSUMMARYFRAGMENT: {
        if ("layout/round_summary_fragment_0".equals(tag)) {
          return new RoundSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for round_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERSFRAGMENT: {
        if ("layout/search_filters_fragment_0".equals(tag)) {
          return new SearchFiltersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filters_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERSMULTICHOICESITEM: {
        if ("layout/search_filters_multi_choices_item_0".equals(tag)) {
          return new SearchFiltersMultiChoicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filters_multi_choices_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERSSECTIONCHECKBOXITEM: {
        if ("layout/search_filters_section_checkbox_item_0".equals(tag)) {
          return new SearchFiltersSectionCheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filters_section_checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERSSECTIONITEM: {
        if ("layout/search_filters_section_item_0".equals(tag)) {
          return new SearchFiltersSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filters_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERSSECTIONMULTICHOICESITEM: {
        if ("layout/search_filters_section_multi_choices_item_0".equals(tag)) {
          return new SearchFiltersSectionMultiChoicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filters_section_multi_choices_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFRAGMENT: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHMAPFACILITYITEM: {
        if ("layout/search_map_facility_item_0".equals(tag)) {
          return new SearchMapFacilityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_map_facility_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHMAPFRAGMENT: {
        if ("layout/search_map_fragment_0".equals(tag)) {
          return new SearchMapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTVIEW: {
        if ("layout/search_result_view_0".equals(tag)) {
          return new SearchResultViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARINGSCORE: {
        if ("layout/sharing_score_0".equals(tag)) {
          // sharing_score and sharing_scorecard share a prefix, but each case matches its full tag
          // string with equals, so neither accepts the other's tag.
          return new SharingScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sharing_score is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARINGSCORECARD: {
        if ("layout/sharing_scorecard_0".equals(tag)) {
          return new SharingScorecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sharing_scorecard is invalid. Received: " + tag);
      }
      case  LAYOUT_SKINSGAMESETUPFRAGMENT: {
        if ("layout/skins_game_setup_fragment_0".equals(tag)) {
          return new SkinsGameSetupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skins_game_setup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKINSGAMESETUPINPUTITEM: {
        if ("layout/skins_game_setup_input_item_0".equals(tag)) {
          return new SkinsGameSetupInputItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skins_game_setup_input_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARVIEW: {
        if ("layout/snackbar_view_0".equals(tag)) {
          // Array form for number 117. Only this case, 123 and 128 wrap the view in this helper.
          return new SnackbarViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for snackbar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORVIEW: {
        if ("layout/sponsor_view_0".equals(tag)) {
          return new SponsorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsor_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTROUNDBOTTOMBUTTONVIEW: {
        if ("layout/start_round_bottom_button_view_0".equals(tag)) {
          return new StartRoundBottomButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_round_bottom_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTROUNDDIALOG: {
        if ("layout/start_round_dialog_0".equals(tag)) {
          return new StartRoundDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_round_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTROUNDSKINSGAMEPLAYERHORIZONTALVIEW: {
        if ("layout/start_round_skins_game_player_horizontal_view_0".equals(tag)) {
          return new StartRoundSkinsGamePlayerHorizontalViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_round_skins_game_player_horizontal_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTROUNDSKINSGAMEPLAYERVERTICALVIEW: {
        if ("layout/start_round_skins_game_player_vertical_view_0".equals(tag)) {
          return new StartRoundSkinsGamePlayerVerticalViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_round_skins_game_player_vertical_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STROKESELECTORVIEW: {
        if ("layout/stroke_selector_view_0".equals(tag)) {
          // Array form for number 123. The one-element array gives the binding a single root even
          // though the class also accepts several.
          return new StrokeSelectorViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stroke_selector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMITLOADINGBUTTON: {
        if ("layout/submit_loading_button_0".equals(tag)) {
          return new SubmitLoadingButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_loading_button is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETMASTERACTIVITY: {
        if ("layout/ticketmaster_activity_0".equals(tag)) {
          return new TicketmasterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticketmaster_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEXTINPUT: {
        if ("layout/view_text_input_0".equals(tag)) {
          return new ViewTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_WELCOMEFRAGMENT: {
        if ("layout/welcome_fragment_0".equals(tag)) {
          return new WelcomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_YESNOVIEW: {
        if ("layout/yes_no_view_0".equals(tag)) {
          // Array form for the highest number, 128, the final case across all three helpers.
          return new YesNoViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for yes_no_view is invalid. Received: " + tag);
      }
    }
    // Null only for a number of 101 or more without a case. Today that cannot happen, since
    // numbers stop at 128 and each has a case.
    return null;
  }

  /**
   * Entry point for a layout inflated with one root view. It maps the resource id to an internal
   * number, rejects ids not in the table by returning null, requires a non-null tag, and then
   * delegates to the helper for the number's band. It reads the view's tag only when the layout id
   * is known, so a view from some other layout is never inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, which is how layouts
    // outside this table are detected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 128, so this test is false only for the 0 default. For
    // those ids the method skips straight to the final null.
    if(localizedLayoutId > 0) {
      // The view must be non-null whenever the layout id is one of the 128 known ones, because its
      // tag is read here without a check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails with a plain RuntimeException, before any helper runs. A present but
        // wrong tag instead fails inside the helper with IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Bucket 0 receives numbers 1 to 50. Example: account_information_fragment maps to 1,
          // and (1 - 1) / 50 = 0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1 receives numbers 51 to 100. Example: main_activity maps to 83, and (83 - 1) /
          // 50 = 1.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Bucket 2 receives numbers 101 to 128. Example: yes_no_view maps to 128, and (128 - 1)
          // / 50 = 2.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for resource ids absent from the table and for a computed bucket outside 0 to
    // 2. The second case cannot arise while the numbers stop at 128.
    return null;
  }

  /**
   * Entry point for a layout inflated as several root views. Only the twelve array-constructor
   * layouts are built here, and the first view's tag decides the match. Any other known layout,
   * even with a correct tag, falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below runs only
    // when at least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view overload. An unknown id yields 0 and ends in
    // the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views are passed to the constructor
      // without inspection, and a null first element would fail on this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A direct switch without bucket helpers, since only twelve cases exist. These are the
      // numbers 5, 6, 7, 15, 16, 17, 37, 45, 79, 117, 123 and 128.
      switch(localizedLayoutId) {
        case  LAYOUT_ADBANNER: {
          if ("layout/ad_banner_0".equals(tag)) {
            // The full caller-supplied array goes to the constructor. In the single-view path the
            // same class instead gets a one-element array it did not receive from the caller.
            return new AdBannerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLARGEBANNER: {
          if ("layout/ad_large_banner_0".equals(tag)) {
            return new AdLargeBannerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ad_large_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMEDIUMRECTANGLE: {
          if ("layout/ad_medium_rectangle_0".equals(tag)) {
            return new AdMediumRectangleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ad_medium_rectangle is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONVIEW: {
          if ("layout/button_view_0".equals(tag)) {
            // Example: three root views whose first is tagged "layout/button_view_0" produce a
            // ButtonViewBindingImpl holding all three. A first tag of "layout/button_view_1"
            // throws.
            return new ButtonViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CENTEREDBUTTONVIEW: {
          if ("layout/centered_button_view_0".equals(tag)) {
            return new CenteredButtonViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for centered_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CENTEREDDRAWABLELEFTBUTTONVIEW: {
          if ("layout/centered_drawable_left_button_view_0".equals(tag)) {
            return new CenteredDrawableLeftButtonViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for centered_drawable_left_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSESECTIONVIEW: {
          if ("layout/course_section_view_0".equals(tag)) {
            // Number 37 is the only array case in the 18 to 44 gap. Its tag string must stay
            // identical to the one in internalGetViewDataBinding0, because both paths build the
            // same class.
            return new CourseSectionViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for course_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWABLELEFTBUTTONVIEW: {
          if ("layout/drawable_left_button_view_0".equals(tag)) {
            return new DrawableLeftButtonViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drawable_left_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTSTATVIEW: {
          if ("layout/input_stat_view_0".equals(tag)) {
            // Number 79 is the lone array case drawn from the second band. This switch ignores
            // bands entirely and matches the number itself.
            return new InputStatViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for input_stat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARVIEW: {
          if ("layout/snackbar_view_0".equals(tag)) {
            return new SnackbarViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for snackbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_STROKESELECTORVIEW: {
          if ("layout/stroke_selector_view_0".equals(tag)) {
            return new StrokeSelectorViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for stroke_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_YESNOVIEW: {
          if ("layout/yes_no_view_0".equals(tag)) {
            // Last array case. A known layout outside these twelve, such as login_fragment (82),
            // matches no label here and returns null even with a valid tag.
            return new YesNoViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for yes_no_view is invalid. Received: " + tag);
        }
      }
    }
    // Null means either an unknown layout id or a known one that has no array constructor. Callers
    // cannot tell the two apart from the result.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout resource id. A null tag returns 0
   * before the map is touched, and an unknown tag also returns 0. Example: "layout/yes_no_view_0"
   * gives R.layout.yes_no_view, while "layout/yes_no_view_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call to this line loads InnerLayoutIdLookup and fills its map. Later calls only
    // read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing: without it, an unknown tag would unbox a null Integer
    // and throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its name using the seven entries of InnerBrLookup. Ids 0 to 6
   * return a string, and any other id returns null from SparseArray.get, with no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup. Example: 6 yields "viewModel" and 7 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on, as a new list holding three new mapper instances on
   * every call. Nothing is cached, so the caller receives independent objects each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below, so the list never regrows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the androidx data binding library comes first. The two mappers
    // added after it come from other packages, and the order here is the list order the caller
    // sees.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralanor.coffeeshop.binding.DataBinderMapperImpl());
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id-to-name table in a nested class, so the table is built only when
   * convertBrIdToString first runs. Loading the outer class does not build it.
   */
  private static class InnerBrLookup {
    /**
     * Sized 7 for the seven puts below. Ids run contiguously from 0 to 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all", distinct from the six named properties that follow. Any id added here
      // must not reuse a key already present, because SparseArray.put replaces an existing value.
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundColor");
      sKeys.put(2, "handicap");
      sKeys.put(3, "lifecycleOwnerWrapper");
      sKeys.put(4, "textColor");
      sKeys.put(5, "titleViewModel");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Holds the tag-string-to-resource-id map in a nested class, so the map is built only on the
   * first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag string, with the R.layout resource id as value. Its 128 entries
     * mirror the 128 puts in INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would keep only the later
     * value, since HashMap.put replaces.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(128);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string the matching helper
      // case compares against. If a key here changed without its case, getLayoutId would still
      // find the layout but getDataBinder would throw for the view's real tag.
      sKeys.put("layout/account_information_fragment_0", R.layout.account_information_fragment);
      sKeys.put("layout/action_sheet_item_cancel_view_0", R.layout.action_sheet_item_cancel_view);
      sKeys.put("layout/action_sheet_item_destructive_view_0", R.layout.action_sheet_item_destructive_view);
      sKeys.put("layout/action_sheet_item_view_0", R.layout.action_sheet_item_view);
      sKeys.put("layout/ad_banner_0", R.layout.ad_banner);
      sKeys.put("layout/ad_large_banner_0", R.layout.ad_large_banner);
      sKeys.put("layout/ad_medium_rectangle_0", R.layout.ad_medium_rectangle);
      sKeys.put("layout/advanced_stat_fairways_accuracy_button_item_0", R.layout.advanced_stat_fairways_accuracy_button_item);
      sKeys.put("layout/advanced_stat_fairways_accuracy_item_0", R.layout.advanced_stat_fairways_accuracy_item);
      sKeys.put("layout/advanced_stat_input_item_0", R.layout.advanced_stat_input_item);
      sKeys.put("layout/advanced_stat_on_off_button_item_0", R.layout.advanced_stat_on_off_button_item);
      sKeys.put("layout/advanced_stat_on_off_group_item_0", R.layout.advanced_stat_on_off_group_item);
      sKeys.put("layout/advanced_stat_picker_item_0", R.layout.advanced_stat_picker_item);
      sKeys.put("layout/advanced_stat_stroke_selector_item_0", R.layout.advanced_stat_stroke_selector_item);
      sKeys.put("layout/button_view_0", R.layout.button_view);
      sKeys.put("layout/centered_button_view_0", R.layout.centered_button_view);
      sKeys.put("layout/centered_drawable_left_button_view_0", R.layout.centered_drawable_left_button_view);
      sKeys.put("layout/change_password_dialog_fragment_0", R.layout.change_password_dialog_fragment);
      sKeys.put("layout/choice_view_0", R.layout.choice_view);
      sKeys.put("layout/course_button_view_0", R.layout.course_button_view);
      sKeys.put("layout/course_club_amenity_item_view_0", R.layout.course_club_amenity_item_view);
      sKeys.put("layout/course_contact_item_view_0", R.layout.course_contact_item_view);
      sKeys.put("layout/course_hall_of_fame_item_view_0", R.layout.course_hall_of_fame_item_view);
      sKeys.put("layout/course_hall_of_fame_section_view_0", R.layout.course_hall_of_fame_section_view);
      sKeys.put("layout/course_handicap_calculator_fragment_0", R.layout.course_handicap_calculator_fragment);
      sKeys.put("layout/course_handicap_calculator_input_view_0", R.layout.course_handicap_calculator_input_view);
      sKeys.put("layout/course_handicap_fragment_0", R.layout.course_handicap_fragment);
      sKeys.put("layout/course_handicap_small_stat_view_0", R.layout.course_handicap_small_stat_view);
      sKeys.put("layout/course_handicap_stat_view_0", R.layout.course_handicap_stat_view);
      sKeys.put("layout/course_handicap_tee_item_view_0", R.layout.course_handicap_tee_item_view);
      sKeys.put("layout/course_list_item_0", R.layout.course_list_item);
      sKeys.put("layout/course_list_item_loading_0", R.layout.course_list_item_loading);
      sKeys.put("layout/course_post_item_view_0", R.layout.course_post_item_view);
      sKeys.put("layout/course_scorecard_fragment_0", R.layout.course_scorecard_fragment);
      sKeys.put("layout/course_scorecard_item_view_0", R.layout.course_scorecard_item_view);
      sKeys.put("layout/course_search_results_item_0", R.layout.course_search_results_item);
      sKeys.put("layout/course_section_view_0", R.layout.course_section_view);
      sKeys.put("layout/course_statistics_item_view_0", R.layout.course_statistics_item_view);
      sKeys.put("layout/courses_fragment_0", R.layout.courses_fragment);
      sKeys.put("layout/create_account_final_step_fragment_0", R.layout.create_account_final_step_fragment);
      sKeys.put("layout/delete_account_fragment_0", R.layout.delete_account_fragment);
      sKeys.put("layout/dialog_action_sheet_0", R.layout.dialog_action_sheet);
      sKeys.put("layout/dialog_fragment_0", R.layout.dialog_fragment);
      sKeys.put("layout/dialog_processing_video_0", R.layout.dialog_processing_video);
      sKeys.put("layout/drawable_left_button_view_0", R.layout.drawable_left_button_view);
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/facility_details_course_information_section_item_0", R.layout.facility_details_course_information_section_item);
      sKeys.put("layout/facility_details_course_information_section_row_item_0", R.layout.facility_details_course_information_section_row_item);
      sKeys.put("layout/facility_details_fragment_0", R.layout.facility_details_fragment);
      sKeys.put("layout/game_rules_item_0", R.layout.game_rules_item);
      // First key of the second band. The resource id it maps to is the one
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 51, linking the two tables through the shared
      // R.layout value.
      sKeys.put("layout/game_selector_fragment_0", R.layout.game_selector_fragment);
      sKeys.put("layout/game_selector_locked_game_item_0", R.layout.game_selector_locked_game_item);
      sKeys.put("layout/game_selector_unlocked_game_item_0", R.layout.game_selector_unlocked_game_item);
      sKeys.put("layout/game_setup_scoring_item_0", R.layout.game_setup_scoring_item);
      sKeys.put("layout/game_setup_scoring_multiple_item_0", R.layout.game_setup_scoring_multiple_item);
      sKeys.put("layout/game_setup_scoring_single_item_0", R.layout.game_setup_scoring_single_item);
      sKeys.put("layout/game_setup_section_0", R.layout.game_setup_section);
      sKeys.put("layout/games_rules_fragment_0", R.layout.games_rules_fragment);
      sKeys.put("layout/handicap_history_activity_0", R.layout.handicap_history_activity);
      sKeys.put("layout/handicap_history_marker_view_0", R.layout.handicap_history_marker_view);
      sKeys.put("layout/help_dialog_fragment_0", R.layout.help_dialog_fragment);
      sKeys.put("layout/hole_by_hole_enter_score_fragment_0", R.layout.hole_by_hole_enter_score_fragment);
      sKeys.put("layout/hole_by_hole_enter_score_header_0", R.layout.hole_by_hole_enter_score_header);
      sKeys.put("layout/hole_by_hole_fragment_0", R.layout.hole_by_hole_fragment);
      sKeys.put("layout/hole_by_hole_gps_line_yardage_label_0", R.layout.hole_by_hole_gps_line_yardage_label);
      sKeys.put("layout/hole_by_hole_gps_page_0", R.layout.hole_by_hole_gps_page);
      sKeys.put("layout/hole_by_hole_gps_page_green_info_panel_0", R.layout.hole_by_hole_gps_page_green_info_panel);
      sKeys.put("layout/hole_by_hole_match_play_player_item_0", R.layout.hole_by_hole_match_play_player_item);
      sKeys.put("layout/hole_by_hole_match_play_results_0", R.layout.hole_by_hole_match_play_results);
      sKeys.put("layout/hole_by_hole_match_play_team_item_0", R.layout.hole_by_hole_match_play_team_item);
      sKeys.put("layout/hole_by_hole_panel_hole_button_0", R.layout.hole_by_hole_panel_hole_button);
      sKeys.put("layout/hole_by_hole_panel_next_hole_button_0", R.layout.hole_by_hole_panel_next_hole_button);
      sKeys.put("layout/hole_by_hole_panel_prev_hole_button_0", R.layout.hole_by_hole_panel_prev_hole_button);
      sKeys.put("layout/hole_by_hole_player_item_view_0", R.layout.hole_by_hole_player_item_view);
      sKeys.put("layout/hole_by_hole_skins_results_0", R.layout.hole_by_hole_skins_results);
      sKeys.put("layout/hole_by_hole_stats_header_0", R.layout.hole_by_hole_stats_header);
      sKeys.put("layout/hole_by_hole_stats_page_0", R.layout.hole_by_hole_stats_page);
      sKeys.put("layout/icon_with_two_label_vertical_button_view_0", R.layout.icon_with_two_label_vertical_button_view);
      sKeys.put("layout/input_stat_view_0", R.layout.input_stat_view);
      sKeys.put("layout/login_flow_activity_0", R.layout.login_flow_activity);
      sKeys.put("layout/login_flow_generic_fragment_0", R.layout.login_flow_generic_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/manual_score_fragment_0", R.layout.manual_score_fragment);
      sKeys.put("layout/map_search_result_empty_view_0", R.layout.map_search_result_empty_view);
      sKeys.put("layout/marker_player_circle_0", R.layout.marker_player_circle);
      sKeys.put("layout/match_play_setup_fragment_0", R.layout.match_play_setup_fragment);
      sKeys.put("layout/match_play_setup_team_section_player_item_0", R.layout.match_play_setup_team_section_player_item);
      sKeys.put("layout/match_play_setup_team_section_team_separator_0", R.layout.match_play_setup_team_section_team_separator);
      sKeys.put("layout/membership_card_fragment_0", R.layout.membership_card_fragment);
      sKeys.put("layout/membership_card_score_history_header_item_0", R.layout.membership_card_score_history_header_item);
      sKeys.put("layout/membership_card_score_history_item_0", R.layout.membership_card_score_history_item);
      sKeys.put("layout/more_button_view_0", R.layout.more_button_view);
      sKeys.put("layout/permissions_rationale_view_0", R.layout.permissions_rationale_view);
      sKeys.put("layout/picker_button_multiple_choice_checkbox_list_item_view_0", R.layout.picker_button_multiple_choice_checkbox_list_item_view);
      sKeys.put("layout/picker_button_multiple_choice_switch_list_item_view_0", R.layout.picker_button_multiple_choice_switch_list_item_view);
      sKeys.put("layout/picker_button_single_choice_list_item_view_0", R.layout.picker_button_single_choice_list_item_view);
      sKeys.put("layout/picker_dialog_fragment_0", R.layout.picker_dialog_fragment);
      sKeys.put("layout/promotional_dialog_fragment_0", R.layout.promotional_dialog_fragment);
      sKeys.put("layout/promotional_dialog_item_0", R.layout.promotional_dialog_item);
      // Keys from here to the end correspond to internal numbers 101 to 128. Their values are
      // resource ids, not internal numbers, so getLayoutId returns R.layout values and never the 1
      // to 128 range.
      sKeys.put("layout/report_map_error_form_item_0", R.layout.report_map_error_form_item);
      sKeys.put("layout/report_map_error_fragment_0", R.layout.report_map_error_fragment);
      sKeys.put("layout/round_summary_fragment_0", R.layout.round_summary_fragment);
      sKeys.put("layout/search_filters_fragment_0", R.layout.search_filters_fragment);
      sKeys.put("layout/search_filters_multi_choices_item_0", R.layout.search_filters_multi_choices_item);
      sKeys.put("layout/search_filters_section_checkbox_item_0", R.layout.search_filters_section_checkbox_item);
      sKeys.put("layout/search_filters_section_item_0", R.layout.search_filters_section_item);
      sKeys.put("layout/search_filters_section_multi_choices_item_0", R.layout.search_filters_section_multi_choices_item);
      sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
      sKeys.put("layout/search_map_facility_item_0", R.layout.search_map_facility_item);
      sKeys.put("layout/search_map_fragment_0", R.layout.search_map_fragment);
      sKeys.put("layout/search_result_view_0", R.layout.search_result_view);
      sKeys.put("layout/sharing_score_0", R.layout.sharing_score);
      sKeys.put("layout/sharing_scorecard_0", R.layout.sharing_scorecard);
      sKeys.put("layout/skins_game_setup_fragment_0", R.layout.skins_game_setup_fragment);
      sKeys.put("layout/skins_game_setup_input_item_0", R.layout.skins_game_setup_input_item);
      sKeys.put("layout/snackbar_view_0", R.layout.snackbar_view);
      sKeys.put("layout/sponsor_view_0", R.layout.sponsor_view);
      sKeys.put("layout/start_round_bottom_button_view_0", R.layout.start_round_bottom_button_view);
      sKeys.put("layout/start_round_dialog_0", R.layout.start_round_dialog);
      sKeys.put("layout/start_round_skins_game_player_horizontal_view_0", R.layout.start_round_skins_game_player_horizontal_view);
      sKeys.put("layout/start_round_skins_game_player_vertical_view_0", R.layout.start_round_skins_game_player_vertical_view);
      sKeys.put("layout/stroke_selector_view_0", R.layout.stroke_selector_view);
      sKeys.put("layout/submit_loading_button_0", R.layout.submit_loading_button);
      sKeys.put("layout/ticketmaster_activity_0", R.layout.ticketmaster_activity);
      sKeys.put("layout/view_text_input_0", R.layout.view_text_input);
      sKeys.put("layout/welcome_fragment_0", R.layout.welcome_fragment);
      // Final entry, mapping the yes_no_view tag to its resource id. Passing that id to either
      // getDataBinder overload leads back to internal number 128.
      sKeys.put("layout/yes_no_view_0", R.layout.yes_no_view);
    }
  }
}
