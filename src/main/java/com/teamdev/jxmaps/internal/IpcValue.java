/*
 * Converts values between a compact text wire format and flagged holder objects. parse walks a
 * message from left to right with a shared cursor, hands off to readUntilColon and
 * readSizedString, and yields one IpcValue per encoded token. serialize writes a single value back
 * in the same format, and wrap builds a value from a JSValue or a plain Java object. Each factory
 * sets exactly one kind flag plus at most one payload field, and the accessors read them back.
 * Every token starts with a type letter and ends with a colon, so "d1.5:b1:on:" parses to a
 * double, true and null.
 */
package com.teamdev.jxmaps.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for message parsing.
 */
final class IpcValue {

    /**
     * Kind flags. The factories set exactly one per instance, and serialize tests them in its own
     * fixed order, so an instance with no flag set serializes to an empty string.
     */
    private boolean doubleFlag;
    private boolean stringFlag;
    private boolean booleanFlag;
    private boolean arrayFlag;
    private boolean objectFlag;
    private boolean functionFlag;
    private boolean nullFlag;
    private boolean undefinedFlag;
    private boolean numberObjectFlag;
    private boolean stringObjectFlag;
    private boolean booleanObjectFlag;
    private boolean javaObjectFlag;
    private boolean mapFlag;

    /**
     * Marks strings tagged 'j' on the wire; they share stringValue with ordinary strings but keep
     * their own tag when serialized.
     */
    private boolean javaStringFlag;

    private double doubleValue;
    private boolean booleanValue;
    private String stringValue;
    /**
     * Id of a referenced object for the object, array and function kinds and for the Number,
     * String and Boolean wrapper kinds. Java objects and maps use javaObjectId and mapId instead,
     * and getLong reads only this field.
     */
    private long reference;
    private long javaObjectId;

    /**
     * Decodes every token in message in order. An empty message gives an empty list, and an
     * unknown type letter throws IllegalArgumentException. A malformed number throws
     * NumberFormatException, and a length running past the end throws
     * StringIndexOutOfBoundsException.
     */
    static List<IpcValue> parse(String message) {

        List<IpcValue> result = new ArrayList<IpcValue>();

        // One-element array used as a mutable cursor, so the helper readers can advance the
        // position this loop sees.
        int[] reader = new int[]{0};

        while (reader[0] < message.length()) {

            // Consumes the type letter. Each case below reads the rest of the token, including its
            // closing colon, so the next pass starts on the next type letter.
            char type = message.charAt(reader[0]++);

            IpcValue ipcValue;

            switch (type) {

                // Reads the digits up to the colon, so "d-2.5:" yields -2.5. This is the same text
                // form that serialize writes with StringBuilder.append(double), which
                // Double.valueOf reads back.
                case 'd': {
                    String doublePart = readUntilColon(message, reader, ':');
                    ipcValue = IpcValue.ofDouble(Double.valueOf(doublePart));
                    break;
                }

                // Length-prefixed, so the body may contain colons: "s3:a:b:" reads the count 3,
                // then the three chars "a:b", then skips the final colon.
                case 's': {
                    String countPart = readUntilColon(message, reader, ':');
                    int charsCount = Integer.valueOf(countPart);
                    String stringPart = readSizedString(message, reader, charsCount);
                    ipcValue = IpcValue.ofString(stringPart);
                    break;
                }

                case 'j': {
                    String countPart = readUntilColon(message, reader, ':');
                    int charsCount = Integer.valueOf(countPart);
                    String stringPart = readSizedString(message, reader, charsCount);
                    ipcValue = IpcValue.ofJavaString(stringPart);
                    break;
                }

                // Fixed width of three chars. Only a flag char of '1' means true and any other
                // char means false; the colon after it is skipped without being checked.
                case 'b': {
                    char flag = message.charAt(reader[0]++);
                    reader[0]++;
                    ipcValue = IpcValue.ofBoolean(flag == '1');
                    break;
                }

                // The second letter picks the object kind. Null and undefined are bare ("on:",
                // "ou:") and skip just their colon, while the rest carry a numeric id up to the
                // colon, e.g. "oa7:" is array 7.
                case 'o': {
                    char objectType = message.charAt(reader[0]++);
                    if (objectType == 'n') {
                        reader[0]++;
                        ipcValue = IpcValue.ofNull();
                    } else if (objectType == 'u') {
                        reader[0]++;
                        ipcValue = IpcValue.ofUndefined();
                    } else if (objectType == 'f') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofFunction(Long.valueOf(referenceString));
                    } else if (objectType == 'o') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofObject(Long.valueOf(referenceString));
                    } else if (objectType == 'j') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofJavaObject(Long.valueOf(referenceString));
                    } else if (objectType == 'm') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofMap(Long.valueOf(referenceString));
                    } else if (objectType == 'a') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofArray(Long.valueOf(referenceString));
                    } else if (objectType == 'd') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofNumberObject(Long.valueOf(referenceString));
                    } else if (objectType == 's') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofStringObject(Long.valueOf(referenceString));
                    } else if (objectType == 'b') {
                        String referenceString = readUntilColon(message, reader, ':');
                        ipcValue = IpcValue.ofBooleanObject(Long.valueOf(referenceString));
                    } else {
                        throw new IllegalArgumentException("Unsupported object type: " + objectType);
                    }
                    break;
                }

                default: {
                    throw new IllegalArgumentException("Unsupported type: " + type);
                }
            }

            result.add(ipcValue);
        }

        return result;
    }

    /**
     * Returns the first decoded value, or a null value when the message holds no tokens, so
     * callers never get a Java null. Any later tokens are parsed but dropped.
     */
    static IpcValue parseFirst(String message) {
        List<IpcValue> ipcValues = parse(message);
        if (!ipcValues.isEmpty()) {
            return ipcValues.get(0);
        }
        return IpcValue.ofNull();
    }

    /**
     * Copies exactly length chars from the cursor, then moves the cursor one further to step over
     * the colon that closes the body. With length 0, as in "s0::", it only skips that colon.
     */
    private static String readSizedString(String message, int[] position, int length) {
        StringBuilder builder = new StringBuilder();
        int currentPos = position[0];
        for (int i = 0; i < length; i++) {
            char c = message.charAt(currentPos++);
            builder.append(c);
        }
        // The extra step past the closing colon is what lets parse resume on the next type letter.
        position[0] = currentPos + 1;
        return builder.toString();
    }

    /**
     * Returns the chars before the next delimiter and leaves the cursor just past it, never
     * including the delimiter. If the text ends first, it returns the rest and leaves the cursor
     * at the end.
     */
    private static String readUntilColon(String message, int[] position, char colon) {
        StringBuilder builder = new StringBuilder();
        int i = position[0];
        while (i < message.length()) {
            // position[0] and i advance together, so the bound on i also keeps the cursor from
            // running past the end of the message.
            char c = message.charAt(position[0]++);
            if (c != colon) {
                builder.append(c);
            } else {
                break;
            }
            i++;
        }
        return builder.toString();
    }

    /**
     * Needs at least one argument, or values[0] throws ArrayIndexOutOfBoundsException. Because the
     * factories set a single flag, exactly one branch matches for any value they built.
     */
    static String serialize(IpcValue... values) {
        StringBuilder builder = new StringBuilder();
        // Only the first value is written.
        IpcValue value = values[0];
        if (value.undefinedFlag) {
            builder.append('o');
            builder.append('u');
            builder.append(':');
        } else if (value.nullFlag) {
            builder.append('o');
            builder.append('n');
            builder.append(':');
        } else if (value.functionFlag) {
            builder.append('o');
            builder.append('f');
            builder.append(value.reference);
            builder.append(':');
        } else if (value.doubleFlag) {
            builder.append('d');
            builder.append(value.doubleValue);
            builder.append(':');
        } else if (value.stringFlag) {
            // Writes the char count before the body, so parse can read bodies that contain colons:
            // "hi" becomes "s2:hi:". The count is in UTF-16 chars, the same unit readSizedString
            // consumes.
            String stringValue = value.stringValue;
            int length = stringValue.length();
            builder.append('s');
            builder.append(length);
            builder.append(':');
            builder.append(stringValue);
            builder.append(':');
        } else if (value.javaStringFlag) {
            String stringValue = value.stringValue;
            int length = stringValue.length();
            builder.append('j');
            builder.append(length);
            builder.append(':');
            builder.append(stringValue);
            builder.append(':');
        } else if (value.booleanFlag) {
            builder.append('b');
            builder.append(value.booleanValue ? '1' : '0');
            builder.append(':');
        } else if (value.javaObjectFlag) {
            builder.append('o');
            builder.append('j');
            builder.append(value.javaObjectId);
            builder.append(':');
        } else if (value.mapFlag) {
            builder.append('o');
            builder.append('m');
            builder.append(value.mapId);
            builder.append(':');
        } else if (value.arrayFlag) {
            builder.append('o');
            builder.append('a');
            builder.append(value.reference);
            builder.append(':');
        } else if (value.objectFlag) {
            builder.append('o');
            builder.append('o');
            builder.append(value.reference);
            builder.append(':');
        } else if (value.booleanObjectFlag) {
            builder.append('o');
            builder.append('b');
            builder.append(value.reference);
            builder.append(':');
        } else if (value.numberObjectFlag) {
            builder.append('o');
            builder.append('d');
            builder.append(value.reference);
            builder.append(':');
        } else if (value.stringObjectFlag) {
            builder.append('o');
            builder.append('s');
            builder.append(value.reference);
            builder.append(':');
        }
        return builder.toString();
    }

    /**
     * Maps a Java value to its wire kind. JSValue subclasses are matched by their is checks in the
     * order shown, with the first match winning. Null, Number, Boolean and String become null,
     * double, boolean and string values, and ScriptName becomes a 'j' string holding its name.
     */
    static IpcValue wrap(Object value) {
        if (value instanceof JSValue) {
            JSValue jsValue = (JSValue) value;
            if (jsValue.isNull()) {
                return IpcValue.ofNull();
            } else if (jsValue.isUndefined()) {
                return IpcValue.ofUndefined();
            } else if (jsValue.isBoolean()) {
                return IpcValue.ofBoolean(jsValue.toBoolean().getValue());
            } else if (jsValue.isBooleanObject()) {
                return IpcValue.ofBooleanObject(jsValue.toBooleanObject().getObjectId());
            } else if (jsValue.isNumber()) {
                return IpcValue.ofDouble(jsValue.toNumber().getValue());
            } else if (jsValue.isNumberObject()) {
                return IpcValue.ofNumberObject(jsValue.toNumberObject().getObjectId());
            } else if (jsValue.isString()) {
                return IpcValue.ofString(jsValue.toJSString().getValue());
            } else if (jsValue.isStringObject()) {
                return IpcValue.ofStringObject(jsValue.toStringObject().getObjectId());
            } else if (jsValue.isArray()) {
                return IpcValue.ofArray(jsValue.toJSArray().getObjectId());
            } else if (jsValue.isFunction()) {
                return IpcValue.ofFunction(jsValue.toJSFunction().getObjectId());
            } else if (jsValue.isObject()) {
                return IpcValue.ofObject(jsValue.toJSObject().getObjectId());
            } else {
                throw new IllegalArgumentException("Unsupported value type: " + jsValue);
            }
        } else if (value == null ||
            value instanceof Number ||
            value instanceof Boolean ||
            value instanceof String) {
            // Every Number becomes a double through doubleValue, so Integer 3 becomes 3.0 and
            // serializes as "d3.0:".
            if (value instanceof Number) {
                return IpcValue.ofDouble(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                return IpcValue.ofBoolean((Boolean) value);
            } else if (value instanceof String) {
                return IpcValue.ofString((String) value);
            } else if (value == null) {
                return IpcValue.ofNull();
            }
        } else if (value instanceof ScriptName) {
            return IpcValue.ofJavaString(((ScriptName) value).getName());
        }
        // Reached for any object that is not a JSValue, null, Number, Boolean, String or
        // ScriptName; callers get a Java null here, not an ofNull value.
        return null;
    }

    /**
     * Each factory returns a new instance with one kind flag and its payload set, and every other
     * field keeps its Java default.
     */
    private static IpcValue ofDouble(double value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.doubleFlag = true;
        ipcValue.doubleValue = value;
        return ipcValue;
    }

    private static IpcValue ofBoolean(boolean value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.booleanFlag = true;
        ipcValue.booleanValue = value;
        return ipcValue;
    }

    private static IpcValue ofString(String value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.stringFlag = true;
        ipcValue.stringValue = value;
        return ipcValue;
    }

    private static IpcValue ofJavaString(String value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.javaStringFlag = true;
        ipcValue.stringValue = value;
        return ipcValue;
    }

    private static IpcValue ofObject(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.objectFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    /**
     * Package-visible, unlike most factories, so other code in the package can build Java-object
     * and map values, which wrap never produces.
     */
    static IpcValue ofJavaObject(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.javaObjectFlag = true;
        ipcValue.javaObjectId = value;
        return ipcValue;
    }

    static IpcValue ofMap(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.mapFlag = true;
        ipcValue.mapId = value;
        return ipcValue;
    }

    /**
     * Holds the id for map values; only ofMap writes it and only serialize reads it.
     */
    private long mapId;

    private static IpcValue ofNumberObject(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.numberObjectFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    private static IpcValue ofBooleanObject(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.booleanObjectFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    private static IpcValue ofStringObject(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.stringObjectFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    private static IpcValue ofArray(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.arrayFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    private static IpcValue ofFunction(long value) {
        IpcValue ipcValue = new IpcValue();
        ipcValue.functionFlag = true;
        ipcValue.reference = value;
        return ipcValue;
    }

    private static IpcValue ofNull() {
        IpcValue ipcValue = new IpcValue();
        ipcValue.nullFlag = true;
        return ipcValue;
    }

    private static IpcValue ofUndefined() {
        IpcValue ipcValue = new IpcValue();
        ipcValue.undefinedFlag = true;
        return ipcValue;
    }

    public final boolean isDouble() {
        return doubleFlag;
    }

    public final boolean isString() {
        return stringFlag;
    }

    public final boolean isBoolean() {
        return booleanFlag;
    }

    public final boolean isArray() {
        return arrayFlag;
    }

    public final boolean isObject() {
        return objectFlag;
    }

    public final boolean isFunction() {
        return functionFlag;
    }

    public final boolean isNull() {
        return nullFlag;
    }

    public final boolean isUndefined() {
        return undefinedFlag;
    }

    public final boolean isNumberObject() {
        return numberObjectFlag;
    }

    public final boolean isStringObject() {
        return stringObjectFlag;
    }

    public final boolean isBooleanObject() {
        return booleanObjectFlag;
    }

    public final double getDouble() {
        return doubleValue;
    }

    public final boolean getBoolean() {
        return booleanValue;
    }

    /**
     * Returns stringValue for both 's' and 'j' values, and null for every other kind.
     */
    public final String getString() {
        return stringValue;
    }

    /**
     * Returns reference, so it yields the id for object, array, function and wrapper values and 0
     * for every other kind, including maps and Java objects.
     */
    public final long getLong() {
        return reference;
    }
}
