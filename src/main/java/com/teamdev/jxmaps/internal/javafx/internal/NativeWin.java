/*
 * Reads the native handle behind a JavaFX window on Windows. A window embedded in an SWT control
 * yields that control's handle, reached through the embedding host object; any other window yields
 * its platform window's handle. Reflection failures are logged together with their cause and
 * produce 0.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.sun.javafx.stage.WindowHelper;
import com.sun.javafx.tk.TKStage;
import com.teamdev.jxmaps.internal.Logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import javafx.stage.Window;

/** Provides access to the native window handle on Windows. */
public class NativeWin extends Native {

    @Override
    public long getWindowHandle(Window stage) {
        long result = 0;
        try {
            TKStage tkStage = WindowHelper.getPeer(stage);
            // Get parent if this is EmbeddedWindow.
            Class embeddedStageClass = Class.forName("com.sun.javafx.tk.quantum.EmbeddedStage");
            if (embeddedStageClass.isInstance(tkStage)) {
                Field fld = embeddedStageClass.getDeclaredField("host");
                fld.setAccessible(true);
                Object swtEmbeddedWindow = fld.get(tkStage);
                // this$0 is the synthetic field through which an inner class object refers to its
                // enclosing instance; here that instance is expected to be the SWT composite.
                fld = swtEmbeddedWindow.getClass().getDeclaredField("this$0");
                fld.setAccessible(true);
                // Try to get SWT Control.
                Object composite = fld.get(swtEmbeddedWindow);
                // Read the native handle of the SWT control.
                Class controlClass = Class.forName("org.eclipse.swt.widgets.Control");
                // If the enclosing object is not an SWT Control, no handle is read and the result
                // stays 0.
                if (controlClass.isInstance(composite)) {
                    fld = controlClass.getDeclaredField("handle");
                    // Reading the field as a Number lets both an int and a long handle convert to
                    // long.
                    Number handle = (Number) fld.get(composite);
                    result = handle.longValue();
                }
            } else {
                // Get PlatformWindow.
                Method getPlatformWindowMethod = tkStage.getClass().getDeclaredMethod("getPlatformWindow");
                getPlatformWindowMethod.setAccessible(true);
                Object platformWindow = getPlatformWindowMethod.invoke(tkStage);
                // Get Native window.
                Method getNativeHandleMethod = platformWindow.getClass().getMethod("getNativeHandle");
                getNativeHandleMethod.setAccessible(true);
                result = ((Long) getNativeHandleMethod.invoke(platformWindow)).longValue();
            }
        } catch (Throwable th) {
            Logging.getBrowserLogger().log(Level.WARNING, "Failed to get native window handle.", th);
        }
        return result;
    }
}
