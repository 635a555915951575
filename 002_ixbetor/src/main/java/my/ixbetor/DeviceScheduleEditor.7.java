package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.DeviceSettings;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.HomeConfig;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.event.cursor.Cursor2;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.StatusBlockB;
import my.ixbetor.packet.StatusFrame;

public final class DeviceScheduleEditor extends UnitSession {
	private DeviceSettings appInfo = new DeviceSettings();
	private DeviceCounts alarmConfig = new DeviceCounts();
	private DeviceInfo[] compressors;
	private SensorRecord[] sensors;
	private AnalogOutput[] analogOutputs;
	private Setpoint[] labelSlots;
	private HomeConfig homeConfig = new HomeConfig();
	private StatusBlockB[] ampSlots;
	private static int ampSlotCount = 144;
	private int[] scratchIndexes;
	private int[] scratchValues;
	private int[] modes;
	private boolean hideSpareRows;
	private ErrorPopup logger;
	private Dimension screenSize;
	private Font displayFont;
	private WindowPlacer windowPlacer;
	private ConfigData layoutInfo;

	@Override
	public final String[] getNames() {
		final String[] n = new String[14];
		n[0] = Byte.toString(this.homeConfig.mainBytes.first);
		n[1] = Byte.toString(this.homeConfig.mainBytes.second);
		n[2] = Byte.toString(this.homeConfig.mainBytes.third);
		n[3] = Byte.toString(this.homeConfig.mainBytes.fourth);
		n[4] = Byte.toString(this.homeConfig.mainBytes.fifth);
		n[5] = Byte.toString(this.homeConfig.mainBytes.sixth);
		n[6] = Byte.toString(this.homeConfig.mainBytes.seventh);
		n[7] = Byte.toString(this.homeConfig.mainBytes.eighth);
		n[8] = Byte.toString(this.homeConfig.mainBytes.ninth);
		n[9] = Byte.toString(this.homeConfig.mainBytes.tenth);
		n[10] = Byte.toString(this.homeConfig.extraBytes.first);
		n[11] = Byte.toString(this.homeConfig.extraBytes.second);
		n[12] = Byte.toString(this.homeConfig.extraBytes.third);
		n[13] = Byte.toString(this.homeConfig.extraBytes.fourth);
		return n;
	}

	@Override
	public final void applyByteTable(final Byte[][] tmp) {
		final OperatingSchedule schedule = new OperatingSchedule();
		for (int k = 0; k < 8; ++k) {
			// Hours are clamped to 0..24 and minutes to 0..60, and the caller's array is changed
			// in place. A value of 24 or 60 is allowed through as it stands.
			if ((int) tmp[0][k] > 24) {
				tmp[0][k] = 24;
			}
			if ((int) tmp[0][k] < 0) {
				tmp[0][k] = 0;
			}
			if ((int) tmp[2][k] > 24) {
				tmp[2][k] = 24;
			}
			if ((int) tmp[2][k] < 0) {
				tmp[2][k] = 0;
			}
			if ((int) tmp[1][k] > 60) {
				tmp[1][k] = 60;
			}
			if ((int) tmp[1][k] < 0) {
				tmp[1][k] = 0;
			}
			if ((int) tmp[3][k] > 60) {
				tmp[3][k] = 60;
			}
			if ((int) tmp[3][k] < 0) {
				tmp[3][k] = 0;
			}
			schedule.onTimes[k].hour = tmp[0][k];
			schedule.onTimes[k].minute = tmp[1][k];
			schedule.offTimes[k].hour = tmp[2][k];
			schedule.offTimes[k].minute = tmp[3][k];
		}
		// Only the 8 day rows are written. tmp must have at least 4 rows of 8 entries each, with
		// no null entries, or unboxing fails.
		BlockWriter.write((byte) 2, 15, 1, 1, schedule.toBytes());
	}

	@Override
	public final void writeByteTable(final Byte[][] tmp) {
		final AuxSettings aux = new AuxSettings();
		for (int i = 0; i < 8; ++i) {
			if ((int) tmp[0][i] > 24) {
				tmp[0][i] = 24;
			}
			if ((int) tmp[0][i] < 0) {
				tmp[0][i] = 0;
			}
			if ((int) tmp[2][i] > 24) {
				tmp[2][i] = 24;
			}
			if ((int) tmp[2][i] < 0) {
				tmp[2][i] = 0;
			}
			if ((int) tmp[1][i] > 60) {
				tmp[1][i] = 60;
			}
			if ((int) tmp[1][i] < 0) {
				tmp[1][i] = 0;
			}
			if ((int) tmp[3][i] > 60) {
				tmp[3][i] = 60;
			}
			if ((int) tmp[3][i] < 0) {
				tmp[3][i] = 0;
			}
			aux.onTimes[i].hour = tmp[0][i];
			aux.onTimes[i].minute = tmp[1][i];
			aux.offTimes[i].hour = tmp[2][i];
			aux.offTimes[i].minute = tmp[3][i];
		}
		// The clamping matches applyByteTable, but the data goes to aux block 8 instead of
		// schedule block 15.
		BlockWriter.write((byte) 2, 8, 1, 1, aux.toBytes());
	}

	@Override
	public final void compareByteTable(final Byte[][] tmp) {
		final BlockWriter holiday = new BlockWriter();
		for (int k = 0; k < 8; ++k) {
			// Months are clamped to 1..12 and days to 1..31. Zero or negative values become 1
			// rather than 0. Days are not checked against the month.
			if ((int) tmp[0][k] > 12) {
				tmp[0][k] = 12;
			}
			if ((int) tmp[0][k] <= 0) {
				tmp[0][k] = 1;
			}
			if ((int) tmp[1][k] > 31) {
				tmp[1][k] = 31;
			}
			if ((int) tmp[1][k] <= 0) {
				tmp[1][k] = 1;
			}
			holiday.months[k] = tmp[0][k];
			holiday.days[k] = tmp[1][k];
		}
		BlockWriter.write((byte) 2, 12, 1, 1, holiday.toBytes());
	}

	@Override
	public final void applyRecordPair(final ColoredTable t1, final ColoredTable t2) {
		// On narrow screens (800px or less) both tables switch to a smaller font and 12px rows.
		// This runs before the model is set, and t1's font is replaced again further down.
		if (this.screenSize.width <= 800) {
			final Font f = new Font("Tahoma", 0, 10);
			t1.setFont(f);
			t1.setRowHeight(12);
			t1.getTableHeader().setFont(f);
			t2.setFont(f);
			t2.setRowHeight(12);
			t2.getTableHeader().setFont(f);
		}
		final Object[][] rowData = new Object[8][];
		final String[] colName = { "Day", "#1 Time On", "#1 Time Off" };
		t1.setModel(new DefaultTableModel(rowData, colName));
		t1.setAutoResizeMode(0);
		t1.getColumnModel().getColumn(0).setPreferredWidth(80);
		t1.getColumnModel().getColumn(1).setPreferredWidth(100);
		t1.getColumnModel().getColumn(2).setPreferredWidth(100);
		t1.getTableHeader().setReorderingAllowed(false);
		// Columns 0..2 are the coloured ones, matching the three columns of the model.
		t1.cellColors.setColumns(0, 2);
		final CenteredCellRenderer2 custom = new CenteredCellRenderer2(this);
		t1.getColumnModel().getColumn(1).setCellRenderer(custom);
		t1.getColumnModel().getColumn(2).setCellRenderer(custom);
		t1.setFont(this.displayFont);
		final Font f = t1.getFont();
		t1.setFont(f.deriveFont(1));
		// One editor instance is shared by all three columns.
		final ScheduleTimeEditor editor = new ScheduleTimeEditor(new JTextField("hello"), this);
		t1.getColumnModel().getColumn(0).setCellEditor(editor);
		t1.getColumnModel().getColumn(1).setCellEditor(editor);
		t1.getColumnModel().getColumn(2).setCellEditor(editor);
	}

	@Override
	public final void writeRecordPair(final ColoredTable t1, final ColoredTable t2) {
		// table rows 0..3 hold the on-hour, on-minute, off-hour and off-minute for each of the 8
		// days.
		final String[][] table = this.getTableA();
		for (int j = 0; j < 8; ++j) {
			t1.setValueLater(StatusStrings.dayNamesHolidayFirst[j], j, 0);
			String t3;
			// Minutes below 10 get a leading zero, so 7 is shown as "07". Hours are left unpadded.
			if (Byte.parseByte(table[1][j]) < 10) {
				t3 = "0" + table[1][j];
			} else {
				t3 = table[1][j];
			}
			t1.setValueLater(String.valueOf(table[0][j]) + ":" + t3, j, 1);
			if (Byte.parseByte(table[3][j]) < 10) {
				t3 = "0" + table[3][j];
			} else {
				t3 = table[3][j];
			}
			t1.setValueLater(String.valueOf(table[2][j]) + ":" + t3, j, 2);
		}
		t1.repaint();
	}

	@Override
	public final void addPanel(final JPanel p) {
	}

	@Override
	public final void readLines(final BufferedReader in, final String[] fields) {
		try {
			this.deviceSettings = new ProfileBlock();
			this.deviceSettings.name = fields[1].toCharArray();

			in.readLine();
			final String[] version = in.readLine().split("\t");
			this.clockSetter.version = Short.parseShort(version[1]);

			final String[] stopcode = in.readLine().split("\t");
			String[] record = in.readLine().split("\t");
			// The counts are stored as bytes, so counts above 127 wrap in alarmConfig while the
			// arrays keep the full size.
			final int cont = Integer.parseInt(record[1].trim());
			this.alarmConfig.compressorCount = (byte) cont;
			this.compressors = new DeviceInfo[cont];
			for (int k = 0; k < this.compressors.length; ++k) {
				if (this.compressors[k] == null) {
					this.compressors[k] = new DeviceInfo();
				}
			}
			record = in.readLine().split("\t");
			final int evap = Integer.parseInt(record[1].trim());
			this.alarmConfig.sensorCount = (byte) evap;
			this.sensors = new SensorRecord[evap];
			for (int k = 0; k < this.sensors.length; ++k) {
				if (this.sensors[k] == null) {
					this.sensors[k] = new SensorRecord();
				}
			}
			record = in.readLine().split("\t");
			final int outs = Integer.parseInt(record[1].trim());
			this.analogOutputs = new AnalogOutput[outs];
			for (int k = 0; k < this.analogOutputs.length; ++k) {
				if (this.analogOutputs[k] == null) {
					this.analogOutputs[k] = new AnalogOutput();
				}
			}

			final String[] types = in.readLine().split("\t");
			// Type codes start at column 1. There must be no more columns than sensors, or the
			// loop runs past the sensors array.
			for (int k = 0; k < types.length - 1; ++k) {
				this.sensors[k].type = Byte.parseByte(types[k + 1]);
			}

			// An empty line means the names follow directly and history values are single-tab separated
			if (in.readLine().equalsIgnoreCase("")) {
				record = in.readLine().split("\t");
				for (int k = 0; k < cont; ++k) {
					this.compressors[k].name = record[k + 1].toCharArray();
				}
				for (int k = 0; k < evap; ++k) {
					this.sensors[k].name = record[cont + k + 1].toCharArray();
				}
				for (int k = 0; k < ((AnalogOutput[]) this.analogOutputs).length; ++k) {
					this.analogOutputs[k].name = record[cont + evap + k + 1].toCharArray();
				}
				this.scratchIndexes = new int[this.compressors.length];
				this.scratchValues = new int[this.sensors.length];
				this.modes = new int[this.analogOutputs.length];
				int k = 0;
				int b = 0;
				// Each stopcode pair is a kind code at i+3 and a value at i+4; kind 0 fills
				// scratchIndexes by pair position (i / 2), so kind-0 pairs have to come first and
				// number no more than the compressors.
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 0) {
						this.scratchIndexes[i / 2] = Integer.parseInt(stopcode[i + 4]);
					}
				}
				// Kinds 2 and 3 share one counter and fill scratchValues in file order, so
				// together they must number no more than the sensors.
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 2 || Integer.parseInt(stopcode[i + 3]) == 3) {
						this.scratchValues[k] = Integer.parseInt(stopcode[i + 4]);
						++k;
					}
				}
				// Kind 1 fills modes in file order and must number no more than the analog
				// outputs.
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 1) {
						this.modes[b] = Integer.parseInt(stopcode[i + 4]);
						++b;
					}
				}
				// Exactly ampSlotCount history lines are read. ampSlots must already hold that
				// many non-null slots, because this method never creates them.
				for (int i = 0; i < ampSlotCount; ++i) {
					// A line looks like "hh:mm:ss<TAB>v1<TAB>v2...", so history[2] holds the
					// seconds followed by every tab-separated value.
					final String[] history = in.readLine().split(":");
					this.ampSlots[i].hour = Byte.parseByte(history[0]);
					this.ampSlots[i].minute = Byte.parseByte(history[1]);
					final String[] temp = history[2].split("\t");
					this.ampSlots[i].second = Byte.parseByte(temp[0]);
					int j;
					// A bit is set for every compressor whose value is not positive
					for (int x = 0; x < this.compressors.length; ++x) {
						if ((j = Integer.parseInt(temp[x + 1].trim())) > 0) {
							j = 0;
						} else {
							// Slot x sets bit x % 8 of byte x / 8. For example, compressor 10 sets
							// bit 2 of offFlags[1]. Flags are only ORed in, never cleared, so a
							// slot reused without being reset keeps its old bits.
							j = 1 << x % 8;
						}
						final StatusBlockB historySlot = this.ampSlots[i];
						final int n = x / 8;
						historySlot.offFlags[n] = (byte) (historySlot.offFlags[n] | j);
					}
					for (int x = 0; x < this.sensors.length; ++x) {
						float temp2;
						// These sensor types hold on/off values and are inverted to 0/1 below. All
						// other types are scaled to a fixed-point short.
						if (Integer.parseInt(types[x + 1]) != 12 && Integer.parseInt(types[x + 1]) != 18
								&& Integer.parseInt(types[x + 1]) != 15 && Integer.parseInt(types[x + 1]) != 70
								&& Integer.parseInt(types[x + 1]) != 73 && Integer.parseInt(types[x + 1]) != 57) {
							temp2 = Float.parseFloat(temp[cont + 1 + x].trim());
							// The value is multiplied by 10 once per decimal place listed for the
							// type. For example, "12.5" with 1 place becomes 125. The cast to
							// short drops any fraction and wraps values beyond the short range.
							for (int factor = 0; factor < DisplayLabels.emptyChars[Integer.parseInt(types[x + 1])]; ++factor) {
								temp2 *= 10.0f;
							}
							this.ampSlots[i].sensorValues[x] = (short) temp2;
						} else {
							if ((j = Integer.parseInt(temp[cont + 1 + x].trim())) > 0) {
								this.ampSlots[i].sensorValues[x] = 0;
							} else {
								this.ampSlots[i].sensorValues[x] = 1;
							}
						}
					}
					for (int x = 0; x < this.analogOutputs.length; ++x) {
						float temp2 = Float.parseFloat(temp[cont + evap + 1 + x].trim());
						// Output values always keep one decimal place: "45.6" becomes 456.
						temp2 *= 10.0f;
						this.ampSlots[i].outputValues[x] = (short) temp2;
					}
				}
			} else {
				// The line after the non-empty line is skipped, so the names line sits one line
				// further down than in the empty-line layout.
				in.readLine();
				record = in.readLine().split("\t");
				for (int k = 0; k < cont; ++k) {
					this.compressors[k].name = record[k + 1].toCharArray();
				}
				for (int k = 0; k < evap; ++k) {
					this.sensors[k].name = record[cont + k + 1].toCharArray();
				}
				for (int k = 0; k < ((AnalogOutput[]) this.analogOutputs).length; ++k) {
					this.analogOutputs[k].name = record[cont + evap + k + 1].toCharArray();
				}
				this.scratchIndexes = new int[this.compressors.length];
				this.scratchValues = new int[this.sensors.length];
				this.modes = new int[this.analogOutputs.length];
				int k = 0;
				int b = 0;
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 0) {
						this.scratchIndexes[i / 2] = Integer.parseInt(stopcode[i + 4]);
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 2 || Integer.parseInt(stopcode[i + 3]) == 3) {
						this.scratchValues[k] = Integer.parseInt(stopcode[i + 4]);
						++k;
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 1) {
						this.modes[b] = Integer.parseInt(stopcode[i + 4]);
						++b;
					}
				}
				for (int i = 0; i < ampSlotCount; ++i) {
					final String[] history = in.readLine().split(":");
					this.ampSlots[i].hour = Byte.parseByte(history[0]);
					this.ampSlots[i].minute = Byte.parseByte(history[1]);
					// In this layout the values are separated by double tabs, and a single tab
					// divides the seconds from the first value. Because of that, value indexes
					// here start at 0 rather than 1.
					final String[] temp = history[2].split("\t\t");
					final String[] leading = temp[0].split("\t");
					this.ampSlots[i].second = Byte.parseByte(leading[0]);
					// The first value overwrites the leading chunk, so temp[x] lines up with
					// column x.
					temp[0] = leading[1];
					int j;
					for (int x = 0; x < this.compressors.length; ++x) {
						if ((j = Integer.parseInt(temp[x].trim())) > 0) {
							j = 0;
						} else {
							j = 1 << x % 8;
						}
						final StatusBlockB historySlot2 = this.ampSlots[i];
						final int n2 = x / 8;
						historySlot2.offFlags[n2] = (byte) (historySlot2.offFlags[n2] | j);
					}
					for (int x = 0; x < this.sensors.length; ++x) {
						float temp2;
						if (Integer.parseInt(types[x + 1]) != 12 && Integer.parseInt(types[x + 1]) != 18
								&& Integer.parseInt(types[x + 1]) != 15 && Integer.parseInt(types[x + 1]) != 70
								&& Integer.parseInt(types[x + 1]) != 73 && Integer.parseInt(types[x + 1]) != 57) {
							temp2 = Float.parseFloat(temp[cont + x].trim());
							for (int factor = 0; factor < DisplayLabels.emptyChars[Integer.parseInt(types[x + 1])]; ++factor) {
								temp2 *= 10.0f;
							}
							this.ampSlots[i].sensorValues[x] = (short) temp2;
						} else {
							if ((j = Integer.parseInt(temp[cont + x].trim())) > 0) {
								this.ampSlots[i].sensorValues[x] = 0;
							} else {
								this.ampSlots[i].sensorValues[x] = 1;
							}
						}
					}
					for (int x = 0; x < this.analogOutputs.length; ++x) {
						float temp2 = Float.parseFloat(temp[cont + evap + x].trim());
						temp2 *= 10.0f;
						this.ampSlots[i].outputValues[x] = (short) temp2;
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Error - " + ex);
			if (!this.logger.isDuplicate("MV4-LoadGraphOff")) {
				this.logger.showPopup(ex.getLocalizedMessage(), "MV4-LoadGraphOff", 1);
			}
		}
	}

	@Override
	public final void advanceCursor() {
		this.cursor.position = 0;
		this.cursor.offset = 0;
		// The cursor goes back to the start before the range and connected state are set.
		setRange(8, 255);
		this.connected = true;
	}

	@Override
	public final void rewindCursor() {
		// Zeroed records are written in groups of at most 12 compressors, 10 sensors and 10 aux
		// entries per block, rounding up. For example, 25 compressors gives three writes of 12, 12
		// and 1, starting at indexes 1, 13 and 25.
		for (int i = 0; i < (this.alarmConfig.compressorCount + 12 - 1) / 12; ++i) {
			int loopy_max;
			if ((i + 1) * 12 <= this.alarmConfig.compressorCount) {
				loopy_max = 12;
			} else {
				loopy_max = this.alarmConfig.compressorCount - i * 12;
			}
			// Each compressor and sensor record is 28 bytes and each aux record is 20, so the
			// payload length must match the record count sent.
			final byte[] empty = new byte[loopy_max * 28];
			for (int k = 0; k < loopy_max * 28; ++k) {
				empty[k] = 0;
			}
			// The start index is 1-based and cast to a byte, so indexes above 127 wrap.
			BlockWriter.write((byte) 2, 25, (byte) (i * 12 + 1), (byte) loopy_max, empty);
		}
		for (int i = 0; i < (this.alarmConfig.sensorCount + 10 - 1) / 10; ++i) {
			int loopy_max;
			if ((i + 1) * 10 <= this.alarmConfig.sensorCount) {
				loopy_max = 10;
			} else {
				loopy_max = this.alarmConfig.sensorCount - i * 10;
			}
			final byte[] empty = new byte[loopy_max * 28];
			for (int k = 0; k < loopy_max * 28; ++k) {
				empty[k] = 0;
			}
			BlockWriter.write((byte) 2, 29, (byte) (i * 10 + 1), (byte) loopy_max, empty);
		}
		for (int i = 0; i < (this.alarmConfig.auxCount + 10 - 1) / 10; ++i) {
			int loopy_max;
			if ((i + 1) * 10 <= this.alarmConfig.auxCount) {
				loopy_max = 10;
			} else {
				loopy_max = this.alarmConfig.auxCount - i * 10;
			}
			final byte[] empty = new byte[loopy_max * 20];
			for (int k = 0; k < loopy_max * 20; ++k) {
				empty[k] = 0;
			}
			BlockWriter.write((byte) 2, 27, (byte) (i * 10 + 1), (byte) loopy_max, empty);
		}
		this.setRange(15, 255);
	}

	@Override
	public final int getCodeB(final int i) {
		int index;
		// Types 90 and 120 wrap another sensor type, so their display lookups use baseType
		// instead.
		if (this.sensors[i].type == 90 || this.sensors[i].type == 120) {
			index = this.sensors[i].baseType;
		} else {
			index = this.sensors[i].type;
		}
		return DisplayLabels.emptyChars[index];
	}

	@Override
	public final char getCharCode(final int i) {
		int index;
		if (this.sensors[i].type == 90 || this.sensors[i].type == 120) {
			index = this.sensors[i].baseType;
		} else {
			index = this.sensors[i].type;
		}
		// The table is indexed by the sensor type and then the unit setting, so unitIndex must be
		// within the grid's second dimension.
		return DisplayLabels.emptyCharGrid[index][this.alarmConfig.unitIndex];
	}

	@Override
	public final char getCharForBytes(final int i, final byte[] data) {
		return this.getCharCode(i);
	}

	@Override
	public final char getCharForFlag(final int n, final boolean flag) {
		return ' ';
	}

	@Override
	public final boolean hasMore() {
		return false;
	}

	@Override
	public final void setLocked(final boolean locked) {
		if (locked) {
			this.hideSpareRows = true;
		} else {
			this.hideSpareRows = false;
		}
	}

	@Override
	public final void setFlagD(final boolean pd) {
		if (pd) {
			this.pending = true;
		} else {
			this.pending = false;
		}
	}

	@Override
	public final DateRecord getClockRecord() {
		return this.modemLink;
	}

	@Override
	public final String getTextQ(final int index) {
		final String text = new String(this.compressors[index].name);
		return text;
	}

	@Override
	public final String getTextR(final int index) {
		final String text = new String(this.analogOutputs[index].name);
		return text;
	}

	@Override
	public final String getTextS(final int index) {
		final String text = new String(this.sensors[index].name);
		return text;
	}

	@Override
	public final String getTextT(final int index) {
		final String text = new String(this.labelSlots[index].name);
		return text;
	}

	@Override
	public final EditorPanel getReportState() {
		return new EditorPanel();
	}

	@Override
	public final FixedRecord getEntryU(final int index) {
		return new FixedRecord();
	}

	@Override
	public final CircuitRam getEntryV(final int index) {
		return new CircuitRam();
	}

	@Override
	public final boolean isEntryW(final int index) {
		// This counts as true for the on/off types, for types 120 and 147 only when they wrap type
		// 12, and for type 141.
		return this.sensors[index].type == 12 || this.sensors[index].type == 18 || this.sensors[index].type == 70
				|| (this.sensors[index].type == 120 && this.sensors[index].baseType == 12)
				|| (this.sensors[index].type == 147 && this.sensors[index].baseType == 12)
				|| this.sensors[index].type == 141;
	}

	@Override
	public final void stopTimers() {
		final MainFrame2 f = new MainFrame2(this);
		f.selectRefrigerant(this.appInfo.refrigerant);
		f.setDefaultCloseOperation(2);
		f.setLocation(this.windowPlacer.centeredPosition(f.getWidth(), f.getHeight()));
		BufferedImage icon = null;
		try {
			// A missing icon file is ignored, and the frame is then shown without an icon.
			icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ignored) {
		}
		f.setIconImage(icon);
		f.setVisible(true);
	}

	@Override
	public final Header getDiagnostics() {
		return this.clockSetter;
	}

	@Override
	public final ToggleCounter getEntryByName(final String name) {
		return null;
	}

	@Override
	public final int applyIndexed(final int n, final AdjustFocusListener adjustFocusListener) {
		return 0;
	}

	@Override
	public final boolean hasEntryNamed(final int n, final String s) {
		return false;
	}

	@Override
	public final JScrollPane getSummaryScroll() {
		return new JScrollPane();
	}

	@Override
	public final void refreshSummary() {
	}

	@Override
	public final void clearSummary() {
	}

	@Override
	public final void refreshAll() {
	}

	@Override
	public final void saveAll() {
	}

	@Override
	public final StatusFrame[] getRecordList() {
		return null;
	}

	@Override
	public final ConfigData getLayoutInfo() {
		return this.layoutInfo;
	}

	@Override
	public final boolean isNamedC(final String n) {
		return false;
	}

	@Override
	public final boolean isNamedD(final String n) {
		return false;
	}

	@Override
	public final Cursor2 getEventSource() {
		return null;
	}
}
