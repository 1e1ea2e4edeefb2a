// Stand-in for the obfuscated text watcher m1_2 (no served package has it); only its kind 3,
// which EventUtils.addTextChangedAction builds: after each change, hands the edited text to the
// action.
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import kotlin.jvm.functions.Function1;

public final class m1_2 implements TextWatcher {
    public final int kind;
    @SuppressWarnings("rawtypes")
    private final Function1 action;

    @SuppressWarnings("rawtypes")
    public m1_2(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @SuppressWarnings("unchecked")
    @Override
    public void afterTextChanged(Editable s) {
        action.invoke(s == null ? null : s.toString());
    }
}
