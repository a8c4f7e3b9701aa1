/*
 * Holds no state and does no work; the constructor ignores the activity passed to it.
 */
package com.meltarex.stylishnamemaker;

final class NoOpCallbackListener {
    NoOpCallbackListener(Elite_EditFrameActivity editActivity) {
    }
}
