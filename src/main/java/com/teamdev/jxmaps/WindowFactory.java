/*
 * Default popup handler for BrowserComponent, giving a new setter per call that opens each browser
 * in its own frame.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.BoundsSetter;
import com.teamdev.jxmaps.internal.BoundsSetterProvider;

public final class WindowFactory implements BoundsSetterProvider
{
   @Override
   public final BoundsSetter getBoundsSetter()
   {
      return new WindowBoundsSetter(this);
   }
}
