package com.teamdev.jxmaps.stubs.chromium;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.TopLevel;
import org.mozilla.javascript.Undefined;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in browser process: one browser (web view) with its Browser and Render channels. The
 * messages of both channels are handled one at a time, in arrival order, on the page thread, which
 * also runs every script (Rhino, in a global scope per document with the minimal DOM of dom.js)
 * and, between messages, the timers. While a script waits for Java (OnInvokeJSJava, or the echo of
 * OnDidCreateScriptContext), the page thread goes on serving the requests that arrive meanwhile.
 */
final class Page {

    private static final String BLANK = "about:blank";
    /**
     * Scripts the stand-in has, by their URL without the query, as files of the install folder.
     */
    private static final Map<String, String> SCRIPTS =
            Map.of("https://maps.googleapis.com/maps/api/js", "maps-api.js");
    private static final Path HOME = Path.of(System.getProperty("jxmaps.stub.dir", "."));
    /**
     * Object ids and context pointers: unique in the whole process, never 0.
     */
    private static final AtomicLong handles = new AtomicLong(1);
    private static final Pattern TAG = Pattern.compile(
            "<!--.*?-->|<![^>]*>|<(/?)([a-zA-Z][a-zA-Z0-9-]*)((?:\\s+[^\\s/>=]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+))?)*)\\s*/?>",
            Pattern.DOTALL);
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([^\\s/>=]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    private record Incoming(Pipe pipe, Message message) {
    }

    private record Timer(long time, long id, Function function, Object[] args, long interval)
            implements Comparable<Timer> {
        @Override
        public int compareTo(Timer other) {
            return time != other.time ? Long.compare(time, other.time) : Long.compare(id, other.id);
        }
    }

    private final int port;
    private final int id;
    private final Pipe browser;
    private Pipe render;
    private final BlockingQueue<Incoming> queue = new LinkedBlockingQueue<>();
    private volatile boolean closed;
    private int width = 800;
    private int height = 600;

    // The current document.
    private Context cx;
    private Script dom;
    private Window window;
    private Scriptable hooks;
    private String url = BLANK;
    private long contextPtr;
    private final Map<Long, Object> objects = new HashMap<>();
    private final Map<Object, Long> objectIds = new IdentityHashMap<>();
    private final PriorityQueue<Timer> timers = new PriorityQueue<>();
    private long nextTimer = 1;

    Page(int port, int id) throws IOException {
        this.port = port;
        this.id = id;
        browser = new Pipe(port, "cid:" + id + ",bid:" + id + ",type:Browser");
        listen(browser);
        Thread thread = new Thread(this::run, "Page " + id);
        thread.start();
    }

    private void listen(Pipe pipe) {
        Thread reader = new Thread(() -> {
            Message message;
            while ((message = pipe.read()) != null) {
                queue.add(new Incoming(pipe, message));
            }
            queue.add(new Incoming(pipe, null));
        }, "Reader " + pipe);
        reader.setDaemon(true);
        reader.start();
    }

    void close() {
        closed = true;
        if (render != null) {
            render.close();
        }
        browser.close();
        ChromiumStub.pages.remove(id);
    }

    private void run() {
        cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            try (Reader reader = new InputStreamReader(Page.class.getResourceAsStream("dom.js"), StandardCharsets.UTF_8)) {
                dom = cx.compileReader(reader, "dom.js", 1, null);
            }
            while (!closed) {
                Timer due = timers.peek();
                long wait = due == null ? 1000 : due.time() - System.currentTimeMillis();
                if (wait <= 0) {
                    runTimer(timers.poll());
                }
                Incoming incoming = wait > 0 ? queue.poll(wait, TimeUnit.MILLISECONDS) : queue.poll();
                if (incoming != null) {
                    handle(incoming);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        } finally {
            Context.exit();
        }
    }

    /**
     * Waits for Java's echo of a synchronous callback, serving everything else that arrives.
     */
    private Message await(Pipe pipe, Message sent) throws InterruptedException, IOException {
        while (true) {
            Incoming incoming = queue.take();
            Message message = incoming.message();
            if (incoming.pipe() == pipe && message == null) {
                queue.add(incoming);
                throw new IOException("The channel is closed: " + pipe);
            }
            if (incoming.pipe() == pipe && message.getType() == sent.getType() && message.getUID() == sent.getUID()) {
                return message;
            }
            handle(incoming);
        }
    }

    private void handle(Incoming incoming) throws InterruptedException, IOException {
        Message message = incoming.message();
        if (message == null) {
            // Java closed a channel: a closed Browser channel ends the page.
            if (incoming.pipe() == browser) {
                close();
            }
            return;
        }
        switch (message.getType()) {
            case LoadURL: {
                String target = Pipe.get(message, "url");
                if (BLANK.equals(target)) {
                    load(null, target);
                } else {
                    browser.send(Pipe.create(MessageType.OnDidFailProvisionalLoad, "frameId", -1L, "mainFrame", true,
                            "validatedURL", target, "errorCode", -105, "errorDescription", "net::ERR_NAME_NOT_RESOLVED"));
                }
                break;
            }
            case LoadHTML:
                load(Pipe.get(message, "data"), Pipe.get(message, "baseURL"));
                break;
            case ExecuteJavaScript: {
                Object result = evaluate(Pipe.get(message, "javaScript"), url);
                if (Pipe.<Boolean>get(message, "hasReturnValue")) {
                    incoming.pipe().send(Pipe.set(message, "returnValue", toIpc(result)));
                }
                break;
            }
            case JSGet:
                incoming.pipe().send(Pipe.set(message, "value", jsGet(message)));
                break;
            case JSSet:
                incoming.pipe().send(Pipe.set(message, "success", jsSet(message)));
                break;
            case JSHas:
                incoming.pipe().send(Pipe.set(message, "hasKey", jsHas(message)));
                break;
            case JSInvokeFunction:
                invoke(message);
                incoming.pipe().send(message);
                break;
            case IsFrameExists:
                incoming.pipe().send(Pipe.set(message, "result", Pipe.<Long>get(message, "frameId") == -1L));
                break;
            case Ping:
                incoming.pipe().send(Pipe.set(message, "alive", true));
                break;
            case BeforeDisposeBrowser:
                incoming.pipe().send(message);
                break;
            case DisposeBrowser:
                close();
                break;
            case SetBounds: {
                Rectangle bounds = Pipe.get(message, "bounds");
                resize(bounds.width, bounds.height);
                break;
            }
            case FrameSetBounds:
                resize(Pipe.get(message, "width"), Pipe.get(message, "height"));
                break;
            default:
                break;
        }
    }

    // ---- documents

    /**
     * Makes a new document (a new script context of the main frame, frame -1, world 0), runs the
     * HTML's scripts in order, fires the load event and reports the finished load.
     */
    private void load(String html, String address) throws InterruptedException, IOException {
        timers.clear();
        objects.clear();
        objectIds.clear();
        url = address;
        contextPtr = handles.getAndIncrement();
        window = new Window();
        cx.initStandardObjects(window);
        ScriptableObject.putProperty(window, "window", window);
        ScriptableObject.putProperty(window, "self", window);
        ScriptableObject.putProperty(window, "innerWidth", width);
        ScriptableObject.putProperty(window, "innerHeight", height);
        ScriptableObject.putProperty(window, "__console", new LambdaFunction(window, "__console", 3,
                (c, scope, self, args) -> console((int) Context.toNumber(args[0]), Context.toString(args[1]),
                        Context.toString(args[2]))));
        // Lets the maps API stand-in read its data file from the install folder.
        ScriptableObject.putProperty(window, "__jxmapsReadStubFile", new LambdaFunction(window, "__jxmapsReadStubFile", 1,
                (c, scope, self, args) -> readFile(HOME.resolve(Context.toString(args[0])))));
        ScriptableObject.putProperty(window, "setTimeout", timerFunction("setTimeout", false));
        ScriptableObject.putProperty(window, "setInterval", timerFunction("setInterval", true));
        LambdaFunction clear = new LambdaFunction(window, "clearTimeout", 1, (c, scope, self, args) -> {
            long timer = args.length > 0 ? (long) Context.toNumber(args[0]) : 0;
            timers.removeIf(t -> t.id() == timer);
            return Undefined.instance;
        });
        ScriptableObject.putProperty(window, "clearTimeout", clear);
        ScriptableObject.putProperty(window, "clearInterval", clear);
        dom.exec(cx, window);
        hooks = (Scriptable) ScriptableObject.getProperty(window, "__page");
        ScriptableObject.putProperty((Scriptable) ScriptableObject.getProperty(window, "location"), "href", url);

        if (render == null) {
            // Opened only now, after about:blank was asked for, so that Java's Browser is ready
            // for it.
            render = new Pipe(port, "cid:" + id + ",bid:" + id + ",type:Render");
            listen(render);
        }
        Message created = Pipe.create(MessageType.OnDidCreateScriptContext, "frameId", -1L, "worldId", 0L,
                "contextPtr", contextPtr);
        render.send(created);
        await(render, created);

        if (html != null) {
            parse(html);
        }
        call("finish");
        browser.send(Pipe.create(MessageType.OnDidFinishLoad, "frameId", -1L, "mainFrame", true, "validatedURL", url));
    }

    /**
     * Builds the document through dom.js, running each script when its end tag is read.
     */
    private void parse(String html) throws IOException {
        Matcher tag = TAG.matcher(html);
        int position = 0;
        while (tag.find(position)) {
            text(html.substring(position, tag.start()));
            position = tag.end();
            String name = tag.group(2);
            if (name == null) {
                continue;
            }
            name = name.toLowerCase();
            if (!tag.group(1).isEmpty()) {
                call("close", name);
                continue;
            }
            Scriptable attributes = cx.newObject(window);
            Matcher attribute = ATTRIBUTE.matcher(tag.group(3));
            while (attribute.find()) {
                String value = attribute.group(2) != null ? attribute.group(2)
                        : attribute.group(3) != null ? attribute.group(3)
                        : attribute.group(4) != null ? attribute.group(4) : "";
                attributes.put(attribute.group(1).toLowerCase(), attributes, decode(value));
            }
            Scriptable element = (Scriptable) call("open", name, attributes);
            if (name.equals("script") || name.equals("style")) {
                int end = html.toLowerCase().indexOf("</" + name, position);
                end = end < 0 ? html.length() : end;
                String content = html.substring(position, end);
                if (!content.isEmpty()) {
                    call("text", content);
                }
                position = end;
                if (name.equals("script")) {
                    runScript(element, attributes, content);
                }
            }
        }
        text(html.substring(position));
    }

    private void runScript(Scriptable element, Scriptable attributes, String content) throws IOException {
        Object type = attributes.get("type", attributes);
        if (type instanceof String && !((String) type).isEmpty() && !((String) type).contains("javascript")) {
            return;
        }
        Object src = attributes.get("src", attributes);
        String source = content;
        String name = url;
        if (src instanceof String) {
            name = (String) src;
            int query = name.indexOf('?');
            String file = SCRIPTS.get(query < 0 ? name : name.substring(0, query));
            if (file == null || !Files.exists(HOME.resolve(file))) {
                // As a browser does when the host cannot be reached.
                console(2, "Failed to load resource: net::ERR_NAME_NOT_RESOLVED", name);
                call("fire", element, "error");
                return;
            }
            source = Files.readString(HOME.resolve(file));
        }
        ScriptableObject.putProperty((Scriptable) ScriptableObject.getProperty(window, "document"), "currentScript", element);
        evaluate(source, name);
        ScriptableObject.putProperty((Scriptable) ScriptableObject.getProperty(window, "document"), "currentScript", null);
        if (src instanceof String) {
            call("fire", element, "load");
        }
    }

    private static String readFile(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw ScriptRuntime.constructError("Error", "Failed to read " + file + ": " + e);
        }
    }

    private void text(String text) {
        if (!text.isEmpty()) {
            call("text", decode(text));
        }
    }

    private static String decode(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", "\u00a0").replace("&amp;", "&");
    }

    private Object call(String hook, Object... args) {
        return ScriptableObject.callMethod(cx, hooks, hook, args);
    }

    private void resize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
        if (window != null) {
            ScriptableObject.putProperty(window, "innerWidth", width);
            ScriptableObject.putProperty(window, "innerHeight", height);
            call("fire", window, "resize");
        }
    }

    // ---- scripts

    /**
     * Runs a script in the document's global scope. An uncaught exception is reported on the
     * console, and the result is then undefined.
     */
    private Object evaluate(String script, String source) {
        try {
            return cx.evaluateString(window, script, source, 1, null);
        } catch (RhinoException e) {
            console(2, "Uncaught " + errorText(e), e.sourceName() != null ? e.sourceName() : source);
            return Undefined.instance;
        }
    }

    private static String errorText(RhinoException e) {
        if (e instanceof JavaScriptException) {
            return Context.toString(((JavaScriptException) e).getValue());
        }
        if (e instanceof EcmaError) {
            return ((EcmaError) e).getName() + ": " + ((EcmaError) e).getErrorMessage();
        }
        return e.details();
    }

    private Object console(int level, String text, String source) {
        System.out.println("console: " + text);
        try {
            browser.send(Pipe.create(MessageType.OnConsoleMessage, "level", level, "lineNumber", 0,
                    "message", text, "sourceId", source));
        } catch (IOException ignored) {
        }
        return Undefined.instance;
    }

    private LambdaFunction timerFunction(String name, boolean repeat) {
        return new LambdaFunction(window, name, 2, (c, scope, self, args) -> {
            if (args.length == 0 || !(args[0] instanceof Function)) {
                return 0;
            }
            long delay = args.length > 1 ? Math.max(0, (long) Context.toNumber(args[1])) : 0;
            Object[] rest = args.length > 2 ? Arrays.copyOfRange(args, 2, args.length) : new Object[0];
            long timer = nextTimer++;
            timers.add(new Timer(System.currentTimeMillis() + delay, timer, (Function) args[0], rest, repeat ? Math.max(delay, 1) : -1));
            return timer;
        });
    }

    private void runTimer(Timer timer) {
        if (timer.interval() >= 0) {
            timers.add(new Timer(System.currentTimeMillis() + timer.interval(), timer.id(), timer.function(),
                    timer.args(), timer.interval()));
        }
        try {
            timer.function().call(cx, window, window, timer.args());
        } catch (RhinoException e) {
            console(2, "Uncaught " + errorText(e), url);
        }
    }

    // ---- JS objects for Java

    private Object object(long objectId) {
        Object object = objects.get(objectId);
        return object != null ? object : Undefined.instance;
    }

    private String jsGet(Message message) {
        try {
            Object object = object(Pipe.get(message, "objectId"));
            return toIpc(ScriptRuntime.getObjectElem(object, Pipe.get(message, "name"), cx, window));
        } catch (RhinoException e) {
            return "ou:";
        }
    }

    private boolean jsSet(Message message) {
        try {
            Object object = object(Pipe.get(message, "objectId"));
            List<Object> values = fromIpc(Pipe.get(message, "value"));
            ScriptRuntime.setObjectElem(object, Pipe.get(message, "name"), values.isEmpty() ? null : values.get(0), cx, window);
            return true;
        } catch (RhinoException e) {
            return false;
        }
    }

    private boolean jsHas(Message message) {
        Object object = object(Pipe.get(message, "objectId"));
        return object instanceof Scriptable && ScriptRuntime.hasObjectElem((Scriptable) object, Pipe.get(message, "name"), cx);
    }

    private void invoke(Message message) {
        Object function = object(Pipe.get(message, "functionId"));
        long thisId = Pipe.get(message, "thisObjectId");
        Object self = thisId == 0 ? window : object(thisId);
        String result = "ou:";
        String error = "";
        try {
            if (!(function instanceof Function)) {
                throw ScriptRuntime.constructError("TypeError", "not a function");
            }
            Object value = ((Function) function).call(cx, window, self instanceof Scriptable ? (Scriptable) self : window,
                    fromIpc(Pipe.get(message, "params")).toArray());
            result = toIpc(value);
        } catch (RhinoException e) {
            error = errorText(e);
        }
        Pipe.set(message, "result", result);
        Pipe.set(message, "error", error);
    }

    // ---- values: the IpcValue text form (strings counted in UTF-16 units)

    private String toIpc(Object value) {
        if (value == null) {
            return "on:";
        }
        if (Undefined.isUndefined(value)) {
            return "ou:";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "b1:" : "b0:";
        }
        if (value instanceof Number) {
            return "d" + ((Number) value).doubleValue() + ":";
        }
        if (value instanceof CharSequence) {
            String text = value.toString();
            return "s" + text.length() + ":" + text + ":";
        }
        if (!(value instanceof Scriptable)) {
            return "ou:";
        }
        Long objectId = objectIds.get(value);
        if (objectId == null) {
            objectId = handles.getAndIncrement();
            objectIds.put(value, objectId);
            objects.put(objectId, value);
        }
        String kind = value instanceof Function ? "f"
                : value instanceof NativeArray ? "a"
                : "Number".equals(((Scriptable) value).getClassName()) ? "d"
                : "String".equals(((Scriptable) value).getClassName()) ? "s"
                : "Boolean".equals(((Scriptable) value).getClassName()) ? "b"
                : "o";
        return "o" + kind + objectId + ":";
    }

    private List<Object> fromIpc(String text) {
        List<Object> values = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char tag = text.charAt(i++);
            int colon = text.indexOf(':', i);
            String head = text.substring(i, colon);
            i = colon + 1;
            if (tag == 's' || tag == 'j') {
                int length = Integer.parseInt(head);
                values.add(text.substring(i, i + length));
                i += length + 1;
            } else if (tag == 'b') {
                values.add(head.equals("1"));
            } else if (tag == 'd') {
                values.add(Double.valueOf(head));
            } else if (head.equals("n")) {
                values.add(null);
            } else if (head.equals("u")) {
                values.add(Undefined.instance);
            } else if (head.charAt(0) == 'm') {
                values.add(javaFunction(Long.parseLong(head.substring(1)), "invoke"));
            } else if (head.charAt(0) == 'j') {
                values.add(new JavaObject(Long.parseLong(head.substring(1))));
            } else {
                values.add(object(Long.parseLong(head.substring(1))));
            }
        }
        return values;
    }

    // ---- calls into Java

    private LambdaFunction javaFunction(long javaObjectId, String methodName) {
        long context = contextPtr;
        return new LambdaFunction(window, methodName, 0,
                (c, scope, self, args) -> callJava(context, javaObjectId, methodName, args));
    }

    /**
     * Sends OnInvokeJSJava and waits for Java's answer; an error answer is thrown as a JS Error.
     */
    private Object callJava(long context, long javaObjectId, String methodName, Object[] args) {
        StringBuilder parameters = new StringBuilder();
        for (Object arg : args) {
            parameters.append(toIpc(arg));
        }
        Message reply;
        try {
            Message call = Pipe.create(MessageType.OnInvokeJSJavaEvent, "contextPtr", context,
                    "javaObjectId", javaObjectId, "methodName", methodName, "parameters", parameters.toString(),
                    "returnValue", "", "errorMessage", "");
            render.send(call);
            reply = await(render, call);
        } catch (IOException | InterruptedException e) {
            throw ScriptRuntime.constructError("Error", e.getMessage());
        }
        String error = Pipe.get(reply, "errorMessage");
        if (!error.isEmpty()) {
            throw ScriptRuntime.constructError("Error", error);
        }
        String value = Pipe.get(reply, "returnValue");
        List<Object> values = fromIpc(value);
        return values.isEmpty() ? Undefined.instance : values.get(0);
    }

    /**
     * A Java object set on JS by reference: each property is a function calling the Java method
     * of that name.
     */
    private final class JavaObject extends ScriptableObject {
        private final long javaObjectId;

        JavaObject(long javaObjectId) {
            this.javaObjectId = javaObjectId;
        }

        @Override
        public String getClassName() {
            return "JavaObject";
        }

        @Override
        public Object get(String name, Scriptable start) {
            Object value = super.get(name, start);
            return value != NOT_FOUND ? value : javaFunction(javaObjectId, name);
        }
    }

    /**
     * The global object: elements with an id are also reachable by that name, as in a browser.
     */
    private static final class Window extends TopLevel {
        @Override
        public String getClassName() {
            return "Window";
        }

        @Override
        public Object get(String name, Scriptable start) {
            Object value = super.get(name, start);
            return value != NOT_FOUND ? value : element(name);
        }

        @Override
        public boolean has(String name, Scriptable start) {
            return super.has(name, start) || element(name) != NOT_FOUND;
        }

        private Object element(String name) {
            Object document = super.get("document", this);
            if (!(document instanceof Scriptable)) {
                return NOT_FOUND;
            }
            Object ids = ((Scriptable) document).get("_ids", (Scriptable) document);
            return ids instanceof Scriptable ? ((Scriptable) ids).get(name, (Scriptable) ids) : NOT_FOUND;
        }
    }
}
