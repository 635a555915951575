/*
 * Table cell editor for analog-output rows. Each row gets its own combo box through bindComboBox,
 * which reads the starting selection from the unit session. The editor hands that combo box out
 * only when the session's authLevel is 20 or more. showAdjustDialog builds a keypad dialog for
 * typing a new value for one row; the dialog's title comes from a text entry whose index depends
 * on the controller model, and opening it marks the session busy. The static helpers pick the
 * display unit from the unit settings and convert temperatures and pressures between units,
 * rounding to one decimal place.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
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

import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;

public final class AnalogOutputCellEditor extends DefaultCellEditor
{
  /**
   * One combo box per table row, filled in by bindComboBox; rows of 100 and up are never stored,
   * and an unbound row gets no editor.
   */
  private JComboBox[] comboBoxes = new JComboBox[100];
  UnitSession controller;
  /**
   * Built from MainFrame's exception popups; it reports a missing InfoFrame and image-load
   * failures in showAdjustDialog.
   */
  ErrorPopup infoPopup = new ErrorPopup(MainFrame.getExceptionPopups());
  Measurement measurement;
  ShortRecord shortRecord;
  
  public AnalogOutputCellEditor(JComboBox comboBox, UnitSession session)
  {
    super(comboBox);
     
    new WindowPlacer();
    this.controller = session;
    comboBox.getSelectedIndex();
  }
  
  /**
   * Stores the row's combo box and sets its starting selection: byte1 of the row's P entry on type
   * five or nine controllers, otherwise firstFlag of its C entry. The listener is added only after
   * the selection is set, so that first setSelectedIndex call does not reach
   * AnalogModeComboListener. Rows at or past the array length are ignored.
   */
  public final void bindComboBox(int row, JComboBox comboBox, JTable table)
  {
    if (row < this.comboBoxes.length)
    {
      this.comboBoxes[row] = comboBox;
      if (this.controller.isTypeFiveOrNine()) {
        this.comboBoxes[row].setSelectedIndex(this.controller.getEntryP(row).byte1);
      } else {
        this.comboBoxes[row].setSelectedIndex(this.controller.getEntryC(row).firstFlag);
      }
      AnalogModeComboListener changeListener = new AnalogModeComboListener(this, table, row);
      this.comboBoxes[row].addActionListener(changeListener);
    }
  }
  
  /**
   * Returns the row's combo box only when one was bound and the session's authLevel is at least
   * 20; in every other case it returns null.
   */
  public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    if ((this.comboBoxes[row] != null) && (this.controller.authLevel >= 20)) {
      return this.comboBoxes[row];
    }
    return null;
  }
  
  /**
   * Opens the adjustment dialog for one row. new JDialog() is modeless, so setVisible returns at
   * once and the steps after it run while the dialog is shown.
   */
  public final void showAdjustDialog(int row, JTable table)
  {
    // All fonts are 16 pt times this scale, which makes them 24 pt when big fonts are on.
    double scale = 1.0D;
    if (MainFrame.getBigFont()) {
      scale = 1.5D;
    }
    InfoFrame infoFrame = null;
    // Uses the first InfoFrame among the open frames; if none is found, an error popup is shown
    // and no dialog is built.
    for (Frame frame : MainFrame.getFrames()) {
      if ((frame instanceof InfoFrame))
      {
        infoFrame = (InfoFrame)frame;
        break;
      }
    }
    int labelIndex;
    if (infoFrame == null)
    {
      this.infoPopup.showPopup("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
      return;
    }
    // Index of the getTextR text used for the name label and the dialog title. Controllers that
    // are not product code 3, not type five or nine and not type four or later use every second
    // text, so row 3 maps to 6.
    if ((this.controller.productCode != 3) && (!this.controller.isTypeFiveOrNine()) && (!this.controller.isTypeFourOrLater())) {
      labelIndex = row << 1;
    } else {
      // From row 4 on, for product code 3 or a ChillerConfig with layoutMode 0, the index steps by
      // two from 4: row 4 gives 4, row 5 gives 6, row 6 gives 8. All other cases use the row
      // itself.
      if ((row >= 4) && ((this.controller.productCode == 3) || (this.controller.getMainConfig() instanceof my.ixbetor.exvdata.ChillerConfig && ((my.ixbetor.exvdata.ChillerConfig) this.controller.getMainConfig()).layoutMode == 0))) {
        labelIndex = row + (row - 4);
      } else {
        labelIndex = row;
      }
    }
    JDialog dialog = new JDialog();
    dialog.addWindowListener(new EditorFlagWindowListener(this));
    JPanel panel = new JPanel();
    panel.setSize(300, 300);
    panel.setBackground(Color.gray);
    panel.setLayout(new FlowLayout());
    JLabel titleLabel = new JLabel("     Analog Output Adjustment     ");
    titleLabel.setForeground(Color.WHITE);
    titleLabel.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    titleLabel.setMaximumSize(new Dimension(220, 30));
    panel.add(titleLabel);
    JLabel nameLabel = new JLabel(this.controller.getTextR(labelIndex).trim());
    nameLabel.setMaximumSize(new Dimension(70, 20));
    nameLabel.setForeground(Color.WHITE);
    nameLabel.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    panel.add(nameLabel);
    JTextField valueField = new JTextField("", 8);
    valueField.setSize(100, (int)valueField.getSize().getHeight());
    valueField.setMaximumSize(new Dimension(100, (int)valueField.getSize().getHeight()));
    valueField.setMinimumSize(new Dimension(100, (int)valueField.getSize().getHeight()));
    valueField.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    valueField.setHorizontalAlignment(0);
    // A single listener serves both Enter in the value field and the OK button; it gets the row
    // and the dialog before either can fire.
    ValueEditListener valueEditListener = new ValueEditListener(this);
    valueEditListener.rowIndex = row;
    valueEditListener.dialog = dialog;
    valueField.addActionListener(valueEditListener);
    panel.add(valueField);
    // The unit stays '%' unless the row's A entry has controlMode 3 or 9. In that case its
    // unitCode picks a row of DisplayLabels.emptyCharGrid, and a row starting with 'F' or 'P' is
    // indexed by InfoFrame.unitSelection[0] or [1]. A row starting with any other character keeps
    // '%'.
    char unit = '%';
    if ((this.controller.getEntryA(row).controlMode == 9) || (this.controller.getEntryA(row).controlMode == 3))
    {
      char[] units = DisplayLabels.emptyCharGrid[this.controller.getEntryA(row).unitCode];
      if (units[0] == 'F') {
        unit = units[InfoFrame.unitSelection[0]];
      } else if (units[0] == 'P') {
        unit = units[InfoFrame.unitSelection[1]];
      }
    }
    JLabel unitLabel = new JLabel(unit + "       ");
    unitLabel.setForeground(Color.WHITE);
    unitLabel.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    unitLabel.setMaximumSize(new Dimension(20, 20));
    panel.add(unitLabel);
    panel.add(new KeypadPanel(valueField, scale));
    JButton okButton = new JButton("OK");
    okButton.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    okButton.addActionListener(valueEditListener);
    panel.add(okButton);
    JButton cancelButton = new JButton("CANCEL");
    cancelButton.setFont(new Font("Times New Roman", 1, (int)(16.0D * scale)));
    cancelButton.addActionListener(new DialogCloseListener(this, dialog));
    panel.add(cancelButton);
    dialog.setSize(300, 330);
    BufferedImage icon = null;
    try
    {
      // If the image cannot be read, the exception popup appears only when isDuplicate does not
      // report the "AOMSE-Image" key; either way the icon stays null.
      icon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
    }
    catch (IOException ioException)
    {
      if (!this.infoPopup.isDuplicate("AOMSE-Image")) {
        this.infoPopup.showException(ioException, "Image Error", 1);
      }
    }
    dialog.setIconImage(icon);
    dialog.setTitle(this.controller.getTextR(labelIndex));
    dialog.add(panel);
    // The big-font size is set after the panel is added and replaces the 300 by 330 size.
    if (MainFrame.getBigFont())
    {
      dialog.setSize(460, 445);
      panel.setSize(460, 445);
    }
    InfoFrame.prepareDialog(dialog);
    dialog.setVisible(true);
    dialog.setAlwaysOnTop(true);
    // The session is flagged busy and the table made unfocusable when the dialog opens; close
    // operation 2 is DISPOSE_ON_CLOSE.
    this.controller.busy = true;
    dialog.setDefaultCloseOperation(2);
    table.setFocusable(false);
    valueField.requestFocus();
  }
  
  /**
   * Rounds half up to one decimal place by scaling by ten: 12.34 becomes 123.4, rounds to 123 and
   * comes back as 12.3.
   */
  private static double roundToDecimal(double value, int decimals)
  {
    int factor = (int)Math.pow(10.0D, 1.0D);
    return (double)Math.round(value * factor) / factor;
  }

  // Maps a temperature or pressure unit to the one chosen in the unit settings.
  static char resolveUnit(AnalogOutputCellEditor editor, char unit, byte[] unitSettings)
  {
    // Pressure units 'B' and 'P' follow unitSettings[1] (0 gives 'P', 1 'B', 2 'k'), and
    // temperature units 'C' and 'F' follow unitSettings[0] (0 gives 'F', 1 'C', 2 'K'). Any other
    // setting value, and any other unit, including 'k' and 'K', returns the input unchanged.
    char resolved = unit;
    switch (unit)
    {
    case 'B':
    case 'P':
      switch (unitSettings[1])
      {
      case 0:
        resolved = 'P';
        break;
      case 1:
        resolved = 'B';
        break;
      case 2:
        resolved = 'k';
        break;
      default:
        break;
      }
      break;
    case 'C':
    case 'F':
      switch (unitSettings[0])
      {
      case 0:
        resolved = 'F';
        break;
      case 1:
        resolved = 'C';
        break;
      case 2:
        resolved = 'K';
        break;
      default:
        break;
      }
      break;
    default:
      break;
    }
    return resolved;
  }

  // Converts a value given in tenths from sourceUnit to targetUnit, returned in tenths.
  static short convertTenths(AnalogOutputCellEditor editor, char targetUnit, char sourceUnit, int tenths)
  {
    // The math is done in whole units, so 1000 tenths becomes 100.0 before conversion.
    double value = tenths / 10.0D;
    if (targetUnit != sourceUnit) {
      // The branch is picked by the source unit, and the target refines it inside a branch.
      // Example: 1000 tenths from 'P' to 'B' is 100.0 × 0.0689475729 = 6.89475729, which rounds to
      // 6.9 and returns as 69.
      switch (sourceUnit)
      {
      case 'B':
        value /= 0.0689475729D;
        break;
      case 'C':
        if (targetUnit == 'K') {
          value += 273.15D;
          break;
        }
        value = SmsGateway.celsiusToFahrenheit(value);
        break;
      case 'F':
        value = SmsGateway.fahrenheitToCelsius(value);
        break;
      case 'K':
        if (targetUnit == 'C') {
          value -= 273.15D;
          break;
        }
        if (targetUnit == 'F') {
          value = SmsGateway.kelvinToFahrenheit(value);
        }
        break;
      case 'P':
        if (targetUnit == 'k') {
          value *= 0.0689475729D * 100.0D;
          break;
        }
        value *= 0.0689475729D;
        break;
      case 'k':
        if (targetUnit == 'B') {
          value /= 100.0D;
          break;
        }
        if (targetUnit == 'P') {
          value = SmsGateway.kpaToPsi(value);
        }
        break;
      default:
        break;
      }
    }
    // Equal units still pass through here, so the input is always rounded to one decimal. The
    // result is scaled back to tenths, truncated to int and narrowed to short.
    return (short)(int)(roundToDecimal(value, 1) * 10.0D);
  }

  /**
   * Converts a plain value, not tenths, branching on the target unit, and always rounds to one
   * decimal, even when the units are equal. Example: 6.9 from 'B' to 'P' divided by 0.0689475729
   * is about 100.08, returned as 100.1.
   */
  static float convertUnits(AnalogOutputCellEditor editor, char targetUnit, char sourceUnit, float value)
  {
    double converted = value;
    if (targetUnit != sourceUnit) {
      switch (targetUnit)
      {
      case 'B':
        converted *= 0.0689475729D;
        break;
      case 'C':
        converted = SmsGateway.fahrenheitToCelsius(converted);
        break;
      case 'F':
        converted = SmsGateway.celsiusToFahrenheit(converted);
        break;
      case 'K':
        if (sourceUnit == 'F') {
          converted = SmsGateway.fahrenheitToCelsius(converted) + 273.15D;
          break;
        }
        if (sourceUnit == 'C') {
          converted += 273.15D;
        }
        break;
      case 'P':
        converted /= 0.0689475729D;
        break;
      case 'k':
        if (sourceUnit == 'P') {
          converted *= 0.0689475729D * 100.0D;
          break;
        }
        if (sourceUnit == 'B') {
          converted *= 100.0D;
        }
        break;
      default:
        break;
      }
    }
    return (float)roundToDecimal(converted, 1);
  }
}
