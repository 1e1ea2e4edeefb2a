// Stand-in for Play services measurement's script argument checks (obfuscated), under its renamed name.
package script


object ArgumentChecks {
    /** Throws unless [args] holds exactly [count] arguments for [name]. */
    @JvmStatic
    fun requireCount(name: String, count: Int, args: List<*>) {
        if (args.size != count) {
            throw IllegalArgumentException("$name operation requires $count parameters found ${args.size}")
        }
    }
}
