/*
 * Click listener for a quoted-article row that hands its ForumQuoteArticle to the owning
 * fragment's replyHandler through onQuoteClicked.
 */
package app.forum.ui;

import android.view.View;

import tw.com.ixritix.forum.gson.ForumQuoteArticle;

public final class ItemClickListener implements View.OnClickListener {

    public final ArticleReferenceFragment owner;

    public final ForumQuoteArticle item;

    /**
     * Selects a switch branch in onClick; every value, 0 or otherwise, leads to the same
     * onQuoteClicked call with item.
     */
    public final int type;

    public ItemClickListener(final ArticleReferenceFragment owner, final ForumQuoteArticle item, final int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> owner.replyHandler.onQuoteClicked(item);
            default -> owner.replyHandler.onQuoteClicked(item);
        }
    }
}
