/*
 * Reads the device type once at construction. It keeps the same hasWatch function, so each call
 * still queries the bootstrap DeviceInformation.
 */
package ca.renbedor.app.usecase.device

import ca.renbedor.app.bootstrap.DeviceInformation
import ca.renbedor.app.model.DeviceType

class DeviceInformationUseCaseImpl(deviceInformation: DeviceInformation) : DeviceInformationUseCase {
    override val deviceType: DeviceType = deviceInformation.deviceType
    override val hasWatch: () -> Boolean = deviceInformation.hasWatch
}
