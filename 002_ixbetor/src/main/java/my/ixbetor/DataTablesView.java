/*
 * Writes a plain-text, tab-separated dump of up to five ColoredTable fields to a PrintStream. The
 * static AppState.modelCode picks which tables are printed, in what order, with which column
 * widths and how many rows. For each section the method first turns the HTML column names into two
 * header rows, then prints the data rows, padding every cell with a left-justified printf width
 * followed by a tab. Each branch takes its row count from a different place: the count fields of
 * alarmState2 or evapModel, acuData.rowCount, a value derived from condenserModel.groupCount,
 * circuitTable's own row count, or a fixed number. Each count is used directly as the upper bound
 * of the getValueAt row index.
 */
package my.ixbetor;
import java.io.PrintStream;

/**
 * Only printHeader is overridden here. All output goes to the stream passed in, and this code
 * neither flushes nor closes it.
 */
public final class DataTablesView extends PrintableView {
	/**
	 * Its count field bounds the rows printed for the circuit, detail and aux sections under code
	 * 106, and for the circuit and detail sections under code 112.
	 */
	private my.ixbetor.codec.AlarmState alarmState2 = new my.ixbetor.codec.AlarmState();
	/**
	 * Package-private, unlike the other holders. Its groupCount sets the history row count under
	 * code 109 as 1 + 3 * groupCount.
	 */
	my.ixbetor.codec.LwcData condenserModel = new my.ixbetor.codec.LwcData();
	/**
	 * Its count field bounds both the circuit rows and the detail rows under codes 108, 118 and
	 * -120.
	 */
	private my.ixbetor.codec.FlagsA evapModel = new my.ixbetor.codec.FlagsA();
	/**
	 * Has no initializer, and only the code 4 branch reads it, through rowCount. It must be
	 * assigned before printHeader runs with that code.
	 */
	private my.ixbetor.codec.AcuData acuData;
	/**
	 * Every branch that prints this table (codes 106, 4, 108/118/-120, 112 and -106) reads only
	 * its row 0, with six to eight columns depending on the branch.
	 */
	private ColoredTable capacityTable;
	/**
	 * Under code 4 only row 0 is read. In the other branches the number of rows comes from
	 * alarmState2, evapModel or, under -106, from circuitTable's row count.
	 */
	private ColoredTable detailTable;
	/**
	 * Under codes 106 and 4 its header names go through different handling: raw under 106, split
	 * into two label lines under 4.
	 */
	private ColoredTable circuitTable;
	/**
	 * Only the code 106 branch prints it. Its column names are printed as they are, without the
	 * HTML split used for other tables.
	 */
	private ColoredTable auxPanel;
	/**
	 * Printed only under codes 109 and 65, with six and three columns respectively.
	 */
	private ColoredTable historyTable;

	// Column names are two-line HTML labels: the line before <BR> is printed at once,
	// the line after it is collected and printed as the following header row.
	@Override
	public final void printHeader(PrintStream printStream) {

		// Each branch compares AppState.modelCode with exact values, as they stand. A code that
		// matches none of them prints nothing at all, not even a line break.
		if (AppState.modelCode == 106) {
			// Sized from capacityTable's column count. It holds each column's second label line
			// until the first-line row is finished.
			String[] capacityLabels = new String[this.capacityTable.getColumnCount()];
			for (int col = 0; col < this.capacityTable.getColumnCount(); ++col) {
				// The String.valueOf(Object) overload is chosen here, so a null column name
				// becomes the text "null" and passes through the splits as a single-line label.
				final String columnName = String.valueOf(this.capacityTable.getModel().getColumnName(col));
				// Taking the last piece of this split discards any text that comes before the
				// opening tag pair. A name without the tags is one piece and is kept whole.
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				// Worked trace: "<HTML><CENTER>Inlet<BR>Temp</CENTER></HTML>" splits into {"",
				// "Inlet<BR>Temp</CENTER></HTML>"}. The close split leaves "Inlet<BR>Temp", and
				// the <BR> split gives {"Inlet", "Temp"}. A plain name such as "Unit" survives
				// every split as {"Unit"}, so it becomes {"", "Unit"}: blank on the first row and
				// printed in full on the second. Only indexes 0 and 1 are read, so a third line is
				// dropped.
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				// The second line is kept for the next row, while the first line is printed below
				// in the same pass.
				capacityLabels[col] = labelLines[1];
				// Widths: column 0 gets 17, columns 1, 4 and 7 get 8, columns 2 and 5 get 7, and
				// every other column gets 9. %-Ns pads but never truncates, so longer text pushes
				// the following tab further right.
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 1:
				case 4:
				case 7:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			// \r\n is written literally here, while the println calls further down use the
			// platform line separator, so one dump can mix the two line endings.
			printStream.print("\r\n");
			// The second label row repeats the first row's index-to-width mapping, so both label
			// lines of a column start at the same tab stop.
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
				case 7:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Only row 0 of the capacity table is printed, as eight values in columns 0 to 7,
			// using the same widths as the two header rows above.
			printStream.printf("%-17s\t", String.valueOf(this.capacityTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 1)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 5)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 6)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 7)));
			// Two println calls end the value row and leave one empty line before the circuit
			// section.
			printStream.println("");
			printStream.println("");
			// The circuit header here is a single row of raw column names, HTML tags included.
			// Column 0 is padded to 20 and all others to 8.
			for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.circuitTable.getModel().getColumnName(col));
				switch (col) {
				case 0:
					printStream.printf("%-20s\t", columnName);
					break;
				default:
					printStream.printf("%-8s\t", columnName);
					break;
				}
			}
			// Rows run from 0 to alarmState2.count - 1, whatever circuitTable's own row count is;
			// a count of zero prints the header only. Each row starts with \r\n, which also ends
			// the header line.
			for (int row = 0; row < this.alarmState2.count; ++row) {
				printStream.print("\r\n");
				for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
					switch (col) {
					case 0:
						printStream.printf("%-20s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					default:
						printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					}
				}
			}
			// These two println calls end the last circuit row and leave an empty line before the
			// detail section.
			printStream.println("");
			printStream.println("");
			// Detail section: column 0's first label line is padded to 12, but its second line
			// below is padded to 15, so those two lines differ in width.
			final String[] detailLabels = new String[this.detailTable.getColumnCount()];
			for (int col = 0; col < this.detailTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.detailTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				// The second label line is stored here and printed in the row after the loop.
				detailLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-12s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			// Apart from column 0 (15 wide), the second-row widths match the first row: 8 for
			// columns 1 and 4, 7 for 2 and 5, and 9 for all others.
			for (int col = 0; col < detailLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-15s\t", detailLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", detailLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", detailLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", detailLabels[col]);
					break;
				}
			}
			// Prints detail columns 0 to 6 for alarmState2.count rows. Any column beyond 6 in
			// detailTable is not printed, even though its labels appear in the header.
			for (int row = 0; row < this.alarmState2.count; ++row) {
				printStream.print("\r\n");
				printStream.printf("%-12s\t", String.valueOf(this.detailTable.getValueAt(row, 0)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 1)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 2)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 3)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 4)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 5)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 6)));
			}
			printStream.println("");
			printStream.println("");
			// Aux columns 0 and 4 are padded to 20 and the rest to 8. The names are printed raw,
			// like the circuit header.
			for (int col = 0; col < this.auxPanel.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.auxPanel.getModel().getColumnName(col));
				switch (col) {
				case 0:
				case 4:
					printStream.printf("%-20s\t", columnName);
					break;
				default:
					printStream.printf("%-8s\t", columnName);
					break;
				}
			}
			// The aux rows also run to alarmState2.count, so under this code the circuit, detail
			// and aux sections all print the same number of rows.
			for (int row = 0; row < this.alarmState2.count; ++row) {
				printStream.print("\r\n");
				for (int col = 0; col < this.auxPanel.getColumnCount(); ++col) {
					switch (col) {
					case 0:
					case 4:
						printStream.printf("%-20s\t", String.valueOf(this.auxPanel.getValueAt(row, col)));
						break;
					default:
						printStream.printf("%-8s\t", String.valueOf(this.auxPanel.getValueAt(row, col)));
						break;
					}
				}
			}
			// Two \r\n end the last aux row and add an empty line. Unlike the other branches, this
			// one ends without println.
			printStream.print("\r\n");
			printStream.print("\r\n");
		} else if (AppState.modelCode == 4) {
			// Code 4 prints detail first, then capacity, then circuit, and reads only row 0 of
			// detailTable.
			final String[] detailLabels = new String[this.detailTable.getColumnCount()];
			for (int col = 0; col < this.detailTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.detailTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				detailLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					// The detail widths here are 17 for column 0, 8 for columns 1 and 4, 7 for 2
					// and 5, and 9 for all others, the same in both header rows.
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < detailLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", detailLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", detailLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", detailLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", detailLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Seven values from row 0, columns 0 to 6, with widths that match the header rows
			// above.
			printStream.printf("%-17s\t", String.valueOf(this.detailTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(0, 1)));
			printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(0, 5)));
			printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(0, 6)));
			printStream.println("");
			printStream.println("");
			// Capacity section for code 4: columns 0 and 2 are padded to 20, columns 1 and 4 to 8,
			// column 5 to 7, and the rest, including column 3, to 9.
			final String[] capacityLabels = new String[this.capacityTable.getColumnCount()];
			for (int col = 0; col < this.capacityTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.capacityTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
				case 2:
					printStream.printf("%-20s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
				case 2:
					printStream.printf("%-20s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Six capacity values from row 0. Column 2 is printed 20 wide, matching its header
			// width in this branch.
			printStream.printf("%-20s\t", String.valueOf(this.capacityTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 1)));
			printStream.printf("%-20s\t", String.valueOf(this.capacityTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 5)));
			printStream.println("");
			printStream.println("");
			// Here the circuit labels get their own array, sized from circuitTable, rather than
			// reusing another table's array.
			final String[] circuitLabels = new String[this.circuitTable.getColumnCount()];
			for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.circuitTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				circuitLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					// The first circuit label row pads column 0 to 20 and all others to 8.
					printStream.printf("%-20s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			// The second label row pads column 0 to 17, while the first label row and the data
			// rows pad it to 20.
			for (int col = 0; col < circuitLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", circuitLabels[col]);
					break;
				default:
					printStream.printf("%-8s\t", circuitLabels[col]);
					break;
				}
			}
			// Rows run from 0 to acuData.rowCount - 1 across all of circuitTable's columns, and
			// each row opens with \r\n.
			for (int row = 0; row < this.acuData.rowCount; ++row) {
				printStream.print("\r\n");
				for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
					switch (col) {
					case 0:
						printStream.printf("%-20s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					default:
						printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					}
				}
			}
			// These two println calls end the last circuit row and finish the code 4 output.
			printStream.println("");
			printStream.println("");
		} else if (AppState.modelCode == 109) {
			// History section for code 109: columns 0 and 1 are padded to 17, column 3 to 7, and
			// every other column to 9, the same in both label rows.
			final String[] historyLabels = new String[this.historyTable.getColumnCount()];
			for (int col = 0; col < this.historyTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.historyTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				historyLabels[col] = labelLines[1];
				switch (col) {
				case 0:
				case 1:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 2:
				case 4:
				case 5:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				case 3:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < historyLabels.length; ++col) {
				switch (col) {
				case 0:
				case 1:
					printStream.printf("%-17s\t", historyLabels[col]);
					break;
				case 2:
				case 4:
				case 5:
					printStream.printf("%-9s\t", historyLabels[col]);
					break;
				case 3:
					printStream.printf("%-7s\t", historyLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", historyLabels[col]);
					break;
				}
			}
			// Worked example: a groupCount of 2 gives 1 + 2 * 3 = 7 rows, and a groupCount of 0
			// still prints one row. Each row prints six columns, 0 to 5.
			final int rowCount = 1 + this.condenserModel.groupCount * 3;
			for (int row = 0; row < rowCount; ++row) {
				printStream.print("\r\n");
				printStream.printf("%-17s\t", String.valueOf(this.historyTable.getValueAt(row, 0)));
				printStream.printf("%-17s\t", String.valueOf(this.historyTable.getValueAt(row, 1)));
				printStream.printf("%-9s\t", String.valueOf(this.historyTable.getValueAt(row, 2)));
				printStream.printf("%-7s\t", String.valueOf(this.historyTable.getValueAt(row, 3)));
				printStream.printf("%-9s\t", String.valueOf(this.historyTable.getValueAt(row, 4)));
				printStream.printf("%-9s\t", String.valueOf(this.historyTable.getValueAt(row, 5)));
				// Each row is opened by \r\n and closed by println, so consecutive history rows
				// are separated by an empty line.
				printStream.println("");
			}
		} else if (AppState.modelCode == 108 || AppState.modelCode == 118 || AppState.modelCode == -120) {
			// Codes 108, 118 and -120 share one layout: an eight-column capacity row, then circuit
			// and detail sections whose rows are both bounded by evapModel.count.
			final String[] capacityLabels = new String[this.capacityTable.getColumnCount()];
			for (int col = 0; col < this.capacityTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.capacityTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 1:
				case 4:
				case 7:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
				case 7:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Eight values from row 0, columns 0 to 7. Their widths follow the same 17/8/7/9
			// pattern as the capacity header rows.
			printStream.printf("%-17s\t", String.valueOf(this.capacityTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 1)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 5)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 6)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 7)));
			printStream.println("");
			printStream.println("");
			// The circuit pass stores each column's second label line into capacityLabels at the
			// same index, so circuitTable must not have more columns than capacityTable. The
			// second-row loop below then prints every slot of that array, using the capacity
			// widths.
			for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.circuitTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					// The first circuit label row pads column 0 to 17 and every other column to 8.
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			// The second row's widths follow the capacity layout: 17 for column 0, 8 for columns
			// 1, 4 and 7, 7 for 2 and 5, and 9 for the rest.
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
				case 7:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Unlike the other circuit loops, each row here ends with \r\n instead of starting
			// with it, because the \r\n above has already closed the label row.
			for (int row = 0; row < this.evapModel.count; ++row) {
				for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
					switch (col) {
					case 0:
						printStream.printf("%-17s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					default:
						printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					}
				}
				printStream.print("\r\n");
			}
			// These two println calls follow the last row's \r\n, which leaves two empty lines
			// before the detail section.
			printStream.println("");
			printStream.println("");
			// The detail headers follow the code 106 pattern: 12 for column 0 on the first row and
			// 15 on the second.
			final String[] detailLabels = new String[this.detailTable.getColumnCount()];
			for (int col = 0; col < this.detailTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.detailTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				detailLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-12s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < detailLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-15s\t", detailLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", detailLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", detailLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", detailLabels[col]);
					break;
				}
			}
			// Eight detail columns, 0 to 7, are printed for evapModel.count rows. That is one
			// column more than the code 106 and 112 detail sections.
			for (int row = 0; row < this.evapModel.count; ++row) {
				printStream.print("\r\n");
				printStream.printf("%-12s\t", String.valueOf(this.detailTable.getValueAt(row, 0)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 1)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 2)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 3)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 4)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 5)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 6)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 7)));
			}
			printStream.println("");
			printStream.println("");
		} else if (AppState.modelCode == 112) {
			// Code 112: a seven-column capacity row, then circuit and detail sections whose rows
			// are bounded by alarmState2.count.
			final String[] capacityLabels = new String[this.capacityTable.getColumnCount()];
			for (int col = 0; col < this.capacityTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.capacityTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Seven values from row 0, columns 0 to 6. Column 6 falls to the default width of 9.
			printStream.printf("%-17s\t", String.valueOf(this.capacityTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 1)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 5)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 6)));
			printStream.println("");
			printStream.println("");
			// As in the 108 branch, the circuit's second label lines are stored into
			// capacityLabels by column index. circuitTable's column count must therefore fit
			// within that array's length.
			for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.circuitTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			// In this second row, column 5 falls to the default width of 9, because only columns 2
			// gets 7 here.
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			// Circuit rows run to alarmState2.count across all of circuitTable's columns, and each
			// row opens with \r\n.
			for (int row = 0; row < this.alarmState2.count; ++row) {
				printStream.print("\r\n");
				for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
					switch (col) {
					case 0:
						printStream.printf("%-17s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					default:
						printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, col)));
						break;
					}
				}
			}
			printStream.println("");
			printStream.println("");
			// The detail headers and rows match the code 106 detail section: seven columns, with
			// 12 and 15 as the widths of column 0's two label rows.
			final String[] detailLabels = new String[this.detailTable.getColumnCount()];
			for (int col = 0; col < this.detailTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.detailTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				detailLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-12s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < detailLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-15s\t", detailLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", detailLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", detailLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", detailLabels[col]);
					break;
				}
			}
			// Prints detail columns 0 to 6 for alarmState2.count rows, the same count as the
			// circuit section above.
			for (int row = 0; row < this.alarmState2.count; ++row) {
				printStream.print("\r\n");
				printStream.printf("%-12s\t", String.valueOf(this.detailTable.getValueAt(row, 0)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 1)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 2)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 3)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 4)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 5)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 6)));
			}
			printStream.println("");
			printStream.println("");
		} else if (AppState.modelCode == -106) {
			// Code -106: a six-column capacity row, then circuit and detail sections whose rows
			// are both bounded by circuitTable.getRowCount().
			final String[] capacityLabels = new String[this.capacityTable.getColumnCount()];
			for (int col = 0; col < this.capacityTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.capacityTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			printStream.print("\r\n");
			// Six values from row 0, columns 0 to 5.
			printStream.printf("%-17s\t", String.valueOf(this.capacityTable.getValueAt(0, 0)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 1)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 2)));
			printStream.printf("%-9s\t", String.valueOf(this.capacityTable.getValueAt(0, 3)));
			printStream.printf("%-8s\t", String.valueOf(this.capacityTable.getValueAt(0, 4)));
			printStream.printf("%-7s\t", String.valueOf(this.capacityTable.getValueAt(0, 5)));
			printStream.println("");
			printStream.println("");
			// Circuit second-line labels again go into capacityLabels by index, so circuitTable
			// needs no more columns than capacityTable.
			for (int col = 0; col < this.circuitTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.circuitTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				capacityLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			// As in the 112 branch, column 5 of this second row falls to width 9, while column 2
			// gets 7.
			for (int col = 0; col < capacityLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-17s\t", capacityLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", capacityLabels[col]);
					break;
				case 2:
					printStream.printf("%-7s\t", capacityLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", capacityLabels[col]);
					break;
				}
			}
			// This \r\n plus the one that opens each row leaves an empty line between the label
			// row and the first data row. The empty line appears even when there are no rows.
			printStream.print("\r\n");
			// The rows come from circuitTable's own row count, and only columns 0 to 4 are
			// printed, whatever the table's column count is.
			for (int row = 0; row < this.circuitTable.getRowCount(); ++row) {
				printStream.print("\r\n");
				printStream.printf("%-17s\t", String.valueOf(this.circuitTable.getValueAt(row, 0)));
				printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, 1)));
				printStream.printf("%-7s\t", String.valueOf(this.circuitTable.getValueAt(row, 2)));
				printStream.printf("%-9s\t", String.valueOf(this.circuitTable.getValueAt(row, 3)));
				printStream.printf("%-8s\t", String.valueOf(this.circuitTable.getValueAt(row, 4)));
			}
			printStream.println("");
			printStream.println("");
			final String[] detailLabels = new String[this.detailTable.getColumnCount()];
			for (int col = 0; col < this.detailTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.detailTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				// The detail labels follow the code 106 widths: 12 and 15 for column 0's two label
				// rows.
				detailLabels[col] = labelLines[1];
				switch (col) {
				case 0:
					printStream.printf("%-12s\t", labelLines[0]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", labelLines[0]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < detailLabels.length; ++col) {
				switch (col) {
				case 0:
					printStream.printf("%-15s\t", detailLabels[col]);
					break;
				case 1:
				case 4:
					printStream.printf("%-8s\t", detailLabels[col]);
					break;
				case 2:
				case 5:
					printStream.printf("%-7s\t", detailLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", detailLabels[col]);
					break;
				}
			}
			// Detail rows are bounded by circuitTable.getRowCount(), not by detailTable's own
			// count, so detailTable needs at least that many rows. Six columns, 0 to 5, are
			// printed.
			for (int row = 0; row < this.circuitTable.getRowCount(); ++row) {
				printStream.print("\r\n");
				printStream.printf("%-12s\t", String.valueOf(this.detailTable.getValueAt(row, 0)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 1)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 2)));
				printStream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(row, 3)));
				printStream.printf("%-8s\t", String.valueOf(this.detailTable.getValueAt(row, 4)));
				printStream.printf("%-7s\t", String.valueOf(this.detailTable.getValueAt(row, 5)));
			}
			printStream.println("");
			printStream.println("");
		} else if (AppState.modelCode == 65) {
			// Code 65 prints only the history section, with columns 0 and 1 at width 17 and all
			// others at 9. The case 2 branch gives the same width as the default.
			final String[] historyLabels = new String[this.historyTable.getColumnCount()];
			for (int col = 0; col < this.historyTable.getColumnCount(); ++col) {
				final String columnName = String.valueOf(this.historyTable.getModel().getColumnName(col));
				final String[] afterOpen = columnName.split("<HTML><CENTER>");
				final String[] beforeClose;
				final String[] lines;
				final String[] labelLines = (lines = (beforeClose = afterOpen[afterOpen.length - 1].split("</CENTER></HTML>"))[0].split("<BR>")).length == 1
						? new String[] { "", lines[0] } : lines;
				historyLabels[col] = labelLines[1];
				switch (col) {
				case 0:
				case 1:
					printStream.printf("%-17s\t", labelLines[0]);
					break;
				case 2:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				default:
					printStream.printf("%-9s\t", labelLines[0]);
					break;
				}
			}
			printStream.print("\r\n");
			for (int col = 0; col < historyLabels.length; ++col) {
				switch (col) {
				case 0:
				case 1:
					printStream.printf("%-17s\t", historyLabels[col]);
					break;
				case 2:
					printStream.printf("%-9s\t", historyLabels[col]);
					break;
				default:
					printStream.printf("%-9s\t", historyLabels[col]);
					break;
				}
			}
			// Exactly seven rows, 0 to 6, are read whatever any count field says, so historyTable
			// needs at least seven rows under this code.
			for (int row = 0; row < 7; ++row) {
				printStream.print("\r\n");
				// Only columns 0 to 2 are printed, even though the header rows above label every
				// column of historyTable.
				printStream.printf("%-17s\t", String.valueOf(this.historyTable.getValueAt(row, 0)));
				printStream.printf("%-17s\t", String.valueOf(this.historyTable.getValueAt(row, 1)));
				printStream.printf("%-9s\t", String.valueOf(this.historyTable.getValueAt(row, 2)));
				// As in the code 109 branch, println after each row plus the \r\n before the next
				// one separates the rows with empty lines.
				printStream.println("");
			}
		}
	}
}
