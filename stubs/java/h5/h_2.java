// Stand-in for the Facebook SDK's ShareDialogFeature (obfuscated h5.h_2): the constants AppUtils returns.
package h5;

public enum h_2 implements x4.j_2 {
    SHARE_DIALOG, PHOTOS, VIDEO, MULTIMEDIA
}
