package de

/**
 * The group a board (alliance) is listed under.
 */
enum class BoardType {
    Baseball,
    Basketball,
    Other,
    UnGroup
}
