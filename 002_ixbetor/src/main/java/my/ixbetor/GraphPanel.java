/*
 * Shows a unit's recorded history as up to two stacked JFreeChart time charts that share a
 * horizontal scroll bar, next to a side panel, with a setup dialog for choosing what to plot.
 * showGraph is the entry point: it builds the name tables, loads the saved setup for the unit's
 * serial number, fills the setup dialog, draws the charts and puts the panel in a window of its
 * own. The chosen rows are kept in static arrays of GraphSettingsPanel. applySettings writes them
 * from the dialog's check boxes, and rebuildCharts reads them to build a history chart of flat
 * level lines and a live chart of readings and fixed values. Setups are stored per graph number in
 * an ini file: loadGraphConfig reads one, and saveGraphConfig rewrites the whole file with the
 * help of readGraphBlock.
 */
package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * The panel keeps chartHolder in the centre and sidePanel to the west; after a rebuild, scrollBar
 * sits to the south. rebuildCharts replaces chartHolder and scrollBar each time it runs.
 */
public final class GraphPanel extends JPanel {
	/**
	 * Expected length of every column buffer: setColumnData and setColumnFlags ignore arrays of
	 * any other length. showGraph sets it to the unit's record count.
	 */
	private int sampleCount = 100;
	public int rangeMode = 0;
	public int gridMode = 3;
	/**
	 * The constructor fills both arrays with empty strings, so shiftBuffers and readers never meet
	 * null slots.
	 */
	private String[] pointLabels = new String[1008], pointTags = new String[1008];
	public final double columnData[][] = new double[12][];
	public boolean columnFlags[][] = new boolean[8][];
	public String channelNames[] = new String[8];
	public String seriesNames[] = new String[12];
	public int interval;
	public GraphControlPanel sidePanel = new GraphControlPanel(this);
	/**
	 * Scratch list for rewriting the graph ini. saveGraphConfig fills entries 0 to configCount-1
	 * with every block to keep plus the current settings, passes them to writeGraphFile and resets
	 * configCount to 0. When full, the array grows by 10 entries.
	 */
	private GraphData graphConfigs[] = new GraphData[20];
	private int configCount = 0;
	/**
	 * Passed to getRangeBounds when the history value axis is sized from the data.
	 */
	boolean includeLatest = true;
	/**
	 * Holds one "SI" or "DI" per sensor row. showGraphDialog copies it into column 2 of siDiTable,
	 * and both rebuildCharts and fillSelectedRows split selections by that column.
	 */
	public String rowTypes[];
	public ColoredTable roModel, diModel, siModel;
	public GraphSettingsPanel controls;
	public JDialog dialog;
	public int graphNumber;
	public JLabel intervalLabel;
	/**
	 * Holds the last stream opened by openIniStream; loadGraphConfig closes it in its finally
	 * block.
	 */
	private FileInputStream iniStream;
	ErrorPopup logger;
	private ConfigPaths settings;
	UnitSession dataSource;
	private WindowPlacer dialogPlacer;
	JScrollBar scrollBar;

	private DateAxis liveTimeAxis, historyTimeAxis;
	private TimeSeriesCollection liveDataset;
	TimeSeriesCollection historyDataset;
	private JFreeChart liveChart, historyChart;
	private ChartPanel historyPanel;
	private JPanel chartHolder;
	private ChartPanel livePanel;
	private Border panelBorder;
	private FixedWidthAxis valueAxis;
	private XYLineAndShapeRenderer renderer;
	private XYPlot livePlot, historyPlot;
	private JFreeChart liveChartModel, historyChartModel;
	StringBuffer logBuffer;
	String allSeriesNames[];
	/**
	 * Table rows chosen for the history chart: RO rows, plus DI rows taken from siDiTable. Every
	 * loop skips slots that hold 255.
	 */
	int historyRows[], historyRowsExtra[];
	/**
	 * Table rows chosen for the live chart: AO rows, plus SI rows taken from siDiTable. A slot
	 * holding 255 is unused.
	 */
	private int liveRows[], liveRowsExtra[];
	private BufferedImage printImage;
	/**
	 * Item count of the first series of the dataset that drives scrolling. It sets the scroll
	 * bar's maximum and the end clamp in the scroll listener.
	 */
	private int historyLength;
	private Font tickFont;
	/**
	 * Counts the RO series added by buildHistoryChart. DI series are plotted at their slot index
	 * plus this count, so they sit above the RO lines.
	 */
	int seriesOffset = 0;
	private Locale locale = new Locale("English", "US");
	public int pendingCount = 0;
	private InfoFrame infoFrame;
	private XYLineAndShapeRenderer historyRenderer = new HistoryRenderer(this);

	/**
	 * Builds the empty layout and the helpers; the chart area stays empty until rebuildCharts
	 * runs. The session passed in becomes dataSource, the source of every record and name used
	 * later.
	 */
	public GraphPanel(UnitSession currentMagnum) {
		super();
		logger = new ErrorPopup(MainFrame.getExceptionPopups());
		settings = new ConfigPaths();
		dialogPlacer = new WindowPlacer();
		Color [] defaultColors = new Color[] {Color.RED, Color.GREEN, Color.BLACK, Color.MAGENTA,
				Color.BLUE, Color.ORANGE, Color.CYAN, Color.YELLOW};

		for (int i=0; i<pointLabels.length; i++) {
			pointLabels[i] = "";
		}
		for (int i=0; i<pointTags.length; i++) {
			pointTags[i] = "";
		}
		controls = new GraphSettingsPanel();
		// Every slot gets a GraphData up front, so readGraphBlock can write into existing entries
		// instead of creating them.
		for (int i=0; i<graphConfigs.length; i++) {
			graphConfigs[i] = new GraphData(this);
		}
		// Printing stays disabled until showGraph enables it once charts exist.
		sidePanel.printButton.setEnabled(false);
		liveTimeAxis = new DateAxis("Time");
		historyTimeAxis = new DateAxis("Time");
		chartHolder = new JPanel(new BorderLayout());
		scrollBar = new JScrollBar();
		setLayout(new BorderLayout());
		add(this.chartHolder, BorderLayout.CENTER);
		add(this.sidePanel, BorderLayout.WEST);
		tickFont = new Font("Times New Roman", Font.PLAIN, 10);

		this.dataSource = currentMagnum;
		Frame temp_frame = null;
		// The info window is found by scanning the open frames for the first InfoFrame. When there
		// is none, the popup is shown and infoFrame stays null.
		for (Frame tempFrame : MainFrame.getFrames()) {
			if (tempFrame instanceof InfoFrame) {
				temp_frame = tempFrame;
				break;
			}
		}
		if (temp_frame != null) {
			infoFrame = (InfoFrame)temp_frame;
		} else {
			this.logger.showPopup("Error", "Could not locate InfoUI - this message should never appear in normal usage",
					0);
		}
	}

	/**
	 * Rebuilds both charts from the selections held in GraphSettingsPanel. It must run after the
	 * setup tables are filled, because series names and the SI/DI split are read from the tables
	 * in controls.
	 */
	public final void rebuildCharts() {
		int c;
		int temp[] = null;
		Object conversionCheck;
		// aoValues hold RO-table rows and siValues hold AO-table rows, matching how applySettings
		// stores them. The history chart plots the first, the live chart the second.
		historyRows = GraphSettingsPanel.getAoValues();
		liveRows = GraphSettingsPanel.getSiValues();
		// Each extra array starts as eight 255s; the loop below packs the chosen siDiTable rows
		// into the front of one array or the other.
		liveRowsExtra = new int[8];
		Arrays.fill(liveRowsExtra, 255);
		historyRowsExtra = new int [8];
		Arrays.fill(historyRowsExtra, 255);
		temp = GraphSettingsPanel.getDiValues();
		int h = 0, l = 0;

		// split the selected rows into SI rows and DI rows
		for (int i=0; i<temp.length; i++) {
			if (temp[i] != 255) {
				// Column 2 of siDiTable holds the row type. "SI" rows go to the live chart and any
				// other type to the history chart. For example, selections {3, 5, 255, ...} typed
				// SI and DI give liveRowsExtra {3, 255, ...} and historyRowsExtra {5, 255, ...}.
				conversionCheck = controls.siDiTable.getValueAt(temp[i], 2);
				if (conversionCheck.equals("SI")) {
					liveRowsExtra[l] = temp[i];
					l++;
				} else {
					historyRowsExtra[h] = temp[i];
					h++;
				}
			}
		}
		// The old chart area and scroll bar are taken out so that fresh ones can be added. The new
		// chartHolder stacks its charts vertically.
		this.remove(chartHolder);
		this.remove(scrollBar);
		chartHolder = new JPanel();
		chartHolder.setLayout(new BoxLayout(chartHolder, BoxLayout.Y_AXIS));
		panelBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4,4,4,4),
				BorderFactory.createEtchedBorder());
		// Only the first slot is tested, so this relies on the chosen rows being stored from the
		// front of each array.
		if (historyRows[0] != 255 || historyRowsExtra[0] != 255) {
			historyChart = buildHistoryChart();
			historyPanel = new ChartPanel(historyChart);
			historyPlot = historyChart.getXYPlot();
			historyPlot.setBackgroundPaint(new Color (153, 153, 153));
			historyPlot.getDomainAxis().setTickLabelFont(tickFont);
			historyPlot.getRangeAxis().setTickLabelFont(tickFont);
			styleChartPanel(historyPanel);
			chartHolder.add(historyPanel);
			historyPlot.getDomainAxis().setVerticalTickLabels(true);
		}
		// A live chart is built when any AO row or SI row is chosen, or when at least one fixed
		// value is set.
		if (liveRowsExtra[0] != 255 || liveRows[0] != 255 || GraphSettingsPanel.getPointCount() > 0) {
			liveChart = buildLiveChart();
			livePanel = new ChartPanel(liveChart);
			livePlot = liveChart.getXYPlot();
			livePlot.setBackgroundPaint(new Color (153, 153, 153));
			livePlot.getDomainAxis().setTickLabelFont(tickFont);
			livePlot.getRangeAxis().setTickLabelFont(tickFont);
			styleChartPanel(livePanel);
			chartHolder.add(livePanel);
			livePlot.getDomainAxis().setVerticalTickLabels(true);
		}
		// historyChartModel and liveChartModel keep the last chart each builder made. When a live
		// chart exists, its first series sets the scroll length; otherwise the history chart's
		// first series does. With neither, the method returns before a scroll bar is added.
		if (historyChartModel == null && liveChartModel != null) {
			historyLength = liveDataset.getItemCount(0);
		} else if (historyChartModel != null && liveChartModel == null) {
			historyLength = historyDataset.getItemCount(0);
		} else if (historyChartModel != null && liveChartModel != null) {
			historyLength = liveDataset.getItemCount(0);
		} else {
			return;
		}
		// Apart from its maximum, the new scroll bar keeps JScrollBar's default model (value 0,
		// extent 10). The listener's window is therefore extent*6 = 60 items wide.
		scrollBar = new JScrollBar();
		scrollBar.setMaximum(historyLength);
		scrollBar.setOrientation(JScrollBar.HORIZONTAL);
		// Each scroll shows items start to start+extent*6-1 of series 0 on the time axis. Past the
		// end, the window is pinned to the last items: with historyLength 500 and value 450, stop
		// 509 becomes 499 and start becomes 439. When both charts exist, the live dataset's
		// timestamps set both axes, so the charts stay aligned.
		scrollBar.addAdjustmentListener((ae) -> {
			int start = scrollBar.getModel().getValue();
			int stop = start + (scrollBar.getModel().getExtent() * 6) - 1;
			if (liveChartModel == null && historyChartModel != null) {
				if (stop >= historyLength) {
					stop = historyLength - 1;
					start = Math.max(0, historyLength - 61);
				}
				double bottom = historyDataset.getStartXValue(0, start);
				double top = historyDataset.getStartXValue(0, stop);
				historyTimeAxis.setRange(bottom, top);
			} else if (historyChartModel == null && liveChartModel != null) {
				if (stop >= historyLength) {
					stop = historyLength - 1;
					start = Math.max(0, historyLength - 61);
				}
				double bottom = liveDataset.getStartXValue(0, start);
				double top = liveDataset.getStartXValue(0, stop);
				liveTimeAxis.setRange(bottom, top);
			} else {
				if (stop >= historyLength) {
					stop = historyLength - 1;
					start = Math.max(0, historyLength - 61);
				}
				double bottom = liveDataset.getStartXValue(0, start);
				double top = liveDataset.getStartXValue(0, stop);
				historyTimeAxis.setRange(bottom, top);
				liveTimeAxis.setRange(bottom, top);
			}
		});
		this.add(scrollBar, BorderLayout.SOUTH);
		this.add(chartHolder, BorderLayout.CENTER);

		// Two components means both charts are shown. The history panel's height is then scaled by
		// its series count, at least 4, in eighths of its preferred height: a 400-pixel preference
		// with 3 series becomes 50*4 = 200.
		if (chartHolder.getComponentCount() == 2) {
			c = historyChartModel.getXYPlot().getDataset().getSeriesCount();
			Dimension d= historyPanel.getPreferredSize();
			if (c < 4) {
				c = 4;
			}
			d = new Dimension(d.width, (d.height/8) * c);
			historyPanel.setPreferredSize(d);
		}
		// Adding sidePanel again keeps it in the WEST slot after the rebuild.
		this.add(sidePanel, BorderLayout.WEST);
	}

	/**
	 * Removes the chart panel's popup menu and mouse zoom, so the time window changes only through
	 * the scroll bar. It also applies panelBorder, which rebuildCharts must create before calling
	 * this.
	 */
	private void styleChartPanel(ChartPanel panel) {
		panel.setPopupMenu(null);
		panel.setDomainZoomable(false);
		panel.setRangeZoomable(false);
		panel.setBorder(panelBorder);
	}

	/**
	 * Builds the history dataset. Each chosen RO row, then each DI row, becomes a flat series
	 * whose y value is its slot, plotted at the timestamp of every record of the unit. The value
	 * axis is sized to fit those levels, and the HistoryRenderer draws them.
	 */
	private JFreeChart buildHistoryChart() {
		TimeSeries tempSeries;
		Second tempSecond;
		String seriesName;
		int recordCount;
		int prevSeconds;
		int seconds;
		byte minutes;
		byte hours;
		int dayCount;
		byte prevMinutes;
		byte prevHours;
		historyDataset = new TimeSeriesCollection();
		this.seriesOffset = 0;
		for (int i=0; i<historyRows.length; i++) {
			if (historyRows[i] != 255) {
				seriesName = (String)controls.roTable.getValueAt(historyRows[i], 1);
				tempSeries = new TimeSeries (seriesName);
				// Every series walks all records of dataSource. Record 0 seeds the previous time,
				// because the rollover check is skipped for the first record.
				recordCount = this.dataSource.getRecordCount();
				prevHours = this.dataSource.getRecord(0).kindA;
				prevMinutes = this.dataSource.getRecord(0).kindB;
				prevSeconds = this.dataSource.getRecord(0).kindC;
				dayCount = 1;
				for (int j=0; j<recordCount; j++) {
					try {
						seconds = this.dataSource.getRecord(j).kindC;
						minutes = this.dataSource.getRecord(j).kindB;
						hours = this.dataSource.getRecord(j).kindA;
						// A record with the same time as the next one is moved one second earlier,
						// because a TimeSeries does not accept two items for one Second. The last
						// record has no successor and is left as it is. For example, two records
						// at 10:15:30 put the first at 10:15:29.
						if (j != (recordCount - 1)) {
							seconds = decrementIfMatch(seconds, minutes, hours,
									dataSource.getRecord(j + 1).kindC, dataSource.getRecord(j + 1).kindB,
									dataSource.getRecord(j + 1).kindA);
						}
						// The day count starts at 1 and advances through adjustDayRollover
						// whenever the time of day runs backwards, so a log that crosses midnight
						// keeps increasing timestamps.
						if (j != 0) {
							dayCount = adjustDayRollover(seconds, minutes, hours, dayCount, prevSeconds, prevMinutes, prevHours);
						}
						// Every Second uses the same fixed month and year; only dayCount moves
						// later records to later days.
						tempSecond = new Second (seconds, minutes, hours, dayCount, 7, 2016);
						// The previous time is updated before the blank check, so an all-zero
						// record still becomes the reference for the next rollover test.
						prevHours = hours;
						prevMinutes = minutes;
						prevSeconds = seconds;
						if (((seconds | minutes) | hours) == 0) {
							// skip blank entries
						} else {
							// The y value is the slot index i, so each RO series is a horizontal
							// line at its own height. A record that fails at any step is caught
							// below and left out.
							tempSeries.add(tempSecond, i);
						}
					} catch (Exception e) {
						// presume empty entry
					}
				}
				historyDataset.addSeries(tempSeries);
				// Counts only the RO series actually added, so the DI series start right above
				// them.
				seriesOffset++;
			}
		}
		for (int i=0; i<historyRowsExtra.length; i++) {
			if (historyRowsExtra[i] != 255) {
				seriesName = (String)controls.siDiTable.getValueAt(historyRowsExtra[i], 1);
				tempSeries = new TimeSeries (seriesName);
				recordCount = this.dataSource.getRecordCount();
				prevHours = this.dataSource.getRecord(0).kindA;
				prevMinutes = this.dataSource.getRecord(0).kindB;
				prevSeconds = this.dataSource.getRecord(0).kindC;
				dayCount = 1;
				for (int j=0; j<recordCount; j++) {
					try {
						seconds = this.dataSource.getRecord(j).kindC;
						minutes = this.dataSource.getRecord(j).kindB;
						hours = this.dataSource.getRecord(j).kindA;
						if (j != (recordCount - 1)) {
							seconds = decrementIfMatch(seconds, minutes, hours, dataSource.getRecord(j + 1).kindC,
									dataSource.getRecord(j + 1).kindB, dataSource.getRecord(j + 1).kindA);
						}
						if (j != 0) {
							dayCount = adjustDayRollover(seconds, minutes, hours, dayCount, prevSeconds, prevMinutes, prevHours);
						}
						tempSecond = new Second (seconds, minutes, hours, dayCount, 7, 2016);
						prevHours = hours;
						prevMinutes = minutes;
						prevSeconds = seconds;
						if (((seconds | minutes) | hours) == 0) {
							// skip blank entries
						} else {
							// DI series sit at their slot plus the RO count: with two RO series,
							// DI slot 0 is drawn at height 2.
							tempSeries.add(tempSecond, i + seriesOffset);
						}
					} catch (Exception e) {
						// presume empty entry
					}
				}
				historyDataset.addSeries(tempSeries);

			}
		}
		// allSeriesNames lists the relay names followed by the sensor names, one for each
		// configured record of each class.
		allSeriesNames = new String [dataSource.getMainConfig().class25Records +
		                      dataSource.getMainConfig().class29Records];
		int cRef = 0;
		for (int i=0; i<dataSource.getMainConfig().class25Records; i++) {
			this.allSeriesNames[i] = this.dataSource.getRelayName(i);
			cRef++;
		}
		for (int i=0; i<dataSource.getMainConfig().class29Records; i++) {
			this.allSeriesNames[i + cRef] = this.dataSource.getSensorName(i);
		}

		// Shows the first extent*6 samples at first. If the series is shorter than that, the catch
		// falls back to the first extent samples, or to all of them when there are fewer.
		try {
			this.historyTimeAxis.setRange(this.historyDataset.getStartXValue(0, 0),
					this.historyDataset.getEndXValue(0, (this.scrollBar.getModel().getExtent() * 6)));
		} catch (Exception e) {

			this.historyTimeAxis.setRange(this.historyDataset.getStartXValue(0, 0),
					this.historyDataset.getEndXValue(0, Math.min(this.scrollBar.getModel().getExtent(),
							this.historyDataset.getItemCount(0) - 1)));
		}
		this.valueAxis = new FixedWidthAxis(this);
		this.valueAxis.setNumberFormatOverride(new GraphNumberFormat(this));
		// The preset range from -1 to 21 is replaced below using the data's upper bound. An even
		// maximum gets one unit of headroom and an odd one half a unit: a maximum of 3 gives -0.5
		// to 3.5, and a maximum of 4 gives -0.5 to 5.
		this.valueAxis.setRange(-1, 21);
		Range tempRange;
		double maxRange;
		tempRange = this.historyDataset.getRangeBounds(includeLatest);
		maxRange = tempRange.getUpperBound();
		if (maxRange % 2 == 0) {
			this.valueAxis.setRange(-0.5d, maxRange + 1d);
		} else {
			this.valueAxis.setRange(-0.5d, maxRange + 0.5d);
		}
		// The history chart reuses the one HistoryRenderer created with this panel across
		// rebuilds, and it is shown without a legend.
		this.renderer = this.historyRenderer;
		this.historyPlot = new XYPlot(this.historyDataset, this.historyTimeAxis, this.valueAxis, this.renderer);
		this.historyChartModel = new JFreeChart (this.historyPlot);
		this.historyChartModel.removeLegend();
		this.repaint();
		this.revalidate();
		return this.historyChartModel;
	}

	/**
	 * Builds the live dataset in three groups: AO rows, SI rows from siDiTable, then one constant
	 * series per fixed value. It uses the same timestamp reconstruction as the history chart.
	 * Series names come from the setup tables, so those must be filled first.
	 */
	private JFreeChart buildLiveChart() {
		String seriesName;
		TimeSeries tempSeries;
		Second tempSecond;
		int recordCount;
		byte minutes;
		byte hours;
		int dayCount;
		byte prevMinutes;
		byte prevHours;
		int seconds;
		int prevSeconds;
		this.liveDataset = new TimeSeriesCollection();
		for (int i=0; i<liveRows.length; i++) {
			if (liveRows[i] != 255) {
				seriesName = (String)controls.aoTable.getValueAt(liveRows[i], 1);
				tempSeries = new TimeSeries (seriesName);
				recordCount = this.dataSource.getRecordCount();
				prevHours = this.dataSource.getRecord(0).kindA;
				prevMinutes = this.dataSource.getRecord(0).kindB;
				prevSeconds = this.dataSource.getRecord(0).kindC;
				dayCount = 1;
				for (int j=0; j<recordCount; j++) {
					try {
						seconds = this.dataSource.getRecord(j).kindC;
						minutes = this.dataSource.getRecord(j).kindB;
						hours = this.dataSource.getRecord(j).kindA;
						if (j != (recordCount - 1)) {
							seconds = decrementIfMatch(seconds, minutes, hours, dataSource.getRecord(j + 1).kindC,
									dataSource.getRecord(j + 1).kindB, dataSource.getRecord(j + 1).kindA);
						}
						if (j != 0) {
							dayCount = adjustDayRollover(seconds, minutes, hours, dayCount, prevSeconds, prevMinutes, prevHours);
						}
						tempSecond = new Second (seconds, minutes, hours, dayCount, 7, 2016);
						prevHours = hours;
						prevMinutes = minutes;
						prevSeconds = seconds;
						if (((seconds | minutes) | hours) == 0) {
							// skip blank entries
						} else {
							// AO readings are stored in tenths, so a stored 235 plots as 23.5. The
							// value is read at the AO row's index in the record.
							tempSeries.add(tempSecond, this.dataSource.getRecord(j).values[liveRows[i]] / 10d);
						}
					} catch (Exception e) {
						// presume empty entry
					}
				}
				liveDataset.addSeries(tempSeries);
			}
		}
		for (int i=0; i<liveRowsExtra.length; i++) {
			if (liveRowsExtra[i] != 255) {
				seriesName = (String)controls.siDiTable.getValueAt(liveRowsExtra[i], 1);
				tempSeries = new TimeSeries (seriesName);
				recordCount = this.dataSource.getRecordCount();
				prevHours = this.dataSource.getRecord(0).kindA;
				prevMinutes = this.dataSource.getRecord(0).kindB;
				prevSeconds = this.dataSource.getRecord(0).kindC;
				dayCount = 1;
				for (int j=0; j<recordCount; j++) {
					try {
						seconds = this.dataSource.getRecord(j).kindC;
						minutes = this.dataSource.getRecord(j).kindB;
						hours = this.dataSource.getRecord(j).kindA;
						if (j != (recordCount - 1)) {
							seconds = decrementIfMatch(seconds, minutes, hours, dataSource.getRecord(j + 1).kindC,
									dataSource.getRecord(j + 1).kindB, dataSource.getRecord(j + 1).kindA);
						}
						if (j != 0) {
							dayCount = adjustDayRollover(seconds, minutes, hours, dayCount, prevSeconds, prevMinutes, prevHours);
						}
						tempSecond = new Second (seconds, minutes, hours, dayCount, 7, 2016);
						prevHours = hours;
						prevMinutes = minutes;
						prevSeconds = seconds;
						if (((seconds | minutes) | hours) == 0) {
							// skip blank entries
						} else {
							char unitType = ' ';
							double scaleFactor = 1d;
							// scaleFactor is 10 raised to the point's decimal places; for example,
							// 2 places give 100.
							for (int b=0; b<dataSource.getDecimalPlaces(liveRowsExtra[i]); b++) {
								scaleFactor *= 10d;
							}
							int tempCode = dataSource.getPoint(liveRowsExtra[i]).inputType;
							boolean isTempDifference = false;
							// Only input type 90 combined with sensor code 188 sets
							// isTempDifference, which picks the scale-only branch below.
							isTempDifference = (tempCode == 90 &&
									dataSource.getPoint(liveRowsExtra[i]).sensorCode == 188) ? true : false;
							// The raw value is multiplied by 10, divided by scaleFactor and then
							// divided by 10 again in either branch. With 1 decimal place, a raw
							// 123 becomes 123*10/10/10 = 12.3 before any unit change.
							double tempVal = (double)dataSource.getRecord(j).rawValues[liveRowsExtra[i]] * 10d;
							tempVal /= scaleFactor;
							// unset entries of the shared unit selection take the mode's defaults
							byte[] unitHolder = InfoFrame.unitBytes;
							byte tempBytes[];
							switch(dataSource.getMainConfig().unitSystem) {
							case 1:
								tempBytes = new byte[] {1, 1};
								break;
							case 2:
								tempBytes = new byte[] {1, 0};
								break;
							default:
								tempBytes = new byte[] {0, 0};
								break;
							}
							if (unitHolder[0] < 0) {
								unitHolder[0] = tempBytes[0];
							}
							if (unitHolder[1] < 0) {
								unitHolder[1] = tempBytes[1];
							}
							// Column 0 of the input type's row in emptyCharGrid picks the branch.
							// For 'F', the first unit byte indexes that row, and a byte of 2 or
							// more selects 'K'. For 'P', the second byte indexes it, and 2 or more
							// selects 'k'. Any other value leaves unitType blank, and the reading
							// is not converted.
							switch(DisplayLabels.emptyCharGrid[tempCode][0]){
							case 'F':
								if (unitHolder[0] < 2) {
									unitType = DisplayLabels.emptyCharGrid[tempCode][unitHolder[0]];
								} else {
									unitType = 'K';
								}
								break;
							case 'P':
								if (unitHolder[1] < 2) {
									unitType = DisplayLabels.emptyCharGrid[tempCode][unitHolder[1]];
								} else {
									unitType = 'k';
								}
								break;
							default :
								break;
							}
							// Ordinary readings are converted according to the unit letter. In
							// system 0 or below, 'B', 'C', 'K' and 'k' each have their own
							// conversion. In other systems some cases depend on the system: 'k'
							// multiplies by 100 in system 1 but goes through psiToKpa otherwise.
							// The result is rounded to two places.
							if (!isTempDifference) {
								tempVal /= 10d;
								if (dataSource.getMainConfig().unitSystem <= 0) {
									switch(unitType) {
									case 'B':
										tempVal *= 0.0689475729;
										break;
									case 'C':
										tempVal = SmsGateway.fahrenheitToCelsius(tempVal);
										break;
									case 'K':
										tempVal = SmsGateway.fahrenheitToKelvin(tempVal);
										break;
									case 'k':
										tempVal = SmsGateway.psiToKpa(tempVal);
										break;
									default:
										break;
									}
								} else {
									switch(unitType) {
									case 'B':
										if (dataSource.getMainConfig().unitSystem == 2) {
											tempVal *= 0.0689475729;
										}
										break;
									case 'F':
										tempVal = SmsGateway.celsiusToFahrenheit(tempVal);
										break;
									case 'K':
										tempVal += 273.15;
										break;
									case 'P':
										if (dataSource.getMainConfig().unitSystem == 1) {
											tempVal /= 0.0689475729;
										}
										break;
									case 'k':
										if (dataSource.getMainConfig().unitSystem == 1) {
											tempVal *= 100d;
											break;
										}
										tempVal = SmsGateway.psiToKpa(tempVal);
										break;
									default:
										break;
									}
								}
								tempVal = roundTo(tempVal, 2);
							} else {
								// code 90 / 188 values are only scaled between units
								tempVal /= 10d;
								// Here only the 1.8 ratio applies. In system 0 or below, a 'C' or
								// 'K' unit divides by it, so 9.0 becomes 5.0; in other systems an
								// 'F' unit multiplies by it.
								if (dataSource.getMainConfig().unitSystem <= 0) {
									switch(unitType) {
									case 'C':
									case 'K':
										tempVal /= 1.8;
										break;
									default:
										break;
									}
								} else {
									switch(unitType) {
									case 'F':
										tempVal *= 1.8;
										break;
									default:
										break;
									}
								}
								tempVal = roundTo(tempVal, 2);
							}
							tempSeries.add(tempSecond, tempVal);
						}
					} catch (Exception e) {
						// presume empty entry
					}
				}
				liveDataset.addSeries(tempSeries);
			}
		}
		// Each fixed value becomes a series named by its 1-based number, holding that constant at
		// every timestamp, so it draws a horizontal reference line.
		for (int i=0; i< GraphSettingsPanel.getPointCount(); i++) {
			seriesName = "Fixed Val #" + (i + 1);
			tempSeries = new TimeSeries (seriesName);
			recordCount = this.dataSource.getRecordCount();
			prevHours = this.dataSource.getRecord(0).kindA;
			prevMinutes = this.dataSource.getRecord(0).kindB;
			prevSeconds = this.dataSource.getRecord(0).kindC;
			dayCount = 1;
			for (int j=0; j<recordCount; j++) {
				try {
					seconds = this.dataSource.getRecord(j).kindC;
					minutes = this.dataSource.getRecord(j).kindB;
					hours = this.dataSource.getRecord(j).kindA;
					if (j != (recordCount - 1)) {
						seconds = decrementIfMatch(seconds, minutes, hours, dataSource.getRecord(j + 1).kindC,
								dataSource.getRecord(j + 1).kindB, dataSource.getRecord(j + 1).kindA);
					}
					if (j != 0) {
						dayCount = adjustDayRollover(seconds, minutes, hours, dayCount, prevSeconds, prevMinutes, prevHours);
					}
					tempSecond = new Second (seconds, minutes, hours, dayCount, 7, 2016);
					prevHours = hours;
					prevMinutes = minutes;
					prevSeconds = seconds;
					if (((seconds | minutes) | hours) == 0) {
						// skip blank entries
					} else {
						tempSeries.add(tempSecond, GraphSettingsPanel.getFixedValues()[i]);
					}
				} catch (Exception e) {
					// presume empty entry
				}
			}
			liveDataset.addSeries(tempSeries);
		}
		// Sets the same initial window as the history chart: the first extent*6 items, or fewer
		// when series 0 is shorter.
		try {
			this.liveTimeAxis.setRange(this.liveDataset.getStartXValue(0, 0),
					this.liveDataset.getEndXValue(0, (this.scrollBar.getModel().getExtent() * 6)));
		} catch (Exception e) {

			this.liveTimeAxis.setRange(this.liveDataset.getStartXValue(0, 0),
					this.liveDataset.getEndXValue(0, Math.min(this.scrollBar.getModel().getExtent(),
							this.liveDataset.getItemCount(0) - 1)));
		}
		this.valueAxis = new FixedWidthAxis(this);
		// Unlike the history axis, the live axis uses the Y minimum and maximum entered in the
		// setup.
		this.valueAxis.setRange(GraphSettingsPanel.getYMinimum(), GraphSettingsPanel.getYMaximum());
		this.renderer = new XYLineAndShapeRenderer(true, true);
		this.livePlot = new XYPlot (this.liveDataset, this.liveTimeAxis, this.valueAxis, this.renderer);
		// configureTooltips installs its own renderer, so the XYLineAndShapeRenderer set just
		// above is replaced before the chart is created.
		configureTooltips();
		this.liveChartModel = new JFreeChart (this.livePlot);
		this.liveChartModel.getLegend().setBackgroundPaint(new Color(153, 153, 153));
		this.repaint();
		this.revalidate();
		return this.liveChartModel;
	}

	/**
	 * Replaces the live plot's renderer with a LiveRenderer. For every series, it shows "Value = "
	 * and the y value to two decimals, formatted with the panel's locale. The UIManager keys
	 * change Swing defaults for the whole application, not only for this chart.
	 */
	private void configureTooltips() {
		LiveRenderer lr = new LiveRenderer(this);
		XYToolTipGenerator seriesTooltip = (XYDataset dataset, int series, int item) -> {
			StringBuilder tooltipText = new StringBuilder();
			Number y = dataset.getY(series, item);
			tooltipText.append("<html><p>Value = </p>" + String.format(locale, "%.2f</html>", y.doubleValue()));
			return tooltipText.toString();
		};
		for (int i=0; i<liveDataset.getSeriesCount(); i++) {
			lr.setSeriesToolTipGenerator(i, seriesTooltip);
		}
		livePlot.setRenderer(lr);
		UIManager.put("ToolTip.background", new Color((float)0.90, (float)0.90, (float)0.90));
		UIManager.put("ToolTip.font", null);
	}

	/**
	 * Requires showGraphDialog to have created the dialog. The dialog is disposed, so the next
	 * showGraphDialog call builds a new one.
	 */
	public final void closeDialog() {
		this.dialog.setVisible(false);
		this.dialog.dispose();

	}

	/**
	 * Arrays whose length differs from sampleCount, and columns 12 and up, are ignored without
	 * notice. The array itself is stored, so shiftBuffers moves values inside the caller's array.
	 */
	public final void setColumnData(int column, double [] data) {

		if (this.sampleCount == data.length && column < 12) {
			this.columnData[column] = data;
		}
	}
	public final void setRoModel(ColoredTable ro) {
		this.roModel = ro;
	}
	public final void setDiModel(ColoredTable di) {
		this.diModel = di;
	}
	public final void setSiModel(ColoredTable si) {
		this.siModel = si;
	}
	public final void setSeriesName(int column, String name) {
		//clean up the string
		this.seriesNames[column] = name.trim();
	}
	/**
	 * Same rule as setColumnData, with eight flag columns.
	 */
	public final void setColumnFlags(int column, boolean [] flags) {

		if (this.sampleCount == flags.length && column < 8) {
			this.columnFlags[column] = flags;
		}
	}
	/**
	 * Indexes past the end of the label array are ignored; setPointTag below follows the same
	 * rule.
	 */
	public final void setPointLabel(String point, int index) {
		if (index < this.pointLabels.length) {
			this.pointLabels[index] = point;
		}
	}
	public final void setPointTag(String tag, int index) {
		if (index < this.pointTags.length) {
			this.pointTags[index] = tag;
		}
	}
	public final void setSampleCount(int size) {
		this.sampleCount = size;
	}
	/**
	 * Also updates intervalLabel, which must be set beforehand; a value of 30 shows "Interval :
	 * 30s".
	 */
	public final void setInterval(int val) {
		this.interval = val;
		this.intervalLabel.setText(String.format("Interval : %ds", val));
	}

	/**
	 * Returns, in ascending order, the RO-table rows whose Plot column (2) holds true. A first
	 * pass counts them to size the array and a second pass fills it.
	 */
	public final int[] getSelectedRoRows() {
		int count = 0;
		for (int i=0; i<this.controls.roTable.getRowCount(); i++) {
			if (this.controls.roTable.getValueAt(i, 2).equals(true)) {
				count++;
			}
		}
		int rows[] = new int [count];
		count = 0;
		for (int i=0; i<this.controls.roTable.getRowCount(); i++) {
			if (this.controls.roTable.getValueAt(i, 2).equals(true)) {
				rows[count] = i;
				count++;
			}
		}
		return rows;
	}

	/**
	 * Same two-pass scan over the AO table's Plot column.
	 */
	public final int[] getSelectedAoRows() {
		int count = 0;
		for (int i=0; i<this.controls.aoTable.getRowCount(); i++) {
			if (this.controls.aoTable.getValueAt(i, 2).equals(true)) {
				count++;
			}
		}
		int rows[] = new int [count];
		count = 0;
		for (int i=0; i<this.controls.aoTable.getRowCount(); i++) {
			if (this.controls.aoTable.getValueAt(i, 2).equals(true)) {
				rows[count] = i;
				count++;
			}
		}
		return rows;
	}

	/**
	 * Same two-pass scan over siDiTable. Its Plot check box is in column 3, because column 2 holds
	 * the row type.
	 */
	public final int[] getSelectedDiSiRows() {
		int count = 0;
		for (int i=0; i<this.controls.siDiTable.getRowCount(); i++) {
			if (this.controls.siDiTable.getValueAt(i, 3).equals(true)) {
				count++;
			}
		}
		int rows[] = new int [count];
		count = 0;
		for (int i=0; i<this.controls.siDiTable.getRowCount(); i++) {
			if (this.controls.siDiTable.getValueAt(i, 3).equals(true)) {
				rows[count] = i;
				count++;
			}
		}
		return rows;
	}

	/**
	 * Returns the setup dialog's save button, which showGraph wires to applySettings(true).
	 */
	public final JButton getRoEditButton() {
		return this.controls.getSaveButton();
	}
	public final JButton getSettingsButton() {
		return this.sidePanel.saveButton;
	}
	/**
	 * Returns the setup dialog's graph button, which showGraph wires to applySettings(false).
	 */
	public final JButton getAoEditButton() {
		return this.controls.getGraphButton();
	}
	public final JButton getLoadButton() {
		return this.sidePanel.refreshButton;
	}
	public final JButton getPrintButton() {
		return this.sidePanel.setupButton;
	}

	/**
	 * Reads seconds from the setup field. Only a positive whole number replaces interval: "0" or
	 * "-5" keep the previous value, and non-numeric text also keeps it but reports an error.
	 */
	public final int readInterval() {
		try {
			int temp = Integer.parseInt(this.controls.secondsField.getText());
			if (temp > 0) {
				this.interval = temp;
			}
		} catch (Exception e) {
			logger.reportError(e, "Graph-getInt", "Graph-getInterval()",
					1, true);
		}
		return this.interval;
	}

	public final GraphControlPanel getSidePanel() {
		return this.sidePanel;
	}

	public final JScrollBar getScrollBar() {
		return this.scrollBar;
	}

	public final JDialog getDialog() {
		return this.dialog;
	}

	// shift each value one index towards the beginning and lose the oldest value
	public final void shiftBuffers() {
		// Null columns are skipped. After the shift, the last slot still holds its old value, so
		// {1,2,3} becomes {2,3,3} until the caller writes the newest sample there.
		for (int i=0; i<this.columnFlags.length; i++) {
			if (columnFlags[i] != null) {
				for (int j=1; j<this.columnFlags[i].length; j++) {
					this.columnFlags[i][j-1] = this.columnFlags[i][j];
				}
			}
		}

		for (int i=0; i<this.columnData.length; i++) {
			if (columnData[i] != null) {
				for (int j=1; j<this.columnData[i].length; j++) {
					this.columnData[i][j-1] = this.columnData[i][j];
				}
			}
		}

		for (int i=1; i<pointLabels.length; i++) {
			pointLabels[i-1] = pointLabels[i];
		}
		for (int i=1; i<pointTags.length; i++) {
			pointTags[i-1] = pointTags[i];
		}
	}

	/**
	 * Tries the configured ini path first, then Graph.ini in the working directory, and returns
	 * null when neither opens.
	 */
	private FileInputStream openIniStream() {
		try {
			iniStream = new FileInputStream(settings.graphIniFile);
			return iniStream;
		} catch (FileNotFoundException e) {
			try {
				iniStream = new FileInputStream(".\\Graph.ini");
				return iniStream;
			} catch (FileNotFoundException e2) {
				return null;
			}
		}
	}

	/**
	 * Positions a reader at the line equal to gNum, or at "[DEFAULT]" if that comes first, and
	 * lets GraphSettingsPanel.loadGraphFile read the settings from there. Without an ini file it
	 * returns and loads nothing. If neither label is found, the end of the file yields a null
	 * line, and the resulting exception is reported by the catch below.
	 */
	public final void loadGraphConfig(int gNum) {
		//find the section of the config file for this graph number
		try {
			graphNumber = gNum;
			try {
				FileInputStream input;
				InputStreamReader inputStreamReader;
				BufferedReader bufferedReader;
				String lineInput = "";

				if ((input = openIniStream()) != null) {
					inputStreamReader = new InputStreamReader(input);
					bufferedReader = new BufferedReader(inputStreamReader);
					lineInput = bufferedReader.readLine();
					if (lineInput != null) {
						while (!lineInput.equals(String.valueOf(gNum)) && !"[DEFAULT]".equals(lineInput)) {
							lineInput = bufferedReader.readLine();
						}
					}
				} else {
					return;
				}
				GraphSettingsPanel.loadGraphFile(bufferedReader);
			} finally {
				// Closing iniStream also ends the reader built on it.
				if (iniStream != null)
					iniStream.close();
			}

		} catch (FileNotFoundException e) {
			this.logger.reportError(e, "Graph-loadGraphFileSrch", "Problem Finding Graph.ini",
					1, true);
		} catch (Exception e) {
			this.logger.reportError(e, "Graph-loadGraphFileSrch", "Problem Finding Serial Number LOAD",
					1, true);
		}
	}

	/**
	 * Rewrites the whole ini. Blocks before this graph's label are read into graphConfigs, and the
	 * current settings become the next entry. The remaining blocks are then copied; or, when
	 * "[DEFAULT]" was reached first, a new default block is added. The list goes to writeGraphFile
	 * even if reading failed, after which configCount is reset.
	 */
	public final void saveGraphConfig(int gNum) {
		try {
			InputStreamReader inputStreamReader;
			BufferedReader bufferedReader;
			String lineInput = "";

			FileInputStream ini = openIniStream();
			// A fresh install has no ini yet: it reads as one holding only the default block's
			// label, so the settings are written with a new default block after them.
			if (ini == null)
				new java.io.File(settings.graphIniFile).getAbsoluteFile().getParentFile().mkdirs();
			inputStreamReader = new InputStreamReader(ini != null ? ini
					: new java.io.ByteArrayInputStream("[DEFAULT]\n".getBytes()));
			bufferedReader = new BufferedReader(inputStreamReader);
			lineInput = bufferedReader.readLine();
			if (lineInput == null) {
				lineInput = "";
			}
			// Each readGraphBlock call stores one block and returns the next block's label.
			while (!lineInput.equals(String.valueOf(gNum)) && !"[DEFAULT]".equals(lineInput)) {
				lineInput = readGraphBlock(lineInput, bufferedReader);
			}
			if (this.configCount >= graphConfigs.length) {
				GraphData tempConfigs[] = new GraphData[configCount + 10];
				System.arraycopy(graphConfigs, 0, tempConfigs, 0, graphConfigs.length);
				graphConfigs = tempConfigs;
			}
			graphConfigs[configCount] = new GraphData(this);
			graphConfigs[configCount].label = String.valueOf(gNum);
			graphConfigs[configCount].offset = GraphSettingsPanel.getYMinimum();
			graphConfigs[configCount].maxPoints = GraphSettingsPanel.getYMaximum();
			graphConfigs[configCount].step = GraphSettingsPanel.getYTickCount();
			//row number arrays
			graphConfigs[configCount].pointIndexes = GraphSettingsPanel.getSiValues();
			graphConfigs[configCount].valueIndexes = GraphSettingsPanel.getAoValues();
			graphConfigs[configCount].colorIndexes = GraphSettingsPanel.getDiValues();
			graphConfigs[configCount].rangeIndexes = GraphSettingsPanel.getNetworkValues();
			//fixed value array
			graphConfigs[configCount].scales = GraphSettingsPanel.getFixedValues();
			//fixed value count
			graphConfigs[configCount].count = GraphSettingsPanel.getPointCount();
			this.configCount++;
			// The old block for gNum is skipped by reading 48 lines, and the 48th line is taken as
			// the next label. This depends on saved blocks keeping that fixed length.
			if (lineInput.equals(String.valueOf(gNum))) {
				for (int i=0; i<48; i++) {
					lineInput = bufferedReader.readLine();
				}
				while(lineInput != null) {
					lineInput = readGraphBlock(lineInput, bufferedReader);
				}
			} else {
				// Reached "[DEFAULT]" instead: the old default block's contents and anything after
				// it are not carried over. A new default block is written, with offset 0,
				// maxPoints 60, step 15 and every index slot at 255.
				graphConfigs[this.configCount] = new GraphData(this);
				graphConfigs[this.configCount].label = "[DEFAULT]";
				graphConfigs[this.configCount].offset = 0;
				graphConfigs[this.configCount].maxPoints = 60;
				graphConfigs[this.configCount].step = 15;
				for (int i=0; i<GraphSettingsPanel.siValues.length; i++) {
					graphConfigs[this.configCount].pointIndexes[i] = 255;
				}
				for (int i=0; i<GraphSettingsPanel.aoValues.length; i++) {
					graphConfigs[this.configCount].valueIndexes[i] = 255;
				}
				for (int i=0; i<GraphSettingsPanel.diValues.length; i++) {
					graphConfigs[this.configCount].colorIndexes[i] = 255;
				}
				for (int i=0; i<GraphSettingsPanel.networkValues.length; i++) {
					graphConfigs[this.configCount].rangeIndexes[i] = 255;
				}
				this.configCount++;
			}

		} catch (Exception e) {
			this.logger.reportError(e, "Graph-saveGraphFileSrch", "Problem Finding Graph.ini",
					1, true);
		}
		// write out the config array
		this.controls.writeGraphFile(graphConfigs, this.configCount);
		this.configCount = 0;
	}

	/**
	 * Parses the block after its label into graphConfigs[configCount] and returns the line after
	 * "[NETWORK]" as the next label. The block has one skipped line; then offset, maxPoints and
	 * step as key=value lines; then a line dropped unless it is "[RO's]"; then the fixed-value
	 * count and values up to "[RO's]"; then the index lists, each ending at the next marker.
	 * configCount advances even after an IOException.
	 */
	private String readGraphBlock(String label, BufferedReader bufferedReader) {
		if (this.configCount >= graphConfigs.length) {
			GraphData tempConfigs[] = new GraphData[configCount + 10];
			System.arraycopy(graphConfigs, 0, tempConfigs, 0, graphConfigs.length);
			graphConfigs = tempConfigs;
		}
		if (graphConfigs[this.configCount] == null) {
			graphConfigs[this.configCount] = new GraphData(this);
		}
		String lineInput = "";
		graphConfigs[this.configCount].label = label;
		try {
			bufferedReader.readLine();
			lineInput = bufferedReader.readLine();
			// The value is the text after the first "="; a line without "=" gives indexOf -1, so
			// the whole line is parsed.
			graphConfigs[this.configCount].offset = Integer.valueOf(lineInput.substring(lineInput.indexOf('=') + 1));
			lineInput = bufferedReader.readLine();
			graphConfigs[this.configCount].maxPoints = Integer.valueOf(lineInput.substring(lineInput.indexOf('=') + 1));
			lineInput = bufferedReader.readLine();
			graphConfigs[this.configCount].step = Integer.valueOf(lineInput.substring(lineInput.indexOf('=') + 1));
			lineInput = bufferedReader.readLine();
			int volt_index = 0;
			if (!"[RO's]".equals(lineInput)) {
				lineInput = bufferedReader.readLine();
			}
			// The first line is the fixed-value count and the rest are its values: the lines "2",
			// "1.5", "3.0", "[RO's]" give count 2 and scales {1.5, 3.0}.
			while (!("[RO's]".equals(lineInput))) {
				if (volt_index == 0) {
					graphConfigs[this.configCount].count = Integer.valueOf(lineInput);
				} else {
					graphConfigs[this.configCount].scales[volt_index - 1] = Float.valueOf(lineInput);
				}
				volt_index++;
				lineInput = bufferedReader.readLine();
			}
			int ao_index = 0;
			lineInput = bufferedReader.readLine();
			// Lines between "[RO's]" and "[AO's]" are RO rows, stored as valueIndexes. The lists
			// after "[AO's]", "[SI's]" and "[DI's]" likewise run up to the next marker.
			while(!("[AO's]".equals(lineInput))) {
				graphConfigs[this.configCount].valueIndexes[ao_index] = Integer.valueOf(lineInput);
				ao_index++;
				lineInput = bufferedReader.readLine();
			}
			int si_index = 0;
			lineInput = bufferedReader.readLine();
			while (!("[SI's]".equals(lineInput))) {
				graphConfigs[this.configCount].pointIndexes[si_index] = Integer.valueOf(lineInput);
				si_index++;
				lineInput = bufferedReader.readLine();
			}
			int di_index = 0;
			lineInput = bufferedReader.readLine();
			while (!("[DI's]".equals(lineInput))) {
				graphConfigs[this.configCount].colorIndexes[di_index] = Integer.valueOf(lineInput);
				di_index++;
				lineInput = bufferedReader.readLine();
			}
			int network_index = 0;
			lineInput = bufferedReader.readLine();
			while (!("[NETWORK]".equals(lineInput))) {
				graphConfigs[this.configCount].rangeIndexes[network_index] = Integer.valueOf(lineInput);
				network_index++;
				lineInput = bufferedReader.readLine();
			}
			lineInput = bufferedReader.readLine();
		} catch (IOException e) {
			this.logger.reportError(e, "Graph-loadGS", "Problem Writing to Graph.ini",
					1, true);
		}
		this.configCount++;
		return lineInput;
	}

	//fills the point table with the rows selected in the RO, DI, AO and SI tables
	public final void fillSelectedRows() {
		// Rows are written in the order RO, DI, AO, SI, each with its type, number and name. The
		// remaining rows of pointTable are blanked, so it shows exactly the current selection.
		int count = 0;

		for (int i=0; i<this.controls.roTable.getRowCount(); i++) {
			if (this.controls.roTable.getValueAt(i, 2).equals(true)) {
				this.controls.pointTable.setValueAt("RO", count, 0);
				this.controls.pointTable.setValueAt(this.controls.roTable.getValueAt(i, 0), count, 1);
				this.controls.pointTable.setValueAt(this.controls.roTable.getValueAt(i, 1), count, 2);
				count++;
			}
		}
		for (int i = 0; i < this.controls.siDiTable.getRowCount(); i++) {
			if (this.controls.siDiTable.getValueAt(i, 2).toString().equals("DI")) {
				if (this.controls.siDiTable.getValueAt(i, 3).equals(true)) {
					this.controls.pointTable.setValueAt("DI", count, 0);
					this.controls.pointTable.setValueAt(this.controls.siDiTable.getValueAt(i, 0), count, 1);
					this.controls.pointTable.setValueAt(this.controls.siDiTable.getValueAt(i, 1), count, 2);
					count++;
				}
			}
		}
		for (int i=0; i<this.controls.aoTable.getRowCount(); i++) {
			if (this.controls.aoTable.getValueAt(i, 2).equals(true)) {
				this.controls.pointTable.setValueAt("AO", count, 0);
				this.controls.pointTable.setValueAt(this.controls.aoTable.getValueAt(i, 0), count, 1);
				this.controls.pointTable.setValueAt(this.controls.aoTable.getValueAt(i, 1), count, 2);
				count++;
			}
		}
		for (int i = 0; i < this.controls.siDiTable.getRowCount(); i++) {
			if (this.controls.siDiTable.getValueAt(i, 2).toString().equals("SI")) {
				if (this.controls.siDiTable.getValueAt(i, 3).equals(true)) {
					this.controls.pointTable.setValueAt("SI", count, 0);
					this.controls.pointTable.setValueAt(this.controls.siDiTable.getValueAt(i, 0), count, 1);
					this.controls.pointTable.setValueAt(this.controls.siDiTable.getValueAt(i, 1), count, 2);
					count++;
				}
			}
		}

		while (count < this.controls.pointTable.getRowCount()) {
			this.controls.pointTable.setValueAt("", count, 0);
			this.controls.pointTable.setValueAt("", count, 1);
			this.controls.pointTable.setValueAt("", count, 2);
			count++;
		}
	}

	/**
	 * Creates a new setup dialog and refills its three tables from roModel, diModel and siModel,
	 * checking the rows stored in GraphSettingsPanel, then fills the point table. The dialog is
	 * built but not made visible here. The models and rowTypes must be set first, as
	 * setPointTables does.
	 */
	public final void showGraphDialog() {
		this.controls.placeholderRadio.setVisible(false);
		this.controls.placeholderRadio.setSelected(true);
		this.controls.yMaxField.setText(Integer.toString(GraphSettingsPanel.yMaximum));
		this.controls.yMinField.setText(Integer.toString(GraphSettingsPanel.yMinimum));
		dialog = new JDialog();
		dialog.setSize(720, 470);

		this.controls.secondsField.setText(Integer.toString(this.interval));

		// Each table gets a fresh model with one empty row per source row; the values are copied
		// in below.
		this.controls.roTable.setModel(new DefaultTableModel(
				new Object[this.roModel.getRowCount()][],
				new String[] {
						"RO#", "Name", "Plot"
				}
				));
		this.controls.roTable.getColumnModel().getColumn(2).setCellRenderer(new CheckBoxCellRenderer(this));
		// The fill repeats while the last row still has no number; an empty roModel skips it.
		while (this.roModel.getRowCount() > 0 && this.controls.roTable.getValueAt(this.roModel.getRowCount()-1, 0) == null) {
			for (int i=0; i<this.roModel.getRowCount(); i++) {
				// Products above 3 carry an extra first column, so the number and name are read
				// from columns 1 and 2.
				if (dataSource.productCode <= 3) {
					this.controls.roTable.setValueAt(this.roModel.getValueAt(i, 0), i, 0);
					this.controls.roTable.setValueAt(this.roModel.getValueAt(i, 1), i, 1);
				} else {
					this.controls.roTable.setValueAt(this.roModel.getValueAt(i, 1), i, 0);
					this.controls.roTable.setValueAt(this.roModel.getValueAt(i, 2), i, 1);
				}
				this.controls.roTable.setValueAt(false, i, 2);
				// An RO row is checked when it is listed in aoValues, the array that applySettings
				// fills from checked RO rows.
				for (int j=0; j<GraphSettingsPanel.aoValues.length; j++) {
					if (i == GraphSettingsPanel.aoValues[j]) {
						this.controls.roTable.setValueAt(true, i, 2);
					}
				}
			}
		}
		this.controls.roTable.setCellSelectionEnabled(false);
		this.controls.roTable.getColumnModel().getColumn(0).setPreferredWidth(30);
		this.controls.roTable.getColumnModel().getColumn(2).setPreferredWidth(40);
		this.controls.roTable.getColumnModel().getColumn(2).setMaxWidth(40);
		this.controls.roTable.getTableHeader().setReorderingAllowed(false);
		this.controls.roTable.getTableHeader().setResizingAllowed(false);
		this.controls.roTable.getColumnModel().getColumn(2).setCellEditor(new CheckBoxCellEditor(this, new JCheckBox()));

		this.controls.aoTable.setModel(new DefaultTableModel(
				new Object[this.diModel.getRowCount()][],
				new String[] {
						"AO#", "Name", "Plot"
				}
				));
		// AO rows are checked from siValues, matching how applySettings stores them.
		int[] diAoIndex = GraphSettingsPanel.getSiValues();
		this.controls.aoTable.getColumnModel().getColumn(2).setCellRenderer(new CheckBoxCellRenderer(this));
		for (int i=0; i<this.diModel.getRowCount(); i++) {
			if (dataSource.productCode <= 3) {
				this.controls.aoTable.setValueAt(this.diModel.getValueAt(i, 0), i, 0);
				this.controls.aoTable.setValueAt(this.diModel.getValueAt(i, 1), i, 1);
			} else {
				this.controls.aoTable.setValueAt(this.diModel.getValueAt(i, 1), i, 0);
				this.controls.aoTable.setValueAt(this.diModel.getValueAt(i, 2), i, 1);
			}
			this.controls.aoTable.setValueAt(false, i, 2);
			for (int j=0; j<diAoIndex.length; j++) {
				if (i == diAoIndex[j]) {
					this.controls.aoTable.setValueAt(true, i, 2);
				}
			}
		}
		this.controls.aoTable.setCellSelectionEnabled(false);
		this.controls.aoTable.getColumnModel().getColumn(0).setPreferredWidth(30);
		this.controls.aoTable.getColumnModel().getColumn(2).setPreferredWidth(40);
		this.controls.aoTable.getTableHeader().setReorderingAllowed(false);
		this.controls.aoTable.getTableHeader().setResizingAllowed(false);
		this.controls.aoTable.getColumnModel().getColumn(2).setCellEditor(new CheckBoxCellEditor(this, new JCheckBox()));

		this.controls.siDiTable.setModel(new DefaultTableModel(
				new Object[this.siModel.getRowCount()][],
				new String[] {
						"SI#", "Name", "Type", "Plot"
				}
				));
		// An SI/DI row is checked when it appears in either diValues or networkValues.
		int[] siTrue = GraphSettingsPanel.getDiValues();
		int[] siDiTrue = GraphSettingsPanel.getNetworkValues();

		this.controls.siDiTable.getColumnModel().getColumn(3).setCellRenderer(new CheckBoxCellRenderer(this));
		for (int i=0; i<this.siModel.getRowCount(); i++) {
			if (dataSource.productCode <= 3) {
				this.controls.siDiTable.setValueAt(this.siModel.getValueAt(i, 0), i, 0);
				this.controls.siDiTable.setValueAt(this.siModel.getValueAt(i, 1), i, 1);
			} else {
				this.controls.siDiTable.setValueAt(this.siModel.getValueAt(i, 1), i, 0);
				this.controls.siDiTable.setValueAt(this.siModel.getValueAt(i, 2), i, 1);
			}
			// The row type in column 2 decides later whether a checked row feeds the live chart or
			// the history chart.
			this.controls.siDiTable.setValueAt(this.rowTypes[i], i, 2);
			this.controls.siDiTable.setValueAt(false, i, 3);
			for (int j=0; j<siTrue.length; j++) {
				if (i == siTrue[j]) {
					this.controls.siDiTable.setValueAt(true, i, 3);
				}
			}

			for (int j=0; j<siDiTrue.length; j++) {
				if (i == siDiTrue[j]) {
					this.controls.siDiTable.setValueAt(true, i, 3);
				}
			}

		}
		this.controls.siDiTable.setCellSelectionEnabled(false);
		this.controls.siDiTable.getColumnModel().getColumn(0).setPreferredWidth(30);
		this.controls.siDiTable.getColumnModel().getColumn(2).setPreferredWidth(30);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		this.controls.siDiTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);

		this.controls.siDiTable.getColumnModel().getColumn(3).setPreferredWidth(40);
		this.controls.siDiTable.getTableHeader().setReorderingAllowed(false);
		this.controls.siDiTable.getTableHeader().setResizingAllowed(false);
		this.controls.siDiTable.getColumnModel().getColumn(3).setCellEditor(new CheckBoxCellEditor(this, new JCheckBox()));
		this.controls.updateFixedFields();
		JScrollPane pane = new JScrollPane(this.controls);
		this.dialog.add(pane);

		dialog.setLocation(this.dialogPlacer.centeredPosition(this.dialog.getWidth(), this.dialog.getHeight()));
		BufferedImage temp = null;
		try {
			temp = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException e1) {}
		// A failed icon read leaves temp null, so the dialog gets no icon of its own.
		this.dialog.setIconImage(temp);

		fillSelectedRows();
	}

	public final void printGraphs() {
		try {
			// Captures chartHolder at its current size. Any failure while capturing shows the
			// no-graphs message and stops before printing.
			printImage = GraphicsEnvironment.getLocalGraphicsEnvironment().
					getDefaultScreenDevice().getDefaultConfiguration().
					createCompatibleImage(this.chartHolder.getWidth(), this.chartHolder.getHeight());
			Graphics2D g = printImage.createGraphics();
			this.chartHolder.paint(g);
			System.out.println("checking");
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "No graphs are currently being displayed.");
			return;
		}
		PrinterJob pj = PrinterJob.getPrinterJob();
		PageFormat pf = new PageFormat();
		pf.setOrientation(PageFormat.LANDSCAPE);
		// The captured image is printed in landscape through PrintableGraph, and only after the
		// user confirms the print dialog.
		pj.setPrintable(new PrintableGraph(this, pj, printImage), pf);
		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (PrinterException exception) {
				JOptionPane.showMessageDialog(this, exception);
			}
		}
	}

	/**
	 * Adds one day when the hour goes from 23 to 0, or when the current time of day in seconds is
	 * below the previous one; otherwise the count is unchanged. For example, 09:59:00 after
	 * 10:00:00 gives 35940 < 36000, so a day is added, and equal times add nothing. At most one
	 * day is added per step.
	 */
	private static int adjustDayRollover(int seconds, int minutes, int hours, int dayCount,
			int prevSeconds, int prevMinutes, int prevHours) {
		int prevSecond = (prevHours * 3600) + (prevMinutes * 60) + prevSeconds;
		int Second = (hours * 3600) + (minutes * 60) + seconds;
		// if rolling from 11:59 pm to 12:00am
		if (prevHours == 23 && hours == 0) {
			dayCount++;
		}
		// if the current record is less than the previous then presume new 24hour shift has started
		else if (Second < prevSecond) {
			dayCount++;
		}
		return dayCount;
	}

	/**
	 * Returns seconds minus one when all three parts equal the comparison time, and seconds
	 * unchanged otherwise; at second 0 this gives -1.
	 */
	private static int decrementIfMatch (int seconds, int minutes, int hours,
			int compSeconds, int compMinutes, int compHours) {
		if (seconds == compSeconds && minutes == compMinutes && hours == compHours) {
			seconds--;
		}
		return seconds;
	}

	/**
	 * Rounds half up to the given number of places: 12.3456 with 2 places becomes 1234.56, rounds
	 * to 1235 and returns 12.35.
	 */
	private static double roundTo(double passedValue, int places) {
		double temp;
		int specifier = (int) Math.pow(10.0, (double)places);
		temp = passedValue * specifier;
		temp = Math.round(temp);
		return (double)(temp / specifier);
	}

	/**
	 * Opens the graph of unit, whose history has just been pulled back, in a window of its own and
	 * keeps it as f.graph until the window closes. The setup saved for the unit's serial number in
	 * the graph ini file is loaded; Graph Setup on the side panel picks the points, and its Graph
	 * Selected and Save Selected buttons draw them (the second also saves the setup).
	 */
	public static GraphPanel showGraph(final InfoFrame f, final UnitSession unit) {
		final GraphPanel g = new GraphPanel(unit);
		// Order matters here. The sample count and point tables come first, because
		// showGraphDialog reads roModel, diModel, siModel and rowTypes. The saved setup is loaded
		// before the dialog, so its check boxes reflect that setup.
		g.setSampleCount(unit.getRecordCount());
		g.setPointTables();
		g.loadGraphConfig(unit.statusRecord.serial);
		unit.applyEntry(g);
		g.getAoEditButton().addActionListener(ev -> g.applySettings(false));
		g.getRoEditButton().addActionListener(ev -> g.applySettings(true));
		g.controls.getCancelButton().addActionListener(ev -> g.closeDialog());
		g.sidePanel.printButton.setEnabled(true);
		// The setup's lists are filled first: the charts take the names of the saved points there.
		g.showGraphDialog();
		g.rebuildCharts();
		final BaseFrame window = new BaseFrame("Graph - " + f.tabbedPane.getTitleAt(f.tabbedPane.getSelectedIndex()));
		window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		window.add(g);
		window.setSize(1000, 700);
		window.setLocationRelativeTo(f);
		window.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e) {
				// The frame's reference is cleared only when it still points at this graph, so
				// closing an older window does not detach a newer one.
				if (f.graph == g) {
					f.graph = null;
					InfoFrame.setGraphOpen(f, false);
					f.graphButton.setText("Graph");
				}
			}
		});
		f.graph = g;
		InfoFrame.setGraphOpen(f, true);
		f.graphButton.setText("Close Graph");
		window.setVisible(true);
		return g;
	}

	/**
	 * The RO, AO and SI lists that Graph Setup offers, from the unit's names: number and name, in
	 * columns 0 and 1, or 1 and 2 for products above 3, as showGraphDialog reads them.
	 */
	private void setPointTables() {
		int roCount = 0, aoCount = 0, siCount = 0;
		// Without a main config, all counts stay 0 and the tables are empty.
		if (dataSource.getMainConfig() != null) {
			roCount = dataSource.getMainConfig().class25Records;
			aoCount = dataSource.getMainConfig().class27Records;
			siCount = dataSource.getMainConfig().class29Records;
		}
		setRoModel(namedTable(dataSource, roCount, 0));
		setDiModel(namedTable(dataSource, aoCount, 1));
		setSiModel(namedTable(dataSource, siCount, 2));
		// rowTypes defaults every sensor to "SI"; an existing array that is at least as long is
		// kept.
		if (rowTypes == null || rowTypes.length < siCount) {
			rowTypes = new String[siCount];
			Arrays.fill(rowTypes, "SI");
		}
	}

	/**
	 * kind 0 reads relay names, 1 reads AO names and any other value reads sensor names. Null
	 * names become empty and the rest are trimmed. Numbers are 1-based: the third relay of a
	 * product above 3 becomes the row {"", 3, name}.
	 */
	public static ColoredTable namedTable(UnitSession dataSource, int count, int kind) {
		boolean shifted = dataSource.productCode > 3;
		DefaultTableModel model = new DefaultTableModel(0, shifted ? 3 : 2);
		for (int i = 0; i < count; i++) {
			String name = kind == 0 ? dataSource.getRelayName(i)
					: kind == 1 ? dataSource.getAoName(i) : dataSource.getSensorName(i);
			name = name == null ? "" : name.trim();
			model.addRow(shifted ? new Object[] { "", i + 1, name } : new Object[] { i + 1, name });
		}
		ColoredTable table = new ColoredTable();
		table.setModel(model);
		return table;
	}

	/**
	 * Graph Selected (and Save Selected, which also saves the setup under the unit's serial number):
	 * the checked rows, interval, Y range and fixed values of the setup become the graph's
	 * settings, the dialog closes and the charts are drawn again.
	 */
	final void applySettings(boolean save) {
		// The static selections are cleared first, then refilled from the check boxes, each cut to
		// the length of the array it replaces. Checked RO rows go to aoValues, AO rows to siValues
		// and SI/DI rows to diValues, where rebuildCharts and showGraphDialog read them.
		GraphSettingsPanel.resetAllValues();
		int[] ro = getSelectedRoRows(), ao = getSelectedAoRows(), siDi = getSelectedDiSiRows();
		GraphSettingsPanel.setAoValues(Arrays.copyOf(ro, Math.min(ro.length, GraphSettingsPanel.aoValues.length)));
		GraphSettingsPanel.setSiValues(Arrays.copyOf(ao, Math.min(ao.length, GraphSettingsPanel.siValues.length)));
		GraphSettingsPanel.setDiValues(Arrays.copyOf(siDi, Math.min(siDi.length, GraphSettingsPanel.diValues.length)));
		try {
			// Parsing stops at the first non-numeric field, which is reported; any bound not set
			// here keeps the value resetAllValues left.
			GraphSettingsPanel.setYMinimum(Integer.parseInt(controls.yMinField.getText().trim()));
			GraphSettingsPanel.setYMaximum(Integer.parseInt(controls.yMaxField.getText().trim()));
		} catch (NumberFormatException e) {
			logger.reportError(e, "Graph-getY", "Graph-applySettings()", 1, true);
		}
		setInterval(readInterval());
		controls.applyFixedValues();
		// Saving happens before the dialog closes, so saveGraphConfig reads back the settings just
		// applied from GraphSettingsPanel.
		if (save) {
			saveGraphConfig(dataSource.statusRecord.serial);
		}
		closeDialog();
		rebuildCharts();
		revalidate();
		repaint();
	}
}
