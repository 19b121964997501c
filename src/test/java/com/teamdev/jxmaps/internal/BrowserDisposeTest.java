/*
 * Creates one lightweight Browser, finds a ChromiumStub child process, and checks that disposing
 * the browser makes that process exit within ten seconds.
 */
package com.teamdev.jxmaps.internal;

import org.junit.jupiter.api.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BrowserDisposeTest {

    @Test
    void disposingTheLastBrowserStopsTheBrowserProcess() throws Exception {
        Browser browser = new Browser(BrowserType.LIGHTWEIGHT);
        ProcessHandle process = ProcessHandle.current().children()
                .filter(p -> p.info().commandLine().orElse("").contains("ChromiumStub"))
                .findFirst().orElseThrow();
        assertTrue(process.isAlive());

        browser.dispose();

        // get throws TimeoutException after ten seconds, failing the test before the assertion.
        process.onExit().get(10, TimeUnit.SECONDS);
        assertFalse(process.isAlive());
    }
}
