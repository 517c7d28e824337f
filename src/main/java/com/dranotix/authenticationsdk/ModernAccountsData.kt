package com.dranotix.authenticationsdk

/** One account's login: the sign-in service's authorize page, the consumer key and where the code comes back. */
data class ModernAccountsData(
    val source: AuthSource,
    val consumerKey: String,
    val authorizeUrl: String,
    val redirectUri: String
)
