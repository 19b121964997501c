/*
 * Carries a frame id, a command name and its value, plus a boolean result, all serialized by
 * DataMessage. The sending constructor sets result to false. After deserialize, getResult reports
 * what the received bytes hold.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class ExecuteCommandMessage extends DataMessage {

    @MessageField
    private long frameId;
    @MessageField
    private String command;
    @MessageField
    private String commandValue;
    @MessageField
    private boolean result;

    public ExecuteCommandMessage(int uid) {
        super(uid);
    }

    public ExecuteCommandMessage(int uid, long frameId, String command, String commandValue) {
        super(uid);
        this.frameId = frameId;
        this.command = command;
        this.commandValue = commandValue;
        // Goes out as a zero byte alongside the other fields.
        this.result = false;
    }

    public long getFrameId() {
        return frameId;
    }

    public String getCommand() {
        return command;
    }

    public String getCommandValue() {
        return commandValue;
    }

    public boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ExecuteCommandMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", frameId=" + frameId +
                ", command=" + command +
                ", commandValue=" + commandValue +
                ", result=" + result +
                '}';
    }
}
