/*
 * Starts TextActivity with extras in the two forms its callers send and checks what it returns. On
 * done, it gives back the typed text together with the geometry and style values it was given,
 * with bgDrawable always as a String. On back, it returns a cancelled result and finishes. start()
 * wraps the extras in an explicit intent and runs the activity to resumed.
 */
package com.magicbrushmodule.moduletext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import com.solneza.photoglittereffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static Activity start(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        intent.putExtras(extras);
        // setup() runs create, start and resume, so the layout is inflated before tests look up
        // views.
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    /** Extras as openTextEditor sends them (bgDrawable as an int). */
    @Test
    public void doneReturnsTypedTextWithTheGivenValuesAndBgDrawableAsString() {
        Bundle b = new Bundle();
        b.putInt("X", 240);
        b.putInt("Y", 450);
        b.putInt("wi", 600);
        b.putInt("he", 600);
        b.putString("text", "");
        b.putString("fontName", "");
        b.putInt("tColor", Color.WHITE);
        b.putInt("tAlpha", 100);
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("shadowProg", 5);
        // bgDrawable is sent as an int here, but it is expected back as the String "0".
        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", Color.BLACK);
        b.putInt("bgAlpha", 0);
        b.putFloat("rotation", 30f);
        b.putString("view", "mosaic");
        Activity activity = start(b);

        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hello");
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle r = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("Hello", r.getString("text"));
        // The int 0 sent in comes back converted to the String "0".
        assertEquals("0", r.getString("bgDrawable"));
        assertEquals(240, r.getInt("X"));
        assertEquals(450, r.getInt("Y"));
        assertEquals(600, r.getInt("wi"));
        assertEquals(600, r.getInt("he"));
        assertEquals(Color.WHITE, r.getInt("tColor"));
        assertEquals(100, r.getInt("tAlpha"));
        assertEquals(5, r.getInt("shadowProg"));
        assertEquals(30f, r.getFloat("rotation"), 0f);
    }

    /** Extras as onTextEditRequested sends them (bgDrawable as a String). */
    @Test
    public void editorShowsGivenTextAndBackCancels() {
        // Only text and bgDrawable are given, so the activity must start with every other key
        // missing; Bundle getters then return their defaults.
        Bundle b = new Bundle();
        b.putString("text", "Old text");
        b.putString("bgDrawable", "0");
        Activity activity = start(b);

        assertEquals("Old text", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        // Back without done must give RESULT_CANCELED and finish the activity.
        activity.onBackPressed();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
