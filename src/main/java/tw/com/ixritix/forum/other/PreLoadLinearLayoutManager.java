package tw.com.ixritix.forum.other;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that lays out one extra screen of items beyond each edge, so they are ready before they scroll in. */
public class PreLoadLinearLayoutManager extends LinearLayoutManager {

    public PreLoadLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int space = getOrientation() == VERTICAL ? getHeight() : getWidth();
        extraLayoutSpace[0] = space;
        extraLayoutSpace[1] = space;
    }
}
