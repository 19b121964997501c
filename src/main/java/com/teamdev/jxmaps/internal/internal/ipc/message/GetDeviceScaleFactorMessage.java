/*
 * A request message with one double message field that no constructor sets, so deviceScaleFactor
 * is 0.0 on a newly built message.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Asks for the device scale factor. The answer is carried in deviceScaleFactor.
 */
public class GetDeviceScaleFactorMessage extends DataMessage {

    @MessageField
    private double deviceScaleFactor;

    public GetDeviceScaleFactorMessage(int uid) {
        super(uid);
    }

    /**
     * Returns the answer field; on a message built here with only a uid, this is 0.0.
     */
    public double getDeviceScaleFactor() {
        return deviceScaleFactor;
    }

    @Override
    public String toString() {
        return "GetDeviceScaleFactorMessage{" +
                "type=" + getType() +
                ", uid = " + getUID() +
                ", deviceScaleFactor=" + deviceScaleFactor +
                '}';
    }
}
