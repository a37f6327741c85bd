import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives Liberu's window from a test as a user would: its buttons, menu items and dialogs. */
class Gui {

    /** Opens a new Liberu window, as its start does. */
    static Liberu start() throws Exception {
        Liberu before = Liberu.liberu;
        Liberu.main(new String[0]);
        // The previous instance is compared because the static field can still hold a window from
        // an earlier start; a new and showing one must appear within 10 s.
        waitFor(() -> Liberu.liberu != before && Liberu.liberu.isShowing(), 10000);
        return Liberu.liberu;
    }

    /** Starts Liberu as a program of its own, in this folder (the current one where null), its output and errors in one stream. */
    static Process launch(File directory) throws IOException {
        // The child runs on this JVM's java and class path, so it sees the same classes and stubs;
        // errors are merged so that one reader gets both streams.
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "Liberu").directory(directory).redirectErrorStream(true).start();
    }

    /** Waits for a launched program's window to show, and returns its id for xdotool. */
    static String window() throws Exception {
        // With --sync xdotool blocks until a visible window of that name exists; the second's
        // pause lets it settle before it is clicked.
        String window = new String(new ProcessBuilder("xdotool", "search", "--sync", "--onlyvisible", "--name", "VitaLiberu")
                .start().getInputStream().readAllBytes()).trim();
        Thread.sleep(1000);
        return window;
    }

    /** Clicks the button or menu item with this text; a dialog it opens is left waiting for its answer. */
    static void click(String text) throws Exception {
        AbstractButton button = button(text);
        // doClick runs on the event thread without being waited for, so a modal dialog it opens
        // cannot block the test.
        SwingUtilities.invokeLater(() -> button.doClick());
        // Returns once the click has run, or once it is blocked in a modal dialog, whose own event
        // loop still runs this empty task.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Searches the window first, then each menu's items, which are not in the window's tree while
     * the menu is closed; the first match wins, null where none matches. Every menu bar component
     * must be a JMenu.
     */
    static AbstractButton button(String text) {
        AbstractButton button = find(Liberu.liberu, text);
        for (Component menu : Liberu.liberu.getJMenuBar().getComponents()) {
            for (Component item : ((JMenu) menu).getMenuComponents()) {
                button = button != null ? button : find((Container) item, text);
            }
        }
        return button;
    }

    /** Presses Play and waits for the mind's first step to begin. */
    static Mind play() throws Exception {
        click("Play");
        waitFor(() -> Mind.NStep >= 1, 60000);
        return Liberu.liberu.mind;
    }

    /** Stops the running mind, answering Stop's question, and waits for its threads to end. */
    static void stop() throws Exception {
        Mind mind = Liberu.liberu.mind;
        click("Stop");
        answer("OK");
        // The mind must end within 60 s, and the thread count must then fall below 100 within 60
        // s, else an AssertionError.
        mind.join(60000);
        waitFor(() -> Thread.activeCount() < 100, 60000);
    }

    /** Stops a running mind and closes the window. */
    static void end() throws Exception {
        // Stop is only pressed for a mind that was played, since stop() waits for Stop's question.
        if (Liberu.liberu != null && Liberu.liberu.executed) {
            stop();
        }
        if (Liberu.liberu != null) {
            SwingUtilities.invokeAndWait(() -> Liberu.liberu.dispose());
        }
    }

    /**
     * Depth first, first match, exact text: "Left  Up" must be given with its two spaces.
     */
    static AbstractButton find(Container container, String text) {
        if (container instanceof AbstractButton && text.equals(((AbstractButton) container).getText())) {
            return (AbstractButton) container;
        }
        for (Component child : container.getComponents()) {
            AbstractButton found = child instanceof Container ? find((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a dialog with this button, clicks it and returns what the dialog said. */
    static Object answer(String text) throws Exception {
        // A one-element array, since the lambda can only capture effectively final locals; of
        // several showing dialogs with the button, the last found wins.
        JDialog[] dialog = new JDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && find((Container) window, text) != null) {
                    dialog[0] = (JDialog) window;
                }
            }
            return dialog[0] != null;
        }, 10000);
        // The dialog must be a JOptionPane's, the pane being its content pane's first child; any
        // other dialog gives a ClassCastException.
        Object message = ((JOptionPane) dialog[0].getContentPane().getComponent(0)).getMessage();
        SwingUtilities.invokeAndWait(() -> find(dialog[0], text).doClick());
        SwingUtilities.invokeAndWait(() -> { });
        return message;
    }

    /** Waits for the file dialog, types the file's path in it and presses its first button (Save or Open). */
    static void answerFile(String path) throws Exception {
        answerFile(path, false);
    }

    /** The same, pressing its last button, Cancel, where cancel is true. */
    static void answerFile(String path, boolean cancel) throws Exception {
        // A FileDialog is native, and its parts can appear after it shows, hence the second wait
        // for a Button.
        FileDialog[] dialog = new FileDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof FileDialog && window.isShowing()) {
                    dialog[0] = (FileDialog) window;
                }
            }
            return dialog[0] != null;
        }, 10000);
        List<Component> parts = new ArrayList<>();
        waitFor(() -> {
            parts.clear();
            all(dialog[0], parts);
            return parts.stream().anyMatch(part -> part instanceof Button);
        }, 10000);
        SwingUtilities.invokeAndWait(() -> {
            TextField name = null;
            Button press = null;
            for (Component part : parts) {
                name = part instanceof TextField ? (TextField) part : name;
                // The first Button is kept, unless cancel, when each later one replaces it so the
                // last wins; the last TextField is named. Either missing gives a
                // NullPointerException.
                press = (press == null || cancel) && part instanceof Button ? (Button) part : press;
            }
            name.setText(path);
            press.dispatchEvent(new ActionEvent(press, ActionEvent.ACTION_PERFORMED, press.getLabel()));
        });
        waitFor(() -> !dialog[0].isShowing(), 10000);
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static void all(Container container, List<Component> parts) {
        for (Component child : container.getComponents()) {
            parts.add(child);
            if (child instanceof Container) {
                all((Container) child, parts);
            }
        }
    }

    /**
     * Polls every 5 ms and checks once even when millis is 0; an AssertionError makes JUnit report
     * a failure, not an error.
     */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited " + millis + " ms in vain");
            }
            Thread.sleep(5);
        }
    }
}
