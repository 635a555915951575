package my.ixbetor;
import java.io.PrintStream;

import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec.StatusData;
import my.ixbetor.RtcClock;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitStateCurrent;

/**
 * The Class AlarmTablePanel holds the circuit state tables of the Alarm tab and writes
 * them out as tab separated text.
 */
public final class AlarmTablePanel extends UnitSession {

	ParamBlock alarmLog = new ParamBlock();
	private SensorRecord[] channels3;
	private SetPoint[] paramNames;
	private ShortValue[] exvValues;
	UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
	private ColoredTable infoTable = new ColoredTable();
	private ColoredTable auxTable = new ColoredTable();
	private ColoredTable bufferA = new ColoredTable();
	private ColoredTable bufferB = new ColoredTable();
	private ColoredTable bufferC = new ColoredTable();
	ConfigData alarmPointer = new ConfigData();
	StatusData circuitConfig = new StatusData();
	/**
	 * Upper bound on a channel's pointIndex. Indexes at or above 48 show "N/A" and are never used
	 * to read channels3.
	 */
	private static int MAX_CIRCUIT_POINTS = 48;
	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	RtcClock capControl = new RtcClock();

	@Override
	public final void printHeader(PrintStream ss)
	{
		// Output depends on deviceType. Type 109 writes bufferC only. Types 108 and 118 write
		// infoTable, bufferA and auxTable using the circuitConfig circuit count. Types 106 and 119
		// use the layout after this block, with the alarmLog circuit count. Any other type writes
		// nothing.
		if (deviceSettings.deviceType != 106 && deviceSettings.deviceType != 119) {
			if (deviceSettings.deviceType == 109) {
				String[] sa1 = new String[bufferC.getColumnCount()];
				for (int i = 0; i < bufferC.getColumnCount(); i++)
				{
					// Column names are HTML; a two-line name is split on <BR> into two output rows
					String s2 = String.valueOf(bufferC.getModel().getColumnName(i));
					// Only the text after the last "<HTML><CENTER>" and before "</CENTER></HTML>"
					// is kept. A name without these tags passes through whole. For example,
					// "<HTML><CENTER>Run<BR>Time</CENTER></HTML>" gives "Run" and "Time".
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					// A one-line name is moved to the second header row and the first row gets a
					// blank, so both header rows always have the same number of cells. A name with
					// more than one <BR> keeps only its first two parts.
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa1[i] = s3[1];
					// These widths must match the widths used for the data rows below, or the
					// columns of text will not line up.
					switch (i) {
						case 0:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 1:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 2:
						case 4:
						case 5:
							ss.printf("%-9s\t", s3[0]);
							break;
						case 3:
							ss.printf("%-7s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 1:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 2:
						case 4:
						case 5:
							ss.printf("%-9s\t", sa1[i]);
							break;
						case 3:
							ss.printf("%-7s\t", sa1[i]);
							break;
						default:
							ss.printf("%-9s\t", sa1[i]);
							break;
					}
				}

				// Writes three rows per group plus one more. For example, 2 groups give 7 rows.
				// bufferC must hold at least that many rows.
				int size = alarmPointer.groupCount*3+1;
				for (int j = 0; j < size; j ++ )
				{
					ss.print("\r\n");
					ss.printf("%-17s\t", String.valueOf(bufferC.getValueAt(j, 0)));
					ss.printf("%-17s\t", String.valueOf(bufferC.getValueAt(j, 1)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 2)));
					ss.printf("%-7s\t", String.valueOf(bufferC.getValueAt(j, 3)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 4)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 5)));
					ss.println("");
				}
				return;
			}
			if (deviceSettings.deviceType == 108 || deviceSettings.deviceType == 118) {
				String[] sa1 = new String[infoTable.getColumnCount()];
				for (int i = 0; i < infoTable.getColumnCount(); i++)
				{
					String s2 = String.valueOf(infoTable.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa1[i] = s3[1];
					switch (i) {
						case 0:
						case 4:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 1:
						case 7:
							ss.printf("%-12s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
						case 4:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 1:
						case 7:
							ss.printf("%-12s\t", sa1[i]);
							break;
						default:
							ss.printf("%-9s\t", sa1[i]);
							break;
					}
				}
				ss.print("\r\n");
				// Only the first row of infoTable is written. The eight fixed columns assume
				// infoTable has at least eight columns.
				ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 0)));
				ss.printf("%-12s\t", String.valueOf(infoTable.getValueAt(0, 1)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 2)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 3)));
				ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 4)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 5)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 6)));
				ss.printf("%-12s\t", String.valueOf(infoTable.getValueAt(0, 7)));
				ss.println("");
				ss.println("");
				for (int i = 0; i < bufferA.getColumnCount(); i++)
				{
					String s2 = String.valueOf(bufferA.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					// This reuses sa1, which was sized for infoTable's column count. It needs
					// bufferA to have no more columns than infoTable.
					sa1[i] = s3[1];
					switch (i) {
						case 0:
							ss.printf("%-20s\t", s3[0]);
							break;
						case 4:
							ss.printf("%-18s\t", s3[0]);
							break;
						default:
							ss.printf("%-12s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
							ss.printf("%-20s\t", sa1[i]);
							break;
						case 1:
							ss.printf("%-12s\t", sa1[i]);
							break;
						case 4:
							ss.printf("%-18s\t", sa1[i]);
							break;
						default:
							ss.printf("%-12s\t", sa1[i]);
							break;
					}
				}
				ss.print("\r\n");
				// Rows are bounded by circuitConfig.circuitCount and not by bufferA's row count,
				// so bufferA must hold that many rows.
				for (int j = 0; j < circuitConfig.circuitCount; j++)	{
					for (int i = 0; i < bufferA.getColumnCount(); i++)	{
						switch (i) {
							case 0:
								ss.printf("%-20s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
							case 4:
								ss.printf("%-18s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
							default:
								ss.printf("%-12s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
						}
					}
					ss.print("\r\n");
				}
				ss.println("");
				ss.println("");
				String[] sa2 = new String[auxTable.getColumnCount()];
				for (int i = 0; i < auxTable.getColumnCount(); i++)
				{
					String s2 = String.valueOf(auxTable.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa2[i] = s3[1];
					switch (i) {
						case 0:
							ss.printf("%-20s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa2.length; i++){
					switch (i) {
						case 0:
							ss.printf("%-20s\t", sa2[i]);
							break;
						default:
							ss.printf("%-9s\t", sa2[i]);
							break;
					}
				}
				// Each row starts with a line break. The header row above has no trailing break,
				// so the first data row begins on a new line.
				for (int j = 0; j < circuitConfig.circuitCount; j++)
				{
					ss.print("\r\n");
					ss.printf("%-20s\t", String.valueOf(auxTable.getValueAt(j, 0)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 1)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 2)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 3)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 4)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 5)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 6)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 7)));
				}
				ss.println("");
				ss.println("");
			}
			return;
		}
		String[] sa1 = new String[infoTable.getColumnCount()];
		for (int i = 0; i < infoTable.getColumnCount(); i++)
		{
			String s2 = String.valueOf(infoTable.getModel().getColumnName(i));
			String s2a[] = s2.split("<HTML><CENTER>");
			s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
			String[] s3 = s2a[0].split("<BR>");
			if (s3.length == 1)
			{
				String temp = s3[0];
				s3 = new String[2];
				s3[0] = "";
				s3[1] = temp;
			}
			sa1[i] = s3[1];
			switch (i) {
				case 0:
					ss.printf("%-17s\t", s3[0]);
					break;
				case 1:
				case 4:
				case 7:
					ss.printf("%-8s\t", s3[0]);
					break;
				case 2:
				case 5:
					ss.printf("%-9s\t", s3[0]);
					break;
				default:
					ss.printf("%-9s\t", s3[0]);
					break;
			}
		}
		ss.print("\r\n");

		for (int i = 0; i < sa1.length; i++)	{
			switch (i) {
				case 0:
					ss.printf("%-17s\t", sa1[i]);
					break;
				case 1:
				case 4:
				case 7:
					ss.printf("%-8s\t", sa1[i]);
					break;
				case 2:
				case 5:
					ss.printf("%-9s\t", sa1[i]);
					break;
				default:
					ss.printf("%-9s\t", sa1[i]);
					break;
			}
		}
		ss.print("\r\n");
		ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 0)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 1)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 2)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 3)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 4)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 5)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 6)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 7)));
		ss.println("");
		ss.println("");
		for (int i = 0; i < bufferA.getColumnCount(); i++)
		{
			// For types 106 and 119 the bufferA column names are written as they are, without the
			// HTML split used for the other tables.
			String s2 = String.valueOf(bufferA.getModel().getColumnName(i));
			switch (i) {
				case 0:
					ss.printf("%-20s\t", s2);
					break;
				default:
					ss.printf("%-8s\t", s2);
					break;
			}
		}
		ss.print("\r\n");

		// These rows are bounded by alarmLog.circuitCount. The device-type branch above uses
		// circuitConfig instead.
		for (int j = 0; j < alarmLog.circuitCount; j++)	{
			for (int i = 0; i < bufferA.getColumnCount(); i++)	{
				switch (i) {
					case 0:
						ss.printf("%-20s\t", String.valueOf(bufferA.getValueAt(j, i)));
						break;
					default:
						ss.printf("%-8s\t", String.valueOf(bufferA.getValueAt(j, i)));
						break;
				}
			}
			ss.print("\r\n");
		}
		ss.println("");
		ss.println("");

		String[] sa2 = new String[auxTable.getColumnCount()];
		for (int i = 0; i < auxTable.getColumnCount(); i++)
		{
			String s2 = String.valueOf(auxTable.getModel().getColumnName(i));
			String s2a[] = s2.split("<HTML><CENTER>");
			s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
			String[] s3 = s2a[0].split("<BR>");
			if (s3.length == 1)
			{
				String temp = s3[0];
				s3 = new String[2];
				s3[0] = "";
				s3[1] = temp;
			}
			sa2[i] = s3[1];
			switch (i) {
				case 0:
					ss.printf("%-12s\t", s3[0]);
					break;
				default:
					ss.printf("%-9s\t", s3[0]);
					break;
			}
		}
		ss.print("\r\n");

		for (int i = 0; i < sa2.length; i++)	{
			switch (i) {
				case 0:
					ss.printf("%-12s\t", sa2[i]);
					break;
				case 1:
				case 4:
					ss.printf("%-9s\t", sa2[i]);
					break;
				default:
					ss.printf("%-9s\t", sa2[i]);
					break;
			}
		}
		for (int j = 0; j < alarmLog.circuitCount; j++)
		{
			ss.print("\r\n");
			ss.printf("%-12s\t", String.valueOf(auxTable.getValueAt(j, 0)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 1)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 2)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 3)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 4)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 5)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 6)));
		}
		ss.println("");
		ss.println("");

		for (int i = 0; i < bufferB.getColumnCount(); i++)
		{
			String s2 = String.valueOf(bufferB.getModel().getColumnName(i));
			switch (i) {
				case 0:
				case 4:
					ss.printf("%-20s\t", s2);
					break;
				default:
					ss.printf("%-8s\t", s2);
					break;
			}
		}

		// Unlike the other tables, bufferB writes every row it holds, not a circuit count.
		for (int i = 0; i < bufferB.getRowCount(); i++)
		{
			ss.print("\r\n");
			for (int j = 0; j < bufferB.getColumnCount(); j++)
			{
				switch (j) {
					case 0:
					case 4:
						ss.printf("%-20s\t", String.valueOf(bufferB.getValueAt(i, j)));
						break;
					default:
						ss.printf("%-8s\t", String.valueOf(bufferB.getValueAt(i, j)));
						break;
				}
			}
		}
		ss.print("\r\n");
		ss.print("\r\n");
	}


	/**
	 * Fills bufferA columns 0 to 5 for each circuit in alarmLog.circuitCount. Type 106 reads
	 * alarmSnapshot. Every other type reads capControl and also fills columns 6 and 7. Values are
	 * set through setValueLater.
	 */
	private void refreshTables()	{
		if (deviceSettings.deviceType == 106) {
			for (int i = 0; i < alarmLog.circuitCount; i++) {
				String state;
				try {
					// Inside the type 106 branch this test is always true, so
					// compressorStatusTexts is the text table used here.
					if (deviceSettings.deviceType == 106){
						state = String.format("%d)%s", (i + 1), StatusStrings.compressorStatusTexts[alarmSnapshot.circuits[i].state]);
					}
					else{
						state = String.format("%d)%s", (i +1), StatusStrings.compressorStateTextsA[alarmSnapshot.circuits[i].state]);
					}
				} catch (Exception ex) {
					state = "UNKNOWN";
					if (!logger.isDuplicate("Circuit_State_Table0")){
						String message = ex.getLocalizedMessage();
						logger.showPopup(message, "Circuit_State_Table0", 0);
					}
				}
				bufferA.setValueLater(state, i, 0);
				int config;
				// States 4 and 20 show the timer as it is. States 15 and 3 show the time left,
				// which is a limit minus the timer. All other states show the timer as it is.
				if ((alarmSnapshot.circuits[i].state == 4) || (alarmSnapshot.circuits[i].state == 20)) {
					config = alarmSnapshot.circuits[i].timer;
				}
				else if (alarmSnapshot.circuits[i].state == 15) {
					// Remaining time counted down from the set point, at least 30
					if (paramNames[55].value > 29) {
						config = paramNames[55].value - alarmSnapshot.circuits[i].timer;
					}
					else {
						config = 30 - alarmSnapshot.circuits[i].timer;
					}
				}
				else if (alarmSnapshot.circuits[i].state == 3){
					// Controller type 11 uses exvValues[43].low. Other types use exvValues[61].low
					// plus 15, so a low of 45 with a timer of 20 gives 40.
					if (alarmLog.controllerType == 11){
						config = exvValues[43].low - alarmSnapshot.circuits[i].timer;
					}
					else{
						config = (exvValues[61].low + 15) - alarmSnapshot.circuits[i].timer;
					}
				}
				else {
					config = alarmSnapshot.circuits[i].timer;
				}
				bufferA.setValueLater(formatSeconds(config), i, 1);
				// A discrete input point shows its contact state instead of a pressure
				if (alarmLog.channels[i].pointIndex < MAX_CIRCUIT_POINTS && channels3[alarmLog.channels[i].pointIndex].pointType == 12) {
					// For a discrete point the shown word depends on pointIndex itself. Index 0
					// shows "OK", index 1 shows "TRIP", and anything else shows "N/A".
					if (alarmLog.channels[i].pointIndex == 0){
						bufferA.setValueLater("OK", i, 2);
					}
					else if (alarmLog.channels[i].pointIndex == 1){
						bufferA.setValueLater("TRIP", i, 2);
					}
					else{
						bufferA.setValueLater("N/A", i, 2);
					}
				}
				else if (alarmLog.channels[i].pointIndex < MAX_CIRCUIT_POINTS) {
					// The pressure is stored in tenths. For example, 253 is shown as "25.3P".
					bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].pressure/10.0f) + "P", i, 2);
				}
				else {
					bufferA.setValueLater("N/A", i, 2);
				}
				bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].sequence), i, 3);
				bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].failureCount), i, 4);
				if (alarmSnapshot.selectedCircuit == i) {
					bufferA.setValueLater("Yes", i, 5);
				}
				else {
					// Blanks are written here, not an empty string, to clear a row that is not the
					// selected circuit.
					bufferA.setValueLater("     ", i, 5);
				}
			}
			return;
		}

		for (int i = 0; i < alarmLog.circuitCount; i++)	{
			String state;
			try {
				state = String.format("%d)%s", (i +1), StatusStrings.compressorStateTextsA[capControl.circuits[i].state]);
			} catch (Exception ex) {
				state = "UNKNOWN";
				if (!logger.isDuplicate("Circuit_State_Table0")){
					String message = ex.getLocalizedMessage();
					logger.showPopup(message, "Circuit_State_Table0", 0);
				}
			}
			bufferA.setValueLater(state, i, 0);
			int hhmmss;
			if ((capControl.circuits[i].state == 4) || (capControl.circuits[i].state == 20)) {
				hhmmss = capControl.circuits[i].timer;
			}
			else if (capControl.circuits[i].state == 15) {
				if (paramNames[55].value > 29) {
					hhmmss = paramNames[55].value - capControl.circuits[i].timer;
				}
				else {
					hhmmss = 30 - capControl.circuits[i].timer;
				}
			}
			else if (capControl.circuits[i].state == 3){
				// Unlike type 106, this branch does not check controllerType and always uses
				// exvValues[43].
				hhmmss = exvValues[43].low - capControl.circuits[i].timer;
			}
			else {
				hhmmss = capControl.circuits[i].timer;
			}
			bufferA.setValueLater(formatSeconds(hhmmss), i, 1);
			if (alarmLog.channels[i].pointIndex < MAX_CIRCUIT_POINTS && channels3[alarmLog.channels[i].pointIndex].pointType == 12) {
				if (alarmLog.channels[i].pointIndex == 0){
					bufferA.setValueLater("OK", i, 2);
				}
				else if (alarmLog.channels[i].pointIndex == 1){
					bufferA.setValueLater("TRIP", i, 2);
				}
				else{
					bufferA.setValueLater("N/A", i, 2);
				}
			}
			else if (alarmLog.channels[i].pointIndex < MAX_CIRCUIT_POINTS) {
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].pressure/10.0f) + "P", i, 2);
			}
			else {
				bufferA.setValueLater("N/A", i, 2);
			}
			// 255 means no secondary point, so only the sequence value is shown
			if (alarmLog.channels[0].secondaryPoint == 255) {
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].sequence), i, 3);
			}
			else {
				// The secondary value is stored in tenths. For example, sequence 2 with a
				// secondary value of 57 is shown as "2 / 5.7".
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].sequence) + " / " + String.valueOf(capControl.secondaryValues[i]/10.0f), i, 3);
			}
			bufferA.setValueLater(String.valueOf(capControl.circuits[i].failureCount), i, 4);
			if (capControl.selectedCircuit == i) {
				bufferA.setValueLater("Yes", i, 5);
			}
			else {
				bufferA.setValueLater("     ", i, 5);
			}

			bufferA.setValueLater("Vanes", i, 6);
			// The vane position is stored in tenths. For example, 455 is shown as "45.5".
			bufferA.setValueLater(String.valueOf(capControl.vanePositions[i]/10.0f), i, 7);

		}
	}



}
