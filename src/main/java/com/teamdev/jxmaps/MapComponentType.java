/*
 * Chooses whether MapBrowser builds a lightweight or a heavyweight browser.
 */
package com.teamdev.jxmaps;

public enum MapComponentType{
    LIGHTWEIGHT,
    HEAVYWEIGHT
}
