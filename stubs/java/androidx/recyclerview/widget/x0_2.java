// Stand-in for an obfuscated RecyclerView.AdapterDataObserver (x0_2, kind 2: a tab mediator's): any data change repopulates the owner's tabs (its populateTabs()).
package androidx.recyclerview.widget;

public class x0_2 extends RecyclerView.AdapterDataObserver {
    private final int kind;
    private final Object owner;

    public x0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private void repopulate() {
        try {
            owner.getClass().getMethod("populateTabs").invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onChanged() { repopulate(); }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) { repopulate(); }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) { repopulate(); }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) { repopulate(); }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { repopulate(); }
}
