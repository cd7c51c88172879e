/*
 * A View that draws one filled, anti-aliased circle in color, centred in the area inside its
 * padding. setColor stores the new color and invalidates the view, so the next onDraw paints with
 * it.
 */
package passcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {
    public int color = Color.BLACK;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();

        // The centre is the midpoint of the padded area: a content width of 100 with left padding
        // 10 gives cx 60.
        int cx = (int) ((contentWidth * 0.5) + getPaddingLeft());
        int cy = (int) ((contentHeight * 0.5) + getPaddingTop());
        // Half the smaller side is used, so a 100 by 60 content area gives radius 30 and the
        // circle fits both ways.
        int radius = (int) Math.min(contentWidth * 0.5, contentHeight * 0.5);
        circlePaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
