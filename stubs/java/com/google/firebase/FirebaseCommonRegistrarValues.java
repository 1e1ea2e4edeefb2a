// Stand-in for firebase-common's FirebaseCommonRegistrar internals (a = safeValue): only the members the dispatchers call.
package com.google.firebase;

public final class FirebaseCommonRegistrarValues {
    private FirebaseCommonRegistrarValues() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
