/*
 * An ImageView that fills in a zero measured side from its drawable's aspect ratio. This lets the
 * image keep its proportions when only one dimension is given.
 */
package com.app.roadz.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();

            if (d == null) {
                // Without a drawable the view takes no space.
                setMeasuredDimension(0, 0);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);

                if (height == 0 && width == 0) {
                    setMeasuredDimension(width, height);
                } else if (height == 0) {
                    // Width 300 with a 200x100 drawable gives height 300*100/200 = 150.
                    setMeasuredDimension(width, (width * d.getIntrinsicHeight()) / d.getIntrinsicWidth());
                } else if (width == 0) {
                    // Height 150 with a 200x100 drawable gives width 150*200/100 = 300.
                    setMeasuredDimension((height * d.getIntrinsicWidth()) / d.getIntrinsicHeight(), height);
                } else {
                    setMeasuredDimension(width, height);
                }
            }
        } catch (Exception e) {
            // Any exception, such as integer division by a zero intrinsic size, falls back to
            // ImageView's own measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
