/*
 * Handles the color dialog's two buttons. Positive sends the wheel's current color to the dialog's
 * listener, and negative dismisses the dialog.
 */
package com.telmevio;

import android.content.DialogInterface;

class ButtonClickListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog dialog;

    ButtonClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int res) {
        switch (res) {
            case DialogInterface.BUTTON_POSITIVE: {
                // Reads the color when the button is clicked, so it includes every touch made on
                // the wheel before that.
                dialog.listener.onColorSelected(dialog.colorWheel.getColor());
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
