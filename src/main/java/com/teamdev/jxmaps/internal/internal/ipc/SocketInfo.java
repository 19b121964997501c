package com.teamdev.jxmaps.internal.internal.ipc;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps IPC connection parameters established for socket or pipe connection.
 *
 * @see ChannelType
 */
public final class SocketInfo {

    /**
     * Runs of ':' or ',' split the data, so "cid:1,bid:3,type:Browser" gives six tokens: cid, 1,
     * bid, 3, type, Browser.
     */
    private static final Pattern SEPARATOR_PATTERN = Pattern.compile("[:,]+");

    private final long channelId;
    private final long browserId;
    private final ChannelType channelType;

    private SocketInfo(long channelId, ChannelType type) {
        // A browser ID of -1 marks that no bid was given.
        this(channelId, type, -1);
    }

    private SocketInfo(long channelId, ChannelType type, long browserId) {
        this.channelId = channelId;
        this.channelType = type;
        this.browserId = browserId;
    }

    /**
     * @return channel type.
     */
    public final ChannelType getType() {
        return channelType;
    }

    /**
     * @return unique channel id.
     */
    public final long getChannelId() {
        return channelId;
    }

    /**
     * @return unique browser instance id for which channel was established.
     */
    public final long getBrowserId() {
        return browserId;
    }

    @Override
    public final String toString() {
        return "SocketInfo{" +
                "cid=" + channelId +
                ", bid=" + browserId +
                ", channelType=" + channelType +
                '}';
    }

    /**
     * Parsers parameters presentation string to SocketConnection info object.
     *
     * @param data - data that was incoming first on socket connection have to has following format: cid:1,bid:3,type:Browser.
     * @return SocketConnection info object of {@code null} of data parsing failed.
     */
    public static SocketInfo parse(final String data) {
        if (data != null && !data.isEmpty()) {
            final String[] splittedTokens = SEPARATOR_PATTERN.split(data);
            // If data do not contain all parameters needed.
            if (splittedTokens.length < 4 || splittedTokens.length % 2 != 0) {
                // At least two key/value pairs are required, and a dangling key is rejected.
                return null;
            }
            final Map<String, String> message = new HashMap<>();
            // Push tokens list to the map.
            for (int i = 0; i < splittedTokens.length; i += 2) {
                // Unknown keys are kept but ignored, and a repeated key keeps its last value.
                message.put(splittedTokens[i], splittedTokens[i + 1]);
            }
            try {
                // Get string parameters.
                final String rawCID = message.get("cid");
                final String rawChannelType = message.get("type");
                // Parse raw data to typed options object.
                long channelId = Integer.valueOf(rawCID);
                ChannelType channelType = ChannelType.fromName(rawChannelType);
                if (!message.containsKey("bid")) {
                    // "cid:1,type:Main" yields channel 1, type Main and browser ID -1.
                    return new SocketInfo(channelId, channelType);
                } else {
                    long browserId = Integer.valueOf(message.get("bid"));
                    return new SocketInfo(channelId, channelType, browserId);
                }
            } catch (NumberFormatException e) {
                return null;
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }


}
