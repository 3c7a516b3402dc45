/*
 * Counts kicks tapped on a circular view. Each finger lift raises the count, wraps it after ten,
 * hands it to the kick layer, starts a short ring animation and reports the count to the listener.
 * Drawing is split between a ring layer, drawn with the current animation fraction, and a kick
 * layer. In the XML constructor both start as base layers, and each measure pass replaces them
 * with layers built from the measured radius and center. The starting count comes from a
 * KickModel.
 */
package com.fenrenex.UI.View.Kick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenrenex.Infrastructure.CoreLib;

import unnamed.BaseLayer;
import unnamed.KickLayer;
import unnamed.KickListener;
import unnamed.KickModel;
import unnamed.KickRingLayer;
import unnamed.ProgressLayer;

public class KickView extends View
{
    private PointF center = new PointF();
    private float radius;
    private ProgressLayer ringLayer;
    private ProgressLayer kickLayer;
    /**
     * After the first touch this stays between 1 and 10.
     */
    private int kickCount;

    /**
     * Progress of the ring animation, from 0 to 1, passed to the ring layer on every draw.
     */
    private float animatedFraction;
    private ValueAnimator animator;

    public KickListener listener = null;

    public KickModel kickModel = new KickModel(); 
    
    public KickView(Context context)
    {
        super(context);
    }

    public KickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        ringLayer = new BaseLayer();
        kickLayer = new BaseLayer();

        // Field initializers run before this body, so kickModel already exists when its count is
        // read.
        this.kickCount = kickModel.getKickCount();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        ringLayer.draw(canvas, animatedFraction);
        kickLayer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            // One kick is counted per lift, not per press. A count of 10 is reset to 0 and then
            // incremented, so the values cycle from 1 to 10.
            case MotionEvent.ACTION_UP:
                
                /* Start counting again after ten kicks */
                if (kickCount == 10) kickCount = 0;

                ((KickLayer) kickLayer).setKickCount(++kickCount);
                
                // If an animation is already running, this call does nothing, but the count has
                // still advanced.
                animateKick();

                postInvalidate();
                
                listener.onKickChanged(kickCount);
                
                break;
        }
        
        return true;
    }

    /**
     * Allows only one ring animation at a time. It is set when the animation starts and cleared in
     * onAnimationEnd.
     */
    private boolean animating = false;

    /**
     * Runs the animated fraction from 0 to 1 over 200 ms at a constant rate, storing it and
     * requesting a redraw on every frame.
     */
    private void animateKick()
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 1080 x 900 view gives center (540, 450), size 900, then 720, and radius 360.
        Rect bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        
        // These are integer divisions, so an odd width of 1081 still gives x = 540.
        center = new PointF(bounds.width() / 2, bounds.height() / 2);

        /* The circle spans 80% of the view's shortest dimension */
        float size = bounds.width();
        if (bounds.width() > bounds.height()) size = bounds.height();

        size = (size * 80) / 100;

        radius = size / 2;
        
        // Publishes the measured size to shared static fields. WeekProgressView writes the same
        // fields, so the last view measured sets their values.
        CoreLib.widthCache = bounds.width();
        CoreLib.heightCache = bounds.height();
        
        // The layers are rebuilt on every measure pass, and the current kickCount is passed in so
        // the count survives a re-measure.
        ringLayer = new KickRingLayer(radius, center);
        kickLayer = new KickLayer(radius, center, this.kickCount);
    }
}
