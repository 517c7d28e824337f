package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The accounts a modern-accounts login signs in to: the host one, a team's (archtics) and mfx; null when not used. */
@Parcelize
data class ModernAccounts(
    val host: Account? = null,
    val archtics: Account? = null,
    val mfx: Account? = null
) : Parcelable {

    @Parcelize
    data class Account(val consumerKey: String?) : Parcelable
}
