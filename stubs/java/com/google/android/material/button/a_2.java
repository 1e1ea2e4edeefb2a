// Stand-in for a material-internal marker interface (no member is called): only the members the dispatchers call.
package com.google.android.material.button;

public interface a_2 {
}
