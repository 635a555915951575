/*
 * Edits a holiday's month and day in a separate dialog rather than in the table cell. A double
 * click opens a dialog filled from the session's two-row text table. OK is handled by a
 * ColumnCellRenderer and CANCEL by a CancelListener. The month and day combo boxes are fields,
 * filled once in the constructor and reused for every opening. Each opening also parses all eight
 * holidays into dayValues, and no dialog opens while the session's busy flag is set.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class HolidayCellEditor extends DefaultCellEditor {
   UnitSession settings;
   ErrorPopup helper = new ErrorPopup(MainFrame.getExceptionPopups());
   /**
    * Row 0 holds month values and row 1 day numbers, as text, for eight holidays; getTableC
    * replaces this table on every opening.
    */
   private String[][] textValues = new String[2][8];
   /**
    * Byte copies of textValues, refreshed at the end of each opening.
    */
   Byte[][] dayValues = new Byte[2][8];
   /**
    * Has 13 entries and is selected directly by the stored month value, so a stored 0 selects the
    * first entry.
    */
   public JComboBox monthBox = new JComboBox();
   /**
    * Holds days 1 to 31 at indexes 0 to 30, so index equals day - 1.
    */
   public JComboBox dayBox = new JComboBox();
   private WindowPlacer positioner = new WindowPlacer();

   public HolidayCellEditor(JTextField field, UnitSession settings) {
      super(field);
      // A double click is needed to start editing.
      this.setClickCountToStart(2);
      this.settings = settings;

      int i;
      for(i = 0; i < 13; ++i) {
         this.monthBox.addItem(StatusStrings.monthNames[i]);
      }

      for(i = 0; i < 31; ++i) {
         this.dayBox.addItem(i + 1);
      }

   }

   // Editing happens in a separate dialog, so no in-cell editor component is returned.
   public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      UnitSession session = this.settings;
      // While the session is busy, nothing is built and null is returned.
      if (!session.busy) {
         HolidayCellEditor editor = this;
         this.textValues = editor.settings.getTableC();
         JDialog dialog;
         (dialog = new JDialog()).addWindowListener(new DialogWindowAdapter(editor));
         dialog.setSize(180, 160);
         dialog.setTitle("Holiday adjustment");
         JPanel panel;
         (panel = new JPanel()).setBackground(Color.gray);
         panel.setSize(180, 160);
         panel.setLayout(new FlowLayout());
         JLabel label;
         (label = new JLabel("Holiday " + (row + 1))).setMaximumSize(new Dimension(210, 20));
         label.setPreferredSize(new Dimension(210, 20));
         label.setHorizontalAlignment(0);
         label.setForeground(Color.WHITE);
         label.setFont(new Font("Times New Roman", 1, 18));
         panel.add(label);
         (label = new JLabel("Month ")).setMaximumSize(new Dimension(70, 20));
         label.setForeground(Color.WHITE);
         label.setFont(new Font("Times New Roman", 1, 16));
         panel.add(label);
         // Byte.valueOf throws NumberFormatException on non-numeric text, and a value outside
         // 0..12 makes setSelectedIndex throw IllegalArgumentException.
         editor.monthBox.setSelectedIndex(Byte.valueOf(editor.textValues[0][row]));
         panel.add(editor.monthBox);
         ColumnCellRenderer okListener = new ColumnCellRenderer(editor);
         int index = row - 1;
         okListener.index = index;
         okListener.dialog = dialog;
         (label = new JLabel("Day     ")).setMaximumSize(new Dimension(70, 20));
         label.setForeground(Color.WHITE);
         label.setFont(new Font("Times New Roman", 1, 16));
         panel.add(label);
         // Stored days are 1-based: "25" selects index 24, which shows 25.
         editor.dayBox.setSelectedIndex(Byte.valueOf(editor.textValues[1][row]) - 1);
         panel.add(editor.dayBox);
         JLabel spacer = new JLabel("     ");
         label.setMaximumSize(new Dimension(70, 20));
         label.setForeground(Color.WHITE);
         label.setFont(new Font("Times New Roman", 1, 16));
         panel.add(spacer);
         JButton button;
         (button = new JButton("OK")).addActionListener(okListener);
         panel.add(button);
         (button = new JButton("CANCEL")).addActionListener(new CancelListener(editor, dialog));
         panel.add(button);
         dialog.add(panel);
         // The dialog is shown only when authLevel is above 0; otherwise it is built but never
         // made visible, and the copy into dayValues still runs.
         if (editor.settings.authLevel > 0) {
            dialog.setLocation(editor.positioner.centeredPosition(dialog.getWidth(), dialog.getHeight()));
            BufferedImage icon = null;

            try {
               // An IOException while reading is ignored and leaves icon null.
               icon = ImageIO.read(editor.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
            } catch (IOException e) {
            }

            dialog.setIconImage(icon);
            InfoFrame.prepareDialog(dialog);
            dialog.setVisible(true);
            dialog.setAlwaysOnTop(true);
            // Close operation 2 is DISPOSE_ON_CLOSE; the window listener registered above also
            // receives the close.
            dialog.setDefaultCloseOperation(2);
         }

         // Copies all eight holidays, not only the edited row; any non-numeric entry throws
         // NumberFormatException here.
         for(int i = 0; i < 8; ++i) {
            editor.dayValues[0][i] = Byte.parseByte(editor.textValues[0][i]);
            editor.dayValues[1][i] = Byte.parseByte(editor.textValues[1][i]);
         }
      }

      return null;
   }
}
