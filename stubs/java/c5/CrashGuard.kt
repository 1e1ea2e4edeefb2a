// facebook-core's CrashShieldHandler under the codeless listeners' name (one object with guard.CrashGuard).
package c5

typealias CrashGuard = guard.CrashGuard
