/*
 * Opens a modal dialog for editing one chart's time window and y-axis limits and applies the typed
 * values to that chart's axes. The clicked button's name picks the chart. The three text fields
 * are prefilled from that entry in controller.extraComponents, and each is cleared on click by its
 * own mouse listener. The same fields are handed to a KeypadPanel, so keypad input lands in them.
 * On OK the fields are parsed and written back to the entry and its axes; a parse failure shows a
 * message instead.
 */
package my.ixbetor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class AxisRangeDialogListener implements ActionListener
{

    private GaugePanel controller;

    AxisRangeDialogListener(GaugePanel panel)
    {
        controller = panel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JButton)
        {
            // The button's name must be a plain integer, used as the index into
            // controller.extraComponents; a non-numeric name throws NumberFormatException here,
            // before any dialog is built.
            int index = Integer.parseInt(((JButton) e.getSource()).getName());
            JTextField xAxisTextField = new JTextField(5);
            JTextField yAxisTextField1 = new JTextField(6);
            JTextField yAxisTextField2 = new JTextField(6);
            
            // Holds the same three field objects, in x, y-min, y-max order, for the keypad panel.
            JTextField[] fields = new JTextField[3];
            
            xAxisTextField.setText(String.valueOf(controller.extraComponents[index].timeWindowSeconds));
            fields[0] = xAxisTextField;
            yAxisTextField1.setText(String.valueOf(controller.extraComponents[index].rangeLower));
            fields[1] = yAxisTextField1;
            yAxisTextField2.setText(String.valueOf(controller.extraComponents[index].rangeUpper));
            fields[2] = yAxisTextField2;
            xAxisTextField.addMouseListener(new XFieldClearListener(this, xAxisTextField));
            yAxisTextField1.addMouseListener(new YMinFieldClearListener(this, yAxisTextField1));
            yAxisTextField2.addMouseListener(new YMaxFieldClearListener(this, yAxisTextField2));

            JPanel valuePanel = new JPanel();

            valuePanel.setLayout(new GridBagLayout());
            // One constraints object is reused for every add, so each gridx/gridy pair must be set
            // before its add call: labels go in column 0, fields in column 1 for rows 0 to 2, and
            // the keypad sits under the fields at row 3, column 1.
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.anchor = GridBagConstraints.NORTHWEST;
            gc.gridx = 0;
            gc.gridy = 0;
            valuePanel.add(new JLabel("x-axis # sec.:"), gc);
            gc.gridx = 1;
            gc.gridy = 0;
            valuePanel.add(xAxisTextField, gc);
            gc.gridx = 0;
            gc.gridy = 1;
            valuePanel.add(new JLabel("y-axis Min:"), gc);
            gc.gridx = 1;
            gc.gridy = 1;
            valuePanel.add(yAxisTextField1, gc);
            gc.gridx = 0;
            gc.gridy = 2;
            valuePanel.add(new JLabel("y-axis Max:"), gc);
            gc.gridx = 1;
            gc.gridy = 2;
            valuePanel.add(yAxisTextField2, gc);
            gc.gridx = 1;
            gc.gridy = 3;
            valuePanel.add(new KeypadPanel(fields), gc);
            
            // the y-range is fixed for binary series
            for (int i = 0; i < controller.extraComponents[index].seriesLabels.length; i++)
            {
                // One matching label is enough to disable both y fields; the loop does not stop
                // early, and later labels never re-enable them.
                if (controller.extraComponents[index].seriesLabels[i].startsWith("BO")
                    || (controller.extraComponents[index].seriesLabels[i].startsWith("AI") && controller.isEntrySet(controller.extraComponents[index].seriesLabels[i])))
                {
                    // Disabled fields keep their prefilled text, so pressing OK parses and writes
                    // back the existing range unchanged.
                    yAxisTextField1.setEnabled(false);
                    yAxisTextField2.setEnabled(false);
                }
            }
            // The call blocks until the user chooses; Cancel or closing the window leaves the
            // entry untouched.
            int result = JOptionPane.showConfirmDialog(null, valuePanel, "Please Enter X-axis and Y-axis Values", JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION)
            {
                try
                {
                    // Upper is parsed and stored before lower, and both are then pushed to the
                    // range axis together.
                    controller.extraComponents[index].rangeUpper = Double.parseDouble(yAxisTextField2.getText());
                    controller.extraComponents[index].rangeLower = Double.parseDouble(yAxisTextField1.getText());
                    controller.extraComponents[index].rangeAxis.setRange(controller.extraComponents[index].rangeLower,
                        controller.extraComponents[index].rangeUpper);
                    controller.extraComponents[index].timeWindowSeconds = Integer.parseInt(xAxisTextField.getText());
                    // The window is kept in whole seconds and given to the domain axis in
                    // milliseconds, e.g. 60 becomes 60000.0; text such as "12.5" fails
                    // Integer.parseInt.
                    controller.extraComponents[index].domainAxis.setFixedAutoRange(controller.extraComponents[index].timeWindowSeconds * 1000.0);
                }
                catch (NumberFormatException ex)
                {
                    JOptionPane.showMessageDialog(null, "Invalid value entered. No change was made.");
                }
            }
        }
    }
}
