/*
 * Mutable holder pairing a LoginResponse rank with an int count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginResponse;

public final class RankCountG {
    public LoginResponse rank;
    public int count;
}
