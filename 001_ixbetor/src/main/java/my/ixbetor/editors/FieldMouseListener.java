/*
 * Shared by the adjustment dialog's input fields: a click on any of them points the
 * NumericInputHelper at that field, so the helper works on the last field clicked. The cast
 * expects the listener to sit only on JTextFields, and other mouse events are ignored.
 */
package my.ixbetor.editors;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

import my.ixbetor.NumericInputHelper;

final class FieldMouseListener implements MouseListener {
   private NumericInputHelper helper;

   FieldMouseListener(AdjustmentCellEditor editor, NumericInputHelper helper) {
      this.helper= helper;
   }

   public final void mousePressed(MouseEvent event) {
   }

   public final void mouseExited(MouseEvent event) {
   }

   public final void mouseClicked(MouseEvent e) {
      helper.setTarget((JTextField) e.getComponent());
   }

   public final void mouseReleased(MouseEvent event) {
   }

   public final void mouseEntered(MouseEvent event) {
   }

}
