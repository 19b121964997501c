/*
 * Stand-in browser process: the minimal DOM the pages use, run in each new document's global scope
 * (the window) before its own scripts. It has the document with html/head/body, elements made by
 * the parser or by createElement (tree, attributes, id lookup, a plain `style` object, the view's
 * size as every element's size), text nodes, events, console and location. The page
 * (Page.java) defines __console, __navigate, the timers, open/close/print and innerWidth/innerHeight
 * first, and drives the parser through __page.
 */
(function (window) {
    var ids = Object.create(null);

    function report(e) {
        console.error('Uncaught ' + e);
    }

    var events = {
        addEventListener: function (type, listener) {
            var list = this._listeners[type] || (this._listeners[type] = []);
            if (list.indexOf(listener) < 0) list.push(listener);
        },
        dispatchEvent: function (event) {
            if (!event.target) event.target = this;
            event.currentTarget = this;
            var list = (this._listeners[event.type] || []).slice();
            if (typeof this['on' + event.type] == 'function') list.push(this['on' + event.type]);
            for (var i = 0; i < list.length; i++) {
                try {
                    list[i].call(this, event);
                } catch (e) {
                    report(e);
                }
            }
        }
    };

    function Event(type) {
        this.type = type;
    }

    function Node() {}
    Node.prototype.addEventListener = events.addEventListener;
    Node.prototype.dispatchEvent = events.dispatchEvent;
    Node.prototype.appendChild = function (child) {
        this.childNodes.push(child);
        child.parentNode = this;
        return child;
    };

    function Text(text) {
        this.nodeType = 3;
        this.nodeName = '#text';
        this.data = String(text);
        this.childNodes = [];
        this.parentNode = null;
        this._listeners = {};
    }
    Text.prototype = Object.create(Node.prototype);

    function Element(tagName) {
        this.nodeType = 1;
        this.tagName = this.nodeName = String(tagName).toUpperCase();
        this.childNodes = [];
        this.parentNode = null;
        this.attributes = {};
        this.style = {};
        this._listeners = {};
    }
    Element.prototype = Object.create(Node.prototype);
    Element.prototype.setAttribute = function (name, value) {
        name = String(name).toLowerCase();
        value = String(value);
        if (name == 'id') {
            if (ids[this.attributes.id] === this) delete ids[this.attributes.id];
            if (!ids[value]) ids[value] = this;
        } else if (name == 'style') {
            var style = this.style;
            value.split(';').forEach(function (declaration) {
                var colon = declaration.indexOf(':');
                if (colon > 0) {
                    var property = declaration.substring(0, colon).trim().replace(/-([a-z])/g, function (m, c) { return c.toUpperCase(); });
                    style[property] = declaration.substring(colon + 1).trim();
                }
            });
        }
        this.attributes[name] = value;
    };
    Element.prototype.getAttribute = function (name) {
        name = String(name).toLowerCase();
        return name in this.attributes ? this.attributes[name] : null;
    };
    Object.defineProperty(Element.prototype, 'id', {
        get: function () { return this.getAttribute('id') || ''; },
        set: function (value) { this.setAttribute('id', value); }
    });
    // Sizes: every element measures as the view; the maps API stand-in applies the page's style.
    [['clientWidth', 'innerWidth'], ['clientHeight', 'innerHeight'], ['offsetWidth', 'innerWidth'],
        ['offsetHeight', 'innerHeight']].forEach(function (pair) {
            Object.defineProperty(Element.prototype, pair[0], {
                get: function () { return window[pair[1]]; }
            });
        });

    var document = new Node();
    document.nodeType = 9;
    document.nodeName = '#document';
    document.childNodes = [];
    document.parentNode = null;
    document._listeners = {};
    document._ids = ids;
    document.readyState = 'loading';
    document.createElement = function (tagName) { return new Element(tagName); };
    document.createTextNode = function (text) { return new Text(text); };
    document.getElementById = function (id) { return ids[id] || null; };

    var html = document.appendChild(new Element('html'));
    var head = html.appendChild(new Element('head'));
    var body = html.appendChild(new Element('body'));
    document.documentElement = html;
    document.head = head;
    document.body = body;

    function log(level) {
        return function () {
            __console(level, Array.prototype.slice.call(arguments).join(' '), location.href);
        };
    }

    var console = {log: log(0), error: log(2)};
    // Setting location.href navigates (__navigate, defined by the page); the page sets the address.
    var href = 'about:blank';
    var location = {toString: function () { return href; }};
    Object.defineProperty(location, 'href', {
        get: function () { return href; },
        set: function (url) { __navigate(String(url)); }
    });

    window._listeners = {};
    window.addEventListener = events.addEventListener;
    window.dispatchEvent = events.dispatchEvent;
    window.document = document;
    window.console = console;
    window.location = location;

    // The parser's end: what Page.java calls while it reads the HTML.
    var open = [], inBody = false;
    window.__page = {
        open: function (tagName, attributes) {
            var element = tagName == 'html' ? html : tagName == 'head' ? head : tagName == 'body' ? body
                : document.createElement(tagName);
            for (var name in attributes) element.setAttribute(name, attributes[name]);
            if (element === html) {
                open = [];
            } else if (element === head || element === body) {
                inBody = element === body;
                open = [element];
            } else {
                (open.length ? open[open.length - 1] : inBody ? body : head).appendChild(element);
                if (!/^(area|base|br|col|embed|hr|img|input|link|meta|param|source|track|wbr)$/.test(tagName)) {
                    open.push(element);
                }
            }
            return element;
        },
        close: function (tagName) {
            if (tagName == 'head') inBody = true;
            for (var i = open.length - 1; i >= 0; i--) {
                if (open[i].tagName == tagName.toUpperCase()) {
                    open.length = i;
                    return;
                }
            }
        },
        text: function (text) {
            var parent = open.length ? open[open.length - 1] : inBody ? body : head;
            if (parent.tagName == 'SCRIPT' || parent.tagName == 'STYLE' || /\S/.test(text)) {
                parent.appendChild(document.createTextNode(text));
            }
        },
        address: function (url) {
            href = url;
        },
        fire: function (target, type) {
            target.dispatchEvent(new Event(type));
        },
        finish: function () {
            document.readyState = 'complete';
            document.dispatchEvent(new Event('DOMContentLoaded'));
            window.dispatchEvent(new Event('load'));
        }
    };
})(this);
