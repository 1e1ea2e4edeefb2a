/*
 * Looks up the login screen's views once from an activity_login root. These are the header and
 * "or" texts, a close image, the pager, and a RelativeLayout for each of the Facebook, Google and
 * LINE buttons with its TextView label. Only inflate constructs it, and there is no getRoot, so
 * callers use the public root field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.MyNoneSwipeViewPager;
import tw.com.ixritix.forum.R;

/**
 * The login screen (activity_login): its header, close, the login/register pager and the Facebook,
 * Google and LINE buttons with their labels.
 */
public final class ActivityLoginBinding {

    public final View root;
    public final MyNoneSwipeViewPager viewpagerLogin;
    public final ImageView imageviewCloseLogin;
    public final RelativeLayout rlFacebookLogin;
    public final RelativeLayout rlGoogleLogin;
    public final RelativeLayout rlLineLogin;
    public final TextView tvFacebookButton;
    public final TextView tvGoogleButton;
    public final TextView tvLineButton;
    public final TextView tvLoginHeader;
    public final TextView tvOrLogin;

    /**
     * A missing id leaves its field null. Because the casts are implicit, a view of another class
     * under one of these ids throws ClassCastException here.
     */
    private ActivityLoginBinding(View root) {
        this.root = root;
        viewpagerLogin = root.findViewById(R.id.viewpager_login);
        imageviewCloseLogin = root.findViewById(R.id.imageview_close_login);
        rlFacebookLogin = root.findViewById(R.id.rl_facebook_login);
        rlGoogleLogin = root.findViewById(R.id.rl_google_login);
        rlLineLogin = root.findViewById(R.id.rl_line_login);
        tvFacebookButton = root.findViewById(R.id.tv_facebook_button);
        tvGoogleButton = root.findViewById(R.id.tv_google_button);
        tvLineButton = root.findViewById(R.id.tv_line_button);
        tvLoginHeader = root.findViewById(R.id.tv_login_header);
        tvOrLogin = root.findViewById(R.id.tv_or_login);
    }

    /**
     * The root is created without a parent and is not attached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
