/*
 * Builds its whole layout in code: a preview strip, rows of tappable swatches and a Cancel/OK
 * button pair. A swatch tap only updates the color field and the preview. OK dismisses the dialog
 * and reports that field. The Cancel button and the back key go through cancel() to the cancel
 * listener, so OK never also reports a cancel.
 */
package com;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a grid of colour swatches and a preview of the chosen one. OK reports the chosen
 * colour (the initial one if none was tapped); Cancel or backing out reports a cancel.
 */
public class ColorPickerDialog extends Dialog {

    /** Told the outcome of the dialog. */
    public interface ColorPickerListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    private static final int[] PALETTE = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548};
    private static final int COLUMNS = 4;

    /**
     * Current choice. It starts at the initial colour, changes with each swatch tap and is read
     * when OK is pressed.
     */
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final ColorPickerListener listener) {
        super(context);
        color = initialColor;
        // 8 dp in pixels, e.g. 24 at density 3. Swatch sides and the preview height are six of
        // these, i.e. 48 dp.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        int swatchSize = 6 * pad;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        final View preview = new View(context);
        preview.setBackgroundColor(color);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, swatchSize));

        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            // Starts a new row before every fourth swatch, so the 16 colours make 4 rows of 4. row
            // is never null when used, because index 0 opens the first row.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final int swatchColor = PALETTE[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(swatchColor);
            swatch.setTag(swatchColor);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // swatchColor is captured per swatch, so each click stores its own colour.
                    color = swatchColor;
                    preview.setBackgroundColor(color);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            row.addView(swatch, lp);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener set below reports it.
                cancel();
            }
        });
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so OK reports only onColorSelected.
                // The listener must be non-null, since it is called without a check.
                dismiss();
                listener.onColorSelected(ColorPickerDialog.this, color);
            }
        });
        // Zero width with weight 1 each splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setTitle("Text colour");
        setContentView(root);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel(ColorPickerDialog.this);
            }
        });
    }
}
