/*
 * Edits one holiday's start and end dates through a pop-up dialog rather than an in-cell editor. A
 * double click builds a dialog whose four combo boxes are preset from the unit session's table.
 * The method then returns null, so JTable starts no in-cell edit. Rows 0 to 3 of that table hold
 * start month, start day, end month and end day, with one column per holiday and eight columns in
 * all. OK goes to a HolidayOkListener that is given this editor, the dialog and an index; CANCEL
 * only closes the dialog. The combo boxes are fields reused by every edit and reset each time.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class HolidayCellEditor extends DefaultCellEditor {
    UnitSession host;
    ErrorPopup holidayModel = new ErrorPopup(MainFrame.getExceptionPopups());
    private String[][] holidayData = new String[4][8];
    Byte[][] holidayBytes = new Byte[4][8];
    public JComboBox monthStartBox = new JComboBox();
    public JComboBox dayStartBox = new JComboBox();
    public JComboBox monthEndBox = new JComboBox();
    public JComboBox dayEndBox = new JComboBox();
    private WindowPlacer dialogPositioner = new WindowPlacer();

    public HolidayCellEditor(final JTextField jtf, final UnitSession unitSession) {
        super(jtf);
        this.setClickCountToStart(2);
        host = unitSession;
        // Thirteen month entries are loaded, so a stored month value is used directly as the combo
        // index. The day boxes hold 1 to 31 and are indexed by day minus one.
        for (int i = 0; i < 13; ++i) {
            this.monthStartBox.addItem(StatusStrings.monthNames[i]);
        }
        for (int i = 0; i < 31; ++i) {
            this.dayStartBox.addItem(i + 1);
        }
        for (int i = 0; i < 13; ++i) {
            this.monthEndBox.addItem(StatusStrings.monthNames[i]);
        }
        for (int i = 0; i < 31; ++i) {
            this.dayEndBox.addItem(i + 1);
        }
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        // While the session is busy nothing is built, and null is still returned.
        if (!this.host.busy) {
            int currentRow = row;
            final HolidayCellEditor e = this;
            // This is replaced on each edit. The code below expects at least 4 rows of 8 numeric
            // strings that fit a byte; otherwise Byte.valueOf and Byte.parseByte throw
            // NumberFormatException.
            this.holidayData = this.host.getTableC();
            final JDialog holidayDialog = new JDialog();
            holidayDialog.addWindowListener(new HolidayDialogWindowListener(e));
            holidayDialog.setSize(new Dimension(180, 260));
            holidayDialog.setTitle("Holiday adjustment");
            final JPanel p = new JPanel();
            p.setBackground(Color.gray);
            p.setSize(new Dimension(180, 260));
            p.setLayout(new FlowLayout());
            //starting with the label
            final JLabel l = new JLabel(new StringBuilder().append("Holiday ").append(currentRow + 1).toString());
            l.setMaximumSize(new Dimension(210, 20));
            l.setPreferredSize(new Dimension(210, 20));
            l.setHorizontalAlignment(0);
            l.setForeground(Color.WHITE);
            l.setFont(new Font("Times New Roman", Font.BOLD, 18));
            p.add(l);
            final JLabel mStart = new JLabel("Month ");
            mStart.setMaximumSize(new Dimension(70, 20));
            mStart.setForeground(Color.WHITE);
            mStart.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(mStart);
            e.monthStartBox.setSelectedIndex(Byte.valueOf(this.holidayData[0][currentRow]));
            p.add(e.monthStartBox);
            final HolidayOkListener okl = new HolidayOkListener(e);
            // The decrement leaves currentRow at row - 1, which is what the OK listener receives.
            // The later currentRow + 1 indexes therefore read the same column, row, as the month
            // box above.
            okl.holidayIndex = --currentRow;
            okl.dialog = holidayDialog;
            final JLabel dStart = new JLabel("Day     ");
            dStart.setMaximumSize(new Dimension(70, 20));
            dStart.setForeground(Color.WHITE);
            dStart.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(dStart);
            // A stored day of 15 selects index 14, the item 15. A stored 0 gives -1, which clears
            // the selection, and values beyond the box's range throw IllegalArgumentException.
            e.dayStartBox.setSelectedIndex(Byte.valueOf(this.holidayData[1][currentRow + 1]) - 1);
            p.add(e.dayStartBox);
            final JLabel nothing = new JLabel("     ");
            nothing.setMaximumSize(new Dimension(70, 20));
            nothing.setForeground(Color.WHITE);
            nothing.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(nothing);
            final JLabel mEnd = new JLabel("Ending Month");
            mEnd.setMaximumSize(new Dimension(70, 20));
            mEnd.setForeground(Color.WHITE);
            mEnd.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(mEnd);
            e.monthEndBox.setSelectedIndex(Byte.valueOf(this.holidayData[2][currentRow + 1]));
            p.add(e.monthEndBox);
            final JLabel dEnd = new JLabel("Ending Day");
            dEnd.setMaximumSize(new Dimension(70, 20));
            dEnd.setForeground(Color.WHITE);
            dEnd.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(dEnd);
            e.dayEndBox.setSelectedIndex(Byte.valueOf(this.holidayData[3][currentRow + 1]) - 1);
            p.add(e.dayEndBox);
            final JLabel n2 = new JLabel("     ");
            n2.setMaximumSize(new Dimension(70, 20));
            n2.setForeground(Color.WHITE);
            n2.setFont(new Font("Times New Roman", Font.BOLD, 16));
            p.add(n2);
            final JButton b1 = new JButton("OK");
            b1.addActionListener(okl);
            p.add(b1);
            final JButton b2 = new JButton("CANCEL");
            b2.addActionListener(actionEvent -> {
                holidayDialog.setVisible(false);
                holidayDialog.dispose();
            });
            p.add(b2);
            holidayDialog.add(p);
            // Below auth level 1 the dialog is built but never shown, though the byte copy below
            // still runs.
            if (this.host.authLevel > 0) {
                holidayDialog.setLocation(e.dialogPositioner.centeredPosition(holidayDialog.getWidth(), holidayDialog.getHeight()));
                holidayDialog.setVisible(true);
                holidayDialog.setAlwaysOnTop(true);
                holidayDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            }
            // A JDialog made with new JDialog() is modeless, so setVisible returns at once. This
            // copy of all eight columns into holidayBytes therefore finishes before the user can
            // press OK.
            for (int j = 0; j < 8; ++j) {
                e.holidayBytes[0][j] = Byte.parseByte(this.holidayData[0][j]);
                e.holidayBytes[1][j] = Byte.parseByte(this.holidayData[1][j]);
                e.holidayBytes[2][j] = Byte.parseByte(this.holidayData[2][j]);
                e.holidayBytes[3][j] = Byte.parseByte(this.holidayData[3][j]);
            }
        }
        return null;
    }
}
