/*
 * Non-modal dialog with a status line, a progress bar that paints its percentage, and one optional
 * button. The constructor lays it out, then hides the button and fixes the size at 320x120; open
 * sets the title, icon and always-on-top, then shows it. Callers then drive it through setStatus,
 * setProgress and setProgressMaximum, attach their own action to the button from getButton, and
 * switch between the compact and 320x155 layouts with setDetailsVisible. enlargeStatus widens the
 * window and raises the status font to 24 points.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;

public final class ProgressDialog extends JDialog {
   private JProgressBar progressBar = new JProgressBar();
   private JButton button;
   private JTextField statusField;

   public ProgressDialog() {
      // A null owner makes Swing use its shared hidden frame, and setLocationRelativeTo(null) then
      // centres the dialog on screen.
      this((Frame)null);
   }

   public ProgressDialog(Frame owner) {
      super(owner, false);
      this.statusField = new JTextField();
      this.button = new JButton();
      // Value 2 is DISPOSE_ON_CLOSE; open later switches to 0, DO_NOTHING_ON_CLOSE, so an opened
      // dialog cannot be closed from its title bar.
      this.setDefaultCloseOperation(2);
      this.setCursor(new Cursor(0));
      this.statusField.setEditable(false);
      this.statusField.setBackground(UIManager.getDefaults().getColor("Label.background"));
      this.statusField.setFont(new Font("Tahoma", 1, 14));
      this.statusField.setHorizontalAlignment(0);
      this.statusField.setText("Starting..");
      this.statusField.setBorder(null);
      this.statusField.setCursor(new Cursor(0));
      this.button.setFont(new Font("Tahoma", 1, 14));
      this.button.setText("Button");
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      // The progress bar prefers a width of 299 and can stretch; the button is indented 48 pixels
      // with a fixed width of 226, and a flexible gap takes up the rest.
      layout.setHorizontalGroup(layout.createParallelGroup(1)
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(1)
            .add(layout.createSequentialGroup().addContainerGap().add(this.progressBar, -1, 299, 32767))
            .add(layout.createSequentialGroup().add(48, 48, 48).add(this.button, -2, 226, -2).add(0, 0, 32767))
            .add(layout.createSequentialGroup().addContainerGap().add(this.statusField))).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(this.statusField, -2, 29, -2).addPreferredGap(0).add(this.progressBar, -2, 25, -2).addPreferredGap(1).add(this.button).addContainerGap(-1, 32767)));
      this.pack();
      this.setLocationRelativeTo(owner);
      this.progressBar.setMaximum(100);
      this.progressBar.setValue(0);
      this.progressBar.setStringPainted(true);
      // This fixed size overrides the packed size just computed, so the dialog starts at 320x120
      // with the button hidden.
      this.setDetailsVisible(false);
   }

   public final void open() {
      this.setTitle("Loading Data");
      this.setResizable(false);
      BufferedImage image = null;

      try {
         image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
      } catch (IOException e) {
         // an unreadable icon leaves the default one
      }

      this.setIconImage(image);
      this.setAlwaysOnTop(true);
      this.setDefaultCloseOperation(0);
      // Calling pack again resets the size to the layout's preferred size, dropping any fixed size
      // set earlier by setDetailsVisible or enlargeStatus.
      this.pack();
      this.setVisible(true);
   }

   public final void setStatus(String status) {
      this.statusField.setText(status);
   }

   public final void setProgress(int value) {
      // The bar's model clamps the value to the range from minimum to maximum; the painted text is
      // value over maximum, so 30 of 60 shows 50%.
      this.progressBar.setValue(value);
   }

   public final void setProgressMaximum(int maximum) {
      // If the new maximum is below the current value, the model pulls the value down to it.
      this.progressBar.setMaximum(maximum);
      this.progressBar.requestFocus();
   }

   public final JButton getButton() {
      return this.button;
   }

   public final void setDetailsVisible(boolean visible) {
      if(visible) {
         // The extra 35 pixels of height over the compact size make room for the button row.
         this.setSize(320, 155);
      } else {
         this.setSize(320, 120);
      }

      this.button.setVisible(visible);
   }

   public final void setButtonEnabled(boolean enabled) {
      this.button.setEnabled(enabled);
   }

   public final void enlargeStatus() {
      // Any later pack, for example from open, or a setDetailsVisible call replaces this size;
      // button visibility is left unchanged.
      this.setSize(646, 123);
      this.statusField.setFont(new Font("Tahoma", 1, 24));
   }
}
