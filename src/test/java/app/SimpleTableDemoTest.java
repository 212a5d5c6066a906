/*
 * Checks the oligo table demo. The first test checks that the table has two rows in five columns
 * and that the first column's preferred width equals the pixel width of the first sequence in
 * 12-point Courier New. It also checks that the demo's second child component is a Print Table
 * button whose listener points back at the same demo. The second test hands the table to
 * ComponentPrinter and expects it to produce exactly one page.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

class SimpleTableDemoTest {

    @Test
    void tableShowsTwoOligoRowsAndPrintButtonPrintsIt() {
        SimpleTableDemo demo = new SimpleTableDemo();
        JTable table = demo.itsTable;
        assertEquals(2, table.getRowCount());
        assertEquals(5, table.getColumnCount());
        assertEquals("Hairping dG", table.getColumnName(4));

        String firstSequence = (String) table.getValueAt(0, 0);
        FontMetrics metrics = table.getFontMetrics(new Font("Courier New", Font.PLAIN, 12));
        // The expected width is measured with the table's own font metrics, so the check does not
        // depend on the platform's glyph sizes, but changing the demo's font, size or column
        // sizing breaks it.
        assertEquals(metrics.stringWidth(firstSequence), table.getColumnModel().getColumn(0).getPreferredWidth());

        // Index 1 assumes the table view was added before the button.
        JButton button = (JButton) demo.getComponent(1);
        assertEquals("Print Table", button.getText());
        ActionListener listener = button.getActionListeners()[0];
        assertSame(demo, ((PrintActionListener) listener).simpleTableDemo);
    }

    @Test
    void printerDrawsOnePageOnly() {
        ComponentPrinter printer = new ComponentPrinter(new SimpleTableDemo().itsTable);
        BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        // Page 0 must exist and page 1 must not, so a print job stops after one page; the 600x800
        // image only supplies a Graphics to draw on.
        assertEquals(Printable.PAGE_EXISTS, printer.print(page.createGraphics(), new PageFormat(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, printer.print(page.createGraphics(), new PageFormat(), 1));
    }
}
