/*
 * Immutable holder bundling an enabled flag with an article detail fragment and its ArticleData.
 */
package app.forum.ui;

import article.ArticleData;

public final class LoginState {

    public final boolean enabled;

    public final ArticleDetailFragment presenter;

    public final ArticleData info;

    public LoginState(final boolean enabled, final ArticleDetailFragment presenter, final ArticleData info) {
        this.enabled = enabled;
        this.presenter = presenter;
        this.info = info;
    }
}
