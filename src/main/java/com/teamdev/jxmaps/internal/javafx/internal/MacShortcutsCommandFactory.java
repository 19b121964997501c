/*
 * Translates a pressed key code into the edit command it triggers, using a fixed table of six
 * letter keys filled once when the class loads.
 */
package com.teamdev.jxmaps.internal.javafx.internal;

import com.teamdev.jxmaps.internal.EditCommand;

import java.util.EnumMap;
import java.util.Map;

import javafx.scene.input.KeyCode;

/** Maps shortcut keys to edit commands on macOS. */
public class MacShortcutsCommandFactory {

    private static final Map<KeyCode, EditCommand> commandsByKey = new EnumMap<KeyCode, EditCommand>(KeyCode.class);

    static {
        commandsByKey.put(KeyCode.C, EditCommand.COPY);
        commandsByKey.put(KeyCode.X, EditCommand.CUT);
        commandsByKey.put(KeyCode.V, EditCommand.PASTE);
        commandsByKey.put(KeyCode.A, EditCommand.SELECT_ALL);
        commandsByKey.put(KeyCode.Z, EditCommand.UNDO);
        commandsByKey.put(KeyCode.Y, EditCommand.REDO);
    }

    /**
     * Looks the key up in the table; any key other than C, X, V, A, Z or Y, including null, yields
     * null.
     */
    public static EditCommand create(KeyCode keyCode) {
        return commandsByKey.get(keyCode);
    }
}
