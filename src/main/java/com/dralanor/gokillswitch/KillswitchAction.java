/*
 * Action chosen by the server: continue, warn with a dialog, or end the app.
 */
package com.dralanor.gokillswitch;

public enum KillswitchAction {
    OK,
    ALERT,
    KILL
}
