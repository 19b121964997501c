/*
 * Reports a context menu event as an int flag taken from FlagType plus an int action, which
 * defaults to 0. toString turns the flag back into a FlagType name by indexing values().
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class NotifyContextMenuMessage extends DataMessage {
    public enum FlagType {
        /**
         * Each value equals its ordinal (0, 1, 2), which toString relies on when it indexes
         * values() by the stored int.
         */
        Opened(0),
        Closed(1),
        Selected(2);

        private final int value;

        FlagType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }
    @MessageField private int flag;
    @MessageField private int action;

    public NotifyContextMenuMessage(int uid) {
        super(uid);
    }

    public NotifyContextMenuMessage(int uid, FlagType flag) {
        // Delegates with action 0, e.g. for Opened or Closed.
        this(uid, flag, 0);
    }

    public NotifyContextMenuMessage(int uid, FlagType flag, int action) {
        super(uid);
        // Stores the int value rather than the enum, so getFlag returns 0, 1 or 2.
        this.flag = flag.getValue();
        this.action = action;
    }

    public int getFlag() {
        return flag;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        // FlagType.values()[flag] maps the stored int back to a name, e.g. 2 prints Selected.
        return "NotifyContextMenuMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", flag=" + FlagType.values()[flag] +
                ", action=" + action +
                '}';
    }
}
