package app.camera

/**
 * Carries a screen to the listeners it builds: the post editor's leave dialog reads [target],
 * the page-number row reads it as [activity]. [kind] tells which screen made it.
 */
class CameraBridge(@JvmField val kind: Int, @JvmField val target: Any) {
    val activity: Any get() = target
}
