/*
 * Carries a text search: an id, the text, and three booleans for direction, case matching and
 * finding the next hit. DataMessage sizes it as 4 + (4 + UTF-8 length) + 3 single bytes, so "map"
 * makes 14 bytes.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class FindTextMessage extends DataMessage {

    @MessageField
    private int requestId;
    @MessageField
    private String searchText;
    @MessageField
    private boolean forward;
    @MessageField
    private boolean matchCase;
    @MessageField
    private boolean findNext;

    /**
     * Leaves searchText null and the flags false until deserialize fills them.
     */
    public FindTextMessage(int uid) {
        super(uid);
    }

    public FindTextMessage(int uid, int requestId, String searchText, boolean forward, boolean matchCase, boolean findNext) {
        super(uid);
        this.requestId = requestId;
        this.searchText = searchText;
        this.forward = forward;
        this.matchCase = matchCase;
        this.findNext = findNext;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getSearchText() {
        return searchText;
    }

    public boolean isForward() {
        return forward;
    }

    public boolean isMatchCase() {
        return matchCase;
    }

    public boolean isFindNext() {
        return findNext;
    }

    @Override
    public String toString() {
        return "FindTextMessage{" +
                "type=" + getType() +
                ", uid=" + getUID() +
                ", requestId=" + requestId +
                ", searchText='" + searchText + '\'' +
                ", forward=" + forward +
                ", matchCase=" + matchCase +
                ", findNext=" + findNext +
                '}';
    }
}
