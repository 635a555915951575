/*
 * Acts as a table cell editor for sensor rows that never returns an in-cell editor. A double-click
 * on column 1 opens a modal dialog to change a row's offset and filter. A double-click on column 3
 * or 4 asks whether to reset the row's last on/max or off/min values and sends the reset record to
 * the device. The dialog shows the stored integer offset as a decimal in the currently selected
 * temperature or pressure unit, and OffsetDialogListener reverses this on OK. Both classes fill
 * unset entries of InfoFrame.unitSelections with defaults from the device's unit system, and
 * nothing happens below auth level 20.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.KeypadPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.outputs.view.ChannelPacket;
import my.ixbetor.packet.ConfigBlock2;

public final class SensorOffsetEditor extends DefaultCellEditor {
	/**
	 * Read directly by OffsetDialogListener to look up rows and send records.
	 */
	UnitSession device;
	private Boolean editable;
	/**
	 * Reused by both reset methods; each reset replaces it with a new packet.
	 */
	private DataPacket packet;
	private WindowPlacer locator = new WindowPlacer();

	public SensorOffsetEditor(JTextField textField, UnitSession device) {
		super(textField);
		// Editing, and so the dialog or reset prompt, needs a double-click.
		this.setClickCountToStart(2);
		this.device = device;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {

		// A row is not editable when input type is 120 with sensor code 12, or when input type is
		// 33 or 34.
		editable = this.device.getEntryAe2(row).inputType != 120 || this.device.getEntryAe2(row).sensorCode != 12;
		editable = editable && this.device.getEntryAe2(row).inputType != 33;
		editable = editable && this.device.getEntryAe2(row).inputType != 34;

		if (this.device.authLevel >= 20) {
			// For isEntryW rows only the column 3/4 resets run, with last measured values, and
			// without the busy or editable checks.
			if (this.device.isEntryW(row)) {
				if (column == 3) {
					this.resetOnMax(row, true);
				} else if (column == 4) {
					this.resetOffMin(row, true);
				}
			} else if (!this.device.busy && editable) {
				//columns 1 is all the offset values
				if (column == 1) {
					// div scales fonts by 1.5 under the big font setting; the dialog is also
					// enlarged further down.
					double div = 1.0;
					if (MainFrame.getBigFont()) {
						div = 1.5;
					}
					//locate info frame
					Frame f = null;
					for (Frame frame : MainFrame.getFrames()) {
						if (frame instanceof InfoFrame) {
							f = frame;
							break;
						}
					}
					// Without an open InfoFrame no dialog is shown.
					if (f != null) {
						//fills unset entries of the shared unit selections with the configured defaults
						InfoFrame parentFrame = (InfoFrame) f;
						byte[] defaults = null;
						byte[] tValueTypes = InfoFrame.unitSelections;
						switch (this.device.getMainConfig().unitSystem) {
						case 1:
							defaults = new byte[]{1, 1};//C,B
							break;
						case 2:
							defaults = new byte[]{1, 0};//C,P
							break;
						case 0:
						default:
							defaults = new byte[]{0, 0};//F,P
							break;
						}
						if (tValueTypes[0] < 0) {
							tValueTypes[0] = defaults[0];
						}
						if (tValueTypes[1] < 0) {
							tValueTypes[1] = defaults[1];
						}

						if (MainFrame.getBigFont()) {
							div = 1.5;
						}
						final JDialog dialog = new JDialog(parentFrame, true);
						dialog.addWindowListener(new DialogBusyListener(this.device));
						dialog.setSize(320, 330);
						dialog.setTitle("Sensor Offset /Calibration");
						JPanel panel = new JPanel();
						panel.setSize(320, 330);
						panel.setMaximumSize(new Dimension(320, 330));
						panel.setLayout(new FlowLayout());
						panel.setBackground(Color.GRAY);

						//jlabel target
						final JLabel jl = new JLabel(this.device.getTextS(row).trim() + " OFFSET");
						jl.setMaximumSize(new Dimension(70, 20));
						jl.setForeground(Color.WHITE);
						jl.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						// The add order label, offset field, unit label, filter label, filter
						// field must stay as is, because OffsetDialogListener reads the fields at
						// indices 1 and 4.
						panel.add(jl);

						//jtextfield
						final JTextField jt = new JTextField("", 6);
						jt.setSize(100, (int) jt.getSize().getHeight());
						jt.setMaximumSize(new Dimension(100, (int) jt.getSize().getHeight()));
						jt.setMinimumSize(new Dimension(100, (int) jt.getSize().getHeight()));
						jt.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						jt.setHorizontalAlignment(JTextField.CENTER);
						// The stored integer is divided by ten once per shift count, the same
						// table lookup OffsetDialogListener uses to multiply back; e.g. 25 with
						// one shift shows 2.5.
						double targetVal = this.device.getEntryAe2(row).calibrationLow;
                        if (this.device.getEntryAe2(row).inputType == 120 || this.device.getEntryAe2(row).inputType == 90 || this.device.getEntryAe2(row).inputType == 138) {
                            if (this.device.getEntryAe2(row).sensorCode != 12) {
                                for (int i = 0; i < DisplayLabels.emptyChars[this.device.getEntryAe2(row).sensorCode]; i++) {
                                    targetVal = targetVal * 0.1;
                                }
                            } else {
                                for (int i = 0; i < DisplayLabels.emptyChars[this.device.getEntryAe2(row).inputType]; i++) {
                                    targetVal = targetVal * 0.1;
                                }
                            }
                        } else {
                            for (int i = 0; i < DisplayLabels.emptyChars[this.device.getEntryAe2(row).inputType]; i++) {
                                targetVal = targetVal * 0.1;
                            }
                        }
                        // target_char is the displayed unit taken from the selections, char_code
                        // the row's own unit.
                        char target_char = this.device.getCharForBytes(row, tValueTypes);
                        char char_code = this.device.getCharCode(row);
                        boolean isTempOrPressure = target_char == 'F' || target_char == 'C' || target_char == 'K' || target_char == 'P' || target_char == 'B' || target_char == 'k';
                        // Converts from the row's unit to the displayed one: F divides by 1.8 for
                        // both C and K; C multiplies by 1.8 except toward K; P goes to bar by
                        // 0.0689475729 or to kPa; B goes to psi or to kPa by times 100. Example:
                        // 45 stored in F, one shift, shown in C gives 4.5 / 1.8 = 2.5.
                        if (isTempOrPressure && target_char != char_code) {
                            switch (char_code) {
                                case 'F':
                                    targetVal = targetVal / 1.8;
                                    break;
                                case 'C':
                                    if (target_char != 'K') {
                                        targetVal = targetVal * 1.8;
                                    }
                                    break;
                                case 'P':
                                    if (target_char == 'B') {
                                        targetVal = targetVal * 0.0689475729;
                                    } else {
                                        targetVal = SmsGateway.psiToKpa(targetVal);
                                    }
                                    break;
                                case 'B':
                                    if (target_char == 'P') {
                                        targetVal = targetVal / 0.0689475729;
                                    } else {
                                        targetVal = targetVal * 100;
                                    }
                            }
                        }
                        jt.setText(String.valueOf(roundTo(targetVal, 1)));
						// The listener needs the row and the dialog before OK can be pressed, so
						// they are set here.
						final OffsetDialogListener ol = new OffsetDialogListener(this);
						ol.row = row;
						ol.dialog = dialog;
						panel.add(jt);

						//jlabel unit
						final JLabel jl2 = new JLabel(String.valueOf(target_char));
						jl2.setMaximumSize(new Dimension(20, 20));
						jl2.setForeground(Color.WHITE);
						jl2.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						panel.add(jl2);

						//jlabel filter
						final JLabel jl1 = new JLabel(this.device.getTextS(row).trim() + " FILTER");
						jl1.setMaximumSize(new Dimension(70, 20));
						jl1.setForeground(Color.WHITE);
						jl1.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						panel.add(jl1);

						//filter value
						final JTextField jt2 = new JTextField("", 6);
						jt2.setSize(100, (int) jt2.getSize().getHeight());
						jt2.setMaximumSize(new Dimension(100, (int) jt2.getSize().getHeight()));
						jt2.setMinimumSize(new Dimension(100, (int) jt2.getSize().getHeight()));
						jt2.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						jt2.setHorizontalAlignment(JTextField.CENTER);
						// The filter field starts from the record's enableFlag, so OK resends the
						// current value unless changed.
						jt2.setText(String.valueOf(this.device.getEntryAe2(row).enableFlag));
						panel.add(jt2);

						// The keypad first types into the offset field; the mouse listener below
						// retargets it to whichever field is clicked.
						final KeypadPanel kp = new KeypadPanel(jt, div);
						panel.add(kp);

						FilterMouseListener mouseListener = new FilterMouseListener(this, kp);
						jt2.addMouseListener(mouseListener);
						jt.addMouseListener(mouseListener);

						final JButton ok = new JButton("OK");
						ok.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						ok.addActionListener(ol);
						panel.add(ok);

						final JButton cancel = new JButton("CANCEL");
						cancel.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * div)));
						// Cancel disposes the dialog without sending anything.
						cancel.addActionListener((e) -> dialog.dispose());
						panel.add(cancel);

						dialog.setLocationRelativeTo(table.getParent());
						// This overrides the position set by setLocationRelativeTo with one from
						// the window placer.
						dialog.setLocation(this.locator.centeredPosition(dialog.getWidth(), dialog.getHeight()));
						BufferedImage applicationIcon = null;
						// If the icon cannot be read, the IOException is swallowed and the dialog
						// gets a null icon.
						try {
							applicationIcon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
						} catch (IOException e) {
						}
						dialog.setIconImage(applicationIcon);
						if (MainFrame.getBigFont()) {
							dialog.setSize(470, 445);
							panel.setSize(470, 445);
						}
						dialog.add(panel);
						// Product codes below 7 hide the filter field, but OK still parses its
						// text, which holds the current enableFlag.
						if (device.productCode < 7) {
							jt2.setVisible(false);
							jl1.setVisible(false);
						}
						InfoFrame.prepareDialog(dialog);
						// setVisible(true) on a modal dialog blocks until it is hidden, so the
						// following lines run only after the dialog closes.
						dialog.setVisible(true);
						dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						table.setFocusable(false);
						jt.requestFocus();
					}
				} else if (column == 3) {
					this.resetOnMax(row, false);
				} else if (column == 4) {
					this.resetOffMin(row, false);
				}
			}
		}
		// Every path returns null, so no editor component appears in the cell.
		return null;
	}

	/**
	 * After a yes answer, builds the row's record from its current bytes and sends it back with
	 * command 29 and the one-based row. When lastMeasuredValues is true, param1 to param3 are
	 * zeroed; otherwise the max field (channelA or beta) is set to -999. Types five/nine use
	 * DataPacket for product code 5 and ChannelPacket otherwise; all other types use ConfigBlock2.
	 */
	private void resetOnMax(int row, boolean lastMeasuredValues) {
		int resp;
		resp = JOptionPane.showConfirmDialog(null, "Do you want to reset this Cell?", "Sensor Last On/Max Reset", JOptionPane.YES_NO_OPTION);
		if (resp == JOptionPane.YES_OPTION) {
			if (this.device.isTypeFiveOrNine()) {
				if (this.device.productCode == 5) {
					packet = new DataPacket();
				} else {
					packet = new ChannelPacket();
				}

				if (lastMeasuredValues) {
					// The boolean passed to toBytes, parse and the outgoing toBytes must match so
					// the same record layout is read and written.
					packet.parse(this.device.getEntryAc(row).toBytes(false), false);
					packet.param1 = 0;
					packet.param2 = 0;
					packet.param3 = 0;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, packet.toBytes(false));
				} else {
					packet.parse(this.device.getEntryAc(row).toBytes(true), true);
					packet.channelA = -999;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, packet.toBytes(true));
				}
			} else {
				ConfigBlock2 cblock = new ConfigBlock2();
				if (lastMeasuredValues) {
					cblock.parse(this.device.getEntryAc(row).toBytes(false), false);
					cblock.param1 = 0;
					cblock.param2 = 0;
					cblock.param3 = 0;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, cblock.toBytes(false));
				} else {
					cblock.parse(this.device.getEntryAc(row).toBytes(true), true);
					cblock.beta = -999;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, cblock.toBytes(true));
				}
			}
		}
	}

	/**
	 * Mirrors resetOnMax for the off/min side: param4 to param6 are zeroed for last measured
	 * values, otherwise channelB or gamma is set to 9999.
	 */
	private void resetOffMin(int row, boolean lastMeasuredValues) {
		int resp;
		resp = JOptionPane.showConfirmDialog(null, "Do you want to reset this Cell?", "Sensor Last Off/Min Reset", JOptionPane.YES_NO_OPTION);
		if (resp == JOptionPane.YES_OPTION) {
			if (this.device.isTypeFiveOrNine()) {
				if (this.device.productCode == 5) {
					packet = new DataPacket();
				} else {
					packet = new ChannelPacket();
				}
				if (lastMeasuredValues) {
					packet.parse(this.device.getEntryAc(row).toBytes(false), false);
					packet.param4 = 0;
					packet.param5 = 0;
					packet.param6 = 0;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, packet.toBytes(false));
				} else {
					packet.parse(this.device.getEntryAc(row).toBytes(true), true);
					packet.channelB = 9999;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, packet.toBytes(true));
				}
			} else {
				ConfigBlock2 cblock = new ConfigBlock2();
				if (lastMeasuredValues) {
					cblock.parse(this.device.getEntryAc(row).toBytes(false), false);
					cblock.param4 = 0;
					cblock.param5 = 0;
					cblock.param6 = 0;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, cblock.toBytes(false));
				} else {
					cblock.parse(this.device.getEntryAc(row).toBytes(true), true);
					cblock.gamma = 9999;
					this.device.protocol.send((byte) 2, 29, row + 1, 1, cblock.toBytes(true));
				}
			}
		}
	}

	/**
	 * Rounds half up to the given decimal places, e.g. roundTo(2.46, 1) gives 24.6, rounded to 25,
	 * then 2.5.
	 */
	private static double roundTo(double what, int place) {
		int decPlace = (int) Math.pow(10, place);
		return (double) Math.round(what * decPlace) / decPlace;
	}
}
