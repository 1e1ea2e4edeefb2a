/*
 * Mutable holder pairing a UserResponse level with an int count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.UserResponse;

public final class LevelCountC {
    public UserResponse level;
    public int count;
}
