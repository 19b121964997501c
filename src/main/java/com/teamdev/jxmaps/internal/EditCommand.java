/*
 * Lists editing commands, each paired with the command name string used to run it on a document;
 * getCommandName hands that string to callers.
 */
package com.teamdev.jxmaps.internal;

/**
 * The command for document execution.
 */
public enum EditCommand {
    BACKGROUND_COLOR("BackColor", true),

    BOLD("Bold", false),

    COPY("Copy", false),

    CUT("Cut", false),

    DELETE("Delete", false),

    DELETE_BACKWARD("DeleteBackward", false),

    DELETE_FORWARD("DeleteForward", false),

    FIND_STRING("FindString", true),

    FONT_SIZE("FontSize", true),

    FONT_NAME("FontName", true),

    FOREGROUND_COLOR("ForeColor", true),

    INSERT_IMAGE("InsertImage", true),

    INSERT_HTML("InsertHTML", true),

    INSERT_NEW_LINE("InsertNewLine", false),

    INSERT_PARAGRAPH("InsertParagraph", false),

    INSERT_TAB("InsertTab", false),

    INSERT_TEXT("InsertText", true),

    IGNORE_SPELLING("IgnoreSpelling", false),

    ITALIC("Italic", false),

    MOVE_PAGE_UP("MovePageUp", false),

    MOVE_PAGE_DOWN("MovePageDown", false),

    PASTE("Paste", false),

    REDO("Redo", false),

    SCROLL_PAGE_BACKWARD("ScrollPageBackward", false),

    SCROLL_PAGE_FORWARD("ScrollPageForward", false),

    SCROLL_LINE_UP("ScrollLineUp", false),

    SCROLL_LINE_DOWN("ScrollLineDown", false),

    SCROLL_TO_BEGINNING_OF_DOCUMENT("ScrollToBeginningOfDocument", false),

    SCROLL_TO_END_OF_DOCUMENT("ScrollToEndOfDocument", false),

    SELECT_ALL("SelectAll", false),

    SELECT_LINE("SelectLine", false),

    SELECT_PARAGRAPH("SelectParagraph", false),

    SELECT_SENTENCE("SelectSentence", false),

    SELECT_WORD("SelectWord", false),

    TOGGLE_BOLD("ToggleBold", false),

    TOGGLE_ITALIC("ToggleItalic", false),

    TOGGLE_UNDERLINE("ToggleUnderline", false),

    UNDERLINE("Underline", false),

    UNDO("Undo", false),

    UNSELECT("Unselect", false);

    /**
     * Command names differ from the constant names, e.g. BACKGROUND_COLOR maps to "BackColor" and
     * FOREGROUND_COLOR to "ForeColor", so code that sends a command must use getCommandName and
     * not name().
     */
    private final String commandName;

    EditCommand(String commandName, boolean hasValue) {
        this.commandName = commandName;
    }

    /**
     * Returns the exact string given to the constant, with its capitalization, such as
     * "InsertHTML" for INSERT_HTML.
     */
    public final String getCommandName() {
        return commandName;
    }
}
