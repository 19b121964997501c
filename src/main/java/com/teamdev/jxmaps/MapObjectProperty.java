/*
 * Keeps one MapObject value under a property name and moves it between Java and a JS options
 * object. get and set work on clones, so callers never share the held object. setJSObject writes
 * the value's JS form under the name, and getJSObject re-attaches the held value to the JS object
 * found there.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;

/**
 * Base class for map properties of object type.
 */
public abstract class MapObjectProperty<T extends MapObject> extends MapProperty {
  private T value;

  protected MapObjectProperty(String name, T value) {
    super(name);
    this.value = value;
  }

  /**
   * Returns property value
   */
  protected T get() {
    updateAttachedValue();
    if (value == null) {
      return null;
    }
    return (T) value.clone();
  }

  /**
   * Sets property value
   *
   * @param value - property value
   */
  protected void set(T value) {
    // Later edits to the caller's object are not seen until set is called again.
    this.value = value != null ? (T) value.clone() : null;
    notifyChanged();
  }

  @Override
  protected void setJSObject(Map map, JSObject options) {
    if (value != null) {
      options.setProperty(getName(), value.createJSValue(map));
    }
  }

  @Override
  protected void getJSObject(Map map, JSObject options) {
    JSValue object = options.getProperty(getName());
    // A null value is never filled from JS, so it stays null even when JS holds an object.
    if (object.isObject() && value != null) {
      value.fromJSValue(map, object.toJSObject());
    }
  }

  @Override
  protected void assignFrom(MapProperty property) {
    if (property instanceof MapObjectProperty) {
      MapObjectProperty objProperty = (MapObjectProperty) property;
      value = objProperty.value != null ? (T) objProperty.value.clone() : null;
    }
  }
}
