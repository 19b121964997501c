/*
 * Two-valued choice, OK or CANCEL, carrying no state readable from outside.
 */
package com.teamdev.jxmaps.internal;

public enum OkCancel {
    OK(true), CANCEL(false);

    private OkCancel(boolean isDefault) {
    }
}
