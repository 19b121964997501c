/*
 * Runs the Chromium side inside the current JVM on macOS: execute exports the Chromium environment
 * properties as process environment variables, puts the bundled executable path at the head of the
 * command list, and passes that list with the bundled dylib path to the native startIPC call. The
 * volatile launching flag is raised on entry to execute and cleared after startIPC returns, and
 * isRunning reports only that flag, so the launcher counts as running exactly while that native
 * call is in progress.
 */
package com.teamdev.jxmaps.internal.internal.ipc;

import com.teamdev.jxmaps.internal.ChromiumEnvironment;
import com.teamdev.jxmaps.internal.Logging;
import com.teamdev.jxmaps.internal.internal.SharedMemoryLibrary;
import com.teamdev.jxmaps.internal.internal.SystemInfo;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JWindow;

/**
 * Chromium process launcher on Mac platform that runs Chromium inside the JVM process.
 */
public final class MacIpcLauncher extends ProcessLauncher {
  private static final Logger LOGGER = Logging.getProcessLogger();

  /**
   * Represents launching flag. This flag specifies whether there is some application is
   * launched or not.
   */
  private volatile boolean launching;

  @Override
  protected int execute(List<String> commands) {
    launching = true;
    if (!SystemInfo.isJavaFxAvailable()) {
      // Starting Application Kit Mac Loop outside JavaFX application.
      new JWindow();
    }
    final Map<String, String> properties = ChromiumEnvironment.getProperties();
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      final String name = entry.getKey();
      final String value = entry.getValue();
      int result = SharedMemoryLibrary.getInstance().setenv(name, value, 1);
      // A nonzero result is only logged, so the loop carries on with the remaining properties and
      // the launch still proceeds.
      if (result != 0) {
        LOGGER.log(Level.WARNING, "Failed to set the '" + name + "'"
            + " environment variable. Error: " + result);
      }
    }
    // update exec command
    final String installDir = ChromiumEnvironment.getChromiumDir();
    final String libraryPath = new File(installDir,
        "jxmaps.app/Contents/Frameworks/JxMaps.framework/Libraries/libjxmaps.dylib")
        .getAbsolutePath();
    File executable = new File(installDir, "jxmaps.app/Contents/MacOS/jxmaps");
    // Inserting at index 0 makes the executable the first element, argv style; this changes the
    // list the caller passed in.
    commands.add(0, executable.getAbsolutePath());
    final StringBuilder builder = new StringBuilder();
    for (String command : commands) builder.append(command).append(' ');
    LOGGER.info(builder.toString());
    final String[] c = new String[commands.size()];
    int result = SharedMemoryLibrary.getInstance().startIPC(libraryPath, commands.toArray(c));
    // The flag drops only after startIPC returns, and its result goes back to the caller
    // unchanged.
    launching = false;
    return result;
  }

  @Override
  public boolean isRunning() {
    return launching;
  }
}
