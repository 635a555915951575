package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can never be edited from the table; the owner argument is unused.
 */
final class ReadOnlyTableModelOne extends DefaultTableModel {

   // BEGIN PACKAGE (DEFAULT) CONSTRUCTOR DEFINITION

   ReadOnlyTableModelOne( ConfigTransmitPanel owner, Object[][] data, Object[] cols )
   {
      super( data, cols );
   }

   // END PACKAGE (DEFAULT)CONSTRUCTOR DEFINITION


   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final boolean isCellEditable( int theRow, int theColumn )
   {
      // Edits made through the model's setValueAt still work; only UI editing is blocked.
      return false;   // false denotes uneditable (read-only) cells
   }

   // END PUBLIC INSTANCE METHODS

}
