// Stand-in for the authentication SDK's MFAErrorType (sign-in is not rebuilt): why a second-factor check failed.
package com.dranotix.authenticationsdk

enum class MFAErrorType {
    CANCELLED,
    FAILED,
    NETWORK
}
