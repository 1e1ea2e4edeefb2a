// Stand-in for Google measurement's internal n3_2 (an event handed to a consumer): only its identity is used.
package com.google.android.gms.internal.measurement

class n3_2(@JvmField val payload: Any?)
