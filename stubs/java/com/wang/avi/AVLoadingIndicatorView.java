/*
 * Stand-in for the loading indicator library's view (not served here): a small view that draws an
 * open ring; smoothToShow and smoothToHide show and hide it.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFFFFFFF);
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, 0, 270, false, paint);
    }
}
