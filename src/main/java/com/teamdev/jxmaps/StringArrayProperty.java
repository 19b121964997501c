/*
 * Holds a Java string array and copies it to and from a JavaScript array stored under the
 * property's name on a browser-side object. setJSObject builds a fresh array by calling push once
 * per value, while getJSObject reads back either a plain array or the result of the object's
 * getArray function. get and set hand out and take copies, so callers cannot alter the stored
 * array.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsArray;
import com.teamdev.jxmaps.internal.JsFunction;

public class StringArrayProperty extends MapProperty {

  /**
   * Null means no value has been set: nothing is written to the browser, and get returns an empty
   * array.
   */
  private String[] values = null;

  protected StringArrayProperty(String name){
    super(name);
  }

  @Override
  protected void setJSObject(Map map, JSObject owner) {
    if(values == null){
      return;
    }
    JSValue jsArrayObject = map.getBrowser().executeJavaScriptWithResult("new Array();");
    if(!jsArrayObject.isArray()){
      return;
    }
    JsArray jsArray = jsArrayObject.toJSArray();
    JSValue jsFunction = jsArray.getProperty("push");
    if(jsFunction.isNull() || jsFunction.isUndefined() || !jsFunction.isFunction()){
      return;
    }
    JsFunction jsPush = (JsFunction)jsFunction;
      for(String value : values){
        jsPush.call(jsArray, value);
      }
      owner.setProperty(getName(), jsArrayObject);
  }

  @Override
  protected void getJSObject(Map map, JSObject owner) {
    JSValue property = owner.getProperty(getName());
    if(!property.isObject()){
      return;
    }
    JSObject jsObject = property.toJSObject();
    JSValue getArrayFunction = jsObject.getProperty("getArray");
    // An object that exposes getArray is replaced by what that function returns; a result that is
    // not an object leaves the original object in place.
    if(getArrayFunction.isFunction()){
      JsFunction jsFunction = (JsFunction)getArrayFunction;
      JSValue jsValue = jsFunction.call(jsObject);
      if(jsValue.isObject()){
        jsObject = (JSObject)jsValue;
      }
    }
    if(!jsObject.isArray()){
      return;
    }
    JsArray jsArray = jsObject.toJSArray();
    int length = jsArray.size();
    // Replaces the stored values wholesale, converting each element with toJSString.
    values = new String[length];
    for(int i=0; i<length; i++){
      JSValue value = jsArray.get(i);
      values[i] = value.toJSString().getValue();
    }
  }

  protected String[] get(){
    updateAttachedValue();
    if(values == null){
      return new String[0];
    }
    return values.clone();
  }

  protected void set(String[] newValues){
    this.values = newValues.clone();
    notifyChanged();
  }

  @Override
  protected void assignFrom(MapProperty from) {
    if(from instanceof StringArrayProperty){
      StringArrayProperty stringArrayProperty = (StringArrayProperty)from;
      String[] newValues = stringArrayProperty.values;
      // Copies element by element so that the two properties never share one array.
      if(newValues != null){
        values = new String[newValues.length];
        for(int i=0; i<values.length; i++){
          values[i] = newValues[i];
        }
      } else {
        this.values = null;
      }
    }
  }

}
