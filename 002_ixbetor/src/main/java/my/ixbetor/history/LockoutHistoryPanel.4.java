package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * Panel showing the stored history of one selected record; buildTable2 renders that record's EXV
 * samples as a fixed-width table.
 */
public final class LockoutHistoryPanel extends JPanel {

    private UnitStatus[] records;
    private UnitSession device;

    private ColoredTable dataTable;

    private ColoredTable exvTable;

    private ColoredTable detailTable;

    private int selectedIndex;

    private int extraWidth;

    private int rowHeight;
    private Font tableFont;

    private JPanel headerPanel;

    // Builds the EXV history table and places it in the header panel
    private void buildTable2() {
        exvTable = new ColoredTable();
        JScrollPane eviScrollPane = new JScrollPane(exvTable);
        eviScrollPane.setMinimumSize(new Dimension(50, 50));
        exvTable.setBackground(eviScrollPane.getBackground());
        exvTable.setRowSelectionAllowed(true);
        exvTable.getTableHeader().setReorderingAllowed(false);
        exvTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // unitNumber is one-based, so subtracting 1 gives the zero-based index passed to
        // device.getEntryU.
        int idx = records[selectedIndex].unitNumber - 1; // Used to get the index
        String[] headers = {
                "TIME",
                "EXV",
                "EXV STATE ",
                "EXV CTRL SPRHT",
                "EXV CTRL ROC",
                "TAN EXV STATE ",
                "TAN EXV CTRL SPRHT",
                "TAN EXV CTRL ROC",
                "TAM EXV POS"
        };

         // All three branches build the same model: one empty row per sample and one column per
         // header, so a 30-sample record and a 120-sample record differ only in which columns are
         // filled below.
         if (records[selectedIndex].samples.length == 30) {
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        } else if (records[selectedIndex].samples.length == 120){
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        }  else {
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        }

        ExvCellRenderer renderer = new ExvCellRenderer(this);
        // set up the columns custom renderer and fixed widths
        for (int c = 0; c < exvTable.getColumnCount(); c++) {
            // The default renderer is set for each column class, then replaced per column by the
            // ExvCellRenderer, so only the per-column renderer takes effect on these columns.
            exvTable.setDefaultRenderer(exvTable.getColumnClass(c), exvTable.cellRenderer);
            exvTable.getColumnModel().getColumn(c).setCellRenderer(renderer);
            // Preferred, max and min are all set to the same value so every column keeps a fixed
            // width; with AUTO_RESIZE_OFF a larger extraWidth widens the table, e.g. 10 gives
            // 100-pixel columns.
            exvTable.getColumnModel().getColumn(c).setPreferredWidth(90 + extraWidth);
            exvTable.getColumnModel().getColumn(c).setMaxWidth(90 + extraWidth);
            exvTable.getColumnModel().getColumn(c).setMinWidth(90 + extraWidth);
        }

        // Rows are numbered 0, -1, -2 and so on in the TIME column, so a 30-sample record ends at
        // -29 and a 120-sample one at -119.
        for (int i = 0; i < records[selectedIndex].samples.length; i++) {
            exvTable.setValueAt(-i, i, 0);

            // col advances by exactly one in every branch below, so the fields must stay in the
            // same order as the headers; the last field does not advance it because it fills the
            // final column.
            int col = 1;

            String s = null;

            // Records with any other sample count keep only the TIME column filled.
            if (records[selectedIndex].samples.length == 30 ||
                    records[selectedIndex].samples.length == 120) {

                //
                // EXV POS 
                //

                if (isPrintableState() &&(records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        s = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].exvPosition, 1, '%');
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    // Make this column invisible
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // EXV STATE
                //

                try {
                    // State, superheat and rate-of-change are filled only for 120-sample records;
                    // 30-sample records show the position alone.
                    if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                        if (records[selectedIndex].samples != null) {
                            // The stored state is an index into getStateNames(); an index outside
                            // that array throws and the cell shows "NULL" instead.
                            s = getStateNames()[records[selectedIndex].samples[i].exvState];
                            exvTable.setValueAt(s, i, col++);
                        }
                    } else {
                        exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                        exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                        exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                        exvTable.setValueAt("---", i, col++);
                    }
                } catch (Exception e) {
                    exvTable.setValueAt("NULL", i, col++);
                }

                //
                // SPRHT
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        // Superheat is stored in tenths, so a raw value of 123 is shown as "12.3".
                        s = String.format("%.1f", records[selectedIndex].samples[i].exvSuperheat / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // ROC CONTROL
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].exvRoc / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                boolean condForTamExvState = false;

                // The tandem columns are shown only when another unit is linked
                if (device.getEntryU(idx).linkedUnit != idx && device.getEntryU(idx).linkedUnit != 0xff) {
                    condForTamExvState = true;
                }

                //
                // TAN EXV STATE   
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    if (records[selectedIndex].samples != null) {
                        s = getStateNames()[records[selectedIndex].samples[i].tanExvState];
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAN EXV SPRHT
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].tanExvSuperheat / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAN EXV ROC
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].tanExvRoc / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAM EXV POS
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    if (records[selectedIndex].samples != null) {
                        s = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].tanExvPosition, 1, '%');
                        exvTable.setValueAt(s, i, col);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col);
                }
            }
        }

        exvTable.setFont(tableFont);
        exvTable.getTableHeader().setFont(tableFont);
        // The bold font is derived from tableFont after it is applied, so the cells are bold while
        // the header keeps the plain tableFont.
        exvTable.setFont(exvTable.getFont().deriveFont(Font.BOLD));
        exvTable.setRowHeight(rowHeight);
        // The header panel's layout is replaced here, so the scroll pane fills its centre.
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(eviScrollPane, BorderLayout.CENTER);
    }

}
