/*
 * Builds and shows a modal dialog for typing an analog output percentage for one slot of a unit,
 * then closes the item-selection dialog it was launched from. The value field and the OK button
 * share one ValueEntryActionListener, which is given the slot and the new dialog. CANCEL disposes
 * the dialog through CancelActionListener, and GaugeAdjustWindowListener keeps panel.account busy
 * while the dialog is open. Because the dialog is modal, setVisible(true) blocks until it closes,
 * so the lines after it run only once the user is done.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class AnalogAdjustActionListener implements ActionListener {
	private UnitSession station;
	private int unitSlot;
	private JDialog selectCurrItemDialog;
	private GaugePanel panel;

	AnalogAdjustActionListener(final GaugePanel gaugePanel, final UnitSession sess, final int index, final JDialog dialog) {
		this.panel = gaugePanel;
		this.station = sess;
		this.unitSlot = index;
		this.selectCurrItemDialog = dialog;
	} // end constructor

	public final void actionPerformed(final ActionEvent e) {
		// Marks the session busy before the dialog exists; the dialog's window listener later
		// clears busy on panel.account when it closes.
		this.station.busy = true;
		int slot = this.unitSlot;
		// Font scale is 1.0 normally and 1.5 with big fonts, so the 16-point labels become 24 and
		// the 12-point buttons 18.
		double scale = 1.0;
		if (MainFrame.getBigFont()) {
			scale = 1.5;
		}
		// older units use two entries per output
		if (this.panel.account.productCode < 3) {
			// Product codes below 3 keep two entries per output, so the slot is doubled; for
			// example, output 3 maps to entry 6.
			slot <<= 1;
		}
		JDialog adjustDialog = new JDialog(this.panel.owner, true);
		adjustDialog.addWindowListener(new GaugeAdjustWindowListener(this.panel));
		adjustDialog.setSize(300, 290);
		adjustDialog.setTitle("Analog Output Adjustment");
		JPanel adjustPanel = new JPanel();
		adjustPanel.setSize(300, 260);
		adjustPanel.setBackground(Color.gray);
		adjustPanel.setLayout(new FlowLayout());
		JLabel titleLabel = new JLabel("     Analog Output Adjustment     ");
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (scale * 16.0)));
		titleLabel.setMaximumSize(new Dimension(220, 30));
		// The output's name is read with the mapped slot, so it matches the entry the value will
		// be written to.
		JLabel nameLabel = new JLabel(this.panel.account.getTextR(slot).trim());
		nameLabel.setMaximumSize(new Dimension(70, 20));
		nameLabel.setForeground(Color.WHITE);
		nameLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (scale * 16.0)));
		adjustPanel.add(nameLabel);
		JTextField valueField = new JTextField("", 6);
		valueField.setSize(100, (int) valueField.getSize().getHeight());
		valueField.setMaximumSize(new Dimension(100, (int) valueField.getSize().getHeight()));
		valueField.setMinimumSize(new Dimension(100, (int) valueField.getSize().getHeight()));
		valueField.setFont(new Font("Times New Roman", Font.BOLD, (int) (scale * 16.0)));
		valueField.setHorizontalAlignment(JTextField.CENTER);
		ValueEntryActionListener valueListener = new ValueEntryActionListener(this.panel);
		// OK and Enter both go through this one listener, which needs the mapped slot to write to
		// and the dialog to close.
		valueListener.index = slot;
		valueListener.dialog = adjustDialog;
		valueField.addActionListener(valueListener);
		adjustPanel.add(valueField);
		JLabel percentLabel = new JLabel("%       ");
		percentLabel.setForeground(Color.WHITE);
		percentLabel.setFont(new Font("Times New Roman", Font.BOLD, (int) (scale * 16.0)));
		percentLabel.setMaximumSize(new Dimension(20, 20));
		adjustPanel.add(percentLabel);
		adjustPanel.add(new KeypadPanel(valueField, scale));
		JButton okButton = new JButton("OK");
		Font buttonFont = new Font("Tahoma", Font.BOLD, (int) (scale * 12.0));
		okButton.setFont(buttonFont);
		okButton.addActionListener(valueListener);
		adjustPanel.add(okButton);
		JButton cancelButton = new JButton("CANCEL");
		cancelButton.setFont(buttonFont);
		cancelButton.addActionListener(new CancelActionListener(this.panel, adjustDialog));
		adjustPanel.add(cancelButton);
		// With big fonts the dialog grows to 470 by 425 so the scaled keypad and buttons fit.
		if (MainFrame.getBigFont()) {
			adjustDialog.setSize(470, 425);
			adjustPanel.setSize(470, 425);
		}
		// The size must be final before this line, since the centered position is computed from
		// the width and height.
		adjustDialog.setLocation(this.panel.geometry.centeredPosition(adjustDialog.getWidth(), adjustDialog.getHeight()));
		adjustDialog.add(adjustPanel);
		adjustDialog.setVisible(true);
		adjustDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		valueField.requestFocus();
		// Runs only after the modal adjustment dialog has closed, because setVisible(true) blocked
		// until then.
		this.selectCurrItemDialog.setVisible(false);
		this.selectCurrItemDialog.dispose();

	} // end anonymous action method

} // end listener class
