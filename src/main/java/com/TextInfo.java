/*
 * Plain mutable record of a text sticker's state. TextSticker draws from it and writes its
 * position back during drags.
 */
package com;

/** What a text sticker shows: its text, look, box (in the parent's pixels) and rotation. */
public class TextInfo {
    /**
     * x and y are the view's position in its parent, in pixels, as set by setX and setY.
     */
    private float x;
    private float y;
    /**
     * width and height become the sticker view's layout size in pixels, which bounds the scaled
     * text.
     */
    private int width;
    private int height;
    /**
     * May hold several lines separated by \n; null or empty draws no text.
     */
    private String text;
    private String fontName;
    /**
     * ARGB colour; its alpha byte is replaced by textAlpha when drawn.
     */
    private int textColor;
    /** 0..255 */
    private int textAlpha;
    /**
     * Colour of the shadow layer. shadowProgress, its radius, also widens the free margin kept
     * around the text.
     */
    private int shadowColor;
    /** Shadow blur radius in pixels. */
    private int shadowProgress;
    /**
     * ARGB fill of the whole box; its alpha byte is replaced by backgroundAlpha when drawn.
     */
    private int backgroundColor;
    /** "0" means no background drawable. */
    private String backgroundDrawable;
    /** 0..255 */
    private int backgroundAlpha;
    /**
     * Degrees, applied with View.setRotation around the view's centre.
     */
    private float rotation;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(String backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
