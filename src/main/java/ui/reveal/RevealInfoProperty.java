/*
 * Property named "circularReveal" that reads and writes a CircularRevealWidget's RevealInfo
 * through its getter and setter. This lets property animators drive the reveal, with values such
 * as those from RevealInfoEvaluator.
 */
package ui.reveal;

import android.util.Property;

public final class RevealInfoProperty extends Property<CircularRevealWidget, RevealInfo> {

    public static final RevealInfoProperty CIRCULAR_REVEAL = new RevealInfoProperty(RevealInfo.class, "circularReveal");

    public RevealInfoProperty(final Class<RevealInfo> type, final String name) {
        super(type, name);
    }

    @Override
    public RevealInfo get(final CircularRevealWidget object) {
        return object.getRevealInfo();
    }

    @Override
    public void set(final CircularRevealWidget object, final RevealInfo value) {
        object.setRevealInfo(value);
    }
}
