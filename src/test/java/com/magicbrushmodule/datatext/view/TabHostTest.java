/*
 * Tests TabHost: each addTab call adds one TextView, in order. A click reports the tab's index and
 * label to the listener. Selecting a tab keeps only that one selected, with its text coloured
 * SELECTED_TEXT and the others NORMAL_TEXT.
 */
package com.magicbrushmodule.datatext.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabHostTest {
    @Test
    public void tapReportsIndexAndLabelAndOnlyOneTabIsSelected() {
        TabHost host = new TabHost(RuntimeEnvironment.getApplication(), null);
        host.addTab("Love");
        host.addTab("Feather");
        host.addTab("Emoji");
        assertEquals(3, host.getChildCount());
        assertEquals("Feather", ((TextView) host.getChildAt(1)).getText().toString());

        Object[] got = new Object[2];
        // The listener writes into an array because a lambda can capture only effectively final
        // locals.
        host.setOnTabClickListener((index, text) -> { got[0] = index; got[1] = text; });
        // performClick returns true only when a click listener is attached, so this also shows
        // that the tab was wired.
        assertTrue(host.getChildAt(2).performClick());
        assertEquals(2, got[0]);
        assertEquals("Emoji", got[1]);

        // Selecting 0 and then 2 checks that the earlier selection is cleared rather than added
        // to.
        host.setTabSelected(0);
        host.setTabSelected(2);
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) host.getChildAt(i);
            assertEquals(i == 2, tab.isSelected());
            assertEquals(i == 2 ? TabHost.SELECTED_TEXT : TabHost.NORMAL_TEXT, tab.getCurrentTextColor());
        }
        assertFalse(host.getChildAt(0).isSelected());
    }
}
