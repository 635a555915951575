package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that refuses all cell edits from the table; the owner argument is ignored by the
 * constructor.
 */
final class ReadOnlyTableModelSix extends DefaultTableModel {

   // BEGIN PACKAGE (DEFAULT) CONSTRUCTOR DEFINITION

   ReadOnlyTableModelSix( ConfigTransmitPanel owner, Object[][] data, Object[] cols )
   {
      super( data, cols );
   }

   // END PACKAGE (DEFAULT)CONSTRUCTOR DEFINITION


   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final boolean isCellEditable( int theRow, int theColumn )
   {
      return false;
   }

   // END PUBLIC INSTANCE METHODS

}
