/*
 * Two outcomes of intercepting a print job: continue it or cancel it.
 */
package com.teamdev.jxmaps.internal;

public enum InterceptResult {

    CONTINUE(true), CANCEL(false);

    InterceptResult(boolean result) {

    }

}
