/*
 * Tests ShareActivity opened on a saved PNG. Before each test, openShareScreen fixes the storage
 * root to one temp folder and builds StartActivity so that its static appList is filled. It then
 * writes a solid 40 by 30 PNG into the app's picture folder and starts ShareActivity with that
 * path as the "uri" extra. The tests click the screen's buttons and read the results through
 * Robolectric shadows: started intents, toasts, the stored wallpaper and the layout.
 */
package com.solneza.photoglittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solneza.photoglittereffect.splash.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * The PNG that each test shares; openShareScreen writes it again before every test.
     */
    private File saved;
    private ShareActivity share;

    @Before
    public void openShareScreen() throws Exception {
        // FileProvider keeps its roots for the whole run, so every test uses one storage folder.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(System.getProperty("java.io.tmpdir"), "share-test-storage").toPath());
        // The start screen reads the promoted apps that the share screen offers.
        Robolectric.buildActivity(StartActivity.class).setup();
        // The same folder name that WorkActivityTest expects the editor to save into.
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Glitter Effect");
        dir.mkdirs();
        saved = new File(dir, "Photo_1.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the file path is passed; ShareActivity builds every URI from it.
        Intent intent = new Intent().putExtra("uri", saved.getPath());
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        share = controller.get();
        // Idling lets the work posted during setup finish, so later checks see the completed
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePathAndSharesThroughTheFileProvider() {
        // The path line shows the file in its file-URI form.
        assertEquals(Uri.fromFile(saved).toString(), ((TextView) share.findViewById(R.id.txtPath)).getText().toString());
        share.findViewById(R.id.imgShare).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not a file one, together with FLAG_GRANT_READ_URI_PERMISSION, lets the
        // receiving app read the image through the FileProvider.
        assertEquals("content", stream.getScheme());
        // This authority must match the FileProvider declared in the manifest.
        assertEquals("com.solneza.photoglittereffect.provider", stream.getAuthority());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void facebookShareNeedsTheAppInstalled() throws Exception {
        share.findViewById(R.id.imgFb).performClick();
        // With the package absent, the click shows a toast and starts nothing.
        assertEquals("Facebook not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(share.getPackageManager()).installPackage(facebook);
        ComponentName composer = new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(composer, filter);

        share.findViewById(R.id.imgFb).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // The share goes explicitly to the registered component.
        assertEquals(composer, sent.getComponent());
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void setsTheSavedImageAsWallpaper() {
        share.findViewById(R.id.imgWall).performClick();
        // The WallpaperManager shadow keeps the bitmap it was given, read back here for the system
        // wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotedAppsOpenTheirStoreLinks() {
        assertEquals(View.VISIBLE, share.findViewById(R.id.lnCenter).getVisibility());
        // The third slot shows the third promoted app from StartActivity.appList.
        assertEquals(StartActivity.appList.get(2).getName(), ((TextView) share.findViewById(R.id.txt3)).getText().toString());
        share.findViewById(R.id.img3).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(StartActivity.appList.get(2).getLink(), view.getDataString());

        // A shorter list fills only its own slots.
        StartActivity.appList = new ArrayList<>(StartActivity.appList.subList(0, 2));
        // The static list was just cut to its first two apps; the new screen reuses the same
        // intent, so it opens the same saved file.
        ShareActivity fewer = Robolectric.buildActivity(ShareActivity.class, share.getIntent()).setup().get();
        assertEquals(StartActivity.appList.get(1).getName(), ((TextView) fewer.findViewById(R.id.txt2)).getText().toString());
        // The third slot stays empty when the list has only two apps.
        assertEquals("", ((TextView) fewer.findViewById(R.id.txt3)).getText().toString());
    }

    @Test
    public void nativeAdTakesThePlaceOfTheBanner() {
        // The small banner is hidden once the native ad is in place.
        assertEquals(View.GONE, share.findViewById(R.id.imgSmallBanner).getVisibility());
        LinearLayout container = share.findViewById(R.id.native_ad_container);
        // The container holds exactly one inflated ad view.
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.native_ad_title));
        // The ad leaves room for the saved image and keeps the promoted apps on the screen.
        assertTrue(share.findViewById(R.id.shareimageview).getHeight() > 0);
        View content = share.findViewById(android.R.id.content);
        View apps = share.findViewById(R.id.lnCenter);
        int[] contentAt = new int[2];
        int[] appsAt = new int[2];
        content.getLocationOnScreen(contentAt);
        apps.getLocationOnScreen(appsAt);
        // The bottom of the apps row (its screen y plus its height) must not pass the bottom of
        // the content area.
        assertTrue(appsAt[1] + apps.getHeight() <= contentAt[1] + content.getHeight());
    }

    @Test
    public void upArrowClosesTheScreen() {
        // clickMenuItem with android.R.id.home stands for a press on the action bar's up arrow.
        shadowOf(share).clickMenuItem(android.R.id.home);
        assertTrue(share.isFinishing());
    }
}
