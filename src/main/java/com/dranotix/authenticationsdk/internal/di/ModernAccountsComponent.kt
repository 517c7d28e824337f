package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

/** A client's modern-accounts login: the sign-in service root it was built for and its colours. */
class ModernAccountsComponent(
    private val context: Context,
    private val signInUrl: String,
    private val colors: TMAuthentication.ColorTheme?
) {
    fun modernAccountsLoginComponent() = ModernAccountsLoginComponent.Builder(context.applicationContext, signInUrl)

    fun getSdkColors(): TMAuthentication.ColorTheme? = colors
}
