/*
 * Commands the details screen takes: draw an invite, switch between loading and normal, or show an
 * error text.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * What the invite details screen can be told to show.
 */
interface EventDetailsUIActions {
    fun showDetails(event: EventDetailUIModel)

    fun showLoading()

    fun showNormalState()

    fun showError(errorMsg: String)
}
