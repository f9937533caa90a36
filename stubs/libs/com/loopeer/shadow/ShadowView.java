// Stand-in for ShadowView (com.loopeer.shadow, no longer served): a plain frame around its
// content, without the drawn shadow; the promotion screens only look it up.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
