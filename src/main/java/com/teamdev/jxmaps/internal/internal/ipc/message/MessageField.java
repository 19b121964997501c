/*
 * Marks the fields of a message class; runtime retention lets reflection find them.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MessageField {
}
