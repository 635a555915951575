/*
 * Window that shows a single line of bold 14-point Tahoma text, centred and borderless on the
 * label background colour; setMessage replaces the text.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;

public final class MessageDialog extends BaseFrame {
   private JTextField messageField = new JTextField();

   public MessageDialog() {
      // Value 3 is WindowConstants.EXIT_ON_CLOSE, so closing this window ends the application.
      this.setDefaultCloseOperation(3);
      this.setCursor(new Cursor(0));
      this.messageField.setBackground(UIManager.getDefaults().getColor("Label.background"));
      this.messageField.setFont(new Font("Tahoma", 1, 14));
      // Alignment 0 is SwingConstants.CENTER.
      this.messageField.setHorizontalAlignment(0);
      this.messageField.setBorder(null);
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      // The field has a default minimum, a preferred width of 299 and may grow up to 32767 between
      // the container gaps; height works the same way with 38.
      layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(this.messageField, -1, 299, 32767).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(this.messageField, -1, 38, 32767).addContainerGap()));
      this.pack();
   }

   public final void setMessage(String message) {
      this.messageField.setText(message);
   }
}
