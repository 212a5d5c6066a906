/*
 * Sorts a table model whose column 1 mixes numeric strings and a Float. The test checks that the
 * order is numeric and that a third cell, beyond the two header columns, moves with its row.
 */
package com.braderen.oligoproject.general.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class PDefaultTableModelTest {

    private static Vector row(Object... pCells) {
        return new Vector(Arrays.asList(pCells));
    }

    @Test
    void sortsResultRowsByAColumnNumericallyAndKeepsHiddenCells() {
        Vector data = new Vector();
        data.add(row("a", "9.5", "hidden-a"));
        data.add(row("b", "10", "hidden-b"));
        data.add(row("c", Float.valueOf(2f), "hidden-c"));
        PDefaultTableModel model = new PDefaultTableModel(data, row("Name", "Rating"));

        // Numeric order gives 2 < 9.5 < 10, whereas a text sort would put "10" before "9.5".
        model.sortByColumn(1, true);
        assertEquals("c", model.getValueAt(0, 0));
        assertEquals("a", model.getValueAt(1, 0));
        assertEquals("b", model.getValueAt(2, 0));
        assertEquals("hidden-b", model.getValueAt(2, 2));

        // Calling the one-argument form again on the column already sorted reverses the order.
        model.sortByColumn(1); // second click on the same header: descending
        assertEquals("b", model.getValueAt(0, 0));
        assertEquals("c", model.getValueAt(2, 0));
    }
}
