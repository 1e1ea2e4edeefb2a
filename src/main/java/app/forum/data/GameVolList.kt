/*
 * Holds volume choices; the no-argument constructor starts with an empty list.
 */
package app.forum.data

data class GameVolList(val gameVolList: ArrayList<GameVol>) {
    constructor() : this(ArrayList<GameVol>())
}
