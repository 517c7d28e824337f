/*
 * Marker interface that types the kiosk root controller's navigation delegate and adds nothing to
 * VMDNavigationDelegate.
 */
package ca.renbedor.app.vmd.kiosk

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface KioskRootNavigationDelegate : VMDNavigationDelegate
