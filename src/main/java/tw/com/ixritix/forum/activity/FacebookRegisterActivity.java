/*
 * Lets a user who arrives with a Facebook access token and nickname either register a new forum
 * account under a nickname or link an existing account with a user id and password. onCreate reads
 * both intent extras and shows a blocking error dialog if either is missing or empty. Otherwise it
 * wires the view model's three LiveData streams and the view listeners. Each submit handler clears
 * its own button's click listener, validates the input, shows a progress dialog and calls the view
 * model. The profile, failure and login-check observers dismiss that dialog, show the outcome and
 * reattach the listeners.
 */
package tw.com.ixritix.forum.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import tw.com.ixritix.forum.R;
import tw.com.ixritix.forum.databinding.FacebookRegisterBinding;
import tw.com.ixritix.forum.gson.ThreadCheckResponse;
import tw.com.ixritix.forum.gson.UserProfile3;
import tw.com.ixritix.forum.repository.FacebookRepository;
import tw.com.ixritix.forum.viewmodel.FacebookRegisterViewModel;
import tw.com.ixritix.forum.viewmodel.FacebookRegisterViewModelFactory;
import app.bridge.WebNavigator;

public class FacebookRegisterActivity extends AppCompatActivity {

    private FacebookRegisterViewModel viewModel;
    private FacebookRegisterBinding binding;
    private AlertDialog progressDialog;
    private AlertDialog errorDialog;
    /**
     * Set only while onAgreeRowClick flips the checkbox, so a nested call during that flip returns
     * at once.
     */
    private boolean isAgreeToggling = false;
    /**
     * Taken from the intent in onCreate; both submit handlers check it again and stop with the
     * blocking error dialog when it is empty.
     */
    private String fbAccessToken;
    public String fbNickname = "";

    private void onBackClick(View view) {
        finish();
    }

    private void onNewAccountClick(View view) {
        confirmNicknameThenRegister();
    }

    private void onOldAccountClick(View view) {
        onOldAccountSubmit();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden form's layout space, so switching tabs does not
     * resize the screen.
     */
    private void showNewAccountTab(View v) {
        binding.newAccountLayout.setVisibility(View.VISIBLE);
        binding.oldAccountLayout.setVisibility(View.INVISIBLE);
        binding.newAccountTab.setTextColor(getResources().getColor(R.color.fb_register_toolbar_choosed));
        binding.newAccountTab.setBackgroundResource(R.drawable.bg_toolbar_choosed_fb_register);
        binding.oldAccountTab.setTextColor(getResources().getColor(R.color.fb_register_text_normal));
        binding.oldAccountTab.setBackgroundResource(0);
    }

    private void showOldAccountTab(View v) {
        binding.newAccountLayout.setVisibility(View.INVISIBLE);
        binding.oldAccountLayout.setVisibility(View.VISIBLE);
        binding.oldAccountTab.setTextColor(getResources().getColor(R.color.fb_register_toolbar_choosed));
        binding.oldAccountTab.setBackgroundResource(R.drawable.bg_toolbar_choosed_fb_register);
        binding.newAccountTab.setTextColor(getResources().getColor(R.color.fb_register_text_normal));
        binding.newAccountTab.setBackgroundResource(0);
    }

    /**
     * setChecked calls onAgreeCheckedChange synchronously through the checked-change listener,
     * inside the window where the flag is set.
     */
    private void onAgreeRowClick(View view) {
        if (isAgreeToggling) {
            return;
        }
        isAgreeToggling = true;
        binding.agreeCheckBox.setChecked(!binding.agreeCheckBox.isChecked());
        isAgreeToggling = false;
    }

    /**
     * Only checking the box reattaches the submit listeners; unchecking changes the icon and turns
     * the terms text to the error color.
     */
    private void onAgreeCheckedChange(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            buttonView.setButtonDrawable(R.drawable.ic_check_box_8a000000_24dp);
            binding.termsText.setTextColor(getResources().getColor(R.color.login_text_normal));
            refreshButtonListeners();
        } else {
            buttonView.setButtonDrawable(R.drawable.ic_check_box_outline_blank_8a000000_24dp);
            binding.termsText.setTextColor(getResources().getColor(R.color.login_input_error));
        }
    }

    private void openTermsPage(View view) {
        WebNavigator.getInstance().openUrl(getString(R.string.url_web_utos));
    }

    /**
     * The negative button returns focus to the nickname input with the keyboard shown, so the user
     * can edit the nickname and submit again.
     */
    private void onModifyNicknameClick(DialogInterface dialog, int which) {
        focusAndShowKeyboard(binding.nicknameInput);
    }

    private void onConfirmNicknameClick(DialogInterface dialog, int which) {
        registerWithNickname(fbAccessToken);
    }

    /**
     * Runs on any dismissal, whether by either button or by cancelling, so the new-account button
     * is listening again after the confirmation closes.
     */
    private void onNicknameDialogDismiss(DialogInterface dialog) {
        setButtonListener("new");
    }

    /**
     * The keyboard mode is set only when the view actually took focus.
     */
    private void focusAndShowKeyboard(View view) {
        if (view != null && view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void refreshButtonListeners() {
        setButtonListener("new");
        setButtonListener("old");
    }

    /**
     * Any type other than "new" or "old" leaves both buttons unchanged.
     */
    private void setButtonListener(String type) {
        clearButtonListener(type);
        if (type.equals("new")) {
            binding.newAccountButton.setOnClickListener(this::onNewAccountClick);
        } else if (type.equals("old")) {
            binding.oldAccountButton.setOnClickListener(this::onOldAccountClick);
        }
    }

    private void clearButtonListener(String type) {
        if (type.equals("new")) {
            binding.newAccountButton.setOnClickListener(null);
        } else if (type.equals("old")) {
            binding.oldAccountButton.setOnClickListener(null);
        }
    }

    public void setNicknameText(String nickname) {
        binding.nicknameInput.setText(nickname);
    }

    /**
     * Attached to all three inputs but acts only for the nickname input. Each edit that leaves a
     * non-empty trimmed nickname sends it to viewModel.checkNickname, whose answer returns through
     * onLoginStateChanged. An empty nickname shows the empty-nickname error instead.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (view.getId() == binding.nicknameInput.getId()) {
                if (validateNickname()) {
                    viewModel.checkNickname(getNickname());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Only the keys "nickname", "password" and "userid" map to error views; hiding uses GONE, so a
     * cleared error takes no space.
     */
    private void setFieldErrorState(String field, String text, Boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        switch (field) {
            case "nickname":
                binding.nicknameError.setText(text);
                binding.nicknameError.setVisibility(visibility);
                break;
            case "password":
                binding.passwordError.setText(text);
                binding.passwordError.setVisibility(visibility);
                break;
            case "userid":
                binding.userIdError.setText(text);
                binding.userIdError.setVisibility(visibility);
                break;
        }
    }

    private void showFieldError(String field, String msg) {
        setFieldErrorState(field, msg, true);
    }

    private void clearFieldError(String field) {
        setFieldErrorState(field, "", false);
    }

    private void bindNewTabClick() {
        binding.newAccountTab.setOnClickListener(this::showNewAccountTab);
    }

    private void bindOldTabClick() {
        binding.oldAccountTab.setOnClickListener(this::showOldAccountTab);
    }

    private void bindAgreeListeners() {
        binding.agreeRow.setOnClickListener(this::onAgreeRowClick);
        binding.agreeCheckBox.setOnCheckedChangeListener(this::onAgreeCheckedChange);
    }

    private void bindTermsClick() {
        binding.termsText.setOnClickListener(this::openTermsPage);
    }

    /**
     * A single dialog is built on first use and reused, and a showing instance is dismissed before
     * show is called again. handleFbProfile and showRegisterFailure dismiss it when a result
     * arrives.
     */
    private void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle);
            builder.setMessage(getString(R.string.api_processing));
            progressDialog = builder.create();
        }
        progressDialog.show();
    }

    /**
     * Checks run in order: token, nickname, agreement. On any early return the new-account button
     * stays without a listener until setButtonListener("new") runs again, for example through a
     * nickname check result or by checking the agreement box.
     */
    private void confirmNicknameThenRegister() {
        clearButtonListener("new");
        if (fbAccessToken.isEmpty()) {
            showFbErrorDialog();
            return;
        }
        if (!validateNickname()) {
            return;
        }
        // Returns without any message when the terms are not accepted.
        if (!binding.agreeCheckBox.isChecked()) {
            return;
        }
        String message = "確定使用" + getNickname() + "為範例論壇暱稱?";
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle);
        builder.setMessage(message);
        builder.setNegativeButton("修改", (dialog, which) -> {
            onModifyNicknameClick(dialog, which);
        });
        builder.setPositiveButton("確定", (dialog, which) -> {
            onConfirmNicknameClick(dialog, which);
        });
        builder.setOnDismissListener(dialog -> {
            onNicknameDialogDismiss(dialog);
        });
        // Not kept in progressDialog: showProgressDialog would otherwise find it there and show this
        // confirmation again instead of the progress dialog.
        builder.create().show();
    }

    /**
     * && short-circuits, so an empty user id skips password validation and its error. Both
     * validators reattach the old-account listener whether they pass or fail.
     */
    private void onOldAccountSubmit() {
        clearButtonListener("old");
        if (fbAccessToken.isEmpty()) {
            showFbErrorDialog();
            return;
        }
        boolean valid = validateUserId() && validatePassword();
        if (valid) {
            showProgressDialog();
            viewModel.bindExistingAccount(getUserIdInput(), getPassword(), fbAccessToken);
        }
    }

    /**
     * Unlike the other validators, it leaves the button listeners alone, because it also runs from
     * the text watcher on each edit.
     */
    private boolean validateNickname() {
        if (getNickname().isEmpty()) {
            showFieldError("nickname", getString(R.string.login_register_error_nickname_empty));
            return false;
        }
        clearFieldError("nickname");
        return true;
    }

    private boolean validatePassword() {
        if (getPassword().isEmpty()) {
            showFieldError("password", getString(R.string.login_register_error_passwd_empty));
            setButtonListener("old");
            return false;
        }
        clearFieldError("password");
        setButtonListener("old");
        return true;
    }

    /**
     * Trimming makes whitespace-only input count as empty; for example, "  ab " yields "ab".
     */
    private String getNickname() {
        return binding.nicknameInput.getText().toString().trim();
    }

    private boolean validateUserId() {
        if (getUserIdInput().isEmpty()) {
            showFieldError("userid", getString(R.string.login_register_error_userid_empty));
            setButtonListener("old");
            return false;
        }
        clearFieldError("userid");
        setButtonListener("old");
        return true;
    }

    private String getPassword() {
        return binding.passwordInput.getText().toString().trim();
    }

    private String getUserIdInput() {
        return binding.userIdInput.getText().toString().trim();
    }

    private void registerWithNickname(String token) {
        showProgressDialog();
        viewModel.registerNewAccount(getNickname(), token);
    }

    private void onErrorDialogOk(DialogInterface dialog, int which) {
        finish();
    }

    private void onFbProfileReceived(UserProfile3 fbProfile) {
        handleFbProfile(fbProfile);
    }

    /**
     * Every value on the register-failure stream is treated as a failure to report.
     */
    private void onRegisterResult(String result) {
        showRegisterFailure(result);
    }

    /**
     * An error of type 2 marks the nickname field, and isChecked clears it. If one response has
     * both, the error is shown and then cleared at once. Both submit listeners are reattached on
     * every response.
     */
    private void onLoginStateChanged(ThreadCheckResponse loginResult) {
        if (loginResult.getError() != null && loginResult.getType() == 2) {
            applyNicknameError("nickname", loginResult.getDescription());
        }
        if (loginResult.isChecked()) {
            clearNicknameError("nickname");
        }
        refreshButtonListeners();
    }

    /**
     * "default" and "registOkLoginFail" map to string resources, and any other value is shown as
     * the dialog title exactly as received.
     */
    public void showRegisterFailure(String failureType) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        refreshButtonListeners();
        String message;
        if (failureType.equals("default")) {
            message = getString(R.string.login_register_fail);
        } else if (failureType.equals("registOkLoginFail")) {
            message = getString(R.string.login_fb_register_regist_ok_login_fail);
        } else {
            message = failureType;
        }
        showErrorDialog(message);
    }

    /**
     * Success needs both a non-empty user id and a non-empty nickname. The activity then finishes
     * with result code 1003 and the nickname, picture and phone-auth flag as extras; otherwise it
     * shows a login failure and reattaches the listeners.
     */
    public void handleFbProfile(UserProfile3 fbProfile) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!fbProfile.getUserId().isEmpty() && !fbProfile.getNickname().isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("nickname", fbProfile.getNickname());
            extras.putString("picture", fbProfile.getPictures());
            extras.putBoolean("isPhoneAuth", fbProfile.isPhoneAuth());
            Intent intent = new Intent();
            intent.putExtras(extras);
            setResult(1003, intent);
            finish();
        } else {
            showErrorDialog(getString(R.string.login_fail));
            refreshButtonListeners();
        }
    }

    /**
     * Keeps only the latest error dialog; the OK button has no listener, so it just closes the
     * dialog.
     */
    public void showErrorDialog(String message) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle);
        builder.setTitle(message);
        builder.setPositiveButton("了解", null);
        errorDialog = builder.create();
        errorDialog.show();
    }

    /**
     * Any field other than "nickname" is ignored.
     */
    public void applyNicknameError(String field, String error) {
        if ("nickname".equals(field)) {
            showFieldError(field, error);
            focusAndShowKeyboard(binding.nicknameInput);
        }
    }

    public void clearNicknameError(String field) {
        clearFieldError(field);
    }

    /**
     * Not cancelable, so only its button, which finishes the activity, can close it.
     */
    public void showFbErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle);
        builder.setTitle(getString(R.string.login_fb_register_fb_error));
        builder.setPositiveButton("了解", (dialog, which) -> onErrorDialogOk(dialog, which));
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FacebookRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        fbAccessToken = intent.getStringExtra("fbAccessToken");
        fbNickname = intent.getStringExtra("fbNickname");
        // Returns before the view model and listeners are set up, so the error dialog's button is
        // the only way forward.
        if (fbAccessToken == null || fbAccessToken.isEmpty() || fbNickname == null || fbNickname.isEmpty()) {
            showFbErrorDialog();
            return;
        }
        // Filled in before any text watcher is attached, so prefilling does not trigger a nickname
        // check.
        setNicknameText(fbNickname);

        FacebookRepository repository = new FacebookRepository();

        FacebookRegisterViewModelFactory factory = new FacebookRegisterViewModelFactory(repository);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
        viewModel = viewModelProvider.get(FacebookRegisterViewModel.class);

        // Observing with the activity as lifecycle owner delivers results only while it is started
        // and removes the observers on destroy.
        viewModel.getFbProfile().observe(this, this::onFbProfileReceived);
        viewModel.getRegisterFailure().observe(this, this::onRegisterResult);
        viewModel.getLoginResult().observe(this, this::onLoginStateChanged);

        bindTermsClick();
        bindNewTabClick();
        bindAgreeListeners();
        bindOldTabClick();

        binding.nicknameInput.addTextChangedListener(new FieldTextWatcher(binding.nicknameInput));

        binding.userIdInput.addTextChangedListener(new FieldTextWatcher(binding.userIdInput));

        binding.passwordInput.addTextChangedListener(new FieldTextWatcher(binding.passwordInput));

        // Initial submit listeners; from here on the submit handlers clear them and the
        // validation, dismissal and result paths restore them.
        setButtonListener("new");
        setButtonListener("old");
        binding.backButton.setOnClickListener(this::onBackClick);
    }
}
