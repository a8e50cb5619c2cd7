/*
 * End-to-end tests of WorkActivity, opened before each test with a 200 by 100 gradient photo
 * through EditorStarter. The helpers act like a user: drag() sends a straight ten-step stroke to
 * the main layout, tap() sends a short press at (5, 5) to a view, painting() renders the drawing
 * view, and shownPhoto() reads the bitmap in the photo view. The tests cover fitting the photo,
 * the pen, the eraser and clearing, stacked filters, image and text stickers, back handling,
 * saving, and the ad counters. Each checks its outcome as pixels, view state, started intents,
 * dialogs or toasts.
 */
package com.solneza.photoglittereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.AdHelper;
import com.ContrastFilter;
import com.FilterAdjuster;
import com.ImageFilterProcessor;
import com.SaturationFilter;
import com.StickerView;
import com.TextSticker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.magicbrushmodule.datatext.view.TabHost;
import com.magicbrushmodule.moduletext.TextActivity;
import com.solneza.photoglittereffect.main.WorkActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode is needed because the tests compare rendered and saved pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkActivityTest {

    /**
     * Replaced before every test by openEditor.
     */
    private WorkActivity editor;
    /**
     * The layout that receives every drag and that sets the size of the fitted photo and the saved
     * picture.
     */
    private View mainLayout;

    @Before
    public void openEditor() throws Exception {
        // A fresh editor for each test, so no painting, sticker or filter carries over.
        editor = EditorStarter.openEditor(EditorStarter.photo(200, 100));
        mainLayout = editor.findViewById(R.id.lay_main);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        // Event times start at the current uptime, so gesture code that compares times sees a
        // normal, recent gesture.
        long t = SystemClock.uptimeMillis();
        mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lies i/10 of the way along the line; for drag(20, 80, 200, 80) each step adds
            // 18 px, ending at x 200.
            mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The up comes at the end point, one ms after the last move.
        mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void tap(View view, long later) {
        // later shifts the tap in time, so a caller can space two taps apart; the text test uses
        // 1000 ms so that its two taps are not taken for a double tap.
        long t = SystemClock.uptimeMillis() + later;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private Bitmap painting() {
        // The drawing view is rendered alone, so a zero pixel means nothing was painted there
        // whatever the photo shows.
        View draw = editor.findViewById(R.id.draw);
        Bitmap bitmap = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap shownPhoto() {
        // Assumes the photo view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoIsFittedToTheScreen() {
        // 320 x 470 dp at density 1; 105dp are kept for the bars, so 200 x 100 grows to 320 x 160.
        assertEquals(320, shownPhoto().getWidth());
        assertEquals(160, shownPhoto().getHeight());
        assertEquals(320, mainLayout.getWidth());
        assertEquals(160, mainLayout.getHeight());
    }

    @Test
    public void penPaintsThePickedPatternAlongThePathOnly() {
        // img8 picks a pattern; the pixel sampled from drawable h1 at (12, 12) is the colour
        // expected on the stroke.
        editor.findViewById(R.id.img8).performClick();
        int pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.h1).getPixel(12, 12);
        drag(20, 80, 200, 80);
        Bitmap painted = painting();
        // The stroke starts at x 20, so x 16 lies within the brush's reach at the line's height.
        assertEquals(pattern, painted.getPixel(16, 80));
        assertTrue(Color.alpha(painted.getPixel(110, 80)) > 0);
        // Fifty pixels above the line and beyond its end at x 200, nothing is painted.
        assertEquals(0, painted.getPixel(110, 30));
        assertEquals(0, painted.getPixel(260, 80));
    }

    @Test
    public void penSizeSliderChangesTheWidthOfTheMarks() {
        // A one-pixel drag with the default pen leaves a round dot at (40, 40).
        drag(40, 40, 41, 40);
        ((SeekBar) editor.findViewById(R.id.pen_seek)).setProgress(6);
        // After pen_seek is set to 6, the second dot is drawn at (40, 120) with the new size.
        drag(40, 120, 41, 120);
        Bitmap painted = painting();
        // The first dot reaches 12 px below its centre, while the second reaches 6 px but not 12,
        // so the slider made the mark narrower.
        assertNotEquals(0, painted.getPixel(40, 40 + 12));
        assertEquals(0, painted.getPixel(40, 120 + 12));
        assertNotEquals(0, painted.getPixel(40, 120 + 6));
        ((SeekBar) editor.findViewById(R.id.seek_pen)).setProgress(51);
        // Progress 51 on seek_pen gives the drawing view an alpha of 0.2: this slider sets the
        // opacity of the whole painting.
        assertEquals(0.2f, editor.findViewById(R.id.draw).getAlpha(), 0.001f);
    }

    @Test
    public void otherToolsLeaveTouchesToTheViewsBeneath() {
        // With the adjust panel open, drags pass through to the views beneath and paint nothing.
        editor.findViewById(R.id.lay_adjust).performClick();
        drag(20, 80, 200, 80);
        assertEquals(0, painting().getPixel(100, 80));
    }

    @Test
    public void eraserRubsThePaintingOutWhereItPasses() {
        // The pen is the active tool when the editor opens, so this stroke paints.
        drag(20, 80, 200, 80);
        editor.findViewById(R.id.lay_eraser).performClick();
        drag(60, 80, 120, 80);
        Bitmap painted = painting();
        // x 90 lies within the erased span 60 to 120, while x 180 lies outside it and keeps its
        // paint.
        assertEquals(0, painted.getPixel(90, 80));
        assertNotEquals(0, painted.getPixel(180, 80));
    }

    @Test
    public void clearAllEmptiesThePaintingAndKeepsThePhoto() {
        Bitmap photo = shownPhoto();
        drag(20, 80, 200, 80);
        // Clearing must remove every mark along the stroke's line, sampled every 5 px.
        editor.findViewById(R.id.btn_clearAll).performClick();
        Bitmap painted = painting();
        for (int x = 0; x < painted.getWidth(); x += 5) {
            assertEquals(0, painted.getPixel(x, 80));
        }
        // sameAs compares pixels, so the photo is unchanged by clearing the painting.
        assertTrue(photo.sameAs(shownPhoto()));
    }

    @Test
    public void adjustFiltersStackAndEachCancelUndoesOnlyItsOwn() {
        // The photo before any filter, used to rebuild the expected results.
        Bitmap original = shownPhoto();
        editor.findViewById(R.id.lay_adjust).performClick();
        editor.findViewById(R.id.btn_brightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_bright)).setProgress(40);
        // A brightness of 40 raises the red of the centre pixel.
        assertTrue(Color.red(shownPhoto().getPixel(100, 50)) > Color.red(original.getPixel(100, 50)));
        editor.findViewById(R.id.btn_contrast).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_contrast)).setProgress(10);
        // The blur tool is opened but its slider is not moved.
        editor.findViewById(R.id.btn_blur).performClick();

        // After btn_cancel1 the photo equals the original with only contrast 10 applied:
        // brightness is gone, contrast stays, and seek_bright returns to 25.
        editor.findViewById(R.id.btn_cancel1).performClick();
        // The expected image is built separately with the same filter classes, so the comparison
        // is pixel-exact.
        ContrastFilter contrast = new ContrastFilter();
        ImageFilterProcessor processor = new ImageFilterProcessor(editor);
        processor.addFilter(contrast);
        // The builder is created only for its setValue call, which sets the filter's strength.
        new FilterAdjuster.FilterAdjusterBuilder(contrast).setValue(10);
        processor.prepare();
        Bitmap contrasted = processor.process(original);
        assertTrue(contrasted.sameAs(shownPhoto()));
        assertEquals(25, ((SeekBar) editor.findViewById(R.id.seek_bright)).getProgress());

        // The next filter stacks on what the cancel left.
        editor.findViewById(R.id.btn_satu).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_sat)).setProgress(40);
        SaturationFilter saturation = new SaturationFilter();
        processor.addFilter(saturation);
        new FilterAdjuster.FilterAdjusterBuilder(saturation).setValue(40);
        processor.prepare();
        // Saturation 40 applied on top of the contrast-only image must equal what the editor now
        // shows.
        assertTrue(processor.process(contrasted).sameAs(shownPhoto()));
    }

    @Test
    public void stickerTabPicksTheSetAndATapAddsASelectedSticker() {
        editor.findViewById(R.id.lay_sticker).performClick();
        // Opening the sticker panel makes the sticker container visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_container).getVisibility());
        ((TabHost) editor.findViewById(R.id.tabhost)).getChildAt(1).performClick();
        RecyclerView list = editor.findViewById(R.id.sticker_recyclerview);
        // Idling lets the RecyclerView lay out its items before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        ViewGroup layer = editor.findViewById(R.id.txt_stkr_rel);
        StickerView first = (StickerView) layer.getChildAt(0);
        // The first item of the second set adds circle_1, selected with its border shown, and the
        // slider panel appears.
        assertEquals(R.drawable.circle_1, first.getComponentInfo().getResourceId());
        assertTrue(first.getBorderVisbilty());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_container).getVisibility());

        // The panel is opened again to pick a second sticker.
        editor.findViewById(R.id.lay_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        StickerView second = (StickerView) layer.getChildAt(1);
        // Adding the second sticker clears the first one's border.
        assertFalse(first.getBorderVisbilty());
        ((SeekBar) editor.findViewById(R.id.alpha_seekBar)).setProgress(100);
        ((SeekBar) editor.findViewById(R.id.hue_seekBar)).setProgress(90);
        // The sliders act only on the selected sticker; the first keeps its alpha of 255.
        assertEquals(100, second.getAlphaProg());
        assertEquals(90, second.getHueProg());
        assertEquals(255, first.getAlphaProg());

        // A quick press on the first sticker selects it again.
        long t = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        // The alpha slider jumps to the selected sticker's value of 255.
        assertEquals(255, ((SeekBar) editor.findViewById(R.id.alpha_seekBar)).getProgress());
    }

    /**
     * Runs TextActivity on the editor's own request, types the text, presses done, and hands the
     * result back to the editor as an activity result.
     */
    private void answerTextEditor(Intent request, String typed) {
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        ((EditText) text.findViewById(R.id.edit_text)).setText(typed);
        text.findViewById(R.id.btn_done).performClick();
        // The request intent is passed back so the editor can match the result to its request.
        shadowOf(editor).receiveResult(request, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
    }

    @Test
    public void typedTextBecomesASelectedTextStickerThatCanBeEditedAndColoured() {
        editor.findViewById(R.id.lay_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), request.getComponent().getClassName());
        answerTextEditor(request, "Hello");
        ViewGroup layer = editor.findViewById(R.id.txt_stkr_rel);
        TextSticker sticker = (TextSticker) layer.getChildAt(0);
        assertEquals("Hello", sticker.getTextInfo().getText());
        assertTrue(sticker.getBorderVisibility());
        // A new text sticker is selected and has an alpha of 200.
        assertEquals(200, sticker.getTextInfo().getTextAlpha());

        shadowOf(Looper.getMainLooper()).idle();
        View picker = editor.findViewById(R.id.picker);
        // The picker is treated as 30 equal cells across; x at 7.5 cells hits the middle of cell
        // 7, and y 5 is inside its top edge.
        float cell = picker.getWidth() / 30f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell * 7.5f, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, cell * 7.5f, 5, 0));
        // Touching that cell sets the text colour at once, with no confirm step.
        assertEquals(Color.parseColor("#ffd700"), sticker.getTextInfo().getTextColor());

        editor.findViewById(R.id.btn_txtColor).performClick();
        // The colour dialog's swatches are tagged with their ARGB values, so one is found by its
        // tag.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicking a swatch only chooses it; the colour is applied when OK is pressed.
        dialog.findViewWithTag(0xFFF44336).performClick();
        ArrayList<View> ok = new ArrayList<>();
        dialog.findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The swatch's value becomes the text colour after OK.
        assertEquals(0xFFF44336, sticker.getTextInfo().getTextColor());

        // Touching the text again shows its own alpha, whatever slider moved last.
        tap(sticker, 0);
        ((SeekBar) editor.findViewById(R.id.seek_bright)).setProgress(40);
        // This tap comes 1000 ms after the first, so it selects the sticker without asking for an
        // edit.
        tap(sticker, 1000);
        assertEquals(200, sticker.getTextInfo().getTextAlpha());
        assertEquals(200, ((SeekBar) editor.findViewById(R.id.alpha_seekBar)).getProgress());

        // Called directly, as the sticker's listener would call it on a double tap.
        editor.onTextEditRequested();
        request = shadowOf(editor).getNextStartedActivity();
        // The editor sends the sticker's current text to the editing screen.
        assertEquals("Hello", request.getStringExtra("text"));
        answerTextEditor(request, "Bye");
        // Editing replaces the sticker in place rather than adding a second one.
        assertEquals(1, layer.getChildCount());
        assertEquals("Bye", ((TextSticker) layer.getChildAt(0)).getTextInfo().getText());
    }

    @Test
    public void backClosesOnePanelPerPressThenLeaves() {
        View pen = editor.findViewById(R.id.layViewPen);
        // The pen panel is open when the editor starts.
        assertEquals(View.VISIBLE, pen.getVisibility());
        // The first back closes the open panel and leaves the editor running.
        editor.onBackPressed();
        assertEquals(View.GONE, pen.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // With no panel open, back finishes the activity.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void doneSavesThePictureAndOpensTheShareScreen() throws Exception {
        drag(20, 80, 200, 80);
        editor.findViewById(R.id.lay_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) editor.findViewById(R.id.sticker_recyclerview)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving finishes asynchronously, so the loop polls up to 100 times, sleeping 50 ms and
        // idling the looper each time, until the share screen has been started.
        editor.findViewById(R.id.lay_done).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("uri"));
        // The picture is saved into the app's folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Glitter Effect"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The saved PNG has the size of the main layout, 320 by 160.
        assertEquals(320, png.getWidth());
        assertEquals(160, png.getHeight());
        // The saved picture merges all layers: the stroke at (16, 80), the photo at (300, 10),
        // which neither stroke nor sticker covers, and the sticker at the centre (160, 80).
        assertEquals(painting().getPixel(16, 80), png.getPixel(16, 80));
        assertEquals(shownPhoto().getPixel(300, 10), png.getPixel(300, 10));
        int stickerColour = BitmapFactory.decodeResource(editor.getResources(), R.drawable.deco_1).getPixel(24, 24);
        // The expected sticker colour is sampled from drawable deco_1 at (24, 24).
        assertEquals(stickerColour, png.getPixel(160, 80));
    }

    /**
     * Presses done and polls while the latest dialog shows, up to 100 times 50 ms, then idles once
     * more so the final toast is posted.
     */
    private void saveAndWait() throws Exception {
        editor.findViewById(R.id.lay_done).performClick();
        // The dialog stays up while the save runs.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last idle runs the work the save posted after it closed the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The picture folder's name is taken by a plain file: the PNG can't be written.
        File blocker = new File(storage, "Photo Glitter Effect");
        storage.mkdirs();
        // A plain file takes the picture folder's name, so the PNG cannot be written there.
        blocker.createNewFile();
        saveAndWait();
        // A failed save still closes the dialog, starts no share screen and shows its toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        assertEquals("Can't save image.", ShadowToast.getTextOfLatestToast());

        // Storage below a plain file: the folder can't be made.
        ShadowEnvironment.setExternalStorageDirectory(new File(blocker, "storage").toPath());
        // With the storage root under a plain file, even the folder cannot be created.
        saveAndWait();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        // This failure shows a different message from the write failure above.
        assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFifteenthCountedTapShowsTheInterstitial() throws Exception {
        final int[] shown = {0};
        // Counts show() calls and still runs the real show.
        InterstitialAd counting = new InterstitialAd(editor) {
            @Override
            public void show() {
                shown[0]++;
                super.show();
            }
        };
        counting.setAdUnitId("unit");
        counting.loadAd(new AdRequest.Builder().build());
        // Reflection replaces the editor's private interstitialAd field with the counting
        // instance.
        Field field = WorkActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(editor, counting);
        // clickCount is static, so it is zeroed to start the count here.
        AdHelper.clickCount = 0;
        // Fourteen counted taps show nothing.
        for (int i = 0; i < 14; i++) {
            editor.findViewById(R.id.img1).performClick();
        }
        assertEquals(0, shown[0]);
        editor.findViewById(R.id.img1).performClick();
        // The fifteenth tap shows the interstitial exactly once.
        assertEquals(1, shown[0]);
        // The banner stays visible after the interstitial has shown.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannerIsHiddenWhenAdsCannotShow() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network is reported, so the editor opened next sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        WorkActivity offline = EditorStarter.openEditor(EditorStarter.photo(20, 20));
        // With no network, the banner is hidden.
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }
}
