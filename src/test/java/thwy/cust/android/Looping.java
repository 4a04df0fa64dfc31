/*
 * Polls a condition while draining the main looper, because stub server answers are posted to it
 * from another thread and a single idle may run before they arrive. Each pass idles the looper,
 * then sleeps 10 ms to give that thread time to post. idleUntilToast is the same wait applied to
 * the latest toast's text.
 */
package thwy.cust.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test help: answers from the stub server reach the main looper from another thread. */
public final class Looping {

    /** Runs the main looper until done says so; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything queued during the final sleep; the assert then turns a
        // timeout into a test failure instead of a silent return.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void idleUntilToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
