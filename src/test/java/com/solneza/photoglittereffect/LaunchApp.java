/*
 * A developer tool rather than a test suite. main runs the class through JUnitCore so that the
 * Robolectric runner sets up the Android environment. launch() then resolves the app's launcher
 * activity from the package manager and starts it. If the photo system property is set, it also
 * presses the pick button, answers the gallery with that file and starts the next screen. Finally
 * it prints the visible view tree with ids and bounds and renders the decor view into a PNG.
 */
package com.solneza.photoglittereffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app's launcher activity under Robolectric, prints its view tree and writes a
 * screenshot to target/launch.png. Given a photo's path, it taps the start screen's button and
 * answers the gallery with that photo, so the editor opens with it.
 * Run: mvn -q test-compile exec:java [-Dphoto=/path/to/photo.jpg]
 * Not picked up by Surefire (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        if (System.getProperty("photo") != null) {
            // The path is resolved once against the current directory, so launch() always receives
            // an absolute path.
            System.setProperty("photo", new File(System.getProperty("photo")).getAbsolutePath());
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        // JUnitCore.run attaches no listener that prints failures, so the traces are written out
        // here.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        // Robolectric's main thread never ends: exit so that exec:java returns.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity for this lookup to return an intent.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        String photo = System.getProperty("photo");
        if (photo != null) {
            a.findViewById(R.id.btn_pick).performClick();
            ShadowActivity start = shadowOf(a);
            Intent pick = start.getNextStartedActivity();
            // Prints the action and MIME type of the gallery request the start screen sent.
            System.out.println("Asked the gallery: " + pick.getAction() + " " + pick.getType());
            start.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
            Intent next = start.getNextStartedActivity();
            Class<? extends Activity> nextCls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // a now refers to the next screen, so the dump and the screenshot show that screen
            // instead of the start screen.
            a = Robolectric.buildActivity(nextCls, next).setup().get();
        }
        // Running the posted tasks completes layout, so the views have sizes before they are
        // dumped and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + a.getClass().getName() + " title=" + a.getTitle());
        View root = a.getWindow().getDecorView();
        dump(root, "");
        // createBitmap needs a non-zero size, so the decor view must have been laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream does not create directories, so target/ must already exist.
        File out = new File(System.getProperty("user.dir"), "target/launch.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot " + out + " " + shot.getWidth() + "x" + shot.getHeight());
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName looks the id up in the app's resources; an id that was not defined
        // as a resource would throw Resources.NotFoundException here.
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        System.out.println(indent + v.getClass().getSimpleName() + id
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
