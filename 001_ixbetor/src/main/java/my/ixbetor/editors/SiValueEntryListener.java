/*
 * Reads a number from the dialog's text field, or from the action command itself, and scales it to
 * an integer by shifting the decimal point according to the point's display type. If the result
 * fits a signed 16-bit range, it sends a copy of the sensor record at index with control state 1
 * and that manual value, converted between unit codes when needed. It then waits two seconds and
 * closes the dialog. The two early returns skip both the wait and the close.
 */
package my.ixbetor.editors;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.MainFrame;
import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.micromag_v12.config.AoBlock;

final class SiValueEntryListener implements ActionListener {
	/**
	 * Sensor record index, 4 unless changed; it is sent one-based, so 4 goes out as 5.
	 */
	int index;
	/**
	 * The creator must set this before any event arrives, because every path that reaches the end
	 * hides and disposes it.
	 */
	JDialog dialog;
	private SensorCellEditor owner;

	SiValueEntryListener(SensorCellEditor tableEditor) {
		this.owner = tableEditor;
		this.index = 4;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		final int dataType = config().displayType;
		BigDecimal value;
		// Only the exact "   OK   " command reads component 1 of the button's parent as the entry
		// field, and any text that is not numeric throws NumberFormatException.
		if (arg0.getActionCommand().matches("   OK   ")) {
			final JButton button = (JButton) arg0.getSource();
			final Container parent = button.getParent();
			final JTextField field = (JTextField) parent.getComponent(1);
			value = BigDecimal.valueOf(Double.valueOf(field.getText()));
		} else {
			value = BigDecimal.valueOf(Double.valueOf(arg0.getActionCommand()));
		}
		// 255 marks that no user display type was applied, and only the first branch replaces it.
		int userType = 255;
		// For these display types, or for user display type 2, the shift count comes from the user
		// display type; otherwise it comes from the display type. For example, a count of 2 turns
		// 12.34 into 1234.
		if (dataType == 120 || dataType == 90 || dataType == 138 || dataType == 147 || dataType == 196 || dataType == 197 || dataType == 163 || config().userDisplayType == 2) {
			for (int i = 0; i < DisplayLabels.emptyChars[config().userDisplayType]; ++i) {
				value = value.movePointRight(1);
			}
			userType = config().userDisplayType;
		} else {
			for (int i = 0; i < DisplayLabels.emptyChars[dataType]; ++i) {
				value = value.movePointRight(1);
			}
		}
		// An out-of-range value skips sending but still reaches the wait and close below.
		if (value.floatValue() >= -32768.0f && value.floatValue() <= 32767.0f) {
			// For example, 1230 becomes 123.0 here.
			if ((dataType == 90 || dataType == 138 || dataType == 196 || dataType == 197) && config().userDisplayType == 8) {
				value = value.movePointLeft(1);
			}
			AoBlock pntCfg = (AoBlock) this.owner.runModel.newSensorRecord();
			pntCfg.fromBytes(config().toBytes());
			pntCfg.ctrlState = 1;
			short manValue;
			try {
				// This fails if a nonzero fraction remains; for example, 12.345 shifted two places
				// leaves 1234.5.
				manValue = value.shortValueExact();
			} catch (ArithmeticException e) {
				this.owner.messageBox.show("The value has more decimal places than this point allows", "Error", 0);
				return;
			}
			// The first open InfoFrame is required, and without one nothing is sent.
			final Frame[] frames = MainFrame.getFrames();
			Frame mainFrame = null;
			Frame[] array;
			for (int length = (array = frames).length, j = 0; j < length; ++j) {
				final Frame frame = array[j];
				if (frame instanceof InfoFrame) {
					mainFrame = frame;
					break;
				}
			}
			if (mainFrame == null) {
				this.owner.messageBox.show("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
				return;
			}
			char neededAppType = this.owner.runModel.getCharCode(this.index);
			// This is the InfoFrame.unitPreferences array itself, so filling in defaults below
			// writes into that shared array.
			byte[] tempByte = InfoFrame.unitPreferences;
			byte[] tempByte2 = { 0, 0 };
			final int mode = this.owner.runModel.getMainConfig().unitSystem;
			// Unit system 1 gives defaults 1 and 1, system 2 gives 1 and 0, and any other system
			// leaves 0 and 0.
			switch (mode) {
				case 1: {
					tempByte2 = new byte[] { 1, 1 };
					break;
				}
				case 2: {
					tempByte2 = new byte[] { 1, 0 };
					break;
				}
			}
			// unset flags take their defaults from the settings mode
			if ((byte) tempByte[0] < 0) {
				tempByte[0] = tempByte2[0];
			}
			if ((byte) tempByte[1] < 0) {
				tempByte[1] = tempByte2[1];
			}
			final char finalType = SensorCellEditor.convertUnitCode(neededAppType, tempByte);
			// No conversion happens when the codes are equal or when either type is 134.
			final boolean needsConvert = neededAppType != finalType && dataType != 134 && userType != 134;
			if (needsConvert) {
				// a pressure difference (189) scales as a pressure does
				manValue = this.owner.convertReading(neededAppType, finalType, manValue);
			}
			pntCfg.manValue = manValue;
			this.owner.runModel.protocol.send((byte) 2, 5, this.index + 1, 1, pntCfg.toBytes());
		}
		// Blocks the calling thread for two seconds before closing, even when nothing was sent.
		try {
			Thread.sleep(2000L);
		} catch (Exception e) {
			System.out.println("Information Thread Sleep Exception");
			if (!this.owner.messageBox.isSuppressed("SIVE-SIPAL-ActPer"))
				this.owner.messageBox.show(e.getLocalizedMessage(), "Error saving SI Value", 1);
		}
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}

	/** The point's set-up record: MV12's sensor record (manual flag at byte 2, value at 4..5). */
	private AoBlock config() {
		return (AoBlock) this.owner.runModel.getSensorRecord(this.index);
	}
}
