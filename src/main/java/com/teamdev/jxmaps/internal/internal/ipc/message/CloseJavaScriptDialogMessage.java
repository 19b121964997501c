/*
 * Answers a JavaScript dialog with the dialog id, a success flag and the text the user entered,
 * held as annotated fields and exposed through getters.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class CloseJavaScriptDialogMessage extends DataMessage {

    @MessageField
    private int dialogId;

    @MessageField
    private boolean success;

    /**
     * May be null. toString then prints the word null inside the quotes.
     */
    @MessageField
    private String userInput;

    /**
     * dialogId stays 0, success stays false and userInput stays null with this constructor.
     */
    public CloseJavaScriptDialogMessage(int uid) {
        super(uid);
    }

    public CloseJavaScriptDialogMessage(int uid, int dialogId, boolean success, String userInput) {
        super(uid);
        this.dialogId = dialogId;
        this.success = success;
        this.userInput = userInput;
    }

    public int getDialogID() {
        return dialogId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUserInput() {
        return userInput;
    }

    @Override
    public String toString() {
        return "CloseJavaScriptDialogMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", dialogId=" + dialogId +
                ", success=" + success +
                ", userInput='" + userInput + '\'' +
                '}';
    }
}
