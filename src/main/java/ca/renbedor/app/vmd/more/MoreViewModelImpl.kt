/*
 * Builds the state for a "more" screen: a header, a membership section, a list of navigation
 * buttons, a fixed row of association logos and a version label. The button list is rebuilt
 * whenever the shared membership stream or the use case's section stream emits, and it combines
 * both into one list. Navigation goes through a delegate getter that stays null until bind is
 * called, so taps before bind only record analytics. bind also switches the membership section
 * between member and non-member content as membership information changes, and onAppear asks the
 * use case to refresh.
 */
package ca.renbedor.app.vmd.more

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.BuildConfigProvider
import ca.renbedor.app.localization.KWordTranslation.MORE_ACCOUNT_INFORMATION_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_ACCOUNT_INFORMATION_LOGOUT_DIALOG_LOGOUT_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_ACCOUNT_INFORMATION_LOGOUT_DIALOG_TITLE
import ca.renbedor.app.localization.KWordTranslation.MORE_COURSE_HANDICAP_CALCULATOR_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_LOGOUT_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_MEMBER_SEARCH_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_MY_GOLF_YEAR_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_RULES_OF_GOLF_LABEL
import ca.renbedor.app.localization.KWordTranslation.MORE_TICKET_MANAGEMENT_BUTTON
import ca.renbedor.app.localization.KWordTranslation.MORE_VERSION_TITLE
import ca.renbedor.app.localization.KWordTranslation.PROFILE_PAGE_MEMBERSHIP_CARD_BUTTON
import ca.renbedor.app.localization.KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_MEMBERS_BENEFITS_BUTTON_TITLE
import ca.renbedor.app.localization.KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_MEMBER_TITLE
import ca.renbedor.app.localization.KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_RENEWAL_BUTTON_MESSAGE
import ca.renbedor.app.localization.KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_RENEWAL_BUTTON_TITLE
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource.BUTTON_ARROW_BLACK
import ca.renbedor.app.resource.VMDGolfImageResource.CHEVRON_RIGHT
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_ALBERTA_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_BRITISH_COLUMBIA_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_MANITOBA_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_NEWFOUNDLAND_LABRADOR_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_NEW_BRUNSWICK_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_NOVA_SCOTIA_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_ONTARIO_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_PEI_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_QUEBEC_LOGO
import ca.renbedor.app.resource.VMDGolfImageResource.GOLF_CANADA_SASKATCHEWAN_LOGO
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.usecase.more.MoreSectionData
import ca.renbedor.app.usecase.more.MoreUseCase
import ca.renbedor.app.usecase.profile.MembershipInformationViewData
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.more.subviewmodel.MoreHeaderViewModel
import ca.renbedor.app.vmd.more.subviewmodel.MoreHeaderViewModelImpl
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent.Member

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues

/**
 * The base class receives non-member content built without a delegate, so its learn-more button
 * navigates nowhere until bind supplies content wired to the delegate.
 */
@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class MoreViewModelImpl(
    private val i18N: I18N,
    private val membershipUseCase: MembershipUseCase,
    private val moreUseCase: MoreUseCase,
    private val settingsUseCase: SettingsUseCase,
    profileUseCase: ProfileUseCase,
    buildConfigProvider: BuildConfigProvider,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) :
    BaseMoreViewModelImpl(
        buildNotAMemberContent(i18N, cancellableManager),
        cancellableManager
    ),
    MoreViewModel {

    override val screenName = "moreTab"

    override val header: MoreHeaderViewModel = MoreHeaderViewModelImpl(i18N, cancellableManager)

    /**
     * Shared because it feeds both the items list below and the membership section bound in bind.
     */
    private val membershipInformation = profileUseCase.membershipInformation().shared()

    /**
     * Each combined emission of membership and sections data rebuilds the whole list rather than
     * patching entries.
     */
    override val items = list<VMDIdentifiableContentWrapper<VMDButtonViewModel<VMDTextImagePairContent>>> {
        // A missing membership value counts as non-member, so the calculator entry stays out until
        // isMember is known to be true.
        bindElements(
            membershipInformation
                .safeCombine(moreUseCase.sectionsData())
                .map { (member, sections) ->
                    buildItems(sections, member.value?.isMember == true)
                }
        )
    }

    /**
     * Ten logos in a fixed order, built once at construction and never updated.
     */
    override val golfAssociationLogos = buildGolfAssociationLogos()

    /**
     * Same text as versionLabelButton, but the two are hidden on opposite conditions, so exactly
     * one of them is visible.
     */
    override val versionLabel = text(i18N.get(MORE_VERSION_TITLE) + " ${buildConfigProvider.versionName} (${buildConfigProvider.versionCode})").apply {
        // Shown only in a store environment, where the version cannot be tapped.
        isHidden = moreUseCase.isStoreEnv().not()
    }

    /**
     * Calls super first so the base appearance handling runs before the refresh; new section data
     * then reaches items through sectionsData.
     */
    override fun onAppear() {
        super.onAppear()

        moreUseCase.refresh()
    }

    /**
     * Stored as a getter so each tap resolves the delegate current at that moment; null until
     * bind, and every use goes through safe calls, so early taps skip navigation.
     */
    private var navigationDelegate: (() -> MoreNavigationDelegate?)? = null
    /**
     * Counts taps on versionLabelButton and goes back to zero only when the threshold is crossed.
     */
    private var debugCounter = 0

    // Tapping the version label more than five times resets the settings
    override val versionLabelButton =
        buttonWithText(i18N.get(MORE_VERSION_TITLE) + " ${buildConfigProvider.versionName} (${buildConfigProvider.versionCode})", {
            // Pre-increment: taps one to five raise the counter to 5, and the sixth makes it 6,
            // which exceeds 5, so settings reset and counting restarts from zero.
            if (++debugCounter > 5) {
                debugCounter = 0
                settingsUseCase.resetSettings()
            }
        }).apply {
            // Hidden in store environments, the reverse of versionLabel.
            isHidden = moreUseCase.isStoreEnv()
        }

    /**
     * Must be called before any navigation works; calling it again replaces the delegate getter
     * and binds the membership section to a new mapping.
     */
    fun bind(delegate: () -> MoreNavigationDelegate?) {
        this.navigationDelegate = delegate

        // Member content is built only when a value exists and isMember is true; a missing value
        // and a non-member both fall back to non-member content, this time wired to the delegate
        // so learn more can navigate.
        bindMembershipSection(
            membershipInformation.map { optionalMember ->
                optionalMember.value
                    ?.takeIf(MembershipInformationViewData::isMember)
                    ?.let(::buildMemberContent)
                    ?: buildNotAMemberContent(i18N, cancellableManager, delegate)
            }
        )
    }

    /**
     * Order is fixed entries first, then one entry per sections item, then logout last. Example: a
     * member with no golf year and two section items gets account, tickets, directory, calculator,
     * rules, 0_A, 1_B and logout, eight entries in all.
     */
    private fun buildItems(
        sectionsData: MoreSectionData,
        isMember: Boolean
    ): List<VMDIdentifiableContentWrapper<VMDButtonViewModel<VMDTextImagePairContent>>> {
        // Optional entries become null through takeIf and are removed by filterNotNull before the
        // dynamic entries are appended.
        return listOf(
            buildItem(
                identifier = MORE_ITEM_ACCOUNT_INFORMATION,
                title = i18N.get(MORE_ACCOUNT_INFORMATION_BUTTON_LABEL)
            ) {
                // Every tap logs clickMore with a fixed English ctaText, independent of the
                // translated title, before navigating.
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "Account information")
                )
                navigationDelegate?.invoke()?.navigateToAccountInformation()
            },

            buildItem(
                identifier = MORE_ITEM_MY_GOLF_YEAR,
                title = i18N.t(MORE_MY_GOLF_YEAR_BUTTON_LABEL, "year" to (sectionsData.golfYear?.year ?: ""))
            ) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "My golf year")
                )
                // The entry survives only when golfYear is non-null, so the empty-string fallbacks
                // here and in the title only satisfy the nullable type.
                navigationDelegate?.invoke()?.navigateToUrl(sectionsData.golfYear?.url ?: "")
            }.takeIf {
                // Dropped entirely when there is no golf year data.
                sectionsData.golfYear != null
            },

            buildItem(
                identifier = MORE_ITEM_TICKETMASTER_MANAGEMENT,
                title = i18N.get(MORE_TICKET_MANAGEMENT_BUTTON)
            ) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "Ticket management")
                )
                // Passes the competition type from the section data captured when this list was
                // built, not the latest emission.
                navigationDelegate?.invoke()
                    ?.navigateToTicketmasterSDK(sectionsData.competitionType)
            },

            buildItem(
                identifier = MORE_ITEM_GOLFER_DIRECTORY,
                title = i18N.get(MORE_MEMBER_SEARCH_BUTTON_LABEL)
            ) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "Golfer directory")
                )
                navigationDelegate?.invoke()?.navigateToSearchMembers()
            },

            buildItem(
                identifier = MORE_ITEM_COURSE_HANDICAP_CALCULATOR,
                title = i18N.get(MORE_COURSE_HANDICAP_CALCULATOR_BUTTON_LABEL)
            ) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "Course handicap calculator")
                )
                navigationDelegate?.invoke()?.navigateToCourseHandicapCalculator()
            }.takeIf {
                // Shown only to members, using the flag computed from the membership stream in
                // items.
                isMember
            },

            buildItem(
                identifier = MORE_ITEM_RULES_OF_GOLF,
                title = i18N.get(MORE_RULES_OF_GOLF_LABEL)
            ) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to "Rules of golf")
                )
                navigationDelegate?.invoke()?.navigateToRulesOfGolf()
            }
        ).filterNotNull() + sectionsData.items.mapIndexed { index, item ->
            buildItem(
                identifier = "${index}_${item.displayName}",
                title = item.displayName
            ) {
                // Dynamic entries are identified by index plus display name, for example "0_Shop",
                // so two items with the same name still get distinct ids; they log their own
                // analyticsName rather than the displayed title.
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickMore,
                    mapOf("ctaText" to item.analyticsName)
                )
                navigationDelegate?.invoke()?.navigateToUrl(item.url)
            }
        } + buildItem(
            identifier = MORE_ITEM_LOGOUT,
            title = i18N.get(MORE_LOGOUT_BUTTON_LABEL)
        ) {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.clickMore,
                mapOf("ctaText" to "Logout")
            )
            // Unlike the other entries, the logout tap posts the dialog request to uiQueue; the
            // dialog data is built at tap time and handed over as JSON.
            uiQueue.dispatch {
                navigationDelegate?.invoke()?.showDialog(buildLogoutDialogNavigationData().toJson())
            }
        }
    }

    /**
     * Fixed list returned in the order shown; the screen receives it as golfAssociationLogos.
     */
    private fun buildGolfAssociationLogos(): List<VMDGolfImageResource> {
        return listOf(
            GOLF_CANADA_ALBERTA_LOGO,
            GOLF_CANADA_BRITISH_COLUMBIA_LOGO,
            GOLF_CANADA_NEWFOUNDLAND_LABRADOR_LOGO,
            GOLF_CANADA_MANITOBA_LOGO,
            GOLF_CANADA_NEW_BRUNSWICK_LOGO,
            GOLF_CANADA_NOVA_SCOTIA_LOGO,
            GOLF_CANADA_ONTARIO_LOGO,
            GOLF_CANADA_PEI_LOGO,
            GOLF_CANADA_QUEBEC_LOGO,
            GOLF_CANADA_SASKATCHEWAN_LOGO,
        )
    }

    /**
     * Pairs a button showing the title and a right chevron with the given identifier, which the
     * list uses to tell entries apart.
     */
    private fun buildItem(
        identifier: String,
        title: String,
        action: (() -> Unit)? = null
    ): VMDIdentifiableContentWrapper<VMDButtonViewModel<VMDTextImagePairContent>> {
        val buttonViewModel = buttonWithTextImage(title, CHEVRON_RIGHT).apply {
            // Assigns the action only when one is passed, so a null action leaves the button's
            // default untouched.
            action?.let { onAction -> this.action = onAction }
        }

        return VMDIdentifiableContentWrapper(identifier, buttonViewModel)
    }

    /**
     * Default-style dialog with a logout icon and title, no message, and a single button whose
     * actionId is "logout".
     */
    private fun buildLogoutDialogNavigationData() =
        DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.LOGOUT_ICON,
            title = i18N.get(MORE_ACCOUNT_INFORMATION_LOGOUT_DIALOG_TITLE),
            message = null,
            buttons = listOf(
                DialogButton(
                    title = i18N.get(MORE_ACCOUNT_INFORMATION_LOGOUT_DIALOG_LOGOUT_BUTTON_LABEL),
                    actionId = "logout"
                )
            )
        )

    /**
     * The card id gets a leading "#", so an id of 12345 shows as "#12345", and a missing renewal
     * date shows as "-".
     */
    private fun buildMemberContent(membershipInformation: MembershipInformationViewData): Member {
        return Member(
            title = i18N.get(PROFILE_PAGE_MEMBERSHIP_INFORMATION_MEMBER_TITLE),
            membershipCardId = "#${membershipInformation.renbeDorCardId}",
            renewalButton = VMDButtonViewModelImpl(
                cancellableManager,
                Member.RenewalContent(
                    dateLabel = i18N.get(PROFILE_PAGE_MEMBERSHIP_INFORMATION_RENEWAL_BUTTON_TITLE),
                    date = membershipInformation.renewalDate ?: "-",
                    action = i18N.get(PROFILE_PAGE_MEMBERSHIP_INFORMATION_RENEWAL_BUTTON_MESSAGE)
                        .takeUnless { membershipInformation.isClubManagingUpgrades },
                    icon = BUTTON_ARROW_BLACK
                        .takeUnless { membershipInformation.isClubManagingUpgrades }
                )
            ).apply {
                // When the club manages upgrades, the renewal button is disabled, shows no action
                // text or icon, and gets no action at all.
                isEnabled = membershipInformation.isClubManagingUpgrades.not()
                if (!membershipInformation.isClubManagingUpgrades) {
                    // Logs analytics, requests a membership URL, and navigates only from
                    // onSuccess, so a failed request produces no navigation.
                    action = {
                        AnalyticsConfiguration.analyticsManager.trackEvent(
                            AnalyticsEvents.clickMyProfileRenewal,
                            emptyMap<String, String>()
                        )
                        membershipUseCase.generateMembershipUrl()
                            .onSuccess { membershipUrl ->
                                uiQueue.dispatch {
                                    // Navigation is posted to uiQueue after the URL result
                                    // arrives.
                                    navigationDelegate?.invoke()?.navigateToUrl(membershipUrl)
                                }
                            }
                    }
                }
            },
            membershipCardButton = buttonWithTextImage(
                text = i18N.get(PROFILE_PAGE_MEMBERSHIP_CARD_BUTTON),
                image = BUTTON_ARROW_BLACK
            ).apply {
                // Logs analytics and then posts card navigation to uiQueue.
                action = {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickMyProfileMembershipCard, emptyMap<String, String>())
                    uiQueue.dispatch {
                        navigationDelegate?.invoke()?.navigateToMembershipCard()
                    }
                }
            },
            membershipBenefitsButton = buttonWithTextImage(
                text = i18N.get(PROFILE_PAGE_MEMBERSHIP_INFORMATION_MEMBERS_BENEFITS_BUTTON_TITLE),
                image = BUTTON_ARROW_BLACK
            ).apply {
                // Same flow as renewal but requests the benefits URL, passing this view model's
                // cancellableManager to the request.
                action = {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickMyProfileMemberBenefits, emptyMap<String, String>())
                    membershipUseCase.generateMemberBenefitsUrl(cancellableManager = cancellableManager)
                        .onSuccess { membershipUrl ->
                            uiQueue.dispatch {
                                navigationDelegate?.invoke()?.navigateToUrl(membershipUrl)
                            }
                        }
                }
            }
        )
    }

    /**
     * Identifiers for the built-in entries; changing one changes the identity of that entry in the
     * list.
     */
    companion object {
        private const val MORE_ITEM_ACCOUNT_INFORMATION = "account_information"
        private const val MORE_ITEM_MY_GOLF_YEAR = "my_golf_year"
        private const val MORE_ITEM_TICKETMASTER_MANAGEMENT = "ticket_management_button"
        private const val MORE_ITEM_GOLFER_DIRECTORY = "golfer_directory"
        private const val MORE_ITEM_COURSE_HANDICAP_CALCULATOR = "handicap_calculator_button"
        private const val MORE_ITEM_RULES_OF_GOLF = "rules_of_golf"
        private const val MORE_ITEM_LOGOUT = "logout"
    }
}

/**
 * Being top-level, it can be called in the superclass constructor argument, where instance members
 * are not yet available; with the default null delegate, learn more only logs analytics.
 */
fun buildNotAMemberContent(i18N: I18N, cancellableManager: CancellableManager, delegate: (() -> MoreNavigationDelegate?)? = null) = MoreMembershipContent.NotAMember(
    title = i18N.get(KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_NON_MEMBER_TITLE),
    description = i18N.get(KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_NON_MEMBER_MESSAGE),
    learnMoreButton = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MORE_MEMBERSHIP_NOT_A_MEMBER_LEARN_MORE),
            VMDGolfImageResource.BUTTON_ARROW_BLACK
        ), cancellableManager
    ).apply {
        setAction {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickMyProfileLearnMore, emptyMap())
            // Posts to the shared VMDDispatchQueues.uiQueue rather than the injected uiQueue,
            // since this function has no instance to read it from.
            VMDDispatchQueues.uiQueue.dispatch {
                delegate?.invoke()?.navigateToMembershipBenefits()
            }
        }
    }
)
