package my.ixbetor.history;
import java.awt.Font;

import my.ixbetor.AbstractDataPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.chiller.ChillerBlock;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.chiller.ChillerStatus;
import my.ixbetor.chiller.Grid;
import my.ixbetor.history.pump.CellHolder;
import my.ixbetor.output.scan.ExtendedOutputValue;

public class ReportPrinter extends AbstractDataPanel {
	


	protected final CellHolder cellHolders[] = new CellHolder[20];
	
	public AddressFrame [] addressFrames;

	public ExtendedOutputValue [] outputsScan;

	public final ChillerRamData chSt = new ChillerRamData();

    public final ChillerBlock [] chillerBlocks = new ChillerBlock[20];

    public final ChillerStateRam chillerState = new ChillerStateRam();

    protected final ChillerConfigRam configBlock = new ChillerConfigRam();
	
	public final AlarmRecord[] alarms = new AlarmRecord[20];

	protected final ChillerPumpRam alarmBlock = new ChillerPumpRam();

	protected final CellEditor[] cellEditors = new CellEditor[20];

	public final ChillerSettings schedule = new ChillerSettings();
	
	protected final FaultRecord [] connectors = new FaultRecord [2];

	protected final ChillerStatus customChillerSchedule = new ChillerStatus();

	protected final Grid outputConfiguration = new Grid();
	
	public final MacAddress macAddress = new MacAddress();
	
	// таблица регулирования производительности
	protected final ColoredTable capacityTable;
	
	/* Добавка к ширине колонок*/
	public int      columnsSize;
	// высота строки
	public int      tableRowHeight;
	// шрифт таблицы
	public Font     tableFont;

	public void setupColumns() {
		switch (deviceVar.mode) {
		case 0x77:
			// заголовок пятой колонки зависит от настроек первой ячейки
			final Object[][] capacityTableBody0 = new Object[1][9];
		// Only cellHolders[0] decides which of the three models is used. A value other than 255
		// picks the lift model. Otherwise an altCode other than 255 picks the vane model, and the
		// FLA model covers the rest. cellHolders[0] must be set before this runs.
		if (cellHolders[0].value!=255) {
			this.capacityTable.setModel(new LiftModel(this,capacityTableBody0,
					new String[] {
	                    "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
	                    "<HTML><CENTER>Time</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
	                    "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted %<BR>Vanes/Speed</CENTER></HTML>",
	                    "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
	                    "<HTML><CENTER>Control On</CENTER></HTML>",
	                    "<HTML><CENTER>Mode</CENTER></HTML>",
	                    "<HTML><CENTER>CTRL LIFT</CENTER></HTML>",
	                    "<HTML><CENTER>Ref Type</CENTER></HTML>"
	            }));}
		else if (cellHolders[0].altCode!=255) {
			this.capacityTable.setModel(new VaneWantedModel(this,capacityTableBody0,
					new String[] {
	                    "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
	                    "<HTML><CENTER>Time</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
	                    "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted <BR>Vane %</CENTER></HTML>",
	                    "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
	                    "<HTML><CENTER>Control On</CENTER></HTML>",
	                    "<HTML><CENTER>Mode</CENTER></HTML>",
	                    "<HTML><CENTER>CTRL LIFT</CENTER></HTML>",
	                    "<HTML><CENTER>Ref Type</CENTER></HTML>"
	            }));}
		else {
			this.capacityTable.setModel(new FlaWantedModel(this,capacityTableBody0,
					new String[] {
	                    "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
	                    "<HTML><CENTER>Time</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
	                    "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted<BR>FLA %</CENTER></HTML>",
	                    "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
	                    "<HTML><CENTER>Control On</CENTER></HTML>",
	                    "<HTML><CENTER>Mode</CENTER></HTML>",
	                    "<HTML><CENTER>CTRL LIFT</CENTER></HTML>",
	                    "<HTML><CENTER>Ref Type</CENTER></HTML>"
	            }));}
			// Renderers and widths are applied after setModel because JTable rebuilds its column
			// model from a new model by default. Anything set on the old columns would be lost.
			CustomRendererVaneState crcs2 = new CustomRendererVaneState(this);
			this.capacityTable.getColumnModel().getColumn(0)
					.setCellRenderer(crcs2);
			CustomRendererVaneValue crcv2 = new CustomRendererVaneValue(this);

			// Every column except the first gets the value renderer. Column 6 is overridden
			// straight after, so it must come after this loop or it would be overwritten.
			for (int cnt=1;cnt<this.capacityTable.getColumnCount();cnt++) this.capacityTable.getColumnModel().getColumn(cnt).setCellRenderer(crcv2);
			CustomRendererVaneControlOn cco = new CustomRendererVaneControlOn(this);
			this.capacityTable.getColumnModel().getColumn(6).setCellRenderer(cco);

			// The font is set from tableFont first so that the bold font below is derived from it
			// rather than from the previous table font.
			this.capacityTable.setFont(tableFont);
			this.capacityTable.setFont(this.capacityTable.getFont()
					.deriveFont(Font.BOLD));
			this.capacityTable.setRowHeight(tableRowHeight);
			// Min and max are equal, so the state column has a fixed width that grows by twice
			// columnsSize. For example, columnsSize 10 gives 140 + 20 = 160 pixels.
			this.capacityTable.getColumnModel().getColumn(0)
					.setMaxWidth(140 + (columnsSize << 1));
			this.capacityTable.getColumnModel().getColumn(0)
					.setMinWidth(140 + (columnsSize << 1));
			// The time column is also fixed, but grows by columnsSize only. For example,
			// columnsSize 10 gives 80 pixels.
			this.capacityTable.getColumnModel().getColumn(1)
					.setMaxWidth(70 + columnsSize);// время
			this.capacityTable.getColumnModel().getColumn(1)
					.setMinWidth(70 + columnsSize);// время
			// From here on only minimum widths are set, so these columns can stretch and take up
			// the remaining table width.
			this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
			this.capacityTable.getColumnModel().getColumn(3).setMinWidth(55);
			this.capacityTable.getColumnModel().getColumn(4)
					.setMinWidth(80 + columnsSize);
			this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
			this.capacityTable.getColumnModel().getColumn(6)
					.setMinWidth(120 + (columnsSize << 1));
			this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
			this.capacityTable.getColumnModel().getColumn(8).setMinWidth(60);
			this.capacityTable.getColumnModel().getColumn(9).setMinWidth(60);
			// Column order is frozen because renderers and widths are assigned by column index.
			// Dragging a header would separate a column from the setup meant for it.
			this.capacityTable.getTableHeader().setReorderingAllowed(false);
			break;

		// These two modes share one layout with eight columns. Defrost air and backup each get
		// their own column, and there is no Mode or Ref Type column.
		case 0x76:
		case -96:

			final Object[][] capacityTableBody2 = new Object[1][8];
			this.capacityTable.setModel(new DefAppModel(this,capacityTableBody2,
					new String[] {
	                    "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
	                    "<HTML><CENTER>Time</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
	                    "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
	                    "<HTML><CENTER>Def. App.(Air)<BR>/Def. Time(Air)</CENTER></HTML>",
	                    "<HTML><CENTER>Def. App.(Backup)<BR>/Def. Time(Backup)</CENTER></HTML>",
	                    "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
	                    "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"
	            }));
			CustomRendererDefAppState crcs1 = new CustomRendererDefAppState(this);
			this.capacityTable.getColumnModel().getColumn(0)
					.setCellRenderer(crcs1);
			// The value renderer covers every column after the first, including Control On, which
			// has no separate renderer in this layout.
			CustomRendererDefAppValue crcv1 = new CustomRendererDefAppValue(this);

			for (int cnt=1;cnt<this.capacityTable.getColumnCount();cnt++) this.capacityTable.getColumnModel().getColumn(cnt).setCellRenderer(crcv1);

			// This branch does not apply tableFont, so bold is derived from whatever font the
			// table already has.
			this.capacityTable.setFont(this.capacityTable.getFont()
					.deriveFont(Font.BOLD));
			this.capacityTable.setRowHeight(tableRowHeight);

			this.capacityTable.getColumnModel().getColumn(0)
					.setMaxWidth(140 + (columnsSize << 1));
			// Only the maximum width scales with columnsSize. The minimum stays at 140, so this
			// column can shrink below its scaled width.
			this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
			this.capacityTable.getColumnModel().getColumn(1)
					.setMaxWidth(80 + columnsSize);// время
			this.capacityTable.getColumnModel().getColumn(1)
					.setMinWidth(80 + columnsSize);// время
			this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);// задано/факт
			this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);// степДелей
			this.capacityTable.getColumnModel().getColumn(4).setMinWidth(100);// оттайка (воздух)
			this.capacityTable.getColumnModel().getColumn(5).setMinWidth(100);// оттайка (резерв)
			this.capacityTable.getColumnModel().getColumn(6)
					.setMinWidth(60);// скоростьИзм
			// Control On is column 7 in this layout, not column 6, so its width uses the doubled
			// allowance here.
			this.capacityTable.getColumnModel().getColumn(7)
					.setMinWidth(140 + (columnsSize << 1));// управление вкл
			this.capacityTable.getColumnModel().getColumn(8).setMinWidth(60);// зад%
			this.capacityTable.getTableHeader().setReorderingAllowed(false);

			break;

		// All of these modes use the generic capacity layout with nine columns. The Wanted %
		// column has no vanes, speed or FLA variant.
		case -98:
		case -95:
		case 106:
		case 125:
		case 120:
		case -56:
			final Object[][] capacityTableBody4 = new Object[1][8];
			this.capacityTable.setModel(new CapacityModel(this,capacityTableBody4,
					new String[] {
	                    "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
	                    "<HTML><CENTER>Time</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
	                    "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
	                    "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
	                    "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
	                    "<HTML><CENTER>Control On</CENTER></HTML>",
	                    "<HTML><CENTER>Mode</CENTER></HTML>",
	                    "<HTML><CENTER>Ref Type</CENTER></HTML>"
	            }));
			CustomRendererCapacityState crcs3 = new CustomRendererCapacityState(this);
			this.capacityTable.getColumnModel().getColumn(0)
					.setCellRenderer(crcs3);
			CustomRendererCapacityValue crcv3 = new CustomRendererCapacityValue(this);

			for (int cnt=1;cnt<this.capacityTable.getColumnCount();cnt++) this.capacityTable.getColumnModel().getColumn(cnt).setCellRenderer(crcv3);
			// As in the first layout, the Control On renderer replaces the value renderer that the
			// loop just set on column 6.
			CustomRendererControlOn controlOn4 = new CustomRendererControlOn(this);
			this.capacityTable.getColumnModel().getColumn(6)
					.setCellRenderer(controlOn4);

			this.capacityTable.setFont(tableFont);
			// Only this layout sets the header font, so headers in the other layouts keep their
			// existing font.
			this.capacityTable.getTableHeader().setFont(tableFont);
			this.capacityTable.setFont(this.capacityTable.getFont()
					.deriveFont(Font.BOLD));
			this.capacityTable.setRowHeight(tableRowHeight);
			this.capacityTable.getColumnModel().getColumn(0)
					.setMaxWidth(140 + (columnsSize << 1));
			this.capacityTable.getColumnModel().getColumn(0)
					.setMinWidth(140 + (columnsSize << 1));
			this.capacityTable.getColumnModel().getColumn(1)
					.setMaxWidth(80 + columnsSize);// время
			this.capacityTable.getColumnModel().getColumn(1)
					.setMinWidth(80 + columnsSize);// время
			// In this layout most columns get both a minimum and a maximum, which keeps the
			// overall table width close to fixed.
			this.capacityTable.getColumnModel().getColumn(2).setMinWidth(50);// задано/факт
			this.capacityTable.getColumnModel().getColumn(2).setMaxWidth(80);// задано/факт
			this.capacityTable.getColumnModel().getColumn(3).setMinWidth(80);// степДелей
			this.capacityTable.getColumnModel().getColumn(3).setMaxWidth(80);// степДелей
			this.capacityTable.getColumnModel().getColumn(4).setMinWidth(80);// зад%
			this.capacityTable.getColumnModel().getColumn(4).setMaxWidth(80);// зад%
			this.capacityTable.getColumnModel().getColumn(5).setMinWidth(80);// скоростьИзм
			this.capacityTable.getColumnModel().getColumn(5).setMaxWidth(80);// скоростьИзм
			this.capacityTable.getColumnModel().getColumn(6)
					.setMinWidth(140 + (columnsSize << 1));
			this.capacityTable.getColumnModel().getColumn(6)
					.setMaxWidth(140 + (columnsSize << 1));
			// Mode has a minimum of 85 and a maximum of 85 plus columnsSize. It can widen only by
			// the size allowance.
			this.capacityTable.getColumnModel().getColumn(7)
					.setMinWidth(85);// режим
			this.capacityTable.getColumnModel().getColumn(7)
					.setMaxWidth(85 + columnsSize);// режим
			this.capacityTable.getColumnModel().getColumn(8).setMinWidth(60);// тип Ref
			this.capacityTable.getColumnModel().getColumn(8).setMaxWidth(80);// тип Ref
			this.capacityTable.getTableHeader().setReorderingAllowed(false);

			break;

		// Any other mode leaves the current model, renderers and widths untouched.
		default:
			break;
		}

		
	}

}
