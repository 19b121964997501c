package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.JSValue;

/**
 * The wrapper for the callback that wraps mouse events fired
 * when an event is triggered by the mouse.
 *
 */
public abstract class MapMouseEvent extends MapsCallback
{
    public MapMouseEvent()
    {
        setCallbackType(1);
    }

    @Override
    public JSValue invoke(Object... args)
    {
        // Expects exactly two arguments, the second being the JS event. Other counts, non-object
        // events or a missing map are dropped silently.
        if(args.length==2)
        {
            // The cast throws ClassCastException if the second argument is not a JSValue.
            JSValue jsEvent = (JSValue) args[1];
            if(jsEvent.isObject() && getMap()!=null)
            {
                onEvent(new MouseEvent(getMap(), jsEvent));
            }
        }
        return null;
    }

    public abstract void onEvent(MouseEvent mouseEvent);
}
