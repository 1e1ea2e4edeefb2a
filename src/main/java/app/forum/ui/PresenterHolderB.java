/*
 * Second immutable wrapper that holds a single article detail fragment reference.
 */
package app.forum.ui;

public final class PresenterHolderB {

    public final ArticleDetailFragment presenter;

    public PresenterHolderB(final ArticleDetailFragment presenter) {
        this.presenter = presenter;
    }
}
