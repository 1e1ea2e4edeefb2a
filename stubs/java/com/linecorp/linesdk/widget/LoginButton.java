// Stands for com.linecorp.linesdk.widget.LoginButton of the LINE SDK (not served), as far as the app
// calls it: f(button, listener, view) is the click the button passes on when a listener is set from
// outside; the outside listener hears it. (The SDK's own login start behind the button is not stood in for.)
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LoginButton extends TextView {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's own click (the SDK starts its login there; not stood in for). */
    public static void e(LoginButton button, View view) {
    }

    public static void f(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
