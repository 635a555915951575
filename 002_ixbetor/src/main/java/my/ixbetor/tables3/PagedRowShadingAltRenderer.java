package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Same shading rule as PagedRowShadingRenderer; the two must be changed together to stay
 * consistent.
 */
final class PagedRowShadingAltRenderer extends DefaultTableCellRenderer {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private ConfigTransmitPanel owner;

   // END INSTANCE VARIABLE DEFINITIONS


   PagedRowShadingAltRenderer( ConfigTransmitPanel owner )
   {
      this.owner = owner;
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final Component getTableCellRendererComponent( JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column )
   {

      Component rendererObject =
         super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
      Color testColor = Color.WHITE;

      // Mode 0: round up of (itemCount - 6) / 6; itemCount 12 gives 1, shading rows 0 through 11.
      int tempPageCount;
      if (this.owner.limits.layoutMode == 0) {
         if (( ( this.owner.limits.itemCount % 6 ) == 0 )) {
            tempPageCount = ( ( this.owner.limits.itemCount - 6 ) / 6 ) - 0;
         } else {
            tempPageCount = ( ( this.owner.limits.itemCount - 6 ) / 6 + 1 ) - 0;
         }

         // Shade the first six rows and the row groups up to the page count
         if (( row < 6 ) || ( ( row / 6 ) <= ( tempPageCount ) )) {
            testColor = Color.LIGHT_GRAY;
         }
      } else {
         // Count groups of ten after the first six items
         final int halfDifference;
         if (( ( this.owner.limits.itemCount - 6 ) % 10 ) == 0) {
            halfDifference = ( ( this.owner.limits.itemCount - 6 ) / 10 ) - 0;
         } else {
            halfDifference = ( ( this.owner.limits.itemCount - 6 ) / 10 + 1 ) - 0;
         }

         // Now check if current row should be shaded or not
         if (row < 6) {
            testColor = Color.LIGHT_GRAY;
         } else if (( row / 6 ) <= ( halfDifference )) {
            testColor = Color.LIGHT_GRAY;
         }
      }

      // Apply the chosen background
      rendererObject.setBackground( testColor );
      return rendererObject;
   }

   // END PUBLIC INSTANCE METHODS

}
