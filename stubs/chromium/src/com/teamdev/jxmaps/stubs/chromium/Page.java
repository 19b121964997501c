/*
 * Stand-in for the browser engine process (see README), never part of the product jar: one
 * browser (web view).
 */
package com.teamdev.jxmaps.stubs.chromium;

import com.teamdev.jxmaps.internal.internal.ipc.message.Message;
import com.teamdev.jxmaps.internal.internal.ipc.message.MessageType;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.TopLevel;
import org.mozilla.javascript.Undefined;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in browser process: one browser (web view) with its Browser and Render channels. The
 * messages of both channels are handled one at a time, in arrival order, on the page thread, which
 * also runs every script (Rhino, in a global scope per document with the minimal DOM of dom.js)
 * and, between messages, the timers. While a script waits for Java (OnInvokeJSJava, or the echo of
 * OnDidCreateScriptContext), the page thread goes on serving the requests that arrive meanwhile.
 * A view drawn off screen (SetBounds) gets OnPaint frames of the maps API's scene, drawn as plain
 * shapes into a file Java reads by name, and its forwarded mouse, wheel and key events become
 * map, marker and shape events, drags, zooms and pans; both happen between messages, never inside
 * a script. A view in a native window (FrameAttach, FrameSetBounds) only sizes the page: nothing
 * is drawn into that window.
 * window.open asks Java (OnShouldCreateWebContents) and makes a new page on channels of its own
 * (OnAddNewContents); a navigation to data that is not HTML becomes a download, written to the
 * file Java picks; window.print asks Java for the settings and, as a printer that produces no
 * paper, reports the job done.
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
    /**
     * Channel ids of new windows, apart from Java's 0, 1, 2...; download and print request ids.
     */
    private static final AtomicInteger popupIds = new AtomicInteger(1000000);
    private static final AtomicInteger requestIds = new AtomicInteger(1);
    private static final Pattern FEATURE = Pattern.compile("(width|height|left|top)\\s*=\\s*(\\d+)");
    private static final Pattern TAG = Pattern.compile(
            "<!--.*?-->|<![^>]*>|<(/?)([a-zA-Z][a-zA-Z0-9-]*)((?:\\s+[^\\s/>=]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+))?)*)\\s*/?>",
            Pattern.DOTALL);
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([^\\s/>=]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    private record Incoming(Pipe pipe, Message message) {
    }

    private record Timer(long time, long id, Function function, Object[] args) implements Comparable<Timer> {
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

    // Painting and input of a view drawn off screen: the frame file, what it shows, the
    // forwarded input events not yet dispatched, the last press and the cursor sent.
    private static final Path FRAMES = Files.isDirectory(Path.of("/dev/shm")) ? Path.of("/dev/shm")
            : Path.of(System.getProperty("java.io.tmpdir"));
    private static final Color MAP = new Color(0xe5e3df);
    private static final Color PIN = new Color(0xea4335);

    static {
        // Frames are drawn into images only; the process never opens a window.
        System.setProperty("java.awt.headless", "true");
    }
    private boolean offScreen;
    private Path frame;
    private String painted;
    private final List<Message> input = new ArrayList<>();
    private int pressX;
    private int pressY;
    private int cursor;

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
    /**
     * Downloads waiting for Java to pick their file, by id.
     */
    private final Map<Integer, byte[]> downloads = new HashMap<>();

    Page(int port, int id) throws IOException {
        this(port, id, false);
    }

    /**
     * A new window (opened) has its Render channel at once: Java takes the pair up when it is told
     * of the window, with no about:blank asked for.
     */
    private Page(int port, int id, boolean opened) throws IOException {
        this.port = port;
        this.id = id;
        browser = new Pipe(port, "cid:" + id + ",bid:" + id + ",type:Browser");
        listen(browser);
        if (opened) {
            render = new Pipe(port, "cid:" + id + ",bid:" + id + ",type:Render");
            listen(render);
        }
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
                dispatchInput();
                paint();
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        } finally {
            Context.exit();
            if (frame != null) {
                frame.toFile().delete();
            }
        }
    }

    /**
     * Waits for Java's echo of a synchronous callback, serving everything else that arrives.
     */
    private Message await(Pipe pipe, Message sent) throws InterruptedException, IOException {
        return await(pipe, message -> message.getType() == sent.getType() && message.getUID() == sent.getUID());
    }

    /**
     * Waits for the message of Java that answers, serving everything else that arrives.
     */
    private Message await(Pipe pipe, Predicate<Message> answer) throws InterruptedException, IOException {
        while (true) {
            Incoming incoming = queue.take();
            Message message = incoming.message();
            if (incoming.pipe() == pipe && message == null) {
                queue.add(incoming);
                throw new IOException("The channel is closed: " + pipe);
            }
            if (incoming.pipe() == pipe && answer.test(message)) {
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
                } else if (target.startsWith("data:")) {
                    // data:[<type>][;base64],<data>; only HTML is shown, anything else is saved.
                    int comma = target.indexOf(',');
                    String header = target.substring(5, Math.max(comma, 5));
                    byte[] data = unescape(comma < 0 ? "" : target.substring(comma + 1));
                    data = header.endsWith(";base64") ? Base64.getMimeDecoder().decode(data) : data;
                    String type = header.split(";")[0].trim().toLowerCase();
                    if (type.equals("text/html")) {
                        load(new String(data, StandardCharsets.UTF_8), target);
                    } else {
                        int download = requestIds.getAndIncrement();
                        downloads.put(download, data);
                        browser.send(Pipe.create(MessageType.OnBeforeDownload, "id", download, "url", target,
                                "mimeType", type.isEmpty() ? "text/plain" : type, "destinationFile",
                                Path.of(System.getProperty("user.home"), "Downloads", "download").toString(),
                                "totalBytes", (long) data.length));
                    }
                } else {
                    browser.send(Pipe.create(MessageType.OnDidFailProvisionalLoad, "frameId", -1L, "mainFrame", true,
                            "validatedURL", target, "errorCode", -105, "errorDescription", "net::ERR_NAME_NOT_RESOLVED"));
                }
                break;
            }
            case DownloadTargetDetermined: {
                byte[] data = downloads.remove(Pipe.<Integer>get(message, "id"));
                if (data != null && !Pipe.<Boolean>get(message, "cancel")) {
                    save(Pipe.get(message, "id"), Pipe.get(message, "destinationFile"), data);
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
                offScreen = true;
                resize(bounds.width, bounds.height);
                break;
            }
            case ForwardMouse:
            case ForwardMouseWheel:
            case ForwardKeyboard:
                input.add(message);
                break;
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
        ScriptableObject.putProperty(window, "setTimeout", setTimeout());
        ScriptableObject.putProperty(window, "open", new LambdaFunction(window, "open", 3, (c, scope, self, args) ->
                open(args.length > 0 ? Context.toString(args[0]) : BLANK, args.length > 1 ? Context.toString(args[1]) : "",
                        args.length > 2 ? Context.toString(args[2]) : "")));
        ScriptableObject.putProperty(window, "close", new LambdaFunction(window, "close", 0, (c, scope, self, args) -> {
            try {
                browser.send(Pipe.create(MessageType.OnWindowClose));
            } catch (IOException ignored) {
            }
            return Undefined.instance;
        }));
        ScriptableObject.putProperty(window, "print", new LambdaFunction(window, "print", 0,
                (c, scope, self, args) -> print()));
        // A navigation starts after the running script, as in a browser.
        ScriptableObject.putProperty(window, "__navigate", new LambdaFunction(window, "__navigate", 1, (c, scope, self, args) ->
                queue.add(new Incoming(browser, Pipe.create(MessageType.LoadURL, "url", Context.toString(args[0]), "frameId", -1L)))));
        dom.exec(cx, window);
        hooks = (Scriptable) ScriptableObject.getProperty(window, "__page");
        call("address", url);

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
            call("open", name, attributes);
            if (name.equals("script") || name.equals("style")) {
                int end = html.toLowerCase().indexOf("</" + name, position);
                end = end < 0 ? html.length() : end;
                String content = html.substring(position, end);
                if (!content.isEmpty()) {
                    call("text", content);
                }
                position = end;
                if (name.equals("script")) {
                    runScript(attributes, content);
                }
            }
        }
        text(html.substring(position));
    }

    private void runScript(Scriptable attributes, String content) throws IOException {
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
                return;
            }
            source = Files.readString(HOME.resolve(file));
        }
        evaluate(source, name);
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

    // ---- painting and mouse input (a view drawn off screen)

    /**
     * Calls a global function the maps API stand-in defines; null when there is none or it threw.
     */
    private Object hook(String name, Object... args) {
        Object function = window == null ? null : ScriptableObject.getProperty(window, name);
        if (!(function instanceof Function)) {
            return null;
        }
        try {
            return ((Function) function).call(cx, window, window, args);
        } catch (RhinoException e) {
            console(2, "Uncaught " + errorText(e), url);
            return null;
        }
    }

    /**
     * Dispatches the forwarded input as a browser does: moves and drags are 'mousemove', and a
     * left-button drag moves the map; a left press and release at one place is a 'click' (the
     * second of a double click also a 'dblclick'), a right one a 'rightclick'. A wheel event
     * (deltaY above 0 when rolled away from the user) and a pressed key code or typed character
     * go to the maps API stand-in's hooks. The cursor is a hand over a marker.
     */
    private void dispatchInput() throws IOException {
        while (!input.isEmpty() && !closed) {
            Message event = input.remove(0);
            if (event.getType() == MessageType.ForwardMouseWheel) {
                hook("__jxmapsStubWheel", (double) Pipe.<Integer>get(event, "x"),
                        (double) Pipe.<Integer>get(event, "y"), (double) Pipe.<Integer>get(event, "deltaY"));
                continue;
            }
            int type = Pipe.get(event, "eventType");
            if (event.getType() == MessageType.ForwardKeyboard) {
                double code = type == KeyEvent.KEY_PRESSED ? Pipe.<Integer>get(event, "windowsKeyCode") : 0;
                hook("__jxmapsStubKey", code, type == KeyEvent.KEY_TYPED ? String.valueOf(Pipe.<Character>get(event, "keyChar")) : "");
                continue;
            }
            int x = Pipe.get(event, "x");
            int y = Pipe.get(event, "y");
            int button = Pipe.get(event, "button");
            List<String> names = new ArrayList<>();
            if (type == MouseEvent.MOUSE_MOVED || type == MouseEvent.MOUSE_DRAGGED) {
                names.add("mousemove");
                hook("__jxmapsStubDrag", "move", (double) x, (double) y);
            } else if (type == MouseEvent.MOUSE_PRESSED) {
                pressX = x;
                pressY = y;
                if (button == MouseEvent.BUTTON1) {
                    hook("__jxmapsStubDrag", "start", (double) x, (double) y);
                }
            } else if (type == MouseEvent.MOUSE_RELEASED) {
                hook("__jxmapsStubDrag", "end", (double) x, (double) y);
            }
            if (type == MouseEvent.MOUSE_RELEASED && Math.abs(x - pressX) <= 2 && Math.abs(y - pressY) <= 2) {
                if (button == MouseEvent.BUTTON1) {
                    names.add("click");
                    if (Pipe.<Integer>get(event, "clickCount") == 2) {
                        names.add("dblclick");
                    }
                } else if (button == MouseEvent.BUTTON3) {
                    names.add("rightclick");
                }
            }
            for (String name : names) {
                Object hit = hook("__jxmapsStubMouse", name, (double) x, (double) y);
                // The cursor types' numbers: 0 pointer, 2 hand.
                int shown = "marker".equals(hit) ? 2 : 0;
                if (name.equals("mousemove") && shown != cursor) {
                    cursor = shown;
                    browser.send(Pipe.create(MessageType.OnCursorChange, "cursorType", cursor, "pixels", new byte[0]));
                }
            }
        }
    }

    /**
     * Draws the scene into the frame file and sends OnPaint, when the scene or the view's size
     * changed since the last frame. The file is replaced whole, so Java never reads half a frame.
     */
    private void paint() throws IOException {
        if (!offScreen || closed || window == null || width <= 0 || height <= 0) {
            return;
        }
        Object scene = hook("__jxmapsStubScene");
        String state = width + "x" + height + " " + (scene instanceof Scriptable ? NativeJSON.stringify(cx, window, scene, null, null) : "");
        if (state.equals(painted)) {
            return;
        }
        painted = state;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (scene instanceof NativeArray) {
            draw(g, (NativeArray) scene);
        }
        g.dispose();

        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        ByteBuffer bytes = ByteBuffer.allocate(pixels.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asIntBuffer().put(pixels);
        Path file = FRAMES.resolve("jxmaps-" + ProcessHandle.current().pid() + "-" + id + "-" + width + "x" + height);
        Path part = FRAMES.resolve(file.getFileName() + ".part");
        Files.write(part, bytes.array());
        Files.move(part, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        if (!file.equals(frame)) {
            if (frame != null) {
                frame.toFile().delete();
            }
            frame = file;
            file.toFile().deleteOnExit();
        }
        browser.send(Pipe.create(MessageType.OnPaint, "pid", 0L, "sharedMemoryHandle", 0L,
                "sharedMemoryCapacity", pixels.length * 4, "clientWidth", width, "clientHeight", height,
                "rectX", 0, "rectY", 0, "rectWidth", width, "rectHeight", height,
                "memoryFilePath", file.toString(), "deviceScaleFactor", 1.0));
    }

    /**
     * The map's background where its div stands in the page, then, inside it, shapes, markers (a
     * pin standing on its point, 22x40 pixels as the stand-in's hit box) and info windows (a box
     * with the content's text above the point).
     */
    private void draw(Graphics2D g, NativeArray scene) {
        List<String> pins = new ArrayList<>();
        for (Object item : scene) {
            Scriptable s = (Scriptable) item;
            String kind = Context.toString(ScriptableObject.getProperty(s, "kind"));
            double x = number(s, "x");
            double y = number(s, "y");
            if (kind.equals("map")) {
                Rectangle area = new Rectangle((int) x, (int) y, (int) number(s, "width"), (int) number(s, "height"));
                if (Context.toBoolean(ScriptableObject.getProperty(s, "visible"))) {
                    g.setColor(MAP);
                    g.fill(area);
                }
                g.clip(area);
            } else if (kind.equals("polygon") || kind.equals("polyline")) {
                Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
                for (Object line : kind.equals("polygon") ? (NativeArray) ScriptableObject.getProperty(s, "paths")
                        : List.of(ScriptableObject.getProperty(s, "points"))) {
                    List<?> points = (NativeArray) line;
                    for (int i = 0; i < points.size(); i++) {
                        List<?> point = (NativeArray) points.get(i);
                        double px = Context.toNumber(point.get(0));
                        double py = Context.toNumber(point.get(1));
                        if (i == 0) {
                            path.moveTo(px, py);
                        } else {
                            path.lineTo(px, py);
                        }
                    }
                    if (kind.equals("polygon") && !points.isEmpty()) {
                        path.closePath();
                    }
                }
                shape(g, s, path, kind.equals("polygon"));
            } else if (kind.equals("circle")) {
                double r = number(s, "radius");
                shape(g, s, new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r), true);
            } else if (kind.equals("marker")) {
                Area pin = new Area(new Ellipse2D.Double(x - 11, y - 40, 22, 22));
                pin.add(triangle(x, y, 10, 25));
                g.setColor(PIN);
                g.fill(pin);
                g.setColor(PIN.darker());
                g.setStroke(new BasicStroke(1));
                g.draw(pin);
                String label = Context.toString(ScriptableObject.getProperty(s, "label"));
                if (label.isEmpty()) {
                    g.fill(new Ellipse2D.Double(x - 4, y - 33, 8, 8));
                } else {
                    g.setColor(Color.WHITE);
                    FontMetrics metrics = g.getFontMetrics();
                    g.drawString(label, (float) x - metrics.stringWidth(label) / 2f, (float) y - 29 + metrics.getAscent() / 2f - 1);
                }
                pins.add(x + "," + y);
            } else if (kind.equals("infowindow")) {
                String text = Context.toString(ScriptableObject.getProperty(s, "content"))
                        .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                text = text.length() > 60 ? text.substring(0, 59) + "\u2026" : text;
                FontMetrics metrics = g.getFontMetrics();
                double w = metrics.stringWidth(text) + 24;
                double bottom = y - (pins.contains(x + "," + y) ? 42 : 2) - 10;
                Area area = new Area(new RoundRectangle2D.Double(x - w / 2, bottom - 34, w, 34, 8, 8));
                area.add(triangle(x, bottom + 10, 8, 10));
                g.setColor(Color.WHITE);
                g.fill(area);
                g.setColor(Color.GRAY);
                g.setStroke(new BasicStroke(1));
                g.draw(area);
                g.setColor(Color.BLACK);
                g.drawString(text, (float) (x - w / 2 + 12), (float) (bottom - 17 + metrics.getAscent() / 2f - 1));
            }
        }
    }

    /**
     * A triangle pointing down at (x, y), its top edge 2 * half wide and height above the point.
     */
    private static Area triangle(double x, double y, double half, double height) {
        Path2D path = new Path2D.Double();
        path.moveTo(x - half, y - height);
        path.lineTo(x + half, y - height);
        path.lineTo(x, y);
        path.closePath();
        return new Area(path);
    }

    private static double number(Scriptable s, String name) {
        Object value = ScriptableObject.getProperty(s, name);
        return value == Scriptable.NOT_FOUND ? 0 : Context.toNumber(value);
    }

    /**
     * Fills (with fillColor and fillOpacity) and strokes (strokeColor, strokeOpacity,
     * strokeWeight) a shape; colours are CSS hex colours, black otherwise.
     */
    private static void shape(Graphics2D g, Scriptable s, java.awt.Shape shape, boolean fill) {
        if (fill) {
            g.setColor(color(s, "fillColor", "fillOpacity"));
            g.fill(shape);
        }
        g.setColor(color(s, "strokeColor", "strokeOpacity"));
        g.setStroke(new BasicStroke((float) number(s, "strokeWeight"), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.draw(shape);
    }

    private static Color color(Scriptable s, String name, String opacity) {
        String hex = Context.toString(ScriptableObject.getProperty(s, name)).trim();
        if (hex.matches("#[0-9a-fA-F]{3}")) {
            hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
        }
        int rgb = hex.matches("#[0-9a-fA-F]{6}") ? Integer.parseInt(hex.substring(1), 16) : 0;
        int alpha = (int) Math.round(Math.max(0, Math.min(1, number(s, opacity))) * 255);
        return new Color(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, alpha);
    }

    // ---- new windows, downloads and printing

    /**
     * window.open: Java decides whether the window is made; if so, a new page on channels of its
     * own loads the URL. Returns null when refused.
     */
    private Object open(String target, String name, String features) {
        try {
            Message asked = Pipe.create(MessageType.OnShouldCreateWebContents, "frameName", name,
                    "targetURL", target, "shouldCreate", true);
            browser.send(asked);
            if (!Pipe.<Boolean>get(await(browser, asked), "shouldCreate")) {
                return null;
            }
            Rectangle bounds = new Rectangle();
            Matcher feature = FEATURE.matcher(features);
            while (feature.find()) {
                int value = Integer.parseInt(feature.group(2));
                switch (feature.group(1)) {
                    case "left" -> bounds.x = value;
                    case "top" -> bounds.y = value;
                    case "width" -> bounds.width = value;
                    default -> bounds.height = value;
                }
            }
            int popupId = popupIds.getAndIncrement();
            Page popup = new Page(port, popupId, true);
            ChromiumStub.pages.put(popupId, popup);
            // Dispositions NEW_FOREGROUND_TAB (4), or NEW_POPUP (6) for a window with features.
            Message added = Pipe.create(MessageType.OnAddNewContents, "channelId", popupId,
                    "initialBounds", bounds, "disposition", features.isEmpty() ? 4 : 6);
            browser.send(added);
            await(browser, added);
            popup.queue.add(new Incoming(popup.browser, Pipe.create(MessageType.LoadURL, "url", target, "frameId", -1L)));
            // The opener's handle on the new window: close() runs window.close() there.
            Scriptable opened = cx.newObject(window);
            ScriptableObject.putProperty(opened, "close", new LambdaFunction(window, "close", 0, (c, scope, self, args) ->
                    popup.queue.add(new Incoming(popup.render, Pipe.create(MessageType.ExecuteJavaScript, "frameId", -1L,
                            "javaScript", "window.close()")))));
            return opened;
        } catch (IOException | InterruptedException e) {
            throw ScriptRuntime.constructError("Error", e.getMessage());
        }
    }

    /**
     * window.print: waits, as in a browser, for Java to answer with the settings; a job not
     * cancelled is done at once, as on a printer that produces no paper.
     */
    private Object print() {
        int request = requestIds.getAndIncrement();
        try {
            // Color model 2 is COLOR; no device name asks for the default printer.
            browser.send(Pipe.create(MessageType.OnRequestPrintSettings, "requestId", request, "deviceName", "",
                    "copies", 1, "colorModel", 2, "ranges", ""));
            Message settings = await(browser, message -> message.getType() == MessageType.RequestPrintSettingsReply
                    && Pipe.<Integer>get(message, "requestId") == request);
            if (!Pipe.<Boolean>get(settings, "cancel")) {
                browser.send(Pipe.create(MessageType.OnPrintingDone, "requestId", request, "success", true));
            }
        } catch (IOException | InterruptedException e) {
            throw ScriptRuntime.constructError("Error", e.getMessage());
        }
        return Undefined.instance;
    }

    /**
     * Writes a download to the file Java picked and reports on the Main channel the bytes received,
     * then the completion; a file that cannot be written cancels the download.
     */
    private void save(int download, String file, byte[] data) throws IOException {
        long size = data.length;
        try {
            Files.write(Path.of(file), data);
        } catch (IOException e) {
            ChromiumStub.main.send(Pipe.create(MessageType.OnDownloadUpdated, "id", download,
                    "destinationFile", file, "totalBytes", size, "canceled", true));
            return;
        }
        ChromiumStub.main.send(Pipe.create(MessageType.OnDownloadUpdated, "id", download, "destinationFile", file,
                "percentComplete", 100, "receivedBytes", size, "totalBytes", size));
        ChromiumStub.main.send(Pipe.create(MessageType.OnDownloadUpdated, "id", download, "destinationFile", file,
                "percentComplete", 100, "receivedBytes", size, "totalBytes", size, "completed", true));
    }

    /**
     * The bytes of a URL part: its characters in UTF-8, with %XX escapes decoded.
     */
    private static byte[] unescape(String text) {
        byte[] raw = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length; i++) {
            int high = raw[i] == '%' && i + 2 < raw.length ? Character.digit(raw[i + 1], 16) : -1;
            int low = high < 0 ? -1 : Character.digit(raw[i + 2], 16);
            if (low < 0) {
                bytes.write(raw[i]);
            } else {
                bytes.write(high * 16 + low);
                i += 2;
            }
        }
        return bytes.toByteArray();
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

    private LambdaFunction setTimeout() {
        return new LambdaFunction(window, "setTimeout", 2, (c, scope, self, args) -> {
            if (args.length == 0 || !(args[0] instanceof Function)) {
                return 0;
            }
            long delay = args.length > 1 ? Math.max(0, (long) Context.toNumber(args[1])) : 0;
            Object[] rest = args.length > 2 ? Arrays.copyOfRange(args, 2, args.length) : new Object[0];
            long timer = nextTimer++;
            timers.add(new Timer(System.currentTimeMillis() + delay, timer, (Function) args[0], rest));
            return timer;
        });
    }

    private void runTimer(Timer timer) {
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
