/*
 * A button tap asks the system picker for an image. The returned content is decoded into a Bitmap
 * and stored in the static sourceImage before WorkActivity starts. At creation the activity also
 * reads a bundled JSON array into the static appList. These public statics are the only way other
 * activities get this data, so they must be set before those activities read them.
 */
package com.solneza.photoglittereffect.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.BaseActivity;
import com.solneza.photoglittereffect.R;
import com.solneza.photoglittereffect.main.WorkActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: asks for a photo from the gallery and opens the editor with it.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code checked in onActivityResult to tell this pick apart from other results.
     */
    private static final int PICK_IMAGE = 1;

    /** The picked photo; WorkActivity fits it to the screen. */
    public static Bitmap sourceImage;
    /** The promoted apps that ShareActivity offers, read from res/raw/promoted_apps.json. */
    public static ArrayList<AppItem> appList = new ArrayList<>();

    /** One promoted app. */
    public static class AppItem {
        private final String name, iconUrl, link;

        AppItem(String name, String iconUrl, String link) {
            this.name = name;
            this.iconUrl = iconUrl;
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        // The list is replaced, not appended to, so recreating the activity never duplicates
        // entries.
        appList = loadAppList();
    }

    private ArrayList<AppItem> loadAppList() {
        ArrayList<AppItem> list = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.promoted_apps)) {
            // The \A delimiter makes next() return the whole stream as one string.
            JSONArray items = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // A missing key makes getString throw. That ends the loop, and the entries added
                // before it are kept.
                list.add(new AppItem(item.getString("name"), item.getString("icon"), item.getString("link")));
            }
        } catch (Exception e) {
            // Any read or parse failure is only logged. An empty resource makes next() throw,
            // which leaves the list empty.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancels, and results that carry no URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picked = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // decodeStream returns null for content it cannot decode, which is handled below
            // together with a failed open.
            picked = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picked == null) {
            Toast.makeText(this, "Can't open this photo.", Toast.LENGTH_SHORT).show();
            return;
        }
        sourceImage = picked;
        // sourceImage is set first because WorkActivity takes its photo from there.
        startActivity(new Intent(this, WorkActivity.class));
    }
}
