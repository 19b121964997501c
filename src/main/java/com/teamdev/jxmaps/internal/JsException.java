/*
 * Unchecked exception with a message and optional cause; JsFunction.call throws it for JavaScript
 * errors.
 */
package com.teamdev.jxmaps.internal;

public class JsException extends RuntimeException {

    public JsException(String s) {
        super(s);
    }

    public JsException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
