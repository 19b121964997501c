/*
 * Translates a key code into an edit command through a fixed table filled once when the class
 * loads, covering C, X, V, A, Z and Y.
 */
package com.teamdev.jxmaps.internal.swing.internal;

import com.teamdev.jxmaps.internal.EditCommand;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

public class MacShortcutsCommandFactory {
    private static final Map<Integer, EditCommand> commandsByKeyCode = new HashMap<>();

    static {
        commandsByKeyCode.put(KeyEvent.VK_C, EditCommand.COPY);
        commandsByKeyCode.put(KeyEvent.VK_X, EditCommand.CUT);
        commandsByKeyCode.put(KeyEvent.VK_V, EditCommand.PASTE);
        commandsByKeyCode.put(KeyEvent.VK_A, EditCommand.SELECT_ALL);
        commandsByKeyCode.put(KeyEvent.VK_Z, EditCommand.UNDO);
        commandsByKeyCode.put(KeyEvent.VK_Y, EditCommand.REDO);
    }

    /**
     * Returns null for any key code outside the table, including a null argument, so callers must
     * treat null as no shortcut.
     */
    public static EditCommand create(Integer keyCode) {
        return commandsByKeyCode.get(keyCode);
    }
}
