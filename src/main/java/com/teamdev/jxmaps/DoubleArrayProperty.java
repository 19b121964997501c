/*
 * Mirrors a double array between a Java field and a named property of a JavaScript object.
 * setJSObject builds a JS array element by element and stores it on the object, and getJSObject
 * reads the property back into the field. get first refreshes through updateAttachedValue and then
 * returns a copy, while set stores a copy and calls notifyChanged.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSObject;
import com.teamdev.jxmaps.internal.JSValue;
import com.teamdev.jxmaps.internal.JsArray;
import com.teamdev.jxmaps.internal.JsFunction;

public class DoubleArrayProperty extends MapProperty {

    private double[] values = null;

    protected DoubleArrayProperty(String name) {
        super(name);
    }

    @Override
    protected void setJSObject(Map map, JSObject jsObject) {
        // When nothing has been set, the JS property is left as it is rather than cleared.
        if (null == values) {
            return;
        }

        JSValue array = map.getBrowser().executeJavaScriptWithResult("new Array();");
        if (!array.isArray()) {
            return;
        }
        JsArray jsArray = array.toJSArray();

        JSValue pushFunc = jsArray.getProperty("push");
        // If the new array has no usable push function, the method returns without writing the
        // property.
        if (pushFunc.isNull() || pushFunc.isUndefined() || !pushFunc.isFunction()) {
            return;
        }

        JsFunction push = (JsFunction) pushFunc;
        for (Double value : values) {
            push.call(jsArray, value);
        }

        jsObject.setProperty(getName(), array);
    }

    @Override
    protected void getJSObject(Map map, JSObject jsObject) {
        JSValue property = jsObject.getProperty(getName());
        if (!property.isObject()) {
            return;
        }
        JSObject temp = property.toJSObject();
        // Objects exposing getArray() are unwrapped to their underlying array.
        JSValue getArray = temp.getProperty("getArray");
        if (getArray.isFunction()) {
            JsFunction func = (JsFunction) getArray;
            JSValue result = func.call(temp);
            if (result.isObject()) {
                temp = (JSObject) result;
            }
        }

        if (!temp.isArray()) {
            return;
        }

        JsArray array = temp.toJSArray();
        int size = array.size();
        // Replaces any earlier contents with a fresh array sized to the JS array, so an empty JS
        // array yields length zero.
        values = new double[size];
        for (int i = 0; i < size; ++i) {
            JSValue elm = array.get(i);
            values[i] = elm.toNumber().getValue();
        }
    }

    protected double[] get() {
        updateAttachedValue();
        // Callers never get null; an unset property reads as an empty array, and the clone keeps
        // callers from changing the stored array.
        if(values == null) {
            return new double[0];
        }
        return values.clone();
    }

    protected void set(double[] values) {
        this.values = values.clone();
        notifyChanged();
    }

    @Override
    protected void assignFrom(MapProperty prop) {
        if (prop instanceof DoubleArrayProperty) {
            double[] arr = ((DoubleArrayProperty) prop).values;
            // Only another DoubleArrayProperty is copied from; any other property type is ignored,
            // and no change notification is sent.
            values = (arr == null) ? null : arr.clone();
        }
    }
}
