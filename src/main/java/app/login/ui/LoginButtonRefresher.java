/*
 * BaseTask created with code 0. On refresh it calls m() and then k() on the held Facebook
 * LoginButton, in that order.
 */
package app.login.ui;

import com.facebook.login.widget.LoginButton;

import app.click.BaseTask;

public final class LoginButtonRefresher extends BaseTask {

    public final LoginButton loginButton;

    public LoginButtonRefresher(final LoginButton loginButton) {
        super(0);
        this.loginButton = loginButton;
    }

    @Override
    public void refresh() {
        loginButton.m();
        loginButton.k();
    }
}
