/*
 * Runs the photo editing screen. The picked image is scaled to fit the screen, and the user can
 * paint patterned strokes over it, erase them, tune five image filters, add image and text
 * stickers, and save the result as a PNG. Clicks arrive in onClick, which switches drawView's
 * mode, toggles the one tool panel that belongs to the tapped menu item and usually counts the tap
 * toward an interstitial ad. Filter work shares three bitmaps: originalBitmap is the fitted
 * source, currentBitmap is the base each slider previews from, and previewBitmap holds the latest
 * preview. The string flags set by markChangedFilters decide which filters applyFilters replays
 * after a cancel. Stickers are children of textStickerLayout; the alpha, hue and color controls
 * act only on children whose border is showing, and text is edited in TextActivity, whose result
 * either updates the last sticker or adds a new one.
 */
package com.solneza.photoglittereffect.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.StickerInfo;
import com.StickerView;
import com.TextSticker;
import com.TextInfo;
import com.ImageFilterProcessor;
import com.BrightnessFilter;
import com.ContrastFilter;
import com.BlurFilter;
import com.SaturationFilter;
import com.WarmthFilter;
import com.ColorChangedListener;
import com.ColorPickerDialog;
import com.solneza.photoglittereffect.R;
import com.solneza.photoglittereffect.ShareActivity;
import com.solneza.photoglittereffect.splash.StartActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.magicbrushmodule.datatext.view.TabHost;
import com.magicbrushmodule.moduletext.TextActivity;
import com.StickerAdapter;
import com.BitmapUtils;
import com.AdHelper;
import com.FilterAdjuster;
import com.DpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Implements the click, seek bar and sticker callback interfaces itself, so menu clicks and every
 * slider change reach the dispatch methods below, which tell controls apart by view id.
 */
public class WorkActivity extends Activity  implements View.OnClickListener,SeekBar.OnSeekBarChangeListener, StickerView.StickerListener, TextSticker.TextStickerListener {
    ImageView imageView;
    DrawView drawView;
    LinearLayout penLayout, adjustLayout,seekBarContainer;
    SeekBar penSizeSeekBar;
    RelativeLayout eraseSizeLayout, textStickerLayout, stickerContainer, mainLayout;
    RelativeLayout textColorLayout, hueColorLayout;
    /**
     * Filter sliders: brightness, contrast, saturation and warmth treat 25 as their untouched
     * position and blur treats 0, as markChangedFilters and the cancel buttons show.
     */
    private SeekBar warmthSeekBar, brightnessSeekBar, contrastSeekBar, penAlphaSeekBar, saturationSeekBar, blurSeekBar;
    /**
     * These act on the currently bordered stickers: alphaSeekBar on both sticker kinds, hueSeekBar
     * on image stickers only.
     */
    private SeekBar alphaSeekBar,hueSeekBar;
    /**
     * Shared by every panel show and hide; they are created in onCreate before the first
     * toggleToolPanel call, which passes them to startAnimation.
     */
    private Animation slideInAnimation, slideOutAnimation;
    /**
     * originalBitmap is only assigned in showBitmap during onCreate; currentBitmap is the base
     * that slider previews are computed from; previewBitmap is the latest preview, which becomes
     * the base when another filter button is tapped.
     */
    Bitmap originalBitmap, currentBitmap, previewBitmap;
    /**
     * Pattern tiles handed to drawView; loadPatterns clears and refills this same list before
     * passing it again.
     */
    ArrayList<Bitmap> patternBitmaps = new ArrayList<>();
    View patternView;
    private RecyclerView stickerRecyclerView;
    /**
     * One adapter per sticker tab, all built in setupTabs; only the selected tab's adapter is
     * attached to the recycler view.
     */
    private StickerAdapter decoAdapter, circleAdapter, lineAdapter,flowerAdapter,musicAdapter;
    private LineColorPicker colorPicker;
    /**
     * Written by the save thread and read by the progress dialog's dismiss listener; it is null
     * after a failed save, which stops the share screen from opening.
     */
    String savedImagePath;
    /**
     * Area the source image is fitted into: the full display width, and the display height less
     * the pixel amount DpUtils.toPx returns for 105.
     */
    float screenHeight, screenWidth;
    /**
     * Created once in onCreate; countAdTrigger calls methods on it, so it must exist before any
     * counted tap.
     */
    private InterstitialAd interstitialAd;
    static SeekBar eraseSizeSeekBar;
    private TabHost tabHost;
    /**
     * The sticker that last received onTouchDown; comparing against it tells a new selection from
     * a repeated touch on the same sticker.
     */
    private View touchedView;
    /**
     * Five arrays of 15 drawable ids each feed the five sticker adapters; the value an adapter
     * reports on a tap goes to addSticker, which stores it as the new sticker's resource id.
     */
    private final int[] circleIds = {R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4, R.drawable.circle_5, R.drawable.circle_6, R.drawable.circle_7, R.drawable.circle_8, R.drawable.circle_9, R.drawable.circle_10, R.drawable.circle_11, R.drawable.circle_12, R.drawable.circle_13, R.drawable.circle_14, R.drawable.circle_15};
    private final int[] decoIds = {R.drawable.deco_1, R.drawable.deco_2, R.drawable.deco_3, R.drawable.deco_4, R.drawable.deco_5, R.drawable.deco_6, R.drawable.deco_7, R.drawable.deco_8, R.drawable.deco_9, R.drawable.deco_10, R.drawable.deco_11, R.drawable.deco_12, R.drawable.deco_13, R.drawable.deco_14, R.drawable.deco_15};
    private final int[] flowerIds = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8, R.drawable.flower_9, R.drawable.flower_10, R.drawable.flower_11, R.drawable.flower_12, R.drawable.flower_13, R.drawable.flower_14, R.drawable.flower_15};
    private final int[] lineIds = {R.drawable.line_1, R.drawable.line_2, R.drawable.line_3, R.drawable.line_4, R.drawable.line_5, R.drawable.line_6, R.drawable.line_7, R.drawable.line_8, R.drawable.line_9, R.drawable.line_10, R.drawable.line_11, R.drawable.line_12, R.drawable.line_13, R.drawable.line_14, R.drawable.line_15};
    private final int[] musicIds = {R.drawable.music_1, R.drawable.music_2, R.drawable.music_3, R.drawable.music_4, R.drawable.music_5, R.drawable.music_6, R.drawable.music_7, R.drawable.music_8, R.drawable.music_9, R.drawable.music_10, R.drawable.music_11, R.drawable.music_12, R.drawable.music_13, R.drawable.music_14, R.drawable.music_15};

    /**
     * Groups of views looked up by id: menuViews holds the five menu items in the order pen,
     * eraser, adjust, sticker, text; imageLayouts holds the 22 thumbnail frames; toolPanels holds
     * the four slide-up panels; adjustPanels and adjustOptionViews hold the five filter panels and
     * their buttons in the order brightness, contrast, saturation, warmth, blur.
     */
    private View[] menuViews = new View[5], imageLayouts = new View[22], adjustOptionViews = new View[5], toolPanels = new View[4], adjustPanels = new View[5];
    /**
     * True only while an existing text sticker is out for editing, so that onActivityResult
     * updates that sticker instead of adding one; it is cleared when the result arrives or the
     * editor is cancelled.
     */
    private boolean awaitingTextResult = false;
    /**
     * A filter's flag is "ok" once its slider has been left off its neutral position; applyFilters
     * replays only flagged filters, and the matching cancel button clears the flag.
     */
    String
            blurChanged = "", brightnessChanged = "", contrastChanged = "", unusedState = "", saturationChanged = "", warmthChanged = "";

    /**
     * Bounds for the pen size slider, whose max is set in onCreate to (maxPenSize - minPenSize) /
     * penStep, which is (10 - 4) / 1 = 6.
     */
    int maxPenSize = 10, minPenSize = 4, penStep = 1;

    ///to change color
    String[] colorHexes = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};

    /**
     * Builds the screen in a fixed order: layout, banner ad, fitted image, view lookups, default
     * pattern, slider ranges, findViews and setupTabs, the color picker, the animations, then pen
     * as the starting tool, and last the interstitial ad.
     */
    @Override
    protected void onCreate(Bundle savedIns) {
        super.onCreate(savedIns);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_activity_work);

        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest.Builder().build());
        if (!AdHelper.shouldShowAds(this)) {
            ad.setVisibility(View.GONE);
        }

        // The display metrics supply the pixel size that the source image is fitted into.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels - DpUtils.toPx(this, 105);

        // StartActivity.sourceImage is read as a static field, so it must hold the picked image
        // before this activity starts; BitmapUtils.fitBitmap sizes it against the available width
        // and height.
        Bitmap bmp = BitmapUtils.fitBitmap(StartActivity.sourceImage, (int)screenWidth, (int)screenHeight);
        mainLayout = findViewById(R.id.lay_main);
        // The container takes exactly the fitted bitmap's size, so the drawing layer, the stickers
        // and the capture made in saveImage all line up with the image area.
        mainLayout.getLayoutParams().width = bmp.getWidth();
        mainLayout.getLayoutParams().height = bmp.getHeight();
        mainLayout.postInvalidate();
        mainLayout.requestLayout();

        imageView = findViewById(R.id.image);
        drawView = findViewById(R.id.draw);
        penLayout = findViewById(R.id.layViewPen);
        patternView = findViewById(R.id.lay_pattern);
        // Seeds originalBitmap, currentBitmap and previewBitmap with the same fitted bitmap and
        // shows it.
        showBitmap(bmp);
        RelativeLayout paintRel, eraserRel, adjustRel, stickerRel, textRel;
        paintRel = findViewById(R.id.lay_pen);
        eraserRel = findViewById(R.id.lay_eraser);
        adjustRel = findViewById(R.id.lay_adjust);
        stickerRel = findViewById(R.id.lay_sticker);
        textRel = findViewById(R.id.lay_text);
        // All five menu items report to onClick, where the view id selects the tool.
        paintRel.setOnClickListener(this);
        eraserRel.setOnClickListener(this);
        adjustRel.setOnClickListener(this);
        stickerRel.setOnClickListener(this);
        textRel.setOnClickListener(this);

        // Index order matters: onBackPressed and the sticker touch handlers reset highlights by
        // fixed index, with 0 for pen, 1 for eraser, 2 for adjust and 3 for sticker.
        menuViews[0] = findViewById(R.id.lay_pen);
        menuViews[1] = findViewById(R.id.lay_eraser);
        menuViews[2] = findViewById(R.id.lay_adjust);
        menuViews[3] = findViewById(R.id.lay_sticker);
        menuViews[4] = findViewById(R.id.lay_text);

        // The text item has no panel here; toggleToolPanel shows at most one of these four and
        // hides the rest.
        toolPanels[0] = findViewById(R.id.layViewPen);
        toolPanels[1] = findViewById(R.id.eraseSize_rel);
        toolPanels[2] = findViewById(R.id.layViewAdjust);
        toolPanels[3] = findViewById(R.id.sticker_container);

        adjustPanels[0] = findViewById(R.id.lay_brightness);
        adjustPanels[1] = findViewById(R.id.lay_contrast);
        adjustPanels[2] = findViewById(R.id.lay_sat);
        adjustPanels[3] = findViewById(R.id.lay_warmth);
        adjustPanels[4] = findViewById(R.id.lay_blur);

        adjustOptionViews[0] = findViewById(R.id.layBright);
        adjustOptionViews[1] = findViewById(R.id.layCons);
        adjustOptionViews[2] = findViewById(R.id.laySatu);
        adjustOptionViews[3] = findViewById(R.id.layWarmth);
        adjustOptionViews[4] = findViewById(R.id.layBlur);

        // Until a thumbnail is tapped, the brush draws from the single a1 tile.
        patternBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.a1));
        drawView.setBitmap(patternBitmaps);

        eraseSizeSeekBar = findViewById(R.id.resize_EraseSeek);
        eraseSizeSeekBar.setOnSeekBarChangeListener(this);
        eraseSizeSeekBar.setMax(100);
        eraseSizeSeekBar.setProgress(25);
        //set seekBars for pen n other settings
        penSizeSeekBar = findViewById(R.id.pen_seek);
        penSizeSeekBar.setOnSeekBarChangeListener(this);
        penSizeSeekBar.setMax((maxPenSize - minPenSize) / penStep);

        // findViews must run before the color picker code below and before any listener fires,
        // because it assigns colorPicker, textStickerLayout, the sliders and the panel containers.
        findViews();
        setupTabs();

        // Turns each hex swatch into an ARGB int for the picker, in the same order as colorHexes.
        int[] colors = new int[colorHexes.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorHexes[i]);
        }
        colorPicker.setColors(colors);
        // applyTextColor only touches bordered text stickers, so this startup call changes nothing
        // unless one is already bordered; the listener below repeats it whenever a swatch is
        // picked.
        colorPicker.setSelectedColor(colors[0]);
        applyTextColor(colorPicker.getColor());

        colorPicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                applyTextColor(i);
            }
        });

        // These are created before selectMenu and toggleToolPanel below, which start them on the
        // pen panel.
        slideInAnimation = BitmapUtils.createSlideInAnimation(this);
        slideOutAnimation = BitmapUtils.createSlideOutAnimation(this);

        // Pen is the starting tool: paint mode, its menu item highlighted and its panel toggled;
        // if the layout starts the pen panel hidden, the toggle opens it.
        drawView.mode = DrawView.DrawMode.PAINT;
        selectMenu(R.id.lay_pen);
        toggleToolPanel(R.id.layViewPen);
        // The close listener requests a fresh ad, so a later fifteenth tap in countAdTrigger can
        // find one loaded; the first load is requested right away.
        if(interstitialAd==null){
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.interestial_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Dispatches clicks by view id. Thumbnails highlight their frame and load a tile set; filter
     * buttons make the current preview the new base before switching panels; cancel buttons
     * rebuild from the original; menu items set drawView's mode and toggle their panel. Most
     * branches also count the tap toward the interstitial ad.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // backgrounds to draw images
            case R.id.img1:
                countAdTrigger();
                selectImageLayout(R.id.imgLay1);
                // Each thumbnail names a drawable prefix and a tile count; a non-empty third
                // argument appends the two fix tiles, so "a", 2, "white" loads a1, a2, fix1 and
                // fix2.
                loadPatterns("a", 2, "white");
                break;
            case R.id.img2:
                countAdTrigger();
                selectImageLayout(R.id.imgLay2);
                loadPatterns("b", 2, "white");
                break;
            case R.id.img3:
                countAdTrigger();
                selectImageLayout(R.id.imgLay3);
                loadPatterns("c", 1, "white");
                break;
            case R.id.img4:
                countAdTrigger();
                selectImageLayout(R.id.imgLay4);
                loadPatterns("d", 2, "white");
                break;
            case R.id.img5:
                countAdTrigger();
                selectImageLayout(R.id.imgLay5);
                loadPatterns("e", 2, "white");
                break;
            case R.id.img6:
                countAdTrigger();
                selectImageLayout(R.id.imgLay6);
                loadPatterns("f", 1, "white");
                break;
            case R.id.img7:
                countAdTrigger();
                selectImageLayout(R.id.imgLay7);
                loadPatterns("g", 1, "white");
                break;

            case R.id.img8:
                countAdTrigger();
                selectImageLayout(R.id.imgLay8);
                // From img8 on, the third argument is empty, so only the thumbnail's own four or
                // five tiles are loaded, without the fix tiles.
                loadPatterns("h", 4, "");
                break;
            case R.id.img9:
                countAdTrigger();
                selectImageLayout(R.id.imgLay9);
                loadPatterns("i", 4, "");
                break;
            case R.id.img10:
                countAdTrigger();
                selectImageLayout(R.id.imgLay10);
                loadPatterns("j", 4, "");
                break;
            case R.id.img11:
                countAdTrigger();
                selectImageLayout(R.id.imgLay11);
                loadPatterns("k", 4, "");
                break;
            case R.id.img12:
                countAdTrigger();
                selectImageLayout(R.id.imgLay12);
                loadPatterns("l", 4, "");
                break;
            case R.id.img13:
                countAdTrigger();
                selectImageLayout(R.id.imgLay13);
                loadPatterns("m", 4, "");
                break;
            case R.id.img14:
                countAdTrigger();
                selectImageLayout(R.id.imgLay14);
                loadPatterns("n", 4, "");
                break;
            case R.id.img15:
                countAdTrigger();
                selectImageLayout(R.id.imgLay15);
                loadPatterns("o", 4, "");
                break;
            case R.id.img16:
                countAdTrigger();
                selectImageLayout(R.id.imgLay16);
                loadPatterns("p", 4, "");
                break;
            case R.id.img17:
                countAdTrigger();
                selectImageLayout(R.id.imgLay17);
                loadPatterns("q", 4, "");
                break;
            case R.id.img18:
                countAdTrigger();
                selectImageLayout(R.id.imgLay18);
                loadPatterns("r", 4, "");
                break;
            case R.id.img19:
                countAdTrigger();
                selectImageLayout(R.id.imgLay19);
                loadPatterns("t", 4, "");
                break;
            case R.id.img20:
                countAdTrigger();
                selectImageLayout(R.id.imgLay20);
                loadPatterns("u", 4, "");
                break;
            case R.id.img21:
                countAdTrigger();
                selectImageLayout(R.id.imgLay21);
                loadPatterns("v", 5, "");
                break;
            case R.id.img22:
                countAdTrigger();
                selectImageLayout(R.id.imgLay22);
                loadPatterns("w", 5, "");
                break;

            // text editor & filter section
            case R.id.btn_back:
                // onBackPressed closes the first open panel, or leaves the screen when none is
                // open.
                onBackPressed();
                countAdTrigger();
                break;
            case R.id.btn_txtColor:
                // A pick in the dialog goes through applyTextColor, so it recolors only text
                // stickers whose border is showing; cancelling changes nothing.
                ColorPickerDialog dialog = new ColorPickerDialog(this, 0, new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        applyTextColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {

                    }
                });
                dialog.show();
                countAdTrigger();
                break;
            case R.id.btn_brightness:
                countAdTrigger();
                // Before switching filters, the visible preview becomes the base, so the next
                // slider builds on the filter just used. Example: brightness is dragged to 40 and
                // then the contrast button is tapped; the brightened image is now the base, and
                // contrast previews are computed from it.
                currentBitmap = previewBitmap;
                showAdjustPanel(R.id.lay_brightness);
                selectAdjustOption(R.id.layBright);
                // Flags every filter slider that is currently off neutral, so that applyFilters
                // can replay it after a later cancel.
                markChangedFilters();

                break;
            case R.id.btn_contrast:
                countAdTrigger();
                currentBitmap = previewBitmap;
                markChangedFilters();
                showAdjustPanel(R.id.lay_contrast);
                selectAdjustOption(R.id.layCons);

                break;
            case R.id.btn_satu:
                currentBitmap = previewBitmap;
                markChangedFilters();
                showAdjustPanel(R.id.lay_sat);
                selectAdjustOption(R.id.laySatu);
                break;
            case R.id.btn_warmth:
                currentBitmap = previewBitmap;
                markChangedFilters();
                showAdjustPanel(R.id.lay_warmth);
                selectAdjustOption(R.id.layWarmth);
                countAdTrigger();
                break;
            case R.id.btn_blur:
                currentBitmap = previewBitmap;
                markChangedFilters();
                showAdjustPanel(R.id.lay_blur);
                selectAdjustOption(R.id.layBlur);
                countAdTrigger();
                break;
            case R.id.btn_cancel1:
                countAdTrigger();
                // Cancel starts over from the untouched source: both working bitmaps go back to
                // originalBitmap and this slider returns to neutral 25; if the value changes, that
                // fires onProgressChanged, which previews from the original.
                currentBitmap = originalBitmap;
                previewBitmap = originalBitmap;
                brightnessSeekBar.setProgress(25);
                // If this filter was flagged, its flag is cleared before applyFilters, which
                // replays only the filters still flagged, using their sliders' current values, on
                // the original. Example: brightness 40 and contrast 30 are both flagged;
                // cancelling contrast leaves the original with only brightness 40 applied.
                if (brightnessChanged.equals("ok")) {
                    brightnessChanged = "";
                    applyFilters(currentBitmap);
                }
                break;
            case R.id.btn_cancel2:
                countAdTrigger();
                currentBitmap = originalBitmap;
                previewBitmap = originalBitmap;
                contrastSeekBar.setProgress(25);
                if (contrastChanged.equals("ok")) {
                    contrastChanged = "";
                    applyFilters(currentBitmap);
                }
                break;
            case R.id.btn_cancel3:
                countAdTrigger();
                currentBitmap = originalBitmap;
                previewBitmap = originalBitmap;
                saturationSeekBar.setProgress(25);
                if (saturationChanged.equals("ok")) {
                    saturationChanged = "";
                    applyFilters(currentBitmap);
                }
                break;
            case R.id.btn_cancel4:
                countAdTrigger();
                currentBitmap = originalBitmap;
                previewBitmap = originalBitmap;
                warmthSeekBar.setProgress(25);
                if (warmthChanged.equals("ok")) {
                    warmthChanged = "";
                    applyFilters(currentBitmap);
                }
                break;
            case R.id.btn_cancel5:
                countAdTrigger();
                currentBitmap = originalBitmap;
                previewBitmap = originalBitmap;
                // Blur's neutral position is 0, not 25, which matches the check in
                // markChangedFilters.
                blurSeekBar.setProgress(0);
                if (blurChanged.equals("ok")) {
                    blurChanged = "";
                    applyFilters(currentBitmap);
                }
                break;
            case R.id.btn_clearAll:
                countAdTrigger();
                // Only drawView is cleared; the filtered image and the stickers live in other
                // views and are not touched here.
                drawView.clear();
                break;
            case R.id.lay_pen:
                countAdTrigger();
                // Sticker borders are cleared first, so no sticker stays selected while the
                // drawing tool is in use.
                clearStickerBorders();
                seekBarContainer.setVisibility(View.GONE);
                drawView.mode = DrawView.DrawMode.PAINT;
                selectMenu(R.id.lay_pen);
                // toggleToolPanel opens the pen panel if it is hidden; tapping the pen item again
                // hides it and clears every menu highlight, so one item both opens and closes its
                // panel.
                toggleToolPanel(R.id.layViewPen);
                if(seekBarContainer.getVisibility()==View.VISIBLE){
                    seekBarContainer.startAnimation(slideOutAnimation);
                    seekBarContainer.setVisibility(View.VISIBLE);
                }
                eraseSizeLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                break;
            case R.id.lay_eraser:
                countAdTrigger();
                 clearStickerBorders();
                // Erase mode; the eraser panel toggles the same way the pen panel does.
                drawView.mode = DrawView.DrawMode.ERASE;
                selectMenu(R.id.lay_eraser);
                toggleToolPanel(R.id.eraseSize_rel);
                penLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                seekBarContainer.setVisibility(View.GONE);
                if(seekBarContainer.getVisibility()==View.VISIBLE){
                    seekBarContainer.startAnimation(slideOutAnimation);
                    seekBarContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_adjust:
                countAdTrigger();
                clearStickerBorders();
                // drawView leaves PAINT and ERASE for FALSE while the adjust, sticker or text tool
                // is active.
                drawView.mode = DrawView.DrawMode.FALSE;
                selectMenu(R.id.lay_adjust);
                toggleToolPanel(R.id.layViewAdjust);
                penLayout.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                seekBarContainer.setVisibility(View.GONE);
                if(seekBarContainer.getVisibility()==View.VISIBLE){
                    seekBarContainer.startAnimation(slideOutAnimation);
                    seekBarContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_sticker:
                countAdTrigger();
                clearStickerBorders();
                drawView.mode = DrawView.DrawMode.FALSE;
                selectMenu(R.id.lay_sticker);
                toggleToolPanel(R.id.sticker_container);
                penLayout.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                seekBarContainer.setVisibility(View.GONE);
                if(seekBarContainer.getVisibility()==View.VISIBLE){
                    seekBarContainer.startAnimation(slideOutAnimation);
                    seekBarContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_text:
                countAdTrigger();
                clearStickerBorders();
                drawView.mode = DrawView.DrawMode.FALSE;
                // Text has no panel of its own: the other panels are hidden and the editor opens
                // straight away for a new sticker.
                selectMenu(R.id.lay_text);
                penLayout.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                seekBarContainer.setVisibility(View.GONE);
                if(seekBarContainer.getVisibility()==View.VISIBLE){
                    seekBarContainer.startAnimation(slideOutAnimation);
                    seekBarContainer.setVisibility(View.VISIBLE);
                }
                openTextEditor();
                break;
            case R.id.lay_done:
                // Resets every menu highlight and hides the first open panel, then starts the
                // save.
                hideOpenPanels();
                saveImage();
                break;
        }
    }

    @Override
    public void onStickerChanged(View sticker, Uri imagePath) {
    }

    /**
     * Hiding the seek bar container removes the alpha, hue and color controls when a sticker
     * reports its panel closed.
     */
    @Override
    public void onPanelClosed() {
        seekBarContainer.setVisibility(View.GONE);
    }

    /**
     * Relaunches TextActivity with the text sticker's full state so the editor opens pre-filled.
     * It reads the last child of textStickerLayout, which must be a TextSticker for the cast to
     * succeed, and sets awaitingTextResult so that the result replaces that sticker instead of
     * adding one.
     */
    @Override
    public void onTextEditRequested() {
        awaitingTextResult = true;
        TextSticker activeTextSticker = (TextSticker) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
        TextInfo info = activeTextSticker.getTextInfo();
        Intent textEditorIntent = new Intent(this, TextActivity.class);
        Bundle b = new Bundle();
        // These keys match those sent by openTextEditor and read back in onActivityResult; X and Y
        // are truncated to int.
        b.putInt("X", (int) info.getX());
        b.putInt("Y", (int) info.getY());
        b.putInt("wi", info.getWidth());
        b.putInt("he", info.getHeight());
        b.putString("text", info.getText());
        b.putString("fontName", info.getFontName());
        b.putInt("tColor", info.getTextColor());
        b.putInt("tAlpha", info.getTextAlpha());
        b.putInt("shadowColor", info.getShadowColor());
        b.putInt("shadowProg", info.getShadowProgress());
        b.putString("bgDrawable", info.getBackgroundDrawable());
        b.putInt("bgColor", info.getBackgroundColor());
        b.putInt("bgAlpha", info.getBackgroundAlpha());
        b.putFloat("rotation", info.getRotation());
        textEditorIntent.putExtras(b);
        // The same request code is used by openTextEditor; awaitingTextResult, not the code, tells
        // an edit from a new sticker.
        startActivityForResult(textEditorIntent, 9082);
    }

    /**
     * Rebuilds the image from bm by running each marked filter in a fixed order: brightness,
     * contrast, saturation, warmth, blur. Unmarked filters are skipped. The result becomes
     * currentBitmap and previewBitmap and is shown, so the next filter button stacks on it.
     */
    private void applyFilters(Bitmap bm) {
        ImageFilterProcessor filterProcessor = new ImageFilterProcessor(this);
        // Each block takes the previous block's output, so the order of these blocks is the order
        // in which the effects are stacked.
        if (brightnessChanged.equals("ok")) {
            BrightnessFilter filter1 = new BrightnessFilter();
            filterProcessor.addFilter(filter1);
            // The filter is configured through FilterAdjusterBuilder with the slider's raw
            // progress, the same value that the live preview in onProgressChanged used.
            new FilterAdjuster.FilterAdjusterBuilder(filter1).setValue(brightnessSeekBar.getProgress());
            filterProcessor.prepare();
            bm = filterProcessor.process(bm);
        }
        if (contrastChanged.equals("ok")) {
            ContrastFilter filter2 = new ContrastFilter();
            filterProcessor.addFilter(filter2);
            new FilterAdjuster.FilterAdjusterBuilder(filter2).setValue(contrastSeekBar.getProgress());
            filterProcessor.prepare();
            bm = filterProcessor.process(bm);
        }
        if (saturationChanged.equals("ok")) {
            SaturationFilter filter3 = new SaturationFilter();
            filterProcessor.addFilter(filter3);
            new FilterAdjuster.FilterAdjusterBuilder(filter3).setValue(saturationSeekBar.getProgress());
            filterProcessor.prepare();
            bm = filterProcessor.process(bm);
        }
        if (warmthChanged.equals("ok")) {
            WarmthFilter filter4 = new WarmthFilter();
            filterProcessor.addFilter(filter4);
            new FilterAdjuster.FilterAdjusterBuilder(filter4).setValue(warmthSeekBar.getProgress());
            filterProcessor.prepare();
            bm = filterProcessor.process(bm);
        }
        if (blurChanged.equals("ok")) {
            BlurFilter filter5 = new BlurFilter();
            filterProcessor.addFilter(filter5);
            new FilterAdjuster.FilterAdjusterBuilder(filter5).setValue(blurSeekBar.getProgress());
            filterProcessor.prepare();
            bm = filterProcessor.process(bm);
        }
        currentBitmap = bm;
        previewBitmap = bm;
        imageView.setImageBitmap(currentBitmap);
    }

    /**
     * Registers the saved file with MediaStore by inserting its absolute path and the PNG MIME
     * type into the external images table; saveImage calls it right after the media scanner
     * broadcast.
     */
    private void addToGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Rebuilds the tile list that drawView paints with. Drawables are looked up by name through
     * getIdentifier, so each prefix needs drawables numbered 1 to count in this package; clearing
     * first keeps tiles from an earlier set out of the new one.
     */
    private void loadPatterns(String prefix, int count, String fix) {
        patternBitmaps.clear();
        for (int i = 0; i < count; i++) {
            patternBitmaps.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(prefix + (i + 1), "drawable", getPackageName())));
        }
        // Any non-empty fix string appends fix1 and fix2; the string's content is not used
        // otherwise.
        if (!fix.equals("")) {
            for (int i = 0; i < 2; i++) {
                patternBitmaps.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + (i + 1), "drawable", getPackageName())));
            }
        }
        drawView.setBitmap(patternBitmaps);
    }

    /**
     * Called once in onCreate; all three bitmap fields start as the same object, so a cancel
     * before any filter shows the same image.
     */
    private void showBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
        currentBitmap = bm;
        originalBitmap = bm;
        previewBitmap = bm;
    }

    /**
     * Looks up the panels and sliders, registers this activity as the listener of every filter and
     * sticker slider, and fills imageLayouts in thumbnail order, index 0 for imgLay1 through index
     * 21 for imgLay22.
     */
    private void findViews() {
        adjustLayout = findViewById(R.id.layViewAdjust);
        eraseSizeLayout = findViewById(R.id.eraseSize_rel);
        textStickerLayout = findViewById(R.id.txt_stkr_rel);
        stickerContainer = findViewById(R.id.sticker_container);
        seekBarContainer = findViewById(R.id.seekbar_container);
        colorPicker = findViewById(R.id.picker);
        hueColorLayout = findViewById(R.id.lay_hueColor);
        textColorLayout = findViewById(R.id.lay_texColor);
        brightnessSeekBar = findViewById(R.id.seek_bright);
        warmthSeekBar = findViewById(R.id.seek_warmth);
        contrastSeekBar = findViewById(R.id.seek_contrast);
        saturationSeekBar = findViewById(R.id.seek_sat);
        penAlphaSeekBar = findViewById(R.id.seek_pen);
        blurSeekBar = findViewById(R.id.seek_blur);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        warmthSeekBar.setOnSeekBarChangeListener(this);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        penAlphaSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
     // seek bar for objects
        alphaSeekBar = findViewById(R.id.alpha_seekBar);
        hueSeekBar = findViewById(R.id.hue_seekBar);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        hueSeekBar.setOnSeekBarChangeListener(this);
        // touching the sticker layer clears selection borders and hides the seekbar panel if open
        textStickerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event acts; returning false lets the touch continue to any other
                // handler.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearStickerBorders();

                    if (seekBarContainer.getVisibility() == View.VISIBLE) {
                        seekBarContainer.startAnimation(slideOutAnimation);
                        seekBarContainer.setVisibility(View.GONE);
                        // Index 3 is the sticker menu item, whose highlight goes together with the
                        // seek bar container.
                        menuViews[3].setBackgroundColor(getResources().getColor(R.color.trans));
                    }
                }
                return false;
            }
        });
        imageLayouts[0] = findViewById(R.id.imgLay1);
        imageLayouts[1] = findViewById(R.id.imgLay2);
        imageLayouts[2] = findViewById(R.id.imgLay3);
        imageLayouts[3] = findViewById(R.id.imgLay4);
        imageLayouts[4] = findViewById(R.id.imgLay5);
        imageLayouts[5] = findViewById(R.id.imgLay6);
        imageLayouts[6] = findViewById(R.id.imgLay7);
        imageLayouts[7] = findViewById(R.id.imgLay8);
        imageLayouts[8] = findViewById(R.id.imgLay9);
        imageLayouts[9] = findViewById(R.id.imgLay10);
        imageLayouts[10] = findViewById(R.id.imgLay11);
        imageLayouts[11] = findViewById(R.id.imgLay12);
        imageLayouts[12] = findViewById(R.id.imgLay13);
        imageLayouts[13] = findViewById(R.id.imgLay14);
        imageLayouts[14] = findViewById(R.id.imgLay15);
        imageLayouts[15] = findViewById(R.id.imgLay16);
        imageLayouts[16] = findViewById(R.id.imgLay17);
        imageLayouts[17] = findViewById(R.id.imgLay18);
        imageLayouts[18] = findViewById(R.id.imgLay19);
        imageLayouts[19] = findViewById(R.id.imgLay20);
        imageLayouts[20] = findViewById(R.id.imgLay21);
        imageLayouts[21] = findViewById(R.id.imgLay22);
    }

    /**
     * clickCount is a shared static counter. Every 15th counted tap (15, 30, 45, ...) calls
     * interstitialAd.show(), but only when interstitialAd.isLoaded() returns true.
     */
    private void countAdTrigger() {
        AdHelper.clickCount++;
        // Example: the 30th counted tap gives 30 % 15 == 0; if no ad has loaded by then, nothing
        // is shown and the next chance is the 45th tap.
        if (AdHelper.clickCount % 15 == 0 && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Flags each filter whose slider is off neutral (25, or 0 for blur). It only ever sets flags;
     * a slider moved back to neutral by hand stays flagged until its cancel button clears it.
     */
    private void markChangedFilters() {
        if (brightnessSeekBar.getProgress() != 25) {
            brightnessChanged = "ok";
        }
        if (contrastSeekBar.getProgress() != 25) {
            contrastChanged = "ok";
        }
        if (saturationSeekBar.getProgress() != 25) {
            saturationChanged = "ok";
        }
        if (warmthSeekBar.getProgress() != 25) {
            warmthChanged = "ok";
        }
        if (blurSeekBar.getProgress() != 0) {
            blurChanged = "ok";
        }
    }

    /**
     * Places a new image sticker in the middle of mainLayout and selects it. x is half the layout
     * width minus the pixel value for 70, and the size is the pixel value for 140; if DpUtils.toPx
     * gives 210 and 420, a 1080-wide layout puts it at x 330, reaching to 750. The seek bar
     * container then opens with hue controls instead of text color.
     */
    private void addSticker(int resId) {
        clearStickerBorders();

        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.setX(mainLayout.getWidth() / 2 - DpUtils.toPx(this, 70));
        stickerInfo.setY(mainLayout.getHeight() / 2 - DpUtils.toPx(this, 70));
        stickerInfo.setWidth(DpUtils.toPx(this, 140));
        stickerInfo.setHeight(DpUtils.toPx(this, 140));
        stickerInfo.setRotation(0.0F);
        stickerInfo.setResourceId(resId);
        stickerInfo.setType("STICKER");
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        textStickerLayout.addView(stickerView);
        stickerView.setStickerListener(this);
        // With its border on, the alpha and hue sliders act on this sticker.
        stickerView.setBorderVisibility(true);
        seekBarContainer.setVisibility(View.VISIBLE);
        hueColorLayout.setVisibility(View.VISIBLE);
        textColorLayout.setVisibility(View.GONE);
        // The sticker picker closes after each pick.
        stickerContainer.setVisibility(View.GONE);

    }


    /**
     * Clears every menu highlight, then hides only the first visible panel in this order: sticker
     * picker, seek bar container, adjust, eraser, pen. Example: with both the seek bar container
     * and the pen panel visible, only the seek bar container slides out.
     */
    private void hideOpenPanels() {
        for (View v : menuViews) {
            v.setBackgroundColor(getResources().getColor(R.color.trans));
        }
        if (stickerContainer.getVisibility() == View.VISIBLE) {
            stickerContainer.startAnimation(slideOutAnimation);
            stickerContainer.setVisibility(View.GONE);
        } else if (seekBarContainer.getVisibility() == View.VISIBLE) {
            seekBarContainer.startAnimation(slideOutAnimation);
            seekBarContainer.setVisibility(View.GONE);
        } else if (adjustLayout.getVisibility() == View.VISIBLE) {
            adjustLayout.startAnimation(slideOutAnimation);
            adjustLayout.setVisibility(View.GONE);
        } else if (eraseSizeLayout.getVisibility() == View.VISIBLE) {
            eraseSizeLayout.startAnimation(slideOutAnimation);
            eraseSizeLayout.setVisibility(View.GONE);
        } else if (penLayout.getVisibility() == View.VISIBLE) {
            penLayout.startAnimation(slideOutAnimation);
            penLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recolors only text stickers whose border is showing; image stickers and unselected text are
     * skipped, and an empty layout changes nothing.
     */
    private void applyTextColor(int color) {
        int childCount = textStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = textStickerLayout.getChildAt(i);
            if (childAt instanceof TextSticker) {
                if (((TextSticker) childAt).getBorderVisibility()) {
                    ((TextSticker) childAt).setTextColor(color);
                }
            }
        }
    }

    /**
     * Adds five tabs and maps tab index to adapter: 0 deco, 1 circle, 2 line, 3 flower, 4 music.
     * The recycler view is looked up after the listener is attached, but the listener only runs on
     * a tap, after setupTabs has returned and the field is set.
     */
    private void setupTabs() {
        // setup tabs
        tabHost = findViewById(R.id.tabhost);
        tabHost.addTab("Love");
        tabHost.addTab("Feather");
        tabHost.addTab("Love");
        tabHost.addTab("Emoji");
        tabHost.addTab("Flower");
        tabHost.setOnTabClickListener(new TabHost.TabClickListener() {
            @Override
            public void onTabClick(int selectedTab, String text) {
                tabHost.setTabSelected(selectedTab);
                if (selectedTab == 0) {
                    stickerRecyclerView.setAdapter(decoAdapter);
                }

                if (selectedTab == 1) {
                    stickerRecyclerView.setAdapter(circleAdapter);
                }
                if (selectedTab == 2) {
                    stickerRecyclerView.setAdapter(lineAdapter);
                }
                if (selectedTab == 3) {
                    stickerRecyclerView.setAdapter(flowerAdapter);
                }
                if (selectedTab == 4) {
                    stickerRecyclerView.setAdapter(musicAdapter);
                }
            }
        });

        // setup recyclerview
        stickerRecyclerView = findViewById(R.id.sticker_recyclerview);
        // Stickers are laid out in one horizontal row.
        stickerRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecyclerView.setLayoutManager(layoutManager);

        decoAdapter = new StickerAdapter(this, decoIds);
        circleAdapter = new StickerAdapter(this, circleIds);
        lineAdapter = new StickerAdapter(this, lineIds);
        flowerAdapter = new StickerAdapter(this, flowerIds);
        musicAdapter = new StickerAdapter(this, musicIds);

        // Tab 0 and the deco adapter start selected, matching index 0 in the listener above.
        tabHost.setTabSelected(0);
        stickerRecyclerView.setAdapter(decoAdapter);

        // set sticker click listener
        StickerAdapter.StickerClickListener stickerClickListener = new StickerAdapter.StickerClickListener() {
            @Override
            public void onStickerClick(int selectedIndex, int value) {
                countAdTrigger();
                addSticker(value);
            }
        };
        decoAdapter.setStickerClickListener(stickerClickListener);
        circleAdapter.setStickerClickListener(stickerClickListener);
        lineAdapter.setStickerClickListener(stickerClickListener);
        flowerAdapter.setStickerClickListener(stickerClickListener);
        musicAdapter.setStickerClickListener(stickerClickListener);
    }

    /**
     * Opens TextActivity for a new sticker with defaults: a square sized by the pixel value for
     * 200, centered in mainLayout, white text at alpha 100, a black shadow at 5, and a black
     * background at alpha 0. The view extra is sent only for new text. awaitingTextResult is not
     * set here, so the result adds a sticker.
     */
    private void openTextEditor() {
        Intent intent = new Intent(this, TextActivity.class);
        Bundle b = new Bundle();
        b.putInt("X", mainLayout.getWidth() / 2 - DpUtils.toPx(this, 100));
        b.putInt("Y", mainLayout.getHeight() / 2 - DpUtils.toPx(this, 100));
        b.putInt("wi", DpUtils.toPx(this, 200));
        b.putInt("he", DpUtils.toPx(this, 200));
        b.putString("text", "");
        b.putString("fontName", "");
        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("shadowProg", 5);
        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", Color.BLACK);
        b.putInt("bgAlpha", 0);
        b.putFloat("rotation", 0);
        b.putString("view", "mosaic");
        intent.putExtras(b);
        startActivityForResult(intent, 9082);
    }

    /**
     * Captures everything drawn inside mainLayout on the UI thread, then writes it as a
     * timestamped PNG in a folder named after the app on external storage. Sticker borders are
     * cleared first so selection frames do not appear in the capture.
     */
    private void saveImage() {
        clearStickerBorders();
        // The drawing cache is turned on only for the capture, and the bitmap is created from it
        // before it is turned off again.
        mainLayout.setDrawingCacheEnabled(true);
        final Bitmap b = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving image..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The file is written off the main thread while the non-cancelable dialog blocks input.
        // Dismissing the dialog opens ShareActivity once the file is written.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The folder is the app name under the external storage root; exists() ||
                    // mkdirs() continues when the folder is already there or was just created.
                    File file = new File(Environment.getExternalStorageDirectory(), "/" + getResources().getString(R.string.app_name));
                    if (file.exists() || file.mkdirs()) {
                        // The millisecond timestamp keeps file names distinct from one save to the
                        // next.
                        String filename = "Photo_" + System.currentTimeMillis() + ".png";
                        savedImagePath = file.getPath() + File.separator + filename;
                        File file2 = new File(savedImagePath);
                        try {
                            if (!file2.exists()) {
                                file2.createNewFile();
                            }
                            FileOutputStream fOut = new FileOutputStream(file2);
                            try {
                                // PNG is lossless, so the quality value 100 has no effect.
                                // compress returns false when the stream did not take the PNG.
                                if (!b.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                                    throw new IOException("PNG not written: " + savedImagePath);
                                }
                                fOut.flush();
                            } finally {
                                fOut.close();
                            }
                            // Both the scanner broadcast and addToGallery register the new file so
                            // gallery apps can list it.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
                            addToGallery(new File(savedImagePath));
                        } catch (IOException e) {
                            // The PNG was not written: without a path, the dismissal below
                            // opens no share screen.
                            e.printStackTrace();
                            savedImagePath = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "Can't save image.", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Keeps the dialog up for a second after writing, then dismisses it, which
                        // triggers the listener below.
                        Thread.sleep(1000);
                        progressDialog.dismiss();
                    } else {
                        savedImagePath = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                            }
                        });
                        // The directory failure dismisses at once; the null path makes the dismiss
                        // listener return early.
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
        thread.start();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A failed save has told the user why and leaves no path.
                if (savedImagePath == null) {
                    return;
                }
                Toast.makeText(getApplicationContext(), getString(R.string.saved).toString() + " " + savedImagePath, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(WorkActivity.this, ShareActivity.class);
                // ShareActivity receives the file path as a string under the uri key.
                i.putExtra("uri", savedImagePath);
                startActivity(i);
            }
        });
    }

    /**
     * Turns off the border on every sticker child, text or image. Because the alpha, hue and color
     * controls act only on bordered stickers, this deselects them all; callers do it before making
     * a new selection.
     */
    public void clearStickerBorders() {
        int childCount = textStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = textStickerLayout.getChildAt(i);
            if (childAt instanceof TextSticker) {
                ((TextSticker) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof StickerView) {
                ((StickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Highlights the menu item with this id and resets the others; an id that is not in menuViews
     * leaves all five reset.
     */
    public void selectMenu(int id) {
        for (int i = 0; i < menuViews.length; i++) {
            if (menuViews[i].getId() == id) {
                menuViews[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                menuViews[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * Uses the same pattern for the 22 thumbnail frames, with the theme color marking the chosen
     * one.
     */
    public void selectImageLayout(int id) {
        for (int i = 0; i < imageLayouts.length; i++) {
            if (imageLayouts[i].getId() == id) {
                imageLayouts[i].setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                imageLayouts[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * Shows the matching panel with the slide-in animation if it is hidden, or hides it and clears
     * all menu highlights if it is visible; every other visible panel slides out. An id that
     * matches no panel, such as R.id.seekbar_container from onTouchDown, only hides whichever of
     * the four panels are open.
     */
    public void toggleToolPanel(int id) {
        for (int i = 0; i < toolPanels.length; i++) {
            if (toolPanels[i].getId() == id) {
                if (toolPanels[i].getVisibility() == View.GONE) {
                    toolPanels[i].setVisibility(View.VISIBLE);
                    toolPanels[i].startAnimation(slideInAnimation);
                } else {
                    toolPanels[i].startAnimation(slideOutAnimation);
                    toolPanels[i].setVisibility(View.GONE);
                    for (View v : menuViews) {
                        v.setBackgroundColor(getResources().getColor(R.color.trans));
                    }
                }
            } else {
                if (toolPanels[i].getVisibility() == View.VISIBLE) {
                    toolPanels[i].startAnimation(slideOutAnimation);
                    toolPanels[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Highlights the chosen filter button among the five.
     */
    public void selectAdjustOption(int id) {
        for (int i = 0; i < adjustOptionViews.length; i++) {
            if (adjustOptionViews[i].getId() == id) {
                adjustOptionViews[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                adjustOptionViews[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * Shows only the filter panel with this id, without animation.
     */
    public void showAdjustPanel(int id) {
        for (int i = 0; i < adjustPanels.length; i++) {
            if (adjustPanels[i].getId() == id) {
                adjustPanels[i].setVisibility(View.VISIBLE);
            } else {
                adjustPanels[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success, rebuilds a TextInfo from the editor's extras, using the defaults below for any
     * missing key, then either updates the sticker being edited or adds a new bordered text
     * sticker, and opens the container with text color controls. Any other result for this request
     * code only clears awaitingTextResult, so a later result adds a new sticker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            seekBarContainer.setVisibility(View.GONE);
            clearStickerBorders();
            if (requestCode == 9082) {
                // data must be non-null on RESULT_OK, since getExtras is called on it directly;
                // its extras carry the same keys that the two launchers send.
                Bundle b = data.getExtras();
                TextInfo ti = new TextInfo();
                ti.setX(b.getInt("X", 0));
                ti.setY(b.getInt("Y", 0));
                ti.setWidth(b.getInt("wi", DpUtils.toPx(this, 200)));
                ti.setHeight(b.getInt("he", DpUtils.toPx(this, 200)));
                ti.setText(b.getString("text", ""));
                ti.setFontName(b.getString("fontName", ""));
                ti.setTextColor(b.getInt("tColor", Color.parseColor("#4149b6")));
                ti.setTextAlpha(b.getInt("tAlpha", 100));
                ti.setShadowColor(b.getInt("shadowColor", Color.parseColor("#7641b6")));
                ti.setShadowProgress(b.getInt("shadowProg", 5));
                ti.setBackgroundColor(b.getInt("bgColor", 0));
                ti.setBackgroundDrawable(b.getString("bgDrawable", "0"));
                ti.setBackgroundAlpha(b.getInt("bgAlpha", 255));
                ti.setRotation(b.getFloat("rotation", 0));

                if (awaitingTextResult) {
                    // The edited sticker is taken as the last child of textStickerLayout, the same
                    // child that onTextEditRequested read.
                    TextSticker textSticker = (TextSticker) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
                    textSticker.setTextInfo(ti);
                    awaitingTextResult = false;
                } else {
                    clearStickerBorders();

                    TextSticker ts = new TextSticker(this);
                    textStickerLayout.addView(ts);
                    ts.setTextInfo(ti);
                    ts.setTextStickerListener(this);
                    // A visible border marks it as selected, so the alpha slider and the color
                    // picker act on it.
                    ts.setBorderVisibility(true);
                }

                // When the value actually changes, this fires onProgressChanged, which sets alpha
                // 200 on every bordered sticker. After a new text sticker is added, that is the
                // new sticker.
                alphaSeekBar.setProgress(200);
                // The container opens with text color controls in place of the hue controls, and
                // the sticker picker closes.
                seekBarContainer.setVisibility(View.VISIBLE);
                hueColorLayout.setVisibility(View.GONE);
                textColorLayout.setVisibility(View.VISIBLE);
                stickerContainer.setVisibility(View.GONE);
            }
        } else {
            if (requestCode == 9082) {
                awaitingTextResult = false;
            }
        }
    }

    /**
     * Back closes one panel at a time in this order: sticker picker, seek bar container, adjust,
     * eraser, pen, resetting the matching menu highlight by index; only when all are hidden does
     * it leave the screen. The seek bar container shares index 3 with the sticker item.
     */
    @Override
    public void onBackPressed() {
        if (stickerContainer.getVisibility() == View.VISIBLE) {
            stickerContainer.setVisibility(View.GONE);
            menuViews[3].setBackgroundColor(getResources().getColor(R.color.trans));
        } else if (seekBarContainer.getVisibility() == View.VISIBLE) {
            seekBarContainer.setVisibility(View.GONE);
            menuViews[3].setBackgroundColor(getResources().getColor(R.color.trans));
        } else if (adjustLayout.getVisibility() == View.VISIBLE) {
            adjustLayout.setVisibility(View.GONE);
            menuViews[2].setBackgroundColor(getResources().getColor(R.color.trans));
        } else if (eraseSizeLayout.getVisibility() == View.VISIBLE) {
            eraseSizeLayout.setVisibility(View.GONE);
            menuViews[1].setBackgroundColor(getResources().getColor(R.color.trans));
        } else if (penLayout.getVisibility() == View.VISIBLE) {
            penLayout.setVisibility(View.GONE);
            menuViews[0].setBackgroundColor(getResources().getColor(R.color.trans));
        } else {
            super.onBackPressed();
        }
    }

    // seekbar
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        ImageFilterProcessor filterProcessor = new ImageFilterProcessor(this);
        switch (seekBar.getId()) {
            case R.id.alpha_seekBar:
                int childCount = textStickerLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = textStickerLayout.getChildAt(i);
                    if (childAt instanceof StickerView) {
                        // Alpha goes to every bordered sticker of either kind, so several selected
                        // stickers change together.
                        if(((StickerView) childAt).getBorderVisbilty()){
                            ((StickerView) childAt).setAlphaProg(progress);
                        }
                    }
                    if (childAt instanceof TextSticker) {
                        if(((TextSticker) childAt).getBorderVisibility()){
                            ((TextSticker) childAt).setTextAlpha(progress);
                        }
                    }
                }
                break;
            case R.id.hue_seekBar:
                int childCount2 = textStickerLayout.getChildCount();
                for (int i = 0; i < childCount2; i++) {
                    View childAt = textStickerLayout.getChildAt(i);
                    // Hue applies only to image stickers; text stickers get their color from the
                    // picker.
                    if (childAt instanceof StickerView) {
                        if(((StickerView) childAt).getBorderVisbilty()){
                            ((StickerView) childAt).setHueProg(progress);
                        }
                    }
                }
                break;


            case R.id.seek_bright:
                BrightnessFilter filter1 = new BrightnessFilter();
                filterProcessor.addFilter(filter1);
                new FilterAdjuster.FilterAdjusterBuilder(filter1).setValue(progress);
                filterProcessor.prepare();
                // Only previewBitmap is replaced; currentBitmap moves forward when another filter
                // button is tapped.
                previewBitmap = filterProcessor.process(currentBitmap);
                imageView.setImageBitmap(previewBitmap);
                break;
            case R.id.seek_contrast:
                ContrastFilter filter2 = new ContrastFilter();
                filterProcessor.addFilter(filter2);
                new FilterAdjuster.FilterAdjusterBuilder(filter2).setValue(progress);
                filterProcessor.prepare();
                previewBitmap = filterProcessor.process(currentBitmap);
                imageView.setImageBitmap(previewBitmap);
                break;
            case R.id.seek_sat:
                SaturationFilter filter3 = new SaturationFilter();
                filterProcessor.addFilter(filter3);
                new FilterAdjuster.FilterAdjusterBuilder(filter3).setValue(progress);
                filterProcessor.prepare();
                previewBitmap = filterProcessor.process(currentBitmap);
                imageView.setImageBitmap(previewBitmap);
                break;
            case R.id.seek_warmth:
                WarmthFilter filter4 = new WarmthFilter();
                filterProcessor.addFilter(filter4);
                new FilterAdjuster.FilterAdjusterBuilder(filter4).setValue(progress);
                filterProcessor.prepare();
                previewBitmap = filterProcessor.process(currentBitmap);
                imageView.setImageBitmap(previewBitmap);
                break;
            case R.id.seek_blur:
                BlurFilter filter5 = new BlurFilter();
                filterProcessor.addFilter(filter5);
                new FilterAdjuster.FilterAdjusterBuilder(filter5).setValue(progress);
                filterProcessor.prepare();
                previewBitmap = filterProcessor.process(currentBitmap);
                imageView.setImageBitmap(previewBitmap);
                break;
            case R.id.resize_EraseSeek:
                eraseSizeSeekBar.setProgress(progress);
                break;
            case R.id.pen_seek:
                if (progress != maxPenSize) {
                    // Progress runs from 0 to 6, so the brush size is 4 + 10 - progress: 0 gives
                    // 14, 3 gives 11 and 6 gives 8.
                    drawView.setPenBrushSize(minPenSize + maxPenSize - (penStep * progress));
                }
                break;
            case R.id.seek_pen:
                // Opacity is progress / 255: 255 gives 1.0, 128 gives about 0.5 and 0 gives fully
                // transparent.
                drawView.setAlpha(progress / 255f);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Flags filters whenever any slider is released, so a filter left off neutral is replayed by
     * later cancels even if its button is never tapped again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        markChangedFilters();
    }

    /**
     * Called when a sticker is touched. A different sticker from last time clears all borders and
     * becomes touchedView; an image sticker loads its alpha and hue into the sliders. The
     * container is then shown with hue controls for image stickers or text color for text
     * stickers, and the alpha slider is synced from the touched sticker.
     */
    @Override
    public void onTouchDown(View v) {
        if (v != touchedView) {
            clearStickerBorders();
            touchedView = v;
            if (touchedView instanceof StickerView) {
                alphaSeekBar.setProgress(((StickerView) v).getAlphaProg());
                hueSeekBar.setProgress(((StickerView)v).getHueProg());
            }else{
                // A text sticker's first touch hides the container here, and the TextSticker
                // branch below shows it again.
                seekBarContainer.setVisibility(View.GONE);
            }
        }
        if (touchedView instanceof StickerView) {
            hueColorLayout.setVisibility(View.VISIBLE);
            textColorLayout.setVisibility(View.GONE);
            stickerContainer.setVisibility(View.GONE);
            if (seekBarContainer.getVisibility() == View.GONE) {
                seekBarContainer.setVisibility(View.VISIBLE);
                seekBarContainer.startAnimation(slideInAnimation);
                // Black marks the sticker menu item while an image sticker's controls are open.
                menuViews[3].setBackgroundColor(getResources().getColor(R.color.black));
            }
            // No tool panel carries this id, so this call only slides out any open tool panel.
            toggleToolPanel(R.id.seekbar_container);
            alphaSeekBar.setProgress(((StickerView) touchedView).getAlphaProg());
        }
        if (touchedView instanceof TextSticker) {
            hueColorLayout.setVisibility(View.GONE);
            textColorLayout.setVisibility(View.VISIBLE);
            stickerContainer.setVisibility(View.GONE);
            if (seekBarContainer.getVisibility() == View.GONE) {
                seekBarContainer.setVisibility(View.VISIBLE);
                seekBarContainer.startAnimation(slideInAnimation);
            }
            toggleToolPanel(R.id.seekbar_container);
            // For text, the alpha slider mirrors the sticker's stored text alpha.
            alphaSeekBar.setProgress(((TextSticker) touchedView).getTextInfo().getTextAlpha());
        }
    }

    @Override
    public void onTouchUp(View v) {

    }
}
