package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors each row by severity of cycle state row + 14: 2 is red, 1 is yellow, otherwise white.
 */
final class RowStatusRenderer extends DefaultTableCellRenderer {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private ConfigTransmitPanel owner;

   // END INSTANCE VARIABLE DEFINITIONS


   // BEGIN PACKAGE (DEFAULT) CONSTRUCTOR DEFINITION

   RowStatusRenderer( ConfigTransmitPanel owner )
   {
      this.owner = owner;
   }

   // END PACKAGE (DEFAULT)CONSTRUCTOR DEFINITION


   // BEGIN PUBLIC INSTANCE METHODS

   @Override public final Component getTableCellRendererComponent( final JTable table,
      final Object value, final boolean isSelected, final boolean hasFocus, final int row,
      final int column )
   {

      this.setHorizontalAlignment( SwingConstants.CENTER );
      final Component rendererObject =
         super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

      // Check for error and/or alarm states
      if (this.owner.exvStateNames[this.owner.cycleStates[row + 14].stateIndex].severity == 2) {
         rendererObject.setBackground( Color.RED );
      } else if (this.owner.exvStateNames[this.owner.cycleStates[row + 14].stateIndex].severity == 1) {
         rendererObject.setBackground( Color.YELLOW );
      } else {
         rendererObject.setBackground( Color.WHITE );
      }

      // Bold is derived on every call because the shared component font is reset by the super
      // call.
      rendererObject.setFont( rendererObject.getFont().deriveFont( Font.BOLD ) );

      return rendererObject;
   }

   // END PUBLIC INSTANCE METHODS

}
