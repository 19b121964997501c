package com.teamdev.jxmaps.internal;

/**
 * Represents JavaScript value.
 */
public class JSValue {

    /**
     * Returns the number value. Makes sense only for {@code isNumber == true}.
     *
     * @return number value.
     */
    public double asNumber() {
        // Each is* check answers false here, and each as* and to* accessor throws. A subclass
        // overrides only the ones that match its kind, so callers should test is* before
        // converting.
        throw new IllegalStateException("Cannot get number value. JSValue isn't a number.");
    }

    /**
     * Returns the string value. Makes sense only for {@code isString == true}.
     *
     * @return string value
     */
    public String asString() {
        throw new IllegalStateException("Cannot get string value. JSValue isn't a string.");
    }

    /**
     * Returns the boolean value. Makes sense only for {@code isBoolean == true}.
     *
     * @return boolean value.
     */
    public boolean asBoolean() {
        throw new IllegalStateException("Cannot get boolean value. JSValue isn't a boolean.");
    }

    /**
     * Returns {@code true} if JSValue is a number, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isNumber() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a string, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isString() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a boolean, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isBoolean() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is an array, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isArray() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is an object, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isObject() {
        // JSObject overrides this with a final true, so its subclasses such as JSStringObject also
        // report being an object. Code that branches on kind must test the narrower checks first.
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a function, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isFunction() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a null, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isNull() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is an undefined, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isUndefined() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a Number object, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isNumberObject() {
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a String object, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isStringObject() {
        // True for a String wrapper object, which is not a string in the isString sense; its text
        // comes from asString, not from toJSString.
        return false;
    }

    /**
     * Returns {@code true} if JSValue is a Boolean object, otherwise - {@code false}.
     *
     * @return boolean flag
     */
    public boolean isBooleanObject() {
        return false;
    }

    /**
     * Returns object represented by JSNumber class.
     *
     * @return JSNumber instance
     */
    public JsNumber toNumber() {
        // Failed conversions surface as IllegalStateException with a ClassCastException as the
        // cause. A handler that catches only ClassCastException will not see them.
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSNumber."));
    }

    /**
     * Returns object represented by JSBoolean class.
     *
     * @return JSBoolean instance
     */
    public JsBoolean toBoolean() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSBoolean."));
    }

    /**
     * Returns object represented by JSString class.
     *
     * @return JSString instance
     */
    public JSString toJSString() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSString."));
    }

    /**
     * Returns object represented by JSObject class.
     *
     * @return JSObject instance
     */
    public JSObject toJSObject() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSObject."));
    }

    /**
     * Returns object represented by JSFunction class.
     *
     * @return JSFunction instance
     */
    public JsFunction toJSFunction() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSFunction."));
    }

    /**
     * Returns object represented by JSArray class.
     *
     * @return JSArray instance
     */
    public JsArray toJSArray() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSArray."));
    }

    /**
     * Returns object represented by JSNumberObject class.
     *
     * @return JSNumberObject instance
     */
    public JsNumberObject toNumberObject() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSNumberObject."));
    }

    /**
     * Returns object represented by JSBooleanObject class.
     *
     * @return JSBooleanObject instance
     */
    public JsBooleanObject toBooleanObject() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSBooleanObject."));
    }

    /**
     * Returns object represented by JSStringObject class.
     *
     * @return JSStringObject instance
     */
    public JSStringObject toStringObject() {
        throw new IllegalStateException(new ClassCastException("Cannot cast to JSStringObject."));
    }
}
