/*
 * Handles taps in the options popup: one item calls ShareUtils.rateApp, one starts the settings
 * activity and one calls ShareUtils.shareApp, all with the fragment's host activity as context.
 */
package com.telvivo;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.valdelin.shapecollage.R;
import com.valdelin.shapecollage.SettingCollageActivity;
import com.utils.ShareUtils;

class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    final MakeShapeFragment fragment;

    OptionsMenuListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu1:
                ShareUtils.rateApp(fragment.activity);
                break;

            case R.id.menu2:
                fragment.activity.startActivity(new Intent(fragment.activity, SettingCollageActivity.class));
                break;

            case R.id.menu4:
                ShareUtils.shareApp(fragment.activity);
                break;
        }
        // Returns true for every item, including ids not matched above, so the popup treats each
        // click as handled.
        return true;

    }
}
