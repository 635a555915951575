/*
 * Provides an on-screen numeric keypad that types into one target chosen by the constructor: a
 * password field, a single text field, an array of text fields where the focused one receives
 * input, or a spinner when none of the three mode flags is set. Twelve non-focusable buttons
 * report to actionPerformed, which finds the pressed index and builds a number from the digits and
 * the shared sign and decimal flags. The sign and the leading point are applied only while the
 * target is empty, or while the spinner is zero. ClearValueListener, attached to the CLEAR VALUE
 * button, reads these package-private fields and resets the negative and decimal flags.
 */
package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public final class KeypadPanel
  extends JPanel
  implements ActionListener
{
  /**
   * '\f' is 12. Indices 0-9 hold the digits, 10 the minus key and 11 the point, and
   * actionPerformed uses the index as the digit value.
   */
  private JButton[] buttons = new JButton['\f'];
  /**
   * Stops the search loop in actionPerformed once the event source has been matched.
   */
  private boolean buttonHandled;
  JPasswordField passwordField;
  JSpinner spinner;
  /**
   * Each constructor sets at most one of the three mode flags; with all of them false, input goes
   * to the spinner.
   */
  boolean isPasswordMode = false;
  /**
   * Set by the point key so that later digits build the fraction. Only ClearValueListener resets
   * it.
   */
  boolean decimalPressed = false;
  /**
   * True between a point press and the next digit. That digit is written after a '.' for text
   * fields, or replaces the trailing '0' of the spinner's string.
   */
  private boolean afterDecimal = false;
  private JPanel buttonPanel = new JPanel();
  /**
   * Set by the minus key, but it only has an effect while the target is empty or the spinner is
   * zero.
   */
  boolean negativePressed = false;
  JTextField textField;
  boolean isTextFieldMode = false;
  JTextField[] textFields;
  boolean isTextFieldArrayMode = false;
  /**
   * Remembers a 0 typed right after the point on an empty target, so the next nonzero digit d is
   * written as 0.0d; for example '-', '.', '0', '5' gives -0.05. Only a nonzero digit clears it;
   * ClearValueListener does not.
   */
  private boolean zeroAfterDecimal = false;
  
  /**
   * In password mode the keys append their own characters, and the sign and decimal flags are not
   * used.
   */
  public KeypadPanel(JPasswordField paramJPasswordField, double paramDouble)
  {
    this.isPasswordMode = true;
    this.passwordField = paramJPasswordField;
    // Sizes scale with the factor; with 1.5 the grid is 450 by 225 and the whole panel 450 by 277.
    this.buttonPanel.setPreferredSize(new Dimension((int)(300.0D * paramDouble), (int)(150.0D * paramDouble)));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildScaledButtons(paramDouble);
    initLayout((int)(300.0D * paramDouble), (int)(185.0D * paramDouble));
    buildClearButton(paramDouble);
  }
  
  /**
   * No mode flag is set here, which is what routes input to the spinner branch of actionPerformed.
   */
  public KeypadPanel(JSpinner paramJSpinner, double paramDouble)
  {
    this.spinner = paramJSpinner;
    this.buttonPanel.setPreferredSize(new Dimension((int)(30.0D * paramDouble), (int)(150.0D * paramDouble)));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildScaledButtons(paramDouble);
    initLayout((int)(300.0D * paramDouble), (int)(185.0D * paramDouble));
    buildClearButton(paramDouble);
  }
  
  public KeypadPanel(JTextField paramJTextField, double paramDouble)
  {
    this.isTextFieldMode = true;
    this.textField = paramJTextField;
    this.buttonPanel.setPreferredSize(new Dimension((int)(300.0D * paramDouble), (int)(150.0D * paramDouble)));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildScaledButtons(paramDouble);
    initLayout((int)(300.0D * paramDouble), (int)(185.0D * paramDouble));
    buildClearButton(paramDouble);
  }
  
  /**
   * Unscaled variant: the digit buttons keep the default font, and only the minus and point keys
   * get 24-point bold.
   */
  public KeypadPanel(JTextField paramJTextField)
  {
    this.isTextFieldMode = true;
    this.textField = paramJTextField;
    this.buttonPanel.setPreferredSize(new Dimension(300, 150));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildButtons();
    initLayout(300, 185);
    buildClearButton(1.0D);
  }
  
  /**
   * Input goes to whichever field holds focus when a key is pressed. Because the buttons are
   * non-focusable, clicking them leaves focus on that field.
   */
  public KeypadPanel(JTextField[] paramArrayOfJTextField, double paramDouble)
  {
    this.isTextFieldArrayMode = true;
    this.textFields = paramArrayOfJTextField;
    this.buttonPanel.setPreferredSize(new Dimension((int)(300.0D * paramDouble), (int)(150.0D * paramDouble)));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildScaledButtons(paramDouble);
    initLayout((int)(300.0D * paramDouble), (int)(185.0D * paramDouble));
    buildClearButton(paramDouble);
  }
  
  public KeypadPanel(JTextField[] paramArrayOfJTextField)
  {
    this.isTextFieldArrayMode = true;
    this.textFields = paramArrayOfJTextField;
    this.buttonPanel.setPreferredSize(new Dimension(300, 150));
    this.buttonPanel.setLayout(new GridLayout(4, 3, 5, 5));
    this.buttonPanel.setBackground(Color.GRAY);
    buildButtons();
    initLayout(300, 185);
    buildClearButton(1.0D);
  }
  
  /**
   * The grid goes in the south slot; buildClearButton puts the CLEAR VALUE row in the north slot.
   */
  private void initLayout(int paramInt1, int paramInt2)
  {
    setPreferredSize(new Dimension(paramInt1, paramInt2));
    setLayout(new BorderLayout());
    setBackground(Color.GRAY);
    add(this.buttonPanel, "South");
  }
  
  /**
   * Adds the keys in GridLayout order, filling four rows of three: 1 2 3, 4 5 6, 7 8 9, then -, 0,
   * and the point. Each key gets this panel as its listener.
   */
  private void buildButtons()
  {
    for (int i = 0; i <= 9; i++)
    {
      this.buttons[i] = new JButton(String.valueOf(i));
      // Keeps keyboard focus on the target, since array mode relies on isFocusOwner to find where
      // to type.
      this.buttons[i].setFocusable(false);
    }
    this.buttons[10] = new JButton("-");
    this.buttons[10].setFocusable(false);
    this.buttons[11] = new JButton(".");
    this.buttons[11].setFocusable(false);
    for (int i = 1; i <= 3; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    for (int i = 4; i <= 6; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    for (int i = 7; i <= 9; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    Font localFont = new Font("Tahoma", 1, 24);
    this.buttons[10].setFont(localFont);
    this.buttonPanel.add(this.buttons[10]);
    this.buttons[10].addActionListener(this);
    this.buttonPanel.add(this.buttons[0]);
    this.buttons[0].addActionListener(this);
    this.buttons[11].setFont(localFont);
    this.buttonPanel.add(this.buttons[11]);
    this.buttons[11].addActionListener(this);
  }
  
  private void buildScaledButtons(double paramDouble)
  {
    // Font size is scaled and truncated, so 24 times 0.8 gives 19.
    Font localFont = new Font("Tahoma", 1, (int)(24.0D * paramDouble));
    for (int i = 0; i <= 9; i++)
    {
      this.buttons[i] = new JButton(String.valueOf(i));
      this.buttons[i].setFocusable(false);
      this.buttons[i].setFont(localFont);
    }
    this.buttons[10] = new JButton("-");
    this.buttons[10].setFocusable(false);
    this.buttons[11] = new JButton(".");
    this.buttons[11].setFocusable(false);
    for (int i = 1; i <= 3; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    for (int i = 4; i <= 6; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    for (int i = 7; i <= 9; i++)
    {
      this.buttonPanel.add(this.buttons[i]);
      this.buttons[i].addActionListener(this);
    }
    this.buttons[10].setFont(localFont);
    this.buttonPanel.add(this.buttons[10]);
    this.buttons[10].addActionListener(this);
    this.buttonPanel.add(this.buttons[0]);
    this.buttons[0].addActionListener(this);
    this.buttons[11].setFont(localFont);
    this.buttonPanel.add(this.buttons[11]);
    this.buttons[11].addActionListener(this);
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.buttonHandled = false;
    // Finds the source's index in buttons; that index doubles as the digit typed.
    for (int i = 0; (i < 12) && (!this.buttonHandled); i++) {
      if (paramActionEvent.getSource() == this.buttons[i])
      {
        this.buttonHandled = true;
        switch (i)
        {
        case 0: 
        case 1: 
        case 2: 
        case 3: 
        case 4: 
        case 5: 
        case 6: 
        case 7: 
        case 8: 
        case 9: 
          if (this.isPasswordMode)
          {
            // Password mode appends the digit to the current characters, with no sign or decimal
            // handling.
            this.passwordField.setText(String.valueOf(this.passwordField.getPassword()) + i);
          }
          else if (this.isTextFieldMode)
          {
            if (this.negativePressed) {
              // An empty field takes the negated digit, so '-' then '5' gives '-5'. A 0 gives '0',
              // because -0 is 0 as an int.
              if ((this.textField.getText().matches("")) && (!this.decimalPressed)) {
                this.textField.setText(String.valueOf(-i));
              } else if ((this.textField.getText().matches("")) && (this.decimalPressed)) {
                if (i == 0)
                {
                  this.zeroAfterDecimal = true;
                }
                else
                {
                  if (this.zeroAfterDecimal) {
                    this.textField.setText(String.valueOf(-Float.parseFloat(".0" + String.valueOf(i))));
                  } else {
                    this.textField.setText(String.valueOf(-Float.parseFloat("." + String.valueOf(i))));
                  }
                  this.afterDecimal = false;
                  this.zeroAfterDecimal = false;
                }
              } else if (this.decimalPressed) {
                if (this.afterDecimal)
                {
                  String str1 = this.textField.getText();
                  // substring(0, length) keeps the whole text, so this and the similar branches
                  // below simply append.
                  str1 = str1.substring(0, this.textField.getText().length());
                  // First digit after the point: text '-12' and key 5 give '-12.5'.
                  this.textField.setText(str1 + "." + String.valueOf(i));
                  this.afterDecimal = false;
                }
                else
                {
                  String str1 = this.textField.getText();
                  str1 = str1.substring(0, this.textField.getText().length());
                  this.textField.setText(str1 + String.valueOf(i));
                }
              } else {
                String str1 = this.textField.getText();
                str1 = str1.substring(0, this.textField.getText().length());
                this.textField.setText(str1 + String.valueOf(i));
              }
            } else if ((this.textField.getText().matches("")) && (!this.decimalPressed)) {
              // An empty field takes the digit as is. A minus pressed once text exists changes
              // nothing, because only empty fields receive the sign.
              this.textField.setText(String.valueOf(i));
            } else if ((this.textField.getText().matches("")) && (this.decimalPressed)) {
              // Writes 0.d at once. For key 0 this shows '0.0' and sets zeroAfterDecimal; the next
              // digit is then appended to that text, so '.', '0', '5' ends as '0.05'.
              this.textField.setText(String.valueOf(Float.parseFloat("." + String.valueOf(i))));
              this.afterDecimal = false;
              if (i == 0)
              {
                this.zeroAfterDecimal = true;
              }
              else
              {
                if (this.zeroAfterDecimal) {
                  this.textField.setText(String.valueOf(Float.parseFloat(".0" + String.valueOf(i))));
                } else {
                  this.textField.setText(String.valueOf(Float.parseFloat("." + String.valueOf(i))));
                }
                this.afterDecimal = false;
                this.zeroAfterDecimal = false;
              }
            } else if (this.decimalPressed) {
              if (this.afterDecimal)
              {
                String str2 = this.textField.getText();
                str2 = str2.substring(0, this.textField.getText().length());
                // Text '12' after the point key and key 5 gives '12.5'; later keys take the branch
                // below and append, so a following 7 gives '12.57'.
                this.textField.setText(str2 + "." + String.valueOf(i));
                this.afterDecimal = false;
              }
              else
              {
                String str2 = this.textField.getText();
                str2 = str2.substring(0, this.textField.getText().length());
                this.textField.setText(str2 + String.valueOf(i));
              }
            } else {
              String str2 = this.textField.getText();
              str2 = str2.substring(0, this.textField.getText().length());
              this.textField.setText(str2 + String.valueOf(i));
            }
          }
          else if (this.isTextFieldArrayMode)
          {
            // Every field is tested, so a digit reaches only the focus owner, and nothing is typed
            // if no field has focus. The flags are shared by all fields, so a sign or point
            // pressed for one field still applies after focus moves.
            for (int j = 0; j < this.textFields.length; j++) {
              if (this.textFields[j].isFocusOwner()) {
                if (this.negativePressed) {
                  if ((this.textFields[j].getText().matches("")) && (!this.decimalPressed)) {
                    this.textFields[j].setText(String.valueOf(-i));
                  } else if ((this.textFields[j].getText().matches("")) && (this.decimalPressed)) {
                    if (i == 0)
                    {
                      this.zeroAfterDecimal = true;
                    }
                    else
                    {
                      if (this.zeroAfterDecimal) {
                        this.textFields[j].setText(String.valueOf(-Float.parseFloat(".0" + String.valueOf(i))));
                      } else {
                        this.textFields[j].setText(String.valueOf(-Float.parseFloat("." + String.valueOf(i))));
                      }
                      this.afterDecimal = false;
                      this.zeroAfterDecimal = false;
                    }
                  } else if (this.decimalPressed) {
                    if (this.afterDecimal)
                    {
                      String str3 = this.textFields[j].getText();
                      str3 = str3.substring(0, this.textFields[j].getText().length());
                      this.textFields[j].setText(str3 + "." + String.valueOf(i));
                      this.afterDecimal = false;
                    }
                    else
                    {
                      String str3 = this.textFields[j].getText();
                      str3 = str3.substring(0, this.textFields[j].getText().length());
                      this.textFields[j].setText(str3 + String.valueOf(i));
                    }
                  } else {
                    String str3 = this.textFields[j].getText();
                    str3 = str3.substring(0, this.textFields[j].getText().length());
                    this.textFields[j].setText(str3 + String.valueOf(i));
                  }
                } else if ((this.textFields[j].getText().matches("")) && (!this.decimalPressed)) {
                  this.textFields[j].setText(String.valueOf(i));
                } else if ((this.textFields[j].getText().matches("")) && (this.decimalPressed)) {
                  this.textFields[j].setText(String.valueOf(Float.parseFloat("." + String.valueOf(i))));
                  this.afterDecimal = false;
                  if (i == 0)
                  {
                    this.zeroAfterDecimal = true;
                  }
                  else
                  {
                    if (this.zeroAfterDecimal) {
                      this.textFields[j].setText(String.valueOf(Float.parseFloat(".0" + String.valueOf(i))));
                    } else {
                      this.textFields[j].setText(String.valueOf(Float.parseFloat("." + String.valueOf(i))));
                    }
                    this.afterDecimal = false;
                    this.zeroAfterDecimal = false;
                  }
                } else if (this.decimalPressed) {
                  if (this.afterDecimal)
                  {
                    String str4 = this.textFields[j].getText();
                    str4 = str4.substring(0, this.textFields[j].getText().length());
                    this.textFields[j].setText(str4 + "." + String.valueOf(i));
                    this.afterDecimal = false;
                  }
                  else
                  {
                    String str4 = this.textFields[j].getText();
                    str4 = str4.substring(0, this.textFields[j].getText().length());
                    this.textFields[j].setText(str4 + String.valueOf(i));
                  }
                } else {
                  String str4 = this.textFields[j].getText();
                  str4 = str4.substring(0, this.textFields[j].getText().length());
                  this.textFields[j].setText(str4 + String.valueOf(i));
                }
              }
            }
          }
          else if (this.negativePressed) {
            // Spinner mode reads the value through its string form, so a value of 0 of any numeric
            // type, including the Integer 0 set by ClearValueListener, counts as empty. A negative
            // digit i then becomes Float -i.
            if ((Float.parseFloat(String.valueOf(this.spinner.getValue())) == 0.0F) && (!this.decimalPressed)) {
              this.spinner.setValue(Float.valueOf(-Float.parseFloat(String.valueOf(i))));
            } else if ((Float.parseFloat(String.valueOf(this.spinner.getValue())) == 0.0F) && (this.decimalPressed)) {
              if (i == 0)
              {
                this.zeroAfterDecimal = true;
              }
              else
              {
                if (this.zeroAfterDecimal) {
                  this.spinner.setValue(Float.valueOf(-Float.parseFloat(".0" + String.valueOf(i))));
                } else {
                  this.spinner.setValue(Float.valueOf(-Float.parseFloat("." + String.valueOf(i))));
                }
                this.afterDecimal = false;
                this.zeroAfterDecimal = false;
              }
            } else if (this.decimalPressed) {
              if (this.afterDecimal)
              {
                String str5 = String.valueOf(this.spinner.getValue());
                // Drops the last character of the value's string before appending. Float 12.0
                // prints '12.0', becomes '12.', and with key 5 '12.5' is handed to
                // NumberParser.parse for the new value.
                str5 = str5.substring(0, this.spinner.getValue().toString().length() - 1);
                this.spinner.setValue(NumberParser.parse(str5 + String.valueOf(i)));
                this.afterDecimal = false;
              }
              else
              {
                String str5 = String.valueOf(this.spinner.getValue());
                // Later fraction digits append to the full string, so '12.5' and key 7 give
                // '12.57'.
                str5 = str5.substring(0, this.spinner.getValue().toString().length());
                this.spinner.setValue(NumberParser.parse(str5 + String.valueOf(i)));
              }
            } else {
              String str5 = String.valueOf(this.spinner.getValue());
              // With no point pressed, the last two characters are dropped, which removes the '.0'
              // of a whole Float: 12.0 and key 3 give '123'.
              str5 = str5.substring(0, this.spinner.getValue().toString().length() - 2);
              this.spinner.setValue(NumberParser.parse(str5 + String.valueOf(i)));
            }
          }
          else if ((Float.parseFloat(String.valueOf(this.spinner.getValue())) == 0.0F) && (!this.decimalPressed)) {
            // A zero spinner takes the digit as a Float. A 0 key leaves it at 0.0, so leading
            // zeros never build up.
            this.spinner.setValue(Float.valueOf(Float.parseFloat(String.valueOf(i))));
          } else if ((Float.parseFloat(String.valueOf(this.spinner.getValue())) == 0.0F) && (this.decimalPressed)) {
            if (i == 0)
            {
              this.zeroAfterDecimal = true;
            }
            else
            {
              if (this.zeroAfterDecimal) {
                this.spinner.setValue(Float.valueOf(Float.parseFloat(".0" + String.valueOf(i))));
              } else {
                this.spinner.setValue(Float.valueOf(Float.parseFloat("." + String.valueOf(i))));
              }
              this.afterDecimal = false;
              this.zeroAfterDecimal = false;
            }
          } else if (this.decimalPressed) {
            if (this.afterDecimal)
            {
              String str6 = String.valueOf(this.spinner.getValue());
              
              str6 = str6.substring(0, this.spinner.getValue().toString().length() - 1);
              this.spinner.setValue(NumberParser.parse(str6 + String.valueOf(i)));
              this.afterDecimal = false;
            }
            else
            {
              String str6 = String.valueOf(this.spinner.getValue());
              str6 = str6.substring(0, this.spinner.getValue().toString().length());
              this.spinner.setValue(NumberParser.parse(str6 + String.valueOf(i)));
            }
          } else {
            String str6 = String.valueOf(this.spinner.getValue());
            str6 = str6.substring(0, this.spinner.getValue().toString().length() - 2);
            this.spinner.setValue(NumberParser.parse(str6 + String.valueOf(i)));
          }
          break;
        case 10: 
          // Outside password mode, minus only raises a flag; the next digit typed into an empty
          // target applies it.
          if (this.isPasswordMode) {
            this.passwordField.setText(String.valueOf(this.passwordField.getPassword()) + "-");
          } else {
            this.negativePressed = true;
          }
          break;
        case 11: 
          if (this.isPasswordMode) {
            this.passwordField.setText(String.valueOf(this.passwordField.getPassword()) + ".");
          } else {
            // afterDecimal makes the next digit start the fraction, while decimalPressed stays set
            // until the value is cleared.
            this.decimalPressed = true;
            this.afterDecimal = true;
          }
          break;
        default: 
          break;
        }
      }
    }
  }
  
  /**
   * Builds the north row: a 300 by 30 panel holding a 200 by 30 CLEAR VALUE button, all multiplied
   * by the scale, with a font of 12 times the scale. The button is non-focusable like the keys, so
   * in array mode the field that had focus is the one cleared.
   */
  private void buildClearButton(double paramDouble)
  {
    Font localFont = new Font("Tahoma", 1, (int)(12.0D * paramDouble));
    JPanel localJPanel = new JPanel();
    JButton localJButton;
    (localJButton = new JButton("CLEAR VALUE")).setFont(localFont);
    localJButton.setFocusable(false);
    localJPanel.setPreferredSize(new Dimension((int)(300.0D * paramDouble), (int)(30.0D * paramDouble)));
    localJButton.setPreferredSize(new Dimension((int)(200.0D * paramDouble), (int)(30.0D * paramDouble)));
    localJButton.addActionListener(new ClearValueListener(this));
    localJPanel.setBackground(Color.GRAY);
    localJPanel.setVisible(true);
    localJPanel.add(localJButton);
    add(localJPanel, "North");
  }
  
  public final void setTextField(JTextField paramJTextField)
  {
    // Retargets text field mode without resetting the sign, decimal or zero flags, so a pending
    // minus or point carries over to the new field.
    this.textField = paramJTextField;
  }
}
