/*
 * Shows an image saved elsewhere, whose file path arrives in the "uri" intent extra, and lets the
 * user share it, set it as wallpaper, or open one of up to four promoted links taken from
 * StartActivity.appList. onCreate stores that path twice, as imagePath for FileProvider content
 * Uris and as the file Uri imageUri for display and wallpaper, and the click handlers read both
 * later. onClick routes each button by view id to shareImage, shareWithApp, setAsWallpaper or
 * openItemLink. A native ad is requested during onCreate, and when it loads onAdLoaded hides the
 * small banner and fills the ad container.
 */
package com.solneza.photoglittereffect;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.solneza.photoglittereffect.splash.StartActivity;
import com.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ShareActivity extends BaseActivity implements View.OnClickListener, AdListener {

    /**
     * Holds the four promo slots; it is shown only when appList has at least one entry.
     */
    LinearLayout centerLayout;
    /**
     * Slot i is img1..img4 in order and matches appList index i and the argument onClick passes to
     * openItemLink.
     */
    ImageView[] thumbnails;
    TextView[] thumbnailTexts;
    String imagePath;
    TextView pathView;
    /**
     * Rebuilt from scratch on every shareWithApp call.
     */
    Intent shareIntent;
    /**
     * Set by loadNativeAd and read by onAdLoaded, so the ad fields are filled from the same object
     * whose load triggered the callback.
     */
    private NativeAd nativeAd;
    private Uri imageUri;

    /**
     * Decodes the whole image through the content resolver, installs it, then suggests the display
     * size; the success toast appears only once setBitmap has returned without an IOException.
     */
    private void setAsWallpaper(Uri uri) {
        try {
            Bitmap wallpaperBitmap = null;
            try {
                wallpaperBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            } catch (IOException e1) {
                // An unreadable image sets no wallpaper and reports no success.
                e1.printStackTrace();
                return;
            }

            // The suggestion is the default display's pixel size, e.g. a 1080x1920 screen gives
            // width 1080 and height 1920.
            DisplayMetrics displaMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaMetrics);
            int height = displaMetrics.heightPixels;
            int width = displaMetrics.widthPixels;
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            wallpaperManager.setBitmap(wallpaperBitmap);
            wallpaperManager.suggestDesiredDimensions(width, height);
            Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception here is treated as not
     * installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Any exception other than the missing-handler case, from the list lookup, the link or the
     * launch, is swallowed by the outer catch, so the tap simply does nothing.
     */
    private void openItemLink(int storeindex) {
        try {
            String link = StartActivity.appList.get(storeindex).getLink();
            Uri uri = Uri.parse(link);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "You don't have Google " +
                        "Play installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // failures while opening the link are ignored
        }
    }

    /**
     * Matching is a case-sensitive substring test on the resolved activity's class name, e.g.
     * "facebook" picks the first share activity whose class name contains it; if none matches,
     * nothing starts and no toast shows.
     */
    public void shareWithApp(String app, Uri uri) {

        File media = new File(imagePath);//path of media
        shareIntent = new Intent(Intent.ACTION_SEND);
        // These flags are replaced wholesale by setFlags when a target is found.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException if the path is outside the paths that provider is configured to
        // serve.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", media);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, 0);

        // target the first activity whose class name contains the app keyword
        for (ResolveInfo resolveInfo : resInfoList) {
            if (resolveInfo.activityInfo.name.contains(app)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Setting the component makes the intent explicit, so only the matched activity
                // receives it.
                shareIntent.setComponent(name);
                // Added after setFlags on purpose, since setFlags would otherwise clear the read
                // grant the receiver needs for the content Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Toast.makeText(getApplicationContext(), "Share With " + app, Toast.LENGTH_SHORT).show();
                startActivity(shareIntent);
                break;
            }

        }
    }

    /**
     * The placement id comes from the fb_native string; with this activity as listener the outcome
     * arrives in onAdLoaded or onError.
     */
    protected void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();


    }


    /**
     * Unlike shareWithApp no component is set, so the system decides which app or chooser handles
     * the send.
     */
    public void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(share);
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The banner is hidden only here, so if loading fails it stays visible.
        LinearLayout banner = findViewById(R.id.imgSmallBanner);
        banner.setVisibility(View.GONE);
        LinearLayout adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
        // Inflated with attachToRoot false and then added by hand, so the returned view is the ad
        // unit itself rather than the container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
        adContainer.addView(adView);

        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        NativeAd.Image adIcon = nativeAd.getAdIcon();

        // Download and display the ad icon.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        nativeAd.getAdCoverImage();
        nativeAdMedia.setNativeAd(nativeAd);

        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 places the AdChoices control before the rest of the ad unit's children.
        adView.addView(adChoicesView, 0);

        // Registers the whole inflated unit so taps on it are handled by the ad library.
        nativeAd.registerViewForInteraction(adView);
    }

    @Override
    public void onBackPressed() {
        // Only delegates, behaving as if not overridden.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgShare:
                shareImage();
                break;
            case R.id.imgFb:
                // The package check runs before shareWithApp, which then matches by activity class
                // name rather than by this package.
                boolean isfb = isPackageInstalled("com.facebook.katana");
                if (isfb) {
                    shareWithApp("facebook", imageUri);
                } else {
                    Toast.makeText(this, "Facebook not Installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgInsta:
                boolean isInstagram = isPackageInstalled("com.instagram.android");
                if (isInstagram) {
                    shareWithApp("instagram", imageUri);
                } else {
                    Toast.makeText(this, "Instagram not Installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgWall:
                // Uses the file Uri rather than a FileProvider Uri, because the image is read
                // in-process.
                setAsWallpaper( imageUri );
                break;
            case R.id.img1:
                openItemLink(0);
                break;
            case R.id.img2:
                openItemLink(1);
                break;
            case R.id.img3:
                openItemLink(2);
                break;
            case R.id.img4:
                openItemLink(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must be present, because new File(null) on the next line throws
        // NullPointerException.
        imagePath = getIntent().getStringExtra("uri");
        imageUri= Uri.fromFile(new File(getIntent().getStringExtra("uri")));
        thumbnails = new ImageView[4];
        thumbnailTexts = new TextView[4];
        loadNativeAd();
        Picasso.with(this).load(imageUri).into((ImageView) findViewById(R.id.shareimageview));
        centerLayout = findViewById(R.id.lnCenter);
        findViewById(R.id.imgShare).setOnClickListener(this);
        findViewById(R.id.imgFb).setOnClickListener(this);
        findViewById(R.id.imgWall).setOnClickListener(this);
        findViewById(R.id.imgInsta).setOnClickListener(this);
        pathView = findViewById(R.id.txtPath);
        pathView.setText(""+imageUri);
        thumbnails[0] = findViewById(R.id.img1);
        thumbnails[1] = findViewById(R.id.img2);
        thumbnails[2] = findViewById(R.id.img3);
        thumbnails[3] = findViewById(R.id.img4);
        thumbnailTexts[0] = findViewById(R.id.txt1);
        thumbnailTexts[1] = findViewById(R.id.txt2);
        thumbnailTexts[2] = findViewById(R.id.txt3);
        thumbnailTexts[3] = findViewById(R.id.txt4);
        thumbnails[0].setOnClickListener(this);
        thumbnails[1].setOnClickListener(this);
        thumbnails[2].setOnClickListener(this);
        thumbnails[3].setOnClickListener(this);
        // Up to four entries fill the slots in order; slots past the end of the list stay empty.
        if (StartActivity.appList.size() > 0) {
            centerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < Math.min(4, StartActivity.appList.size()); i++) {
                // The bundled icon is shown until the remote icon URL finishes loading, and stays
                // if loading fails.
                Picasso.with(this).load(StartActivity.appList.get(i).getIconUrl()).placeholder(R.drawable.icon).into(thumbnails[i]);
                thumbnailTexts[i].setText("" + StartActivity.appList.get(i).getName());
            }
        } else {
            centerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so a failed load keeps the small banner and leaves the ad container empty.
     */
    @Override
    public void onError(Ad arg0, AdError arg1) {

    }

    /**
     * Nothing is recorded when an impression is logged.
     */
    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;

    }

    /**
     * Only delegates; nothing is reloaded when the activity restarts.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Only delegates; the ad and thumbnails are not refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
