/*
 * Final subclass of AbstractOption that adds no fields or methods.
 */
package com.teamdev.jxmaps.internal;

public final class DirectProxy extends AbstractOption {
}
