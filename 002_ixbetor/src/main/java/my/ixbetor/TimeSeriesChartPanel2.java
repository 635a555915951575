/*
 * Plots each configured point as a 0/1 series in a JFreeChart time-series chart. The constructor
 * builds one series per point, sets ChartLabelFormat on the value axis and shows the chart through
 * the owner's chartPanel. Each append method adds one sample per point at the given instant, read
 * from the owner's data source with that point's valueIndex. Each level is lifted by twice the
 * point index, so series sit in separate bands; point 2 plots at 4 or 5.
 */
package my.ixbetor;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.JPanel;

import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

public final class TimeSeriesChartPanel2 extends JPanel {
    private TimeSeriesCollection dataset;
    private final ValueAxis rangeAxis;
    private final ValueAxis domainAxis;
    /**
     * On/off text used by ChartLabelFormat, taken from the first set in
     * DisplayLabels.onOffLabelsA.
     */
    final String[] labels;
    /**
     * Visible window in seconds; it sets both the time axis width and how long samples are kept.
     */
    private final Long periodSeconds;
    private final NumberAxis rangeNumberAxis;
    private final JFreeChart chart;
    private final XYPlot plot;
    /**
     * Rebuilt by ChartLabelFormat on each format call and returned as the tick label.
     */
    StringBuffer labelBuffer;
    private final XYItemRenderer renderer;
    private boolean includeInterval = true;
    private GraphSetupFrame owner;

    public TimeSeriesChartPanel2(GraphSetupFrame owner, Long periodSeconds) {
        this.owner = owner;
        this.periodSeconds = periodSeconds;
        // createDataset runs inside this call and reads periodSeconds, so that field must be
        // assigned first; it also fills the dataset field that the append methods write to. The
        // three true flags turn on the legend, tooltips and URLs.
        this.chart = ChartFactory.createTimeSeriesChart((String) null, "Time", "Value", this.createDataset(owner.points), true, true, true);
        this.labels = DisplayLabels.onOffLabelsA[0];
        String[][] labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        labelSets = DisplayLabels.onOffLabelsA;
        // The chart is shown through the owner's chartPanel field, which this panel adds to itself
        // at the end.
        owner.chartPanel = new ChartPrintPanel(this.chart);
        this.plot = this.chart.getXYPlot();
        this.rangeNumberAxis = (NumberAxis) this.plot.getRangeAxis();
        this.rangeNumberAxis.setNumberFormatOverride(new ChartLabelFormat(this));
        this.renderer = this.plot.getRenderer();
        this.plot.setBackgroundPaint(new Color(204, 204, 204));

        for (int seriesIndex = 0; seriesIndex < owner.points.length; ++seriesIndex) {
            this.renderer.setSeriesStroke(seriesIndex, new BasicStroke(2.0F));
        }

        this.domainAxis = this.plot.getDomainAxis();
        this.domainAxis.setAutoRange(true);
        // Inverting the time axis puts the newest samples on the left.
        this.domainAxis.setInverted(true);
        // The axis span is in milliseconds, so a 60-second period shows the last 60000 ms.
        this.domainAxis.setFixedAutoRange((double) periodSeconds * 1.0E3D);
        this.domainAxis.setVerticalTickLabels(false);
        this.rangeAxis = this.plot.getRangeAxis();
        this.chart.setAntiAlias(true);
        ChartPrintPanel panel = owner.chartPanel;
        TimeSeriesChartPanel2 self = this;
        this.add(panel);
    }

    /**
     * Relay-output points read headerA from getEntryZ, and all other points read code from
     * getEntryAd. XOR 1 flips the low bit, so a raw 0 plots as 1. Point 3 with level 1 plots at 1
     * + 6 = 7.
     */
    public final void appendSample(Millisecond millisecond) {
        for (int pointIndex = 0; pointIndex < this.owner.points.length; ++pointIndex) {
            byte level;
            if (this.owner.points[pointIndex].getTypeCombo().getSelectedItem().equals("Relay Outputs")) {
                Header header;
                byte headerValue = (header = this.owner.dataSource.getEntryZ(this.owner.points[pointIndex].valueIndex)).headerA;
                level = (byte) (headerValue ^ 1);
                dataset.getSeries(pointIndex).add(millisecond, level + 2 * pointIndex);
                // Drops samples older than the series' maximum age set in createDataset.
                this.dataset.getSeries(pointIndex).removeAgedItems(true);
            } else {
                FlagRecord flagRecord;
                byte codeValue = (flagRecord = this.owner.dataSource.getEntryAd(this.owner.points[pointIndex].valueIndex)).code;
                level = (byte) (codeValue ^ 1);
                dataset.getSeries(pointIndex).add(millisecond, level + 2 * pointIndex);
                this.dataset.getSeries(pointIndex).removeAgedItems(true);
            }
        }

        Range rangeBounds;
        double upperBound;
        // Fits the value axis to the top band with half a unit of margin. An upper bound of 4
        // gives -0.5 to 5.5, and an upper bound of 5 also gives -0.5 to 5.5.
        if ((upperBound = (rangeBounds = this.dataset.getRangeBounds(this.includeInterval)).getUpperBound()) % 2.0D == 0.0D) {
            this.rangeAxis.setRange(-0.5D, upperBound + 1.5D);
        } else {
            this.rangeAxis.setRange(-0.5D, upperBound + 0.5D);
        }

    }

    /**
     * Uses the same banding as appendSample but reads MeasureRecord and DataPacket entries
     * instead, and leaves the value axis range unchanged.
     */
    public final void appendSampleValues(Millisecond millisecond) {
        for (int pointIndex = 0; pointIndex < this.owner.points.length; ++pointIndex) {
            int sum;
            MeasureRecord measureRecord;
            byte tailValue;
            if (this.owner.points[pointIndex].getTypeCombo().getSelectedItem().equals("Relay Outputs")) {
                // A positive tail (its first byte, byte 29 of the record) means level 1; zero or
                // negative means 0.
                if ((tailValue = (measureRecord = (MeasureRecord) this.owner.dataSource.getSensorReading(this.owner.points[pointIndex].valueIndex)).toBytes()[29]) > 0) {
                    sum = 1;
                } else {
                    sum = 0;
                }
                dataset.getSeries(pointIndex).add(millisecond, sum + 2 * pointIndex);
                this.dataset.getSeries(pointIndex).removeAgedItems(true);
            } else {
                DataPacket dataPacket;
                byte reading5Value;
                // A positive reading5 maps to 0 and zero or negative to 1, the reverse of the
                // relay branch.
                if ((reading5Value = (byte) (dataPacket = (DataPacket) this.owner.dataSource.getEntryAc(this.owner.points[pointIndex].valueIndex)).reading5) > 0) {
                    sum = 0;
                } else {
                    sum = 1;
                }
                dataset.getSeries(pointIndex).add(millisecond, sum + 2 * pointIndex);
                this.dataset.getSeries(pointIndex).removeAgedItems(true);
            }
        }

    }

    /**
     * Adds one series per point in point order, named after the selected value, so series index
     * equals point index in the append methods. The maximum age is periodSeconds × 1500 ms, so a
     * 60-second window keeps 90000 ms of samples.
     */
    private XYDataset createDataset(PointPanel[] points) {
        this.dataset = new TimeSeriesCollection();
        int count = points.length;

        for (int pointIndex = 0; pointIndex < count; ++pointIndex) {
            PointPanel point;
            String seriesName;
            TimeSeries series = new TimeSeries(seriesName = (point = points[pointIndex]).getValueCombo().getSelectedItem().toString());
            series.setMaximumItemAge(this.periodSeconds * 1500L);
            this.dataset.addSeries(series);
            System.out.println(series.getRangeDescription());
        }

        return (XYDataset) this.dataset;
    }
}
