// Stand-in for coil's DrawableUtils size helper (obfuscated q3.f): a() scales a source size into the
// requested size by the scale. Only the members the dispatchers call.
package q3;

import coil.size.PixelSize;
import coil.size.Size;

public final class f {
    private f() {}

    public static PixelSize a(int srcWidth, int srcHeight, Size size, y3.e_2 scale) {
        if (!(size instanceof PixelSize)) return new PixelSize(srcWidth, srcHeight);
        PixelSize target = (PixelSize) size;
        double wr = (double) target.getWidth() / srcWidth;
        double hr = (double) target.getHeight() / srcHeight;
        double ratio = scale == y3.e_2.FILL ? Math.max(wr, hr) : Math.min(wr, hr);
        return new PixelSize((int) Math.round(srcWidth * ratio), (int) Math.round(srcHeight * ratio));
    }
}
