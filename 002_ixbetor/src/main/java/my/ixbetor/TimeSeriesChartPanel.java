/*
 * Configures and builds a JFreeChart time-series line chart from settings held in fields. Callers
 * fill the settings and the series array through setters. createDataset then wraps the series into
 * a collection, and createChart builds a chart from it with fonts, colours, a sliding time window
 * and a fixed value range. Settings are read only while createChart runs, so later setter calls
 * leave an already built chart as it is. createChart keeps the plot and both axes in fields, while
 * the returned chart is stored only if passed to setChart. The tag-named setters at the end
 * forward to the descriptive ones.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * The class adds no child components or painting of its own; it holds chart settings and builds
 * chart objects.
 */
public final class TimeSeriesChartPanel extends JPanel
{
    String[] seriesLabels;
    private String[] tooltips;
    int startIndex;
    int seriesCount;
    int endIndex;
    private int tickStyle;
    private int tickSize;
    private String title;
    private String fontName;
    private int fontStyle;
    /**
     * Bounds of the y axis, 50 to 65 by default, applied by createChart as a fixed range.
     */
    double rangeLower;
    double rangeUpper;
    /**
     * Length of the visible time window in seconds, 60 by default; createChart multiplies it by
     * 1000 because the time axis counts milliseconds.
     */
    int timeWindowSeconds;
    private boolean showLegend;
    private Color seriesColor;
    private Color labelColor;
    private Color tickColor;
    private float lineWidth;
    /**
     * One colour per dataset series, indexed by series position. It needs at least as many entries
     * as the dataset has series, or createChart throws ArrayIndexOutOfBoundsException; a null
     * array throws NullPointerException there.
     */
    private Color[] seriesColors;
    private Color plotBackground;
    private Color gridColor;
    TimeSeries[] series;
    private ChartPanel chartPanel;
    private JFreeChart chart;
    private XYPlot plot;
    ValueAxis rangeAxis;
    /**
     * Names that LabelNumberFormat puts on the range axis when createChart is called with its flag
     * set, indexed by tick value.
     */
    String[] legendNames;
    ValueAxis domainAxis;
    
    /**
     * Defaults are Georgia bold (style 1 is Font.BOLD), range 50 to 65, a 60 second window, legend
     * on, blue label colours and light-grey grid lines; title, series, legendNames and
     * seriesColors stay null.
     */
    public TimeSeriesChartPanel() {
        this.startIndex = 0;
        this.endIndex = 0;
        this.tickStyle = 0;
        this.tickSize = 0;
        this.fontName = "Georgia";
        this.fontStyle = 1;
        this.rangeLower = 50.0;
        this.rangeUpper = 65.0;
        this.timeWindowSeconds = 60;
        this.showLegend = true;
        this.seriesColor = Color.BLUE;
        this.labelColor = Color.BLUE;
        this.tickColor = Color.BLUE;
        this.lineWidth = 1.0f;
        this.plotBackground = new Color(16777184);
        this.gridColor = Color.lightGray;
    }
    
    /**
     * Order matters here: the chart is created with a legend per showLegend and tooltips on, the
     * theme is applied, and then series paints, plot colours and axes are set. The plot,
     * domainAxis and rangeAxis fields are replaced on every call.
     */
    public final JFreeChart createChart(final XYDataset xyDataset, final boolean b) {
        final JFreeChart timeSeriesChart = ChartFactory.createTimeSeriesChart(this.title, "Time", "Value(s)", xyDataset, this.showLegend, true, false);
        final JFreeChart chart = timeSeriesChart;
        final StandardChartTheme instance = (StandardChartTheme)StandardChartTheme.createJFreeTheme();
        final Font extraLargeFont = instance.getExtraLargeFont();
        final Font largeFont = instance.getLargeFont();
        final Font regularFont = instance.getRegularFont();
        final Font smallFont = instance.getSmallFont();
        // Only family and style change; each font keeps the size of the theme font it replaces.
        final Font derivedFont = new Font(this.fontName, this.fontStyle, extraLargeFont.getSize());
        final Font derivedFont2 = new Font(this.fontName, this.fontStyle, largeFont.getSize());
        final Font derivedFont3 = new Font(this.fontName, this.fontStyle, regularFont.getSize());
        final Font derivedFont4 = new Font(this.fontName, this.fontStyle, smallFont.getSize());
        instance.setExtraLargeFont(derivedFont);
        instance.setLargeFont(derivedFont2);
        instance.setRegularFont(derivedFont3);
        instance.setSmallFont(derivedFont4);
        // Applied before the colour settings below, since the theme sets plot background, gridline
        // and axis paints of its own.
        instance.apply(chart);
        final XYItemRenderer renderer = (this.plot = timeSeriesChart.getXYPlot()).getRenderer();
        for (int i = 0; i < xyDataset.getSeriesCount(); ++i) {
            renderer.setSeriesPaint(i, this.seriesColors[i]);
        }
        this.plot.setBackgroundPaint(this.plotBackground);
        this.plot.setDomainGridlinesVisible(true);
        this.plot.setDomainGridlinePaint(this.gridColor);
        this.plot.setRangeGridlinesVisible(true);
        this.plot.setRangeGridlinePaint(this.gridColor);
        (this.domainAxis = this.plot.getDomainAxis()).setAutoRange(true);
        // A fixed auto range shows only the latest stretch of data: with the default 60 seconds
        // the axis spans 60000 ms back from the newest point.
        this.domainAxis.setFixedAutoRange(this.timeWindowSeconds * 1000.0);
        this.domainAxis.setVerticalTickLabels(true);
        // Inverted, the time axis runs right to left, so the newest time sits at the left edge.
        this.domainAxis.setInverted(true);
        this.rangeAxis = this.plot.getRangeAxis();
        // Setting a manual range turns auto-ranging off, so the y axis stays at rangeLower to
        // rangeUpper whatever the data.
        this.rangeAxis.setRange(this.rangeLower, this.rangeUpper);
        if (b) {
            ((NumberAxis)this.plot.getRangeAxis()).setNumberFormatOverride(new LabelNumberFormat(this));
        }
        this.domainAxis.setTickLabelPaint(this.labelColor);
        this.domainAxis.setLabelPaint(this.labelColor);
        // Range tick labels use tickColor, while every other axis text uses labelColor.
        this.rangeAxis.setTickLabelPaint(this.tickColor);
        this.rangeAxis.setLabelPaint(this.labelColor);
        return chart;
    }
    
    public final XYDataset createDataset() {
        final TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();
        // Series are added in array order, so series i here takes seriesColors[i] in createChart;
        // a null series array throws NullPointerException.
        for (final TimeSeries timeSeries : this.series) {
            timeSeriesCollection.addSeries(timeSeries);
        }
        return timeSeriesCollection;
    }
    
    public static TimeSeries createTimeSeries(final String s) {
        // Each series is keyed by the given name and uses Millisecond time periods.
        return new TimeSeries(s, Millisecond.class);
    }
    
    public final XYPlot getPlot() {
        return this.plot;
    }
    
    public final void setChart(final JFreeChart chart) {
        this.chart = chart;
    }
    
    public final JFreeChart getChart() {
        return this.chart;
    }
    
    public final ChartPanel getChartPanel() {
        return this.chartPanel;
    }
    
    public final void setChartPanel(final ChartPanel chartPanel) {
        this.chartPanel = chartPanel;
    }
    
    public final void setSeries(final TimeSeries[] series) {
        this.series = series;
    }
    
    public final TimeSeries[] getSeries() {
        return this.series;
    }
    
    public final String[] getSeriesLabels() {
        return this.seriesLabels;
    }
    
    public final void setSeriesLabels(final String[] seriesLabels) {
        this.seriesLabels = seriesLabels;
    }
    
    public final void setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
    }
    
    public final void setEndIndex(final int endIndex) {
        this.endIndex = endIndex;
    }
    
    public final int getTickStyle() {
        return this.tickStyle;
    }
    
    public final void setTickStyle(final int tickStyle) {
        this.tickStyle = tickStyle;
    }
    
    public final int getTickSize() {
        return this.tickSize;
    }
    
    public final void setTickSize(final int tickSize) {
        this.tickSize = tickSize;
    }
    
    public final int getSeriesCount() {
        return this.seriesCount;
    }
    
    public final void setSeriesCount(final int seriesCount) {
        this.seriesCount = seriesCount;
    }
    
    public final void setTitle(final String title) {
        this.title = title;
    }
    
    public final void setRangeLower(final double rangeLower) {
        this.rangeLower = rangeLower;
    }
    
    public final void setRangeUpper(final double rangeUpper) {
        this.rangeUpper = rangeUpper;
    }
    
    public final void setTimeWindowSeconds(final int timeWindowSeconds) {
        this.timeWindowSeconds = timeWindowSeconds;
    }
    
    public final void setShowLegend(final boolean showLegend) {
        this.showLegend = showLegend;
    }
    
    public final Color getSeriesColor() {
        return this.seriesColor;
    }
    
    public final void setSeriesColor(final Color seriesColor) {
        this.seriesColor = seriesColor;
    }
    
    public final void setLabelColor(final Color labelColor) {
        this.labelColor = labelColor;
    }
    
    public final void setTickColor(final Color tickColor) {
        this.tickColor = tickColor;
    }
    
    public final String[] getTooltips() {
        return this.tooltips;
    }
    
    public final void setTooltips(final String[] tooltips) {
        this.tooltips = tooltips;
    }
    
    public final float getLineWidth() {
        return this.lineWidth;
    }
    
    public final void setLineWidth(final float lineWidth) {
        this.lineWidth = lineWidth;
    }
    
    public final String[] getLegendNames() {
        return this.legendNames;
    }
    
    public final void setLegendNames(final String[] legendNames) {
        this.legendNames = legendNames;
    }
    
    public final void setPlotBackground(final Color plotBackground) {
        this.plotBackground = plotBackground;
    }
    
    public final void setGridColor(final Color gridColor) {
        this.gridColor = gridColor;
    }
    
    public final void setSeriesColors(final Color[] seriesColors) {
        this.seriesColors = seriesColors;
    }

    /*
     * The live graphics page loader names the graph settings after the tags of the page file;
     * each one sets the value that the preview loader sets for the same tag.
     */
    public final void setX(final int x) {
        this.setStartIndex(x);
    }

    public final void setY(final int y) {
        this.setEndIndex(y);
    }

    public final void setWidth(final int width) {
        // Graph width and height are kept in tickSize and tickStyle, so setWidth(300) makes both
        // getGraphWidth() and getTickSize() return 300.
        this.setTickSize(width);
    }

    public final void setHeight(final int height) {
        this.setTickStyle(height);
    }

    public final int getGraphWidth() {
        return this.getTickSize();
    }

    public final int getGraphHeight() {
        return this.getTickStyle();
    }

    public final void setXAxisSeconds(final int seconds) {
        // The x-axis span in seconds feeds timeWindowSeconds, which the next createChart call
        // reads.
        this.setTimeWindowSeconds(seconds);
    }

    public final void setYAxisMin(final double min) {
        // The y-axis bounds feed rangeLower and rangeUpper for the next createChart; nothing
        // checks that min is below max.
        this.setRangeLower(min);
    }

    public final void setYAxisMax(final double max) {
        this.setRangeUpper(max);
    }

    public final void setLegendVisible(final boolean visible) {
        this.setShowLegend(visible);
    }

    public final void setLineThickness(final float width) {
        this.setLineWidth(width);
    }

    public final float getLineThickness() {
        return this.getLineWidth();
    }

    public final void setBackgroundColor(final Color color) {
        // This background colour goes to seriesColor, returned by getSeriesColor; the plot area
        // colour comes from setChartBackgroundColor instead.
        this.setSeriesColor(color);
    }

    public final void setXTickLabelColor(final Color color) {
        this.setLabelColor(color);
    }

    public final void setYTickLabelColor(final Color color) {
        this.setTickColor(color);
    }

    public final void setYDigitalLabels(final String[] labels) {
        // The digital labels become legendNames, which LabelNumberFormat reads whenever axis
        // labels are formatted.
        this.setLegendNames(labels);
    }

    public final String[] getYDigitalLabels() {
        return this.getLegendNames();
    }

    public final void setChartBackgroundColor(final Color color) {
        this.setPlotBackground(color);
    }

    public final void setGridlineColor(final Color color) {
        this.setGridColor(color);
    }

    public final void setPlotCount(final int count) {
        // The plot count is kept in seriesCount; createChart colours series by the dataset's own
        // series count, not by this value.
        this.setSeriesCount(count);
    }

    public final int getPlotCount() {
        return this.getSeriesCount();
    }

    public final void setPlotColors(final Color[] colors) {
        this.setSeriesColors(colors);
    }

    public final void setPlotIds(final String[] ids) {
        // Plot ids and plot titles go to seriesLabels and tooltips, which getPlotIds and
        // getSeriesNames read back.
        this.setSeriesLabels(ids);
    }

    public final String[] getPlotIds() {
        return this.getSeriesLabels();
    }

    public final void setPlotTitles(final String[] titles) {
        this.setTooltips(titles);
    }

    public final String[] getSeriesNames() {
        return this.getTooltips();
    }
}
