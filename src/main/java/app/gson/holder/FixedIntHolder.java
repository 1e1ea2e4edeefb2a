/*
 * Immutable holder for one int, fixed at construction.
 */
package app.gson.holder;

public final class FixedIntHolder {
    public final int value;

    public FixedIntHolder(int value) {
        this.value = value;
    }
}
