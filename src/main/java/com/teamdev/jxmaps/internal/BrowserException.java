/*
 * Unchecked browser failure that carries a message and, optionally, the underlying cause passed on
 * to RuntimeException.
 */
package com.teamdev.jxmaps.internal;

public class BrowserException extends RuntimeException {

    public BrowserException(String message) {
        super(message);
    }

    public BrowserException(String message, Throwable causedBy) {
        super(message, causedBy);
    }

}
