/*
 * Checks EditorDialog's register number field after each edit and mirrors the result into
 * registerNumberOutField. Every document change queues one check on the event thread. Non-digit
 * input loses its last character, text over five characters is shortened by one, and the output
 * field is rebuilt. The static EditorDialog.updating flag keeps a second check from being queued
 * while one is pending.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ValueFieldDocumentListener implements DocumentListener {
   /**
    * Insert, remove and attribute changes all run the same check.
    */
   public final void changedUpdate(DocumentEvent event) {
      scheduleValidation();
   }

   public final void removeUpdate(DocumentEvent event) {
      scheduleValidation();
   }

   public final void insertUpdate(DocumentEvent event) {
      scheduleValidation();
   }

   // The static flag suppresses the document events caused by the corrections made below.
   private static void scheduleValidation() {
      if (!EditorDialog.updating) {
         EditorDialog.updating = true;
         // invokeLater is required because a document cannot be changed from inside its own
         // listener notification.
         SwingUtilities.invokeLater(() -> {
            try {
               String text = EditorDialog.registerNumberField.getText();
               if (!text.isEmpty()) {
                  // Only raises NumberFormatException for non-digits; the parsed number is not
                  // used.
                  Integer.parseInt(text);
               }
               // Example: "123456" becomes "12345".
               if (text.length() > 5) {
                  text = text.substring(0, text.length() - 1);
                  EditorDialog.registerNumberField.setText(text);
               }

               if (!text.isEmpty()) {
                  EditorDialog.registerNumberOutField.setText(EditorDialog.buildRegisterDisplay(text));
               } else {
                  EditorDialog.registerNumberOutField.setText("");
               }
            } catch (NumberFormatException e) {
               String current = EditorDialog.registerNumberField.getText();
               // "7x" becomes "7"; the output field keeps its previous text on this path.
               current = current.substring(0, current.length() - 1);
               EditorDialog.registerNumberField.setText(current);
               return;
            } finally {
               // Cleared on every path, including the return above.
               EditorDialog.updating = false;
            }

         });
      }
   }
}
