package com.dordavel.channel.plugin.android.global;

/** Keeps the seconds elapsed on its timer. */
public class LifecycleController {
    public long elapsedSeconds;

    public static void onTimerTick(LifecycleController controller, Long seconds) {
        controller.elapsedSeconds = seconds;
    }
}
