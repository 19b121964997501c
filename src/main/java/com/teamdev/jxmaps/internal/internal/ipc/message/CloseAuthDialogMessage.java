/*
 * Carries the outcome of an authentication dialog: the browser context and dialog ids it answers,
 * a success flag, and the entered username and password as annotated fields.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class CloseAuthDialogMessage extends DataMessage {

    @MessageField
    private int browserContextId;

    @MessageField
    private int dialogId;

    @MessageField
    private boolean success;

    @MessageField
    private String username;

    /**
     * Held as a plain String. Only toString masks it; getPassword returns it unchanged.
     */
    @MessageField
    private String password;

    /**
     * Leaves the ids at 0, success at false, and the username and password at null.
     */
    public CloseAuthDialogMessage(int uid) {
        super(uid);
    }

    /**
     * Stores every value as given with no checks. A null username or password is allowed, and
     * toString prints null for each.
     */
    public CloseAuthDialogMessage(int uid, int browserContextId, int dialogId, boolean success,
                                  String username, String password) {
        super(uid);
        this.browserContextId = browserContextId;
        this.dialogId = dialogId;
        this.success = success;
        this.username = username;
        this.password = password;
    }

    public int getBrowserContextId() {
        return browserContextId;
    }

    public int getDialogID() {
        return dialogId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // The password is masked because messages are written to the log
        return "CloseAuthDialogMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", browserContextId=" + browserContextId +
                ", dialogId=" + dialogId +
                ", success=" + success +
                ", username='" + username + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                '}';
    }
}
