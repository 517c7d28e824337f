/*
 * Builds the phone, website and address rows of the facility details contact section from a stream
 * of facility DataState values. buildAllItems maps each emission to a new list of rows, adding a
 * row only when its field has data. Each builder ties the row's hidden flag, labels and, for the
 * address, locationInfo to that same publisher, so a row follows later emissions. A tap reads a
 * value back from the publisher through Promise.from and dispatches navigation on the given queue.
 * The delegate is fetched through the supplied function at that moment.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.cleanUpPhoneNumber
import ca.renbedor.app.helper.formatter.webUrl
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsViewData
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationDelegate

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

import org.reactivestreams.Publisher

/**
 * Starts with a plain image provider, empty labels and a NoValue location; the builders below
 * replace them.
 */
internal class MutableCourseContactInformationItemViewModel(override var comparableId: String) : MutableViewModel(), CourseContactInformationItemViewModel {
    override var icon: MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
    override var title: MutableLabelViewModel = MutableLabelViewModel()
    override var information: MutableLabelViewModel = MutableLabelViewModel()
    /**
     * Only the address builder replaces this default, so phone and website rows keep
     * LocationInfo(Location.NoValue, "").
     */
    override var locationInfo: Publisher<LocationInfo> = just(LocationInfo(Location.NoValue, ""))

    /**
     * Fixed ids let a row be matched across emissions even though every emission creates new view
     * models.
     */
    companion object {
        private const val addressItemComparableId: String = "ADDRESS"
        private const val phoneItemComparableId: String = "PHONE"
        private const val webSiteItemComparableId: String = "WEBSITE"

        fun buildAllItems(
            uiQueue: TrikotDispatchQueue,
            i18N: I18N,
            facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?
        ): Publisher<List<CourseContactInformationItemViewModel>> {
            // Runs on every emission; when data() is null, the result is an empty list.
            return facilityDetailsPublisher.map { courseDataState ->
                val courseData = courseDataState.data()
                if (courseData != null) {
                    val actions = mutableListOf<CourseContactInformationItemViewModel>()

                    // The row is added on a non-empty phone but hidden on a blank one, so a phone
                    // of "  " yields a row whose hidden flag is true.
                    if (!courseData.phone.isNullOrEmpty()) {
                        actions.add(
                            buildPhoneItem(
                                uiQueue,
                                i18N,
                                facilityDetailsPublisher,
                                navigationDelegate
                            )
                        )
                    }

                    if (!courseData.websiteUrl.isNullOrEmpty()) {
                        actions.add(
                            buildWebsiteItem(
                                uiQueue,
                                i18N,
                                facilityDetailsPublisher,
                                navigationDelegate
                            )
                        )
                    }

                    // address is read without a null check here, while buildAddressItem's hidden
                    // flag tests null or blank; an address of " " adds a hidden row.
                    if (courseData.address.isNotEmpty()) {
                        actions.add(
                            buildAddressItem(
                                uiQueue,
                                i18N,
                                facilityDetailsPublisher,
                                navigationDelegate
                            )
                        )
                    }
                    // Order of the adds fixes display order; data with only a website and an
                    // address gives [WEBSITE, ADDRESS].
                    actions
                } else {
                    listOf()
                }
            }
        }

        private fun buildPhoneItem(
            uiQueue: TrikotDispatchQueue,
            i18N: I18N,
            facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?
        ): MutableCourseContactInformationItemViewModel {
            val vm = MutableCourseContactInformationItemViewModel(
                comparableId = phoneItemComparableId
            )
            // The tap does not reuse the data seen at build time; it asks the publisher again, and
            // navigation runs only from onSuccess.
            vm.action = just(
                TrackableViewModelAction(
                    AnalyticsEvents.clickCourseDetailsPhone
                ) {
                    Promise.from(facilityDetailsPublisher).onSuccess {
                        navigatePhone(uiQueue, navigationDelegate, it)
                    }
                }
            )
            // Follows every emission; a state without data hides the row.
            vm.hidden = facilityDetailsPublisher.map {
                val courseData = it.data()
                return@map courseData?.phone.isNullOrBlank()
            }
            vm.icon = MutableImageViewModel(
                simpleImageFlowProvider(
                    imageResource = GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_PHONE_ICON
                )
            )
            vm.title = label {
                text = just(i18N.get(KWordTranslation.COURSE_DETAILS_CONTACT_INFORMATION_PHONE_LABEL))
            }
            vm.information = label {
                // Shows the phone as stored, while navigatePhone passes it through
                // cleanUpPhoneNumber first.
                text = facilityDetailsPublisher.map {
                    val courseData = it.data()
                    return@map courseData?.phone ?: ""
                }
            }
            return vm
        }

        private fun navigatePhone(
            queue: TrikotDispatchQueue,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?,
            courseData: DataState<FacilityDetailsViewData, Throwable>
        ) {
            // Only null stops navigation here; an empty string is still passed on.
            val phone = courseData.data()?.phone
            if (phone != null) {
                // The delegate call runs on the queue passed in as uiQueue rather than directly in
                // the promise callback.
                queue.dispatch {
                    navigationDelegate()?.navigateToPhone(phone.cleanUpPhoneNumber)
                }
            }
        }

        private fun buildWebsiteItem(
            uiQueue: TrikotDispatchQueue,
            i18N: I18N,
            facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?
        ): MutableCourseContactInformationItemViewModel {
            val vm = MutableCourseContactInformationItemViewModel(
                comparableId = webSiteItemComparableId
            )
            vm.action = just(
                TrackableViewModelAction(
                    AnalyticsEvents.clickCourseDetailsWebsite
                ) {
                    Promise.from(facilityDetailsPublisher).onSuccess {
                        navigateWebsite(uiQueue, navigationDelegate, it)
                    }
                }
            )
            // Hidden whenever the current state has no data or a blank website url.
            vm.hidden = facilityDetailsPublisher.map {
                val courseData = it.data()
                courseData?.websiteUrl.isNullOrBlank()
            }
            vm.icon = MutableImageViewModel(
                simpleImageFlowProvider(
                    imageResource = GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_WEBSITE_ICON
                )
            )
            vm.title = label {
                text = just(i18N.get(KWordTranslation.COURSE_DETAILS_CONTACT_INFORMATION_WEBSITE_LABEL))
            }
            vm.information = label {
                // Fixed translated text; the url itself is never shown in the row.
                text = just(i18N.get(KWordTranslation.COURSE_DETAILS_CONTACT_INFORMATION_WEBSITE_VISIT_LABEL))
            }
            return vm
        }

        private fun navigateWebsite(
            queue: TrikotDispatchQueue,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?,
            courseData: DataState<FacilityDetailsViewData, Throwable>
        ) {
            val websiteUrl = courseData.data()?.websiteUrl
            if (websiteUrl != null) {
                queue.dispatch {
                    // The stored url goes through the webUrl formatter before navigation.
                    navigationDelegate()?.navigateToUrl(websiteUrl.webUrl)
                }
            }
        }

        private fun buildAddressItem(
            uiQueue: TrikotDispatchQueue,
            i18N: I18N,
            facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?
        ): MutableCourseContactInformationItemViewModel {
            val vm = MutableCourseContactInformationItemViewModel(
                comparableId = addressItemComparableId
            )
            vm.action = just(
                TrackableViewModelAction(
                    AnalyticsEvents.clickCourseDetailsAddress
                ) {
                    Promise.from(facilityDetailsPublisher).onSuccess {
                        navigateAddress(uiQueue, navigationDelegate, it)
                    }
                }
            )
            // Same rule as the phone row: missing data or a blank address hides it.
            vm.hidden = facilityDetailsPublisher.map {
                val courseData = it.data()
                return@map courseData?.address.isNullOrBlank()
            }
            vm.icon = MutableImageViewModel(
                simpleImageFlowProvider(
                    imageResource = GolfImageResource.COURSE_DETAILS_CONTACT_INFORMATION_ADDRESS_ICON
                )
            )
            vm.title = label {
                text = just(i18N.get(KWordTranslation.COURSE_DETAILS_CONTACT_INFORMATION_ADDRESS_LABEL))
            }
            vm.information = label {
                text = facilityDetailsPublisher.map {
                    val courseData = it.data()
                    return@map courseData?.address ?: ""
                }
            }
            // Missing data gives LocationInfo(Location.NoValue, ""), the same value as the class
            // default.
            vm.locationInfo = facilityDetailsPublisher.map {
                val courseData = it.data()
                val location = courseData?.location ?: Location.NoValue
                val name = courseData?.name ?: ""
                LocationInfo(location, name)
            }
            return vm
        }

        private fun navigateAddress(
            queue: TrikotDispatchQueue,
            navigationDelegate: () -> FacilityDetailsNavigationDelegate?,
            courseData: DataState<FacilityDetailsViewData, Throwable>
        ) {
            // Checks only that an address exists; navigateToAddress receives location and name,
            // not the address text.
            if (courseData.data()?.address != null) {
                queue.dispatch {
                    // Location and name are read again inside the dispatched block, with the same
                    // defaults as locationInfo above.
                    val location = courseData.data()?.location ?: Location.NoValue
                    val name = courseData.data()?.name ?: ""
                    navigationDelegate()?.navigateToAddress(
                        LocationInfo(
                            location,
                            name
                        )
                    )
                }
            }
        }
    }
}
