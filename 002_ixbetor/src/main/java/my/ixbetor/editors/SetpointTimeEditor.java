/*
 * Double-click table editor that refreshes one channel's record from the unit and opens a dialog
 * to adjust its time and three further settings whose labels and ranges depend on the channel
 * type. getTableCellEditorComponent shows a wait cursor, sends a request for the channel, unpacks
 * any reply into the session's entry, and calls showAdjustDialog only for columns that belong to
 * that type. It marks the session busy before the call; showAdjustDialog clears the flag on each
 * refusal path, and otherwise leaves the open dialog with listeners that receive the session.
 * Values for most types are scaled down by powers of ten using a per-channel count from
 * DisplayLabels.emptyChars.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.WindowConstants;

import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class SetpointTimeEditor extends DefaultCellEditor
{
        UnitSession config;
        ErrorPopup messageBox = new ErrorPopup(MainFrame.getExceptionPopups());
        /**
         * Used only to center the adjustment dialog on the screen.
         */
        private WindowPlacer dialogLocator;

        public SetpointTimeEditor(JTextField textField, UnitSession c)
        {
            super(textField);
            dialogLocator = new WindowPlacer();
            setClickCountToStart(2);
            config = c;
        }

        @Override
        public final Component getTableCellEditorComponent(JTable floatingTable, Object value,
                                                           boolean isSelected, int row, int col)
        {
            // A busy session skips both the request and the dialog; the cursor is still reset and
            // null returned below.
            if (!config.busy)
            {
                // The wait cursor on the table's parent covers the blocking request and is set
                // back to the default after the branch on every path.
                Cursor waitCursor = (new Cursor(Cursor.WAIT_CURSOR));
                floatingTable.getParent().setCursor(waitCursor);
                // levelTable maps a row to a one-based channel number, hence the -1.
                int index = this.config.levelTable[row] - 1;
                // Request arguments use a one-based channel number, index + 1. Only on success is
                // the reply buffer applied to the channel's entry; on failure the cached entry stays
                // as it was.
                if (config.protocol.transmitMessage(config.getState(), (byte) 1, (byte) 6, (byte) (index + 1), (byte) 1, 0))
                {
                    config.getEntryAg(index).unpack(config.protocol.data);
                }
                // The type is read after any refresh and selects which columns open the dialog:
                // types 2 and 3 use columns 1 to 4, type 5 uses 1 and 5 to 7, type 6 uses 1 and 8
                // to 10, type 10 uses 1 and 12 to 14, and type 11 uses 1 and 15 to 17.
                byte channelType = this.config.getEntryAg(index).partC;
                if ((channelType == 2) || (channelType == 3))
                {
                    if ((col == 2) || (col == 3) || (col == 4) || col == 1)
                    {
                        // Busy is set before the dialog is built, so a further double click
                        // meanwhile fails the check above and sends no second request.
                        config.busy = true;
                        this.showAdjustDialog(row, floatingTable);
                    }
                }
                else if (channelType == 5)
                {
                    if ((col == 5) || (col == 6) || (col == 7) || col == 1)
                    {
                        config.busy = true;
                        this.showAdjustDialog(row, floatingTable);
                    }
                }
                else if (channelType == 6)
                {
                    if ((col == 8) || (col == 9) || (col == 10) || col == 1)
                    {
                        config.busy = true;
                        this.showAdjustDialog(row, floatingTable);
                    }
                }
                else if (channelType == 10)
                {
                    if ((col == 12) || (col == 13) || (col == 14) || col == 1)
                    {
                        config.busy = true;
                        this.showAdjustDialog(row, floatingTable);
                    }
                }
                else if (channelType == 11)
                {
                    if ((col == 15) || (col == 16) || (col == 17) || col == 1)
                    {
                        config.busy = true;
                        this.showAdjustDialog(row, floatingTable);
                    }
                }
                // Other channel types only open the dialog from column 1.
                else if (col == 1)
                {   config.busy = true;
                    this.showAdjustDialog(row, floatingTable);
                }
            }
            Cursor normalCursor = (new Cursor(Cursor.DEFAULT_CURSOR));
            floatingTable.getParent().setCursor(normalCursor);
            return null;
        }

        /**
         * Builds the dialog for the channel mapped from row and shows it if authorized; Table is
         * used only to restore its parent's cursor. The caller sets config.busy first, and this
         * method clears it when it refuses.
         */
        private void showAdjustDialog(int row, JTable Table)
        {
            int index = this.config.levelTable[row] - 1;
            byte channelType = this.config.getEntryAg(index).partC;
            JDialog setpointDialog = new JDialog();
            // This window listener is given the session rather than the editor.
            setpointDialog.addWindowListener(new DialogBusyListener(config));
            setpointDialog.setSize(280, 285);
            setpointDialog.setTitle("Setpoint Time adjustment");
            JPanel holder = new JPanel();
            holder.setBackground(Color.gray);
            holder.setSize(280, 275);
            holder.setLayout(new FlowLayout());

            JLabel sptLabel = new JLabel(this.config.getTextT(index).trim() + " Time");
            sptLabel.setMaximumSize(new Dimension(150, 20));
            sptLabel.setMinimumSize(new Dimension(150, 20));
            sptLabel.setPreferredSize(new Dimension(150, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            JSpinner dataWin = new JSpinner();
            dataWin.setSize(100, dataWin.getSize().height);
            // The time spinner's upper bound is partO when it lies from 1 to 3600, otherwise 3600;
            // partO 900 gives 900, while 0 or 5000 gives 3600. The label below shows the same
            // bound.
            short maxVal;
            if ((this.config.getEntryAg(index).partO > 0) && (this.config.getEntryAg(index).partO <= 3600))
            {
                maxVal = this.config.getEntryAg(index).partO;
            }
            else
            {
                maxVal = 3600;
            }
            // Starts at the stored partH; a partH below 0 or above maxVal makes the model
            // constructor throw IllegalArgumentException.
            SpinnerNumberModel dataModel = new SpinnerNumberModel(this.config.getEntryAg(index).partH, 0, maxVal, 1);
            dataWin.setModel(dataModel);
            dataWin.setPreferredSize(new Dimension(80, 40));
            dataWin.setMinimumSize(new Dimension(80, 40));
            dataWin.setFont(new Font("Times New Roman", Font.BOLD, 16));
            // The OK listener receives the zero-based channel index and the dialog, and is
            // attached to the OK button further down.
            SetpointActionListener changeFlash = new SetpointActionListener(this);
            changeFlash.channel = index;
            changeFlash.dialog = setpointDialog;
            holder.add(dataWin);
            sptLabel = new JLabel("S");
            sptLabel.setMaximumSize(new Dimension(20, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            sptLabel = new JLabel(" Max Safety Time Value" + " = " + maxVal + " S");
            sptLabel.setMaximumSize(new Dimension(240, 20));
            sptLabel.setMinimumSize(new Dimension(240, 20));
            sptLabel.setPreferredSize(new Dimension(240, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            // Second spinner label by type: 2 and 3 SEC Ignore, 5 HI Zone, 10 Zone, 11 Div. A, and
            // MAX VFD for every other type, including 6.
            String name = "MAX VFD";
            if ((channelType == 2) || (channelType == 3))
            {
                name = "SEC Ignore";
            }
            else if (channelType == 5)
            {
                name = "HI Zone";
            }
            else if (channelType == 10)
            {
                name = "Zone";
            }
            else if (channelType == 11)
            {
                name = "Div. A";
            }
            sptLabel = new JLabel(name);
            sptLabel.setMaximumSize(new Dimension(150, 20));
            sptLabel.setMinimumSize(new Dimension(150, 20));
            sptLabel.setPreferredSize(new Dimension(150, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            dataWin = new JSpinner();
            dataWin.setSize(100, dataWin.getSize().height);
            // Except for types 2 and 3, partE is divided by 10 once per count that
            // DisplayLabels.emptyChars gives for partS, and factor grows by 10 each time; partE
            // 1234 with a count of 2 becomes 12.34 with factor 100, so the step is 0.01. Types 2
            // and 3 keep the raw value and a factor of 1.
            float limit = this.config.getEntryAg(index).partE;
            float factor = 1.0f;
            SpinnerNumberModel spinnerModel;
            if ((channelType != 2) && (channelType != 3))
            {
                for (int i = 0; i < DisplayLabels.emptyChars[this.config.getEntryAg(index).partS]; i++)
                {
                    limit /= 10.0f;
                    factor *= 10.0f;
                }
            }
            // Bounds per type: 5 spans -3600 to 3600; 10 spans plus or minus 3000 divided by
            // factor, e.g. factor 10 gives -300 to 300 with step 0.1; 11 uses the unscaled partE
            // from 1 to 100 in whole steps; every other type uses 0 to 3600.
            switch (channelType)
            {
                case 5:
                    spinnerModel = new SpinnerNumberModel(limit, (-3600), 3600, 1.0f / factor);
                    break;
                case 10:
                    spinnerModel = new SpinnerNumberModel(limit, -3000.0f / factor, 3000.0f / factor,
                                                                                                      1.0f / factor);
                    break;
                case 11:
                    spinnerModel = new SpinnerNumberModel(this.config.getEntryAg(index).partE, 1, 100, 1);
                    break;
                default:
                    spinnerModel = new SpinnerNumberModel(limit, 0, 3600, 1.0f / factor);
                    break;
            }
            dataWin.setModel(spinnerModel);
            dataWin.setPreferredSize(new Dimension(80, 40));
            dataWin.setMinimumSize(new Dimension(80, 40));
            dataWin.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(dataWin);
            // The unit character shown after each of the last three spinners is S for types 2 and
            // 3, otherwise the emptyCharGrid entry for partS and the session's unit system.
            char unitSig;
            if ((channelType == 2) || (channelType == 3))
            {
                unitSig = 'S';
            }
            else
            {
                unitSig = DisplayLabels.emptyCharGrid[this.config.getEntryAg(index).partS][this.config.getMainConfig().unitSystem];
            }
            sptLabel = new JLabel(String.valueOf(unitSig));
            sptLabel.setMaximumSize(new Dimension(20, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            name = "MAX VFD";
            if ((channelType == 2) || (channelType == 3))
            {
                name = "Window Ext";
            }
            else if (channelType == 5)
            {
                name = "LOW Zone";
            }
            else if (channelType == 10)
            {
                name = "MAX ROC";
            }
            else if (channelType == 11)
            {
                name = "Mult. B";
            }
            sptLabel = new JLabel(name);
            sptLabel.setMaximumSize(new Dimension(150, 20));
            sptLabel.setMinimumSize(new Dimension(150, 20));
            sptLabel.setPreferredSize(new Dimension(150, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            dataWin = new JSpinner();
            dataWin.setSize(100, dataWin.getSize().height);
            // partF is divided by the same count as partE, so the factor computed in the partE
            // loop still matches this step.
            float action2 = this.config.getEntryAg(index).partF;
            if ((channelType != 2) && (channelType != 3))
            {
                for (int i = 0; i < DisplayLabels.emptyChars[this.config.getEntryAg(index).partS]; i++)
                {
                    action2 /= 10.0f;
                }
            }
            // Type 10 allows 0 to 250 divided by factor; type 11 uses the raw partF from 1 to 100;
            // every other type spans -3600 to 3600.
            switch (channelType)
            {
                case 5:
                    spinnerModel = new SpinnerNumberModel(action2, (-3600), 3600, 1.0f / factor);
                    break;
                case 10:
                    spinnerModel = new SpinnerNumberModel(action2, 0, 250.0f / factor, 1.0f / factor);
                    break;
                case 11:
                    spinnerModel = new SpinnerNumberModel(this.config.getEntryAg(index).partF, 1, 100, 1);
                    break;
                default:
                    spinnerModel = new SpinnerNumberModel(action2, (-3600), 3600, 1.0f / factor);
                    break;
            }
            dataWin.setModel(spinnerModel);
            dataWin.setPreferredSize(new Dimension(80, 40));
            dataWin.setMinimumSize(new Dimension(80, 40));
            dataWin.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(dataWin);
            sptLabel = new JLabel(String.valueOf(unitSig));
            sptLabel.setMaximumSize(new Dimension(20, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            name = "MAX VFD Adj";
            if ((channelType == 2) || (channelType == 3))
            {
                name = "Safety Ext";
            }
            else if (channelType == 5)
            {
                name = "Setback";
            }
            else if (channelType == 10)
            {
                name = "ROC Int.";
            }
            else if (channelType == 11)
            {
                name = "Div. B";
            }
            sptLabel = new JLabel(name);
            sptLabel.setMaximumSize(new Dimension(150, 20));
            sptLabel.setMinimumSize(new Dimension(150, 20));
            sptLabel.setPreferredSize(new Dimension(150, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            dataWin = new JSpinner();
            dataWin.setSize(100, dataWin.getSize().height);
            // partG gets the same scaling as partE and partF.
            float actionT = this.config.getEntryAg(index).partG;
            if ((channelType != 2) && (channelType != 3))
            {
                for (int i = 0; i < DisplayLabels.emptyChars[this.config.getEntryAg(index).partS]; i++)
                {
                    actionT /= 10.0f;
                }
            }
            // Types 10 and 11 ignore the scaled actionT and use the raw partG in whole steps, from
            // 1 to 60 and from 1 to 100 respectively.
            switch (channelType)
            {
                case 5:
                    spinnerModel = new SpinnerNumberModel(actionT, (-3600), 3600, 1.0f / factor);
                    break;
                case 10:
                    spinnerModel = new SpinnerNumberModel(this.config.getEntryAg(index).partG, 1, 60, 1);
                    break;
                case 11:
                    spinnerModel = new SpinnerNumberModel(this.config.getEntryAg(index).partG, 1, 100, 1);
                    break;
                default:
                    spinnerModel = new SpinnerNumberModel(actionT, (-3600), 3600, 1.0f / factor);
                    break;
            }
            dataWin.setModel(spinnerModel);
            dataWin.setPreferredSize(new Dimension(80, 40));
            dataWin.setMinimumSize(new Dimension(80, 40));
            dataWin.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(dataWin);
            sptLabel = new JLabel(String.valueOf(unitSig));
            sptLabel.setMaximumSize(new Dimension(20, 20));
            sptLabel.setForeground(Color.WHITE);
            sptLabel.setFont(new Font("Times New Roman", Font.BOLD, 16));
            holder.add(sptLabel);
            JButton okButton = new JButton("OK");
            okButton.addActionListener(changeFlash);
            holder.add(okButton);
            JButton cancelButton = new JButton("CANCEL");
            cancelButton.addActionListener(new DialogCancelListener(config, setpointDialog));
            holder.add(cancelButton);
            setpointDialog.add(holder);

            // Java binds the && terms before ||, so the dialog is allowed when the type is 2 or
            // above and authLevel is positive and at least partJ, or whenever partJ is 3. For
            // example, type 5 with partJ 2 and authLevel 2 passes, while type 1 passes only when
            // partJ is 3.
            if ((channelType >= 2) && (this.config.authLevel >= this.config.getEntryAg(index).partJ)
                          && (this.config.authLevel > 0) || this.config.getEntryAg(index).partJ == 3)
            {
                // Only types 2 and 3 can be refused here, because lower types reach this point
                // only with partJ 3, which skips the check; they need authLevel 30 or more. For
                // example, type 2 with partJ 1 and authLevel 20 passes the outer test but is
                // refused here.
                if ((channelType <= 3) && (this.config.authLevel < 30)
                    && (this.config.getEntryAg(index).partJ != 3))
                {
                    this.messageBox.showPopup("", "You are not Authorized for this change."
                                                                , 5);
                    // This refusal restores the cursor and clears busy itself, because no dialog
                    // or dialog listener is ever shown.
                    Cursor normalCursor = (new Cursor(Cursor.DEFAULT_CURSOR));
                    Table.getParent().setCursor(normalCursor);
                    config.busy = false;
                    return;
                }
                BufferedImage icon = null;
                try
                {
                    icon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
                }
                catch (IOException ee)
                {
                }
                setpointDialog.setIconImage(icon);
                // The dialog is centered with WindowPlacer before InfoFrame.placeDialog runs, so
                // any position that placeDialog sets is the one used.
                setpointDialog.setLocation(dialogLocator.centeredPosition(setpointDialog.getWidth(), setpointDialog.getHeight()));
                Cursor normalCursor = (new Cursor(Cursor.DEFAULT_CURSOR));
                Table.getParent().setCursor(normalCursor);
                InfoFrame.placeDialog(setpointDialog);
                // The dialog is modeless, so this returns at once with busy still set.
                setpointDialog.setVisible(true);
                setpointDialog.setAlwaysOnTop(true);
                setpointDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            }
            else
            {
                // For the outer refusal the popup is given empty title and message strings, and
                // busy is cleared; the caller restores the cursor afterwards.
                this.messageBox.showPopup("", "", 5);
                config.busy = false;
            }
        }
}
