/*
 * Opens a ColorPickerDialog over a Robolectric activity, presses its Cancel button, and checks the
 * result. The listener must have received exactly one cancel call, and the dialog must be closed.
 * find walks the decor view tree to reach the button without resource ids. Each callback is
 * recorded as a string in calls, so one comparison checks both the order and the count.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    /**
     * Starts empty for each test, since JUnit creates a new instance per test method.
     */
    private final List<String> calls = new ArrayList<>();

    private ColorPickerDialog showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerDialog dialog = new ColorPickerDialog(activity, 0, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onColorSelected(ColorPickerDialog d, int color) {
                calls.add("selected " + Integer.toHexString(color));
            }

            @Override
            public void onCancel(ColorPickerDialog d) {
                calls.add("cancel");
            }
        });
        // The dialog must be shown before its window holds the views that find searches.
        dialog.show();
        return dialog;
    }

    /** The first view under root that has the tag, or the button with the text. */
    private static View find(View root, Object tagOrText) {
        // Either test matches, and a view's tag is tried before its button text.
        if (tagOrText.equals(root.getTag())
                || (root instanceof Button && tagOrText.equals(((Button) root).getText().toString()))) {
            return root;
        }
        // Searches depth first, so the first match in layout order wins. If nothing matches it
        // returns null, and the caller's performClick then throws.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), tagOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cancelReportsCancel() {
        ColorPickerDialog dialog = showDialog();
        find(dialog.getWindow().getDecorView(), "Cancel").performClick();
        // Dialog delivers its cancel listener through a main-looper message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", calls.toString());
        // Also requires that pressing Cancel dismissed the dialog, not just reported it.
        assertFalse(dialog.isShowing());
    }
}
