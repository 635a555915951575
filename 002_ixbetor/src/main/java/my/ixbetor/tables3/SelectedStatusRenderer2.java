package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors every cell by the severity of the currently selected device, regardless of row: 2 red, 1
 * yellow, else white.
 */
final class SelectedStatusRenderer2 extends DefaultTableCellRenderer {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private ConfigTransmitPanel owner;

   // END INSTANCE VARIABLE DEFINITIONS


   SelectedStatusRenderer2( ConfigTransmitPanel owner )
   {
      this.owner = owner;
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final Component getTableCellRendererComponent( JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column )
   {
      Component cellRendererComponent =
         super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

      // Set after the super call, so it takes effect from the next painted cell onward.
      this.setHorizontalAlignment( SwingConstants.CENTER );

      /* Need to set the status of this cell to the status of the corresponding selected device */

      // A state past the RTU definitions has no severity: white.
      if (this.owner.getDeviceInfo().deviceIndex >= this.owner.rtuDefs.length) {
         cellRendererComponent.setBackground( Color.WHITE );
         return cellRendererComponent;
      }

      if (this.owner.rtuDefs[this.owner.getDeviceInfo().deviceIndex].severity == 2) {
         cellRendererComponent.setBackground( Color.RED );
      } else if (this.owner.rtuDefs[this.owner.getDeviceInfo().deviceIndex].severity == 1) {
         cellRendererComponent.setBackground( Color.YELLOW );
      } else {
         cellRendererComponent.setBackground( Color.WHITE );
      }


      return cellRendererComponent;
   }

   // END PUBLIC INSTANCE METHODS

}
