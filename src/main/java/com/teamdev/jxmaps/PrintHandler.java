/*
 * Answers a browser print request by showing a PrintDialog over the window holding the given
 * component, then lets the job continue only if the dialog left PRINT as its action; any other
 * action cancels it.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.InterceptResult;
import com.teamdev.jxmaps.internal.PrintJob;
import com.teamdev.jxmaps.internal.PrintJobInterceptor;
import com.teamdev.jxmaps.internal.internal.PrintSettingsWrapper;
import com.teamdev.jxmaps.internal.swing.internal.PrintDialog;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class PrintHandler implements PrintJobInterceptor
{
   private final JComponent component;

   public PrintHandler(JComponent component)
   {
      if (component == null)
      {
         throw new IllegalArgumentException("The component parameter cannot be null.");
      }
      this.component = component;
   }

   @Override
   public final InterceptResult intercept(PrintJob printJob)
   {
      PrintSettingsWrapper settings = new PrintSettingsWrapper(printJob.getSettings());
      // getWindowAncestor gives null when the component is not in a window yet, and that null is
      // then passed as the dialog's owner.
      Window window = SwingUtilities.getWindowAncestor(component);
      PrintDialog dialog = new PrintDialog(window, settings);
      dialog.pack();
      dialog.setLocationRelativeTo(window);
      // The action is read right after setVisible returns, so the dialog must block until closed
      // for the user's choice to be seen.
      dialog.setVisible(true);
      if (settings.getDialogAction() == PrintSettingsWrapper.PrintDialogAction.PRINT)
      {
         return InterceptResult.CONTINUE;
      }
      return InterceptResult.CANCEL;
   }
}
