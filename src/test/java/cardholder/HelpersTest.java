/*
 * Checks small helpers under Robolectric against fixed inputs: BundleUtils' lookup by id,
 * ForwardingListener's callback, ShadowHelper's derived colors and CircleView's circle geometry.
 */
package cardholder;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import a0.g1_2;
import a0.s0_2;
import a0.t0_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import passcode.CircleView;
import shadow.ShadowHelper;

/** Library helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void bundleUtilsReadsIntUnderKeyOfId() {
        Bundle b = new Bundle();
        b.putInt(t0_2.b(7), 42);
        // Id 8 has no entry in the bundle, so the read is expected to fall back to 0.
        assertEquals(42, (int) BundleUtils.getIntValue(7, b));
        assertEquals(0, (int) BundleUtils.getIntValue(8, b));
    }

    @Test
    public void forwardingListenerReportsTransition() {
        s0_2 item = new s0_2();
        Object[] got = new Object[2];
        // The lambda records what the listener passes on; the test expects the same item and the
        // number 3 given to the constructor.
        new ForwardingListener(item, 3).a((g1_2.d_2) (i, r) -> { got[0] = i; got[1] = r; });
        assertSame(item, got[0]);
        assertEquals(3, got[1]);
    }

    @Test
    public void shadowHelperKeepsRgbWithShadowAlphas() {
        ShadowHelper h = new ShadowHelper();
        h.setBaseColor(0xFF123456);
        // Base 0xFF123456 keeps its RGB part 0x123456 in all three colors. Only alpha changes, to
        // 0x44, 0x14 and 0x00, and the shadow paint takes the dark one.
        assertEquals(0x44123456, h.darkColor);
        assertEquals(0x14123456, h.mediumColor);
        assertEquals(0x00123456, h.lightColor);
        assertEquals(0x44123456, h.shadowPaint.getColor());
    }

    @Test
    public void circleViewFillsPaddedBox() {
        CircleView v = new CircleView(RuntimeEnvironment.getApplication());
        v.setColor(0xFF00FF00);
        v.setPadding(10, 20, 30, 40);
        // Padding of 10 left and 30 right leaves 140 - 40 = 100 wide; 20 top and 40 bottom leaves
        // 120 - 60 = 60 high.
        v.layout(0, 0, 140, 120); // content 100x60
        int[] got = new int[4];
        v.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                got[0] = (int) x;
                got[1] = (int) y;
                got[2] = (int) r;
                got[3] = p.getColor();
            }
        });
        // The center is x = 10 + 100/2 = 60 and y = 20 + 60/2 = 50. The radius is half the shorter
        // side, 60/2 = 30, and the paint carries the color that was set.
        assertArrayEquals(new int[] {60, 50, 30, 0xFF00FF00}, got);
    }
}
