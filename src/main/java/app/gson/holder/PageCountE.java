/*
 * Mutable holder pairing a UserResponse2 page with an int count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.UserResponse2;

public final class PageCountE {
    public int count;
    public UserResponse2 page;
}
