package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders every cell centered with the default look; the owner argument is not used.
 */
final class CenteredCellRendererThree extends DefaultTableCellRenderer {

   // BEGIN PACKAGE (DEFAULT) CONSTRUCTOR DEFINITION

   CenteredCellRendererThree( ConfigTransmitPanel owner )
   {
   }

   // END PACKAGE (DEFAULT)CONSTRUCTOR DEFINITION


   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final Component getTableCellRendererComponent( JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column )
   {
      // Alignment is set before the super call and persists on this shared renderer for later
      // cells.
      this.setHorizontalAlignment( SwingConstants.CENTER );
      Component cellRendererComponent;
      cellRendererComponent =
         super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
      return cellRendererComponent;
   }

   // END PUBLIC INSTANCE METHODS
}
