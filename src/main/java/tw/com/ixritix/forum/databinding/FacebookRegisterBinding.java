/*
 * Collects the Facebook registration screen's views from one activity_facebook_register root.
 * These are a back button and two tab labels beside a new-account form and an existing-account
 * form, with each input paired with its error text. There is also the agreement row with its
 * checkbox and terms text, and one submit button per form. Only inflate creates instances, and it
 * leaves the root unattached, so the caller attaches getRoot itself.
 */
package tw.com.ixritix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

/** FacebookRegisterActivity's views (activity_facebook_register): the two tabs, their forms and the terms row. */
public final class FacebookRegisterBinding {

    /**
     * Private, unlike the view fields, so callers reach it only through getRoot.
     */
    private final View root;
    public final View backButton;
    public final TextView newAccountTab;
    public final TextView oldAccountTab;
    /**
     * Plain View fields need no cast, so the layout may use any view class for these containers,
     * the agreement row and the back button.
     */
    public final View newAccountLayout;
    public final View oldAccountLayout;
    public final EditText nicknameInput;
    public final TextView nicknameError;
    public final EditText userIdInput;
    public final TextView userIdError;
    public final EditText passwordInput;
    public final TextView passwordError;
    public final View agreeRow;
    public final CheckBox agreeCheckBox;
    public final TextView termsText;
    public final Button newAccountButton;
    public final Button oldAccountButton;

    /**
     * Every lookup runs once, at construction, and a missing id leaves its field null.
     */
    private FacebookRegisterBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button_fb_register);
        newAccountTab = root.findViewById(R.id.tv_new_account_tab_fb_register);
        oldAccountTab = root.findViewById(R.id.tv_old_account_tab_fb_register);
        newAccountLayout = root.findViewById(R.id.ll_new_account_fb_register);
        oldAccountLayout = root.findViewById(R.id.ll_old_account_fb_register);
        nicknameInput = root.findViewById(R.id.edittext_nickname_fb_register);
        nicknameError = root.findViewById(R.id.tv_nickname_error_fb_register);
        userIdInput = root.findViewById(R.id.edittext_userid_fb_register);
        userIdError = root.findViewById(R.id.tv_userid_error_fb_register);
        passwordInput = root.findViewById(R.id.edittext_passwd_fb_register);
        passwordError = root.findViewById(R.id.tv_passwd_error_fb_register);
        agreeRow = root.findViewById(R.id.ll_agree_fb_register);
        agreeCheckBox = root.findViewById(R.id.checkbox_agree_fb_register);
        termsText = root.findViewById(R.id.tv_terms_fb_register);
        newAccountButton = root.findViewById(R.id.button_new_account_fb_register);
        oldAccountButton = root.findViewById(R.id.button_old_account_fb_register);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's layout_ attributes are not applied, and attachToRoot false
     * leaves it detached.
     */
    public static FacebookRegisterBinding inflate(LayoutInflater inflater) {
        return new FacebookRegisterBinding(inflater.inflate(R.layout.activity_facebook_register, null, false));
    }
}
