package textutil

/** Text joins for log names. */
object StringUtils {
    /** Appends the board id and its name to [sb] with no separator (board 12 "NBA" gives "12NBA"). */
    @JvmStatic
    fun formatAlliance(sb: StringBuilder, allianceId: Int, allianceName: String?): String {
        sb.append(allianceId).append(allianceName ?: "")
        return sb.toString()
    }
}
