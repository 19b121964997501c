/*
 * Shows one lightweight Swing MapView in a frame before all tests and disposes it after; each test
 * makes the map page open a popup, download or print and answers the resulting window. shown polls
 * Window.getWindows every 100 ms for a showing window of a given class, find searches a component
 * tree depth first, and approve fills in a JFileChooser found inside a dialog on the event thread.
 * The margin test wraps the browser's print handler and restores it in finally.
 */
package com.teamdev.jxmaps;

import com.teamdev.jxmaps.internal.Browser;
import com.teamdev.jxmaps.internal.DuplexMode;
import com.teamdev.jxmaps.internal.PageLayout;
import com.teamdev.jxmaps.internal.PageRange;
import com.teamdev.jxmaps.internal.PrintJobInterceptor;
import com.teamdev.jxmaps.internal.PrintSettings;
import com.teamdev.jxmaps.swing.MapView;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Popup windows, downloads and printing through a Swing MapView: the page asks, and the handlers
 * the view installs show their window or dialog, driven here as a user would.
 */
class PopupDownloadPrintTest {

    private static JFrame frame;
    private static MapView view;
    private static Browser browser;

    @BeforeAll
    static void showMap() {
        view = new MapView(new MapViewOptions(MapComponentType.LIGHTWEIGHT));
        frame = new JFrame("PopupDownloadPrintTest");
        frame.add(view);
        frame.setSize(640, 480);
        frame.setVisible(true);
        view.waitReady();
        // The map page's browser, as the library joins it.
        browser = view.getMap().getBrowser();
    }

    @AfterAll
    static void close() {
        view.dispose();
        frame.dispose();
    }

    @Test
    void popupShowsInItsOwnWindowAndClosesWithWindowClose() throws Exception {
        browser.executeJavaScript("window.open('data:text/html,<p>Terms of use</p>', 'terms', 'width=400,height=300')");
        // The test frame has a different title, so only a popup titled JxMaps matches.
        JFrame popup = shown(JFrame.class, f -> f.getTitle().equals("JxMaps"));
        BrowserComponent component = (BrowserComponent) popup.getContentPane().getComponent(0);
        // The popup runs in a Browser of its own, and its component takes the 400 by 300 size from
        // the window.open features.
        assertNotSame(browser, component.getBrowser());
        assertEquals(new Dimension(400, 300), component.getSize());

        component.getBrowser().executeJavaScript("window.close()");
        // The popup's own script closes it; the frame counts as closed once it is no longer
        // displayable.
        waitFor(() -> !popup.isDisplayable());
    }

    @Test
    void downloadAsksWhereToSaveAndTheFileHoldsTheBytes(@TempDir Path dir) throws Exception {
        byte[] bytes = "name,lat,lng\nZürich,47.3769,8.5417\n".getBytes(StandardCharsets.UTF_8);
        // A base64 data URL with a CSV type starts a download of exactly these bytes, the ü as two
        // UTF-8 bytes, so the file must match byte for byte.
        browser.executeJavaScript("location.href = 'data:text/csv;base64," + Base64.getEncoder().encodeToString(bytes) + "'");
        Path file = dir.resolve("places.csv");
        approve(shown(JDialog.class, d -> chooser(d) != null), file);

        // The chooser can close before the file is fully written, so content is polled, not read
        // once.
        waitFor(() -> Files.exists(file) && Arrays.equals(bytes, Files.readAllBytes(file)));
    }

    @Test
    void printDialogCancelAndPrintEachEndTheJob(@TempDir Path dir) throws Exception {
        // In a popup, whose window.close() waits until no print job is left.
        browser.executeJavaScript("window.open('about:blank')");
        JFrame popup = shown(JFrame.class, f -> f.getTitle().equals("JxMaps"));
        Browser printing = ((BrowserComponent) popup.getContentPane().getComponent(0)).getBrowser();
        // The first of the two dialogs is cancelled and the second printed to a PDF file.
        printing.executeJavaScript("window.print(); window.print(); window.close()");

        JDialog cancelled = shown(JDialog.class, d -> d.getTitle().equals("Print"));
        SwingUtilities.invokeLater(() -> button(cancelled, "Cancel").doClick());
        // d != cancelled keeps the first dialog from matching again while it may still be showing.
        JDialog printed = shown(JDialog.class, d -> d.getTitle().equals("Print") && d != cancelled);
        SwingUtilities.invokeLater(() -> {
            // Only a combo box whose last item is Save as PDF matches; choosing it makes Print
            // open a file chooser.
            find(printed, JComboBox.class, box -> "Save as PDF".equals(box.getItemAt(box.getItemCount() - 1)))
                    .setSelectedItem("Save as PDF");
            button(printed, "Print").doClick();
        });
        approve(shown(JDialog.class, d -> chooser(d) != null), dir.resolve("map.pdf"));

        // The popup closes only when both jobs have ended, so its closing shows cancel and print
        // each ended theirs.
        waitFor(() -> !popup.isDisplayable());
    }

    @Test
    void printDialogKeepsTheMarginsTwoSidedAndPagesThePageAsksFor() throws Exception {
        PrintJobInterceptor dialog = browser.getPrintHandler();
        CompletableFuture<PrintSettings> printed = new CompletableFuture<>();
        // As a page's request for a named printer would bring them.
        browser.setPrintHandler(job -> {
            job.getSettings().setPrinterName("Office");
            // The last four arguments are read back below as top, left, right and bottom: 10, 20,
            // 30, 40.
            job.getSettings().setLayout(new PageLayout(0, 0, 10, 20, 30, 40));
            job.getSettings().setDuplexMode(DuplexMode.LONG_EDGE);
            job.getSettings().setRanges(List.of(new PageRange(2, 6)));
            try {
                return dialog.intercept(job);
            } finally {
                printed.complete(job.getSettings());
            }
        });
        try {
            browser.executeJavaScript("window.print()");
            JDialog shown = shown(JDialog.class, d -> d.getTitle().equals("Print"));
            assertTrue(find(shown, JCheckBox.class, box -> box.getText().equals("Two-sided")).isSelected());
            SwingUtilities.invokeLater(() -> button(shown, "Print").doClick());
            PrintSettings settings = printed.get(30, TimeUnit.SECONDS);
            PageLayout margins = settings.getLayout();
            assertEquals(List.of(10, 20, 30, 40), List.of(margins.getTop(), margins.getLeft(), margins.getRight(), margins.getBottom()));
            PageRange pages = settings.getRanges().get(0);
            assertEquals(List.of(2, 6), List.of(pages.getFrom(), pages.getTo()));
        } finally {
            browser.setPrintHandler(dialog);
        }
    }

    private static void approve(JDialog dialog, Path file) {
        SwingUtilities.invokeLater(() -> {
            // Runs on the event thread; approveSelection accepts the file as the chooser's approve
            // button would.
            chooser(dialog).setSelectedFile(file.toFile());
            chooser(dialog).approveSelection();
        });
    }

    private static JFileChooser chooser(JDialog dialog) {
        return find(dialog, JFileChooser.class, chooser -> true);
    }

    private static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class, button -> text.equals(button.getText()));
    }

    /**
     * The container itself is never tested; each child is checked before its own descendants, and
     * null means no match.
     */
    private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> match) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Up to 300 tries 100 ms apart, about 30 seconds; fail throws, so its declared return is never
     * used.
     */
    private static <T extends Window> T shown(Class<T> type, Predicate<T> match) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && match.test(type.cast(window))) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        return fail("No such window is shown: " + type.getSimpleName());
    }

    /**
     * The condition is checked once more after the loop, so one that turns true during the last
     * sleep still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        if (!condition.call()) {
            fail("Timed out");
        }
    }
}
