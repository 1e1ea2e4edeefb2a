package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The login form (fragment_login_main), bound by LoginFragment.onCreateView from the views it has
 * found: account and password with their input layouts, submit, the contact row and the panel around it
 * (lookupLayout, shown by forgot password)
 * and go-to-register. The records screens build this type with other views; those constructors
 * come with them.
 */
public final class PlayerSearchBinding {

    public final ScrollView root;

    public final Button buttonSubmit;

    public final EditText editTextPassword;

    public final EditText editTextUserId;

    public final RelativeLayout layoutOtherInfo;

    public final RelativeLayout lookupLayout;

    public final TextInputLayout layoutPassword;

    public final TextInputLayout layoutUserId;

    public final TextView textViewForget;

    public final TextView textViewGoRegister;

    public PlayerSearchBinding(ScrollView root, Button buttonSubmit, EditText editTextPassword, EditText editTextUserId,
                               RelativeLayout layoutOtherInfo, RelativeLayout lookupLayout, TextInputLayout layoutPassword, TextInputLayout layoutUserId,
                               TextView textViewForget, TextView textViewGoRegister) {
        this.root = root;
        this.buttonSubmit = buttonSubmit;
        this.editTextPassword = editTextPassword;
        this.editTextUserId = editTextUserId;
        this.layoutOtherInfo = layoutOtherInfo;
        this.lookupLayout = lookupLayout;
        this.layoutPassword = layoutPassword;
        this.layoutUserId = layoutUserId;
        this.textViewForget = textViewForget;
        this.textViewGoRegister = textViewGoRegister;
    }

    public View getRoot() {
        return root;
    }
}
