package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Mobile Ads SDK's banner view: an empty view that remembers whether a load was
 * asked for. It measures like a banner: the width it is given, 50 dp high. No network, nothing is shown.
 */
public class AdView extends View {
    private AdListener listener;
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This only sets a flag. The SDK's AdView fetches a banner and calls its listener, which
        // this stub never calls.
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
