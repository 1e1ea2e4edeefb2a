/*
 * Mutable holder for a single PageResponse tag, with no count.
 */
package app.gson.holder;

import tw.com.ixritix.forum.gson.PageResponse;

public final class TagHolder {
    public PageResponse tag;
}
