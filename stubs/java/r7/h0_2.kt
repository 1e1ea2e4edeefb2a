// Play services measurement's internal log (obfuscated r7.h0_2): one class with r7.a3_2.Log.
package r7

typealias h0_2 = a3_2.Log
