/*
 * Converts a Link into LinkViewData by copying displayName and url unchanged; Java callers find it
 * on LinkViewDataKt.
 */
@file:JvmName("LinkViewDataKt")

package ca.renbedor.app.usecase

import ca.renbedor.app.model.Link

fun Link.toViewData() = LinkViewData(
    displayName = this.displayName,
    url = this.url
)
