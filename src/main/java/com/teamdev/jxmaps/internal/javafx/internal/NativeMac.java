/*
 * Reads a native handle for a JavaFX window on macOS in three reflective steps, from the toolkit
 * peer to its platform window, then to that window's view, and returns the view's own native
 * handle rather than a window handle.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.sun.javafx.stage.WindowHelper;
import com.sun.javafx.tk.TKStage;
import com.teamdev.jxmaps.internal.Logging;

import java.lang.reflect.Method;
import java.util.logging.Level;

import javafx.stage.Window;

/** Provides access to the native window handle on macOS. */
public class NativeMac extends Native {

    @Override
    public long getWindowHandle(Window stage) {
        long result = 0;
        try {
            TKStage tkStage = WindowHelper.getPeer(stage);

            // Get PlatformWindow.
            Method getPlatformWindowMethod = tkStage.getClass().getDeclaredMethod("getPlatformWindow");
            getPlatformWindowMethod.setAccessible(true);
            Object platformWindow = getPlatformWindowMethod.invoke(tkStage);

            // Get View.
            Method getViewMethod = platformWindow.getClass().getMethod("getView");
            // getMethod, unlike getDeclaredMethod, also finds public methods inherited from
            // superclasses.
            getViewMethod.setAccessible(true);
            Object view = getViewMethod.invoke(platformWindow);

            // Get native view.
            Method getNativeWindowMethod = view.getClass().getMethod("getNativeView");
            getNativeWindowMethod.setAccessible(true);
            // A return value that is not a Long throws ClassCastException, which is caught below
            // and leaves 0.
            result = ((Long) getNativeWindowMethod.invoke(view)).longValue();
        } catch (Throwable th) {
            Logging.getBrowserLogger().log(Level.WARNING, "Failed to get native window handle.");
        }
        return result;
    }

}
