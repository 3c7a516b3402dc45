/*
 * Reports each scroll change of a ScrollView to one optional listener as a change in position
 * rather than the new position. For example, scrolling from y 100 to y 130 reports dy = 30.
 */
package com.fenrenex.UI.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView
{
    /**
     * Used to notify the scroll changes.
     *
     */
    public interface OnScrollChangedListener
    {
        /**
         * Differences in pixels, negative when scrolling left or up.
         */
        void onScrolled(int dx, int dy);
    }

    private OnScrollChangedListener scrollListener;

    public NotifyingScrollView(Context context)
    {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The superclass handling runs first, whether or not a listener is set.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null)
        {
            scrollListener.onScrolled(l - oldl, t - oldt);
        }
    }

    /**
     * Bind a listener to be notified on scroll changes.
     *
     * @param listener
     *            Receive the scroll change updates
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener)
    {
        // Replaces any earlier listener. Passing null stops the notifications.
        scrollListener = listener;
    }
}
