package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.javafx.MapView;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Popup windows and printing through a JavaFX MapView: the page asks, and the handlers the view
 * installs show their stage, driven here as a user would. A download, and Print with no printer
 * installed ("Save as PDF"), open the platform's native file chooser, which is no JavaFX window,
 * so those are not driven here.
 */
class PopupDownloadPrintFxTest {

    private static Stage stage;
    private static MapView view;
    private static Browser browser;

    @BeforeAll
    static void showMap() throws Exception {
        try {
            Platform.startup(() -> {
            });
        } catch (IllegalStateException alreadyStarted) {
            // Another test started JavaFX in this JVM.
        }
        Platform.setImplicitExit(false);
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        onFx(() -> {
            stage = new Stage();
            stage.setTitle("PopupDownloadPrintFxTest");
            stage.setScene(new Scene(view, 640, 480));
            stage.show();
            return stage;
        });
        view.waitReady();
        // The map page's browser, as the library joins it.
        browser = view.getMap().getBrowser();
    }

    @AfterAll
    static void close() throws Exception {
        view.dispose();
        onFx(() -> {
            stage.close();
            return stage;
        });
    }

    @Test
    void popupShowsInItsOwnStageAndClosesWithWindowClose() throws Exception {
        browser.executeJavaScript("terms = window.open('data:text/html,<p>Terms of use</p>', 'terms', 'width=400,height=300')");
        Stage popup = (Stage) shown(w -> w instanceof Stage && "JxMaps".equals(((Stage) w).getTitle()));
        assertNotNull(onFx(() -> find(popup.getScene().getRoot(), BrowserPane.class::isInstance)));
        assertEquals(400, onFx(popup::getWidth));

        browser.executeJavaScript("terms.close()");
        for (int i = 0; i < 300 && onFx(popup::isShowing); i++) {
            Thread.sleep(100);
        }
        assertFalse(onFx(popup::isShowing));
    }

    @Test
    void printDialogCancelEndsTheJob() throws Exception {
        browser.executeJavaScript("printed = false; window.print(); printed = true");
        Stage dialog = (Stage) shown(w -> w instanceof Stage && "Print".equals(((Stage) w).getTitle()));
        onFx(() -> {
            ((Button) find(dialog.getScene().getRoot(), n -> n instanceof Button && "Cancel".equals(((Button) n).getText()))).fire();
            return dialog;
        });
        for (int i = 0; i < 300 && !browser.executeJavaScriptWithResult("printed").asBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(browser.executeJavaScriptWithResult("printed").asBoolean());
    }

    private static Node find(Node node, Predicate<Node> match) {
        if (match.test(node)) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = find(child, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Window shown(Predicate<Window> match) throws Exception {
        for (int i = 0; i < 300; i++) {
            Window window = onFx(() -> Window.getWindows().stream().filter(w -> w.isShowing() && match.test(w))
                    .findFirst().orElse(null));
            if (window != null) {
                return window;
            }
            Thread.sleep(100);
        }
        return fail("No such window is shown");
    }

    private static <T> T onFx(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result.get();
    }
}
