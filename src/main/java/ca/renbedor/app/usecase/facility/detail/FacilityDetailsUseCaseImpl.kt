/*
 * Builds facility view data whose course details depend on the logged user's gender. It follows
 * the logged-user stream. For a signed-in user it chains the member record into the facility
 * request, and otherwise it requests the facility details directly. Each switchMap drops its
 * previous inner stream, so a new user or a new member state restarts the facility request.
 */
package ca.renbedor.app.usecase.facility.detail

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FacilityDetailsRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class FacilityDetailsUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val facilityDetailsRepository: FacilityDetailsRepository
) : FacilityDetailsUseCase {
    /**
     * distinctUntilChanged keeps repeated emissions of the same user from restarting the whole
     * chain.
     */
    override fun facilityDetails(facilityId: Int): Publisher<DataState<FacilityDetailsViewData, Throwable>> =
        tokenRepository
            .loggedUser
            .distinctUntilChanged()
            .switchMap { loggedUser ->
                if (loggedUser is User.Value) {
                    // When the member state carries no data, gender falls back to UNSPECIFIED, so
                    // the facility details still emit without waiting on the member.
                    memberRepository
                        .member(loggedUser.renbeDorCardId)
                        .switchMap { memberDataState ->
                            facilityDetailsRepository
                                .facilityDetails(facilityId)
                                .mapDataStateData { facilityDetails ->
                                    facilityDetails.toViewData(
                                        i18N,
                                        memberDataState.data?.gender ?: Gender.UNSPECIFIED
                                    )
                                }
                        }
                } else {
                    // Signed-out users get gender-neutral course data.
                    facilityDetailsRepository
                        .facilityDetails(facilityId)
                        .mapDataStateData {
                            it.toViewData(i18N, Gender.UNSPECIFIED)
                        }
                }
            }
}
