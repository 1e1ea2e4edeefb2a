// facebook-core's CrashShieldHandler under the event filters' name (one object with guard.CrashGuard).
package app.crashguard

typealias CrashGuard = guard.CrashGuard
