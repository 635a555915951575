package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors each row by cycle state row + 6 from condenserStateNames: 2 red, 1 yellow, otherwise
 * white.
 */
final class OffsetRowStatusRenderer extends DefaultTableCellRenderer {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private AlarmLogTab owner;

   // END INSTANCE VARIABLE DEFINITIONS


   // BEGIN PACKAGE (DEFAULT) CONSTRUCTOR DEFINITION

   OffsetRowStatusRenderer( AlarmLogTab owner )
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
      if (this.owner.blockConfigs[this.owner.sections[row + 6].state].flag == 2) {
         rendererObject.setBackground( Color.RED );
      } else if (this.owner.blockConfigs[this.owner.sections[row + 6].state].flag == 1) {
         rendererObject.setBackground( Color.YELLOW );
      } else {
         rendererObject.setBackground( Color.WHITE );
      }

      // Bold is reapplied each call because the super call resets the font on the reused
      // component.
      rendererObject.setFont( rendererObject.getFont().deriveFont( Font.BOLD ) );

      return rendererObject;
   }

   // END PUBLIC INSTANCE METHODS

}
