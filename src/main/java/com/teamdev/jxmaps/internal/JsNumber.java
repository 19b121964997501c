/*
 * Immutable JavaScript number primitive holding a double, available raw, boxed or cast.
 */
package com.teamdev.jxmaps.internal;

public final class JsNumber extends TypedJSValue<Double> {
    private final double value;

    JsNumber(double value) {
        this.value = value;
    }

    /**
     * Casts toward zero: 2.9 gives 2, -2.9 gives -2, NaN gives 0, and values beyond the int range
     * clamp to its limits.
     */
    public final int intValue() {
        return (int)value;
    }

    public final double getValue() {
        return value;
    }

    @Override
    public final boolean isNumber() {
        return true;
    }

    @Override
    public final double asNumber() {
        return value;
    }

    @Override
    public final JsNumber toNumber() {
        return this;
    }

    public final Double boxedValue() {
        return value;
    }
}
