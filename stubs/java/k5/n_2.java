// Stand-in for PhotoView's PhotoViewAttacher (d() = scale, d/f = min/max scale, w = supp matrix, a = apply it): only the members the dispatchers call.
package k5;

import android.graphics.Matrix;

public class n_2 {
    public float d = 1f;
    public float f = 3f;
    public final Matrix w = new Matrix();
    private final float[] values = new float[9];

    public float d() {
        w.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void a() {
    }
}
