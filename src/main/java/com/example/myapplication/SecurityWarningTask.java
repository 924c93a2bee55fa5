/*
 * Shows a security message on the player screen, picked by kind. Kind 0 reports suspicious network
 * activity, and any other kind reports a detected VPN and exit, both through
 * ExoPlayerActivity.showSecurityMessage. holder.owner must be an ExoPlayerActivity, or the cast
 * throws ClassCastException.
 */
package com.example.myapplication;

public final class SecurityWarningTask implements Runnable {
    public final network.NetworkWatcher holder;
    public final int kind;
    public SecurityWarningTask(network.NetworkWatcher holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.holder.owner;
                ExoPlayerActivity.showSecurityMessage(exoPlayerActivity, "Actividad de red sospechosa.");
                return;
            }
            default: {
                ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.holder.owner;
                ExoPlayerActivity.showSecurityMessage(exoPlayerActivity, "VPN detectada. Saliendo.");
                return;
            }
        }
    }
}
