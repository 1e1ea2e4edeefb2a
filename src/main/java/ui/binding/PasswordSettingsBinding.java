/*
 * Inflates the change-password screen and keeps every view the form needs: the back row, the phone
 * link, the confirm button, three edit texts, their three input layouts and three labels. Unlike
 * most bindings here, it does not implement BaseBinding and has no root getter, so callers read
 * the root field directly. The private constructor does all lookups once, right after inflation.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import tw.com.ixritix.forum.R;

/** The change-password form (activity_password_settings): three fields with their labels, confirm, back, the phone link. */
public final class PasswordSettingsBinding {

    public final View root;

    public final LinearLayout llBack;

    public final TextView tvTel;

    public final Button confirmButton;

    public final EditText edittextCurrentPassword;

    public final EditText edittextNewPassword;

    public final EditText edittextConfirmNewPassword;

    /**
     * Each edit text has a matching TextInputLayout and label, so the form holds three parallel
     * triples. TextInputLayout offers setError for a per-field message, while the typed value
     * lives in the EditText.
     */
    public final TextInputLayout textinputlayoutCurrentPassword;

    public final TextInputLayout textinputlayoutNewPassword;

    public final TextInputLayout textinputlayoutConfirmNewPassword;

    public final TextView tvCurrentPassword;

    public final TextView tvNewPassword;

    public final TextView tvConfirmNewPassword;

    private PasswordSettingsBinding(View root) {
        this.root = root;
        llBack = root.findViewById(R.id.ll_back);
        tvTel = root.findViewById(R.id.tv_tel);
        confirmButton = root.findViewById(R.id.confirm_button);
        edittextCurrentPassword = root.findViewById(R.id.edittext_current_password);
        edittextNewPassword = root.findViewById(R.id.edittext_new_password);
        edittextConfirmNewPassword = root.findViewById(R.id.edittext_confirm_new_password);
        textinputlayoutCurrentPassword = root.findViewById(R.id.textinputlayout_current_password);
        textinputlayoutNewPassword = root.findViewById(R.id.textinputlayout_new_password);
        textinputlayoutConfirmNewPassword = root.findViewById(R.id.textinputlayout_confirm_new_password);
        tvCurrentPassword = root.findViewById(R.id.tv_current_password);
        tvNewPassword = root.findViewById(R.id.tv_new_password);
        tvConfirmNewPassword = root.findViewById(R.id.tv_confirm_new_password);
    }

    /**
     * Passing parent while inflating applies its layout params without attaching. The view is then
     * added by hand only when attachToParent is true, and that case needs a non-null parent.
     */
    public static PasswordSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_password_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return new PasswordSettingsBinding(root);
    }
}
