/*
 * Only passes the XML attributes on to Gallery, so a layout can inflate the strip under this name.
 */
package com.horizantalview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The sideways strip of shape masks: the platform's Gallery scrolls horizontally and reports a
 * tapped item to its OnItemClickListener.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
