/*
 * One volume choice: its number, label and whether it is selected.
 */
package app.forum.data

data class GameVol(
    val vol: Int,
    val name: String,
    val isSelected: Boolean
)
