/*
 * Describes one drag-and-drop step with its kind, coordinates, operations, key modifiers and the
 * dragged content as strings. The Flag and WebDragOperation enums hold int codes. The full
 * constructor stores each enum's code in an int field, because DataMessage skips enum-typed fields
 * and serializes ints. The getters therefore return those raw ints. WebDragOperation.fromSwing
 * turns an AWT drop action into one of these operations.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

import java.awt.dnd.DnDConstants;

public class DragTargetMessage extends DataMessage {

    /**
     * Codes for the drag step being reported, from enter at 0 to drop at 3.
     */
    public enum Flag {
        DragTargetDragEnter(0),
        DragTargetDragLeave(1),
        DragTargetDragOver(2),
        DragTargetDrop(3);

        private final int value;

        private Flag(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup for the int from getFlag(). It overloads the built-in valueOf(String) and
         * throws IllegalArgumentException on an unknown code such as 4.
         */
        public static Flag valueOf(int value) {
            for (Flag i : values()) {
                if (i.value == value) {
                    return i;
                }
            }

            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    /**
     * Codes other than None and Every are distinct powers of two; None is 0 and Every is -1, with
     * every bit set.
     */
    public enum WebDragOperation {
        WebDragOperationNone(0),
        WebDragOperationCopy(1),
        WebDragOperationLink(2),
        WebDragOperationGeneric(4),
        WebDragOperationPrivate(8),
        WebDragOperationMove(16),
        WebDragOperationDelete(32),
        WebDragOperationEvery(-1);

        private final int value;

        private WebDragOperation(int value) {
            this.value = value;
        }

        /**
         * Matches the whole int exactly, so a combined value such as 3 (Copy plus Link) throws
         * IllegalArgumentException rather than returning either one.
         */
        public static WebDragOperation valueOf(int value) {
            for (WebDragOperation i : values()) {
                if (i.value == value) {
                    return i;
                }
            }

            throw new IllegalArgumentException("Unsupported value: " + value);
        }

        /**
         * Maps a single DnDConstants action. ACTION_COPY_OR_MOVE becomes Copy, and any value not
         * listed stays None.
         */
        public static WebDragOperation fromSwing(int dropAction) {
            WebDragOperation operation = WebDragOperationNone;
            if (dropAction == DnDConstants.ACTION_COPY) {
                operation = WebDragOperationCopy;
            } else if (dropAction == DnDConstants.ACTION_MOVE) {
                operation = WebDragOperationMove;
            } else if (dropAction == DnDConstants.ACTION_LINK) {
                operation = WebDragOperationLink;
            } else if (dropAction == DnDConstants.ACTION_NONE) {
                operation = WebDragOperationNone;
            } else if (dropAction == DnDConstants.ACTION_COPY_OR_MOVE) {
                operation = WebDragOperationCopy;
            }

            return operation;
        }
    }

    /**
     * Holds a Flag code, kept as an int so DataMessage serializes it as 4 bytes.
     */
    @MessageField
    private int flag;
    @MessageField
    private int clientX;
    @MessageField
    private int clientY;
    @MessageField
    private int screenX;
    @MessageField
    private int screenY;
    /**
     * Holds a WebDragOperation code taken from the constructor's enum.
     */
    @MessageField
    private int operations;
    @MessageField
    private int keyModifiers;
    /**
     * Each of the six string fields costs 4 bytes even when null, plus its UTF-8 bytes otherwise.
     */
    @MessageField
    private String url;
    @MessageField
    private String urlTitle;
    @MessageField
    private String text;
    @MessageField
    private String html;
    @MessageField
    private String customData;
    @MessageField
    private String htmlBaseURL;

    public DragTargetMessage(int uid) {
        super(uid);
    }

    /**
     * flag and operations must not be null, because their value fields are read directly and a
     * null enum throws NullPointerException here.
     */
    public DragTargetMessage(int uid, Flag flag, int clientX, int clientY, int screenX,
                             int screenY, WebDragOperation operations, int keyModifiers, String url, String urlTitle,
                             String text, String html, String customData, String htmlBaseURL) {
        super(uid);
        this.flag = flag.value;
        this.clientX = clientX;
        this.clientY = clientY;
        this.screenX = screenX;
        this.screenY = screenY;
        this.operations = operations.value;
        this.keyModifiers = keyModifiers;
        this.url = url;
        this.urlTitle = urlTitle;
        this.text = text;
        this.html = html;
        this.customData = customData;
        this.htmlBaseURL = htmlBaseURL;
    }

    /**
     * Returns the raw code; Flag.valueOf(getFlag()) gives the enum back, so 3 gives
     * DragTargetDrop.
     */
    public int getFlag() {
        return flag;
    }

    public int getClientX() {
        return clientX;
    }

    public int getClientY() {
        return clientY;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public int getOperations() {
        return operations;
    }

    public int getKeyModifiers() {
        return keyModifiers;
    }

    public String getURL() {
        return url;
    }

    public String getURLTitle() {
        return urlTitle;
    }

    public String getText() {
        return text;
    }

    public String getHTML() {
        return html;
    }

    public String getCustomData() {
        return customData;
    }

    public String getHTMLBaseURL() {
        return htmlBaseURL;
    }

    @Override
    public String toString() {
        return "DragTargetMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", flag=" + flag +
                ", clientX=" + clientX +
                ", clientY=" + clientY +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", operations=" + operations +
                ", keyModifiers=" + keyModifiers +
                ", url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                ", text='" + text + '\'' +
                ", html='" + html + '\'' +
                ", customData='" + customData + '\'' +
                ", htmlBaseURL='" + htmlBaseURL + '\'' +
                '}';
    }
}
