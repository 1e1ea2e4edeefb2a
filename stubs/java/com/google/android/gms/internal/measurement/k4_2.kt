// Stand-in for Google measurement's internal k4_2 (a result wrapping a service request's payload).
package com.google.android.gms.internal.measurement

class k4_2(@JvmField val payload: Any?)
