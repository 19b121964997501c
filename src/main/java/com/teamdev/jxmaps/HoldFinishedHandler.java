/*
 * Runs when a spinner arrow's hold timer finishes. It sets the shared pressed flag, which the
 * button's release and drag handlers clear, and submits an EventPumpLoop built from itself to the
 * spinner's executor.
 */
package com.teamdev.jxmaps;

import java.util.concurrent.atomic.AtomicBoolean;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class HoldFinishedHandler implements EventHandler<ActionEvent> {
    /**
     * Package-private, like handler and holder, so other classes in the package can read them.
     */
    final AtomicBoolean pressed;
    final EventHandler handler;
    final FXPrintDialog.NumberSpinner.ValueHolder holder;
    private FXPrintDialog.NumberSpinner spinner;

    HoldFinishedHandler(
            final FXPrintDialog.NumberSpinner spinner,
            final AtomicBoolean pressed,
            final EventHandler handler,
            final FXPrintDialog.NumberSpinner.ValueHolder holder) {
        this.spinner = spinner;
        this.pressed = pressed;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public void handle(final ActionEvent event) {
        pressed.set(true);
        spinner.executor.submit(new EventPumpLoop(this));
    }
}
