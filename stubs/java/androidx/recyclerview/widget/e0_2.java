// Stand-in for RecyclerView.Adapter under its obfuscated name e0_2: a = its data observable (registerObserver), a() = getItemCount.
package androidx.recyclerview.widget;

public abstract class e0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final class Observable {
        public void registerObserver(RecyclerView.AdapterDataObserver observer) {
            registerAdapterDataObserver(observer);
        }
    }

    public final Observable a = new Observable();

    public int a() {
        return getItemCount();
    }
}
