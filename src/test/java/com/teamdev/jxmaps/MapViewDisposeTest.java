/*
 * Shows a lightweight Swing MapView in a frame, zooms the map, then disposes the view and frame,
 * and checks that the newest ChromiumStub child process exits within ten seconds.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.swing.MapView;
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * Disposing a lightweight Swing MapView, created as a user creates it.
 */
class MapViewDisposeTest {

    @Test
    void disposeEndsTheBrowserProcess() throws Exception {
        MapView view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        JFrame frame = new JFrame("MapViewDisposeTest");
        frame.add(view);
        frame.setSize(320, 240);
        frame.setVisible(true);
        view.waitReady();
        view.getMap().setZoom(3);
        // Several ChromiumStub children may run, so the latest started is taken; one with no start
        // time sorts as Instant.MIN and loses, and orElseThrow fails the test when none matches.
        ProcessHandle process = ProcessHandle.current().children()
                .filter(p -> p.info().commandLine().orElse("").contains("ChromiumStub"))
                .max(Comparator.comparing(p -> p.info().startInstant().orElse(Instant.MIN))).orElseThrow();

        view.dispose();
        frame.dispose();

        process.onExit().get(10, TimeUnit.SECONDS);
        assertFalse(process.isAlive());
    }
}
