/*
 * Checks the register number field of RegisterEditorDialog after each edit. Any document change
 * queues one check on the event thread. The check undoes a non-numeric entry by dropping the last
 * character, cuts text longer than five characters, and refreshes the address field from the
 * number. The static RegisterEditorDialog.dialogVisible flag is set while a check is pending and
 * cleared when it ends, so at most one check is queued at a time.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class AmountFieldDocumentListener implements DocumentListener {
   /**
    * All three document callbacks run the same check, so typing, deleting and attribute changes
    * are treated alike.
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
      if (!RegisterEditorDialog.dialogVisible) {
         RegisterEditorDialog.dialogVisible = true;
         // Deferred with invokeLater because Swing forbids changing a document from inside one of
         // its own listener callbacks.
         SwingUtilities.invokeLater(() -> {
            try {
               String text = RegisterEditorDialog.registerNumberField.getText();
               if (!text.isEmpty()) {
                  // The parsed value is discarded; the call only raises NumberFormatException for
                  // non-digit text, for example "12a".
                  Integer.parseInt(text);
               }
               // Example: a sixth digit typed after "12345" gives "123456", which is cut back to
               // "12345".
               if (text.length() > 5) {
                  text = text.substring(0, text.length() - 1);
                  RegisterEditorDialog.registerNumberField.setText(text);
               }

               if (!text.isEmpty()) {
                  RegisterEditorDialog.registerAddressField.setText(RegisterEditorDialog.toRegisterAddress(text));
               } else {
                  RegisterEditorDialog.registerAddressField.setText("");
               }
            } catch (NumberFormatException e) {
               // Drops the final character, so "12a" becomes "12"; the address field is not
               // refreshed on this path.
               String current = RegisterEditorDialog.registerNumberField.getText();
               current = current.substring(0, current.length() - 1);
               RegisterEditorDialog.registerNumberField.setText(current);
               return;
            } finally {
               // Runs on every path, including the early return, so the next edit is checked
               // again.
               RegisterEditorDialog.dialogVisible = false;
            }

         });
      }
   }
}
