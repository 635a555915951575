package my.ixbetor.tables2;

import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.alarm.AlarmStatus;
import my.ixbetor.history.ReportPrinter;

/**
 * Session of the product-code-10 units of the MV14 family (isTypeTen). It keeps the data blocks,
 * tables and polling of ReportPrinter, the product-code-7 session of the same family, and is the
 * owner that the tables2 renderers, models and the editors read through (AlarmDisplay) casts.
 * The lockout history tells the two apart by product code: code 10 is read as an AlarmDisplay,
 * any other code as a ReportPrinter.
 */
public class AlarmDisplay extends ReportPrinter {
	/**
	 * The alarm history ring of 100 records. Its records are the same objects as alarmArray's, so
	 * the poll, which parses each reply into the alarmArray slot, fills them. Row r of a table shows
	 * record (100 + head - r - 1) % 100.
	 */
	public final AlarmStatus[] alarmHistory = new AlarmStatus[100];

	/** The same reporter as errorLog, under the name the tables2 renderers use. */
	public final ErrorPopup errorLogger = errorLog;

	public AlarmDisplay() {
		super();
		this.productCode = 10;
		shareAlarmHistory();
	}

	/** Copy constructor used once the unit is identified as a product-code-10 unit. */
	public AlarmDisplay(final UnitSession session) {
		super(session);
		this.productCode = 10;
		shareAlarmHistory();
	}

	/** Fills the ring with alarm records (code limit 255) and puts the same records in alarmArray. */
	private void shareAlarmHistory() {
		for (int j = 0; j < alarmHistory.length; j++) {
			alarmHistory[j] = new AlarmStatus(255);
			alarmArray[j] = alarmHistory[j];
		}
	}

	/**
	 * Number of units (compressor circuits) the history records are counted against: a record
	 * is reported only for unit numbers 1 to this value.
	 */
	public int getUnitType() {
		return getSettingsObject().circuitCount;
	}
}
