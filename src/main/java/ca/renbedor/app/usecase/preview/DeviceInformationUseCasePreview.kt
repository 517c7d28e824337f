/*
 * Stands in for device information with a fixed device type and no watch.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.usecase.device.DeviceInformationUseCase

class DeviceInformationUseCasePreview(override val deviceType: DeviceType) : DeviceInformationUseCase {
    /**
     * A lambda that returns false on every call, so any check for a paired watch always comes out
     * negative.
     */
    override val hasWatch = { false }
}
