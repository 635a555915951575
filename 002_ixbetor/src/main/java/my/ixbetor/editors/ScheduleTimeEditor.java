/*
 * Double-click table editor that edits one day's on/off schedule in a dialog of hour and minute
 * spinners rather than inside the cell. Each time editing starts, unless the session is busy, it
 * re-reads the string schedule tables from the session, caches them as Byte values, and builds the
 * #1 on/off pair. It adds a #2 pair from a second table for product codes other than 0 and 2. The
 * table row selects both the day heading and the column read from each table. OK, Cancel and
 * window events go to separate listener objects that are given this editor, the dialog is shown
 * only for a positive authorization level, and the method returns null.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class ScheduleTimeEditor extends DefaultCellEditor
{
        UnitSession config;
        ErrorPopup messageBox = new ErrorPopup(MainFrame.getExceptionPopups());
        /**
         * Row 0 is the on hour, row 1 the on minute, row 2 the off hour and row 3 the off minute,
         * as the spinners below read them; the 8 columns are indexed by the edited table row.
         */
        private String[][] primaryTimes = new String[4][8];
        private String[][] secondaryTimes = new String[4][8];
        /**
         * Byte copies of the string tables, refilled on every edit; Byte.parseByte throws
         * NumberFormatException for any entry that is not a whole number from -128 to 127, which
         * ends the call before a dialog is built.
         */
        Byte[][] primaryValues = new Byte[4][8];
        Byte[][] secondaryValues = new Byte[4][8];
        /**
         * Replaced by the edited table on each call; the cast throws ClassCastException if this
         * editor is installed on a JTable that is not a ColoredTable.
         */
        ColoredTable scheduleTable;

        public ScheduleTimeEditor(JTextField textField, UnitSession c)
        {
            super(textField);
            WindowPlacer dialogLocator = new WindowPlacer();
            // Editing, and so the dialog, starts only on a double click.
            setClickCountToStart(2);
            config = c;
        }

        @Override
        public final Component getTableCellEditorComponent(JTable floatingTable, Object cellValue,
                                                           boolean isSelected, final int row, int col)
        {
            scheduleTable = (ColoredTable) floatingTable;

            // While the session is marked busy the call builds nothing and just returns null.
            if (!config.busy)
            {
                // Table A is fetched on every edit so the dialog starts from the session's current
                // values, not from an earlier call's copy.
                primaryTimes = config.getTableA();
                // Product codes 0 and 2 have a single schedule; every other code also reads table
                // B, and the same test gates the byte cache and the #2 spinners below.
                if (config.productCode != 0 && config.productCode != 2)
                {
                    secondaryTimes = config.getTableB();
                }
                // Cache the schedule times as byte values
                if (config.productCode != 0 && config.productCode != 2)
                {
                    // All 8 columns are converted, not just the edited one, so an unparsable entry
                    // in any column stops this edit.
                    for (int i = 0; i < 8; i++)
                    {
                        primaryValues[0][i] = Byte.parseByte(primaryTimes[0][i]);
                        primaryValues[1][i] = Byte.parseByte(primaryTimes[1][i]);
                        primaryValues[2][i] = Byte.parseByte(primaryTimes[2][i]);
                        primaryValues[3][i] = Byte.parseByte(primaryTimes[3][i]);
                        secondaryValues[0][i] = Byte.parseByte(secondaryTimes[0][i]);
                        secondaryValues[1][i] = Byte.parseByte(secondaryTimes[1][i]);
                        secondaryValues[2][i] = Byte.parseByte(secondaryTimes[2][i]);
                        secondaryValues[3][i] = Byte.parseByte(secondaryTimes[3][i]);
                    }
                }
                else
                {
                    for (int i = 0; i < 8; i++)
                    {
                        primaryValues[0][i] = Byte.parseByte(primaryTimes[0][i]);
                        primaryValues[1][i] = Byte.parseByte(primaryTimes[1][i]);
                        primaryValues[2][i] = Byte.parseByte(primaryTimes[2][i]);
                        primaryValues[3][i] = Byte.parseByte(primaryTimes[3][i]);
                    }
                }
                // A new dialog is built for every edit; new JDialog() is modeless, so this method
                // continues past setVisible and returns while the dialog stays open.
                JDialog setUpDialog = new JDialog();
                Font headerFont = new Font("Times New Roman", Font.BOLD, 16);
                // The tracker receives this editor and sees the dialog's window events.
                setUpDialog.addWindowListener(new DialogOpenTracker(this));
                setUpDialog.setSize(240, 220);
                setUpDialog.setResizable(false);
                setUpDialog.setTitle("Schedule Time");
                JPanel holder = new JPanel();
                holder.setBackground(Color.gray);
                holder.setSize(240, 220);
                holder.setLayout(new FlowLayout());

                JLabel dayLabel;
                // The heading list depends on the unit type: units reported by isTypeFiveOrNine
                // use dayNames, all others use dayNamesHolidayFirst, each indexed by the table
                // row.
                if (this.config.isTypeFiveOrNine())
                    dayLabel = new JLabel(StatusStrings.dayNames[row]);
                else
                    dayLabel = new JLabel(StatusStrings.dayNamesHolidayFirst[row]);

                dayLabel.setMaximumSize(new Dimension(210, 20));
                dayLabel.setPreferredSize(new Dimension(210, 20));
                dayLabel.setHorizontalAlignment(SwingConstants.CENTER);
                dayLabel.setForeground(Color.WHITE);
                dayLabel.setFont(new Font("Times New Roman", Font.BOLD, 18));
                holder.add(dayLabel);

                JLabel timeTxt = new JLabel("#1 Time On");
                timeTxt.setMaximumSize(new Dimension(70, 20));
                timeTxt.setForeground(Color.WHITE);
                timeTxt.setFont(headerFont);
                holder.add(timeTxt);
                // Hour spinners range 0 to 24 and minute spinners 0 to 59, stepping by 1;
                // SpinnerNumberModel throws IllegalArgumentException when the starting value is
                // outside its bounds, so a stored hour of 25 or a minute of 60 stops the edit.
                JSpinner dataWin = new JSpinner();

                dataWin.setSize(50, dataWin.getSize().height);
                int value = Integer.valueOf(primaryTimes[0][row]);
                SpinnerNumberModel dataModel = new SpinnerNumberModel(value, 0, 24, 1);
                dataWin.setModel(dataModel);
                dataWin.setPreferredSize(new Dimension(50, 25));
                dataWin.setMinimumSize(new Dimension(50, 25));
                dataWin.setFont(headerFont);
                holder.add(dataWin);
                JLabel colonTxt = new JLabel(":");
                colonTxt.setMaximumSize(new Dimension(10, 40));
                colonTxt.setForeground(Color.WHITE);
                colonTxt.setFont(headerFont);
                holder.add(colonTxt);
                // dataWin is reused for each new spinner; earlier spinners are reachable only
                // through the panel.
                dataWin = new JSpinner();
                dataWin.setSize(50, dataWin.getSize().height);
                value = Integer.valueOf(primaryTimes[1][row]);
                dataModel = new SpinnerNumberModel(value, 0, 59, 1);
                dataWin.setModel(dataModel);
                dataWin.setPreferredSize(new Dimension(50, 25));
                dataWin.setMinimumSize(new Dimension(50, 25));
                dataWin.setFont(headerFont);
                 holder.add(dataWin);
                 // The off time reads rows 2 and 3 of the same column; for table row 4 that is
                 // primaryTimes[2][4] for the hour and primaryTimes[3][4] for the minute.
                 timeTxt  = new JLabel("#1 Time Off");
                 timeTxt.setMaximumSize(new Dimension(70, 20));
                 timeTxt.setForeground(Color.WHITE);
                 timeTxt.setFont(headerFont);
                 holder.add(timeTxt);

                 dataWin = new JSpinner();
                 dataWin.setSize(50, dataWin.getSize().height);
                 value = Integer.valueOf(primaryTimes[2][row]);
                 dataModel = new SpinnerNumberModel(value, 0, 24, 1);
                 dataWin.setModel(dataModel);
                 dataWin.setPreferredSize(new Dimension(50, 25));
                 dataWin.setMinimumSize(new Dimension(50, 25));
                 dataWin.setFont(headerFont);
                 holder.add(dataWin);
                 colonTxt = new JLabel(":");
                 colonTxt.setMaximumSize(new Dimension(10, 40));
                 colonTxt.setForeground(Color.WHITE);
                 colonTxt.setFont(headerFont);
                 holder.add(colonTxt);
                 dataWin = new JSpinner();
                 dataWin.setSize(50, dataWin.getSize().height);
                 value = Integer.valueOf(primaryTimes[3][row]);
                 dataModel = new SpinnerNumberModel(value, 0, 59, 1);
                 dataWin.setModel(dataModel);
                 dataWin.setPreferredSize(new Dimension(50, 25));
                 dataWin.setMinimumSize(new Dimension(50, 25));
                 dataWin.setFont(headerFont);
                 holder.add(dataWin);
                 // The second on/off pair is built only for product codes other than 0 and 2, from
                 // table B with the same row layout and ranges.
                 if (config.productCode != 0 && config.productCode != 2)
                {
                    //*************Secondary Time Values**********************
                     timeTxt  = new JLabel("#2 Time On");
                     timeTxt.setMaximumSize(new Dimension(70, 20));
                     timeTxt.setForeground(Color.WHITE);
                     timeTxt.setFont(headerFont);
                     holder.add(timeTxt);

                     dataWin = new JSpinner();
                     dataWin.setSize(50, dataWin.getSize().height);
                     value = Integer.valueOf(secondaryTimes[0][row]);
                     dataModel = new SpinnerNumberModel(value, 0, 24, 1);
                     dataWin.setModel(dataModel);
                     dataWin.setPreferredSize(new Dimension(50, 25));
                     dataWin.setMinimumSize(new Dimension(50, 25));
                     dataWin.setFont(headerFont);
                     holder.add(dataWin);
                     colonTxt = new JLabel(":");
                     colonTxt.setMaximumSize(new Dimension(10, 40));
                     colonTxt.setForeground(Color.WHITE);
                     colonTxt.setFont(headerFont);
                     holder.add(colonTxt);
                     dataWin = new JSpinner();
                     dataWin.setSize(50, dataWin.getSize().height);
                     value = Integer.valueOf(secondaryTimes[1][row]);
                     dataModel = new SpinnerNumberModel(value, 0, 59, 1);
                     dataWin.setModel(dataModel);
                     dataWin.setPreferredSize(new Dimension(50, 25));
                     dataWin.setMinimumSize(new Dimension(50, 25));
                     dataWin.setFont(headerFont);
                     holder.add(dataWin);
                     timeTxt  = new JLabel("#2 Time Off");
                     timeTxt.setMaximumSize(new Dimension(70, 20));
                     timeTxt.setForeground(Color.WHITE);
                     timeTxt.setFont(headerFont);
                     holder.add(timeTxt);

                     dataWin = new JSpinner();
                     dataWin.setSize(50, dataWin.getSize().height);
                     value = Integer.valueOf(secondaryTimes[2][row]);
                     dataModel = new SpinnerNumberModel(value, 0, 24, 1);
                     dataWin.setModel(dataModel);
                     dataWin.setPreferredSize(new Dimension(50, 25));
                     dataWin.setMinimumSize(new Dimension(50, 25));
                     dataWin.setFont(headerFont);
                     holder.add(dataWin);
                     colonTxt = new JLabel(":");
                     colonTxt.setMaximumSize(new Dimension(10, 40));
                     colonTxt.setForeground(Color.WHITE);
                     colonTxt.setFont(headerFont);
                     holder.add(colonTxt);
                     dataWin = new JSpinner();
                     dataWin.setSize(50, dataWin.getSize().height);
                     value = Integer.valueOf(secondaryTimes[3][row]);
                     dataModel = new SpinnerNumberModel(value, 0, 59, 1);
                     dataWin.setModel(dataModel);
                     dataWin.setPreferredSize(new Dimension(50, 25));
                     dataWin.setMinimumSize(new Dimension(50, 25));
                     dataWin.setFont(headerFont);
                     holder.add(dataWin);
                 }
                 JButton okButton = new JButton("OK");
                 // The OK listener gets this editor, the dialog and an index of row minus one, so
                 // table row 3 is passed as 2.
                 ScheduleOkListener okToEntry = new ScheduleOkListener(this);
                 okToEntry.index = row - 1;
                 okToEntry.dialog = setUpDialog;
                 okButton.addActionListener(okToEntry);
                 holder.add(okButton);
                 JButton cancelButton = new JButton("CANCEL");
                 // Cancel is given both this editor and the dialog it acts on.
                 cancelButton.addActionListener(new CancelListener(this, setUpDialog));
                 holder.add(cancelButton);
                 setUpDialog.add(holder);
                 // With an authorization level of 0 or below the dialog is built but never shown.
                 if (this.config.authLevel > 0)
                 {
                     BufferedImage icon = null;
                     // An IOException while reading the logo is swallowed, leaving icon null so
                     // the dialog opens without a custom icon.
                     try
                     {
                         icon = ImageIO.read(getClass().
                             getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
                     }
                     catch (IOException ee)
                     {
                     }
                     setUpDialog.setIconImage(icon);
                     InfoFrame.placeDialog(setUpDialog);
                     // Made visible before the always-on-top and close settings; because the
                     // dialog is modeless these still take effect on the showing dialog, and
                     // closing it disposes it.
                     setUpDialog.setVisible(true);
                     setUpDialog.setAlwaysOnTop(true);
                     setUpDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                 }
            }
            // Null is returned on every path; the edit is carried out through the dialog, not an
            // in-cell component.
            return null;
        }
}
