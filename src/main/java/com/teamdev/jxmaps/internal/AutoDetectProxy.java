/*
 * Final subclass of AbstractOption that declares no members of its own.
 */
package com.teamdev.jxmaps.internal;

public final class AutoDetectProxy extends AbstractOption {
}
