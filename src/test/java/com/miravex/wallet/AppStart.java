/*
 * Walks the app's start screen by screen in one Robolectric run, printing each step and saving a
 * PNG of it. The launcher activity is shown first and receives the phone-state grant. The main
 * looper clock is then advanced past the countdown. A loop repeatedly takes the latest shown
 * activity's next started intent and passes it to show, which builds the activity, lets it draw
 * and hands it to screenshot. The run stops when nothing more is started or the next class cannot
 * be loaded, and only that ending stops the server.
 */
package com.miravex.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miravex.server.WalletServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not a test of the suite): the launcher
 * activity of the manifest starts, the phone-state permission is granted as a user grants it, the
 * countdown runs out and each next screen opens. Prints each activity and saves its screenshot
 * under target/screens. The app talks to the wallet server's stand-in on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        WalletServer server = new WalletServer();
        System.out.println("wallet server stand-in: " + server.start());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The launch intent names the manifest's launcher activity for this app id; show builds it
        // as step 1.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = show(launch, 1);
        // Granting in the shadow only changes what permission checks return; calling the callback
        // directly delivers the answer the system dialog would have sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        System.out.println("phone-state permission granted");
        // Advances the looper clock by one second and runs the tasks due in it, so the first
        // screenshot catches the countdown under way.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screenshot(activity, "1-countdown");
        // Three more seconds, four in all, before the loop looks for the screen the launcher
        // started.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        for (int step = 2; ; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A start with no component cannot be built as an activity, so it is skipped.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Ends on the first step that has no further start or whose class is absent from the
            // classpath.
            if (next == null || !loadable(next)) {
                System.out.println("the start ends at " + activity.getClass().getName());
                server.stop();
                return;
            }
            activity = show(next, step);
        }
    }

    /**
     * Catching Throwable instead of only ClassNotFoundException also counts linkage and
     * static-initialiser errors as not loadable.
     */
    private static boolean loadable(Intent intent) {
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (Throwable e) {
            System.out.println("not in the build yet: " + intent.getComponent().getClassName());
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, int step) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Half a second of looper time lets posted and briefly delayed work draw the screen before
        // capture.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity activity = controller.get();
        System.out.println("step " + step + ": " + type.getName() + " shows");
        screenshot(activity, step + "-" + type.getSimpleName());
        return activity;
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has width or height 0, so 480x800 is used
        // instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        // Exact measure specs and a layout give every view a size before drawing; an unlaid view
        // draws nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the run's working directory; mkdirs does nothing when the folder
        // exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot: " + file.getPath());
    }
}
