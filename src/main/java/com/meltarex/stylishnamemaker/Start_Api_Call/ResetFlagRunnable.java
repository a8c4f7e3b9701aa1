/*
 * When run, clears exitPending on the start activity it was given; it holds only that activity
 * reference.
 */
package com.meltarex.stylishnamemaker.Start_Api_Call;

/**
 * Ends the double-back exit window.
 */
final class ResetFlagRunnable implements Runnable {
    private Elite_StartActivity activity;

    ResetFlagRunnable(Elite_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
