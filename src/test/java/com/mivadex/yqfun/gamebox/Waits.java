package com.mivadex.yqfun.gamebox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubGameServer;

/** Starts the stand-in server once, and runs the main looper until an answer has arrived. */
public class Waits {
    public static void server() {
        try {
            StubGameServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the newest dialog, the loading dialog where a request runs, shows. */
    public static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more frame, so that lists lay out what came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
