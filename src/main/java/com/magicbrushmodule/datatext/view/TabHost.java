/*
 * Shows a row of equal-width text tabs that report taps to one listener. addTab builds each
 * TextView and adds it to the row, and mark paints its colours. A tap only calls the listener and
 * never changes the selection, so the caller must call setTabSelected to show which tab is chosen.
 */
package com.magicbrushmodule.datatext.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A horizontal row of text tabs; a tap reports the tab's index and label. */
public class TabHost extends LinearLayout {

    public interface TabClickListener {
        void onTabClick(int selectedTab, String text);
    }

    static final int SELECTED_BG = 0xFF4A148C, SELECTED_TEXT = Color.WHITE;
    static final int NORMAL_BG = Color.TRANSPARENT, NORMAL_TEXT = 0xFFBDBDBD;

    /**
     * Null until set; taps before then are ignored.
     */
    private TabClickListener listener;

    public TabHost(Context context) {
        this(context, null);
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    public void addTab(final String label) {
        final TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        // 8 dp turned into pixels by the screen density, for example 16 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        // A new tab always starts unselected, even if another tab is selected.
        mark(tab, false);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is looked up at tap time rather than captured when the tab is
                    // added, so it follows the tab if earlier tabs are removed.
                    listener.onTabClick(indexOfChild(tab), label);
                }
            }
        });
        // Width 0 with weight 1 splits the row's width equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Marks tab {@code index} as selected and all others as not. */
    public void setTabSelected(int index) {
        // An index outside 0 to getChildCount() - 1 leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            // The cast requires every child to be a TextView, as addTab adds.
            mark((TextView) getChildAt(i), i == index);
        }
    }

    private static void mark(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setBackgroundColor(selected ? SELECTED_BG : NORMAL_BG);
        tab.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
    }
}
