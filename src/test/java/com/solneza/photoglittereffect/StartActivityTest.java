/*
 * Tests the start screen's pick flow. A readable image leads to WorkActivity being started, with
 * the decoded image kept in the static StartActivity.sourceImage and appList filled. A cancelled
 * pick starts nothing. A file that is not an image starts nothing and shows a toast.
 */
package com.solneza.photoglittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solneza.photoglittereffect.main.WorkActivity;
import com.solneza.photoglittereffect.splash.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    @Test
    public void pickedPhotoOpensTheEditor() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 60 by 40 gradient photo written as a lossless PNG.
            EditorStarter.photo(60, 40).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = EditorStarter.pick(start, file);
        assertEquals(WorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(60, StartActivity.sourceImage.getWidth());
        // At (0, 0) red and green are 0 and blue is 0x60, so an equal pixel shows that the photo
        // was decoded unchanged.
        assertEquals(0xff000000 | 0x60, StartActivity.sourceImage.getPixel(0, 0));
        // Four promoted apps are loaded once the start screen has been created.
        assertEquals(4, StartActivity.appList.size());
    }

    @Test
    public void cancelledOrUnreadablePickStaysOnTheStartScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.btn_pick).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // The gallery is asked with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled result carries no data intent.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // createTempFile makes an empty file, which cannot be decoded as an image.
        File notAPhoto = File.createTempFile("notes", ".txt");
        start.findViewById(R.id.btn_pick).performClick();
        pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPhoto)));
        // The start screen stays put and starts nothing after an unreadable file.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Can't open this photo.", ShadowToast.getTextOfLatestToast());
    }
}
