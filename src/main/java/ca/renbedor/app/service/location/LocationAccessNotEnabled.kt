/*
 * A bare Throwable subclass with no message, cause or extra fields.
 */
package ca.renbedor.app.service.location

class LocationAccessNotEnabled : Throwable()
