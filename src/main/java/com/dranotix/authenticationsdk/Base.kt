package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The login's general settings: its flow, the page language and how the sign-in service may shorten it. */
@Parcelize
data class Base(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val quickLoginDisabled: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false
) : Parcelable
