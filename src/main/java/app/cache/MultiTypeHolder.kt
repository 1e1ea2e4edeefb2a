package app.cache

/**
 * Keeps two values together for later: the post screen stores weak references to itself and its
 * layout listener in [owner] and [payload]; a failed post or reply carries its message in [owner]
 * and the API method in [payload]. The first argument is the caller's kind number and the last
 * a flag; neither is read back.
 */
class MultiTypeHolder(kind: Int, var owner: Any?, var payload: Any?, flag: Boolean) {

    /** An empty holder, filled in afterwards. */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null, flag)
}
