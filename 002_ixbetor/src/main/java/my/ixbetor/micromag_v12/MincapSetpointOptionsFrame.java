/*
 * Shows a window for editing one capacity setpoint of a unit entry and sending the edited value
 * back to the unit. The constructor reads the entry chosen by counter from the session and scales
 * three of its stored words down by ten. It builds a spinner from the scaled current value and
 * limits, and shows the limits in two labels. OK scales the spinner value back up and writes it
 * into a copy of the entry held in the session's secondary config object. It then queues a change
 * request on the session protocol; Cancel only closes the window.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;

/**
 * Window holding the spinner, the limit labels and the two buttons; counter, device, spinnerModel
 * and messages are used here without being declared in this class, so they come from ConnectFrame.
 */
public class MincapSetpointOptionsFrame extends ConnectFrame
{
    /**
     * Holds the displayed value, divided by ten, after construction, and the stored-scale value
     * after a successful parse in the OK handler.
     */
    int capacityValue;
    /**
     * Read once in the constructor and used only for the spinner model and the min label; maxLimit
     * is used the same way.
     */
    private int minLimit;
    private int maxLimit;
    private JButton cancelButton;
    private JLabel maxLabel;
    private JLabel minLabel;
    private JPanel settingPanel;
    /**
     * Package-visible, unlike the other widgets; its default model is replaced at the end of the
     * constructor once the limits are known.
     */
    JSpinner valueSpinner;
    private JButton okButton;
    private JLabel limitsLabel;
    private JLabel limitsEqualsLabel;
    private JLabel ampersandLabel;
    private JLabel capacityLabel;
    private JLabel capacityEqualsLabel;
    private JPanel mainPanel;

    public MincapSetpointOptionsFrame(int counter, UnitSession session)
    {
        mainPanel = new JPanel();
        settingPanel = new JPanel();
        capacityLabel = new JLabel();
        capacityEqualsLabel = new JLabel();
        valueSpinner = new JSpinner();
        limitsLabel = new JLabel();
        limitsEqualsLabel = new JLabel();
        minLabel = new JLabel();
        ampersandLabel = new JLabel();
        maxLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        // Overridden by the DISPOSE_ON_CLOSE set after pack, so closing this window disposes only
        // it and does not exit the program.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        settingPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Style 1 equals Font.BOLD; every label, the spinner and both buttons get the same bold
        // 14-point Arial.
        capacityLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        capacityLabel.setText("Capacity Value");

        capacityEqualsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        capacityEqualsLabel.setText("=");

        valueSpinner.setFont(new Font("Arial", 1, 14)); // NOI18N

        limitsLabel.setFont(new Font("Arial", 1, 14));
        limitsLabel.setText("Capacity Limits");

        limitsEqualsLabel.setFont(new Font("Arial", 1, 14));
        limitsEqualsLabel.setText("=");

        minLabel.setFont(new Font("Arial", 1, 14));
        // The placeholder texts Min and Max are replaced with the limits read from the entry at
        // the end of the constructor.
        minLabel.setHorizontalAlignment(SwingConstants.CENTER);
        minLabel.setText("Min");

        ampersandLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        ampersandLabel.setText("&");

        maxLabel.setFont(new Font("Arial", 1, 14));
        maxLabel.setHorizontalAlignment(SwingConstants.CENTER);
        maxLabel.setText("Max");

        GroupLayout panelLayout = new GroupLayout(settingPanel);
        settingPanel.setLayout(panelLayout);
        // Columns from left: the two captions, the two equals signs, then the spinner stacked over
        // the min label, then the ampersand and the max label with fixed gaps.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addGap(19, 19, 19).addGroup(panelLayout.createParallelGroup(Alignment.LEADING).addComponent(capacityLabel, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE).addComponent(limitsLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelLayout.createParallelGroup(Alignment.LEADING).addComponent(capacityEqualsLabel, Alignment.TRAILING).addComponent(limitsEqualsLabel, Alignment.TRAILING)).addGap(18, 18, 18).addGroup(panelLayout.createParallelGroup(Alignment.LEADING, false).addComponent(minLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(valueSpinner, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)).addGap(11, 11, 11).addComponent(ampersandLabel).addGap(17, 17, 17).addComponent(maxLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE).addGap(48, 48, 48)));
        // First row holds the capacity caption and the spinner; the second row aligns the limits
        // caption, equals sign, min, ampersand and max on one baseline.
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addContainerGap().addGroup(panelLayout.createParallelGroup(Alignment.LEADING).addGroup(panelLayout.createParallelGroup(Alignment.BASELINE).addComponent(capacityLabel).addComponent(capacityEqualsLabel)).addComponent(valueSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(panelLayout.createParallelGroup(Alignment.BASELINE).addComponent(limitsLabel).addComponent(limitsEqualsLabel).addComponent(minLabel).addComponent(maxLabel).addComponent(ampersandLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        okButton.setFont(new Font("Arial", 1, 14)); // NOI18N
        okButton.setText("OK");
        // OK and Cancel each get their own listener object, which is given this frame.
        okButton.addActionListener(new MincapSetpointActionListener(this));

        cancelButton.setFont(new Font("Arial", 1, 14));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new MincapSetpointAltActionListener(this));

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Settings panel on top at its preferred size; below it OK has a fixed width of 156 and
        // Cancel stretches over the rest of the row.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12)).addGroup(mainPanelLayout.createSequentialGroup().addComponent(okButton, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()))));
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(mainPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(okButton).addComponent(cancelButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout mainFrameLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(mainFrameLayout);
        mainFrameLayout.setHorizontalGroup(mainFrameLayout.createParallelGroup(Alignment.LEADING).addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        mainFrameLayout.setVerticalGroup(mainFrameLayout.createParallelGroup(Alignment.LEADING).addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // pack sizes the window from the layouts while the spinner still has its default model.
        pack();
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.counter = counter;
        device = session;
        // Integer division drops the last digit: a stored 253 shows as 25, and -253 shows as -25
        // because Java truncates toward zero.
        capacityValue = ((CircuitState) device.getEntryAg(counter)).altFifthWord / 10;
        minLimit = ((CircuitState) device.getEntryAg(counter)).altSeventhWord / 10;
        maxLimit = ((CircuitState) device.getEntryAg(counter)).altEighthWord / 10;
        // Called with the scaled minimum, maximum and current value and a step of 1, so one
        // spinner step stands for 10 in stored units.
        spinnerModel = createSpinnerModel(minLimit, maxLimit, capacityValue, 1);
        valueSpinner.setModel(spinnerModel);
        // Shows the same scaled limits that were passed to the spinner model.
        minLabel.setText(String.valueOf(minLimit));
        maxLabel.setText(String.valueOf(maxLimit));
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Standalone entry point that only tries to switch to the Nimbus look and feel; if Nimbus
        // is not installed, the default stays.
        try
        {
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch(ClassNotFoundException ex)
        {
            // Each failure is logged only when MainFrame.getExceptionPopups() returns true and is
            // otherwise ignored; the same holds for the three catches below.
            if(MainFrame.getExceptionPopups())
            {
                Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch(InstantiationException ex)
        {
            if(MainFrame.getExceptionPopups())
            {
                Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch(IllegalAccessException ex)
        {
            if(MainFrame.getExceptionPopups())
            {
                Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch(UnsupportedLookAndFeelException ex)
        {
            if(MainFrame.getExceptionPopups())
            {
                Logger.getLogger(MincapSetpointOptionsFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The queued task has an empty body, so this method opens no window.
        EventQueue.invokeLater(() ->
        {
        });
    }

    /**
     * If parsing fails, an error is shown unless the TSPOF-ok key is suppressed, and the rest
     * still runs with capacityValue left as it was.
     */
    void okButtonActionPerformed(ActionEvent evt)
    {
        try
        {
            // Converts back to the stored scale, so 25 becomes 250. A stored value that was not a
            // multiple of 10 is kept below if the user leaves the spinner unchanged.
            capacityValue = Integer.parseInt(valueSpinner.getValue().toString()) * 10;
        } catch(NumberFormatException ex)
        {
            if(!messages.isSuppressed("TSPOF-ok"))
            {
                messages.showError(ex, "Error with the number foramt", 1);
            }
        } catch(Exception ex)
        {
            if(!messages.isSuppressed("TSPOF-ok"))
            {
                messages.showError(ex, "Error setting new value", 1);
            }
        }
        // Copy the current settings, apply the new value and send them to the unit
        CircuitState settings = (CircuitState) device.getSecondaryConfig();
        // Round-trips the current entry through pack and unpack, so each field not changed below
        // is carried over from it into the settings object.
        settings.unpack(((CircuitState) device.getEntryAg(counter)).pack());
        // The comparison clears the last digit of the stored value to match what the spinner
        // showed: spinner 30 gives 300 against 250 and replaces a stored 253. The cast to short
        // wraps values above 32767.
        if (capacityValue != settings.altFifthWord / 10 * 10) settings.altFifthWord = (short) capacityValue;
        // The entry index is sent one-based, so counter 0 goes out as 1; the packed settings go
        // last.
        device.protocol.addChangeRequest((byte) 2, 6, counter + 1, 1, settings.pack());
        // Hides and then disposes the window, releasing its native resources.
        setVisible(false);
        dispose();
    }

    /**
     * Closes without touching capacityValue or the session, so nothing is sent.
     */
    void cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
        dispose();
    }
}
