/*
 * Holds the paints and colors for drawing a shadow, derived from a base color. setBaseColor makes
 * three shades of that color with alpha 68, 20 and 0, and puts the darkest on shadowPaint. The
 * constructor starts from black. cornerPaint is a dithered fill paint, and edgePaint starts as a
 * copy of it.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowHelper {
    /**
     * These static arrays are shared by all instances; the color arrays start as zeros, and the
     * position arrays hold 3 and 4 stops from 0 to 1.
     */
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = new float[]{0f, .5f, 1f};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = new float[]{0f, 0f, .5f, 1f};

    public int darkColor;
    public int mediumColor;
    public int lightColor;

    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();

    @NonNull
    public final Paint shadowPaint = new Paint();

    @NonNull
    public final Paint cornerPaint;

    @NonNull
    public final Paint edgePaint;

    public ShadowHelper() {
        // This runs before cornerPaint is set, which is fine because setBaseColor only uses
        // shadowPaint and the color fields, both set by their declarations.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);

        cornerPaint.setStyle(Paint.Style.FILL);
        // Copying after setStyle gives edgePaint the FILL style and the dither flag as well.
        edgePaint = new Paint(cornerPaint);
    }

    public void setBaseColor(int shadowColor) {
        darkColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        mediumColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        lightColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(darkColor);
    }

}
