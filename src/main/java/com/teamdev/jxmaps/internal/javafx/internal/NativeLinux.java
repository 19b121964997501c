/*
 * Reads the native window handle of a JavaFX window on Linux by reflecting through the toolkit's
 * peer objects, returning 0 if any step fails.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.sun.javafx.stage.WindowHelper;
import com.sun.javafx.tk.TKStage;
import com.teamdev.jxmaps.internal.Logging;

import java.lang.reflect.Method;
import java.util.logging.Level;

import javafx.stage.Window;

/** Provides access to the native window handle on Linux. */
public class NativeLinux extends Native {

    @Override
    public long getWindowHandle(Window stage) {
        long result = 0;
        try {
            TKStage tkStage = WindowHelper.getPeer(stage);
            // Get PlatformWindow.
            Method getPlatformWindowMethod = tkStage.getClass().getDeclaredMethod("getPlatformWindow");
            // getDeclaredMethod finds only methods declared on the peer's own class, which may be
            // non-public, so access is opened before invoking.
            getPlatformWindowMethod.setAccessible(true);
            Object platformWindow = getPlatformWindowMethod.invoke(tkStage);
            // Get native window.
            Method getNativeWindowMethod = platformWindow.getClass().getMethod("getNativeWindow");
            getNativeWindowMethod.setAccessible(true);
            result = ((Long) getNativeWindowMethod.invoke(platformWindow)).longValue();
        } catch (Throwable th) {
            // Any failure, such as a null peer or a missing method, ends here; only a warning is
            // logged and 0 is returned.
            Logging.getBrowserLogger().log(Level.WARNING, "Failed to get native window handle.");
        }
        return result;
    }
}
