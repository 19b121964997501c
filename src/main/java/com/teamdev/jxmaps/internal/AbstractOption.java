/*
 * Empty base for options; its package-private constructor keeps all subclasses inside this
 * package.
 */
package com.teamdev.jxmaps.internal;

public abstract class AbstractOption {
    AbstractOption() {
    }

}
