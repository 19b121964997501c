package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JsArray;
import com.teamdev.jxmaps.internal.JsFunction;
import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The base class for all objects in JxMaps.
 */
public abstract class MapObject implements Cloneable {
  /**
   * Counter shared by every MapObject. Each createFromScript call takes the next value, so
   * generated JS names stay distinct within one run.
   */
  private static int nextId = 0;
  @JxMapsMethod
  private final Method addListenerMethod = new Method("addListener");
  private String name = "";
  private List<MapProperty> properties;
  private JSObject jsObject;

  private Map map;
  private List<MapsCallback> callbacks = new LinkedList<MapsCallback>();
  // Listener handles returned by the JS addListener, kept for removeEventListener.
  private java.util.Map<MapsCallback, JSValue> listeners = new HashMap<MapsCallback, JSValue>();

  public JSObject getJSObject() {
    return jsObject;
  }

  protected MapObject() {
  }

  /**
   * Create JS object from script
   *
   * @param map    owner of JS object
   * @param script script that creates JS object, for example <b>new
   *               google.maps.DirectionRoute</b>
   * @return the created JS object
   */
  final JSValue createFromScript(Map map, String script) {
    // Names run jxmaps_object_0, jxmaps_object_1, and so on. The script result is stored under
    // that key in jxmaps_root and read back by the same key on the next line.
    name = "jxmaps_object_" + nextId++;
    map.getBrowser().executeJavaScript("jxmaps_root[\"" + name + "\"]=" + script);
    return map.getRootObject().getProperty(name).toJSObject();
  }

  /**
   * Disposes every registered callback and then empties the list, so a second call does nothing.
   */
  public void dispose() {
    for (MapsCallback callback : callbacks) {
      callback.dispose();
    }

    callbacks.clear();
  }
  
  /**
   * Attach JS object to Java MapObject
   *
   * @param map owner of JS object
   * @param jsObject JS object to attach
   */
  protected void attachObject(Map map, JSObject jsObject) {
    this.map = map;
    this.jsObject = jsObject;
    cacheProperties();
  }

  /**
   * Accepts a plain JS array, or an object whose getArray() returns one. Returns null for null,
   * undefined or non-object input, or when neither form yields an array.
   */
  static JSValue[] getElements(JSValue array) {
    if (!array.isNull() && !array.isUndefined() && array.isObject()) {
      JSObject jsArray = (JSObject) (array);
      JSValue method = jsArray.getProperty("getArray");
      if (method.isFunction()) {
        JsFunction getArrayMethod = (JsFunction) (method);
        JSValue elements = getArrayMethod.call(jsArray);
        if (elements.isObject()) {
          jsArray = (JSObject) (elements);
        }
      }
      if (!jsArray.isArray()) {
        return null;
      }
      JsArray fastArray = jsArray.toJSArray();
      int length = fastArray.size();
      JSValue[] result = new JSValue[length];
      for (int i = 0; i < length; i++) {
        result[i] = fastArray.get(i);
      }
      return result;
    }
    return null;
  }

  protected Map getMap() {
    return this.map;
  }

  /**
   * Only fields declared directly on the runtime class are visited; superclass fields are not. Any
   * exception is printed and the result is null. The copy gets its own properties and listeners,
   * and keeps the map and JS object this one is attached to.
   */
  @Override
  protected MapObject clone() {
    try {
      MapObject newInstance = (MapObject) super.clone();
      newInstance.properties = null;
      newInstance.callbacks = new LinkedList<MapsCallback>();
      newInstance.listeners = new HashMap<MapsCallback, JSValue>();
      Class objClass = getClass();
      Field[] fields = objClass.getDeclaredFields();
      for (Field field : fields) {
        Object property;
        JxMapsProperty jxMapsProperty = field
                .getAnnotation(JxMapsProperty.class);
        if (jxMapsProperty != null) {
          try {
            field.setAccessible(true);
            property = ((MapProperty) field.get(this)).clone();
            field.set(newInstance, property);
            ((MapProperty) property)
                    .assignFrom((MapProperty) field.get(this));
          } catch (IllegalAccessException e) {
          }
        }
      }
      newInstance.cacheProperties();
      return newInstance;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Returns null when the object has no such property. Otherwise it calls the property with obj as
   * this.
   */
  protected static JSValue invokeMethod(JSObject obj, String methodName) {
    if (obj.hasProperty(methodName)) {
      JSValue method = obj.getProperty(methodName);
      return method.toJSFunction().call(obj);
    }
    return null;
  }

  /**
   * JSValue elements are pushed as they are, MapObject and LatLng are first converted with
   * createJSValue(map), and anything else is passed to push directly. An empty input gives an
   * empty array. The result is null if array creation fails or push is not a function.
   */
  static JSObject createJSArray(Map map, Object[] elements) {
    JSValue array = map.getBrowser().executeJavaScriptWithResult("new Array();");

    if (array.isArray()) {
      JsArray arrayObject = array.toJSArray();
      JSValue pushFunction = arrayObject.getProperty("push");
      if (pushFunction.isNull() || pushFunction.isUndefined() || !pushFunction.isFunction()) {
        return null;
      }
      JsFunction jsFunction = (JsFunction) pushFunction;

      for (Object element : elements) {
        if (element instanceof JSValue) {
          jsFunction.call(arrayObject, (JSValue) element);
          continue;
        }

        if (element instanceof MapObject) {
          jsFunction.call(arrayObject, ((MapObject) element).createJSValue(map));
          continue;
        }

        if (element instanceof LatLng) {
          jsFunction.call(arrayObject, ((LatLng) element).createJSValue(map));
          continue;
        }

        jsFunction.call(arrayObject, element);
      }
      return arrayObject;
    }
    return null;
  }

  /**
   * Get name of object within JS.
   */
  public String getName() {
    return name;
  }

  /**
   * An object attached to JS returns that object. Any other builds a new JS object on every call
   * and pushes every property into it, so later changes are sent too.
   */
  protected JSValue createJSValue(Map map) {
    if (jsObject != null && this.map != null) {
      return jsObject;
    }

    JSValue object = createFromScript(map, "new Object");

    if (!object.isObject()) {
      return null;
    }

    jsObject = object.toJSObject();

    for (MapProperty property : getProperties()) {
      property.setJSObject(map, jsObject);
    }

    return object;
  }

  public void fromJSValue(Map map, JSValue value) {
    attachObject(map, value.toJSObject());
  }

  protected List<MapProperty> getProperties() {
    cacheProperties();
    return properties;
  }

  /**
   * Walks from the given class up to MapObject, so subclass properties come first in the list. An
   * IllegalAccessException stops the walk and leaves the list partial.
   */
  protected void cacheProperties(Class objClass, List<MapProperty> properties) {
    Field[] fields = objClass.getDeclaredFields();
    for (Field field : fields) {
      Object property;
      JxMapsProperty jxMapsProperty = field
              .getAnnotation(JxMapsProperty.class);
      if (jxMapsProperty != null) {
        try {
          field.setAccessible(true);
          property = field.get(this);
          ((MapProperty) property).setOwner(this);
          properties.add(((MapProperty) property));
        } catch (IllegalAccessException e) {
          return;
        }
      }
      JxMapsMethod jxMapsMethod = field.getAnnotation(JxMapsMethod.class);
      if (jxMapsMethod != null) {
        try {
          field.setAccessible(true);
          property = field.get(this);
          ((Method) property).setOwner(this);
        } catch (IllegalAccessException e) {
          return;
        }
      }
    }

    if (objClass == MapObject.class) {
      return;
    }
    Class superClass = objClass.getSuperclass();
    if (superClass != null) {
      cacheProperties(superClass, properties);
    }
  }

  /**
   * Runs once per instance; later calls keep the list already built.
   */
  protected void cacheProperties() {
    if (properties == null) {
      properties = new ArrayList<MapProperty>();
      cacheProperties(getClass(), properties);
    }
  }

  /**
   * Removing and then adding moves the property to the end of the list, or adds it if absent.
   * Nothing happens before the list is built, and JS is updated only once a map is attached.
   */
  protected void propertyChanged(MapProperty property) {
    if (properties != null) {
      properties.remove(property);
      properties.add(property);

      if (map != null) {
        property.setJSObject(map, jsObject);
      }
    }
  }

  /**
   * Reads the current JS value back into the property. Before a map is attached this does nothing.
   */
  protected void updateProperty(MapProperty property) {
    if (map != null) {
      property.getJSObject(map, jsObject);
    }
  }

  /**
   * Drops the callback from the list that dispose() walks, removes its JS listener and disposes it.
   */
  public void removeEventListener(MapsCallback callback) {
    callbacks.remove(callback);
    JSValue listener = listeners.remove(callback);
    if (listener != null && listener.isObject()) {
      invokeMethod(listener.toJSObject(), "remove");
    }
    callback.dispose();
  }

  /**
   * Register new event listener
   *
   * @param eventId  event to listen to
   * @param callback callback to invoke on the event
   */
  public void addEventListener(String eventId, MapsCallback callback) {
    // The owner is set here because cacheProperties may not have run yet.
    addListenerMethod.setOwner(this);

    int callbackId = callback.getRegistrationId();
    callback.setEventId(eventId);

    callbacks.add(callback);

    String args = "";
    // Builds one parameter per state count. For 3 this gives "p0,p1,p2"; for 0 it gives an empty
    // string and the id is the only argument.
    for (int i = 0; i < callback.getState(); ++i) {
      args += "p" + i;
      if (i != callback.getState() - 1) {
        args += ",";
      }
    }
    callback.setMap(map);

    // For id 7 and state 2 the script is: callback7 = function(p0,p1) { jxmapsCallback(7,p0,p1);
    // };
    String name = "callback" + callbackId;
    String script = name + " = function(" + args + ")"
            + " { jxmapsCallback(" + callbackId
            + (args.isEmpty() ? "" : "," + args) + "); };";

    JSValue result = map.getBrowser().executeJavaScriptWithResult(script);
    if (result.isFunction()) {
      // register the created JS function as the event listener
      listeners.put(callback, addListenerMethod.invoke(eventId, result));
    }
  }
}
