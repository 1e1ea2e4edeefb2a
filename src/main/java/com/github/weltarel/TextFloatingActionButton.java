/*
 * Draws a text label centered on a floating action button, on top of whatever the base button
 * draws. The constructor sets up an anti-aliased, center-aligned TextPaint and reads the XML
 * attributes through initAttributes. Only after that does it compute the baseline offset from the
 * paint's metrics. onDraw resolves the color for the current drawable state on each draw and draws
 * the text at the view's center, shifted by textX and textY. setText and setTypeface request a
 * redraw, while setTextColor does not, so new colors show on the next draw.
 */
package com.github.weltarel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class TextFloatingActionButton extends FloatingActionButton {
    /**
     * Starts as an empty string so onDraw can call length() before any text attribute or setText
     * call replaces it.
     */
    private CharSequence text = "";
    private final TextPaint textPaint;
    /**
     * Given a value during construction through setTextColor, with black as the default, and
     * resolved against the drawable state on every draw.
     */
    private ColorStateList textColors;
    /**
     * Pixel offsets from the view center, read with getLayoutDimension and defaulting to 0 when
     * the attribute is absent.
     */
    private int textX;
    private int textY;
    private final int textBaseline;

    public TextFloatingActionButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFloatingActionButton(final Context context, final AttributeSet attrs,
                                    final int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Must run before the baseline computation, because ascent and descent depend on the size
        // and typeface it sets. For example, ascent -14 and descent 4 give -((4 + -14) / 2) = 5,
        // which places the baseline 5 px below the center.
        initAttributes(context, attrs, defStyle);
        // Vertical offset that centers the text around the drawing origin
        textBaseline = -(int) ((textPaint.descent() + textPaint.ascent()) / 2);
    }

    /**
     * Only indices present in the styled attributes are visited, so each local keeps its default
     * when its attribute is missing: 15 px size, typeface -1, style -1, empty text, and a null
     * color that is replaced by black afterwards.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                StyleableIndex.ATTRS, defStyle, 0);
        final int indexCount = attributes.getIndexCount();
        String fontFamily = null;
        boolean hasFontFamily = false;
        int textSize = 15;
        int typefaceIndex = -1;
        int textStyle = -1;
        CharSequence newText = "";
        ColorStateList newTextColors = null;
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == StyleableIndex.TEXT) {
                newText = attributes.getText(index);
            } else if (index == StyleableIndex.TEXT_COLOR) {
                newTextColors = attributes.getColorStateList(index);
            } else if (index == StyleableIndex.TEXT_SIZE) {
                textSize = attributes.getDimensionPixelSize(index, textSize);
            } else if (index == StyleableIndex.TYPEFACE) {
                typefaceIndex = attributes.getInt(index, typefaceIndex);
            } else if (index == StyleableIndex.FONT_FAMILY) {
                fontFamily = attributes.getString(index);
                hasFontFamily = true;
            } else if (index == StyleableIndex.TEXT_STYLE) {
                textStyle = attributes.getInt(index, textStyle);
            } else if (index == StyleableIndex.TEXT_X) {
                textX = attributes.getLayoutDimension(index, 0);
            } else if (index == StyleableIndex.TEXT_Y) {
                textY = attributes.getLayoutDimension(index, 0);
            }
        }
        // Every value has already been copied into locals, so the TypedArray can be recycled
        // before they are applied.
        attributes.recycle();
        // The family is passed on only when no typeface index was given or a family attribute was
        // present. For example, typeface 2 with no fontFamily passes null, so the index selects
        // SERIF.
        applyFontFamily(typefaceIndex == -1 || hasFontFamily ? fontFamily : null,
                typefaceIndex, textStyle);
        setTextColor(newTextColors == null ? ColorStateList.valueOf(Color.BLACK) : newTextColors);
        textPaint.setTextSize(textSize);
        setText(newText);
    }

    /**
     * A named family is tried first with the style, and a non-null result is set as it is, with no
     * simulated styling. Otherwise index 1, 2 or 3 picks sans serif, serif or monospace, any other
     * index leaves null, and applyTypefaceStyle applies the style to the chosen typeface.
     */
    private void applyFontFamily(String family, int typefaceIndex, int textStyle) {
        Typeface typeface = null;
        if (family != null) {
            typeface = Typeface.create(family, textStyle);
            if (typeface != null) {
                setTypeface(typeface);
                return;
            }
        }
        switch (typefaceIndex) {
            case 1:
                typeface = Typeface.SANS_SERIF;
                break;
            case 2:
                typeface = Typeface.SERIF;
                break;
            case 3:
                typeface = Typeface.MONOSPACE;
                break;
            default:
                break;
        }
        applyTypefaceStyle(typeface, textStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black is the fallback when no state in the list matches.
        final int color = textColors.getColorForState(getDrawableState(), Color.BLACK);
        textPaint.setColor(color);
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        // Integer division, e.g. a width of 57 puts the origin at x 28; with center alignment the
        // text is centered on textX from there.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawText(text, 0, text.length(), textX, textY + textBaseline, textPaint);
        canvas.restore();
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(ColorStateList textColors) {
        this.textColors = Objects.requireNonNull(textColors);
    }

    public void setTypeface(Typeface newTypeface) {
        if (textPaint.getTypeface() != newTypeface) {
            textPaint.setTypeface(newTypeface);
            invalidate();
        }
    }

    /**
     * A positive style derives a typeface through defaultFromStyle or create, then simulates only
     * the style bits that the derived typeface lacks.
     */
    public void applyTypefaceStyle(Typeface tf, int style) {
        boolean needsFakeBold;
        int typefaceStyle = 0;

        if (style > 0) {
            Typeface typeface;
            if (tf == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(tf, style);
            }

            setTypeface(typeface);

            // Styles the typeface itself lacks are simulated on the paint
            if (typeface != null) typefaceStyle = typeface.getStyle();
            // Example: style 3 (bold italic) on a typeface whose style is 1 (bold) gives need = 3
            // & ~1 = 2, so there is no fake bold but a -0.25 skew for italic.
            int need = style & ~typefaceStyle;
            needsFakeBold = ((need & Typeface.BOLD) != 0);
            textPaint.setFakeBoldText(needsFakeBold);
            textPaint.setTextSkewX(((need & Typeface.ITALIC) != 0) ? -0.25f : 0);
        } else {
            // Reached for style 0 and for -1 when no textStyle attribute was read; it clears any
            // simulated bold and skew and sets tf unchanged, which may be null.
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setTypeface(tf);
        }
    }
}
