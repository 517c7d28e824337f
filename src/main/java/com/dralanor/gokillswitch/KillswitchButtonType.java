/*
 * Role of a dialog button: opening a URL, or cancelling.
 */
package com.dralanor.gokillswitch;

public enum KillswitchButtonType {
    URL,
    CANCEL
}
