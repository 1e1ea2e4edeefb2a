/*
 * The table has one slot per LoginType constant. Ordinals 1 to 3 map to cases 1 to 3 and every
 * other ordinal to 0, so LoginType needs at least four constants or class initialisation fails.
 */
package app.forum.ui;

import enums.LoginType;

public abstract class LoginTypeSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // Maps enum ordinals to switch case labels.
        final int[] typeSwitchMap = new int[LoginType.values().length];
        typeSwitchMap[1] = 1;
        typeSwitchMap[2] = 2;
        typeSwitchMap[3] = 3;
        SWITCH_MAP = typeSwitchMap;
    }
}
