/*
 * Contract for an asynchronous kill-switch lookup whose outcome arrives through
 * KillSwitchCallback, either as parsed info or as a failure.
 */
package com.dralanor.gokillswitch;

import com.dralanor.gokillswitch.internal.KillswitchInfo;

public interface KillswitchApi {

    void startKillSwitchRequest(final KillSwitchCallback killSwitchCallback);

    public interface KillSwitchCallback {
        void onKillSwitchInfoReceived(KillswitchInfo killswitchInfo);
        void onKillSwitchInfoFailed();
    }

}
