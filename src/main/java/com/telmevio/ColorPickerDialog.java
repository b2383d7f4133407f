/*
 * Builds an alert dialog that holds a ColorWheelView centered in a full-size RelativeLayout, with
 * OK and Cancel buttons. Both buttons share one ButtonClickListener. The listener and colorWheel
 * fields are package-visible so that ButtonClickListener can read the wheel's color and pass it to
 * the caller's OnColorSelectedListener when OK is pressed.
 */
package com.telmevio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
    /**
     * Created during field initialization, before the constructor body assigns listener and
     * colorWheel. It only keeps this reference and reads those fields later, when a button is
     * clicked.
     */
    private DialogInterface.OnClickListener buttonListener = new ButtonClickListener(this);
    ColorWheelView colorWheel;
    final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int color, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        colorWheel = new ColorWheelView(context);
        colorWheel.setColor(color);
        layout.addView(colorWheel, params);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
        setView(layout);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
