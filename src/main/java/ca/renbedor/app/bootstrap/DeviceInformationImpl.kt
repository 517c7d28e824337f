/*
 * Plain holder that returns exactly the platform and watch check given at construction.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.model.DeviceType

class DeviceInformationImpl(
    override val deviceType: DeviceType,
    override val hasWatch: () -> Boolean
) : DeviceInformation
