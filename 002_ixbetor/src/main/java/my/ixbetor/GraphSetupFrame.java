package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.time.Millisecond;
import org.w3c.dom.Element;


/**
 * One trend graph window of a device window (kept in its {@code graphs} list): the user picks
 * analog or state points of the selected unit, the time span and the Y range, and the chart is fed
 * with the unit's live values once a second. Save writes the setup as XML under the unit's record
 * folder (GraphXmlWriter); {@link #open} builds the window again from such a file.
 */
public class GraphSetupFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private static final String[] SETPOINT_TYPES = { "Setpoint Val", "Setpoint Time", "Stpt Sec Ignore",
			"Stpt window EXT", "Stpt safety EXT", "Stpt HI Zone", "Stpt LOW Zone", "Stpt Nght Stbk",
			"Stpt Min VFD", "Stpt Max VFD", "Stpt Max VFD Adj" };
	private static final String[] SETPOINT_EXT_TYPES = { "Stpt Zone", "Stpt Max ROC", "Stpt ROC Int.",
			"Stpt Div A", "Stpt Mult B", "Stpt Div B" };

	/*
	 * The analog type lists. Positions matter to TrendChartPanel: 0 Sensor Inputs, 1 Analog Outputs,
	 * 2 Fixed Val, then the setpoint types; compressors and loops start at 15, pump groups at 22,
	 * chillers at 27 and pumps at 37.
	 */
	static final String[] loopLabels = list(SETPOINT_TYPES, "LWC", numbered("Loop #", 8));
	static final String[] cpmLabels = list(SETPOINT_TYPES, SETPOINT_EXT_TYPES, "CPM Unit", "Chiller Control",
			numbered("Pump Group #", 5), numbered("Chiller #", 10), numbered("Pump #", 15));

	/* The value lists of each type: the point names of the point configuration. */
	static final String[] compressorExvLabels = PointConfigPanel.compressorPointNames;
	static final String[] compressorLabels = PointConfigPanel.compressorBasicNames;
	static final String[] pumpLabels = PointConfigPanel.pumpStateNames;
	static final String[] unitStateLabels = PointConfigPanel.unitStateNames;
	static final String[] rtuStatusLabels = PointConfigPanel.rtuStateNames;
	static final String[] heatStatusLabels = PointConfigPanel.heatStateNames;
	static final String[] cpmStatusLabels = PointConfigPanel.chillerPlantNames;
	static final String[] targetLabels = PointConfigPanel.targetNames;
	static final String[] psiLabels = PointConfigPanel.flowNames;
	static final String[] chillerStatusLabels = PointConfigPanel.chillerNames;
	static final String[] pumpStateLabels = PointConfigPanel.pumpNames;
	static final String[] stageLabels = { "Setpoint", "High", "Low" };
	static final String[] stateLabels = { "Value" };

	final String[] analogPointLabels = list(SETPOINT_TYPES, "Unit Chiller", numbered("Compressor #", 20));
	final String[] coolingPointLabels = list(SETPOINT_TYPES, "Unit Chiller", numbered("Compressor #", 20),
			SETPOINT_EXT_TYPES);
	final String[] rtuPointLabels = list(SETPOINT_TYPES, "Cooling", numbered("Compressor #", 20), "Heating",
			"Reheat", "Preheat", "PreCool", "Unit", "Evaporator", "RTU Unit", "RTU Heating");
	final String[] digitalPointLabels = { "Sensor Inputs", "Relay Outputs" };

	/* The unit's names: relay outputs, sensor inputs, analog outputs and setpoints. */
	final String[] sensorNames, devicePointNames, relayNames, pointNames;
	final String[] compressorStatusLabels;

	/** The device window that lists this graph, and the unit whose values are shown. */
	final InfoFrame desktop;
	final UnitSession dataSource;
	final GraphSetupFrame self = this;

	PointPanel[] points = new PointPanel[0];
	ChartPrintPanel chartPanel;
	/** Set while the setup differs from the chart shown; Save clears it. */
	boolean editing = true;
	/** While set, a point that turns to a fixed value keeps its field (PointPanel). */
	boolean restoring;

	final JRadioButton analogRadio = new JRadioButton("Analog", true), stateRadio = new JRadioButton("On/Off");
	final JCheckBox autorangeBox = new JCheckBox("Auto Range", true);
	final JTextField intervalField = new JTextField("300", 5), yMinField = new JTextField("0", 5),
			yMaxField = new JTextField("100", 5);
	final JComboBox<Integer> pointCountCombo = new JComboBox<>(new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8 });

	private final JPanel pointPanel = new JPanel(new GridLayout(0, 1));
	private final JPanel chartHolder = new JPanel(new BorderLayout());
	private final Timer timer = new Timer(1000, e -> sample());
	private TrendChartPanel analogChart;
	private TimeSeriesChartPanel2 stateChart;
	private boolean pointsAnalog = true;
	private String graphTitle = "New Graph";
	private long interval = 300;
	private double yMin = 0, yMax = 100;

	public GraphSetupFrame(InfoFrame frame, UnitSession dataSource) {
		super("New Graph");
		this.desktop = frame;
		this.dataSource = dataSource;
		my.ixbetor.codec.ControlHandle config = dataSource.getMainConfig();
		sensorNames = new String[config == null ? 0 : config.class25Records];
		relayNames = new String[config == null ? 0 : config.class27Records];
		devicePointNames = new String[config == null ? 0 : config.class29Records];
		for (int i = 0; i < sensorNames.length; i++)
			sensorNames[i] = String.valueOf(dataSource.getRelayName(i)).trim();
		for (int i = 0; i < relayNames.length; i++)
			relayNames[i] = String.valueOf(dataSource.getAoName(i)).trim();
		for (int i = 0; i < devicePointNames.length; i++)
			devicePointNames[i] = String.valueOf(dataSource.getSensorName(i)).trim();
		pointNames = new String[config == null ? 0 : dataSource.getIndex()];
		for (int i = 0; i < pointNames.length; i++)
			pointNames[i] = String.valueOf(dataSource.getTextT(i)).trim();
		compressorStatusLabels = dataSource.deviceSettings.flagI == 119 ? PointConfigPanel.compressorStateNamesWanted
				: PointConfigPanel.compressorStateNames;

		ButtonGroup kind = new ButtonGroup();
		kind.add(analogRadio);
		kind.add(stateRadio);
		analogRadio.addActionListener(e -> setPointCount(points.length));
		stateRadio.addActionListener(e -> setPointCount(points.length));
		pointCountCombo.addActionListener(e -> setPointCount((Integer) pointCountCombo.getSelectedItem()));
		autorangeBox.addActionListener(new ToggleEnableListener(this));
		yMinField.setEnabled(false);
		yMaxField.setEnabled(false);
		intervalField.addKeyListener(new KeyReleasedOwnerListener(this));
		yMinField.addKeyListener(new YMinKeyListener(this));
		yMaxField.addKeyListener(new YMaxKeyListener(this));
		JButton graphButton = new JButton("Graph"), saveButton = new JButton("Save"),
				deleteButton = new JButton("Delete"), printButton = new JButton("Print");
		graphButton.addActionListener(e -> startGraph());
		saveButton.addActionListener(new SaveGraphListener(frame, this));
		deleteButton.addActionListener(new DeleteGraphListener(frame, this));
		deleteButton.addActionListener(e -> dispose());
		printButton.addActionListener(new PrintGraphListener(frame, this));

		JPanel setup = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setup.add(analogRadio);
		setup.add(stateRadio);
		setup.add(new JLabel("Points:"));
		setup.add(pointCountCombo);
		setup.add(new JLabel("Seconds shown:"));
		setup.add(intervalField);
		setup.add(autorangeBox);
		setup.add(new JLabel("Y Min:"));
		setup.add(yMinField);
		setup.add(new JLabel("Y Max:"));
		setup.add(yMaxField);
		for (JButton b : new JButton[] { graphButton, saveButton, deleteButton, printButton })
			setup.add(b);
		getContentPane().add(setup, BorderLayout.NORTH);
		JPanel pointList = new JPanel(new BorderLayout());
		pointList.add(pointPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(pointList), BorderLayout.WEST);
		getContentPane().add(chartHolder, BorderLayout.CENTER);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				timer.stop();
				frame.graphs.remove(self);
			}
		});
		setPointCount(1);
		frame.graphs.add(this);
		dataSource.setListeners(frame.graphs);
		setSize(1100, 600);
		setLocationRelativeTo(frame);
	}

	/** Shows count point rows; rows that stay keep their choice unless the kind changed. */
	final void setPointCount(int count) {
		PointPanel[] old = pointsAnalog == isAnalog() ? points : new PointPanel[0];
		pointsAnalog = isAnalog();
		points = new PointPanel[count];
		pointPanel.removeAll();
		for (int i = 0; i < count; i++) {
			points[i] = i < old.length ? old[i] : new PointPanel(this, i);
			pointPanel.add(points[i]);
		}
		editing = true;
		pointPanel.revalidate();
		pointPanel.repaint();
	}

	/** Builds the chart from the setup and starts feeding it once a second. */
	final void startGraph() {
		timer.stop();
		chartHolder.removeAll();
		chartPanel = null;
		analogChart = null;
		stateChart = null;
		if (isAnalog()) {
			analogChart = new TrendChartPanel(this, yMax, yMin, interval);
			chartHolder.add(analogChart, BorderLayout.CENTER);
		} else {
			stateChart = new TimeSeriesChartPanel2(this, interval);
			chartHolder.add(stateChart, BorderLayout.CENTER);
		}
		editing = false;
		chartHolder.revalidate();
		chartHolder.repaint();
		timer.start();
	}

	/**
	 * Adds the current value of every point; MV12 units hold their values in other records. A
	 * unit whose records can't give a value stops the graph (logged once).
	 */
	private void sample() {
		Millisecond now = new Millisecond();
		try {
			if (analogChart != null && isMv12())
				analogChart.updateFloatValues(now);
			else if (analogChart != null)
				analogChart.updateDoubleValues(now);
			else if (stateChart != null && isMv12())
				stateChart.appendSampleValues(now);
			else if (stateChart != null)
				stateChart.appendSample(now);
		} catch (RuntimeException e) {
			timer.stop();
			desktop.errorLog.showException(e, "Trend graph", "Trend graph", 1, false);
		}
	}

	/** MV12 units (firmware 12.xx, the AlarmLogTab session) keep their live values in other records. */
	private boolean isMv12() {
		return new String(dataSource.statusRecord.label, 5, 5).trim().startsWith("12.");
	}

	/** The time span field: a whole number of seconds above 0 becomes the span shown. */
	final void applyInterval(JTextField field) {
		try {
			long seconds = Long.parseLong(field.getText().trim());
			if (seconds <= 0)
				return;
			interval = seconds;
			if (chartPanel != null)
				chartPanel.getChart().getXYPlot().getDomainAxis().setFixedAutoRange(seconds * 1000.0);
		} catch (NumberFormatException e) {
			// incomplete input: the last value stays
		}
	}

	/** The Y limit fields: a number becomes the minimum or maximum of a chart without auto range. */
	final void applyYLimit(JTextField field) {
		try {
			double value = Double.parseDouble(field.getText().trim());
			if (field == yMinField)
				yMin = value;
			else
				yMax = value;
			if (chartPanel != null && !autorangeBox.isSelected() && yMin < yMax && isAnalog())
				chartPanel.getChart().getXYPlot().getRangeAxis().setRange(yMin, yMax);
		} catch (NumberFormatException e) {
			// incomplete input: the last value stays
		}
	}

	/**
	 * One {type, value} pair per point. The type is 0, 1 or 2 for sensor inputs, relay outputs and
	 * analog outputs (the selectors the session refreshes for open graphs); any other type is its
	 * list position plus 1. The value is the point's index, or for a fixed value the value itself.
	 */
	public final float[][] getPlotData() {
		float[][] data = new float[points.length][];
		for (int i = 0; i < points.length; i++) {
			String type = (String) points[i].typeCombo.getSelectedItem();
			int code = type.equals("Sensor Inputs") ? 0 : type.equals("Relay Outputs") ? 1
					: type.equals("Analog Outputs") ? 2 : points[i].typeCombo.getSelectedIndex() + 1;
			Float fixed = points[i].getFixedValue();
			data[i] = new float[] { code, type.equals("Fixed Val") && fixed != null ? fixed : points[i].valueIndex };
		}
		return data;
	}

	/**
	 * Opens a graph saved by GraphXmlWriter for the unit: the kind, bounds, points, span and Y range
	 * of its first graph, and starts it.
	 */
	public static GraphSetupFrame open(InfoFrame frame, UnitSession unit, File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element graph = (Element) factory.newDocumentBuilder().parse(file).getElementsByTagName("graph").item(0);
		GraphSetupFrame g = new GraphSetupFrame(frame, unit);
		g.setGraphTitle(graph.getAttribute("title"));
		g.setTitle(g.getGraphTitle());
		g.stateRadio.setSelected(!Boolean.parseBoolean(text(graph, "isAnalog")));
		g.setBounds(Integer.parseInt(text(graph, "x")), Integer.parseInt(text(graph, "y")),
				Integer.parseInt(text(graph, "width")), Integer.parseInt(text(graph, "height")));
		org.w3c.dom.NodeList saved = graph.getElementsByTagName("point");
		g.pointCountCombo.setSelectedItem(saved.getLength());
		g.setPointCount(saved.getLength());
		for (int i = 0; i < saved.getLength(); i++) {
			Element p = (Element) saved.item(i);
			int code = (int) Float.parseFloat(text(p, "type"));
			float value = Float.parseFloat(text(p, "index"));
			JComboBox<?> types = g.points[i].typeCombo;
			if (code < 3)
				types.setSelectedItem(new String[] { "Sensor Inputs", "Relay Outputs", "Analog Outputs" }[code]);
			else
				types.setSelectedIndex(code - 1);
			if ("Fixed Val".equals(types.getSelectedItem()))
				g.points[i].getTextField().setText(String.valueOf(value));
			else
				g.points[i].valueCombo.setSelectedIndex((int) value);
		}
		g.intervalField.setText(text(graph, "interval"));
		g.applyInterval(g.intervalField);
		g.autorangeBox.setSelected(Boolean.parseBoolean(text(graph, "autorange")));
		g.yMinField.setText(text(graph, "min"));
		g.yMaxField.setText(text(graph, "max"));
		g.applyYLimit(g.yMinField);
		g.applyYLimit(g.yMaxField);
		g.yMinField.setEnabled(!g.autorangeBox.isSelected());
		g.yMaxField.setEnabled(!g.autorangeBox.isSelected());
		g.startGraph();
		g.setVisible(true);
		return g;
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	public final String getGraphTitle() {
		return graphTitle;
	}

	public final void setGraphTitle(String title) {
		graphTitle = title;
	}

	public final long getInterval() {
		return interval;
	}

	public final boolean isAnalog() {
		return analogRadio.isSelected();
	}

	/** The Y axis of the chart shown (state charts have one too); before Graph, one as set up. */
	public final ValueAxis getAnalogChart() {
		if (chartPanel != null)
			return chartPanel.getChart().getXYPlot().getRangeAxis();
		ValueAxis axis = new org.jfree.chart.axis.NumberAxis();
		axis.setAutoRange(autorangeBox.isSelected());
		return axis;
	}

	public final double getYMin() {
		return yMin;
	}

	public final double getYMax() {
		return yMax;
	}

	public final ChartPrintPanel getChartPanel() {
		return chartPanel;
	}

	/** The temperature letter of display choice level: 0 F, 1 C, 2 K. */
	static char getCharForStateB(GraphSetupFrame g, byte level) {
		return level == 1 ? 'C' : level == 2 ? 'K' : 'F';
	}

	/** The pressure letter of display choice level: 0 P (psi), 1 B (bar), 2 k (kPa). */
	static char getCharForStateA(GraphSetupFrame g, byte level) {
		return level == 1 ? 'B' : level == 2 ? 'k' : 'P';
	}

	/** value rounded to the given number of decimal places. */
	static double adjustValue(GraphSetupFrame g, double value, int places) {
		double scale = Math.pow(10, places);
		return Math.round(value * scale) / scale;
	}

	/**
	 * A reading in tenths converted to the display unit letter, from the unit's own system (0 or
	 * below imperial, 1 and 2 metric), rounded to one place: 725 'C' on an imperial unit gives 22.8.
	 */
	static double toScaledValue(GraphSetupFrame g, char unit, double tenths) {
		double v = tenths / 10.0;
		int system = g.dataSource.getMainConfig().unitSystem;
		if (system <= 0)
			switch (unit) {
			case 'C':
				v = SmsGateway.fahrenheitToCelsius(v);
				break;
			case 'K':
				v = SmsGateway.fahrenheitToKelvin(v);
				break;
			case 'k':
				v = SmsGateway.psiToKpa(v);
				break;
			case 'B':
				v *= 0.0689475729;
				break;
			}
		else
			switch (unit) {
			case 'F':
				v = SmsGateway.celsiusToFahrenheit(v);
				break;
			case 'K':
				v += 273.15;
				break;
			case 'k':
				v = system == 2 ? SmsGateway.psiToKpa(v) : v * 100.0;
				break;
			case 'B':
				if (system == 2)
					v *= 0.0689475729;
				break;
			case 'P':
				if (system != 2)
					v /= 0.0689475729;
				break;
			}
		return adjustValue(g, v, 1);
	}

	/** A temperature difference in tenths converted to the display unit: only the 1.8 scale applies. */
	static double toScaledValueAlt(GraphSetupFrame g, char unit, double tenths) {
		double v = tenths / 10.0;
		if (g.dataSource.getMainConfig().unitSystem <= 0) {
			if (unit == 'C' || unit == 'K')
				v /= 1.8;
		} else if (unit == 'F')
			v *= 1.8;
		return adjustValue(g, v, 1);
	}

	private static String[] list(Object... parts) {
		java.util.List<String> all = new java.util.ArrayList<>(java.util.List.of("Sensor Inputs", "Analog Outputs", "Fixed Val"));
		for (Object p : parts)
			if (p instanceof String[])
				all.addAll(java.util.List.of((String[]) p));
			else
				all.add((String) p);
		return all.toArray(new String[0]);
	}

	private static String[] numbered(String prefix, int count) {
		String[] names = new String[count];
		for (int i = 0; i < count; i++)
			names[i] = prefix + (i + 1);
		return names;
	}
}
