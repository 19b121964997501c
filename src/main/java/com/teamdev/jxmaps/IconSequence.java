package com.teamdev.jxmaps;

/**
 * A sequence of symbols that will be rendered along a polyline.
 * <p>
 * The symbols may be attached to the start, end, or at a fixed interval along the polyline and
 * they may optionally be animated along the full length of the polyline.
 */
public class IconSequence extends MapObject {
    /**
     * If {@code true}, each icon in the sequence has the same fixed rotation regardless of the
     * angle of the edge on which it lies.
     * <p>
     * Default is {@code false}, which causes the icon to be rotated so that it appears to follow
     * the edge.
     */
    @JxMapsProperty
    private final BooleanProperty fixedRotation = new BooleanProperty("fixedRotation");

    /**
     * The symbol to use on the polyline.
     */
    @JxMapsProperty
    private final Symbol.Property icon = new Symbol.Property("icon");

    /**
     * The distance from the start of the line at which an icon was last placed.
     */
    @JxMapsProperty
    private final StringProperty offset = new StringProperty("offset");

    /**
     * The distance between consecutive icons on the line.
     */
    @JxMapsProperty
    private final StringProperty repeat = new StringProperty("repeat");

    /**
     * Creates new {@link IconSequence} object.
     */
    public IconSequence() {

    }

    /**
     * Creates new {@link IconSequence} object.
     *
     * @param internalUseConstructor for internal use (the constructor stub)
     */
    @Deprecated
    public IconSequence(Map internalUseConstructor) {
        // The map argument is ignored; same as the no-argument constructor.
        this();
    }

    /**
     * Returns if each symbol in the sequence has the same fixed rotation.
     */
    public boolean getFixedRotation() {
        return fixedRotation.get();
    }

    /**
     * Sets if each symbol in the sequence has the same fixed rotation.
     *
     * @param value {@code true} to use the same fixed rotation symbols, {@code false} otherwise
     */
    public void setFixedRotation(boolean value) {
        fixedRotation.set(value);
    }

    /**
     * Returns the distance from the start of the line at which an icon was last placed.
     * This value can be expressed as a percentage of the total line length or as a fixed length.
     */
    public String getOffset() {
        // Kept as a string so it can carry a unit, for example "50%" for half the line length.
        return offset.getValue();
    }

    /**
     * The distance from the start of the line at which you want to place first icon.
     * The distance can be expressed either as a percentage of the total line length or as a fixed
     * length.
     *
     * @param value the distance from the start on the line at which an icon was last placed
     */
    public void setOffset(String value) {
        offset.setValue(value);
    }

    /**
     * Returns the distance between consecutive icons on the line.
     * The distance can be expressed either as a percentage of the total line length or as a fixed
     * length.
     */
    public String getRepeat() {
        return repeat.getValue();
    }

    /**
     * Sets the distance between consecutive icons on the line.
     * The distance can be expressed either as a percentage of the total line length or as a fixed
     * length.
     * If this value is {@code 0}, the icon is not repeated.
     *
     * @param value the distance between consecutive icons on the line
     */
    public void setRepeat(String value) {
        // Uses the same string form as offset; "25%" places an icon every quarter of the line.
        repeat.setValue(value);
    }

    /**
     * Returns the symbol to use on the polyline.
     */
    public Symbol getIcon() {
        return icon.get();
    }

    /**
     * Sets the symbol to use on the polyline.
     *
     * @param value the symbol to use on the polyline
     */
    public void setIcon(Symbol value) {
        // The icon property holds a Symbol rather than an Icon, so an image Icon cannot be placed
        // in a sequence through this setter.
        icon.set(value);
    }

    public static class ArrayProperty extends ObjectArrayProperty<IconSequence> {
        protected ArrayProperty(String name) {
            super(name, IconSequence.class);
        }
    }
}
