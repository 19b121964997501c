/*
 * Drives one lightweight Browser, created before and disposed after all tests, through page
 * loading, script results and calls in both directions between Java and JavaScript. run waits for
 * a script's value, while executeJavaScript sends a script without one. The tests share the page's
 * globals, such as properties set on window.
 */
package com.teamdev.jxmaps.internal;

import com.teamdev.jxmaps.FinishLoadingEvent;
import com.teamdev.jxmaps.LoadListener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The browser core through the real IPC path: the library starts the browser process installed
 * from the stand-in's archive and drives a page in it.
 */
class BrowserTest {

    private static Browser browser;

    @BeforeAll
    static void createBrowser() {
        browser = new Browser(BrowserType.LIGHTWEIGHT);
    }

    @AfterAll
    static void disposeBrowser() {
        browser.dispose();
    }

    private static JSValue run(String script) {
        return browser.executeJavaScriptWithResult(script);
    }

    @Test
    void loadHtmlRunsItsScriptsAndFinishes() throws Exception {
        // The listener stays attached, and later loads cannot change a future that is already
        // complete.
        CompletableFuture<FinishLoadingEvent> finished = new CompletableFuture<>();
        browser.addLoadListener(new LoadListener() {
            @Override
            public void onFinishLoading(FinishLoadingEvent event) {
                finished.complete(event);
            }
        });
        // The script first stores readyState while parsing, then overwrites it in the load
        // handler, so reading complete shows the handler ran; box resolves through the element's
        // id.
        browser.loadHtml("<html><body><div id=\"box\"></div>"
                + "<script>box.style.width = '50%'; var loadedAt = document.readyState;"
                + " window.addEventListener('load', function () { loadedAt = document.readyState; });</script>"
                + "</body></html>");

        assertTrue(finished.get(30, TimeUnit.SECONDS).isMainFrame());
        assertEquals("complete", run("loadedAt").asString());
        assertEquals("50%", run("document.getElementById('box').style.width").asString());
    }

    @Test
    void scriptResultsReadBack() {
        assertEquals(3.5, run("1 + 2.5").asNumber());
        assertEquals("héllo", run("'hé' + 'llo'").asString());
        JSObject point = run("({name: 'point', x: 7})").toJSObject();
        assertEquals(7, point.getProperty("x").asNumber());
        // A script sent without waiting runs before the request that follows it.
        browser.executeJavaScript("var counter = 41; counter++;");
        assertEquals(42, run("counter").asNumber());
    }

    @Test
    void javaSetsPropertyAndCallsFunction() {
        JSObject window = run("window").toJSObject();
        // The function built next reads greeting as a global, so it sees this value set from Java,
        // giving Grüße, Welt.
        assertTrue(window.setProperty("greeting", "Grüße"));
        JsFunction greet = run("(function (name) { return greeting + ', ' + name; })").toJSFunction();

        assertEquals("Grüße, Welt", greet.call(null, "Welt").asString());
    }

    @Test
    void javaScriptCallsJavaCallable() {
        JSObject window = run("window").toJSObject();
        // The callable reads the object it gets while the page waits for its answer.
        window.setProperty("describe", (JsCallable) params ->
                params[0] + ":" + ((JSObject) params[1]).getProperty("w").asNumber());

        // params[1] is the object {w: 3}, whose w reads back as the double 3.0, so the callable
        // returns box:3.0 and the script appends the !.
        assertEquals("box:3.0!", run("describe('box', {w: 3}) + '!'").asString());
    }

    /**
     * An instance set on window lets a script call greet; a JavaScript null arrives as a Java
     * null, and concatenation prints it as null.
     */
    public static class Greeter {
        public String greet(String name) {
            return "hi " + name;
        }
    }

    @Test
    void javaScriptCallsJavaObjectMethodWithNull() {
        run("window").toJSObject().setProperty("greeter", new Greeter());

        assertEquals("hi null", run("greeter.greet(null)").asString());
    }

    @Test
    void throwingScriptGivesJsException() {
        JsFunction fail = run("(function () { throw new Error('boom'); })").toJSFunction();

        JsException e = assertThrows(JsException.class, () -> fail.call(null));
        // The message is the thrown error's string form, Error: boom.
        assertEquals("Error: boom", e.getMessage());
    }
}
