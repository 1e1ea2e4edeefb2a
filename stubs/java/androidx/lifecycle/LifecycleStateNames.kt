// Stand-in for lifecycle's Lifecycle.State under its obfuscated name o_2: the served enum itself.
package androidx.lifecycle

typealias o_2 = Lifecycle.State
