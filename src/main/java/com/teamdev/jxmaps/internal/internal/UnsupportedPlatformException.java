/*
 * Unchecked exception thrown by SystemInfo.checkSupported for an OS or Java version outside its
 * lists.
 */
package com.teamdev.jxmaps.internal.internal;

public final class UnsupportedPlatformException extends RuntimeException {
    public UnsupportedPlatformException(String message) {
        super(message);
    }
}
