/*
 * Inflates the phone verification screen and caches the views of both steps in one object. The
 * phone-number block and the code block are separate RelativeLayouts held side by side, so either
 * block can be shown or hidden as a whole while its child views stay bound. Like
 * PasswordSettingsBinding, it has no BaseBinding root getter, so callers use root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

/**
 * The phone verification screen (activity_phone_auth): the phone step (number, send) and the code
 * step (code, verify, enter the number again), its title, close and the contact row.
 */
public final class PhoneAuthBinding {

    public final View root;

    public final TextView titleText;

    public final ImageView imageviewClosePhoneAuth;

    public final RelativeLayout rlPhoneNumber;

    public final EditText phoneInput;

    public final Button buttonPhoneNumberPhoneAuth;

    public final RelativeLayout rlCodePhoneAuth;

    public final EditText codeInput;

    public final Button buttonCodePhoneAuth;

    public final Button buttonReinputPhoneNumber;

    public final RelativeLayout rlContactIxritix;

    /**
     * Every lookup happens once here. A missing id leaves that field null with no error, because
     * findViewById returns null on no match.
     */
    private PhoneAuthBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.textview_title_phone_auth);
        imageviewClosePhoneAuth = root.findViewById(R.id.imageview_close_phone_auth);
        rlPhoneNumber = root.findViewById(R.id.rl_phone_number);
        phoneInput = root.findViewById(R.id.edittext_phone_number_phone_auth);
        buttonPhoneNumberPhoneAuth = root.findViewById(R.id.button_phone_number_phone_auth);
        rlCodePhoneAuth = root.findViewById(R.id.rl_code_phone_auth);
        // Both inputs are plain EditTexts, and no TextInputLayout is bound for them, so there is
        // no per-field error line here.
        codeInput = root.findViewById(R.id.edittext_code_phone_auth);
        buttonCodePhoneAuth = root.findViewById(R.id.button_code_phone_auth);
        buttonReinputPhoneNumber = root.findViewById(R.id.button_reinput_phone_number);
        rlContactIxritix = root.findViewById(R.id.rl_contact_ixritix);
    }

    /**
     * The root is inflated without a parent and stays unattached until the caller sets it as
     * content.
     */
    public static PhoneAuthBinding inflate(LayoutInflater inflater) {
        return new PhoneAuthBinding(inflater.inflate(R.layout.activity_phone_auth, null, false));
    }
}
