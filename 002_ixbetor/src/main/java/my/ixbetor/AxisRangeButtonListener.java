/*
 * Lets the user edit the x-axis time window and the y-axis bounds of one entry in
 * owner.extraComponents, chosen by the clicked button's name. A modal OK/Cancel dialog shows three
 * fields filled with the entry's current values. On OK they are parsed, stored back into the entry
 * and applied to its rangeAxis and domainAxis; Cancel writes nothing. A value that fails to parse
 * brings up an error message instead.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class AxisRangeButtonListener implements ActionListener
{
    private GraphicXmlLoader owner;

    AxisRangeButtonListener(GraphicXmlLoader owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // The button name must be a decimal index into owner.extraComponents, such as 2. It is
        // parsed outside the try block, so a non-numeric name throws out of this handler.
        if ( e.getSource() instanceof JButton )
        {
            //get the name, indicating which input it is
            final int i = Integer.parseInt(( (JButton) e.getSource()).getName());

            JTextField txt_x  = null;
            JTextField txt_Min  = null;
            JTextField txt_Max  = null;
            txt_x  = new JTextField(5);
            txt_Min  = new JTextField(6);
            txt_Max  = new JTextField(6);

            txt_x.setText(String.valueOf(owner.extraComponents[i].timeWindowSeconds));
            txt_Min.setText(String.valueOf(owner.extraComponents[i].rangeLower));
            txt_Max.setText(String.valueOf(owner.extraComponents[i].rangeUpper));
            // Each of these listeners empties its field when clicked, so a new value can be typed.
            txt_x.addMouseListener(new XAxisFieldClearListener(this, txt_x));
            txt_Min.addMouseListener(new YMinFieldClearListener2(this, txt_Min));
            txt_Max.addMouseListener(new YMaxFieldClearListener2(this, txt_Max));

            final JPanel myPanel = new JPanel();
            myPanel.add(new JLabel("x-axis # sec.:"));
            myPanel.add(txt_x);
            myPanel.add(Box.createHorizontalStrut(15)); // a spacer

            myPanel.add(new JLabel("y-axis Min:"));
            myPanel.add(txt_Min);
            myPanel.add(Box.createHorizontalStrut(15)); // a spacer

            myPanel.add(new JLabel("y-axis Max:"));
            myPanel.add(txt_Max);

            // If the dialog is closed or Cancel is pressed, result is not OK_OPTION and nothing
            // below runs.
            final int result = JOptionPane.showConfirmDialog(null, myPanel, "Please Enter X-axis and Y-axis Values", JOptionPane.OK_CANCEL_OPTION);

            if ( result == JOptionPane.OK_OPTION )
            {
                try
                {
                    owner.extraComponents[i].rangeUpper = NumberParser.parseDouble(txt_Max.getText());
                    owner.extraComponents[i].rangeLower = NumberParser.parseDouble(txt_Min.getText());
                    // The axis range is set only after both bounds have parsed.
                    owner.extraComponents[i].rangeAxis.setRange(owner.extraComponents[i].rangeLower, owner.extraComponents[i].rangeUpper);

                    owner.extraComponents[i].timeWindowSeconds = Integer.parseInt(txt_x.getText());
                    // The casts make this a double multiplication, so a 30-second window becomes
                    // 30000.0 and large counts cannot overflow int.
                    owner.extraComponents[i].domainAxis.setFixedAutoRange( ( (double) owner.extraComponents[i].timeWindowSeconds * (double) 1000 ));

                }
                catch ( final java.lang.NumberFormatException nfe)
                {
                    JOptionPane.showMessageDialog(null, "Invalid value entered. No change was made.");

                }

            }

        }

    }

}
