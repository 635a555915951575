/*
 * Table cell editor that, on a double click, opens a dialog for one holiday of eight and fills
 * four combo boxes (month, day, ending month, ending day) from the owner's string table.
 * HolidayDialogListener sets the owner's busy flag while that dialog is open. HolidayOkListener
 * writes the chosen values into holidayBytes and passes the array to the owner's checkBytes. While
 * busy is set, a further edit opens no new dialog.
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

import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.ErrorPopup;

public final class HolidayCellEditor extends DefaultCellEditor {
    my.ixbetor.UnitSession owner;
    ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
    /**
     * Holds the owner's table as it is read on each edit, as decimal strings. Row 0 is the month,
     * row 1 the day, row 2 the ending month and row 3 the ending day, with one column per holiday.
     */
    private String[][] holidayStrings = new String[4][8];
    /**
     * Byte copy of holidayStrings with the same layout, which the OK listener edits in place and
     * hands to checkBytes.
     */
    Byte[][] holidayBytes = new Byte[4][8];
    public JComboBox monthBox = new JComboBox<>();
    public JComboBox dayBox = new JComboBox<>();
    public JComboBox endMonthBox = new JComboBox<>();
    public JComboBox endDayBox = new JComboBox<>();
    private my.ixbetor.WindowPlacer positioner = new my.ixbetor.WindowPlacer();

    public HolidayCellEditor(JTextField field, my.ixbetor.UnitSession owner) {
        super(field);
        this.setClickCountToStart(2);
        this.owner = owner;

        int i;
        // The box has thirteen month entries, so a stored month value is used directly as the box
        // index, from 0 to 12.
        for(i = 0; i < 13; ++i) {
            this.monthBox.addItem(StatusStrings.monthNames[i]);
        }

        // Days are listed from 1 to 31, one above their index, so a stored day of 15 selects index
        // 14.
        for(i = 0; i < 31; ++i) {
            this.dayBox.addItem(i + 1);
        }

        for(i = 0; i < 13; ++i) {
            this.endMonthBox.addItem(StatusStrings.monthNames[i]);
        }

        for(i = 0; i < 31; ++i) {
            this.endDayBox.addItem(i + 1);
        }

    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // While the owner is busy with an open holiday dialog, the editor builds nothing.
        if (!this.owner.busy) {
            this.holidayStrings = this.owner.getTableC();
            JDialog dialog;
            (dialog = new JDialog()).addWindowListener(new HolidayDialogListener(this));
            dialog.setSize(180, 260);
            dialog.setTitle("Holiday adjustment");
            JPanel panel;
            (panel = new JPanel()).setBackground(Color.gray);
            panel.setSize(180, 260);
            panel.setLayout(new FlowLayout());
            JLabel titleLabel = new JLabel("Holiday " + (row + 1));
            titleLabel.setMaximumSize(new Dimension(210, 20));
            titleLabel.setPreferredSize(new Dimension(210, 20));
            titleLabel.setHorizontalAlignment(0);
            titleLabel.setForeground(Color.WHITE);
            titleLabel.setFont(new Font("Times New Roman", 1, 18));
            panel.add(titleLabel);
            JLabel label;
            (label = new JLabel("Month ")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            // If a string is not a decimal byte, Byte.valueOf throws NumberFormatException here,
            // before any dialog is shown.
            this.monthBox.setSelectedIndex(Byte.valueOf(this.holidayStrings[0][row]));
            panel.add(this.monthBox);
            HolidayOkListener okListener;
            // the listener writes to index + 1, i.e. back to this row
            (okListener = new HolidayOkListener(this)).index = row - 1;
            okListener.dialog = dialog;
            (label = new JLabel("Day     ")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            this.dayBox.setSelectedIndex(Byte.valueOf(this.holidayStrings[1][row]) - 1);
            panel.add(this.dayBox);
            (label = new JLabel("     ")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            (label = new JLabel("Ending Month")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            this.endMonthBox.setSelectedIndex(Byte.valueOf(this.holidayStrings[2][row]));
            panel.add(this.endMonthBox);
            (label = new JLabel("Ending Day")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            this.endDayBox.setSelectedIndex(Byte.valueOf(this.holidayStrings[3][row]) - 1);
            panel.add(this.endDayBox);
            (label = new JLabel("     ")).setMaximumSize(new Dimension(70, 20));
            label.setForeground(Color.WHITE);
            label.setFont(new Font("Times New Roman", 1, 16));
            panel.add(label);
            JButton button;
            (button = new JButton("OK")).addActionListener(okListener);
            panel.add(button);
            (button = new JButton("CANCEL")).addActionListener((event) -> {
                dialog.setVisible(false);
                dialog.dispose();
            });
            panel.add(button);
            dialog.add(panel);
            // With authLevel 0 or below, the dialog is built but never shown, so busy stays false
            // and the bytes below are still refreshed.
            if (this.owner.authLevel > 0) {
                dialog.setLocation(this.positioner.centeredPosition(dialog.getWidth(), dialog.getHeight()));
                dialog.setVisible(true);
                dialog.setAlwaysOnTop(true);
                // 2 is DISPOSE_ON_CLOSE, so closing from the title bar also ends in windowClosed
                // and clears busy.
                dialog.setDefaultCloseOperation(2);
            }

            // The dialog is modeless, so this loop runs without waiting for it and refreshes all
            // eight holidays before any OK click can change the array. row is reused as the
            // counter because the OK listener already holds the edited column.
            for(row = 0; row < 8; ++row) {
                this.holidayBytes[0][row] = Byte.parseByte(this.holidayStrings[0][row]);
                this.holidayBytes[1][row] = Byte.parseByte(this.holidayStrings[1][row]);
                this.holidayBytes[2][row] = Byte.parseByte(this.holidayStrings[2][row]);
                this.holidayBytes[3][row] = Byte.parseByte(this.holidayStrings[3][row]);
            }

        }

        return null;
    }
}
