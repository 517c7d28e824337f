/*
 * Groups the competition home header fields: the logo resource and date are required, while the
 * ticket and food-ordering values are all nullable.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionHomeHeaderViewData(
    val logo: VMDImageResource,
    val date: String,
    val ticketsUrl: String?,
    val openFoodOrderingMobile: Boolean?,
    val foodOrderingUrl: String?,
    val foodOrderingAlternateButtonLabel: String?,
    val foodOrderingAlternateIconUrl: String?
)
