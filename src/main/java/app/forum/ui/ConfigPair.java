/*
 * Immutable pairing of an article detail fragment with its ArticleDetailList. The two constructors
 * take the same arguments in opposite order and produce the same object.
 */
package app.forum.ui;

import app.forum.data.ArticleDetailList;

public final class ConfigPair {

    public final ArticleDetailFragment presenter;

    public final ArticleDetailList config;

    public ConfigPair(final ArticleDetailFragment presenter, final ArticleDetailList config)
    {
        this.presenter = presenter;
        this.config = config;
    }

    public ConfigPair(final ArticleDetailList config, final ArticleDetailFragment presenter)
    {
        this.config = config;
        this.presenter = presenter;
    }
}
