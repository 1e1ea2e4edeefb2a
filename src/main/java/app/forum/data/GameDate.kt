/*
 * One date choice with its label and whether it is selected.
 */
package app.forum.data

data class GameDate(
    val date: String,
    val name: String,
    val isSelected: Boolean
)
