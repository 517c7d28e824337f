// Stand-in for the authentication SDK's AccessTokenData (sign-in is not rebuilt): the tokens a sign-in returns.
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessTokenData(
    val archticsAccessToken: String?,
    val hostAccessToken: String?,
    val mfxAccessToken: String?
) : Parcelable
