/*
 * Handles a new selection in a row's manual-status combo and sends the matching action code to the
 * device for that row. The code comes from one of three ControlModeTables arrays, chosen by
 * deviceSettings.flagI and by whether the row is a compressor row. Codes 6 and 5 pass extra checks
 * and input dialogs first; any other code is sent at once. Each send copies the row's entry Z,
 * overwrites headerC (and sometimes offset and limit), sends it, then cancels editing of the row's
 * column 0 cell.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.ControlModeTables;
import my.ixbetor.NumberParser;
import my.ixbetor.codec2.CompactRecord;

public final class ManualStatusComboListener implements ActionListener {
   private int row;
   private StatusComboCellEditor owner;
   private JTable table;

   public ManualStatusComboListener(StatusComboCellEditor editor, int row, JTable table) {
      owner = editor;
      this.row = row;
      this.table = table;
   }

   public final void actionPerformed(ActionEvent e) {
      // JComboBox fires "comboBoxChanged" on a selection change; other commands are ignored.
      if ("comboBoxChanged".equals(e.getActionCommand())) {
         StatusComboCellEditor owner = this.owner;
         int row = this.row;
         StatusComboCellEditor editor = owner;
         // A row is a compressor row when any of the first slot004 entries U has slot5 equal to
         // the row index; with slot004 at zero none is.
         boolean rowIsCompressor = false;
         short contactCount = editor.maginfo.getSettingsObject().slot004;

         for(int i = 0; i < contactCount; i++) {
            if (editor.maginfo.getEntryU(i).slot5 == row) {
               rowIsCompressor = true;
            }
         }

         boolean hasCornerCircuit = editor.maginfo.deviceSettings.flagI == 119 && rowIsCompressor;
         // flagI 119 on a compressor row picks controlModesWithCmpVane, another compressor row
         // controlModesRelayLimited, and any other row controlModesBasic.
         String[][] data = hasCornerCircuit ? ControlModeTables.controlModesWithCmpVane : (rowIsCompressor ? ControlModeTables.controlModesRelayLimited : ControlModeTables.controlModesBasic);
         JComboBox box = (JComboBox)e.getSource();
         // Column 1 of the table row at the selected index holds the code as text; a cell "5"
         // gives act 5.
         int act = Integer.parseInt(data[box.getSelectedIndex()][1]);

         boolean isCompressor = false;
         short qty = this.owner.maginfo.getSettingsObject().slot004;

         for(int i = 0; i < qty; i++) {
            if (this.owner.maginfo.getEntryU(i).slot5 == this.row) {
               isCompressor = true;
            }
         }

         CompactRecord msg;
         // Code 6 needs flagI 119, a compressor row and a nonzero entry Z headerA; a failed check
         // shows a message and returns, leaving the cell editor open.
         if (act == 6) {
            if (this.owner.maginfo.deviceSettings.flagI != 119) {
               JOptionPane.showMessageDialog(((JComboBox)e.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used for CENT Firmware.<HTML>");
               return;
            }

            if (!isCompressor) {
               JOptionPane.showMessageDialog(((JComboBox)e.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used for Compressor ROs.<HTML>");
               return;
            }

            if (this.owner.maginfo.getEntryZ(this.row).headerA == 0) {
               JOptionPane.showMessageDialog(((JComboBox)e.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>VaneCaL is only used when the Compressor is OFF.<HTML>");
               return;
            }

            // Type 2 is OK_CANCEL_OPTION and 0 is OK_OPTION, so only OK sends.
            int op = JOptionPane.showConfirmDialog(null, "<HTML>Beginning Vane % AUTO-Calibration.<BR>Please wait until Comp. Relay returns to AUTO.<HTML>", "Vane % AUTO-Calibration", 2);
            if (op == 0) {
               msg = new CompactRecord();
               // Copying the current entry keeps its other fields unchanged in what is sent.
               msg.parse(this.owner.maginfo.getEntryZ(this.row).toBytes());
               msg.headerC = (byte)act;
               // The row index is sent plus one, so row 0 goes as 1.
               this.owner.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, msg.toBytes());
               // Ends the edit without committing the combo's value to the table model.
               this.table.getCellEditor(this.row, 0).cancelCellEditing();
            }

            return;
         }

         if (act == 5 && !isCompressor) {
            JOptionPane.showMessageDialog(((JComboBox)e.getSource()).getRootPane(), "<HTML>This is not a valid Manual Status for this RO.<BR>MANCMP% is only used for COMP Relays.<HTML>");
            return;
         }

         if (act == 5) {
            // With flagI 119 and entry U 0 slot37 not 255, both values are asked for in one panel.
            if (this.owner.maginfo.deviceSettings.flagI == 119 && this.owner.maginfo.getEntryU(0).slot37 != 255) {
               JTextField valueField1 = new JTextField(5);
               JTextField valueField2 = new JTextField(5);
               JPanel myPanel = new JPanel();
               myPanel.add(new JLabel("Vane %:"));
               myPanel.add(valueField1);
               myPanel.add(Box.createHorizontalStrut(15));
               myPanel.add(new JLabel("Comp Speed %:"));
               myPanel.add(valueField2);
               int op = JOptionPane.showConfirmDialog(null, myPanel, "Please Enter Manual Vane % and Manual Cmp Spd %", 2);
               if (op == 0) {
                  msg = new CompactRecord();
                  msg.parse(this.owner.maginfo.getEntryZ(this.row).toBytes());
                  msg.headerC = (byte)act;
                  // Values go in tenths, truncated: "45.57" becomes 455. Past the short range the
                  // cast wraps, so 4000 gives -25536.
                  msg.offset = (short)(NumberParser.parse(valueField1.getText()) * 10.0F);
                  msg.limit = (short)(NumberParser.parse(valueField2.getText()) * 10.0F);
                  this.owner.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, msg.toBytes());
                  this.table.getCellEditor(this.row, 0).cancelCellEditing();
               }

               return;
            }

            JTextField valueField = new JTextField(5);
            String mode;
            // Reached with flagI 119 only when slot37 is 255, as the branch above returns
            // otherwise.
            if (this.owner.maginfo.deviceSettings.flagI == 119) {
               mode = "Manual Vane %";
            } else if (this.owner.maginfo.getEntryU(0).slot37 != 255) {
               mode = "Manual Speed %";
            } else {
               mode = "Manual FLA%";
            }

            JPanel myPanel = new JPanel();
            myPanel.add(new JLabel(mode));
            myPanel.add(valueField);
            Object[] options = new Object[]{"OK", "CANCEL"};
            URL url = this.getClass().getResource("/my/ixbetor/images/EYE_normal.jpg");
            ImageIcon icon = new ImageIcon(url);
            // With custom options the result is the chosen button's index, so 0 means OK; closing
            // gives -1 and sends nothing.
            int op = JOptionPane.showOptionDialog(null, myPanel, "Please Enter " + mode, 2, 0, icon, options, "");
            if (op == 0) {
               msg = new CompactRecord();
               msg.parse(this.owner.maginfo.getEntryZ(this.row).toBytes());
               msg.headerC = (byte)act;
               msg.offset = (short)(NumberParser.parse(valueField.getText()) * 10.0F);
               this.owner.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, msg.toBytes());
               this.table.getCellEditor(this.row, 0).cancelCellEditing();
            }

            return;
         }

         // Codes other than 5 and 6 are sent with only headerC changed.
         msg = new CompactRecord();
         msg.parse(this.owner.maginfo.getEntryZ(this.row).toBytes());
         msg.headerC = (byte)act;
         this.owner.maginfo.protocol.sendCommand((byte)2, 24, this.row + 1, 1, msg.toBytes());
         this.table.getCellEditor(this.row, 0).cancelCellEditing();
      }

   }
}
