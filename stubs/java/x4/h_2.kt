// Facebook's CallbackManagerImpl under its obfuscated name: facebook-core's public class.
package x4

typealias h_2 = com.facebook.internal.CallbackManagerImpl
