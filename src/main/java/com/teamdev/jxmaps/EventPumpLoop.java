package com.teamdev.jxmaps;

import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;

/**
 * Posts a new event to the JavaFX thread every 80 ms for as long as the owner keeps running.
 */
final class EventPumpLoop implements Runnable
{
   final HoldFinishedHandler holdHandler;
   
   EventPumpLoop(HoldFinishedHandler handler)
   {
      holdHandler = handler;
   }

   @Override
   public final void run()
   {
      // Checked once per cycle, so clearing the flag stops the loop after at most one more posted
      // event and one 80 ms sleep.
      while (holdHandler.pressed.get())
      {
         Platform.runLater(new Runnable()
         {
            @Override
            public final void run()
            {
               holdHandler.handler.handle((Event) holdHandler.holder.getValue());
            }
         });
         
         try
         {
            TimeUnit.MILLISECONDS.sleep(80);
         } catch (InterruptedException e)
         {
            // Restores the interrupt flag and ends the loop, as clearing the running flag does.
            Thread.currentThread().interrupt();
            return;
         }
      }
   }
}
