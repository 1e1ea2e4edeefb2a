/*
 * TypeEvaluator that linearly blends the centre and radius between two RevealInfo values.
 */
package ui.reveal;

import android.animation.TypeEvaluator;

public final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {

    public static final RevealInfoEvaluator INSTANCE = new RevealInfoEvaluator ();

    /**
     * The same object is filled and returned by every evaluate call on an instance, so callers
     * must copy it to keep values past the next call.
     */
    public final RevealInfo evaluatedInfo = new RevealInfo ();

    @Override
    public RevealInfo evaluate(final float fraction, final RevealInfo start, final RevealInfo end) {
        // Start values go into locals first, so passing evaluatedInfo as start still works.
        final float revealCenterX = start.centerX;
        final float revealCenterY = start.centerY;
        final float revealRadius = start.radius;

        final float remainingFraction = 1.0F - fraction;

        evaluatedInfo.centerX = end.centerX * fraction + revealCenterX * remainingFraction;
        evaluatedInfo.centerY = end.centerY * fraction + revealCenterY * remainingFraction;
        // Example: fraction 0.25 with radii 0 and 100 gives 25.
        evaluatedInfo.radius = fraction * end.radius + remainingFraction * revealRadius;
        return evaluatedInfo;
    }
}
