/*
 * Edits one of eight holidays, each stored as a month string and a day string, through a small
 * dialog rather than an in-cell component. On a double-click, and only while the session is not
 * busy, it reads the 2-by-8 table from the session and preselects the month and day combos. It
 * wires OK to SaveHolidayActionListener and CANCEL to CancelActionListener. It then refreshes
 * holidayValues from the strings; the OK listener overwrites one column of that array and passes
 * the whole array to the session's checkBytes. DialogFlagWindowListener holds the busy flag for as
 * long as the dialog exists.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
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
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;

public final class HolidayCellEditor extends DefaultCellEditor {
    /**
     * Row 0 holds months and row 1 holds days, one column per holiday. The session's table
     * replaces it on every edit.
     */
    private String[][] holidayStrings;
    /**
     * A parsed byte copy of holidayStrings that the OK listener edits and sends back.
     */
    Byte[][] holidayValues;
    public JComboBox<String> monthCombo;
    public JComboBox<Integer> dayCombo;

    ErrorPopup errorHandler;
    UnitSession controller;
    private WindowPlacer dialogPlacer;

    public HolidayCellEditor(JTextField textField, UnitSession referencer) {
        super(textField);
        // The table asks for an editor only after a double-click.
        setClickCountToStart(2);
        errorHandler = new ErrorPopup(MainFrame.getExceptionPopups());

        dialogPlacer = new WindowPlacer();
        holidayStrings = new String[2][8];
        holidayValues = new Byte[2][8];

        // The combos are created once and reused by every dialog, so each edit resets their
        // selection from the stored strings.
        monthCombo = new JComboBox<>();
        dayCombo = new JComboBox<>();

        this.controller = referencer;

        // Thirteen month entries: stored month n selects index n directly, so a stored 0 picks the
        // first name.
        for (int i = 0; i < 13; i++) {
            monthCombo.addItem(StatusStrings.monthNames[i]);
        }

        // Days 1 to 31 sit at indices 0 to 30.
        for (int i = 0; i < 31; i++) {
            dayCombo.addItem(i + 1);
        }
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        // While a dialog is open this flag is set, so further clicks skip straight to returning
        // null.
        if (!controller.busy) {
            int holidayIndex = row;
            JDialog dialog;
            JPanel panel;
            JLabel holidayLabel;
            SaveHolidayActionListener saveAction;
            JButton okButton;
            JButton cancelButton;
            JLabel monthLabel;
            JLabel dayLabel;
            JLabel spacerLabel;

            holidayStrings = controller.getTableC();

            dialog = new JDialog();
            dialog.addWindowListener(new DialogFlagWindowListener(this));
            dialog.setSize(180, 160);
            dialog.setTitle("Holiday adjustment");

            panel = new JPanel();
            panel.setBackground(Color.gray);
            panel.setSize(180, 160);
            panel.setLayout(new FlowLayout());

            holidayLabel = new JLabel("Holiday " + (holidayIndex + 1));
            holidayLabel.setMaximumSize(new Dimension(210, 20));
            holidayLabel.setPreferredSize(new Dimension(210, 20));
            holidayLabel.setHorizontalAlignment(0);
            holidayLabel.setForeground(Color.WHITE);
            holidayLabel.setFont(new Font("Times New Roman", Font.BOLD, 18));
            panel.add(holidayLabel);



            monthLabel = new JLabel("Month ");
            monthLabel.setMaximumSize(new Dimension(70, 20));
            monthLabel.setForeground(Color.WHITE);
            monthLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            panel.add(monthLabel);

            // The stored strings must parse as bytes; otherwise Byte.valueOf throws before any
            // dialog is shown.
            monthCombo.setSelectedIndex(Byte.valueOf(holidayStrings[0][holidayIndex]));
            panel.add(monthCombo);

            saveAction = new SaveHolidayActionListener(this);
            saveAction.holidayIndex = holidayIndex - 1; // stored one below the row; the listener adds one back
            saveAction.dialog = dialog; // allow a way for save listener to destroy the dialog

            dayLabel = new JLabel("Day     ");
            dayLabel.setMaximumSize(new Dimension(70, 20));
            dayLabel.setForeground(Color.WHITE);
            dayLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            panel.add(dayLabel);

            // Example: a stored day of 15 selects index 14, which holds the item 15.
            dayCombo.setSelectedIndex(Byte.valueOf(holidayStrings[1][holidayIndex]) - 1); // zero based
            panel.add(dayCombo);

            spacerLabel = new JLabel("     ");
            dayLabel.setMaximumSize(new Dimension(70, 20));
            dayLabel.setForeground(Color.WHITE);
            dayLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            panel.add(spacerLabel);


            okButton = new JButton("OK");
            okButton.addActionListener(saveAction);
            panel.add(okButton);

            cancelButton = new JButton("CANCEL");
            cancelButton.addActionListener(new CancelActionListener(this, dialog));
            panel.add(cancelButton);

            dialog.add(panel);

            // Below level 1 the dialog is built but never shown, yet holidayValues is still
            // refreshed below.
            if (controller.authLevel > 0) {
            	dialog.setLocation(dialogPlacer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
                BufferedImage img = null;

                try {
                    // A failed read leaves img null, and the IOException is swallowed.
                    img = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
                } catch (IOException e) {
                }
                dialog.setIconImage(img);

                InfoFrame.prepareDialog(dialog);
            
	            // The dialog is not modal, so setVisible returns at once and the loop below runs
	            // while the dialog is still open.
	            dialog.setVisible(true);
	            dialog.setAlwaysOnTop(true);
	            // Value 2 is DISPOSE_ON_CLOSE, so the close button also fires windowClosed and
	            // clears the busy flag.
	            dialog.setDefaultCloseOperation(2);
            }
            // All eight columns are rebuilt on every edit, so a save writes into current values
            // rather than those left by an earlier edit.
            for (int i = 0; i < 8; ++i) {
                holidayValues[0][i] = Byte.parseByte(holidayStrings[0][i]);
                holidayValues[1][i] = Byte.parseByte(holidayStrings[1][i]);
            }
        }

        // Returning null puts no component in the cell; all editing happens in the dialog.
        return null;
    }
}
