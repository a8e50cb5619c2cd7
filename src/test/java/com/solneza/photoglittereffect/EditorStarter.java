/*
 * Helpers that the editor tests share. photo() makes a gradient bitmap. pick() clicks the start
 * screen's pick button and answers the gallery request with a file URI. openEditor() writes the
 * photo as a PNG, runs the pick, builds WorkActivity from the intent the start screen launched,
 * and idles the main looper so posted work finishes before the test inspects the screen.
 */
package com.solneza.photoglittereffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.solneza.photoglittereffect.main.WorkActivity;
import com.solneza.photoglittereffect.splash.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Opens the editor as a user does: the start screen, the gallery's answer, then the editor. */
final class EditorStarter {

    private EditorStarter() {
    }

    /** A photo with a colour gradient, so that every adjustment shows. */
    static Bitmap photo(int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red rises with x, green rises with y, blue is fixed at 0x60 and alpha is opaque;
                // pixel (0, 0) is therefore 0xff000060 for any size.
                pixels[y * width + x] = 0xff000000 | (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x60;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Answers the start screen's gallery request with the file; returns what it started next. */
    static Intent pick(StartActivity start, File file) {
        start.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(start);
        // The first started activity is the gallery request; taking it here means the next call
        // returns only what the start screen launched after the result.
        Intent pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The result is null if the start screen launched nothing after the answer.
        return shadow.getNextStartedActivity();
    }

    static WorkActivity openEditor(Bitmap photo) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded photo keeps these exact pixels.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        WorkActivity editor = Robolectric.buildActivity(WorkActivity.class, pick(start, file)).setup().get();
        // Idling runs the work the editor posted during setup, such as fitting the photo, before
        // the tests measure views.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }
}
