package my.ixbetor.history;
import java.io.PrintStream;

import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.history.model.Filter;
import my.ixbetor.history.model.PumpSlot;

// Prints the report tables as fixed-width, tab-aligned text; which tables are
// printed, and with which column widths, depends on the device type.
public class ReportPrinter extends UnitSession {
	protected final AlarmPointer alarmPointer = new AlarmPointer();
	protected final CircuitData acuEerom = new CircuitData();
	protected final Filter hudState = new Filter();
	protected final PumpSlot[] alarmEntries2 = new PumpSlot[15];
	protected final ColoredTable capTable;
	protected final ColoredTable table;
	public final ColoredTable table2;
	protected final ColoredTable dataFont;
	private ColoredTable fifthTable;
	protected final ColoredTable paoTable;
	protected final ColoredTable cllcStateTable;
	protected final ColoredTable altTable;
	protected final ColoredTable detailTable;
	protected final ColoredTable cloudBuffer;
	protected final ColoredTable bottomTable;
	protected final ColoredTable[] bufferArray;
	protected final ColoredTable[] allTables;
	// Flags selecting the extra columns of table that are printed.
	private boolean altTableMode;
	private boolean flagB;
	private boolean extendedTableMode;
	public final my.ixbetor.ErrorLogger errorLog;

	// Column names are HTML; the part before <BR> goes on the first header line,
	// the rest on the second one.
	@Override
	public void printHeader(PrintStream out) {
		// This group of device types prints capTable, table2, table and dataFont, then optionally
		// paoTable and either cllcStateTable or altTable, and returns. No later branch runs for
		// these types.
		if (deviceSettings.deviceType == -95 || deviceSettings.deviceType == -98 || deviceSettings.deviceType == 106 || deviceSettings.deviceType == -56
				|| deviceSettings.deviceType == 119 || deviceSettings.deviceType == 125 || deviceSettings.deviceType == 118 || deviceSettings.deviceType == -96 || deviceSettings.deviceType == 120) {
			String str1 = "";
			String sending = "";
			String[] headerText;

			String[] sendingFields = new String[capTable.getColumnCount()];
			for (int i = 0; i < capTable.getColumnCount(); i++) {
				sending = String.valueOf(capTable.getModel().getColumnName(i));
				// Column names look like "<HTML><CENTER>Top<BR>Bottom</CENTER></HTML>". Splitting
				// on the opening tag and taking the last piece also handles names without it.
				// Cutting at the closing tag and splitting on <BR> gives {"Top", "Bottom"}.
				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				// A name with no <BR>, such as "Speed", becomes {"", "Speed"}. Its text then goes
				// on the second header line and the first line stays blank, so headerText[1]
				// always exists. With more than one <BR>, only the first two pieces are printed.
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				// The second-line texts are kept here so that the second header line can be
				// printed after the whole first line.
				sendingFields[i] = headerText[1];
				switch (i) {
				case 0:
					// "%-17s" left-aligns and pads to 17 characters, and longer text is not cut.
					// Header, second line and data must use the same width per column, or the
					// tab-separated columns drift apart.
					out.printf("%-17s\t", new Object[] { headerText[0] });
					break;

				case 1:
				case 4:
				case 7:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			// Header and row breaks are written as explicit CRLF. println() writes the platform
			// line separator instead.
			out.print("\r\n");
			for (int y = 0; y < sendingFields.length; y++) {

				switch (y) {
				case 0:
					out.printf("%-17s\t", new Object[] { sendingFields[y] });
					break;

				case 1:
				case 4:
				case 7:
					out.printf("%-8s\t", new Object[] { sendingFields[y] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[y] });
					break;
				}

			}

			out.print("\r\n");
			// capTable has a single data row. Its columns are listed by hand, so the widths here
			// mirror the switch above: 17, then 8 at columns 1, 4 and 7, and 9 otherwise.
			out.printf("%-17s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 0)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 1)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 2)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 3)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 4)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 5)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 6)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 7)) });
			// Types 118 and -96 print only columns 0–7 of capTable. The others also print column
			// 8.
			if (deviceSettings.deviceType != 118 && deviceSettings.deviceType != -96)
			{
				out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 8)) });
			}
			out.println();
			out.println();
			sendingFields = new String[this.table2.getColumnCount()];
			for (int j = 0; j < this.table2.getColumnCount(); j++) {
				sending = String.valueOf(this.table2.getModel().getColumnName(j));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[j] = headerText[1];
				switch (j) {
				case 0:
					out.printf("%-20s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int n = 0; n < sendingFields.length; n++) {

				switch (n) {
				case 0:
					out.printf("%-20s\t", new Object[] { sendingFields[n] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { sendingFields[n] });
					break;
				}

			}

			out.print("\r\n");

			// The number of rows comes from the settings object, not from table2's own row count.
			for (int p = 0; p < getSettingsObject().rowCount; p++) {

				for (int y = 0; y < this.table2.getColumnCount(); y++) {
					switch (y) {
					case 0:
						out.printf("%-20s\t", new Object[] { String.valueOf(this.table2.getValueAt(p, y)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(this.table2.getValueAt(p, y)) });
						break;
					}

				}
				out.print("\r\n");
			}

			out.println();
			out.println();
			sendingFields = new String[this.table.getColumnCount()];
			for (int k = 0; k < this.table.getColumnCount(); k++) {
				sending = String.valueOf(this.table.getModel().getColumnName(k));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[k] = headerText[1];
				switch (k) {
				case 0:
					out.printf("%-12s\t", new Object[] { headerText[0] });
					break;

				case 1:
				case 4:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;

				case 2:
				case 5:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;

				
				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}
			
			out.print("\r\n");
			for (int a = 0; a < sendingFields.length; a++) {

				switch (a) {
				case 0:
					out.printf("%-12s\t", new Object[] { sendingFields[a] });
					break;

				case 1:
				case 4:
					out.printf("%-9s\t", new Object[] { sendingFields[a] });
					break;

				case 2:
				case 5:
					out.printf("%-9s\t", new Object[] { sendingFields[a] });
					break;

				
				default:
					out.printf("%-9s\t", new Object[] { sendingFields[a] });
					break;
				}

			}

			// Each row starts with a line break, which also ends the second header line. The last
			// row is closed by the println() after the loop.
			for (int m = 0; m < getSettingsObject().rowCount; m++) {
				out.print("\r\n");

				// Spaces are removed from the first column so that it fits the 12-character width.
				out.printf("%-12s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 0)).replace(" ", "") });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 1)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 2)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 3)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 4)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 5)) });
				// For types other than 118 and -96, the extra columns depend on the mode flags.
				// extendedTableMode adds columns 6–8; otherwise altTableMode or flagB adds column
				// 6 only, and with no flag set only columns 0–5 are printed.
				if (deviceSettings.deviceType != 118 && deviceSettings.deviceType != -96) {
					if (extendedTableMode) {
						out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 6)) });
						out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 7)) });
						out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 8)) });
					} else if (altTableMode || flagB) {
						out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 6)) });
					}
			 } else {
				 // Types 118 and -96 always print column 6, whatever the flags.
				 out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(m, 6)) }); 
			 }
			}
			out.println();
			out.println();

			sendingFields = new String[dataFont.getColumnCount()];
			for (int v = 0; v < dataFont.getColumnCount(); v++) {
				sending = String.valueOf(dataFont.getModel().getColumnName(v));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[v] = headerText[1];
				switch (v) {
				case 0:
				case 4:
					out.printf("%-20s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int b = 0; b < sendingFields.length; b++) {

				switch (b) {
				case 0:
				case 4:
					out.printf("%-20s\t", new Object[] { sendingFields[b] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { sendingFields[b] });
					break;
				}

			}

			// Unlike table and table2, dataFont prints all of its own rows.
			for (int f = 0; f < dataFont.getRowCount(); f++) {

				out.print("\r\n");
				for (int g = 0; g < dataFont.getColumnCount(); g++) {
					switch (g) {
					case 0:
					case 4:
						out.printf("%-20s\t", new Object[] { String.valueOf(dataFont.getValueAt(f, g)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(dataFont.getValueAt(f, g)) });
						break;
					}

				}

			}

			out.print("\r\n");
			out.print("\r\n");

			// The following blocks reuse the header array of dataFont.
			if (deviceSettings.deviceType == 125)
			{
				for (int n = 0; n < paoTable.getColumnCount(); n++) {
					sending = String.valueOf(paoTable.getModel().getColumnName(n));

					headerText = sending.split("<HTML><CENTER>");
					headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
					if (headerText.length == 1) {
						str1 = headerText[0];
						headerText = new String[] { "", str1 };
					}
					sendingFields[n] = headerText[1];
					switch (n) {
					case 0:
						out.printf("%-20s\t", new Object[] { headerText[0] });
						break;

					default:
						out.printf("%-8s\t", new Object[] { headerText[0] });
						break;
					}
				}

				out.print("\r\n");
				// This walks the whole reused array. Entries past paoTable's column count still
				// hold dataFont's second-line texts.
				for (int y = 0; y < sendingFields.length; y++) {

					switch (y) {
					case 0:
						out.printf("%-20s\t", new Object[] { sendingFields[y] });
						break;

					default:
						out.printf("%-8s\t", new Object[] { sendingFields[y] });
						break;
					}

				}

				out.print("\r\n");

				// paoTable, cllcStateTable and altTable have only row 0 printed.
				for (int v = 0; v < paoTable.getColumnCount(); v++) {
					switch (v) {
					case 0:
						out.printf("%-20s\t", new Object[] { String.valueOf(paoTable.getValueAt(0, v)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(paoTable.getValueAt(0, v)) });
						break;
					}
				}
				out.print("\r\n");
				out.print("\r\n");
			}
			// cllcStateTable is printed only for types -95, -98, 106 and -56 when tableMode is 1
			// or 2.
			if ((deviceSettings.deviceType == -95 || deviceSettings.deviceType == -98 || deviceSettings.deviceType == 106 || deviceSettings.deviceType == -56)
					&& (getSettingsObject().tableMode == 1 || getSettingsObject().tableMode == 2)) {
					for (int n = 0; n < cllcStateTable.getColumnCount(); n++) {
						sending = String.valueOf(cllcStateTable.getModel().getColumnName(n));

						headerText = sending.split("<HTML><CENTER>");
						headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
						if (headerText.length == 1) {
							str1 = headerText[0];
							headerText = new String[] { "", str1 };
						}
						sendingFields[n] = headerText[1];
						switch (n) {
						case 0:
						case 4:
							out.printf("%-20s\t", new Object[] { headerText[0] });
							break;

						default:
							out.printf("%-8s\t", new Object[] { headerText[0] });
							break;
						}
					}

					out.print("\r\n");
					for (int y = 0; y < sendingFields.length; y++) {

						switch (y) {
						case 0:
						case 4:
							out.printf("%-20s\t", new Object[] { sendingFields[y] });
							break;

						default:
							out.printf("%-8s\t", new Object[] { sendingFields[y] });
							break;
						}

					}

					out.print("\r\n");

					for (int v = 0; v < cllcStateTable.getColumnCount(); v++) {
						switch (v) {
						case 0:
						case 4:
							out.printf("%-20s\t", new Object[] { String.valueOf(cllcStateTable.getValueAt(0, v)) });
							break;

						default:
							out.printf("%-8s\t", new Object[] { String.valueOf(cllcStateTable.getValueAt(0, v)) });
							break;
						}
					}

					out.print("\r\n");
					out.print("\r\n");
			}
			else if (getSettingsObject().revision<90 && (deviceSettings.deviceType == -95 || deviceSettings.deviceType == -98 || deviceSettings.deviceType == 106 || deviceSettings.deviceType == -56))
			{
				for (int n = 0; n < altTable.getColumnCount(); n++) {
					sending = String.valueOf(altTable.getModel().getColumnName(n));

					headerText = sending.split("<HTML><CENTER>");
					headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
					if (headerText.length == 1) {
						str1 = headerText[0];
						headerText = new String[] { "", str1 };
					}
					sendingFields[n] = headerText[1];
					switch (n) {
					case 0:
						out.printf("%-20s\t", new Object[] { headerText[0] });
						break;

					default:
						out.printf("%-8s\t", new Object[] { headerText[0] });
						break;
					}
				}

				out.print("\r\n");
				for (int y = 0; y < sendingFields.length; y++) {

					switch (y) {
					case 0:
						out.printf("%-20s\t", new Object[] { sendingFields[y] });
						break;

					default:
						out.printf("%-8s\t", new Object[] { sendingFields[y] });
						break;
					}

				}

				out.print("\r\n");

				for (int v = 0; v < altTable.getColumnCount(); v++) {
					switch (v) {
					case 0:
						out.printf("%-20s\t", new Object[] { String.valueOf(altTable.getValueAt(0, v)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(altTable.getValueAt(0, v)) });
						break;
					}
				}

				out.print("\r\n");
				out.print("\r\n");
			}
			return;
		}

		// Type 122 prints table, capTable and table2. Here table has a single row, unlike in the
		// group above.
		if (deviceSettings.deviceType == 122) {
			String str1 = "";
			String sending = "";
			String[] headerText;

			String[] sendingFields = new String[this.table.getColumnCount()];
			for (int i = 0; i < this.table.getColumnCount(); i++) {
				sending = String.valueOf(this.table.getModel().getColumnName(i));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[i] = headerText[1];
				switch (i) {
				case 0:
					out.printf("%-17s\t", new Object[] { headerText[0] });
					break;

				case 1:
				case 4:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;

				case 2:
				case 5:
					out.printf("%-7s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int y = 0; y < sendingFields.length; y++) {

				switch (y) {
				case 0:
					out.printf("%-17s\t", new Object[] { sendingFields[y] });
					break;

				case 1:
				case 4:
					out.printf("%-8s\t", new Object[] { sendingFields[y] });
					break;

				case 2:
				case 5:
					out.printf("%-7s\t", new Object[] { sendingFields[y] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[y] });
					break;
				}

			}

			out.print("\r\n");
			// The widths repeat the switch above: 17, 8, 7, 9, 8, 7 and 9 for columns 0–6.
			out.printf("%-17s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 0)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 1)) });
			out.printf("%-7s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 2)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 3)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 4)) });
			out.printf("%-7s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 5)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.table.getValueAt(0, 6)) });
			out.println();
			out.println();
			sendingFields = new String[this.capTable.getColumnCount()];
			for (int j = 0; j < this.capTable.getColumnCount(); j++) {
				sending = String.valueOf(this.capTable.getModel().getColumnName(j));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[j] = headerText[1];
				switch (j) {
				case 0:
				case 2:
					out.printf("%-20s\t", new Object[] { headerText[0] });
					break;

				case 1:
				case 4:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;

				case 5:
					out.printf("%-7s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int a = 0; a < sendingFields.length; a++) {

				switch (a) {
				case 0:
				case 2:
					out.printf("%-20s\t", new Object[] { sendingFields[a] });
					break;

				case 1:
				case 4:
					out.printf("%-8s\t", new Object[] { sendingFields[a] });
					break;

				case 5:
					out.printf("%-7s\t", new Object[] { sendingFields[a] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[a] });
					break;
				}

			}

			out.print("\r\n");
			// Columns 0 and 2 of capTable are 20 wide for this type.
			out.printf("%-20s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 0)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 1)) });
			out.printf("%-20s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 2)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 3)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 4)) });
			out.printf("%-7s\t", new Object[] { String.valueOf(this.capTable.getValueAt(0, 5)) });
			out.println();
			out.println();
			sendingFields = new String[this.table2.getColumnCount()];
			for (int k = 0; k < this.table2.getColumnCount(); k++) {
				sending = String.valueOf(this.table2.getModel().getColumnName(k));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[k] = headerText[1];
				switch (k) {
				case 0:
					out.printf("%-20s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int b = 0; b < sendingFields.length; b++) {

				switch (b) {
				case 0:
					out.printf("%-17s\t", new Object[] { sendingFields[b] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { sendingFields[b] });
					break;
				}

			}

			// The row count of table2 is taken from acuEerom, not from the table itself.
			for (int p = 0; p < this.acuEerom.rowCount; p++) {
				out.print("\r\n");
				for (int y = 0; y < this.table2.getColumnCount(); y++) {
					switch (y) {
					case 0:
						out.printf("%-20s\t", new Object[] { String.valueOf(this.table2.getValueAt(p, y)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(this.table2.getValueAt(p, y)) });
						break;
					}
				}
			}
			out.println();
			out.println();
			return;
		}

		// Type -99 prints detailTable, cloudBuffer and bottomTable, then one pair of tables per
		// pump.
		if (deviceSettings.deviceType == -99) {
			String str1 = "";
			String sending = "";
			String[] headerText;

			String[] sendingFields = new String[this.detailTable.getColumnCount()];
			for (int j = 0; j < this.detailTable.getColumnCount(); j++) {
				sending = String.valueOf(this.detailTable.getModel().getColumnName(j));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[j] = headerText[1];
				switch (j) {
				case 0:
				case 2:
					out.printf("%-17s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int y = 0; y < sendingFields.length; y++) {

				switch (y) {
				case 0:
				case 2:
					out.printf("%-17s\t", new Object[] { sendingFields[y] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[y] });
					break;
				}

			}

			out.print("\r\n");
			out.printf("%-17s\t", new Object[] { String.valueOf(this.detailTable.getValueAt(0, 0)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.detailTable.getValueAt(0, 1)) });
			out.printf("%-17s\t", new Object[] { String.valueOf(this.detailTable.getValueAt(0, 2)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.detailTable.getValueAt(0, 3)) });
			out.println();
			out.println();
			sendingFields = new String[this.cloudBuffer.getColumnCount()];
			for (int k = 0; k < this.cloudBuffer.getColumnCount(); k++) {
				sending = String.valueOf(this.cloudBuffer.getModel().getColumnName(k));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[k] = headerText[1];
				switch (k) {
				case 0:
				case 2:
				case 4:
					out.printf("%-17s\t", new Object[] { headerText[0] });
					break;

				case 1:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int a = 0; a < sendingFields.length; a++) {

				switch (a) {
				case 0:
				case 2:
				case 4:
					out.printf("%-17s\t", new Object[] { sendingFields[a] });
					break;

				case 1:
					out.printf("%-8s\t", new Object[] { sendingFields[a] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[a] });
					break;
				}

			}

			out.print("\r\n");
			out.printf("%-17s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 0)) });
			out.printf("%-8s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 1)) });
			out.printf("%-17s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 2)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 3)) });
			out.printf("%-17s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 4)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 5)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 6)) });
			out.printf("%-9s\t", new Object[] { String.valueOf(this.cloudBuffer.getValueAt(0, 7)) });
			out.println();
			out.println();
			sendingFields = new String[this.bottomTable.getColumnCount()];
			for (int m = 0; m < this.bottomTable.getColumnCount(); m++) {
				sending = String.valueOf(this.bottomTable.getModel().getColumnName(m));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[m] = headerText[1];
				switch (m) {
				case 0:
				case 1:
					out.printf("%-20s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int b = 0; b < sendingFields.length; b++) {

				switch (b) {
				case 0:
				case 1:
					out.printf("%-20s\t", new Object[] { sendingFields[b] });
					break;

				default:
					out.printf("%-8s\t", new Object[] { sendingFields[b] });
					break;
				}

			}

			out.print("\r\n");

			// bottomTable rows are counted by hudState.rowCount.
			for (int g = 0; g < this.hudState.rowCount; g++) {
				for (int h = 0; h < this.bottomTable.getColumnCount(); h++) {
					switch (h) {
					case 0:
					case 1:
						out.printf("%-20s\t", new Object[] { String.valueOf(this.bottomTable.getValueAt(g, h)) });
						break;

					default:
						out.printf("%-8s\t", new Object[] { String.valueOf(this.bottomTable.getValueAt(g, h)) });
						break;
					}
				}
				out.print("\r\n");
			}
			out.println();
			out.println();

			// bufferArray and allTables are indexed by pump number. hudState.pumpCount therefore
			// must not exceed the length of either array.
			for (int q = 0; q < this.hudState.pumpCount; q++) {

				sendingFields = new String[this.bufferArray[q].getColumnCount()];
				for (int z = 0; z < this.bufferArray[q].getColumnCount(); z++) {
					sending = String.valueOf(this.bufferArray[q].getModel().getColumnName(z));

					headerText = sending.split("<HTML><CENTER>");
					headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
					if (headerText.length == 1) {
						str1 = headerText[0];
						headerText = new String[] { "", str1 };
					}
					sendingFields[z] = headerText[1];
					switch (z) {
					case 0:
					case 4:
						out.printf("%-17s\t", new Object[] { headerText[0] });
						break;

					default:
						out.printf("%-9s\t", new Object[] { headerText[0] });
						break;
					}
				}

				out.print("\r\n");
				for (int i = 0; i < sendingFields.length; i++) {

					switch (i) {
					case 0:
					case 4:
						out.printf("%-17s\t", new Object[] { sendingFields[i] });
						break;

					default:
						out.printf("%-9s\t", new Object[] { sendingFields[i] });
						break;
					}

				}

				out.print("\r\n");

				// Each pump's bufferArray table has its row 0 printed with explicit widths that
				// match its header switch: 17 at columns 0 and 4, and 9 elsewhere.
				out.printf("%-17s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 0)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 1)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 2)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 3)) });
				out.printf("%-17s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 4)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 5)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 6)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.bufferArray[q].getValueAt(0, 7)) });
				out.print("\r\n");
				out.print("\r\n");

				sendingFields = new String[this.allTables[q].getColumnCount()];
				for (int y = 0; y < this.allTables[q].getColumnCount(); y++) {
					sending = String.valueOf(this.allTables[q].getModel().getColumnName(y));

					headerText = sending.split("<HTML><CENTER>");
					headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
					if (headerText.length == 1) {
						str1 = headerText[0];
						headerText = new String[] { "", str1 };
					}
					sendingFields[y] = headerText[1];
					switch (y) {
					case 0:
					case 1:
						out.printf("%-17s\t", new Object[] { headerText[0] });
						break;

					default:
						out.printf("%-9s\t", new Object[] { headerText[0] });
						break;
					}
				}

				out.print("\r\n");
				for (int v = 0; v < sendingFields.length; v++) {

					switch (v) {
					case 0:
					case 1:
						out.printf("%-17s\t", new Object[] { sendingFields[v] });
						break;

					default:
						out.printf("%-9s\t", new Object[] { sendingFields[v] });
						break;
					}

				}

				out.print("\r\n");

				// w is the next row of allTables[q] to print. It advances once for each alarm slot
				// belonging to pump q, so that pump's rows are packed from row 0 in slot order.
				int w = 0;

				try {
					// Only the first five entries of alarmEntries2 are scanned, although the array
					// holds 15.
					for (int f = 0; f < 5; f++) {
						if (this.alarmEntries2[f].slotIndex == q) {
							out.printf("%-17s\t", new Object[] { String.valueOf(this.allTables[q].getValueAt(w, 0)) });
							out.printf("%-17s\t", new Object[] { String.valueOf(this.allTables[q].getValueAt(w, 1)) });
							out.printf("%-9s\t", new Object[] { String.valueOf(this.allTables[q].getValueAt(w, 2)) });
							out.print("\r\n");
							w++;
						}
					}
				} catch (Exception ex) {
					this.errorLog.reportError(ex, "Pump printout", "Pump printout", 1, true);
				}
			}
			out.println();
			return;
		}
		// Type 109 prints only fifthTable. It is the last branch, so any other device type prints
		// nothing.
		if (deviceSettings.deviceType == 109) {
			String str1 = "";
			String sending = "";
			String[] headerText;

			String[] sendingFields = new String[this.fifthTable.getColumnCount()];
			for (int i = 0; i < this.fifthTable.getColumnCount(); i++) {
				sending = String.valueOf(this.fifthTable.getModel().getColumnName(i));

				headerText = sending.split("<HTML><CENTER>");
				headerText = headerText[headerText.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
				if (headerText.length == 1) {
					str1 = headerText[0];
					headerText = new String[] { "", str1 };
				}
				sendingFields[i] = headerText[1];
				switch (i) {
				case 0:
				case 1:
					out.printf("%-17s\t", new Object[] { headerText[0] });
					break;

				case 2:
				case 4:
				case 5:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;

				case 3:
					out.printf("%-7s\t", new Object[] { headerText[0] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { headerText[0] });
					break;
				}
			}

			out.print("\r\n");
			for (int j = 0; j < sendingFields.length; j++) {

				switch (j) {
				case 0:
				case 1:
					out.printf("%-17s\t", new Object[] { sendingFields[j] });
					break;

				case 2:
				case 4:
				case 5:
					out.printf("%-9s\t", new Object[] { sendingFields[j] });
					break;

				case 3:
					out.printf("%-7s\t", new Object[] { sendingFields[j] });
					break;

				default:
					out.printf("%-9s\t", new Object[] { sendingFields[j] });
					break;
				}

			}

			// The row count is derived from alarmPointer rather than from the table. It is the sum
			// of all entry sizes, plus 3 per entry, plus 1. For example, two entries of sizes 4
			// and 2 give 6 + 3·2 + 1 = 13 rows.
			int tableRows = 0;
			for (int k = 0; k < this.alarmPointer.count; k++) {
				tableRows += (this.alarmPointer.entries[k]).size;
			}

			tableRows = tableRows + 3 * this.alarmPointer.count + 1;

			// Each row begins with CRLF and also ends with println(), so rows are separated by two
			// line breaks.
			for (int m = 0; m < tableRows; m++) {
				out.print("\r\n");
				out.printf("%-17s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 0)) });
				out.printf("%-17s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 1)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 2)) });
				out.printf("%-7s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 3)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 4)) });
				out.printf("%-9s\t", new Object[] { String.valueOf(this.fifthTable.getValueAt(m, 5)) });
				out.println();
			}
			out.println();
		}
	}
}
