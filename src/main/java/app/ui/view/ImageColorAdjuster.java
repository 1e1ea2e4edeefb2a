/*
 * Builds one color matrix from the saturation, brightness, warmth and contrast settings and
 * installs it as an ImageView color filter. Each setting defaults to 1, meaning no change. applyTo
 * starts from identity and adds a step only for settings that differ from 1, in the fixed order
 * saturation, brightness, warmth, contrast. Each later step is post-concatenated, so it acts on
 * the result of the earlier ones. If every setting is 1, the filter is cleared instead.
 */
package app.ui.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ImageColorAdjuster {
    /**
     * Scratch buffer shared by every matrix built in applyTo; each step overwrites all 20 entries
     * before using it.
     */
    public final float[] matrixValues = new float[20];
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public final ColorMatrix tempMatrix = new ColorMatrix();
    public float contrast = 1f;
    public float saturation = 1f;
    public float brightness = 1f;

    public final void applyTo(ImageView imageView) {
        colorMatrix.reset();
        boolean hasEffect = false;

        // Each row mixes its channel with weighted luminance. At saturation 0 every row becomes
        // 0.2999, 0.587, 0.114, giving gray. At saturation 2, red's row is 1.7001, -0.587, -0.114.
        if (saturation != 1f) {
            hasEffect = true;
            float invSat = 1f - saturation;
            float R = 0.2999f * invSat;
            float G = 0.587f * invSat;
            float B = 0.114f * invSat;

            matrixValues[0] = R + saturation;
            matrixValues[1] = G;
            matrixValues[2] = B;
            matrixValues[3] = 0f;
            matrixValues[4] = 0f;

            matrixValues[5] = R;
            matrixValues[6] = G + saturation;
            matrixValues[7] = B;
            matrixValues[8] = 0f;
            matrixValues[9] = 0f;

            matrixValues[10] = R;
            matrixValues[11] = G;
            matrixValues[12] = B + saturation;
            matrixValues[13] = 0f;
            matrixValues[14] = 0f;

            matrixValues[15] = 0f;
            matrixValues[16] = 0f;
            matrixValues[17] = 0f;
            matrixValues[18] = 1f;
            matrixValues[19] = 0f;

            // set replaces the identity from reset, so saturation is always the first transform.
            colorMatrix.set(matrixValues);
        }

        if (brightness != 1f) {
            hasEffect = true;
            // Scales R, G and B equally and leaves alpha alone; 1.2 raises each channel by 20%.
            tempMatrix.setScale(brightness, brightness, brightness, 1f);
            colorMatrix.postConcat(tempMatrix);
        }

        if (warmth != 1f) {
            hasEffect = true;

            // Warmth maps inversely to a temperature value: warmth 1 gives 50 and warmth 2 gives
            // 25. Zero or negative warmth is replaced by 0.01 so the division cannot be by zero.
            float temperature = 5000f / (warmth <= 0f ? 0.01f : warmth);
            temperature /= 100f;

            float r, g, b;

            // Red and green split at temperature above 66, while blue splits at 66 or above. At
            // exactly 66, green takes the log formula but blue is already 255.
            if (temperature > 66) {
                r = 329.698727446f * (float) Math.pow(temperature - 60, -0.13320475816726685);
                g = 288.1221695283f * (float) Math.pow(temperature - 60, 0.07551484555006027);
            } else {
                r = 255;
                g = 99.4708025861f * (float) Math.log(temperature) - 161.1195681661f;
            }

            if (temperature >= 66) {
                b = 255;
            } else if (temperature <= 19) {
                b = 0;
            } else {
                b = 138.5177312231f * (float) Math.log(temperature - 10) - 305.0447927307f;
            }

            // 轉成倍率
            float rF = clamp255(r) / clamp255(255);
            // Each channel is divided by its own value at temperature 50: 255 for red, about 228.0
            // for green and 205.9 for blue. So warmth 1 yields factors 1, 1, 1. Warmth 2 gives red
            // 1, green 159.1 / 228.0 ≈ 0.70 and blue 70.1 / 205.9 ≈ 0.34.
            float gF = clamp255(g) / clamp255(99.4708025861f * (float) Math.log(50f) - 161.1195681661f);
            float bF = clamp255(b) / clamp255(138.5177312231f * (float) Math.log(40f) - 305.0447927307f);

            matrixValues[0] = rF; matrixValues[1] = 0; matrixValues[2] = 0;   matrixValues[3] = 0; matrixValues[4] = 0;
            matrixValues[5] = 0; matrixValues[6] = gF; matrixValues[7] = 0;   matrixValues[8] = 0; matrixValues[9] = 0;
            matrixValues[10] = 0; matrixValues[11] = 0; matrixValues[12] = bF; matrixValues[13] = 0; matrixValues[14] = 0;
            matrixValues[15] = 0; matrixValues[16] = 0; matrixValues[17] = 0; matrixValues[18] = 1f; matrixValues[19] = 0;

            tempMatrix.set(matrixValues);
            colorMatrix.postConcat(tempMatrix);
        }

        if (contrast != 1f) {
            hasEffect = true;
            // Contrast is a plain scale with no offset column, so 1.5 multiplies R, G and B by 1.5
            // about zero.
            float t = contrast;
            matrixValues[0] = t; matrixValues[1] = 0; matrixValues[2] = 0;   matrixValues[3] = 0; matrixValues[4] = 0;
            matrixValues[5] = 0; matrixValues[6] = t; matrixValues[7] = 0;   matrixValues[8] = 0; matrixValues[9] = 0;
            matrixValues[10] = 0; matrixValues[11] = 0; matrixValues[12] = t; matrixValues[13] = 0; matrixValues[14] = 0;
            matrixValues[15] = 0; matrixValues[16] = 0; matrixValues[17] = 0; matrixValues[18] = 1f; matrixValues[19] = 0;

            tempMatrix.set(matrixValues);
            colorMatrix.postConcat(tempMatrix);
        }

        // When nothing differs from 1, clearing leaves the view with no filter object rather than
        // an identity one.
        if (hasEffect) {
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            imageView.clearColorFilter();
        }
    }

    private float clamp255(float v) {
        return Math.min(255f, Math.max(v, 0f));
    }

    /**
     * Declared after applyTo but read there; the default of 1 skips the warmth step.
     */
    public float warmth = 1f; // 色溫

}
