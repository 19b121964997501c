/*
 * Stand-in for the browser engine process (see README), never part of the product jar: its main class.
 */
package com.teamdev.jxmaps.stubs.chromium;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the browser engine process `jxmaps-chromium` (no engine build can be had here).
 * Started as `jxmaps-chromium <port> <javaPid> [switches]`, it opens the Main channel and makes a
 * {@link Page} for every CreateBrowser; pages run their scripts in Rhino. Shutdown, or Java closing
 * the Main channel, closes every channel and ends the process with exit code 0.
 */
public final class ChromiumStub {

    static final Map<Integer, Page> pages = new ConcurrentHashMap<>();
    /**
     * The Main channel, where download updates go.
     */
    static Pipe main;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        main = new Pipe(port, "cid:0,type:Main");
        Message message;
        while ((message = main.read()) != null && message.getType() != MessageType.Shutdown) {
            if (message.getType() == MessageType.CreateBrowser) {
                int id = Pipe.get(message, "channelId");
                pages.put(id, new Page(port, id));
            }
        }
        for (Page page : pages.values()) {
            page.close();
        }
        main.close();
        System.exit(0);
    }
}
