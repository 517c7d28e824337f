// Stand-in for the VenueNext web ordering SDK: the ordering program is not here; it keeps the venue it is set up for and the analytics receiver.
package com.venuenext.vnwebsdk

import com.venuenext.vnwebsdk.protocol.VNAnalyticsInterface

object VenueNextWeb {
    var organization: String? = null
        private set
    var instance: String? = null
        private set
    var environment: String? = null
        private set
    var analytics: VNAnalyticsInterface? = null
        private set

    val isInitialized: Boolean get() = organization != null

    fun initialize(organization: String, instance: String, environment: String? = null) {
        this.organization = organization
        this.instance = instance
        this.environment = environment
    }

    fun configureAnalytics(analytics: VNAnalyticsInterface) {
        this.analytics = analytics
    }
}
