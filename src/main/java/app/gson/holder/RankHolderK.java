/*
 * Mutable holder for a single LoginResponse rank, with no count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginResponse;

public final class RankHolderK {
    public LoginResponse rank;
}
