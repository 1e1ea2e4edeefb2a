// Stand-in for the Facebook SDK's CameraEffectFeature (obfuscated h5.a_2).
package h5;

public enum a_2 implements x4.j_2 {
    SHARE_CAMERA_EFFECT
}
