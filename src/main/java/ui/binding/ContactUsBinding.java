/*
 * Gives the contact-us screen typed access to its form. inflate creates the layout without a
 * parent, and the private constructor looks up the close button, the four inputs, the submit
 * button and the phone and mail texts once by ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The contact-us form (activity_contact_us): the four fields, submit, close, and the phone and mail links. */
public final class ContactUsBinding implements BaseBinding {

    public final View root;

    public final TextView closeButton;

    public final EditText nameInput;

    public final EditText telInput;

    public final EditText emailInput;

    public final EditText contentInput;

    public final Button submitButton;

    public final TextView phoneText;

    public final TextView mailText;

    /**
     * No lookup is checked, so an ID absent from the layout leaves its field null instead of
     * failing here. findViewById's generic return is cast at assignment, so a view of the wrong
     * type fails with ClassCastException.
     */
    private ContactUsBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close_button);
        nameInput = root.findViewById(R.id.edittext_name_contact_us);
        telInput = root.findViewById(R.id.edittext_tel_contact_us);
        emailInput = root.findViewById(R.id.edittext_email_contact_us);
        contentInput = root.findViewById(R.id.edittext_content_contact_us);
        submitButton = root.findViewById(R.id.button_submit_contact_us);
        phoneText = root.findViewById(R.id.textview_phone_contact_us);
        mailText = root.findViewById(R.id.textview_email_contact_us);
    }

    public static ContactUsBinding inflate(LayoutInflater inflater) {
        return new ContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false));
    }

    @Override
    public View getRootView() {
        return root;
    }
}
