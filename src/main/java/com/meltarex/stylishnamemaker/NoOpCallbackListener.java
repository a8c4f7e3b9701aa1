package com.meltarex.stylishnamemaker;

/**
 * Declares no members and ignores the activity passed to its constructor.
 */
final class NoOpCallbackListener
        implements android.support.v4.b.h {
    NoOpCallbackListener(Elite_EditFrameActivity editActivity) {
    }
}
