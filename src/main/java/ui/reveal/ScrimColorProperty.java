/*
 * Property named "circularRevealScrimColor" that exposes a widget's scrim colour as an Integer for
 * animators. get boxes the int colour and set unboxes it, so setting a null value throws
 * NullPointerException.
 */
package ui.reveal;

import android.util.Property;

public final class ScrimColorProperty extends Property<CircularRevealWidget, Integer> {

    public static final ScrimColorProperty SCRIM_COLOR =
            new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public ScrimColorProperty(final Class<Integer> type, final String name) {
        super(type, name);
    }

    @Override
    public Integer get(final CircularRevealWidget object) {
        return object.getCircularRevealScrimColor();
    }

    @Override
    public void set(final CircularRevealWidget object, final Integer value) {
        object.setCircularRevealScrimColor(value);
    }
}
