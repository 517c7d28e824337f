/*
 * Exposes the device type and a function that reports whether a watch is present each time it is
 * called.
 */
package ca.renbedor.app.usecase.device

import ca.renbedor.app.model.DeviceType

interface DeviceInformationUseCase {
    val deviceType: DeviceType
    val hasWatch: () -> Boolean
}
