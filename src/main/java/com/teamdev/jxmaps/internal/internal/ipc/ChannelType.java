package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * Represents different IPC connection type possible.
 */
public enum ChannelType {

    /** Main client IPC channel type. **/
    Main,

    /**
     * Render process IPC connection type.
     */
    Render,

    /**
     * Browser instance IPC connection type.
     */
    Browser;

    /**
     * Returns IPC connection type from name.
     *
     * @param name - channel type name ({@link #Main}, {@link #Render} or {@link #Browser})
     * @return channel type
     * @throws IllegalArgumentException if there is no channel type corresponding to the given name
     * @see #toString
     */
    public static ChannelType fromName(String name) {
        // Matching is case-insensitive against the constant name, so "browser" gives Browser.
        final ChannelType[] values = values();
        for (ChannelType type : values) {
            if (type.toString().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // A null or unknown name ends here, and SocketInfo.parse turns this into a null result.
        throw new IllegalArgumentException(name);
    }
}
