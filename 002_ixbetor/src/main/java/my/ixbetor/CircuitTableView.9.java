package my.ixbetor;
import java.awt.Font;

import javax.swing.JScrollPane;

import my.ixbetor.codec.AcuData;
import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.DbData;
import my.ixbetor.codec.FlagsC;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.ExtendedPacket;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortValue;

/**
 * Panel that shows capacity, circuit and detail tables built from device records. Each setupXxx
 * method builds a table's model, renderers and column widths, and the matching updateXxx method
 * writes cells by fixed row and column numbers. Those numbers must stay in step with the column
 * arrays in the setup method.
 */
public final class CircuitTableView extends UnitSession {
	private AlarmState alarmState2 = new AlarmState();

	private IoConfig alarmLog = new IoConfig();

	private SensorRecord[] alarmNames;

	private SetPoint[] setpointRecords;

	private DbData circuitConfig = new DbData();

	private FlagsC evapConfig;

	private AcuData acuData;

	private ShortValue[] roRecords;

	private FlagRecord[] digitalInputs;

	ExtendedPacket alarmState;

	ChannelStatus ramStoreG;

	private ShortPacket flagRecord4;

	private DataTable2 capacityTable;

	private DataTable2 detailTable;

	private DataTable2 circuitTable;

	/**
	 * siCount is the upper bound used to decide whether a sensor index may be shown. Indices from
	 * 0 to 47 count as sensors, and anything at or above 48 is shown as N/A or skipped.
	 */
	private static int siCount = 48;
	private static int aoCount = 12;
	private static int setpointCount = 120;
	private static int checksumLength = 23;
	private static int alarmHistoryCount = 60;
	private static int dataSize = 144;
	private int rowCounts[];
	private int colIndexMap[];
	private int indexMap[];
	private boolean m_bShowZeros;
	private boolean hideSpares;
	private ErrorPopup errorLog;

	/**
	 * MV6
	 */
	private void setupApr1() {
		// A single row holds the whole capacity summary, and updateApr1 writes only row 0.
		Object data[][] = new Object[1][6];
		String columnNames[] = {
				"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
				"<HTML><CENTER>Step Delay</CENTER></HTML>",
				"<HTML><CENTER>FLA<BR>%</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
		};

		capacityTable.setModel(new ReadOnlyModel4(this, data, columnNames));
		StatusRenderer2 statusStringRenderer = new StatusRenderer2(this);
		CenteredRenderer5 centerRenderer = new CenteredRenderer5(this);
		capacityTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer); //Time
		capacityTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer); //Wanted/Actual
		capacityTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer); //Step Delay
		capacityTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer); //FLA %
		capacityTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer); //Rate of Change
		capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusStringRenderer);
		capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
		// The state and time columns get a fixed width so that only the value columns stretch.
		capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
		capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
		capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
		capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
		// The update methods address cells by fixed column number, so the column order is locked
		// to match the headers.
		capacityTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr1() {
		int timerDisplay = 0;
		try {
			// capacityState indexes the state text array directly. An out-of-range value throws,
			// and the row shows UNKNOWN instead.
			capacityTable.setValueLater(StatusStrings.capacityStates[alarmState.capacityState], 0, 0);
		} catch (Exception ex) {
			capacityTable.setValueLater("UNKNOWN", 0, 0);
			// Popups are keyed by a string so a fault that repeats on every refresh is reported
			// only once per key.
			if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
				errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
			}
		}

		// State 0 shows time remaining instead of time elapsed. For example, with setpoint 22 at
		// 300 and a stateTimer of 120, the display is 180.
		if (alarmState.capacityState == 0) {
			timerDisplay = setpointRecords[22].value - alarmState.stateTimer;
		} else {
			timerDisplay = alarmState.stateTimer;
		}
		capacityTable.setValueLater(formatSeconds(timerDisplay), 0, 1); //Time
		capacityTable.setValueLater(String.format("%d/%d", alarmState.wantedSteps, alarmState.actualSteps), 0, 2); //Wanted/Actual
		capacityTable.setValueLater(String.format("%-1d", alarmState.stepDelay), 0, 3); //Step Delay
		// For these unit types and model characters the FLA value is not shown. Unit type -106
		// checks model character 3, while 106 and 112 check character 4.
		if ((m_deviceSettings.unitType == 106 || m_deviceSettings.unitType == 112)
				&& recordB.modelChars[4] == 'R') {
			capacityTable.setValueLater("N/A", 0, 4); //FLA %
		} else if (m_deviceSettings.unitType == -106 && recordB.modelChars[3] == 'R') {
			capacityTable.setValueLater("N/A", 0, 4);
		} else {
			if (recordB.modelChars[0] == 'H' && recordB.modelChars[1] == 'G' && recordB.modelChars[2] == 'B'
					&& recordB.modelChars[4] == 'S') {
				// flaPercent arrives in tenths, and for this model pattern the display is its
				// complement. For example, 250 becomes 25.0, which shows as 75.0.
				capacityTable.setValueLater(String.valueOf(100 - (float) alarmState.flaPercent / 10), 0, 4); //FLA %
			} else {
				// flaPercent is in tenths, so 853 shows as 85.3.
				capacityTable.setValueLater(String.valueOf((float) alarmState.flaPercent / 10), 0, 4); //FLA %
			}
		}
		// rateOfChange is in tenths, so -15 shows as -1.5.
		capacityTable.setValueLater(String.valueOf((float) alarmState.rateOfChange / 10), 0, 5); //Rate of Change
	}

	/**
	 * MV6
	 */
	private void setupApr2a() {
		// Only the row count is fixed here. The row arrays are left null for the model to handle.
		Object data[][] = new Object[circuitConfig.circuitCount][];
		String columnNames[] = { "State", "Time", "Oil Diff", "Lead?", "Steps" };

		circuitTable.setModel(new ReadOnlyModel5(this, data, columnNames));
		StatusRenderer3 statusRenderer = new StatusRenderer3(this);
		circuitTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
		CenteredRenderer6 centerRenderer = new CenteredRenderer6(this);
		circuitTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		circuitTable.setFont(circuitTable.getFont().deriveFont(Font.BOLD));
		circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
		circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
		circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
		circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
		circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
		circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
		circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
		circuitTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr2a() {
		int ctrlOnStatDisplay = 0;
		for (int arrayIndex = 0; arrayIndex < circuitConfig.circuitCount; arrayIndex++) {
			String tmpCir = "";
			String tmpValue = "";
			try {
				// Rows are numbered from 1 in the text, so index 0 shows as "1)". A state outside
				// the text array is caught and shown as UNKNOWN.
				tmpCir = String.format("%d)%s", arrayIndex + 1,
						StatusStrings.circuitStates[alarmState.circuits[arrayIndex].state]);
			} catch (Exception ex) {
				tmpCir = "UNKNOWN";
				if (!errorLog.isDuplicate("MV6-Circuit_State_Table0")) {
					errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
				}
			}
			circuitTable.setValueLater(tmpCir, arrayIndex, 0); //State

			// States 4 and 20 count up, and states 15 and 3 count down from a limit.
			if (alarmState.circuits[arrayIndex].state == 4 || alarmState.circuits[arrayIndex].state == 20) {
				ctrlOnStatDisplay = alarmState.circuits[arrayIndex].timer;
			} else if (alarmState.circuits[arrayIndex].state == 15) {
				// The state 15 countdown uses setpoint 55 only when it is 30 or more. Below that
				// the limit is 30, so a timeValue of 20 with a timer of 12 shows 18.
				if (setpointRecords[55].timeValue > 29) {
					ctrlOnStatDisplay = setpointRecords[55].timeValue - alarmState.circuits[arrayIndex].timer;
				} else {
					ctrlOnStatDisplay = 30 - alarmState.circuits[arrayIndex].timer;
				}
			} else if (alarmState.circuits[arrayIndex].state == 3) {
				// The state 3 countdown is measured from read-only record 61, so a value of 120
				// with a timer of 45 shows 75.
				ctrlOnStatDisplay = roRecords[61].value - alarmState.circuits[arrayIndex].timer;
			} else {
				ctrlOnStatDisplay = alarmState.circuits[arrayIndex].timer;
			}

			circuitTable.setValueLater(formatSeconds(ctrlOnStatDisplay), arrayIndex, 1); //Time

			int knd = alarmState2.circuits[arrayIndex].oilSensor;
			// Only oil sensor indices from 1 to 47 produce a value, while 0 and anything at or
			// above siCount show N/A.
			if (knd < siCount && knd > 0) {
				// sensors of type 12 show a state text instead of a value
				if (alarmNames[circuitConfig.circuits[arrayIndex].oilSensor].sensorType == 12) {
					try {
						// This is a two-level table lookup: the sensor's state table, then the
						// input's current state. Any index out of range is caught and shown as
						// UNKNOWN.
						tmpValue = DisplayLabels.stateLabels[alarmNames[circuitConfig.circuits[arrayIndex].oilSensor].stateTableIndex][digitalInputs[circuitConfig.circuits[arrayIndex].oilSensor].state];
					} catch (Exception ex) {
						tmpValue = "UNKNOWN";
						if (!errorLog.isDuplicate("MV6-Circuit_State_Table2")) {
							errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Circuit_State_Table2", 0);
						}
					}
					circuitTable.setValueLater(tmpValue, arrayIndex, 2); //Oil Diff
				} else {
					String pressDiffValue = "";
					// oilDiff is in tenths with a "P" suffix, so 254 shows as "25.4P".
					pressDiffValue = String.valueOf((float) alarmState.circuits[arrayIndex].oilDiff / 10) + "P";
					circuitTable.setValueLater(pressDiffValue, arrayIndex, 2); //Oil Diff
				}

			} else {
				circuitTable.setValueLater("N/A", arrayIndex, 2); //Oil Diff
			}

			String currentValue = "";
			if (alarmState.leadCircuit == arrayIndex) {
				currentValue = "Yes";
			} else {
				// Non-lead rows get blank spaces instead of an empty string.
				currentValue = "     ";
			}
			circuitTable.setValueLater(currentValue, arrayIndex, 3); //Lead?

			tmpValue = "";
			tmpValue = String.valueOf(alarmState.circuits[arrayIndex].steps);
			circuitTable.setValueLater(tmpValue, arrayIndex, 4); //Steps
		}
	}

	private void setupApr3() {
		Object data[][] = new Object[circuitConfig.circuitCount][6];
		String columnNames[] = {
				"<HTML><CENTER><BR>Evap</CENTER></HTML>",
				"<HTML><CENTER><BR>Time</CENTER></HTML>",
				"<HTML><CENTER><BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER><BR>Liquid</CENTER></HTML>",
				"<HTML><CENTER>Valve<BR>%</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
		};
		detailTable.setModel(new ReadOnlyModel6(this, data, columnNames));
		CenteredRenderer7 centerRenderer = new CenteredRenderer7(this);
		detailTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
		detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));
		detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
		detailTable.getColumnModel().getColumn(0).setMinWidth(140);
		detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
		detailTable.getColumnModel().getColumn(1).setMinWidth(80);
		detailTable.getColumnModel().getColumn(2).setMinWidth(60);
		detailTable.getColumnModel().getColumn(3).setMinWidth(60);
		detailTable.getColumnModel().getColumn(4).setMinWidth(60);
		detailTable.getColumnModel().getColumn(5).setMinWidth(60);
		detailTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr3() {
		int timerDisplay = 0;
		for (int evapIndex = 0; evapIndex < circuitConfig.circuitCount; evapIndex++) {
			// A valve type of 0xFF marks a circuit with no valve. Only the first column is written
			// for that row, and the other cells keep whatever they held before.
			if (circuitConfig.circuits[evapIndex].valveType == 0xFF) {
				detailTable.setValueLater("NO VALVE", evapIndex, 0); //Evap
			} else {
				// Only valve type 2 has a state text. Every other valve type is labelled "LLS".
				if (circuitConfig.circuits[evapIndex].valveType == 2) {
					try {
						detailTable.setValueLater(StatusStrings.valveStates[alarmState.evaps[evapIndex].state], evapIndex, 0); //Evap
					} catch (Exception ex) {
						detailTable.setValueLater("UNKNOWN", evapIndex, 0); //Evap
						if (!errorLog.isDuplicate("MV6-Superheat_Table0")) {
							errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Superheat_Table0", 1);
						}
					}

				} else {
					detailTable.setValueLater("LLS", evapIndex, 0); //Evap
				}

				// This follows the overall capacity state, not the evaporator's own state. In
				// state 0 it counts down from setpoint 22.
				if (alarmState.capacityState == 0) {
					timerDisplay = setpointRecords[22].value - alarmState.evaps[evapIndex].timer;
				} else {
					timerDisplay = alarmState.evaps[evapIndex].timer;
				}
				detailTable.setValueLater(formatSeconds(timerDisplay), evapIndex, 1); //Time
				// Superheat is shown only when the suction sensor index is within 0 to siCount-1.
				if (circuitConfig.circuits[evapIndex].suctionSensor < siCount && circuitConfig.circuits[evapIndex].suctionSensor >= 0) {
					detailTable.setValueLater(String.format("%.1f", (float) alarmState.evaps[evapIndex].superheat / 10), evapIndex, 2); //Superheat
				} else {
					detailTable.setValueLater("N/A", evapIndex, 2); //Superheat
				}
				String liquidLevelValue = "";
				// Liquid and rate of change use one decimal place with an 'F' suffix.
				liquidLevelValue = formatFixedWithSuffix(alarmState.evaps[evapIndex].liquid, 1, 'F');
				detailTable.setValueLater(liquidLevelValue, evapIndex, 3); //Liquid
				detailTable.setValueLater(String.format("%.1f", (float) alarmState.evaps[evapIndex].valvePercent / 10), evapIndex, 4); //Valve %
				String superHeatValue = "";
				superHeatValue = formatFixedWithSuffix(alarmState.evaps[evapIndex].rateOfChange, 1, 'F');

				detailTable.setValueLater(superHeatValue, evapIndex, 5); //Rate of Change
			}
		}
	}

	/**
	 * MV6
	 */
	private void setupApr7() {
		Object data[][];
		data = new Object[1][7];
		String columnNames[] = {
				"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
				"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
				"<HTML><CENTER>Defrost<BR>Setting</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
				"<HTML><CENTER>Control<BR>On</CENTER></HTML>", };

		capacityTable.setModel(new ReadOnlyModel7(this, data, columnNames));
		StatusColorRenderer4 centeredRenderer = new StatusColorRenderer4(this);

		capacityTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer); //State

		capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));

		capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
		capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
		capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
		capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(4).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(6).setMinWidth(60);

		capacityTable.getTableHeader().setReorderingAllowed(false);

	}

	/**
	 * MV6
	 */
	private void setupApr2b() {
		// The row count here comes from evapConfig, whereas the MV6 circuit table uses
		// circuitConfig.
		Object data[][] = new Object[evapConfig.circuitCount][];
		String columnNames[] = {
				"<HTML><CENTER><BR>State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
				"<HTML><CENTER>FLA %</CENTER></HTML>",
				"<HTML><CENTER>Evap<BR>Press.</CENTER></HTML>",
				"<HTML><CENTER>Sat.<BR>Evap</CENTER></HTML>",
				"<HTML><CENTER>Evap<BR>Sprht</CENTER></HTML>",
		};
		circuitTable.setModel(new GvReadOnlyTableModel1(this, data, columnNames));
		GvStatusRenderer1 centeredRenderer = new GvStatusRenderer1(this);

		circuitTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer);
		circuitTable.setFont(circuitTable.getFont().deriveFont(Font.BOLD));
		circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
		circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
		circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
		circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
		circuitTable.getColumnModel().getColumn(2).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(3).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(4).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(5).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(6).setMinWidth(60);

		circuitTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr2b() {
		int ctrlOnStatDisplay = 0;
		String tmpCir = "";
		String tmpValue = "";
		for (int index = 0; index < evapConfig.circuitCount; index++) {
			String evapUmp = "";
			// The lead circuit is marked with an arrow, and the other rows get spaces of the same
			// width so the state text lines up.
			if (ramStoreG.leadCircuit == index) {
				evapUmp = "<--";
			} else {
				evapUmp = "   ";
			}

			// There is no catch here, so a state outside evapCircuitStates throws out of the whole
			// update.
			tmpCir = String.format("%d)%s  %s", index + 1, evapUmp,
					StatusStrings.evapCircuitStates[ramStoreG.circuits[index].state]);

			circuitTable.setValueLater(tmpCir, index, 0); //State

			// The timer rules are the same as in updateApr2a: count up for states 4 and 20, count
			// down for 15 and 3.
			if ((ramStoreG.circuits[index].state == 4 || ramStoreG.circuits[index].state == 20)) {
				ctrlOnStatDisplay = ramStoreG.circuits[index].timer;
			} else if (ramStoreG.circuits[index].state == 15) {
				if (setpointRecords[55].timeValue > 29) {
					ctrlOnStatDisplay = setpointRecords[55].timeValue - ramStoreG.circuits[index].timer;
				} else {
					ctrlOnStatDisplay = 30 - ramStoreG.circuits[index].timer;
				}
			} else if (ramStoreG.circuits[index].state == 3) {
				ctrlOnStatDisplay = roRecords[61].value - ramStoreG.circuits[index].timer;
			} else {
				ctrlOnStatDisplay = ramStoreG.circuits[index].timer;
			}

			circuitTable.setValueLater(formatSeconds(ctrlOnStatDisplay), index, 1); //Time

			// When oilSensor is 48 or more, column 2 is not written and keeps its previous
			// contents.
			if (evapConfig.circuits[index].oilSensor < 48) {
				String pressureValue = "";
				if (alarmNames[evapConfig.circuits[index].oilSensor].sensorType != 12) {
					pressureValue = formatFixedWithSuffix(ramStoreG.circuits[index].oilDiff, 1,
							DisplayLabels.unitChars[alarmNames[evapConfig.circuits[index].oilSensor].sensorType][alarmLog.unitSystem]);
				}
				pressureValue = String.valueOf((float) ramStoreG.circuits[index].oilDiff / 10) + "P";
				circuitTable.setValueLater(pressureValue, index, 2); //Oil Diff
			}

			// This FLA value is shown as a whole number with no tenths scaling.
			int compressionVal = ramStoreG.circuits[index].flaPercent;
			circuitTable.setValueLater(String.valueOf(compressionVal), index, 3); //FLA %

			// The evaporator pressure is read from the input at the circuit's evapPressureSensor
			// index, in tenths.
			int valvePos = digitalInputs[evapConfig.circuits[index].evapPressureSensor].value;
			tmpValue = String.format("%.1f", (float) valvePos / 10);
			circuitTable.setValueLater(tmpValue, index, 4); //Evap Press.
			tmpValue = "";

			valvePos = ramStoreG.satEvap[index];
			tmpValue = String.valueOf((float) valvePos / 10);
			circuitTable.setValueLater(tmpValue, index, 5); //Sat. Evap
			tmpValue = "";

			// -999 marks a superheat that is not available
			if (ramStoreG.evapSuperheat[index] == -999) {
				tmpValue = "N/A";
				circuitTable.setValueLater("N/A", index, 6); //Evap Sprht
			} else {
				valvePos = ramStoreG.evapSuperheat[index];
				tmpValue = String.valueOf((float) valvePos / 10);
				circuitTable.setValueLater(tmpValue, index, 6); //Evap Sprht
			}
		}
	}

	private void setupApr4() {
		Object data[][];
		data = new Object[evapConfig.circuitCount][7];

		String columnNames[] = {
				"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
				"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
				"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER>Ref<BR>Type</CENTER></HTML>",
		};

		detailTable.setModel(new GvReadOnlyTableModel2(this, data, columnNames));
		GvCenteredRenderer1 centerRenderer = new GvCenteredRenderer1(this);

		detailTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(6).setCellRenderer(centerRenderer);
		detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));
		detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
		detailTable.getColumnModel().getColumn(0).setMinWidth(140);
		detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
		detailTable.getColumnModel().getColumn(1).setMinWidth(80);
		detailTable.getColumnModel().getColumn(2).setMinWidth(60);
		detailTable.getColumnModel().getColumn(3).setMinWidth(60);
		detailTable.getColumnModel().getColumn(4).setMinWidth(60);
		detailTable.getColumnModel().getColumn(5).setMinWidth(60);
		detailTable.getColumnModel().getColumn(6).setMinWidth(60);

		detailTable.getTableHeader().setReorderingAllowed(false);

	}

	private void updateApr4() {

		int index = 0;
		for (index = 0; index < evapConfig.circuitCount; index++) {

			String suctTempVal;
			// The raw suction temperature is bounded by alarmLog.inputCount, but the superheat
			// column below is bounded by siCount.
			if (evapConfig.circuits[index].suctionSensor < 0 || evapConfig.circuits[index].suctionSensor >= alarmLog.inputCount) {
				suctTempVal = "-----";
			} else {
				// The first column also carries the row number, as "1)" followed by the value.
				suctTempVal = String.format("%d)          %.1f", index + 1,
						(float) digitalInputs[evapConfig.circuits[index].suctionSensor].value / 10);
			}

			detailTable.setValueLater(suctTempVal, index, 0); //Suction temperature
			// Saturated values are written with no sensor check, in tenths, so 123 shows as
			// "12.3".
			suctTempVal = String.format("%.1f", (float) ramStoreG.satSuction[index] / 10);
			detailTable.setValueLater(suctTempVal, index, 1); //Saturated suction
			if (evapConfig.circuits[index].suctionSensor >= siCount || evapConfig.circuits[index].suctionSensor < 0) {
				detailTable.setValueLater("N/A", index, 2); //Suction Superheat
			} else {
				detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.suctionSuperheat[index] / 10), index, 2); //Suction Superheat
			}
			String dischargeTemp;
			// A discharge sensor outside 0 to inputCount-1 shows dashes instead of a reading.
			if (evapConfig.circuits[index].dischargeSensor >= 0 && evapConfig.circuits[index].dischargeSensor < alarmLog.inputCount) {
				dischargeTemp = String.format("%.1f",
						(float) digitalInputs[evapConfig.circuits[index].dischargeSensor].value / 10);
			} else {
				dischargeTemp = "-----";
			}

			detailTable.setValueLater(dischargeTemp, index, 3); //Discharge temperature

			detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.satDischarge[index] / 10), index, 4); //Saturated Discharge

			if (evapConfig.circuits[index].dischargeSensor >= siCount || evapConfig.circuits[index].dischargeSensor < 0) {
				detailTable.setValueLater("N/A", index, 5); //Discharge Superheat
			} else {
				detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.dischargeSuperheat[index] / 10), index, 5); //Discharge Superheat
			}

			try {
				// Every row shows the same refrigerant name, taken from evapConfig. An
				// out-of-range index shows UNKNOWN.
				detailTable.setValueLater(StatusStrings.refrigerantNames[evapConfig.refrigerant], index, 6); //Refrigerant Type
			} catch (Exception ex) {
				detailTable.setValueLater("UNKNOWN", index, 6);
				if (!errorLog.isDuplicate("MV6-Superheat_Table6")) {
					errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
				}
			}
		}

	}

	@Override
	public final JScrollPane createScrollPane() {
		JScrollPane pane = new JScrollPane();
		return pane;
	}

	@Override
	public final JScrollPane createExtraScrollPane() {
		JScrollPane pane = new JScrollPane();
		return pane;
	}

	@Override
	public final void resetCounters() {
	}

	@Override
	public final void clearPanels() {
	}

	private void updateLineTable() {
		for (int idx = 0; idx < acuData.lineCount; idx++) {
			// Lines are numbered in reverse. With a lineCount of 4, index 0 shows as "4)" and
			// index 3 as "1)". The lead arrow still compares against the unreversed index.
			String lineName = String.format("%d)%s  %s", acuData.lineCount - idx,
					flagRecord4.leadLine == idx ? "<--" : "   ",
					StatusStrings.lineStates[flagRecord4.lines[idx].state]);
			circuitTable.setValueLater(lineName, idx, 0);
			int timerDisplay = 0;
			// State 1 counts down from a fixed 600, state 3 from setpoint 8 and state 5 from
			// setpoint 7, and other states count up. For example, a timer of 150 in state 1 shows
			// 450.
			if (flagRecord4.lines[idx].state == 1) {
				timerDisplay = 600 - flagRecord4.lines[idx].timer;
			} else if (flagRecord4.lines[idx].state == 3) {
				timerDisplay = setpointRecords[8].value - flagRecord4.lines[idx].timer;
			} else if (flagRecord4.lines[idx].state == 5) {
				timerDisplay = setpointRecords[7].value - flagRecord4.lines[idx].timer;
			} else {
				timerDisplay = flagRecord4.lines[idx].timer;
			}
			circuitTable.setValueLater(formatSeconds(timerDisplay), idx, 1); //Time

			// The suction, discharge and oil columns index the inputs and sensor names with no
			// bounds check, so each line's sensor indices must be valid.
			short temp = digitalInputs[acuData.lines[idx].suctionSensor].value;
			// The precision and unit suffix come from the sensor's type, and the unit column is
			// chosen by alarmLog.unitSystem.
			String kp = formatFixedWithSuffix(temp, DisplayLabels.precisions[alarmNames[acuData.lines[idx].suctionSensor].sensorType],
					DisplayLabels.unitChars[alarmNames[acuData.lines[idx].suctionSensor].sensorType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 2);

			temp = digitalInputs[acuData.lines[idx].dischargeSensor].value;
			kp = formatFixedWithSuffix(temp, DisplayLabels.precisions[alarmNames[acuData.lines[idx].dischargeSensor].sensorType],
					DisplayLabels.unitChars[alarmNames[acuData.lines[idx].dischargeSensor].sensorType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 3);

			temp = digitalInputs[acuData.lines[idx].oilSensor].value;
			kp = formatFixedWithSuffix(temp, DisplayLabels.precisions[alarmNames[acuData.lines[idx].oilSensor].sensorType],
					DisplayLabels.unitChars[alarmNames[acuData.lines[idx].oilSensor].sensorType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 4);
		}
	}
}
