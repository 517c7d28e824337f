/*
 * Device platform, with watch detection exposed as a function that callers invoke rather than a
 * stored flag.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.model.DeviceType

interface DeviceInformation {
    val deviceType: DeviceType
    val hasWatch: () -> Boolean
}
