/*
 * Draws a circular week selector: an arc with tick marks, and a marker the user drags along the
 * arc to pick a week from 0 to 41. Week w sits at 90 + w × 6.58 degrees, and this formula places
 * the ticks, the current-week angle and the marker. onMeasure stores the bounds, and
 * updateGeometry derives the center and radii and rebuilds both layers, so touch handling needs a
 * measured view. While the user drags, the marker layer gets a new point, week and labels, and
 * crossing into a new week vibrates and starts a short animation. The week is reported to the
 * listener on lift and after each geometry update.
 */
package com.fenrenex.UI.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenrenex.Infrastructure.CoreLib;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AngleUtil;
import unnamed.ArcLayer;
import unnamed.BaseLayer;
import unnamed.Indicator;
import unnamed.MarkerLayer;
import unnamed.ProgressLayer;
import unnamed.RequestKeys;
import unnamed.WeekData;
import unnamed.WeekDataImpl;
import unnamed.WeekListener;

public class WeekProgressView extends View
{
    private PointF center;
    private Rect bounds;

    private ProgressLayer arcLayer;
    private ProgressLayer markerLayer;

    private final float startAngle = 90;
    private final float endAngle = 270;

    /**
     * Set by updateGeometry to 40% of the shorter side. Touches within 30 px of it start a drag.
     */
    float arcRadius;
    /**
     * Starting values only; updateGeometry replaces both radii with values scaled to the view.
     */
    private float markerInnerRadius = 100f;
    private float markerRadius = 110f;
    private PointF markerPoint = new PointF();

    private float initialAngle;
    private float angle;
    /**
     * Touch angle in degrees, measured clockwise from the right because screen y grows downward.
     * 90 is straight below the center and 180 is to the left.
     */
    private float displayAngle;

    /**
     * Once set, later moves are accepted even when they leave the band around the arc. ACTION_DOWN
     * clears it.
     */
    private boolean dragging;
    private int selectedWeek;
    /**
     * Week from the previous move, used to detect a crossing into a new week.
     */
    private int lastWeek;
    private int currentWeek;
    private float startOffset = 0;
    private boolean animating;
    private WeekData weekData;

    private Indicator indicator;
    private float animatedFraction;
    private ValueAnimator animator;
    private Vibrator vibrator;

    public WeekListener listener = null;

    /**
     * Until the first measure pass, both layers are base layers and center is null.
     */
    public WeekProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dragging = false;
        animating = false;

        weekData = new WeekDataImpl();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        selectedWeek = 0;
        lastWeek = 0;

        arcLayer = new BaseLayer();
        markerLayer = new BaseLayer();
        indicator = new Indicator();

        /* Initial state */
        currentWeek = weekData.getCurrentWeek();
        selectedWeek = currentWeek;
        angle = computeSelectedAngle();
        displayAngle = angle;
        // For example, week 10 gives an angle of 156 and initialAngle = |90 − 156| = 66.
        initialAngle = Math.abs(90 - angle);
        // Goes through onClickAt, so the view starts with one run of the selection animation.
        onClickAt(new PointF(), initialAngle);
    }

    /**
     * Maps the current week to degrees and rounds. Week 10 gives 90 + 65.8 = 155.8, so 156.
     */
    private int computeSelectedAngle()
    {
        // Reads the current week from weekData, not selectedWeek, so the arc angle tracks the
        // current week whatever is being dragged.
        return (int) Math.round(90 + (weekData.getCurrentWeek() * 6.58));
    }

    /**
     * Rebuilds the geometry from the last measured bounds and redraws. Before the first measure
     * pass, bounds is null and the view only redraws.
     */
    public void refreshView()
    {
        updateGeometry();

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        arcLayer.draw(canvas);
        markerLayer.draw(canvas, animatedFraction);
    }

    /**
     * Clicks performed on the view take the same path as a drag step, so they also animate.
     */
    @Override
    public boolean performClick()
    {
        return onClickAt(null, null);
    }

    /**
     * Performs the standard click and starts the selection animation. Returns whether a click
     * listener handled the click.
     */
    public boolean onClickAt(PointF point, Float angle)
    {
        boolean handled = super.performClick();
        animateSelection();

        return handled;
    }

    /**
     * Same pattern as the kick animation: 200 ms at a constant rate, with the fraction stored and
     * a redraw posted on every frame. It is ignored while a run is in progress.
     */
    private void animateSelection()
    {
        if (!animating)
        {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    animatedFraction = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    animating = false;
                }
            });

            animator.start();
            animating = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        PointF point = new PointF();

        switch (event.getAction())
        {
            // Each new gesture has to touch the band around the arc before it can drag.
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates relative to the center that updateGeometry computed.
                float x = event.getX() - center.x;
                float y = event.getY() - center.y;
                // Distance from the center. With arcRadius 432, the band accepts distances from
                // 402 to 462.
                float len = (float) Math.sqrt(x * x + y * y);

                /* Keep dragging, or start when the touch point is on the arc. */
                if (dragging || (len > arcRadius - 30 && len < arcRadius + 30))
                {
                    if (getParent() != null)
                    {
                        // Stops ancestors, such as a scroll view, from taking over the gesture
                        // while the marker is dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;

                    /* Angle in radians. */
                    double a = Math.atan2(y, x);

                    /* Convert to degrees. */
                    displayAngle = (float) AngleUtil.toDegrees(a);

                    /* If angle is negative, wrap it into the positive range by adding 360 degrees */
                    if (displayAngle < 0)
                    {
                        displayAngle += 180;
                        displayAngle += 180;
                    }

                    // For example, a touch at 60 degrees, below and to the right, snaps to week 0
                    // with the marker straight below the center. The break skips the vibration.
                    if (displayAngle > 45 && displayAngle <= 90)
                    {
                        selectedWeek = 0;
                        point = arcLayer.pointOnArc(center, arcRadius, AngleUtil.toRadians(90));
                        ((MarkerLayer) markerLayer).update(point, selectedWeek, getWeekLabel(), weekData.getTotalWeeks(), String.valueOf(weekData.getDueDays()));
                        lastWeek = selectedWeek;
                        invalidate();
                        break;
                    }

                    // Angles from the right side down to 45 degrees snap to week 41, with the
                    // marker at angle 0.
                    if (displayAngle >= 0 && displayAngle <= 45)
                    {
                        selectedWeek = 41;
                        point = arcLayer.pointOnArc(center, arcRadius, AngleUtil.toRadians(0));
                        ((MarkerLayer) markerLayer).update(point, selectedWeek, getWeekLabel(), weekData.getTotalWeeks(), String.valueOf(weekData.getDueDays()));
                        lastWeek = selectedWeek;
                        invalidate();
                        break;
                    }

                    /* Calculate the week number from the absolute angle value */
                    selectedWeek = (int)Math.round(Math.abs(90 - displayAngle) / 6.58);

                    /* Figure out the point on the arc, at given angle 'a' radians. */
                    point = arcLayer.pointOnArc(center, arcRadius, a);
                    // Example: a touch at 180 degrees, left of the center, gives |90 − 180| / 6.58
                    // = 13.68, which rounds to week 14. Only a change from the previous week
                    // vibrates for 20 ms and starts the animation.
                    if (selectedWeek != lastWeek)
                    {
                        vibrator.vibrate(20);
                        onClickAt(center, 30f);
                    }
                    // Saved after the comparison, so the next move compares against this week.
                    lastWeek = selectedWeek;

                    ((MarkerLayer) markerLayer).update(point, selectedWeek, getWeekLabel(), weekData.getTotalWeeks(), String.valueOf(weekData.getDueDays()));
                    // The marker uses the raw touch angle rather than the rounded week angle, so
                    // it moves smoothly while its week label steps.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The week is reported only on lift, not on each move.
                if (listener != null)
                {
                    listener.onWeekChanged(selectedWeek);
                    dragging = false;
                }
                break;
        }

        // Consumes every event, so the whole gesture keeps reaching this view.
        return true; // return true if event was consumed
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Kept so that refreshView can rebuild the geometry without a new measure pass.
        bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());

        updateGeometry();
    }

    /**
     * Example: a 1080 x 1500 view gives center (540, 750), arcRadius 432, markerRadius 351 and
     * markerInnerRadius 324.
     */
    private void updateGeometry()
    {
        if (bounds != null)
        {
            center = new PointF(bounds.width() / 2, bounds.height() / 2);

            /* The arc spans 80% of the view's shortest dimension */
            float size = bounds.width();
            if (bounds.width() > bounds.height()) size = bounds.height();

            arcRadius = ((size * 80) / 100) / 2;

            markerRadius = ((size * 65) / 100) / 2;
            markerInnerRadius = ((size * 60) / 100) / 2;

            // Writes the same shared fields as KickView.
            CoreLib.widthCache = bounds.width();
            CoreLib.heightCache = bounds.height();

            // A new arc layer gets the ticks, the current-week angle and the first and last weeks
            // from weekData.
            arcLayer = new ArcLayer(arcRadius, center);
            ((ArcLayer) arcLayer).setTicks(buildTicks());
            ((ArcLayer) arcLayer).setAngle(computeSelectedAngle());
            ((ArcLayer) arcLayer).setMinWeek(weekData.getFirstWeek());
            ((ArcLayer) arcLayer).setMaxWeek(weekData.getLastWeek());

            markerLayer = new MarkerLayer(markerRadius, markerInnerRadius, center);
            // The marker is placed at the selected week, so a dragged selection survives a
            // geometry update.
            markerPoint = arcLayer.pointOnArc(center, arcRadius, AngleUtil.toRadians((int) Math.round(90 + (selectedWeek * 6.58))));
            ((MarkerLayer) markerLayer).update(markerPoint, selectedWeek, getWeekLabel(), weekData.getTotalWeeks(), String.valueOf(weekData.getDueDays()));

            // Runs on every geometry update, including every measure pass, so the listener can get
            // the same week more than once.
            if (listener != null)
            {
                listener.onWeekChanged(selectedWeek);
                // Marker placement is reported only while the stored flag is false, and the flag
                // is set right after. The point is truncated to whole pixels.
                if (!CoreLib.preferences.getBoolean(RequestKeys.KEY_MARKER_SHOWN))
                {
                    listener.onMarkerPlaced(new Point((int) markerPoint.x, (int) markerPoint.y));
                    CoreLib.preferences.putBoolean(RequestKeys.KEY_MARKER_SHOWN, true);
                }
            }
        }
    }

    /**
     * Converts fixed week numbers into degrees with the arc formula. For example, week 11 gives 90
     * + 72.38, which rounds to 162.
     */
    private ArrayList<Integer> buildTicks()
    {
        ArrayList<Integer> list = new ArrayList<Integer>();
        int[] ticks = {11, 18, 19, 24, 31, 32, 35};

        for (int a = 0; a < ticks.length; a++)
        {
            int t = (int) Math.round(90 + (ticks[a] * 6.58));
            list.add(t);
        }

        return list;
    }

    /**
     * The current week uses its own label. Each call records an analytics event, and this runs on
     * every marker update, including each drag step.
     */
    private String getWeekLabel()
    {
        String weekLabel = (selectedWeek == currentWeek) ? weekData.getCurrentWeekLabel() : weekData.getWeekLabel(selectedWeek);
        Analytics.trackEvent("Week Change");
        return weekLabel;
    }
}
