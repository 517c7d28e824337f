// Stand-in for the authentication SDK's AuthSource (sign-in is not rebuilt): the accounts a token can belong to.
package com.dranotix.authenticationsdk

enum class AuthSource {
    HOST,
    ARCHTICS,
    MFX,
    SPORTXR
}
