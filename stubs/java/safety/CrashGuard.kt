// facebook-core's CrashShieldHandler under the callers' names (one object with guard.CrashGuard).
package safety

typealias CrashGuard = guard.CrashGuard
