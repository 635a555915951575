/*
 * Writes a combo box choice for one table row back to the device. The row's current record is read
 * from the session and re-parsed into the record class for the device type. The chosen index is
 * stored in one byte field, and the re-encoded bytes are queued as a change request. The listener
 * is bound to one row and one table when it is built, and it ends by cancelling that row's cell
 * edit.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.packet.Header;

public final class ComboBoxChangeListener implements ActionListener {
   private JTable table;
   /**
    * Zero-based table row; change requests send it as row + 1, so row 0 becomes 1.
    */
   private int row;
   private ComboCellEditor owner;

   public ComboBoxChangeListener(ComboCellEditor owner, int row, JTable table) {
      this.owner = owner;
      this.row = row;
      this.table = table;
   }

   public final void actionPerformed(ActionEvent event) {
      // Only the "comboBoxChanged" command that JComboBox fires on a selection is handled; other
      // commands such as "comboBoxEdited" are ignored.
      if ("comboBoxChanged".equals(event.getActionCommand())) {
         JComboBox comboBox = (JComboBox)event.getSource();
         int selectedIndex = comboBox.getSelectedIndex();
         // Type five or nine uses MeasureRecord with target 25. Product codes below 4 use Header,
         // and type four or later uses CompactRecord, both with target 24. If no branch matches,
         // nothing is queued.
         if (this.owner.device.isTypeFiveOrNine()) {
            MeasureRecord measureRecord;
            (measureRecord = new MeasureRecord()).parse(this.owner.device.getEntryY(this.row).toBytes());
            measureRecord.flagB = (byte)selectedIndex;
            this.owner.device.protocol.addChangeRequest((byte)2, 25, this.row + 1, 1, measureRecord.toBytes());
         } else {
            Header header;
            if (this.owner.device.productCode < 4) {
               (header = new Header()).parse(this.owner.device.getEntryZ(this.row).toBytes());
               header.headerC = (byte)selectedIndex;
               this.owner.device.protocol.addChangeRequest((byte)2, 24, this.row + 1, 1, header.toBytes());
            } else if (this.owner.device.isTypeFourOrLater()) {
               CompactRecord compactRecord;
               (compactRecord = new CompactRecord()).parse(this.owner.device.getEntryZ(this.row).toBytes());
               compactRecord.headerC = (byte)selectedIndex;
               this.owner.device.protocol.addChangeRequest((byte)2, 24, this.row + 1, 1, compactRecord.toBytes());
            }
         }

         // Cancelling rather than stopping means the table model is not written here; only the
         // queued request carries the new value.
         this.table.getCellEditor(this.row, 0).cancelCellEditing();
      }

   }
}
