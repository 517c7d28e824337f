/*
 * Preview member profile source built on one subject that init fills with a data state for a fixed
 * member whose isMember is true. currentMemberProfile and memberProfile both return that same
 * subject, so any card id gives the same member, and currentMember reads the data straight from
 * it.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.ManagementGroup
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.MembershipType
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MemberViewData

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

class MemberProfileUseCasePreview : MemberProfileUseCase {

    /**
     * Created without an initial value; the init block below supplies one, and currentMember
     * depends on it.
     */
    private val currentMember: BehaviorSubject<DataState<MemberViewData, Throwable>> =
        Publishers.behaviorSubject<DataState<MemberViewData, Throwable>>()

    override fun currentMemberProfile(): Publisher<DataState<MemberViewData, Throwable>> {
        return currentMember
    }

    override fun memberProfile(renbeDorCardId: String): Publisher<DataState<MemberViewData, Throwable>> {
        return currentMember
    }

    /**
     * Throws a NullPointerException if the subject is empty or its state yields no value. With the
     * value set in init, it returns the built member.
     */
    override suspend fun currentMember(): MemberViewData {
        return currentMember.value?.value()!!
    }

    init {
        currentMember.value = DataState.data(buildMember(true))
    }

    /**
     * Only isMember varies. Ids, names and contact fields are fixed, null or empty.
     */
    private fun buildMember(
        isMember: Boolean
    ) = MemberViewData(
        id = "10",
        imageUrl = null,
        initials = "",
        renewalDate = null,
        firstName = null,
        lastName = null,
        name = "",
        location = null,
        clubName = null,
        isMember = isMember,
        renbeDorCardId = "",
        handicap = "",
        userName = "",
        email = "",
        postalCode = "",
        defaultCourseId = null,
        defaultTeeId = null,
        isClubManagingUpgrades = true,
        gender = Gender.MALE,
        managementGroup = ManagementGroup.QUEBEC,
        lowHandicap = "4",
        communicationLanguage = Locale.EN,
        isHBHScoreRequired = false,
        region = "QC",
        clubMembershipType = MembershipType.FULL,
        profileVisibility = MemberProfileVisibility.PUBLIC
    )
}
