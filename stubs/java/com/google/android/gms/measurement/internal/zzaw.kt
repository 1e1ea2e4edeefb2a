// Stand-in for Google measurement's zzaw event parcel: its name and parameters.
package com.google.android.gms.measurement.internal

class zzaw(@JvmField val name: String, @JvmField val params: android.os.Bundle?)
