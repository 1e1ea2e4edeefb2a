// Stand-in for facebook-login's StartActivityDelegate (Kotlin internal in facebook-login 16):
// a(intent, requestCode) = startActivityForResult, f() = getActivityContext.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

public interface h0_2 {
    void a(Intent intent, int requestCode);
    Activity f();
}
