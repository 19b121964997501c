/*
 * Lazily created shared registry that gives each MapsCallback a fresh integer id and routes calls
 * from JavaScript to the callback under that id. The first id issued is 1, and the counter is
 * static, so ids keep rising for the life of the class.
 */
package com.teamdev.jxmaps;

import java.util.HashMap;

import com.teamdev.jxmaps.internal.JsCallable;

final class JsCallbackRegistry implements JsCallable
{
   private static JsCallbackRegistry instance;
   private static int lastId = 0;
   private final java.util.Map<Integer, MapsCallback> callbacks = new HashMap<>();

   static JsCallbackRegistry getInstance()
   {
      if (instance == null)
      {
         instance = new JsCallbackRegistry();
      }
      return instance;
   }

   protected final int register(MapsCallback mapsCallback)
   {
      int id = ++lastId;
      callbacks.put(Integer.valueOf(id), mapsCallback);
      return id;
   }

   /**
    * Dispatches a call from JavaScript; the first argument is the callback id.
    */
   @Override
   public final Object invoke(Object... args)
   {
      if (args.length <= 0) {
         return null;
      }
      // The id arrives as a Double; 3.0 is cast to 3 and looked up, and an unknown id yields null.
      double d = ((Double)args[0]).doubleValue();
      MapsCallback mapsCallback = callbacks.get(Integer.valueOf((int)d));
      if (mapsCallback != null) {
        return mapsCallback.invoke(args);
      }
      return null;
   }

   public final void unregister(MapsCallback callback)
   {
      // Collection.remove on the values view drops only the first mapping found, so a callback
      // registered twice keeps one id.
      callbacks.values().remove(callback);
   }
}
