// Stand-in for Firebase Performance's dagger FirebasePerformanceModule (com.google.firebase:firebase-perf),
// which is not served here. AppServiceHub's constructor takes one and does not use it.
package com.google.firebase.perf.injection.modules;

public class FirebasePerformanceModule {
}
