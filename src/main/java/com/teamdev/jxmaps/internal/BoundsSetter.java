/*
 * Contract for applying a rectangle as the bounds of a given Browser.
 */
package com.teamdev.jxmaps.internal;

import java.awt.Rectangle;

public interface BoundsSetter {

    void setBounds(Browser browser, Rectangle rectangle);

}
