// Stand-in for the Facebook SDK's ShareStoryFeature (obfuscated h5.k_2).
package h5;

public enum k_2 implements x4.j_2 {
    SHARE_STORY_ASSET
}
