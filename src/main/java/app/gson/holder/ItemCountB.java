/*
 * Mutable holder pairing a LoginStatus2 item with an int count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginStatus2;

public final class ItemCountB {
    public LoginStatus2 item;
    public int count;
}
