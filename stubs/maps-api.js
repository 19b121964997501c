/*
 * Stand-in for the maps JavaScript API (google.maps, v3) and its web services. The real API can't
 * be had here, so the stand-in browser process in stubs/ serves this file whenever a page asks for
 * the maps API script URL and runs it in the page's global scope (Rhino, ES5). It holds only the
 * members the library's Java calls, with real state: the map view in Web Mercator (256-pixel
 * world at zoom 0), overlays and their properties, events on every change; its services compute
 * their answers from the request over the real places in stubs/places.tsv.
 *
 * What the stand-in process gives this file:
 *   __jxmapsReadStubFile(name)  a global function returning the text (read as UTF-8) of a file in
 *                               stubs/; the services read 'places.tsv' with it on their first call.
 *   setTimeout(fn, ms)          service callbacks and the map's 'idle' run through it, after the
 *                               call that caused them has returned.
 *   offsetWidth, offsetHeight   of every div: the view's size in pixels (800x600 when unset);
 *                               the div's style.display 'none' and style.width/height 'NN%' (set
 *                               by the page) are applied here, and the divs of one parent stand
 *                               side by side while the row has room, else on a new row, as the
 *                               page's floats put them. After a size change the process may call
 *                               google.maps.event.trigger(div, 'resize').
 * What this file gives the stand-in process (for painting and input), in view pixels:
 *   __jxmapsStubScene()          a plain array: first {kind:'map', x, y, width, height, visible},
 *                               the map's div in the page, then the overlays shown on the map:
 *                               {kind:'polygon', paths:[[[x,y],..],..]}, {kind:'polyline',
 *                               points:[[x,y],..]}, {kind:'circle', x, y, radius}, {kind:'traffic'},
 *                               {kind:'marker', x, y, label}, {kind:'infowindow', x, y, content},
 *                               shapes with strokeColor, strokeOpacity, strokeWeight, fillColor,
 *                               fillOpacity.
 *   __jxmapsStubMouse(type,x,y)  fires the mouse event `type` ('click', 'dblclick', 'mousemove',
 *                               'rightclick') at (x,y) with {latLng, stop()} on the topmost
 *                               clickable marker or shape there, else on the map; returns
 *                               'marker', 'shape', 'map' or null (no map view at that point).
 *   __jxmapsStubDrag(phase,x,y)  'start' at a left press, 'move' and 'end': a drag that starts on
 *                               the map, not on a marker, moves the map with the pointer.
 *   __jxmapsStubWheel(x,y,delta) zooms one level at the pointer, in for a delta above 0.
 *   __jxmapsStubKey(code,char)   the arrow keys' codes (37-40) pan, the characters '+' and '-' zoom.
 */
(function (global) {
  var TILE = 256, R = 6378137, PAGE = 20;
  var mapsMade = [], overlays = [], views = [], data = null;

  // ----- Helpers ------------------------------------------------------------------------------

  function isArray(v) { return Object.prototype.toString.call(v) === '[object Array]'; }
  // MVCArray or plain array -> plain array
  function list(v) {
    if (v && typeof v.getArray === 'function') { v = v.getArray(); }
    return isArray(v) ? v : [];
  }
  // An options value with nothing in it: {}, [] or plain objects of those (the Java sends unset
  // nested options that way); setOptions leaves such keys alone.
  function blank(v) {
    if (v === null || typeof v !== 'object') { return false; }
    if (!isArray(v) && Object.getPrototypeOf(v) !== Object.prototype) { return false; }
    for (var k in v) { if (!blank(v[k])) { return false; } }
    return true;
  }
  function num(v, d) { v = Number(v); return v === v ? v : d; }
  function later(fn) { setTimeout(fn, 0); }
  function inherit(C, P) { C.prototype = Object.create(P.prototype); C.prototype.constructor = C; }
  function clamp(v, lo, hi) { return Math.max(lo, Math.min(hi, v)); }

  // ----- Value types --------------------------------------------------------------------------

  function LatLng(lat, lng, noWrap) {
    lat = Number(lat); lng = Number(lng);
    if (!noWrap) {
      lat = clamp(lat, -90, 90);
      if (lng < -180 || lng > 180) { lng = ((lng + 180) % 360 + 360) % 360 - 180; }
    }
    this.latValue = lat; this.lngValue = lng;
  }
  LatLng.prototype.lat = function () { return this.latValue; };
  LatLng.prototype.lng = function () { return this.lngValue; };

  // LatLng, anything with lat()/lng(), or a literal {lat, lng}
  function toLatLng(v) {
    if (v instanceof LatLng) { return v; }
    if (v && typeof v.lat === 'function') { return new LatLng(v.lat(), v.lng()); }
    if (v && v.lat != null && v.lng != null) { return new LatLng(v.lat, v.lng); }
    return null;
  }

  function LatLngBounds(sw, ne) {
    this.sw = toLatLng(sw); this.ne = toLatLng(ne) || this.sw;
  }
  LatLngBounds.prototype.getSouthWest = function () { return this.sw; };
  LatLngBounds.prototype.getNorthEast = function () { return this.ne; };

  function toBounds(v) {
    if (v instanceof LatLngBounds) { return v; }
    return v && typeof v.getSouthWest === 'function' ?
        new LatLngBounds(v.getSouthWest(), v.getNorthEast()) : null;
  }
  function boundsOf(points) {
    var s = 90, w = 180, n = -90, e = -180;
    points.forEach(function (p) {
      s = Math.min(s, p.lat()); n = Math.max(n, p.lat()); w = Math.min(w, p.lng()); e = Math.max(e, p.lng());
    });
    return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
  }
  function inBounds(b, p) {
    var w = b.sw.lng(), e = b.ne.lng(), x = p.lng();
    return p.lat() >= b.sw.lat() && p.lat() <= b.ne.lat() && (w <= e ? x >= w && x <= e : x >= w || x <= e);
  }

  function Point(x, y) { this.x = Number(x); this.y = Number(y); }
  function Size(width, height) { this.width = Number(width); this.height = Number(height); }

  function MVCArray(a) { this.items = a; }
  MVCArray.prototype.getArray = function () { return this.items; };

  function toPath(v) {
    return new MVCArray(list(v).map(toLatLng).filter(function (p) { return p; }));
  }
  // one path or an array of paths
  function toPaths(v) {
    var a = list(v), first = a[0];
    var nested = first && (isArray(first) || typeof first.getArray === 'function');
    return new MVCArray(nested ? a.map(toPath) : [toPath(a)]);
  }

  // ----- Web Mercator -------------------------------------------------------------------------

  var projection = {
    fromLatLngToPoint: function (latLng) {
      var p = toLatLng(latLng), s = clamp(Math.sin(p.lat() * Math.PI / 180), -0.9999, 0.9999);
      return new Point(TILE * (0.5 + p.lng() / 360), TILE * (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)));
    },
    fromPointToLatLng: function (point) {
      var y = clamp(Number(point.y), 0, TILE);
      return new LatLng((2 * Math.atan(Math.exp((0.5 - y / TILE) * 2 * Math.PI)) - Math.PI / 2) * 180 / Math.PI,
          (Number(point.x) / TILE - 0.5) * 360);
    }
  };
  function world(p) { return projection.fromLatLngToPoint(p); }
  function unworld(x, y) { return projection.fromPointToLatLng(new Point(x, y)); }

  // Great-circle arithmetic on a sphere of radius R.
  function rad(d) { return d * Math.PI / 180; }
  function arc(a, b) {
    var dl = rad(b.lat() - a.lat()), dg = rad(b.lng() - a.lng());
    var h = Math.sin(dl / 2) * Math.sin(dl / 2) +
        Math.cos(rad(a.lat())) * Math.cos(rad(b.lat())) * Math.sin(dg / 2) * Math.sin(dg / 2);
    return 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
  }
  function distance(a, b) { return R * arc(a, b); }
  function between(a, b, f) {
    var d = arc(a, b);
    if (f <= 0 || d < 1e-12) { return a; }
    if (f >= 1) { return b; }
    var A = Math.sin((1 - f) * d) / Math.sin(d), B = Math.sin(f * d) / Math.sin(d);
    var p1 = rad(a.lat()), l1 = rad(a.lng()), p2 = rad(b.lat()), l2 = rad(b.lng());
    var x = A * Math.cos(p1) * Math.cos(l1) + B * Math.cos(p2) * Math.cos(l2);
    var y = A * Math.cos(p1) * Math.sin(l1) + B * Math.cos(p2) * Math.sin(l2);
    var z = A * Math.sin(p1) + B * Math.sin(p2);
    return new LatLng(Math.atan2(z, Math.sqrt(x * x + y * y)) * 180 / Math.PI, Math.atan2(y, x) * 180 / Math.PI);
  }
  function heading(a, b) {
    var p1 = rad(a.lat()), p2 = rad(b.lat()), dg = rad(b.lng() - a.lng());
    return Math.atan2(Math.sin(dg) * Math.cos(p2),
        Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dg)) * 180 / Math.PI;
  }
  // box of `metres` around p
  function around(p, metres) {
    var dl = metres / R * 180 / Math.PI, dg = dl / Math.max(Math.cos(rad(p.lat())), 1e-6);
    return new LatLngBounds(new LatLng(p.lat() - dl, p.lng() - dg), new LatLng(p.lat() + dl, p.lng() + dg));
  }

  // ----- Events and MVC objects ---------------------------------------------------------------

  // The page triggers 'resize' on the divs; those stand for the map or panorama made on them.
  function target(t) {
    for (var i = 0; i < views.length; i++) { if (views[i][0] === t) { return views[i][1]; } }
    return t;
  }
  var event = {
    addListener: function (obj, name, fn) {
      var all = obj.listeners || (obj.listeners = {}), recs = all[name] || (all[name] = []), rec = {fn: fn};
      recs.push(rec);
      return {remove: function () { if (recs.indexOf(rec) >= 0) { recs.splice(recs.indexOf(rec), 1); } }};
    },
    trigger: function (obj, name) {
      obj = target(obj);
      var args = Array.prototype.slice.call(arguments, 2);
      var recs = obj && obj.listeners && obj.listeners[name];
      (recs ? recs.slice() : []).forEach(function (r) { r.fn.apply(obj, args); });
      if (name === 'resize' && obj instanceof GMap) { obj.moved(); }
    }
  };

  // Properties live in `values`; set() converts through `convert`, fires '<key>_changed' and
  // tells the object through `changed`.
  function MVCObject() {}
  MVCObject.prototype.get = function (key) { return this.values ? this.values[key] : undefined; };
  MVCObject.prototype.set = function (key, value) {
    var conv = this.convert && this.convert[key];
    (this.values || (this.values = {}))[key] = conv ? conv.call(this, value) : value;
    event.trigger(this, String(key).toLowerCase() + '_changed');
    if (this.changed) { this.changed(key); }
  };
  MVCObject.prototype.setOptions = function (options) {
    for (var k in options || {}) { if (!blank(options[k])) { this.set(k, options[k]); } }
  };
  MVCObject.prototype.addListener = function (name, fn) { return event.addListener(this, name, fn); };

  // getX/setX for each key
  function accessors(C, keys) {
    keys.forEach(function (k) {
      var K = k.charAt(0).toUpperCase() + k.slice(1);
      C.prototype['get' + K] = function () { return this.get(k); };
      C.prototype['set' + K] = function (v) { this.set(k, v); };
    });
  }
  function overlay(o, defaults, options) {
    o.values = defaults;
    overlays.push(o);
    o.setOptions(options);
  }

  // ----- Map ----------------------------------------------------------------------------------

  function viewSize(div) {
    var w = num(div && div.offsetWidth, 800), h = num(div && div.offsetHeight, 600), st = div && div.style;
    function part(v) { var m = /^\s*([\d.]+)%\s*$/.exec(String(v)); return m ? parseFloat(m[1]) / 100 : 1; }
    if (st && String(st.display) === 'none') { return {w: 0, h: 0}; }
    return {w: w * part(st && st.width), h: h * part(st && st.height)};
  }

  function GMap(div, options) {
    this.div = div;
    this.mapTypes = new MVCObject();
    this.values = {heading: 0, tilt: 0, mapTypeId: 'roadmap', clickableIcons: true};
    if (div) { views.push([div, this]); }
    mapsMade.push(this);
    this.setOptions(options);
  }
  inherit(GMap, MVCObject);
  accessors(GMap, ['center', 'zoom', 'heading', 'tilt', 'mapTypeId', 'clickableIcons', 'streetView']);
  GMap.prototype.convert = {
    center: toLatLng,
    zoom: function (z) { return clamp(Number(z), num(this.get('minZoom'), 0), num(this.get('maxZoom'), 22)); },
    heading: Number,
    tilt: Number
  };
  GMap.prototype.setOptions = function (options) {
    var o = options || {}, self = this;
    ['minZoom', 'maxZoom'].forEach(function (k) { if (o[k] != null) { self.set(k, o[k]); } });
    for (var k in o) { if (k !== 'minZoom' && k !== 'maxZoom' && !blank(o[k])) { this.set(k, o[k]); } }
  };
  GMap.prototype.changed = function (key) {
    var z = this.get('zoom');
    if ((key === 'minZoom' || key === 'maxZoom') && z != null && this.convert.zoom.call(this, z) !== z) {
      this.set('zoom', z);
    }
    if (key === 'center' || key === 'zoom') { this.moved(); }
  };
  GMap.prototype.moved = function () {
    var self = this;
    if (!this.get('center') || this.get('zoom') == null) { return; }
    event.trigger(this, 'bounds_changed');
    if (!this.idling) {
      this.idling = true;
      later(function () { self.idling = false; event.trigger(self, 'idle'); });
    }
  };
  GMap.prototype.getStreetView = function () {
    return this.get('streetView') || (this.defaultPano || (this.defaultPano = new StreetViewPanorama(null)));
  };
  GMap.prototype.getProjection = function () { return projection; };
  GMap.prototype.getBounds = function () {
    var c = this.get('center'), z = this.get('zoom');
    if (!c || z == null) { return undefined; }
    var s = viewSize(this.div), k = Math.pow(2, z), p = world(c), hw = s.w / 2 / k, hh = s.h / 2 / k;
    var sw = unworld(p.x - hw, p.y + hh), ne = unworld(p.x + hw, p.y - hh);
    if (hw * 2 >= TILE) { sw = new LatLng(sw.lat(), -180); ne = new LatLng(ne.lat(), 180); }
    return new LatLngBounds(sw, ne);
  };
  GMap.prototype.panTo = function (latLng) { this.set('center', latLng); };
  GMap.prototype.panBy = function (x, y) {
    var c = this.get('center'), z = this.get('zoom');
    if (!c || z == null) { return; }
    var p = world(c), k = Math.pow(2, z);
    this.set('center', unworld(p.x + Number(x) / k, p.y + Number(y) / k));
  };
  // world-pixel box of bounds: x1 <= x2 (x2 may pass 256 across the antimeridian), y1 <= y2
  function box(b) {
    var sw = world(b.sw), ne = world(b.ne);
    return {x1: sw.x, x2: ne.x < sw.x ? ne.x + TILE : ne.x, y1: ne.y, y2: sw.y};
  }
  GMap.prototype.fitBounds = function (bounds) {
    var b = box(toBounds(bounds)), s = viewSize(this.div);
    var k = Math.min(s.w / Math.max(b.x2 - b.x1, 1e-9), s.h / Math.max(b.y2 - b.y1, 1e-9));
    this.set('zoom', Math.floor(Math.log(k) / Math.LN2));
    this.set('center', unworld((b.x1 + b.x2) / 2, (b.y1 + b.y2) / 2));
  };
  // pans by the least amount that brings the bounds into view
  GMap.prototype.panToBounds = function (bounds) {
    var c = this.get('center'), z = this.get('zoom');
    if (!c || z == null) { return; }
    var b = box(toBounds(bounds)), s = viewSize(this.div), k = Math.pow(2, z), p = world(c);
    function shift(lo, hi, from, half) {
      if (hi - lo > 2 * half) { return (lo + hi) / 2; }
      if (lo < from - half) { return lo + half; }
      return hi > from + half ? hi - half : from;
    }
    var cx = p.x + (b.x1 - p.x > TILE / 2 ? TILE : p.x - b.x2 > TILE / 2 ? -TILE : 0);
    this.set('center', unworld(shift(b.x1, b.x2, cx, s.w / 2 / k), shift(b.y1, b.y2, p.y, s.h / 2 / k)));
  };

  // The div's place in the page: the divs before it in its parent stand side by side while the
  // row has room, else start a new row below.
  function viewOffset(div) {
    var kids = div && div.parentNode ? div.parentNode.childNodes : [], full = num(div && div.offsetWidth, 800);
    var x = 0, y = 0, row = 0;
    for (var i = 0; i < kids.length; i++) {
      if (kids[i].tagName !== 'DIV') { continue; }
      var s = viewSize(kids[i]);
      if (x > 0 && x + s.w > full + 0.5) { x = 0; y += row; row = 0; }
      if (kids[i] === div) { return {x: x, y: y}; }
      x += s.w; row = Math.max(row, s.h);
    }
    return {x: 0, y: 0};
  }

  // view pixel <-> LatLng on a map with a view; toPixels reads the view once for many points
  function toPixels(m) {
    var c = world(m.get('center')), s = viewSize(m.div), o = viewOffset(m.div), k = Math.pow(2, m.get('zoom'));
    return function (latLng) {
      var p = world(latLng), dx = p.x - c.x;
      dx -= TILE * Math.round(dx / TILE);
      return [o.x + dx * k + s.w / 2, o.y + (p.y - c.y) * k + s.h / 2];
    };
  }
  function fromPixel(m, x, y) {
    var c = world(m.get('center')), s = viewSize(m.div), o = viewOffset(m.div), k = Math.pow(2, m.get('zoom'));
    return unworld(c.x + (x - o.x - s.w / 2) / k, c.y + (y - o.y - s.h / 2) / k);
  }

  // ----- Overlays -----------------------------------------------------------------------------

  function Marker(options) { overlay(this, {visible: true, clickable: true, draggable: false}, options); }
  inherit(Marker, MVCObject);
  accessors(Marker, ['animation', 'attribution', 'clickable', 'cursor', 'draggable', 'icon', 'label', 'map',
    'opacity', 'place', 'position', 'shape', 'title', 'visible', 'zIndex']);
  Marker.prototype.convert = {position: toLatLng};

  function InfoWindow(options) { overlay(this, {}, options); }
  inherit(InfoWindow, MVCObject);
  accessors(InfoWindow, ['content', 'position', 'zIndex']);
  InfoWindow.prototype.convert = {position: toLatLng};
  InfoWindow.prototype.open = function (mapOrPano, anchor) {
    var self = this;
    this.anchor = anchor || null;
    if (anchor && typeof anchor.getPosition === 'function' && anchor.getPosition()) {
      this.set('position', anchor.getPosition());
    }
    this.set('map', mapOrPano);
    later(function () { event.trigger(self, 'domready'); });
  };
  InfoWindow.prototype.close = function () { this.anchor = null; this.set('map', null); };

  function Polyline(options) { overlay(this, {visible: true, draggable: false, editable: false}, options); }
  inherit(Polyline, MVCObject);
  accessors(Polyline, ['draggable', 'editable', 'visible', 'map', 'path']);
  Polyline.prototype.convert = {path: toPath};

  function Polygon(options) { overlay(this, {visible: true, draggable: false, editable: false}, options); }
  inherit(Polygon, MVCObject);
  accessors(Polygon, ['draggable', 'editable', 'visible', 'map', 'paths']);
  Polygon.prototype.convert = {paths: toPaths};
  Polygon.prototype.getPath = function () { var p = this.get('paths'); return p ? p.getArray()[0] : undefined; };
  Polygon.prototype.setPath = function (path) { this.set('paths', [path]); };

  function Circle(options) { overlay(this, {visible: true, draggable: false, editable: false}, options); }
  inherit(Circle, MVCObject);
  accessors(Circle, ['center', 'radius', 'draggable', 'editable', 'visible', 'map']);
  Circle.prototype.convert = {center: toLatLng, radius: Number};
  Circle.prototype.getBounds = function () {
    var c = this.get('center'), r = this.get('radius');
    return c && r != null ? around(c, r) : undefined;
  };

  function Rectangle(options) { overlay(this, {visible: true, draggable: false, editable: false}, options); }
  inherit(Rectangle, MVCObject);
  accessors(Rectangle, ['bounds', 'draggable', 'editable', 'visible', 'map']);
  Rectangle.prototype.convert = {bounds: toBounds};

  function TrafficLayer(options) { overlay(this, {}, options); }
  inherit(TrafficLayer, MVCObject);
  accessors(TrafficLayer, ['map']);

  // Shows the route of routeIndex; fits the map to it unless preserveViewport.
  function DirectionsRenderer(options) { overlay(this, {routeIndex: 0}, options); }
  inherit(DirectionsRenderer, MVCObject);
  accessors(DirectionsRenderer, ['directions', 'routeIndex', 'map']);
  DirectionsRenderer.prototype.convert = {routeIndex: Number};
  DirectionsRenderer.prototype.changed = function (key) {
    var route = this.route(), m = this.get('map');
    var fit = route && m instanceof GMap && !this.get('preserveViewport');
    if ((key === 'directions' || key === 'routeIndex') && fit) {
      m.fitBounds(route.bounds);
    }
  };
  DirectionsRenderer.prototype.route = function () {
    var d = this.get('directions');
    return d ? list(d.routes)[this.get('routeIndex') || 0] : undefined;
  };

  // A panorama id here is the position it was taken at: 'pano:lat,lng'.
  function StreetViewPanorama(div, options) {
    this.values = {pano: '', pov: {heading: 0, pitch: 0}, zoom: 1, visible: !!div, motionTracking: false,
      links: []};
    if (div) { views.push([div, this]); }
    this.setOptions(options);
  }
  inherit(StreetViewPanorama, MVCObject);
  accessors(StreetViewPanorama, ['links', 'motionTracking', 'pano', 'position', 'pov', 'status', 'visible',
    'zoom']);
  StreetViewPanorama.prototype.convert = {
    position: toLatLng,
    pov: function (p) { return {heading: num(p && p.heading, 0), pitch: num(p && p.pitch, 0)}; },
    zoom: Number,
    links: function (l) { return list(l).slice(); }
  };
  StreetViewPanorama.prototype.getPov = function () {
    var p = this.get('pov');
    return {heading: p.heading, pitch: p.pitch};
  };
  StreetViewPanorama.prototype.getPhotographerPov = function () { return {heading: 0, pitch: 0}; };
  StreetViewPanorama.prototype.getLocation = function () { return this.location || {}; };
  StreetViewPanorama.prototype.changed = function (key) {
    var v = this.values, m, at;
    if (key === 'position' && v.position) {
      at = v.position;
      v.pano = 'pano:' + at.lat().toFixed(6) + ',' + at.lng().toFixed(6);
      event.trigger(this, 'pano_changed');
    } else if (key === 'pano') {
      m = /^pano:(-?[\d.]+),(-?[\d.]+)$/.exec(String(v.pano));
      at = m ? new LatLng(m[1], m[2]) : null;
      if (at) { v.position = at; event.trigger(this, 'position_changed'); }
    } else {
      return;
    }
    v.status = at ? 'OK' : 'ZERO_RESULTS';
    if (at) {
      var p = nearest(at), near = p && distance(p.ll, at) <= Math.max(p.radius, 200);
      this.location = {latLng: at, pano: v.pano, description: near ? p.address : '',
        shortDescription: near ? p.name : ''};
    }
    event.trigger(this, 'status_changed');
  };

  function StyledMapType(styles, options) {
    this.styles = styles;
    this.name = options && options.name;
  }
  inherit(StyledMapType, MVCObject);

  // ----- Places data --------------------------------------------------------------------------

  // letters folded to ASCII for matching, so that 'Zurich' finds the place named with u-umlaut
  var FOLD = {
    a: '\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u0101\u0105', ae: '\u00e6', c: '\u00e7\u0107\u010d',
    d: '\u00f0\u010f', e: '\u00e8\u00e9\u00ea\u00eb\u0113\u0119\u011b', i: '\u00ec\u00ed\u00ee\u00ef\u012b',
    l: '\u0142', n: '\u00f1\u0144\u0148', o: '\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u014d', oe: '\u0153',
    r: '\u0159', s: '\u015b\u0161\u0219', ss: '\u00df', t: '\u021b', th: '\u00fe',
    u: '\u00f9\u00fa\u00fb\u00fc\u016b\u016f', y: '\u00fd\u00ff', z: '\u017a\u017c\u017e'
  };
  function fold(s) {
    s = String(s).toLowerCase();
    for (var to in FOLD) { s = s.replace(new RegExp('[' + FOLD[to] + ']', 'g'), to); }
    return s;
  }
  function tokens(s) { return fold(s).split(/[^a-z0-9]+/).filter(function (t) { return t; }); }

  // street number and route out of 'Bahnhofstrasse 1' or '20 W 34th St'
  function streetParts(street) {
    var m = /^(\d[\d\-\/]*[a-z]?)\s+(.+)$/i.exec(street) || /^(.+?)\s+(\d[\d\-\/]*[a-z]?)$/i.exec(street);
    if (!m) { return {route: street}; }
    return /^\d/.test(m[1]) ? {number: m[1], route: m[2]} : {number: m[2], route: m[1]};
  }
  function formatAddress(p) {
    var c = p.countryCode, place;
    if (c === 'US' || c === 'CA' || c === 'AU' || c === 'JP') {
      place = [p.locality, [p.regionCode !== p.locality ? p.regionCode : '', p.postal].filter(String).join(' ')];
    } else if (c === 'GB') {
      place = [[p.locality, p.postal].filter(String).join(' ')];
    } else if (c === 'BR') {
      place = [p.locality + (p.regionCode ? ' - ' + p.regionCode : ''), p.postal];
    } else {
      place = [[p.postal, p.locality].filter(String).join(' ')];
    }
    return [p.street].concat(place, [p.country]).filter(String).join(', ');
  }
  function components(p) {
    var s = p.street ? streetParts(p.street) : {}, out = [];
    function add(long, short, types) {
      if (long) { out.push({long_name: long, short_name: short || long, types: types}); }
    }
    add(s.number, null, ['street_number']);
    add(s.route, null, ['route']);
    add(p.locality, null, ['locality', 'political']);
    add(p.region, p.regionCode, ['administrative_area_level_1', 'political']);
    add(p.country, p.countryCode, ['country', 'political']);
    add(p.postal, null, ['postal_code']);
    return out;
  }

  function places() {
    if (data) { return data; }
    var read = global.__jxmapsReadStubFile, lines, head = null;
    lines = typeof read === 'function' ? String(read('places.tsv')).split(/\r?\n/) : [];
    data = [];
    lines.forEach(function (line) {
      if (!line.trim() || line.charAt(0) === '#') { return; }
      var f = line.split('\t'), r = {};
      if (!head) { head = f; return; }
      head.forEach(function (h, i) { r[h] = (f[i] || '').trim(); });
      var size = /^(\d+)x(\d+)$/.exec(r.photo), p = {
        name: r.name, street: r.street, locality: r.locality, region: r.region, regionCode: r.region_code,
        country: r.country, countryCode: r.country_code, postal: r.postal_code,
        types: r.types.split(',').filter(String), ll: new LatLng(r.lat, r.lng),
        elevation: Number(r.elevation_m), radius: Number(r.radius_m), phone: r.phone, website: r.website,
        rating: r.rating ? Number(r.rating) : undefined, photo: size ? {width: +size[1], height: +size[2]} : null
      };
      p.id = tokens(p.name).concat(p.countryCode.toLowerCase()).join('-');
      p.address = formatAddress(p);
      p.nameTokens = tokens(p.name);
      p.addressTokens = tokens([p.street, p.locality, p.region, p.regionCode, p.country, p.countryCode,
        p.postal].join(' '));
      p.typeTokens = tokens(p.types.join(' '));
      data.push(p);
    });
    return data;
  }
  function byId(id) { return places().filter(function (p) { return p.id === String(id); })[0]; }
  function nearest(at) {
    var best = null, bd = Infinity;
    places().forEach(function (p) { var d = distance(p.ll, at); if (d < bd) { bd = d; best = p; } });
    return best;
  }
  function byDistance(at) { return function (a, b) { return distance(a.ll, at) - distance(b.ll, at); }; }

  // Places whose name, address (and types, withTypes) hold every word of the query, best first:
  // words in the name count most, the name being the whole query most of all.
  function rank(query, candidates, withTypes) {
    var q = tokens(query).filter(function (t) { return t !== 'in' && t !== 'near'; }), out = [];
    function has(words, t) {
      var plural = t.length > 3 && t.charAt(t.length - 1) === 's';
      return words.indexOf(t) >= 0 || (plural && words.indexOf(t.slice(0, -1)) >= 0);
    }
    candidates.forEach(function (p) {
      var inName = 0, all = q.every(function (t) {
        if (has(p.nameTokens, t)) { inName++; return true; }
        return has(p.addressTokens, t) || (withTypes && has(p.typeTokens, t));
      });
      if (q.length && all) {
        out.push({place: p, score: 2 * inName - 0.1 * (p.nameTokens.length - inName) +
            (p.nameTokens.join(' ') === q.join(' ') ? 10 : 0)});
      }
    });
    return out.sort(function (a, b) { return b.score - a.score; });
  }

  // ----- Geocoder -----------------------------------------------------------------------------

  function Geocoder() {}
  Geocoder.prototype.geocode = function (request, callback) {
    var r = request || {}, found, at = toLatLng(r.location), cr = r.componentRestrictions || {}, status;
    if (r.placeId) {
      found = byId(r.placeId) ? [byId(r.placeId)] : [];
    } else if (at) {
      found = places().length ? [nearest(at)] : [];
    } else if (tokens(r.address || '').length) {
      found = rank(r.address, places().filter(function (p) {
        function is(want, values) {
          return !want || values.some(function (v) { return v && fold(v) === fold(want); });
        }
        return is(cr.country, [p.country, p.countryCode]) && is(cr.locality, [p.locality]) &&
            is(cr.postalCode, [p.postal]) && is(cr.administrativeArea, [p.region, p.regionCode]) &&
            is(cr.route, [p.street && streetParts(p.street).route]);
      }), false);
      found = found.filter(function (s) { return s.score === found[0].score; }).map(function (s) { return s.place; });
    } else {
      found = null;
    }
    status = !found ? 'INVALID_REQUEST' : found.length ? 'OK' : 'ZERO_RESULTS';
    var results = (found || []).map(function (p) {
      return {
        formatted_address: p.address, place_id: p.id, types: p.types.slice(), address_components: components(p),
        geometry: {location: p.ll, location_type: p.street ? 'ROOFTOP' : 'APPROXIMATE',
          bounds: around(p.ll, p.radius), viewport: around(p.ll, Math.max(p.radius, 150))}
      };
    });
    later(function () { callback(results, status); });
  };

  // ----- Directions ---------------------------------------------------------------------------

  var SPEED = {DRIVING: 70, BICYCLING: 16, WALKING: 5, TRANSIT: 40};   // km/h along the great circle

  function group(n) { return String(n).replace(/\B(?=(\d{3})+(?!\d))/g, ','); }
  function distanceOf(m, imperial) {
    var v = Math.round(m), mi = m / 1609.344, km = m / 1000, text;
    if (imperial) {
      text = mi < 0.1 ? group(Math.round(m * 3.28084)) + ' ft' :
          (mi < 100 ? mi.toFixed(1) : group(Math.round(mi))) + ' mi';
    } else {
      text = m < 1000 ? v + ' m' : (km < 100 ? km.toFixed(1) : group(Math.round(km))) + ' km';
    }
    return {text: text, value: v};
  }
  function durationOf(s) {
    var min = Math.max(1, Math.round(s / 60)), d = Math.floor(min / 1440), h = Math.floor(min % 1440 / 60);
    var mm = min % 60;
    function unit(n, name) { return n + ' ' + name + (n === 1 ? '' : 's'); }
    var text = d ? unit(d, 'day') + (h ? ' ' + unit(h, 'hour') : '') :
        h ? unit(h, 'hour') + (mm ? ' ' + unit(mm, 'min') : '') : unit(mm, 'min');
    return {text: text, value: Math.round(s)};
  }
  function compass(deg) {
    return ['north', 'northeast', 'east', 'southeast', 'south', 'southwest', 'west',
      'northwest'][Math.round((deg + 360) % 360 / 45) % 8];
  }
  // a name, address or place id -> place; a LatLng -> that point, addressed by the nearest place
  function locate(v) {
    var at = toLatLng(v), p;
    if (at) {
      p = nearest(at);
      return {ll: at, address: p ? p.address : '', name: p ? p.name : '', id: p ? p.id : '', types: p ? p.types : []};
    }
    if (v && v.placeId) {
      p = byId(v.placeId);
    } else {
      p = v != null && (byId(v) || (rank(v, places(), false)[0] || {}).place);
    }
    return p ? {ll: p.ll, address: p.address, name: p.name, id: p.id, types: p.types} : null;
  }
  // steps of one stretch a -> b along the great circle, one per 100 km (1 to 10)
  function stretch(a, b, toName, mode, imperial) {
    var d = distance(a, b), k = Math.min(10, Math.max(1, Math.ceil(d / 100000))), steps = [];
    for (var i = 0; i < k; i++) {
      var s = between(a, b, i / k), e = between(a, b, (i + 1) / k), path = [], dir = compass(heading(s, e));
      for (var j = 0; j <= 4; j++) { path.push(between(a, b, (i + j / 4) / k)); }
      steps.push({
        start_location: s, end_location: e, path: path, travel_mode: mode,
        distance: distanceOf(d / k, imperial), duration: durationOf(d / k / (SPEED[mode] / 3.6)),
        instructions: i === 0 ? 'Head <b>' + dir + '</b> toward <b>' + toName + '</b>' :
            'Continue <b>' + dir + '</b>'
      });
    }
    return steps;
  }
  // Greedy nearest-next order of the stops between origin and destination.
  function order(origin, stops) {
    var left = stops.map(function (s, i) { return i; }), out = [], at = origin.ll;
    while (left.length) {
      left.sort(function (x, y) { return distance(at, stops[x].ll) - distance(at, stops[y].ll); });
      out.push(left.shift());
      at = stops[out[out.length - 1]].ll;
    }
    return out;
  }
  function encodePath(points) {
    var out = '', lat0 = 0, lng0 = 0;
    function enc(v) {
      v = v < 0 ? ~(v << 1) : v << 1;
      var s = '';
      while (v >= 0x20) { s += String.fromCharCode((0x20 | (v & 0x1f)) + 63); v >>= 5; }
      return s + String.fromCharCode(v + 63);
    }
    points.forEach(function (p) {
      var lat = Math.round(p.lat() * 1e5), lng = Math.round(p.lng() * 1e5);
      out += enc(lat - lat0) + enc(lng - lng0);
      lat0 = lat; lng0 = lng;
    });
    return out;
  }

  function DirectionsService() {}
  DirectionsService.prototype.route = function (request, callback) {
    var r = request || {}, mode = r.travelMode, imperial = r.unitSystem === 'IMPERIAL';
    var result = {routes: [], geocoded_waypoints: []}, status = 'OK';
    var wps = list(r.waypoints), origin, destination, stops = [];
    if (!SPEED[mode] || r.origin == null || r.destination == null) {
      status = 'INVALID_REQUEST';
    } else {
      origin = locate(r.origin);
      destination = locate(r.destination);
      wps.forEach(function (w) {
        var at = locate(w.location != null ? w.location : w.placeId || w.place_id);
        if (at) { at.stopover = w.stopover !== false; }
        stops.push(at);
      });
      if (!origin || !destination || stops.some(function (s) { return !s; })) { status = 'NOT_FOUND'; }
    }
    if (status === 'OK') {
      var wo = r.optimizeWaypoints ? order(origin, stops) : stops.map(function (s, i) { return i; });
      var points = [origin].concat(wo.map(function (i) { return stops[i]; }), [destination]);
      var legs = [], leg = null, overview = [];
      points.forEach(function (p, i) {
        if (i === 0) { leg = {from: p, via: [], steps: []}; return; }
        var last = leg.via.length ? leg.via[leg.via.length - 1] : leg.from;
        leg.steps = leg.steps.concat(stretch(last.ll, p.ll, p.name || p.address, mode, imperial));
        if (i < points.length - 1 && !p.stopover) { leg.via.push(p); return; }
        var metres = leg.steps.reduce(function (t, s) { return t + distance(s.start_location, s.end_location); }, 0);
        var secs = leg.steps.reduce(function (t, s) { return t + s.duration.value; }, 0);
        legs.push({
          start_address: leg.from.address, start_location: leg.from.ll, end_address: p.address,
          end_location: p.ll, distance: distanceOf(metres, imperial), duration: durationOf(secs),
          steps: leg.steps, via_waypoints: leg.via.map(function (v) { return v.ll; })
        });
        leg = {from: p, via: [], steps: []};
      });
      legs.forEach(function (l) {
        l.steps.forEach(function (s) { overview = overview.concat(overview.length ? s.path.slice(1) : s.path); });
      });
      result.routes.push({
        legs: legs, overview_path: overview, overview_polyline: encodePath(overview), bounds: boundsOf(overview),
        copyrights: 'Great-circle route, maps API stand-in', warnings: [], waypoint_order: wo
      });
      result.geocoded_waypoints = [origin].concat(stops, [destination]).map(function (p) {
        return {geocoder_status: 'OK', place_id: p.id, types: p.types.slice()};
      });
    }
    later(function () { callback(result, status); });
  };

  // ----- Elevation ----------------------------------------------------------------------------

  // Inverse-distance weighting over the four nearest places; the resolution is the farthest of
  // those, in metres (the place itself within a metre).
  function elevationAt(at) {
    var near = places().slice().sort(byDistance(at)).slice(0, 4), w = 0, sum = 0, res = 0;
    if (near.length && distance(near[0].ll, at) < 1) { near = near.slice(0, 1); }
    near.forEach(function (p) {
      var d = distance(p.ll, at), k = 1 / Math.max(d * d, 1);
      w += k; sum += k * p.elevation; res = Math.max(res, d);
    });
    return {location: at, elevation: w ? sum / w : 0, resolution: Math.round(res * 10) / 10};
  }
  function answer(callback, results) {
    var status = results ? 'OK' : 'INVALID_REQUEST';
    later(function () { callback(results || [], status); });
  }

  function ElevationService() {}
  ElevationService.prototype.getElevationForLocations = function (request, callback) {
    var at = list(request && request.locations).map(toLatLng);
    answer(callback, at.length && at.every(Boolean) ? at.map(elevationAt) : null);
  };
  // samples points evenly spaced along the path
  ElevationService.prototype.getElevationAlongPath = function (request, callback) {
    var path = list(request && request.path).map(toLatLng), n = Math.floor(num(request && request.samples, 0));
    if (!path.length || !path.every(Boolean) || n < 2 || n > 512) { answer(callback, null); return; }
    var legs = [], total = 0, out = [];
    for (var i = 1; i < path.length; i++) { legs.push(distance(path[i - 1], path[i])); total += legs[i - 1]; }
    for (var s = 0; s < n; s++) {
      var d = total * s / (n - 1), j = 0;
      while (j < legs.length - 1 && d > legs[j]) { d -= legs[j]; j++; }
      out.push(elevationAt(legs.length ? between(path[j], path[j + 1], legs[j] ? d / legs[j] : 0) : path[0]));
    }
    answer(callback, out);
  };

  // ----- Places -------------------------------------------------------------------------------

  function nationalPhone(p) {
    var m = /^\+(\d+)[ \-](.*)$/.exec(p.phone), c = p.countryCode, n;
    if (!m) { return p.phone; }
    if (m[1] === '1') {
      n = m[2].replace(/\D/g, '');
      return '(' + n.slice(0, 3) + ') ' + n.slice(3, 6) + '-' + n.slice(6);
    }
    return (['IT', 'ES', 'DK', 'PL', 'IS'].indexOf(c) >= 0 ? '' : '0') + m[2];
  }
  function placeResult(p, details) {
    var r = {
      name: p.name, place_id: p.id, types: p.types.slice(), formatted_address: p.address,
      vicinity: [p.street, p.locality].filter(String).join(', ') || p.name,
      geometry: {location: p.ll, viewport: around(p.ll, Math.max(p.radius, 150))}
    };
    if (p.rating != null) { r.rating = p.rating; }
    if (p.photo) {
      r.photos = [{width: p.photo.width, height: p.photo.height, html_attributions: [], getUrl: function (o) {
        var w = num(o && o.maxWidth, 0), h = num(o && o.maxHeight, 0);
        var k = Math.min(1, w > 0 ? w / p.photo.width : 1, h > 0 ? h / p.photo.height : 1);
        return 'https://maps.googleapis.com/maps/api/place/photo?maxwidth=' + Math.round(p.photo.width * k) +
            '&maxheight=' + Math.round(p.photo.height * k) + '&photoreference=' + encodeURIComponent(p.id);
      }}];
    }
    if (details) {
      r.address_components = components(p);
      if (p.phone) { r.international_phone_number = p.phone; r.formatted_phone_number = nationalPhone(p); }
      if (p.website) { r.website = p.website; }
    }
    return r;
  }
  // results page by page, PAGE at a time; pagination.nextPage() hands the next page to callback
  function pages(callback, found, status, start) {
    var more = start + PAGE < found.length, pagination = {hasNextPage: more, nextPage: function () {
      if (more) { pages(callback, found, status, start + PAGE); }
    }};
    var results = found.slice(start, start + PAGE).map(function (p) { return placeResult(p, false); });
    later(function () { callback(results, status, pagination); });
  }
  // places in the request's area (location + radius, or bounds) matching its name, keyword and
  // types; null when the request has no area
  function inArea(r) {
    var at = toLatLng(r.location), b = toBounds(r.bounds), radius = num(r.radius, 0);
    var types = list(r.types).concat(r.type ? [r.type] : []), name = tokens(r.name || ''), key = r.keyword || '';
    if (!b && !(at && (radius > 0 || r.rankBy === 'DISTANCE'))) { return null; }
    var keyed = key ? rank(key, places(), true).map(function (s) { return s.place; }) : places();
    return keyed.filter(function (p) {
      return (b ? inBounds(b, p.ll) : !(radius > 0) || distance(p.ll, at) <= radius) &&
          (!types.length || types.some(function (t) { return p.types.indexOf(t) >= 0; })) &&
          name.every(function (t) { return p.nameTokens.indexOf(t) >= 0; });
    });
  }
  function byProminence(at) {
    return function (a, b) {
      return num(b.rating, 0) - num(a.rating, 0) || (at ? distance(a.ll, at) - distance(b.ll, at) : 0);
    };
  }

  function PlacesService() {}
  PlacesService.prototype.getDetails = function (request, callback) {
    var id = request && request.placeId, p = id ? byId(id) : null;
    var status = !id ? 'INVALID_REQUEST' : p ? 'OK' : 'NOT_FOUND', result = p ? placeResult(p, true) : {};
    later(function () { callback(result, status); });
  };
  PlacesService.prototype.nearbySearch = function (request, callback) {
    var r = request || {}, found = inArea(r), at = toLatLng(r.location);
    var near = at && r.rankBy === 'DISTANCE';
    if (found) { found.sort(near ? byDistance(at) : byProminence(at)); }
    pages(callback, found || [], !found ? 'INVALID_REQUEST' : found.length ? 'OK' : 'ZERO_RESULTS', 0);
  };
  PlacesService.prototype.radarSearch = function (request, callback) {
    var r = request || {}, found = (r.keyword || r.name || list(r.types).length) ? inArea(r) : null;
    var status = !found ? 'INVALID_REQUEST' : found.length ? 'OK' : 'ZERO_RESULTS';
    var results = (found || []).slice(0, 200).map(function (p) {
      return {place_id: p.id, geometry: {location: p.ll}};
    });
    later(function () { callback(results, status); });
  };
  PlacesService.prototype.textSearch = function (request, callback) {
    var r = request || {}, types = list(r.types).concat(r.type ? [r.type] : []), at = toLatLng(r.location);
    var worded = tokens(r.query || '').length > 0, found = null;
    function typed(s) {
      return !types.length || types.some(function (t) { return s.place.types.indexOf(t) >= 0; });
    }
    if (worded || types.length) {
      found = (worded ? rank(r.query, places(), true) : places().map(function (p) { return {place: p, score: 0}; }))
          .filter(typed)
          .sort(function (a, b) { return b.score - a.score || byProminence(at)(a.place, b.place); })
          .map(function (s) { return s.place; });
    }
    pages(callback, found || [], !found ? 'INVALID_REQUEST' : found.length ? 'OK' : 'ZERO_RESULTS', 0);
  };

  // ----- Painting and mouse hooks -------------------------------------------------------------

  function paint(o, extra) {
    var out = {strokeColor: o.get('strokeColor') || '#000000', strokeOpacity: num(o.get('strokeOpacity'), 1),
      strokeWeight: num(o.get('strokeWeight'), 3), fillColor: o.get('fillColor') || '#000000',
      fillOpacity: num(o.get('fillOpacity'), 0.3)};
    for (var k in extra) { out[k] = extra[k]; }
    return out;
  }
  // What the map shows, in view pixels, each {o, item} with the overlay it stands for: shapes,
  // then markers, then info windows.
  function shown(m) {
    var shapes = [], marks = [], tips = [];
    var px = toPixels(m);
    function path(a) { return list(a).map(px); }
    function marker(o, p, label) {
      var q = px(p);
      marks.push({o: o, item: {kind: 'marker', x: q[0], y: q[1], label: label || ''}});
    }
    function shape(o, item) { shapes.push({o: o, item: item}); }
    overlays.forEach(function (o) {
      if (o.get('map') !== m || o.get('visible') === false) { return; }
      var label = o.get('label'), b, at, route;
      if (o instanceof Marker && o.get('position')) {
        marker(o, o.get('position'),
            typeof label === 'string' ? label : label && label.text != null ? String(label.text) : '');
      } else if (o instanceof Polyline) {
        shape(o, paint(o, {kind: 'polyline', points: path(o.get('path'))}));
      } else if (o instanceof Polygon) {
        shape(o, paint(o, {kind: 'polygon', paths: list(o.get('paths')).map(path)}));
      } else if (o instanceof Rectangle && (b = o.get('bounds'))) {
        shape(o, paint(o, {kind: 'polygon', paths: [[b.sw, new LatLng(b.sw.lat(), b.ne.lng()), b.ne,
          new LatLng(b.ne.lat(), b.sw.lng())].map(px)]}));
      } else if (o instanceof Circle && (b = o.getBounds())) {
        at = px(o.get('center'));
        shape(o, paint(o, {kind: 'circle', x: at[0], y: at[1], radius: at[1] - px(b.ne)[1]}));
      } else if (o instanceof TrafficLayer) {
        shape(o, {kind: 'traffic'});
      } else if (o instanceof DirectionsRenderer && (route = o.route())) {
        shape(o, {kind: 'polyline', points: path(route.overview_path), strokeColor: '#4285f4',
          strokeOpacity: 0.8, strokeWeight: 5});
        list(route.legs).forEach(function (l, i) {
          marker(o, l.start_location, String.fromCharCode(65 + i));
          if (i === list(route.legs).length - 1) {
            marker(o, l.end_location, String.fromCharCode(66 + i));
          }
        });
      } else if (o instanceof InfoWindow &&
          (at = o.anchor && o.anchor.getPosition ? o.anchor.getPosition() : o.get('position'))) {
        at = px(at);
        tips.push({o: o, item: {kind: 'infowindow', x: at[0], y: at[1],
          content: String(o.get('content') == null ? '' : o.get('content'))}});
      }
    });
    return shapes.concat(marks, tips);
  }
  global.__jxmapsStubScene = function () {
    var m = mapsMade[0];
    if (!m) { return []; }
    var s = viewSize(m.div), o = viewOffset(m.div);
    var scene = [{kind: 'map', x: o.x, y: o.y, width: s.w, height: s.h, visible: s.w > 0 && s.h > 0}];
    if (!m.get('center') || m.get('zoom') == null) { return scene; }
    return scene.concat(shown(m).map(function (d) { return d.item; }));
  };

  // The map, when its view holds pixel (x, y).
  function mapAt(x, y) {
    var m = mapsMade[0], s, o;
    if (!m || !m.get('center') || m.get('zoom') == null) { return null; }
    s = viewSize(m.div); o = viewOffset(m.div);
    return x >= o.x && y >= o.y && x < o.x + s.w && y < o.y + s.h ? m : null;
  }
  // pixel distance from (x, y) to the segment a-b
  function gap(x, y, a, b) {
    var dx = b[0] - a[0], dy = b[1] - a[1], d = dx * dx + dy * dy;
    var t = d ? clamp(((x - a[0]) * dx + (y - a[1]) * dy) / d, 0, 1) : 0;
    return Math.sqrt(Math.pow(a[0] + t * dx - x, 2) + Math.pow(a[1] + t * dy - y, 2));
  }
  // inside a polygon (even-odd, so holes are out) or circle, or within a few pixels of a polyline
  function onShape(item, x, y) {
    var inside = false;
    if (item.kind === 'circle') { return Math.sqrt(Math.pow(x - item.x, 2) + Math.pow(y - item.y, 2)) <= item.radius; }
    (item.kind === 'polygon' ? item.paths : [item.points]).forEach(function (ring) {
      ring.forEach(function (a, i) {
        var b = ring[(i || ring.length) - 1];
        if (item.kind === 'polyline') {
          inside = inside || i > 0 && gap(x, y, b, a) <= item.strokeWeight / 2 + 3;
        } else if ((a[1] > y) !== (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
          inside = !inside;
        }
      });
    });
    return inside;
  }
  // The topmost clickable marker (its icon box: 22 x 40 pixels standing on its position) or, under
  // the markers, shape at (x, y); the higher zIndex, then the later drawn, is on top.
  function hitAt(m, x, y) {
    var hit = null;
    shown(m).forEach(function (d) {
      var o = d.o, i = d.item, isMarker = o instanceof Marker;
      if (!(isMarker || o instanceof Polygon || o instanceof Polyline || o instanceof Rectangle ||
          o instanceof Circle) || o.get('clickable') === false) { return; }
      var on = isMarker ? Math.abs(x - i.x) <= 11 && y <= i.y && y >= i.y - 40 : onShape(i, x, y);
      var above = !hit || (isMarker && !(hit instanceof Marker)) ||
          (isMarker === hit instanceof Marker && num(o.get('zIndex'), 0) >= num(hit.get('zIndex'), 0));
      if (on && above) { hit = o; }
    });
    return hit;
  }
  // Zooms by `levels`, within minZoom and maxZoom, keeping the LatLng at (x, y) in place.
  function zoomAt(m, x, y, levels) {
    var z = m.get('zoom'), c = world(m.get('center')), p = world(fromPixel(m, x, y)), f;
    m.set('zoom', z + levels);
    f = Math.pow(2, z - m.get('zoom'));
    m.set('center', unworld(p.x + (c.x - p.x) * f, p.y + (c.y - p.y) * f));
  }

  function MouseEvent(latLng) { this.latLng = latLng; }
  MouseEvent.prototype.stop = function () { this.stopped = true; };

  global.__jxmapsStubMouse = function (type, x, y) {
    var m = mapAt(x, y), hit = m && hitAt(m, x, y);
    if (!m) { return null; }
    event.trigger(hit || m, type, new MouseEvent(hit instanceof Marker ? hit.get('position') : fromPixel(m, x, y)));
    if (!hit && type === 'dblclick' && !m.get('disableDoubleClickZoom')) { zoomAt(m, x, y, 1); }
    return hit instanceof Marker ? 'marker' : hit ? 'shape' : 'map';
  };

  var drag = null;
  global.__jxmapsStubDrag = function (phase, x, y) {
    var m = drag ? drag.map : mapAt(x, y), k;
    if (phase === 'start') {
      drag = m && m.get('draggable') !== false && !(hitAt(m, x, y) instanceof Marker) ?
          {map: m, x: x, y: y, center: world(m.get('center')), moved: false} : null;
    } else if (drag && phase === 'move') {
      if (!drag.moved) { drag.moved = true; event.trigger(m, 'dragstart'); }
      k = Math.pow(2, m.get('zoom'));
      m.set('center', unworld(drag.center.x - (x - drag.x) / k, drag.center.y - (y - drag.y) / k));
      event.trigger(m, 'drag');
    } else if (drag) {
      if (drag.moved) { event.trigger(m, 'dragend'); }
      drag = null;
    }
  };

  global.__jxmapsStubWheel = function (x, y, delta) {
    var m = mapAt(x, y);
    if (m && delta && m.get('scrollwheel') !== false) { zoomAt(m, x, y, delta > 0 ? 1 : -1); }
  };

  // The arrow keys pan by 50 pixels.
  global.__jxmapsStubKey = function (code, character) {
    var m = mapsMade[0], by = {37: [-50, 0], 38: [0, -50], 39: [50, 0], 40: [0, 50]}[code];
    if (!m || !m.get('center') || m.get('zoom') == null || m.get('keyboardShortcuts') === false) { return; }
    if (by) { m.panBy(by[0], by[1]); }
    if (character === '+' || character === '-') { m.set('zoom', m.get('zoom') + (character === '+' ? 1 : -1)); }
  };

  global.google = {maps: {
    Map: GMap, LatLng: LatLng, LatLngBounds: LatLngBounds, Point: Point, Size: Size, event: event,
    Marker: Marker, InfoWindow: InfoWindow, Polyline: Polyline, Polygon: Polygon, Circle: Circle,
    Rectangle: Rectangle, TrafficLayer: TrafficLayer, StreetViewPanorama: StreetViewPanorama,
    StyledMapType: StyledMapType, Geocoder: Geocoder, DirectionsService: DirectionsService,
    DirectionsRenderer: DirectionsRenderer, ElevationService: ElevationService,
    places: {PlacesService: PlacesService}
  }};
})(this);
