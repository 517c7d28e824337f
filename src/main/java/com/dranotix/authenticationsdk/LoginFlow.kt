package com.dranotix.authenticationsdk

/** How the member signs in. */
enum class LoginFlow {
    ModernAccounts
}
