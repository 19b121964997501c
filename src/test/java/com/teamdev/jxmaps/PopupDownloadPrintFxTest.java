/*
 * Shows one lightweight JavaFX MapView in its own stage before all tests and disposes it after.
 * Each test makes the map page open a popup, start a download, print, or show an OK dialog, then
 * answers the resulting window as a user would. Scene graph work runs on the FX thread through
 * onFx or Platform.runLater, while the test thread waits and polls; shown scans the showing
 * windows every 100 ms. Native save dialogs are no JavaFX windows, so choose drives them with the
 * xdotool command. The margin test wraps the browser's print handler and puts the original back in
 * finally.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.DuplexMode;
import com.teamdev.jxmaps.internal.OkCancel;
import com.teamdev.jxmaps.internal.PageLayout;
import com.teamdev.jxmaps.internal.PageRange;
import com.teamdev.jxmaps.internal.PrintJobInterceptor;
import com.teamdev.jxmaps.internal.PrintSettings;
import com.teamdev.jxmaps.javafx.MapView;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Popup windows, downloads and printing through a JavaFX MapView: the page asks, and the handlers
 * the view installs show their stage, or the platform's native file chooser, driven here as a user
 * would.
 */
class PopupDownloadPrintFxTest {

    private static Stage stage;
    private static MapView view;
    private static Browser browser;

    @BeforeAll
    static void showMap() throws Exception {
        // Platform.startup throws IllegalStateException once the toolkit runs, so catching it lets
        // this class start JavaFX or reuse it.
        try {
            Platform.startup(() -> {
            });
        } catch (IllegalStateException alreadyStarted) {
            // Another test started JavaFX in this JVM.
        }
        // Without this, closing the last stage, such as a popup or the test stage, could end the
        // FX runtime that later tests and classes still need.
        Platform.setImplicitExit(false);
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        // The stage is built and shown on the FX thread; onFx waits for that, and returning the
        // stage only satisfies Callable.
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
        // Keeping the popup in the page global terms lets the later script close it.
        browser.executeJavaScript("terms = window.open('data:text/html,<p>Terms of use</p>', 'terms', 'width=400,height=300')");
        // The popup stage is titled JxMaps, which the test's own stage is not, so only the popup
        // matches.
        Stage popup = (Stage) shown(w -> w instanceof Stage && "JxMaps".equals(((Stage) w).getTitle()));
        assertNotNull(onFx(() -> find(popup.getScene().getRoot(), BrowserPane.class::isInstance)));
        assertEquals(400, onFx(popup::getWidth));

        browser.executeJavaScript("terms.close()");
        // Up to 300 checks 100 ms apart, about 30 seconds, each reading isShowing on the FX
        // thread.
        for (int i = 0; i < 300 && onFx(popup::isShowing); i++) {
            Thread.sleep(100);
        }
        assertFalse(onFx(popup::isShowing));
    }

    @Test
    void downloadAsksWhereToSaveAndTheFileHoldsTheBytes(@TempDir Path dir) throws Exception {
        byte[] bytes = "name,lat,lng\nZürich,47.3769,8.5417\n".getBytes(StandardCharsets.UTF_8);
        // A base64 data URL with a CSV type starts a download of exactly these bytes, the ü as two
        // UTF-8 bytes, so the saved file must match byte for byte.
        browser.executeJavaScript("location.href = 'data:text/csv;base64," + Base64.getEncoder().encodeToString(bytes) + "'");
        Path file = dir.resolve("places.csv");
        choose("Save", file);

        // The file may appear before all bytes are written, so both existence and content are
        // polled.
        for (int i = 0; i < 300 && !(Files.exists(file) && Arrays.equals(bytes, Files.readAllBytes(file))); i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(bytes, Files.readAllBytes(file));
    }

    @Test
    void printDialogCancelAndPrintEachEndTheJob(@TempDir Path dir) throws Exception {
        // printed turns true only after both print calls have returned, which is what the final
        // assertion waits for.
        browser.executeJavaScript("printed = false; window.print(); window.print(); printed = true");
        Stage cancelled = (Stage) shown(w -> w instanceof Stage && "Print".equals(((Stage) w).getTitle()));
        Platform.runLater(() -> ((Button) find(cancelled.getScene().getRoot(), n -> n instanceof Button
                && "Cancel".equals(((Button) n).getText()))).fire());
        // w != cancelled keeps the first dialog from matching again while it may still be showing.
        Stage printed = (Stage) shown(w -> w instanceof Stage && "Print".equals(((Stage) w).getTitle()) && w != cancelled);
        // Print, when no printer is installed, saves as PDF: the button asks where, in a native dialog.
        Platform.runLater(() -> {
            Parent root = printed.getScene().getRoot();
            // The printers' list ends with "Save as PDF".
            ((ComboBox<?>) find(root, n -> n instanceof ComboBox && ((ComboBox<?>) n).getItems().contains("Save as PDF")))
                    .getSelectionModel().selectLast();
            ((Button) find(root, n -> n instanceof Button && "Print".equals(((Button) n).getText()))).fire();
        });
        // Choosing Save as PDF and pressing Print brings up a native dialog of that title, which
        // takes the PDF path.
        choose("Save as PDF", dir.resolve("map.pdf"));

        for (int i = 0; i < 300 && !browser.executeJavaScriptWithResult("printed").asBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(browser.executeJavaScriptWithResult("printed").asBoolean());
    }

    @Test
    void printDialogPrintsTheChosenPagesWithTheMarginsThePageAsksFor() throws Exception {
        // The handler the view installed, which shows the Print stage; the wrapper calls it and
        // finally restores it.
        PrintJobInterceptor dialog = browser.getPrintHandler();
        CompletableFuture<PrintSettings> printed = new CompletableFuture<>();
        // As a page's request for a named printer would bring them.
        browser.setPrintHandler(job -> {
            job.getSettings().setPrinterName("Office");
            // The last four arguments are read back below as top, left, right and bottom: 10, 20,
            // 30, 40.
            job.getSettings().setLayout(new PageLayout(0, 0, 10, 20, 30, 40));
            job.getSettings().setDuplexMode(DuplexMode.LONG_EDGE);
            // finally completes the future with the settings as the dialog left them even if
            // intercept throws, so get below does not wait out its 30 seconds.
            try {
                return dialog.intercept(job);
            } finally {
                printed.complete(job.getSettings());
            }
        });
        try {
            browser.executeJavaScript("window.print()");
            Stage shown = (Stage) shown(w -> w instanceof Stage && "Print".equals(((Stage) w).getTitle()));
            // The preset LONG_EDGE duplex shows as a ticked Two-sided check box.
            assertTrue(onFx(() -> labeled(shown, CheckBox.class, "Two-sided").isSelected()));
            // From: page 1 to page 1, as the spinners start.
            Platform.runLater(() -> {
                labeled(shown, RadioButton.class, "From:").fire();
                labeled(shown, Button.class, "Print").fire();
            });
            PrintSettings settings = printed.get(30, TimeUnit.SECONDS);
            PageLayout margins = settings.getLayout();
            assertEquals(List.of(10, 20, 30, 40), List.of(margins.getTop(), margins.getLeft(), margins.getRight(), margins.getBottom()));
            PageRange pages = settings.getRanges().get(0);
            // The range reads back zero based: page 1 to page 1 becomes from 0 to 0.
            assertEquals(List.of(0, 0), List.of(pages.getFrom(), pages.getTo()));
        } finally {
            browser.setPrintHandler(dialog);
        }
    }

    @Test
    void okDialogShownFromTheFxThreadAnswersOk() throws Exception {
        CompletableFuture<OkCancel> answer = new CompletableFuture<>();
        // showOkDialog is called on the FX thread and its answer completes the future, while the
        // test thread finds the dialog and presses OK.
        Platform.runLater(() -> answer.complete(OkDialog.showOkDialog(view, "Access Denied", "Cannot create file")));
        Stage shown = (Stage) shown(w -> w instanceof Stage && "Access Denied".equals(((Stage) w).getTitle()));
        Platform.runLater(() -> labeled(shown, Button.class, "OK").fire());
        assertEquals(OkCancel.OK, answer.get(30, TimeUnit.SECONDS));
    }

    /**
     * Picks a file in the platform's native save dialog, which is no JavaFX window, as a user's
     * keyboard would: focuses the dialog, types the full path into its name field and presses Return.
     * GTK ignores a Return that comes within about a tenth of a second of the typing, so Return comes
     * a second later, and again while the dialog stays open.
     */
    private static void choose(String title, Path file) throws Exception {
        // xdotool matches --name as a regular expression, so the anchors take only a window titled
        // exactly title.
        String name = "^" + title + "$";
        // --sync waits until a visible window of that name exists before focusing it; a nonzero
        // exit fails the test.
        assertEquals(0, xdotool("search", "--sync", "--onlyvisible", "--name", name, "windowfocus", "--sync"));
        // ctrl+a selects what the name field already holds, so the typed path replaces it.
        xdotool("key", "ctrl+a", "type", file.toString());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(1000);
            // search exits nonzero when no visible window matches, meaning the dialog has closed
            // and taken the file.
            if (xdotool("search", "--onlyvisible", "--name", name) != 0) {
                return;
            }
            // The last try closes the dialog, which would otherwise keep the JavaFX thread.
            xdotool("key", i < 9 ? "Return" : "Escape");
        }
        fail("The " + title + " dialog took no file");
    }

    /**
     * Prepends the program name, discards its output, fails the test if it runs past 30 seconds
     * and returns its exit code.
     */
    private static int xdotool(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(args));
        command.add(0, "xdotool");
        Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(30, TimeUnit.SECONDS), String.join(" ", command));
        return process.exitValue();
    }

    /**
     * Tests node itself first, then its children depth first in order; returns the first match, or
     * null when none matches.
     */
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

    /**
     * Class.cast passes null through, so a missing node gives null rather than a cast error.
     */
    private static <T extends Labeled> T labeled(Stage stage, Class<T> type, String text) {
        return type.cast(find(stage.getScene().getRoot(), n -> type.isInstance(n) && text.equals(((Labeled) n).getText())));
    }

    /**
     * Up to 300 tries 100 ms apart, about 30 seconds; fail throws, so its declared return is never
     * used.
     */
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

    /**
     * Called from the FX thread this would wait the full 30 seconds, since the queued task cannot
     * run until the caller returns; an exception from task reaches the caller wrapped in an
     * ExecutionException.
     */
    private static <T> T onFx(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }
}
