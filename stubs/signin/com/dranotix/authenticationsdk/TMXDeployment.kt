// Stand-in for the authentication SDK's deployment settings (sign-in is not rebuilt).
package com.dranotix.authenticationsdk

enum class TMXDeploymentEnvironment {
    Production,
    Preprod,
    Staging,
    QA
}

enum class TMXDeploymentRegion {
    US,
    UK
}
