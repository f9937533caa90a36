/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout, not served by any registry here):
 * a frame that starts collapsed, as the library's does by default, and is shown or hidden at once,
 * without the library's animation. Only the members that the app calls.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
