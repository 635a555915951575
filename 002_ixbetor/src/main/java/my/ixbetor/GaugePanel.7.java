package my.ixbetor;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.display.model.ChannelConfig;
import my.ixbetor.packet.StatusData;

public class GaugePanel extends JPanel {

	UnitSession account;
	UnitSession[] accounts;
	int currentIndex;
	TransmitWorker connection;
	int displayMode;
	boolean hasDisplayValue = false;
	boolean changed = false;
	boolean sensorShown = false;
	boolean active = false;
	boolean statusShown = false;
	boolean valueShown = false;
	String title;
	ChartStyle currentCell;
	ChartStyle[] backgroundItems;
	private Image[] images;
	int itemCount;
	JTextField[] valueFields;
	BufferedImage[] cachedImages;
	JLabel[] labels;
	int backgroundCount;

	/**
	 * Builds the display text for one gauge cell. Any exception (a null session, or an
	 * out-of-range channel, reading or sensor) is caught and gives "Null". "NULL" is returned only
	 * when no branch matches. Sets statusShown, sensorShown or valueShown as a side effect,
	 * depending on which kind of value was read.
	 */
	private String formatValue(int index, boolean primary) {
		String temp = "NULL";
		try {
			byte[] unitCodes;
			// unitMode picks the unit code pair. Only unitCodes[0] chooses the letter below. Code
			// 2 is never produced here, so 'K' is not reachable from this switch.
			switch (account.getMainConfig().unitMode) {
			case 1:
				unitCodes = new byte[] { 1, 1 };
				break;
			case 2:
				unitCodes = new byte[] { 1, 0 };
				break;
			default:
				unitCodes = new byte[] { 0, 0 };
				break;
			}
			if (primary) {
				// Primary cells form a grid of seven columns. The row is one less than index / 7,
				// so indexes 7..13 map to row 0 and index 62 maps to row 7. Example: index 23
				// gives column 2, row 2.
				int column = index % 7;
				int row = index / 7 - 1;
				StatusData status = account.getStatusPanel();
				// Indexes 3 to 6 lie in the first grid row, whose row value would be -1. They are
				// therefore taken from the status packet instead of a channel.
				if (index == 3) {
					statusShown = true;
					temp = String.valueOf(status.scaledValue / 10.0F);
				} else if (index == 4) {
					statusShown = true;
					temp = String.valueOf((float) status.firstCount);
				} else if (index == 5) {
					statusShown = true;
					temp = String.valueOf((float) status.secondCount);
				} else if (index == 6) {
					statusShown = true;
					temp = String.valueOf(account.getEntry(25).value - status.offset);
				} else if (column == 0) {
					// Indexes from 63 up give column values 0..6, and formatInput treats that
					// column value as a channel number.
					if (index < 63) {
						valueShown = true;
						temp = String.valueOf(account.getReading(row).status);
					} else {
						temp = formatInput(column);
					}
				} else if (column == 1) {
					if (index < 63) {
						// A sensor index outside 0..sensorCount-1 shows "-----" instead of reading
						// the sensor table.
						if (account.getChannel(row).firstSensor >= 0
								&& account.getChannel(row).firstSensor < account.getMainConfig().sensorCount) {
							sensorShown = true;
							temp = String.format("%.1f",
									Float.valueOf(account.getSensor(account.getChannel(row).firstSensor).value / 10.0F));
						} else {
							temp = "-----";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 2) {
					if (index < 63) {
						if (account.getChannel(row).secondSensor >= 0
								&& account.getChannel(row).secondSensor < account.getMainConfig().sensorCount) {
							sensorShown = true;
							temp = String.format("%.1f",
									Float.valueOf(account.getSensor(account.getChannel(row).secondSensor).value / 10.0F));
						} else {
							temp = "-----";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 3) {
					if (index < 63) {
						valueShown = true;
						// unit letter: 'C', 'K' or 'F'
						int unit;
						switch (unitCodes[0]) {
						case 1:
							// 67, 75 and 70 are the character codes for 'C', 'K' and 'F'.
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(row).firstTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
					} else {
						temp = formatInput(column);
					}
				} else if (column == 4) {
					if (index < 63) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(row).secondTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
					} else {
						temp = formatInput(column);
					}
				} else if (column == 5) {
					if (index < 63) {
						// Columns 5 and 6 check the sensor index against getInputCount rather than
						// sensorCount. If it is out of range, the cell shows "N/A".
						if (account.getChannel(row).secondSensor < account.getInputCount()
								&& account.getChannel(row).secondSensor >= 0) {
							valueShown = true;
							int unit;
							switch (unitCodes[0]) {
							case 1:
								unit = 67;
								break;
							case 2:
								unit = 75;
								break;
							default:
								unit = 70;
								break;
							}
							float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(row).secondInputTemp) / 10.0F;
							temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						} else {
							temp = "N/A";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 6) {
					if (index < 63) {
						if (account.getChannel(row).firstSensor < account.getInputCount()
								&& account.getChannel(row).firstSensor >= 0) {
							valueShown = true;
							int unit;
							switch (unitCodes[0]) {
							case 1:
								unit = 67;
								break;
							case 2:
								unit = 75;
								break;
							default:
								unit = 70;
								break;
							}
							float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(row).firstInputTemp) / 10.0F;
							temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						} else {
							temp = "N/A";
						}
					} else {
						temp = formatInput(column);
					}
				}
			} else {
				// Secondary cells start at index 440, and each group of seven indexes maps to one
				// channel, starting at channel 8. Example: index 447 gives cell 9. The cell case
				// is index % 7, so the positions are laid out differently from the primary grid.
				int cell = (index - 440) / 7 + 8;
				switch (index % 7) {
				case 0:
					if (account.getChannel(cell).firstSensor >= 0
							&& account.getChannel(cell).firstSensor < account.getMainConfig().sensorCount) {
						sensorShown = true;
						// This case puts the 1-based channel number in front of the value, for
						// example "9)12.5" for cell 8.
						temp = String.format("%d)%.1f", Integer.valueOf(cell + 1),
								Float.valueOf(account.getSensor(account.getChannel(cell).firstSensor).value / 10.0F));
						break;
					}
					temp = "-----";
					break;
				case 1:
					if (account.getChannel(cell).secondSensor >= 0
							&& account.getChannel(cell).secondSensor < account.getMainConfig().sensorCount) {
						sensorShown = true;
						temp = String.format("%.1f",
								Float.valueOf(account.getSensor(account.getChannel(cell).secondSensor).value / 10.0F));
						break;
					}
					temp = "-----";
					break;
				case 2:
					{
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(cell).firstTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
				case 3:
					{
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(cell).secondTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
				case 4:
					if (account.getChannel(cell).secondSensor < account.getInputCount()
							&& account.getChannel(cell).secondSensor >= 0) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(cell).secondInputTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
					temp = "N/A";
					break;
				case 5:
					if (account.getChannel(cell).firstSensor < account.getInputCount()
							&& account.getChannel(cell).firstSensor >= 0) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						// This case divides by 10 inside the format call rather than on
						// assignment. The displayed result is the same as the other cases.
						float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), account.getReading(cell).firstInputTemp);
						temp = String.format("%.1f%c", Float.valueOf(value / 10.0F), Character.valueOf((char) unit));
						break;
					}
					temp = "N/A";
					break;
				case 6:
					{
						valueShown = true;
						temp = String.valueOf(account.getReading(cell).status);
						break;
					}
				default:
					break;
				}
			}
		} catch (Exception ex) {
			temp = "Null";
		}
		return temp;
	}

	/**
	 * Formats an input-linked channel. p is used both as the channel number and, through p % 7, as
	 * the reading row. Any exception gives "Null".
	 */
	private String formatInput(int p) {
		String temp;
		try {
			ChannelConfig dataCell;
			// The type check reads the input only after linkedInput has passed the bound check,
			// because && stops evaluating as soon as the first test fails.
			if ((dataCell = account.getChannel(p)).linkedInput < account.getInputCount()
					&& account.getInput(dataCell.linkedInput).type == 12) {
				// For type 12, the text depends on the linkedInput index itself: 0 gives "OK", 1
				// gives "TRIP", and anything else gives "N/A".
				if (dataCell.linkedInput == 0) {
					temp = "OK";
				} else if (dataCell.linkedInput == 1) {
					temp = "TRIP";
				} else {
					temp = "N/A";
				}
			} else if (dataCell.linkedInput < account.getInputCount()) {
				valueShown = true;
				String suffix;
				// The suffix comes from the shared InfoFrame.unitModes[1], not from this session's
				// main config.
				switch (InfoFrame.unitModes[1]) {
				case 1:
					suffix = "B";
					break;
				case 2:
					suffix = "k";
					break;
				default:
					suffix = "P";
					break;
				}
				// Pressure is stored in tenths. Example: 1013 is shown as "101.3" followed by the
				// suffix.
				temp = String.valueOf(account.getReading(p % 7).pressure / 10.0F) + suffix;
			} else {
				temp = "N/A";
			}
		} catch (Exception ex) {
			temp = "Null";
		}
		return temp;
	}
}
