/*
 * Reads the launcher activity from the package manager's launch intent, builds it with setup and
 * hands it to shot. shot idles the main looper, draws the window's decor view into an ARGB bitmap
 * and writes it as a PNG named after the activity class. If the launcher started another activity
 * at once, that activity is built from the captured intent and drawn too. The qualifiers fix a 360
 * by 640 dp xhdpi screen, which is twice that in pixels, and native graphics mode makes drawing
 * produce real pixels.
 */
package thwy.cust.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import thwy.cust.stubserver.StubServer;

/**
 * The start command (README): runs the app under Robolectric with the stub server in this JVM,
 * launches the launcher activity as the launcher's intent would and writes the screen that shows to
 * target/screens/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the app so its first requests are answered; the finally block stops it
        // even when a step throws.
        StubServer server = StubServer.start(8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class named in the launch intent is loaded and checked to be an Activity, and
            // asSubclass throws if it is not.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shot(activity);
            // a launcher that opens another screen at once (sign-in, with no stored user): that screen too
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                shot(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            }
        } finally {
            server.stop();
        }
    }

    private static void shot(Activity activity) throws Exception {
        // Idling first lets queued work, such as answers that have already arrived, reach the
        // screen before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, up to 720 by 1280 pixels at the
        // configured density.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run; its result is ignored because it also
        // returns false when the folder already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Printing the class and absolute path tells whoever ran the command which screen appeared
        // and where its picture is.
        System.out.println("The app shows " + activity.getClass().getName() + ": " + png.getAbsolutePath());
    }
}
