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
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.AdHelper;
import com.ContrastFilter;
import com.FilterAdjuster;
import com.ImageFilterProcessor;
import com.aax;
import com.solneza.photoglittereffect.main.WorkActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkActivityTest {

    private WorkActivity editor;
    private View mainLayout;

    @Before
    public void openEditor() throws Exception {
        editor = EditorStarter.openEditor(EditorStarter.photo(200, 100));
        mainLayout = editor.findViewById(R.id.lay_main);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private Bitmap painting() {
        View draw = editor.findViewById(R.id.draw);
        Bitmap bitmap = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap shownPhoto() {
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
        editor.findViewById(R.id.img8).performClick();
        int pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.h1).getPixel(12, 12);
        drag(20, 80, 200, 80);
        Bitmap painted = painting();
        assertEquals(pattern, painted.getPixel(16, 80));
        assertTrue(Color.alpha(painted.getPixel(110, 80)) > 0);
        assertEquals(0, painted.getPixel(110, 30));
        assertEquals(0, painted.getPixel(260, 80));
    }

    @Test
    public void penSizeSliderChangesTheWidthOfTheMarks() {
        drag(40, 40, 41, 40);
        ((SeekBar) editor.findViewById(R.id.pen_seek)).setProgress(6);
        drag(40, 120, 41, 120);
        Bitmap painted = painting();
        assertNotEquals(0, painted.getPixel(40, 40 + 12));
        assertEquals(0, painted.getPixel(40, 120 + 12));
        assertNotEquals(0, painted.getPixel(40, 120 + 6));
    }

    @Test
    public void eraserRubsThePaintingOutWhereItPasses() {
        drag(20, 80, 200, 80);
        editor.findViewById(R.id.lay_eraser).performClick();
        drag(60, 80, 120, 80);
        Bitmap painted = painting();
        assertEquals(0, painted.getPixel(90, 80));
        assertNotEquals(0, painted.getPixel(180, 80));
    }

    @Test
    public void clearAllEmptiesThePaintingAndKeepsThePhoto() {
        Bitmap photo = shownPhoto();
        drag(20, 80, 200, 80);
        editor.findViewById(R.id.btn_clearAll).performClick();
        Bitmap painted = painting();
        for (int x = 0; x < painted.getWidth(); x += 5) {
            assertEquals(0, painted.getPixel(x, 80));
        }
        assertTrue(photo.sameAs(shownPhoto()));
    }

    @Test
    public void adjustFiltersStackAndEachCancelUndoesOnlyItsOwn() {
        Bitmap original = shownPhoto();
        editor.findViewById(R.id.lay_adjust).performClick();
        editor.findViewById(R.id.btn_brightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_bright)).setProgress(40);
        assertTrue(Color.red(shownPhoto().getPixel(100, 50)) > Color.red(original.getPixel(100, 50)));
        editor.findViewById(R.id.btn_contrast).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_contrast)).setProgress(10);
        editor.findViewById(R.id.btn_blur).performClick();

        editor.findViewById(R.id.btn_cancel1).performClick();
        ContrastFilter contrast = new ContrastFilter();
        ImageFilterProcessor processor = new ImageFilterProcessor(editor);
        processor.addFilter(contrast);
        new FilterAdjuster.FilterAdjusterBuilder(contrast).setValue(10);
        processor.prepare();
        assertTrue(processor.process(original).sameAs(shownPhoto()));
        assertEquals(25, ((SeekBar) editor.findViewById(R.id.seek_bright)).getProgress());
    }

    @Test
    public void backClosesOnePanelPerPressThenLeaves() {
        View pen = editor.findViewById(R.id.layViewPen);
        assertEquals(View.VISIBLE, pen.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, pen.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void doneSavesThePictureAndOpensTheShareScreen() throws Exception {
        drag(20, 80, 200, 80);
        editor.findViewById(R.id.lay_done).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("uri"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Glitter Effect"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, png.getWidth());
        assertEquals(160, png.getHeight());
        assertEquals(painting().getPixel(16, 80), png.getPixel(16, 80));
        assertEquals(shownPhoto().getPixel(300, 10), png.getPixel(300, 10));
    }

    @Test
    public void everyFifteenthCountedTapShowsTheInterstitial() throws Exception {
        final int[] shown = {0};
        aax counting = new aax(editor) {
            @Override
            public void a() {
                shown[0]++;
                super.a();
            }
        };
        counting.a("unit");
        counting.a(new com.aat.a().a());
        Field field = WorkActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(editor, counting);
        AdHelper.clickCount = 0;
        for (int i = 0; i < 14; i++) {
            editor.findViewById(R.id.img1).performClick();
        }
        assertEquals(0, shown[0]);
        editor.findViewById(R.id.img1).performClick();
        assertEquals(1, shown[0]);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannerIsHiddenWhenAdsCannotShow() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WorkActivity offline = EditorStarter.openEditor(EditorStarter.photo(20, 20));
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }
}
