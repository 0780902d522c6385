/*
 * An ImageView whose measured height is forced to equal its measured width, so it always fills a
 * square cell whatever height the parent offers.
 */
package com.garreza.picshop.widgets.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CollectionImageView extends ImageView {
    public CollectionImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CollectionImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Keeps the view square, using the measured width for both sides.
    public void onMeasure(int i, int i2) {
        // Must run first, because getMeasuredWidth only holds the width the normal ImageView
        // measure pass settled on after this call.
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
