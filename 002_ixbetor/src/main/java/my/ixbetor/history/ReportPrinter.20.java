package my.ixbetor.history;

import java.awt.Font;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.chiller.CellEditor;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.AlarmRow;
import my.ixbetor.history.model.ControlRow;
import my.ixbetor.history.model.Filter;
import my.ixbetor.history.model.LineRow;
import my.ixbetor.history.model.OptionTable;
import my.ixbetor.history.model.PumpSlot;
import my.ixbetor.packet.ShortValue;

public class ReportPrinter extends UnitSession
{
	public final AlarmConfig settings = new AlarmConfig();
	public CompactRecord[] alarmDefs;
	protected final CircuitData acuEerom = new CircuitData();
	protected final Filter hudState = new Filter();
	protected final OptionTable[] cellEditors2 = new OptionTable[10];
	protected final PumpSlot[] alarmEntries2 = new PumpSlot[15];
	protected final AlarmRow[] alarmRows = new AlarmRow[5];
	protected final ControlRow[] alarmRows2 = new ControlRow[10];
	protected final LineRow[] alarmStates = new LineRow[10];
	public ShortValue[] setpoints;
	protected final CellEditor[] buttons = new CellEditor[10];
	protected final ColoredTable dataFont;
	protected final ColoredTable paoTable;
	protected final ColoredTable cllcStateTable;
	protected final ColoredTable altTable;
	protected final ColoredTable heatCapPanel;
	protected final ColoredTable accelerationTable;
	protected final ColoredTable dischargeTable;
	protected final ColoredTable effectBuffer;
	protected final ColoredTable adjustedTable;
	protected final ColoredTable auxHeatTable;
	public int columnScale;
	public int rowHeight;
	public int alphaLevel;
	public Font tableFont;
	public final ErrorPopup errorLog;

	/**
	 * Picks the EXV or LLS table model from the circuits' control flags and sizes its columns.
	 */
	public void buildExvTable()
	{
		this.dataFont.getTableHeader().setReorderingAllowed(false);
		int rowCount = 0;
		int levelControl = 0;
		int pidMode = 0;
		int accelMode = 0;
		int dischargeAccelMode = 0;
		int suctionAccelMode = 0;
		int adjustedAccelMode = 0;
		String text = "";
		// Each circuit with a valve adds one row, and a valid paired circuit adds a second. The
		// row array below is sized from this count, so fillRows must not write more rows than are
		// counted here.
		for (int circuit = 0; circuit < this.getSettingsObject().circuitCount; circuit++)
		{
			if (this.getCircuitConfig(circuit).valveType > 0)
			{
				rowCount++;
				// a second valve paired with this circuit gets a row of its own
				if (this.getCircuitConfig(circuit).pairedCircuit != circuit
						&& this.getCircuitConfig(circuit).pairedCircuit != 255)
					rowCount++;
			}
			// When several circuits set a level flag, the last one checked decides the column
			// title. On a single circuit, the Cond Level test runs after Evap, so Cond wins when
			// both bits are set.
			if ((this.getCircuitConfig(circuit).optionFlags & 32) == 32)
			{
				levelControl = 1;
				text = "<HTML><CENTER>Control On<BR>Evap Level %</CENTER></HTML>";
			}
			if ((this.getCircuitConfig(circuit).controlFlags & 8) == 8)
			{
				levelControl = 1;
				text = "<HTML><CENTER>Control On<BR>Cond Level %</CENTER></HTML>";
			}
		}
		if (levelControl != 0)
		{
			this.dataFont.setModel(new BasicExvModel(this, new Object[rowCount][], new String[]
			{
			"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %", text, "ADJ Delay",
			"Level ROC", "Level Target", "<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>"
			}));
		}
		else if (this.showsLlsTable() && !this.showsExvTable())
		{
			this.dataFont.setModel(new LlsModel(this, new Object[rowCount][],
					new String[]
					{
					"LLS State", "Time"
					}));
		}
		else
		{
			// From here on, circuit 0 alone decides, even when there are more circuits.
			if ((this.getCircuitConfig(0).controlFlags & 4) == 4)
			{
				this.dataFont.setModel(new DischargeSuperheatModel(this,
						new Object[rowCount][], new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Disc. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>"
						}));
			}
			else if ((this.getCircuitConfig(0).controlFlags & 16) == 16)
			{
				pidMode = 1;
				this.dataFont.setModel(new PidSuctionModel(this, new Object[rowCount][],
						new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>",
						"<HTML><CENTER>Proportional<BR>Adjustment</CENTER></HTML>",
						"<HTML><CENTER>Integral<BR>Adjustment</CENTER></HTML>",
						"<HTML><CENTER>Derivative<BR>Adjustment</CENTER></HTML>",
						"<HTML><CENTER>Acceleration<</CENTER></HTML>", "<HTML><CENTER>Kp</CENTER></HTML>",
						"<HTML><CENTER>Ki</CENTER></HTML>", "<HTML><CENTER>Kd</CENTER></HTML>"
						}));
			}
			else if ((this.getCircuitConfig(0).controlFlags & 32) == 32)
			{
				accelMode = 1;
				this.dataFont.setModel(new AccelerationModel(this, new Object[rowCount][],
						new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>",
						"<HTML><CENTER>Acceleration<</CENTER></HTML>", "<HTML><CENTER>SH<BR>ADJ</CENTER></HTML>",
						"<HTML><CENTER>ROC<BR>ADJ</CENTER></HTML>", "<HTML><CENTER>ADJ</CENTER></HTML>"
						}));
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 64)
			{
				dischargeAccelMode = 1;
				this.dataFont.setModel(new DischargeAccelModel(this,
						new Object[rowCount][], new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Disch. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>",
						"<HTML><CENTER>Acceleration<</CENTER></HTML>", "<HTML><CENTER>SH<BR>ADJ</CENTER></HTML>",
						"<HTML><CENTER>ROC<BR>ADJ</CENTER></HTML>", "<HTML><CENTER>ADJ</CENTER></HTML>"
						}));
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 128)
			{
				suctionAccelMode = 1;
				this.dataFont.setModel(new SuctionAccelModel(this, new Object[rowCount][],
						new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>",
						"<HTML><CENTER>Acceleration<</CENTER></HTML>", "<HTML><CENTER>SH<BR>ADJ</CENTER></HTML>",
						"<HTML><CENTER>ROC<BR>ADJ</CENTER></HTML>", "<HTML><CENTER>ADJ</CENTER></HTML>"
						}));
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 192)
			{
				adjustedAccelMode = 1;
				this.dataFont.setModel(new AdjustedAccelModel(this,
						new Object[rowCount][], new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV  State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>",
						"<HTML><CENTER>Acceleration<</CENTER></HTML>", "<HTML><CENTER>SH<BR>ADJ</CENTER></HTML>",
						"<HTML><CENTER>ROC<BR>ADJ</CENTER></HTML>", "<HTML><CENTER>ADJ</CENTER></HTML>"
						}));
			}
			else
			{
				this.dataFont.setModel(new PlainExvModel(this, new Object[rowCount][],
						new String[]
						{
						"<HTML><CENTER>Evap<BR>EXV State</CENTER></HTML>", "Time", "Valve %",
						"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
						"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay",
						"<HTML><CENTER>EXV Target<BR>(Adjusted)</CENTER></HTML>"
						}));
			}
			// Columns 2 to 6 are sized only for the EXV variants. The level and LLS models keep
			// their default widths here.
			this.dataFont.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(2).setMinWidth(50 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(3).setMaxWidth(80 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(3).setMinWidth(50 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(4).setMaxWidth(80 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(4).setMinWidth(50 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(5).setMinWidth(60 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(5).setMaxWidth(80 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(6).setMinWidth(60 + this.columnScale);
			this.dataFont.getColumnModel().getColumn(6).setMaxWidth(80 + this.columnScale);
			// The PID model has 14 columns (0 to 13), so columns 7 to 13 exist only when pidMode
			// is set.
			if (pidMode != 0)
			{
				this.dataFont.getColumnModel().getColumn(7).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(7).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(8).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(8).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(9).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(9).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(10).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(10).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(11).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(11).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(12).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(12).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(13).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(13).setMinWidth(50 + this.columnScale);
			}
			// The acceleration models have 11 columns, so only columns 7 to 10 are sized. Touching
			// column 11 or later here would fail.
			if (accelMode != 0 || dischargeAccelMode != 0 || suctionAccelMode != 0 || adjustedAccelMode != 0)
			{
				this.dataFont.getColumnModel().getColumn(7).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(7).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(8).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(8).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(9).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(9).setMinWidth(50 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(10).setMaxWidth(80 + this.columnScale);
				this.dataFont.getColumnModel().getColumn(10).setMinWidth(50 + this.columnScale);
			}
		}
		this.dataFont.setFont(this.tableFont);
		// Bold is derived from tableFont after it is set, so the bold follows whatever base font
		// the caller supplied.
		this.dataFont.setFont(this.dataFont.getFont().deriveFont(Font.BOLD));
		// Column 0 gets twice the scale because it holds the label plus the status text. For
		// example, columnScale 10 gives a fixed width of 170.
		this.dataFont.getColumnModel().getColumn(0).setMaxWidth(150 + (this.columnScale << 1));
		this.dataFont.getColumnModel().getColumn(0).setMinWidth(150 + (this.columnScale << 1));
		this.dataFont.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
		this.dataFont.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
		this.dataFont.getTableHeader().setReorderingAllowed(false);
		// The preferred width 80 lies inside the min/max range only while columnScale is 0 or
		// more.
		this.dataFont.getColumnModel().getColumn(1).setPreferredWidth(80);
		this.dataFont.setRowHeight(this.rowHeight);
	}

	/**
	 * Fills the EXV and LLS rows; units[0] selects the temperature unit (1 = C, 2 = K, else F).
	 */
	public void fillRows(final byte[] units)
	{
		int row = 0;
		int levelControl = 0;
		int pidMode = 0;
		int accelMode = 0;
		int dischargeAccelMode = 0;
		int suctionAccelMode = 0;
		int adjustedAccelMode = 0;
		// Rows are written in circuit order. An EXV row comes first, then its paired row if there
		// is one; an LLS gives one row, and a circuit with valveType 0 adds none.
		for (int circuit = 0; circuit < this.getSettingsObject().circuitCount; circuit++)
		{
			if ((this.getCircuitConfig(circuit).optionFlags & 32) == 32
					|| (this.getCircuitConfig(circuit).controlFlags & 8) == 8)
			{
				levelControl = 1;
			}
			// The mode is read from circuit 0 on every pass, as in buildExvTable, so every EXV row
			// uses the same column layout.
			if ((this.getCircuitConfig(0).controlFlags & 16) == 16)
			{
				pidMode = 1;
			}
			else if ((this.getCircuitConfig(0).controlFlags & 32) == 32)
			{
				accelMode = 1;
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 64)
			{
				dischargeAccelMode = 1;
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 128)
			{
				suctionAccelMode = 1;
			}
			else if ((this.getCircuitConfig(0).controlFlags & 192) == 192)
			{
				adjustedAccelMode = 1;
			}
			// Only valveType 2 and above are shown as EXV. Type 1 goes to the LLS branch below.
			if (this.getCircuitConfig(circuit).valveType > 1)
			{
				String label = String.format("%s) EXV ", new Object[]
				{
				this.formatRowLabel(circuit)
				});
				// A nameIndex outside valveStatusTexts lands in the catch. The cell then shows
				// UNKNOWN, and the error popup appears only once per key "EXV_Table0".
				try
				{
					this.dataFont.setValueLater(String.valueOf(label)
							+ StatusStrings.valveStatusTexts[this.getCircuitRam(circuit).entry.nameIndex],
							row, 0);
				} catch (Exception e)
				{
					this.dataFont.setValueLater("UNKNOWN", row, 0);
					if (!this.errorLog.isDuplicate("EXV_Table0"))
					{
						this.errorLog.showException(e, "EXV_Table0", 0);
					}
				}
				this.dataFont.setValueLater(formatHms(
						this.getCircuitRam(circuit).entry.typeCode), row, 1);
				// The valve position is stored in tenths, so a raw 456 shows as "45.6%".
				this.dataFont.setValueLater(String.valueOf(String.format("%.1f",
						new Object[]
				{
				Float.valueOf(this.getCircuitRam(circuit).entry.rawValue / 10.0f)
				})) + "%", row, 2);
				// Fahrenheit is the default for any units[0] other than 1 or 2.
				char simpleUnit = 'F';
				switch (units[0])
				{
				case 1:
					simpleUnit = 'C';
					break;
				case 2:
					simpleUnit = 'K';
					break;
				default:
					break;
				}
				this.dataFont.setValueLater(
						String.valueOf(String.format("%.1f", new Object[]
						{
						Float.valueOf((float) this.convertDelta(simpleUnit,
								this.getCircuitRam(circuit).entry.controlValue))
						})) + simpleUnit, row, 3);
				if (levelControl != 0)
				{
					int delay;
					// The delay is clamped to zero. For example, a setpoint of 30 with an offset
					// of 45 shows 0, not -15.
					if ((delay = this.setpoints[18].low
							- this.getCircuitRam(circuit).entry.offset) < 0)
						delay = 0;
					this.dataFont.setValueLater(
							String.valueOf(delay), row, 4);
					this.dataFont.setValueLater(
							String.valueOf(String.format("%.1f", new Object[]
							{
							Float.valueOf((float) this.convertDelta(
									simpleUnit, this.getCircuitRam(circuit).entry.rateOfChange))
							})) + simpleUnit, row, 5);

					String text;
					// Older units below 1406 have no per-circuit adjusted target, so the shared
					// setpoint 8 is shown in its place.
					if (this.unitNumber >= 1406)
					{
						// The converted value is scaled by 10 before formatWithUnit, which expects
						// tenths. For example, 12.3 becomes 123.
						text = this.formatWithUnit(
								(int) (this.convertDelta(simpleUnit,
										this.getCircuitRam(circuit).adjustedTarget) * 10.0),
								DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex], simpleUnit);
						this.dataFont.setValueLater(text, row, 6);
					}
					else
					{
						text = this.formatWithUnit(
								(int) (this.convertDelta(simpleUnit,
										this.setpoints[8].low) * 10.0),
								DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex], simpleUnit);
						this.dataFont.setValueLater(text, row, 6);
					}

					// Units below 1713 do not report an adjusted EXV target, so the column shows
					// "N/A".
					if (this.unitNumber < 1713)
					{
						this.dataFont.setValueLater("N/A", row, 7);
					}
					else
					{
						text = this.formatWithUnit(
								(int) (this.convertDelta(simpleUnit,
										this.getCircuitRam(circuit).adjustedExvTarget) * 10.0),
								DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
								simpleUnit);
						this.dataFont.setValueLater(text, row, 7);
					}
				}
				else
				{
					this.dataFont.setValueLater(
							String.valueOf(String.format("%.1f", new Object[]
							{
							Float.valueOf((float) this.convertDelta(
									simpleUnit, this.getCircuitRam(circuit).entry.rateOfChange))
							})) + simpleUnit, row, 4);
					int delay;
					if ((delay = this.setpoints[18].low
							- this.getCircuitRam(circuit).entry.offset) < 0)
						delay = 0;
					this.dataFont.setValueLater(
							String.valueOf(delay), row, 5);

					if (this.unitNumber < 1713)
					{
						this.dataFont.setValueLater("N/A", row, 6);
					}
					else
					{
						String text;
						short target = this.getCircuitRam(circuit).adjustedExvTarget;
						// From here on, simpleUnit is replaced by the unit grid entry. This value
						// also carries over to the paired row written below, because the variable
						// is shared.
						simpleUnit = DisplayLabels.emptyCharGrid[this.alarmDefs[8].unitIndex][this.settings.index];
						text = this.formatWithUnit(
								(int) (this.convertDelta(simpleUnit, target) * 10.0),
								DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
								simpleUnit);
						this.dataFont.setValueLater(text, row, 6);
					}
					// In PID mode the gains are stored in hundredths, so kpValue 125 shows as
					// "1.25". The P/I/D adjustments and acceleration are in tenths.
					if (pidMode != 0)
					{
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).pidProportional
										/ 10.0f)
								})), row, 7);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).pidIntegral
										/ 10.0f)
								})), row, 8);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).pidDerivative
										/ 10.0f)
								})), row, 9);
						this.dataFont.setValueLater(String.format("%.1f",
								new Object[]
						{
						Float.valueOf(this.getCircuitRam(circuit).accelValue / 10.0f)
						}), row, 10);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.2f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kpValue / 100.0f)
								})), row, 11);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.2f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kiValue / 100.0f)
								})), row, 12);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.2f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kdValue / 100.0f)
								})), row, 13);
					}
					// The acceleration layouts put Ki in column 8 and Kp in column 9, each divided
					// by 10. This matches the header order "SH ADJ", "ROC ADJ", "ADJ".
					if (accelMode != 0 || dischargeAccelMode != 0 || suctionAccelMode != 0 || adjustedAccelMode != 0)
					{
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).accelValue
										/ 10.0f)
								})), row, 7);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kiValue / 10.0f)
								})), row, 8);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kpValue / 10.0f)
								})), row, 9);
						this.dataFont.setValueLater(
								String.valueOf(String.format("%.1f", new Object[]
								{
								Float.valueOf(this.getCircuitRam(circuit).kdValue / 10.0f)
								})), row, 10);
					}
				}
				++row;
				// 255 or the circuit itself means there is no paired valve
				if (this.getCircuitConfig(circuit).pairedCircuit != circuit
						&& this.getCircuitConfig(circuit).pairedCircuit != 255)
				{
					short paired = this.getCircuitConfig(circuit).pairedCircuit;
					final String pairedLabel = String.format("%s) EXV ",
							new Object[]
					{
					this.formatRowLabel(paired)
					});
					try
					{
						this.dataFont.setValueLater(String.valueOf(pairedLabel)
								+ StatusStrings.valveStatusTexts[this.getCircuitRam(paired).entry.nameIndex],
								row, 0);
					} catch (Exception e)
					{
						this.dataFont.setValueLater("UNKNOWN", row, 0);
						if (!this.errorLog.isDuplicate("EXV_Table0"))
						{
							this.errorLog.showException(e, "EXV_Table0", 0);
						}
					}
					this.dataFont.setValueLater(formatHms(
							this.getCircuitRam(paired).entry.typeCode), row, 1);
					this.dataFont.setValueLater(String.valueOf(String.format("%.1f",
							new Object[]
					{
					Float.valueOf(this.getCircuitRam(paired).entry.rawValue / 10.0f)
					})) + "%", row, 2);
					// simpleUnit here is whatever value the main row left behind, which may be the
					// grid unit set above.
					this.dataFont.setValueLater(
							String.valueOf(String.format("%.1f", new Object[]
							{
							Float.valueOf((float) this.convertDelta(simpleUnit,
									this.getCircuitRam(paired).entry.controlValue))
							})) + simpleUnit, row, 3);
					if (levelControl != 0)
					{
						this.dataFont.setValueLater(String.valueOf(this.setpoints[18].low
								- this.getCircuitRam(paired).entry.offset) + simpleUnit, row, 4);
						this.dataFont.setValueLater(
								String.valueOf(this.getCircuitRam(paired).entry.rateOfChange / 10),
								row, 5);

						if (this.unitNumber >= 1406)
						{
							String text;
							short target = this.getCircuitRam(paired).adjustedTarget;
							char targetUnit = DisplayLabels.emptyCharGrid[this.alarmDefs[8].unitIndex][this.settings.index];

							// In the level layout, the paired row passes the raw target to
							// formatWithUnit without convertDelta and without the ×10 scaling.
							text = this.formatWithUnit(target,
									DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
									targetUnit);
							this.dataFont.setValueLater(text, row, 6);
						}
						else
						{
							String text;
							short target = this.setpoints[8].low;
							char targetUnit = DisplayLabels.emptyCharGrid[this.alarmDefs[8].unitIndex][this.settings.index];

							text = this.formatWithUnit(target,
									DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
									targetUnit);
							this.dataFont.setValueLater(text, row, 6);
						}

						if (this.unitNumber < 1713)
						{
							this.dataFont.setValueLater("N/A", row, 7);
						}
						else
						{
							String text;
							short target = this.getCircuitRam(paired).adjustedExvTarget;
							char targetUnit = DisplayLabels.emptyCharGrid[this.alarmDefs[8].unitIndex][this.settings.index];
							text = this.formatWithUnit(target,
									DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
									targetUnit);
							this.dataFont.setValueLater(text, row, 7);
						}
					}
					else
					{
						this.dataFont.setValueLater(String.valueOf(String.format("%.1f",
								new Object[]
						{
						Float.valueOf((float) this.convertDelta(simpleUnit,
								this.getCircuitRam(paired).entry.rateOfChange))
						})) + simpleUnit, row, 4);
						int delay;
						if ((delay = this.setpoints[18].low
								- this.getCircuitRam(paired).entry.offset) < 0)
							delay = 0;
						this.dataFont.setValueLater(
								String.valueOf(delay), row, 5);

						if (this.unitNumber < 1713)
						{
							this.dataFont.setValueLater("N/A", row, 6);
						}
						else
						{
							String text;
							short target = this.getCircuitRam(paired).adjustedExvTarget;
							char targetUnit = DisplayLabels.emptyCharGrid[this.alarmDefs[8].unitIndex][this.settings.index];
							text = this.formatWithUnit(target,
									DisplayLabels.emptyChars[this.alarmDefs[8].unitIndex],
									targetUnit);
							this.dataFont.setValueLater(text, row, 6);
						}
						if (pidMode != 0)
						{
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).pidProportional / 10.0f)
							}), row, 7);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).pidIntegral / 10.0f)
							}), row, 8);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).pidDerivative / 10.0f)
							}), row, 9);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).accelValue / 10.0f)
							}), row, 10);
							this.dataFont.setValueLater(String.format("%.2f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kpValue / 100.0f)
							}), row, 11);
							this.dataFont.setValueLater(String.format("%.2f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kiValue / 100.0f)
							}), row, 12);
							this.dataFont.setValueLater(String.format("%.2f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kdValue / 100.0f)
							}), row, 13);
						}
						if (accelMode != 0 || dischargeAccelMode != 0 || suctionAccelMode != 0 || adjustedAccelMode != 0)
						{
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).accelValue / 10.0f)
							}), row, 7);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kiValue / 10.0f)
							}), row, 8);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kpValue / 10.0f)
							}), row, 9);
							this.dataFont.setValueLater(String.format("%.1f",
									new Object[]
							{
							Float.valueOf(this.getCircuitRam(paired).kdValue / 10.0f)
							}), row, 10);
						}
					}
					++row;
				}
			}
			else if (this.getCircuitConfig(circuit).valveType == 1)
			{
				final String llsLabel = String.format("%s) LLS ",
						new Object[]
				{
				this.formatRowLabel(circuit)
				});
				try
				{
					this.dataFont.setValueLater(String.valueOf(llsLabel)
							+ StatusStrings.valveStatusTexts[this.getCircuitRam(circuit).entry.nameIndex],
							row, 0);
				} catch (Exception e)
				{
					this.dataFont.setValueLater("UNKNOWN", row, 0);
					if (!this.errorLog.isDuplicate("EXV_Table0"))
					{
						this.errorLog.showException(e, "EXV_Table0", 0);
					}
				}

				this.dataFont.setValueLater(formatHms(
						this.getCircuitRam(circuit).entry.typeCode), row, 1);
				++row;
			}
		}
	}
}
