// Stand-in for firebase-messaging's EnhancedIntentService internals (j = its tag, a = process the intent): only the members the dispatchers call.
package com.google.firebase.messaging;

import android.content.Intent;

public abstract class EnhancedIntentServiceTask {
    public static final String j = "EnhancedIntentService";

    public abstract void a(Intent intent);
}
