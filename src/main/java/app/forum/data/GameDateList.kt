/*
 * Holds the date choices a chooser offers.
 */
package app.forum.data

data class GameDateList(val gameDateList: ArrayList<GameDate>) {
    constructor() : this(ArrayList<GameDate>())

    /**
     * Gives -1 if the list is empty or none is selected; the first wins if several are.
     */
    fun indexOfSelected(): Int {
        for (i in gameDateList.indices) {
            if (gameDateList[i].isSelected) {
                return i
            }
        }
        return -1
    }
}
