/*
 * Holds the TextFloatingActionButton attribute array and the position of each attribute within it,
 * so that code reading a TypedArray can look values up by these constants.
 */
package com.github.weltarel;

import tw.com.ixritix.forum.R;

/** TextFloatingActionButton's attributes (attrs_text_fab) and each one's index in them. */
final class StyleableIndex {
    /**
     * Private, so only the constants are used.
     */
    private StyleableIndex() {
    }

    /**
     * Pass this array when obtaining styled attributes; the indexes below only match a TypedArray
     * obtained with it.
     */
    static final int[] ATTRS = R.styleable.TextFloatingActionButton;
    static final int TEXT = R.styleable.TextFloatingActionButton_android_text;
    static final int TEXT_COLOR = R.styleable.TextFloatingActionButton_android_textColor;
    static final int TEXT_SIZE = R.styleable.TextFloatingActionButton_android_textSize;
    static final int TYPEFACE = R.styleable.TextFloatingActionButton_android_typeface;
    static final int FONT_FAMILY = R.styleable.TextFloatingActionButton_android_fontFamily;
    static final int TEXT_STYLE = R.styleable.TextFloatingActionButton_android_textStyle;
    /**
     * The view's own attributes, listed after the platform text attributes.
     */
    static final int TEXT_X = R.styleable.TextFloatingActionButton_tfab_textX;
    static final int TEXT_Y = R.styleable.TextFloatingActionButton_tfab_textY;
}
