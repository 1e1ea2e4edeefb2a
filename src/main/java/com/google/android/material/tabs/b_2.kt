package com.google.android.material.tabs

/** The Material TabLayout's tab under its obfuscated name. */
typealias b_2 = TabLayout.Tab
