/*
 * Mutable holder pairing a PageResponse tag with an int count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.PageResponse;

public final class TagCount {
    public PageResponse tag;
    public int count;
}
