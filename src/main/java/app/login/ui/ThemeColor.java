/*
 * Two theme colour choices, BLUE and BLACK.
 */
package app.login.ui;

public enum ThemeColor {

    BLUE, BLACK
}
