package com.teamdev.jxmaps.internal;

/**
 * Represents a range of pages.
 */
public final class PageRange {

    private final int from;
    private final int to;

    /**
     * Creates new {@code PageRange} instance.
     *
     * @param from the numeric value of the first page. Cannot be less than {@code 0}
     * @param to   the numeric value of the last page. Cannot be less than {@code from} parameter
     */
    public PageRange(int from, int to) {
        // The sign check runs first, so a pair holding a negative value reports this error even
        // when to is also below from.
        if (from < 0 || to < 0) {
            throw new IllegalArgumentException("Frome and To must be >= 0.");
        }
        // Equal values are allowed and give a single-page range, for example PageRange(3, 3).
        if (to < from) {
            throw new IllegalArgumentException("To must be >= from.");
        }
        this.from = from;
        this.to = to;
    }

    /**
     * Returns the numeric value of the first page.
     *
     * @return the first page index
     */
    public final int getFrom() {
        return from;
    }

    /**
     * Returns the numeric value of the last page.
     *
     * @return the last page index
     */
    public final int getTo() {
        return to;
    }

    @Override
    @SuppressWarnings("StringBufferReplaceableByString")
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PageRange");
        sb.append("{from=").append(from);
        sb.append(", to=").append(to);
        sb.append('}');
        return sb.toString();
    }
}
