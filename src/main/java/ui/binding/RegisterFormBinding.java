/*
 * Holds the registration form's views, which the caller has already found, and returns the
 * ScrollView root through getRoot. Unlike the other bindings here it does not implement
 * BaseBinding, so code that expects getRootView cannot take it. Each field is set once in the
 * constructor from the argument of the same name.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The registration form (fragment_login_register), bound by RegisterFragment.onCreateView from the
 * views it has found: four fields with their input layouts and hint lines, the terms box, row and
 * link, submit and go-to-login.
 */
public final class RegisterFormBinding {

    /**
     * The root is a ScrollView, so the whole form scrolls as one when it is taller than the
     * screen.
     */
    public final ScrollView root;
    public final Button buttonSubmitRegister;
    public final CheckBox checkboxUtos;
    public final EditText edittextNicknameRegister;
    public final EditText edittextPasswdAgainRegister;
    public final EditText edittextPasswdRegister;
    public final EditText edittextUseridRegister;
    public final RelativeLayout rlCheckbox;
    /**
     * Each of the four fields comes as three separate references: an EditText, its TextInputLayout
     * and a hint TextView. A caller changing a field's error state must update each one it means
     * to change.
     */
    public final TextInputLayout textinputlayoutNicknameRegister;
    public final TextInputLayout textinputlayoutPasswdAgainRegister;
    public final TextInputLayout textinputlayoutPasswdRegister;
    public final TextInputLayout textinputlayoutUseridRegister;
    public final TextView textviewGoLoginMainRegister;
    public final TextView textviewInputHintNickname;
    public final TextView textviewInputHintPasswd;
    public final TextView textviewInputHintPasswdAgain;
    public final TextView textviewInputHintUserid;
    public final TextView tvUtos;

    /**
     * Takes eighteen views in field order: root, button, checkbox, four EditTexts, the terms row,
     * four input layouts, then six TextViews. The EditTexts and layouts run alphabetically
     * (nickname, password again, password, user id), not in form order. Many neighbouring
     * arguments share a type, so swapped ones compile silently.
     */
    public RegisterFormBinding(ScrollView root, Button buttonSubmitRegister, CheckBox checkboxUtos,
                               EditText edittextNicknameRegister, EditText edittextPasswdAgainRegister,
                               EditText edittextPasswdRegister, EditText edittextUseridRegister, RelativeLayout rlCheckbox,
                               TextInputLayout textinputlayoutNicknameRegister, TextInputLayout textinputlayoutPasswdAgainRegister,
                               TextInputLayout textinputlayoutPasswdRegister, TextInputLayout textinputlayoutUseridRegister,
                               TextView textviewGoLoginMainRegister, TextView textviewInputHintNickname,
                               TextView textviewInputHintPasswd, TextView textviewInputHintPasswdAgain,
                               TextView textviewInputHintUserid, TextView tvUtos) {
        this.root = root;
        this.buttonSubmitRegister = buttonSubmitRegister;
        this.checkboxUtos = checkboxUtos;
        this.edittextNicknameRegister = edittextNicknameRegister;
        this.edittextPasswdAgainRegister = edittextPasswdAgainRegister;
        this.edittextPasswdRegister = edittextPasswdRegister;
        this.edittextUseridRegister = edittextUseridRegister;
        this.rlCheckbox = rlCheckbox;
        this.textinputlayoutNicknameRegister = textinputlayoutNicknameRegister;
        this.textinputlayoutPasswdAgainRegister = textinputlayoutPasswdAgainRegister;
        this.textinputlayoutPasswdRegister = textinputlayoutPasswdRegister;
        this.textinputlayoutUseridRegister = textinputlayoutUseridRegister;
        this.textviewGoLoginMainRegister = textviewGoLoginMainRegister;
        this.textviewInputHintNickname = textviewInputHintNickname;
        this.textviewInputHintPasswd = textviewInputHintPasswd;
        this.textviewInputHintPasswdAgain = textviewInputHintPasswdAgain;
        this.textviewInputHintUserid = textviewInputHintUserid;
        this.tvUtos = tvUtos;
    }

    /**
     * The accessor is named getRoot rather than getRootView because the class implements no
     * binding interface.
     */
    public View getRoot() {
        return root;
    }
}
