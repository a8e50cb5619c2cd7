/*
 * Mutable holder that a StickerView reads when it is placed and writes back to while it is
 * dragged.
 */
package com;

/** Where and how a {@link StickerView} shows its drawable: position in its parent, size, rotation. */
public class StickerInfo {
    /**
     * x and y are the view's position in parent pixels, as passed to setX and setY; rotation is in
     * degrees.
     */
    private float x, y, rotation;
    /**
     * width and height become the view's layout size in pixels; resourceId is the drawable shown.
     */
    private int width, height, resourceId;
    private String type;

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public int getResourceId() { return resourceId; }
    public void setResourceId(int resourceId) { this.resourceId = resourceId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
