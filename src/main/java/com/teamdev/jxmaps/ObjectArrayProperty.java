package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsArray;
import com.teamdev.jxmaps.internal.JsFunction;

import java.lang.reflect.Array;

/**
 * This class represents a property that holds an array of some particular MapObject.
 *
 * @param <T> the type of the objects in the array.
 */
public abstract class ObjectArrayProperty<T extends MapObject> extends MapProperty {

  /**
   * Element class used both as the component type of the reflective arrays and to create each
   * element when reading from JavaScript.
   */
  public Class<T> dataClass;
  private T[] items = null;

  protected ObjectArrayProperty(String name, Class<T> objectClass) {
    super(name);
    this.dataClass = objectClass;
    // Starts as an empty array, so a new property writes an empty JavaScript array.
    items = newArray(0);
  }

  @SuppressWarnings("unchecked")
  private T[] newArray(int size) {
    // Array.newInstance builds a real array of dataClass at runtime, so the unchecked cast holds.
    return (T[])Array.newInstance(dataClass, size);
  }

  @Override
  protected void setJSObject(Map map, JSObject jsObject) {
    // create a js array.
    JSValue array = map.getBrowser().executeJavaScriptWithResult("new Array();");
    // If the browser does not return an array, the property is left unset on jsObject.
    if (!array.isArray()) {
      return;
    }

    JsArray jsArray = array.toJSArray();
    JSValue pushFunction = jsArray.getProperty("push");
    if (pushFunction.isNull() || pushFunction.isUndefined() ||
        !pushFunction.isFunction()) {
      return;
    }

    JsFunction push = (JsFunction)pushFunction;
    // convert all items to js values and append them to the js array.
    for (T object : this.items) {
      push.call(jsArray, object.createJSValue(map));
    }

    // finally assign js array to jsObject's property.
    jsObject.setProperty(getName(), array);
  }

  @Override
  protected  void getJSObject(Map map, JSObject jsObject) {
    JSValue attachedValue = jsObject.getProperty(getName());
    if (!attachedValue.isObject()) {
      return;
    }

    JSObject arrayObject = attachedValue.toJSObject();

    // if the value has a getArray method, use the array it returns.
    JSValue getArrayMethod = arrayObject.getProperty("getArray");

    // An object exposing getArray is replaced by the object it returns; otherwise the attached
    // object itself must be an array.
    if (getArrayMethod.isFunction()) {
      JSValue array = ((JsFunction)getArrayMethod).call(arrayObject);
      if (array.isObject()) {
        arrayObject = (JSObject)array;
      }
    }

    // A non-array value leaves the current items unchanged.
    if (!arrayObject.isArray()) {
      return;
    }

    JsArray arrayValue = arrayObject.toJSArray();
    int size = arrayValue.size();
    // Items are replaced wholesale; an empty JavaScript array yields an empty Java array.
    items = newArray(size);
    for (int i = 0; i < size; ++i) {
      JSValue value = arrayValue.get(i);
      try {
        items[i] = dataClass.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      items[i].fromJSValue(map, value);
    }
  }

  /**
   * Returns objects value
   *
   * @return returns objects value
   */
  protected T[] get() {
    // Refreshes from the attached value first; the returned array is a shallow copy, so its
    // elements are the stored objects.
    updateAttachedValue();
    return items.clone();
  }

  /**
   * Sets property to the specified objects.
   *
   * @param objects is objects for the property
   */
  protected void set(T[] objects) {
    // Stores a clone of each element; a null array or null element throws NullPointerException.
    this.items = newArray(objects.length);
    for (int i = 0; i < objects.length; i++) {
      this.items[i] = (T) objects[i].clone();
    }
    notifyChanged();
  }

  @Override
  protected void assignFrom(MapProperty other) {
    // Properties of any other type are ignored.
    if (!(other instanceof ObjectArrayProperty)) {
      return;
    }

    T[] otherItems = (T[]) ((ObjectArrayProperty) other).items;
    // A null source array is copied as null.
    if (otherItems != null) {
      this.items = newArray(otherItems.length);
      for (int i = 0; i < otherItems.length; i++) {
        this.items[i] = (T) otherItems[i].clone();
      }
    } else {
      this.items = null;
    }
  }
}
