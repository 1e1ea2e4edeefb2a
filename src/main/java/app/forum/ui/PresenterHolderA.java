/*
 * Immutable wrapper holding a single article detail fragment reference.
 */
package app.forum.ui;

public final class PresenterHolderA {

    public final ArticleDetailFragment presenter;


    public PresenterHolderA(final ArticleDetailFragment presenter) {
        this.presenter = presenter;
    }
}
