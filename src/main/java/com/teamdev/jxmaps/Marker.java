package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

import javax.annotation.Nullable;

/**
 * Marker class that is used to identify a location on map.
 *
 * A marker is created on a map with the constructor {@link #Marker(Map)}
 * and removed from it with {@link #remove()}.
 *
 * <pre> {@code
 *     Marker marker = new Marker(map);
 *     marker.setPosition(map.getCenter());
 *     marker.setTitle("MapTypeButton");
 * } </pre>
 *
 * @see Map
 * @see Icon
 * @see Symbol
 *
 */
public class Marker extends MapObject {

    // JS Methods
    @JxMapsMethod
    private final Method animationGetter = new Method("getAnimation");
    @JxMapsMethod
    private final Method attributionGetter = new Method("getAttribution");
    @JxMapsMethod
    private final Method clickableGetter = new Method("getClickable");
    @JxMapsMethod
    private final Method cursorGetter = new Method("getCursor");
    @JxMapsMethod
    private final Method draggableGetter = new Method("getDraggable");
    @JxMapsMethod
    private final Method labelGetter = new Method("getLabel");
    @JxMapsMethod
    private final Method opacityGetter = new Method("getOpacity");
    @JxMapsMethod
    private final Method placeGetter = new Method("getPlace");
    @JxMapsMethod
    private final Method positionGetter = new Method("getPosition");
    @JxMapsMethod
    private final Method shapeGetter = new Method("getShape");
    @JxMapsMethod
    private final Method titleGetter = new Method("getTitle");
    @JxMapsMethod
    private final Method visibleGetter = new Method("getVisible");
    @JxMapsMethod
    private final Method zIndexGetter = new Method("getZIndex");
    @JxMapsMethod
    private final Method animationSetter = new Method("setAnimation");
    @JxMapsMethod
    private final Method attributionSetter = new Method("setAttribution");
    @JxMapsMethod
    private final Method clickableSetter = new Method("setClickable");
    @JxMapsMethod
    private final Method cursorSetter = new Method("setCursor");
    @JxMapsMethod
    private final Method draggableSetter = new Method("setDraggable");
    @JxMapsMethod
    private final Method labelSetter = new Method("setLabel");
    @JxMapsMethod
    private final Method opacitySetter = new Method("setOpacity");
    @JxMapsMethod
    private final Method placeSetter = new Method("setPlace");
    @JxMapsMethod
    private final Method positionSetter = new Method("setPosition");
    @JxMapsMethod
    private final Method shapeSetter = new Method("setShape");
    @JxMapsMethod
    private final Method titleSetter = new Method("setTitle");
    @JxMapsMethod
    private final Method visibleSetter = new Method("setVisible");
    @JxMapsMethod
    private final Method zIndexSetter = new Method("setZIndex");

    @JxMapsMethod
    private final Method iconSetter = new Method("setIcon");
    @JxMapsMethod
    private final Method optionsSetter = new Method("setOptions");
    @JxMapsMethod
    private final Method mapSetter = new Method("setMap");

    /**
     * Creates a marker and adds it to the given map.
     *
     * @param map the map to add the marker to
     */
    public Marker(Map map) {
        // Creates the JavaScript marker, binds it to this object, and then puts it on the map.
        // attachToMap goes through mapSetter, which works on this object's JS object, so it must
        // follow attachObject.
        attachObject(map, createFromScript(map, "new google.maps.Marker()").toJSObject());
        attachToMap(map);
    }

    /**
     * Getter for animation of this marker.
     *
     * @return an {@link Animation} of this marker.
     */
    @Nullable
    public Animation getAnimation() {
        // Null or undefined from JavaScript becomes null here. Any other value is parsed by
        // Animation.fromValue.
        JSValue animation = animationGetter.invoke();
        return (animation.isNull() || animation.isUndefined()) ? null :
               Animation.fromValue(animation.asString());
    }

    /**
     * Getter for attribution of this marker.
     *
     * @return an {@link Attribution} of this marker.
     */
    @Nullable
    public Attribution getAttribution() {
        JSValue attribution = attributionGetter.invoke();
        // A fresh Attribution is built from the JS value on every call. Null or undefined gives
        // null.
        if (attribution.isNull() || attribution.isUndefined()) return null;
        Attribution obj = new Attribution();
        obj.fromJSValue(getMap(), attribution);
        return obj;
    }

    /**
     * Getter for clickable property of this marker.
     *
     * @return true if this maker is clickable.
     */
    public boolean getClickable() {
        JSValue clickable = clickableGetter.invoke();
        // Anything other than a real boolean, including null or undefined, reads as false.
        return clickable.isBoolean() && clickable.asBoolean();
    }

    /**
     * Getter for cursor of this marker.
     *
     * @return a {@link String} of this marker.
     */
    public String getCursor() {
        JSValue cursor = cursorGetter.invoke();
        // An unset cursor yields null, unlike getTitle, which yields an empty string.
        return (cursor.isNull() || cursor.isUndefined()) ? null :
               cursor.asString();
    }

    /**
     * Getter for draggable property of this marker.
     *
     * @return true if this maker is draggable.
     */
    public boolean getDraggable() {
        JSValue draggable = draggableGetter.invoke();
        return draggable.isBoolean() && draggable.asBoolean();
    }

    /**
     * Getter for label of this marker.
     *
     * @return a {@link MarkerLabel} of this marker.
     */
    public MarkerLabel getLabel() {
        JSValue label = labelGetter.invoke();
        // A fresh MarkerLabel is built on every call. An unset label gives null.
        if (label.isNull() || label.isUndefined()) return null;
        MarkerLabel obj = new MarkerLabel();
        // A label set as a string (MarkerOptions.setLabelString) reads as a label with that text.
        if (label.isString()) {
            obj.setText(label.asString());
            return obj;
        }
        obj.fromJSValue(getMap(), label);
        return obj;
    }

    /**
     * Getter for opacity of this marker.
     *
     * @return the opacity of this marker.
     */
    public double getOpacity() {
        JSValue opacity = opacityGetter.invoke();
        // Null or undefined reads as 0.0, so an unset opacity cannot be told apart from a zero
        // one.
        return (opacity.isNull() || opacity.isUndefined()) ? 0.0 :
               opacity.asNumber();
    }

    /**
     * Getter for place of this marker.
     *
     * @return a {@link MarkerPlace} of this marker.
     */
    @Nullable
    public MarkerPlace getPlace() {
        JSValue place = placeGetter.invoke();
        if (place.isNull() || place.isUndefined()) return null;
        MarkerPlace obj = new MarkerPlace();
        obj.fromJSValue(getMap(), place);
        return obj;
    }

    /**
     * Getter for position of this marker.
     *
     * @return a {@link LatLng} of this marker.
     */
    @Nullable
    public LatLng getPosition() {
        JSValue position = positionGetter.invoke();
        return (position.isNull() || position.isUndefined()) ? null :
                    LatLng.fromJSValue(position);
    }

    /**
     * Getter for shape of this marker.
     *
     * @return a {@link MarkerShape} of this marker.
     */
    @Nullable
    public MarkerShape getShape() {
        JSValue shape = shapeGetter.invoke();
        if (shape.isNull() || shape.isUndefined()) return null;
        MarkerShape obj = new MarkerShape();
        obj.fromJSValue(getMap(), shape);
        return obj;
    }

    /**
     * Getter for title of this marker.
     *
     * @return a {@link String} of this marker.
     */
    public String getTitle() {
        JSValue title = titleGetter.invoke();
        // An unset title reads as "", never null.
        return (title.isNull() || title.isUndefined()) ? "" : title.asString();
    }

    /**
     * Getter for visible property of this marker.
     *
     * @return true if this maker is visible.
     */
    public boolean getVisible() {
        JSValue visible = visibleGetter.invoke();
        return visible.isBoolean() && visible.asBoolean();
    }

    /**
     * Getter for z-index of this marker.
     *
     * @return the z-index of this marker.
     */
    public double getZIndex() {
        JSValue zIndex = zIndexGetter.invoke();
        // An unset z-index reads as 0.0, the same as an explicit zero.
        return (zIndex.isNull() || zIndex.isUndefined()) ? 0.0 :
               zIndex.asNumber();
    }

    /**
     * Setter for animation property of this marker.
     *
     * @param animation a new {@link Animation} for this marker.
     */
    public void setAnimation(Animation animation) {
        // A null animation throws NullPointerException before anything reaches JavaScript.
        animationSetter.invoke(animation.getValue());
    }

    /**
     * Setter for attribution property of this marker.
     *
     * @param attribution a new {@link Attribution} for this marker.
     */
    public void setAttribution(Attribution attribution) {
        // The attribution is converted against this marker's map. A null argument throws
        // NullPointerException.
        attributionSetter.invoke(attribution.createJSValue(getMap()));
    }

    /**
     * Setter for clickable property of this marker.
     *
     * @param clickable specifies if this marker is clickable.
     */
    public void setClickable(boolean clickable) {
        clickableSetter.invoke(clickable);
    }

    /**
     * Setter for cursor property of this marker.
     *
     * @param cursor a new {@link String} for this marker.
     */
    public void setCursor(String cursor) {
        cursorSetter.invoke(cursor);
    }

    /**
     * Setter for draggable property of this marker.
     *
     * @param draggable specifies if this marker is draggable.
     */
    public void setDraggable(boolean draggable) {
        draggableSetter.invoke(draggable);
    }

    /**
     * Setter for icon property of this marker.
     *
     * @param icon a new icon for this marker.
     */
    public void setIcon(String icon) {
        // All three setIcon overloads call the same JavaScript setIcon and differ only in how the
        // argument is built.
        iconSetter.invoke(icon);
    }

    /**
     * Setter for icon property of this marker.
     *
     * @param icon a new icon for this marker.
     */
    public void setIcon(Icon icon) {
        iconSetter.invoke(icon.createJSValue(getMap()));
    }

    /**
     * Setter for icon property of this marker.
     *
     * @param symbol a new icon symbol for this marker.
     */
    public void setIcon(Symbol symbol) {
        iconSetter.invoke(symbol.createJSValue(getMap()));
    }

    /**
     * Setter for opacity property of this marker.
     *
     * @param opacity new opacity for this marker.
     */
    public void setOpacity(double opacity) {
        opacitySetter.invoke(opacity);
    }

    /**
     * Sets new options for this marker.
     *
     * @param options a new options for this marker.
     */
    public void setOptions(MarkerOptions options) {
        // The options are converted against this marker's map before being passed. A null argument
        // throws NullPointerException.
        optionsSetter.invoke(options.createJSValue(getMap()));
    }

    /**
     * Setter for place property of this marker.
     *
     * @param place new {@link MarkerPlace} for this marker.
     */
    public void setPlace(MarkerPlace place) {
        placeSetter.invoke(place.createJSValue(getMap()));
    }

    /**
     * Setter for label of this marker.
     *
     * @param label new label for this marker.
     */
    public void setLabel(MarkerLabel label) {
        labelSetter.invoke(label.createJSValue(getMap()));
    }

    /**
     * Setter for shape of this marker.
     *
     * @param shape new {@link MarkerShape} for this marker.
     */
    public void setShape(MarkerShape shape) {
        shapeSetter.invoke(shape.createJSValue(getMap()));
    }

    /**
     * Setter for position property of this marker.
     *
     * @param position new {@link LatLng} object for this marker.
     */
    public void setPosition(LatLng position) {
        // A marker with a name is updated by running a script through jxmaps_root with the
        // position's JS text. Otherwise the position is converted to a JS value and passed
        // directly. getName() must not return null here.
        if (!getName().isEmpty()) {
            positionSetter.invokeFromJS(position.toJsString());
        } else {
            positionSetter.invoke(position.createJSValue(getMap()));
        }
    }

    /**
     * Removes this marker from the map and disposes it.
     */
    public void remove() {
        // Detaches from the map before dispose, while the JS object is still attached.
        attachToMap(null);
        dispose();
    }

    private void attachToMap(@Nullable Map map) {
        // A null map is passed to JavaScript as null, which takes the marker off the map.
        mapSetter.invoke(map != null ? map.getJSObject() : null);
    }

    /**
     * Setter for title property of this marker.
     *
     * @param title new {@link String}.
     */
    public void setTitle(String title) {
        titleSetter.invoke(title);
    }

    /**
     * Setter for visible property of this marker.
     *
     * @param visible specifies the visible property of this marker.
     */
    public void setVisible(boolean visible) {
        visibleSetter.invoke(visible);
    }

    /**
     * Setter for zIndex property of this marker.
     *
     * @param zIndex specifies the zIndex property of this marker.
     */
    public void setZIndex(double zIndex) {
        zIndexSetter.invoke(zIndex);
    }
}
