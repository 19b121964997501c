/*
 * Immutable value: six int margins are fixed at construction and read back unchanged, one getter
 * each; no range or sign check is made, so negative or zero margins are stored as given.
 */
package com.teamdev.jxmaps.internal;

/**
 * Custom page margins of a print job.
 */
public final class PageLayout {

    private final int header;
    private final int footer;
    private final int top;
    private final int left;
    private final int right;
    private final int bottom;

    /**
     * All six parameters are ints in this exact order, so a swapped margin compiles without error.
     */
    public PageLayout(int header, int footer, int top, int left, int right, int bottom) {
        this.header = header;
        this.footer = footer;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getHeader() {
        return header;
    }

    public final int getFooter() {
        return footer;
    }

    public final int getTop() {
        return top;
    }

    public final int getLeft() {
        return left;
    }

    public final int getRight() {
        return right;
    }

    public final int getBottom() {
        return bottom;
    }
}
