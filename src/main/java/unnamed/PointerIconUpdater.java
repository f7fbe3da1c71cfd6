/*
 * Sets the pointer icon of the host's InkEngineView from the chosen tool. For the brush, run draws
 * a filled circle of the given color and radius, plus a one-pixel outline shaded by the color's
 * lightness, into a square bitmap and uses it as a custom icon with its hotspot at the center.
 * Every other tool maps to a system icon type by its enum ordinal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.PointerIcon;

import com.google.research.ink.core.jni.HostControllerImpl;

public final class PointerIconUpdater implements Runnable {

    /* The number of the argb color selected */
    public final int color;

    /* The HostController this refers to */
    public final HostControllerImpl host;

    /* The pointer tool selected in this session */
    public final PointerTool tool;

    /* The circle radius for custom templates */
    public final float radius;


    public PointerIconUpdater(HostControllerImpl host, PointerTool tool, int color, float radius) {
        this.host = host;
        this.tool = tool;
        this.color = color;
        this.radius = radius;
    }

    /**
     * Sets the PointerIcon of the selected tool.
     * The BRUSH tool gets a custom circle icon; other tools use system icons.
     */

    @Override
    public final void run() {
        PointerTool pointerTool = tool;
        Object icon = host.viewHolder.view;
        PointerIcon pointerIcon;

        if (pointerTool == PointerTool.BRUSH) {
            float radius = this.radius;
            int color = this.color;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // lum is max plus min channel, so lum / 2 is the HSL lightness on 0..255. Pure red
            // (255,0,0) gives 255, halved 127, not above 127, so a white outline; white gives 510,
            // halved 255, so a black outline.
            int lum = Math.max(Math.max(red, green), blue) + Math.min(Math.min(red, green), blue);
            // The side is the diameter rounded up, at least 1: radius 4.3 gives ceil(8.6) = 9, a
            // 9x9 bitmap; radius 0 or below still gives 1.
            int size = Math.max(1, (int) Math.ceil(2.0D * (double) radius));
            Bitmap icon_image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon_image);
            Paint brush = new Paint();
            brush.setStyle(Paint.Style.FILL);
            brush.setColor(color);
            // Half the side is the center, used for both circles and as the hotspot; a side of 9
            // gives 4.5.
            float icon_oversize = (float) size * 0.5F;
            canvas.drawCircle(icon_oversize, icon_oversize, radius, brush);
            // Outline in black on light colors, white on dark ones
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeWidth(1.0F);
            brush.setColor(lum / 2 > 127 ? -16777216 : -1);
            canvas.drawCircle(icon_oversize, icon_oversize, radius, brush);
            pointerIcon = PointerIcon.create(icon_image, icon_oversize, icon_oversize);
        } else {
            // Ordinals without a case, such as 0, 1 or any above 11, keep type 1000.
            int tool = 1000;
            switch (pointerTool.ordinal()) {
                case 2:
                    tool = 1007;
                    break;
                case 3:
                    tool = 1020;
                    break;
                case 4:
                case 5:
                    tool = 1021;
                    break;

                case 6:
                    tool = 1014;
                    break;

                case 7:
                    tool = 1015;
                    break;

                case 8:
                    tool = 1016;
                    break;
                case 9:
                    tool = 1017;
                    break;

                case 10:
                    tool = 1008;
                    break;
                case 11:
                    tool = 1002;
                    break;
            }
            pointerIcon = PointerIcon.getSystemIcon(((InkEngineView) icon).getContext(), tool);
        }

        ((InkEngineView) icon).setPointerIcon(pointerIcon);
    }
}
