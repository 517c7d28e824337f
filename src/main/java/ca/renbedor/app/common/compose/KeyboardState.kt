/*
 * Two-state flag for whether a keyboard is opened or closed.
 */
package ca.renbedor.app.common.compose

enum class KeyboardState { Opened, Closed }
