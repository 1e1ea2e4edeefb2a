// lifecycle's ViewModel under its obfuscated name: the served class.
package androidx.lifecycle

typealias s0_2 = ViewModel
