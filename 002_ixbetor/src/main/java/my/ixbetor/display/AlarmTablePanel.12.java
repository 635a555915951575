package my.ixbetor.display;
import java.io.PrintStream;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.display.cache.BlockCache;
import my.ixbetor.display.unit.UnitInfo;

/**
 * Holds the unit's data tables and prints them as tab-separated text.
 */
public final class AlarmTablePanel extends UnitSession {

	private final ColoredTable capacityTable = new ColoredTable();
	private final ColoredTable superheatTable = new ColoredTable();
	private final ColoredTable compressorTable = new ColoredTable();
	private final ColoredTable exvGrid = new ColoredTable();
	private final ColoredTable changeTable = new ColoredTable();
	private int state;
	private final ColoredTable paoTable = new ColoredTable();
	private final ColoredTable auxStageState = new ColoredTable();
	private final ColoredTable fanState = new ColoredTable();
	private boolean hasLegacyColumns = false;
	private boolean dirty3 = false;
	private boolean hasFullColumns = false;
	private final BlockCache blockCache = new BlockCache();

	@Override
	public final void printHeader(final PrintStream print) {
		switch (UnitInfo.modelCode) {
		case 106:
		case 118:
		case 119:
		case 120:
		case 125:
		case -107:
			String text;
			String[] split1;
			String[] split2;
			String[] split3;
			String[] split4;
			String[] columnNames = new String[capacityTable.getColumnCount()];
			for (int column = 0; column < capacityTable.getColumnCount(); ++column) {
				// Column names are HTML; "<BR>" separates the two header lines
				text = String.valueOf(capacityTable.getModel().getColumnName(column));
				// Header parsing for every table follows this pattern. Taking the last piece of
				// the split also accepts a name with no "<HTML><CENTER>" prefix. For example,
				// "<HTML><CENTER>Suct<BR>Temp</CENTER></HTML>" gives "Suct" for the top line and
				// "Temp" for the bottom line.
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				// A name without "<BR>" is padded to two parts, so its label goes on the second
				// header line and the first line gets an empty cell. For example, "Mode" becomes
				// {"", "Mode"}. Parts after a second "<BR>" are dropped.
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				// Each column's width here must equal the width used for that column in the second
				// header line and in the data rows. Otherwise the padded columns no longer line
				// up.
				switch (column) {
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				case 1: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 4: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 7: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				case 1: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 4: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 7: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// This repeats the outer case list, so it always matches when reached.
			switch (UnitInfo.modelCode) {
			case 106:
			case 118:
			case 119:
			case 120:
			case 125:
			case -107: {
				// Only row 0 of the capacity table is printed. String.valueOf turns a null cell
				// into the text "null".
				print.printf("%-17s\t", String.valueOf(capacityTable.getValueAt(0, 0)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 1)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 2)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 3)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 4)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 5)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 6)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 7)));
				// For model 118, column 8 is left out of the value row, even though the header
				// loops above printed every column.
				if (UnitInfo.modelCode != 118) {
					print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 8)));
				}
				print.println("");
				print.println("");
				columnNames = new String[compressorTable.getColumnCount()];
				for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
					text = String.valueOf(compressorTable.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					case 0: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					default: {
						print.printf("%-8s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					case 0: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					default: {
						print.printf("%-8s\t", columnNames[column]);
						break;
					}
					}
				}
				print.print("\r\n");
				// The row count comes from the setup cache, not from the table. The compressor
				// table must therefore hold at least compressorCount rows, or getValueAt fails.
				for (int row = 0; row < getSetupCache().compressorCount; ++row) {
					for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
						switch (column) {
						case 0: {
							print.printf("%-20s\t", String.valueOf(compressorTable.getValueAt(row, column)));
							break;
						}
						default: {
							print.printf("%-8s\t", String.valueOf(compressorTable.getValueAt(row, column)));
							break;
						}
						}
					}
					print.print("\r\n");
				}
				print.println("");
				print.println("");
				columnNames = new String[superheatTable.getColumnCount()];
				for (int column = 0; column < superheatTable.getColumnCount(); ++column) {
					text = String.valueOf(superheatTable.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					case 0: {
						print.printf("%-12s\t", split3[0]);
						break;
					}
					case 4:
					case 1: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					case 5:
					case 2: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					default: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					case 0: {
						print.printf("%-12s\t", columnNames[column]);
						break;
					}
					case 4:
					case 1: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					case 5:
					case 2: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					default: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					}
				}
				// The line break is written before each row. Lowering compressorCount to zero
				// prints only the headers.
				for (int row = 0; row < getSetupCache().compressorCount; ++row) {
					print.print("\r\n");
					// Spaces are removed from the row label so it fits the 12-wide column.
					print.printf("%-12s\t", String.valueOf(superheatTable.getValueAt(row, 0)).replace(" ", ""));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 1)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 2)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 3)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 4)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 5)));
				
				// Extra superheat columns depend on the model and flags. Model 118 always prints
				// column 6. Other models print columns 6 to 8 when hasFullColumns is set, only
				// column 6 when hasLegacyColumns or dirty3 is set, and only columns 0 to 5
				// otherwise. hasFullColumns wins if several flags are set.
				if (UnitInfo.modelCode != 118) {
					if(hasFullColumns) {print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 7)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 8)));}
					else if(hasLegacyColumns || dirty3){
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
					}
				} else {
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
				}}
				print.println("");
				print.println("");
				columnNames = new String[exvGrid.getColumnCount()];
				for (int column = 0; column < exvGrid.getColumnCount(); ++column) {
					text = String.valueOf(exvGrid.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					default: {
						print.printf("%-8s\t", split3[0]);
						break;
					}
					case 0: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					case 4: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					default: {
						print.printf("%-8s\t", columnNames[column]);
						break;
					}
					case 0: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					case 4: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					}
				}
				// The EXV grid prints every row the table holds, unlike the compressor-bound loops
				// above.
				for (int row = 0; row < exvGrid.getRowCount(); ++row) {
					print.print("\r\n");
					for (int column = 0; column < exvGrid.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						case 4: {
							print.printf("%-20s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						}
					}
				}
				print.print("\r\n");
				print.print("\r\n");
				// The PAO table is printed only for model 125, and only its first row. It reuses
				// the columnNames array last sized for the EXV grid.
				if (UnitInfo.modelCode == 125) {
					for (int column = 0; column < paoTable.getColumnCount(); ++column) {
						text = String.valueOf(paoTable.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < paoTable.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(paoTable.getValueAt(0, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(paoTable.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				}
				// The aux-stage table and the fan table are exclusive. Aux stages need model 119,
				// 106 or -107 with auxStageType 1 or 2. Otherwise the fan table is printed for
				// model 106 when fanConfig is below 80.
				if ((UnitInfo.modelCode == 119
						|| UnitInfo.modelCode == 106
						|| UnitInfo.modelCode == -107)
						&& (getSetupCache().auxStageType
								== 1
								|| getSetupCache().auxStageType
										== 2)) {
					// Columns 0 and 4 of the aux-stage table are 20 wide and the rest are 8. Only
					// row 0 is printed.
					for (int column = 0; column < auxStageState.getColumnCount(); ++column) {
						text = String.valueOf(auxStageState.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < auxStageState.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(auxStageState.getValueAt(0, column)));
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", String.valueOf(auxStageState.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				} else if (getSetupCache().fanConfig < 80
						&& UnitInfo.modelCode == 106) {
					// Only row 0 of the fan state table is printed. Column 0 is 20 wide and the
					// rest are 8.
					for (int column = 0; column < fanState.getColumnCount(); ++column) {
						text = String.valueOf(fanState.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < fanState.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(fanState.getValueAt(0, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(fanState.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				}
				break;
			}
			}
			break;
		// Model 109 prints only the change table, with all of its rows. Columns 0 and 1 are 17
		// wide, column 3 is 7, and the others are 9.
		case 109:
			columnNames = new String[changeTable.getColumnCount()];
			for (int column = 0; column < changeTable.getColumnCount(); ++column) {
				text = String.valueOf(changeTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				case 3: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 4:
				case 5:
				case 2: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 1:
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				case 3: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 4:
				case 5:
				case 2: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 1:
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			// The row count is read once before the loop. Each row starts with a break and ends
			// with println, so rows are separated by a blank-free pair of line ends.
			for (int row2 = changeTable.getRowCount(), row = 0; row < row2; ++row) {
				print.print("\r\n");
				print.printf("%-17s\t", String.valueOf(changeTable.getValueAt(row, 0)));
				print.printf("%-17s\t", String.valueOf(changeTable.getValueAt(row, 1)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 2)));
				print.printf("%-7s\t", String.valueOf(changeTable.getValueAt(row, 3)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 4)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 5)));
				print.println("");
			}
			print.println("");
			break;
		// Model 122 prints the superheat, capacity and compressor tables in that order, which
		// differs from the order used for the other models. Superheat and capacity print only row
		// 0.
		case 122:
			columnNames = new String[superheatTable.getColumnCount()];
			for (int column = 0; column < superheatTable.getColumnCount(); ++column) {
				text = String.valueOf(superheatTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 4:
				case 1: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 5:
				case 2: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 4:
				case 1: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 5:
				case 2: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// These widths must match the header switch above: 17 for column 0, 8 for columns 1
			// and 4, 7 for columns 2 and 5, and 9 for the rest.
			print.printf("%-17s\t", String.valueOf(superheatTable.getValueAt(0, 0)));
			print.printf("%-8s\t", String.valueOf(superheatTable.getValueAt(0, 1)));
			print.printf("%-7s\t", String.valueOf(superheatTable.getValueAt(0, 2)));
			print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(0, 3)));
			print.printf("%-8s\t", String.valueOf(superheatTable.getValueAt(0, 4)));
			print.printf("%-7s\t", String.valueOf(superheatTable.getValueAt(0, 5)));
			print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(0, 6)));
			print.println("");
			print.println("");
			columnNames = new String[capacityTable.getColumnCount()];
			for (int column = 0; column < capacityTable.getColumnCount(); ++column) {
				text = String.valueOf(capacityTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 0:
				case 2: {
					print.printf("%-20s\t", split3[0]);
					break;
				}
				case 1:
				case 4: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 5: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 0:
				case 2: {
					print.printf("%-20s\t", columnNames[column]);
					break;
				}
				case 1:
				case 4: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 5: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// Capacity widths for this model are 20 for columns 0 and 2, 8 for columns 1 and 4, 7
			// for column 5, and 9 otherwise.
			print.printf("%-20s\t", String.valueOf(capacityTable.getValueAt(0, 0)));
			print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 1)));
			print.printf("%-20s\t", String.valueOf(capacityTable.getValueAt(0, 2)));
			print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 3)));
			print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 4)));
			print.printf("%-7s\t", String.valueOf(capacityTable.getValueAt(0, 5)));
			print.println("");
			print.println("");
			columnNames = new String[compressorTable.getColumnCount()];
			for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
				text = String.valueOf(compressorTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 0: {
					print.printf("%-20s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			// Compressor rows here are bounded by blockCache.entryCount, not by the setup cache's
			// compressorCount. The table must hold that many rows.
			for (int row = 0; row < blockCache.entryCount; ++row) {
				print.print("\r\n");
				for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
					switch (column) {
					default: {
						print.printf("%-8s\t", String.valueOf(compressorTable.getValueAt(row, column)));
						break;
					}
					case 0: {
						print.printf("%-20s\t", String.valueOf(compressorTable.getValueAt(row, column)));
						break;
					}
					}
				}
			}
			print.println("");
			print.println("");
			break;
		default: {
		}
		}
	}
}
