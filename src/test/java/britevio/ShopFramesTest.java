/*
 * Checks the frames' navigation and the add-shop form's effect on the shop table in a local MySQL
 * database. Each test is bracketed by cleanUp, which disposes every window and deletes rows
 * carrying the test shop's name. The helpers find components by walking the container tree, press
 * buttons on the event dispatch thread, and read back stored rows by name. Dialog-raising clicks
 * are started asynchronously and polled for, so the test thread can close the dialog itself.
 */
package britevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the frames as the program joins them, on a real display (Xvfb) and the local compete
 * database set up as the README says.
 */
public class ShopFramesTest {

    /**
     * The inserts, the reads and the cleanup DELETE all use this name, so rows with other names
     * are left untouched.
     */
    private static final String SHOP = "ShopFramesTest shop";

    /**
     * Running both before and after each test means windows or rows left behind by an aborted run
     * cannot break the next test.
     */
    @Before
    @After
    public void cleanUp() throws Exception {
        for (Window w : Window.getWindows()) {
            SwingUtilities.invokeAndWait(w::dispose);
        }
        try (Connection con = connect();
             PreparedStatement del = con.prepareStatement("DELETE FROM shop WHERE name = ?")) {
            del.setString(1, SHOP);
            del.execute();
        }
    }

    @Test
    public void startShowsWelcomeThenShopMenuThenAddShopsForm() throws Exception {
        shopmain.main(new String[0]);
        JFrame welcome = showing(Welcome_frame.class);
        click(welcome, "SHOPS");
        // A disposed frame is no longer displayable; a frame that was only hidden would still
        // count as displayable and fail here.
        assertFalse(welcome.isDisplayable());
        JFrame menu = showing(Shopmenu.class);
        click(menu, "ADD SHOPS");
        assertFalse(menu.isDisplayable());
        showing(AddShopFrame.class);
    }

    @Test
    public void addStoresSevenFieldsOnceAndRefusesTheSameName() throws Exception {
        AddShopFrame form = new AddShopFrame();
        fill(form, SHOP, "1 Main Street", "120", "09:00", "17:00", "8", "15");
        assertEquals("SUCESS", clickAndCloseDialog(form, "ADD"));
        // The seven typed values must come back in the table's first seven columns, in the same
        // order as the form's fields.
        assertEquals(List.of(List.of(SHOP, "1 Main Street", "120", "09:00", "17:00", "8", "15")), rows());

        fill(form, SHOP, "2 Other Road", "50", "10:00", "18:00", "8", "20");
        // Same name with every other field changed: the insert is refused and the row count stays
        // at one.
        assertEquals("SHOP ALREADY EXIST", clickAndCloseDialog(form, "ADD"));
        assertEquals(1, rows().size());
    }

    @Test
    public void nonNumericHoursOrFailedInsertTellsTheUserAndStoresNothing() throws Exception {
        AddShopFrame form = new AddShopFrame();
        fill(form, SHOP, "1 Main Street", "120", "09:00", "17:00", "eight", "15");
        assertEquals("HOURS AND SERVICE DURATION MUST BE WHOLE NUMBERS", clickAndCloseDialog(form, "ADD"));
        assertEquals(0, rows().size());

        // A 300-character address is expected to fail at the insert, and the message must begin
        // with "SHOP NOT SAVED: ".
        fill(form, SHOP, "A".repeat(300), "120", "09:00", "17:00", "8", "15");
        assertTrue(clickAndCloseDialog(form, "ADD").toString().startsWith("SHOP NOT SAVED: "));
        assertEquals(0, rows().size());
    }

    @Test
    public void backOpensShopMenuAndClosesForm() throws Exception {
        AddShopFrame form = new AddShopFrame();
        click(form, "Back");
        assertFalse(form.isDisplayable());
        showing(Shopmenu.class);
    }

    private static Connection connect() throws Exception {
        // Each call opens a new connection, and every caller closes it with try-with-resources.
        return DriverManager.getConnection("jdbc:mysql://localhost/compete", "root", "<DB_PASSWORD>");
    }

    private static List<List<String>> rows() throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Connection con = connect();
             PreparedStatement s = con.prepareStatement("SELECT * FROM shop WHERE name = ?")) {
            s.setString(1, SHOP);
            ResultSet rs = s.executeQuery();
            while (rs.next()) {
                // Columns are read by position 1 to 7, so the first seven columns of the table
                // must be the form's fields in form order.
                rows.add(List.of(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                        rs.getString(5), rs.getString(6), rs.getString(7)));
            }
        }
        return rows;
    }

    /** The one showing frame of that class. */
    private static JFrame showing(Class<? extends JFrame> type) {
        // Frame.getFrames also returns disposed frames, so only showing frames are kept; two
        // showing frames of one class make the test fail.
        List<Frame> found = Arrays.stream(Frame.getFrames())
                .filter(f -> type.isInstance(f) && f.isShowing()).collect(Collectors.toList());
        assertEquals(1, found.size());
        return (JFrame) found.get(0);
    }

    /**
     * The walk is depth-first with each parent before its children, which fill relies on to match
     * the visual order of the fields.
     */
    private static List<Component> all(Container root) {
        List<Component> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            out.add(c);
            if (c instanceof Container) {
                out.addAll(all((Container) c));
            }
        }
        return out;
    }

    private static AbstractButton button(Container root, String text) {
        // The text must match exactly, case included ("Back", not "BACK"); if no button matches,
        // get() throws NoSuchElementException.
        return (AbstractButton) all(root).stream().filter(c -> c instanceof AbstractButton
                && text.equals(((AbstractButton) c).getText())).findFirst().get();
    }

    private static void click(Container root, String text) throws Exception {
        // invokeAndWait returns only after the action listeners have run, so any frame the click
        // opens already exists when the assertions run.
        SwingUtilities.invokeAndWait(button(root, text)::doClick);
    }

    /** Types the values into the form's text fields, top to bottom. */
    private static void fill(Container root, String... values) throws Exception {
        List<Component> fields = all(root).stream()
                .filter(JTextField.class::isInstance).collect(Collectors.toList());
        // Fails unless there is one value for each text field, seven for the add-shop form.
        assertEquals(values.length, fields.size());
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) {
                ((JTextField) fields.get(i)).setText(values[i]);
            }
        });
    }

    /** Clicks the button, waits for the message dialog it shows, closes it and returns its text. */
    private static Object clickAndCloseDialog(Container root, String text) throws Exception {
        // invokeLater, because a button that shows a modal dialog does not return from doClick
        // until that dialog closes; waiting for it here would block this thread.
        SwingUtilities.invokeLater(button(root, text)::doClick);
        // Polls up to 200 times at 50 ms, about ten seconds, before giving up.
        for (int tries = 0; tries < 200; tries++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = (JOptionPane) all(w).stream()
                            .filter(JOptionPane.class::isInstance).findFirst().get();
                    SwingUtilities.invokeAndWait(w::dispose);
                    // Waiting on an empty task lets the rest of the button's handler finish on the
                    // event thread before the caller reads the database.
                    SwingUtilities.invokeAndWait(() -> { });
                    // The message is returned as an Object, so callers either compare it with a
                    // String or call toString on it.
                    return pane.getMessage();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog after " + text);
    }
}
