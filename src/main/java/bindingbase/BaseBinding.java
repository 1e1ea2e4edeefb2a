package bindingbase;

import android.view.View;

/** The contract of the view bindings in ui.binding: each hands out the root view it was built on. */
public interface BaseBinding {

    View getRootView();
}
