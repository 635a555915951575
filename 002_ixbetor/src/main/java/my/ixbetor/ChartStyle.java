/*
 * Holds the display settings of one page item as plain fields, with defaults set in the
 * constructor. Two groups of setters fill the same fields. Descriptive ones such as setBorderWidth
 * store into the field of that name. Tag-named ones such as setX store into a field of a different
 * name, so a value set by tag is read back through the field it landed in. Setters only assign and
 * do no checks, so null, negative or out-of-range arguments are kept as given, and arrays are held
 * by reference.
 */
package my.ixbetor;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Most fields have package access and no getter, so code in the same package can read them
 * directly; caption is the one private field and is reached only through getCaption and
 * setCaption.
 */
public class ChartStyle
{
    String title;
    int borderWidth;
    int labelSpacing;
    int xOffset;
    int yOffset;
    private String caption;
    String fontName;
    int lineWidth;
    int fontSize;
    int alignment;
    int decimals;
    int tickCount;
    int tickSpacing;
    Color backgroundColor;
    String header;
    String footer;
    String subtitle;
    String note;
    String unit;
    String suffix;
    String prefix;
    boolean showLegend;
    Color foregroundColor;
    boolean showBorder;
    Color gridColor;
    Color axisColor;
    boolean showTitle;
    String labelFont;
    int labelStyle;
    int labelSize;
    String rangeMode;
    String manualOnLabel;
    String manualOffLabel;
    /**
     * Each array field keeps the reference passed to its setter, so later changes to the caller's
     * array show through here.
     */
    String[] categories;
    int[] rowHeights;
    int[] columnWidths;
    int[] columnOrder;
    int[] columnTypes;
    int rowCount;
    String sourceName;
    String destinationName;
    boolean hidden;
    int zIndex;
    boolean readOnly;
    boolean selectable;
    boolean clipped;
    ImageIcon leftIcon;
    ImageIcon rightIcon;
    boolean interactive;
    int opacity;
    boolean animated;
    boolean zoomable;
    boolean scrollable;
    boolean resizable;
    
    /**
     * Sets Tahoma at size 9 for both fonts, label style 1, line width 1, opacity 255, a white
     * background and grid, a black foreground and the mode labels AUTO, MANON and MANOFF. Legend,
     * border and the flags behind setShowAuto, setShowManOn, setShowManOff and setShowCmpPerc
     * start true. Fields not named here keep Java defaults of 0, false or null, so title,
     * axisColor and every array start null.
     */
    public ChartStyle() {
        this.borderWidth = 0;
        this.labelSpacing = 0;
        this.fontName = "Tahoma";
        this.lineWidth = 1;
        this.fontSize = 9;
        this.alignment = 0;
        this.decimals = 0;
        final Color black = Color.BLACK;
        this.backgroundColor = Color.WHITE;
        this.showLegend = true;
        this.foregroundColor = Color.BLACK;
        this.showBorder = true;
        this.gridColor = Color.WHITE;
        this.labelFont = "Tahoma";
        this.labelStyle = 1;
        this.labelSize = 9;
        this.rangeMode = "AUTO";
        this.manualOnLabel = "MANON";
        this.manualOffLabel = "MANOFF";
        this.hidden = false;
        this.readOnly = false;
        this.clipped = false;
        this.interactive = false;
        this.opacity = 255;
        this.animated = true;
        this.zoomable = true;
        this.scrollable = true;
        this.resizable = true;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setTitle(final String s) {
        this.title = s;
    }
    
    public final int getBorderWidth() {
        return this.borderWidth;
    }
    
    public final void setBorderWidth(final int borderWidth) {
        this.borderWidth = borderWidth;
    }
    
    public final int getLabelSpacing() {
        return this.labelSpacing;
    }
    
    public final void setLabelSpacing(final int labelSpacing) {
        this.labelSpacing = labelSpacing;
    }
    
    public final int getXOffset() {
        return this.xOffset;
    }
    
    public final void setXOffset(final int xOffset) {
        this.xOffset = xOffset;
    }
    
    public final int getYOffset() {
        return this.yOffset;
    }
    
    public final void setYOffset(final int yOffset) {
        this.yOffset = yOffset;
    }
    
    public final String getCaption() {
        return this.caption;
    }
    
    public final void setCaption(final String caption) {
        this.caption = caption;
    }
    
    public final void setFontName(final String fontName) {
        this.fontName = fontName;
    }
    
    public final void setLineWidth(final int lineWidth) {
        this.lineWidth = lineWidth;
    }
    
    public final void setFontSize(final int fontSize) {
        this.fontSize = fontSize;
    }
    
    public final void setAlignment(final int alignment) {
        this.alignment = alignment;
    }
    
    public final void setDecimals(final int decimals) {
        this.decimals = decimals;
    }
    
    public final void setBackgroundColor(final Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    public final String getHeader() {
        return this.header;
    }
    
    public final void setHeader(final String header) {
        this.header = header;
    }
    
    public final void setFooter(final String footer) {
        this.footer = footer;
    }
    
    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }
    
    public final void setNote(final String note) {
        this.note = note;
    }
    
    public final void setUnit(final String unit) {
        this.unit = unit;
    }
    
    public final void setSuffix(final String suffix) {
        this.suffix = suffix;
    }
    
    public final void setPrefix(final String prefix) {
        this.prefix = prefix;
    }
    
    public final void setForegroundColor(final Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }
    
    public final void setGridColor(final Color gridColor) {
        this.gridColor = gridColor;
    }
    
    public final void setAxisColor(final Color axisColor) {
        this.axisColor = axisColor;
    }
    
    public final void setShowTitle(final boolean showTitle) {
        this.showTitle = showTitle;
    }
    
    public final void setLabelFont(final String labelFont) {
        this.labelFont = labelFont;
    }
    
    public final void setLabelStyle(final int labelStyle) {
        this.labelStyle = labelStyle;
    }
    
    public final void setLabelSize(final int labelSize) {
        this.labelSize = labelSize;
    }
    
    public final void setRangeMode(final String rangeMode) {
        this.rangeMode = rangeMode;
    }
    
    public final void setManualOnLabel(final String manualOnLabel) {
        this.manualOnLabel = manualOnLabel;
    }
    
    public final void setManualOffLabel(final String manualOffLabel) {
        this.manualOffLabel = manualOffLabel;
    }
    
    public final void setTickCount(final int tickCount) {
        this.tickCount = tickCount;
    }
    
    public final void setTickSpacing(final int tickSpacing) {
        this.tickSpacing = tickSpacing;
    }
    
    public final void setCategories(final String[] categories) {
        this.categories = categories;
    }
    
    public final void setRowHeights(final int[] rowHeights) {
        this.rowHeights = rowHeights;
    }
    
    public final void setColumnWidths(final int[] columnWidths) {
        this.columnWidths = columnWidths;
    }
    
    public final void setColumnOrder(final int[] columnOrder) {
        this.columnOrder = columnOrder;
    }
    
    public final void setColumnTypes(final int[] columnTypes) {
        this.columnTypes = columnTypes;
    }
    
    public final void setRowCount(final int rowCount) {
        this.rowCount = rowCount;
    }
    
    public final void setSourceName(final String sourceName) {
        this.sourceName = sourceName;
    }
    
    public final void setDestinationName(final String destinationName) {
        this.destinationName = destinationName;
    }
    
    public final void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }
    
    public final void setShowLegend(final boolean showLegend) {
        this.showLegend = showLegend;
    }
    
    public final void setShowBorder(final boolean showBorder) {
        this.showBorder = showBorder;
    }
    
    public final void setZIndex(final int zIndex) {
        this.zIndex = zIndex;
    }
    
    public final void setReadOnly(final boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    public final void setSelectable(final boolean selectable) {
        this.selectable = selectable;
    }
    
    public final void setClipped(final boolean clipped) {
        this.clipped = clipped;
    }
    
    public final void setLeftIcon(final ImageIcon leftIcon) {
        this.leftIcon = leftIcon;
    }
    
    public final void setRightIcon(final ImageIcon rightIcon) {
        this.rightIcon = rightIcon;
    }
    
    public final void setInteractive(final boolean interactive) {
        this.interactive = interactive;
    }
    
    public final void setAnimated(final boolean animated) {
        this.animated = animated;
    }
    
    public final void setZoomable(final boolean zoomable) {
        this.zoomable = zoomable;
    }
    
    public final void setScrollable(final boolean scrollable) {
        this.scrollable = scrollable;
    }
    
    public final void setResizable(final boolean resizable) {
        this.resizable = resizable;
    }

    /** The toggle button's last drawn point mode; -1 until the first refresh. */
    int lastMode = -1;

    /*
     * The live page loader names the same settings after the tags of the page file. Each one
     * stores where the preview loader stores that tag, so painting and the listeners read one
     * field whichever loader filled the item.
     */
    public final void setX(final int x) {
        // The x position lands in borderWidth, so getBorderWidth returns it; setY likewise lands
        // in labelSpacing and is returned by getLabelSpacing.
        this.borderWidth = x;
    }

    public final void setY(final int y) {
        this.labelSpacing = y;
    }

    public final void setWidth(final int width) {
        // Width and height cross over: setWidth(120) makes getYOffset() return 120, while the
        // height is what getXOffset() returns.
        this.yOffset = width;
    }

    public final void setHeight(final int height) {
        this.xOffset = height;
    }

    public final void setId(final String id) {
        // The id becomes the title, so getTitle returns it.
        this.title = id;
    }

    public final void setImageSrc(final String src) {
        // The image source is returned by getHeader; the alternate, ManImage1, ManImage2 and lock
        // image sources that follow go to footer, subtitle, note and unit, which have no getter.
        this.header = src;
    }

    public final void setAlternateImageSrc(final String src) {
        this.footer = src;
    }

    public final void setManImage1Src(final String src) {
        this.subtitle = src;
    }

    public final void setManImage2Src(final String src) {
        this.note = src;
    }

    public final void setLockImageSrc(final String src) {
        this.unit = src;
    }

    public final void setPrimaryValue(final String value) {
        // The primary value goes to suffix and the secondary value to prefix; neither field has a
        // getter.
        this.suffix = value;
    }

    public final void setSecondaryValue(final String value) {
        this.prefix = value;
    }

    public final void setAddress(final String address) {
        // The address is kept in sourceName and its type in destinationName.
        this.sourceName = address;
    }

    public final void setAddressType(final String type) {
        this.destinationName = type;
    }

    public final void setEditAuthLevel(final int level) {
        // Both authority levels are plain ints with no range check: the edit level is kept in
        // rowCount and the hide-show level in zIndex, each starting at 0.
        this.rowCount = level;
    }

    public final void setHideShowAuthLevel(final int level) {
        this.zIndex = level;
    }

    public final void setEditable(final boolean editable) {
        // The editable flag is kept in showTitle; like removeBorder in selectable,
        // transparentInput in clipped and useForegroundForEditable in interactive, it starts
        // false.
        this.showTitle = editable;
    }

    public final void setRemoveBorder(final boolean removeBorder) {
        this.selectable = removeBorder;
    }

    public final void setTransparentInput(final boolean transparent) {
        this.clipped = transparent;
    }

    public final void setUseForegroundForEditable(final boolean useForeground) {
        this.interactive = useForeground;
    }

    public final void setChangeLabelAuto(final String label) {
        // The three change labels replace the constructor's AUTO, MANON and MANOFF in rangeMode,
        // manualOnLabel and manualOffLabel.
        this.rangeMode = label;
    }

    public final void setChangeLabelOn(final String label) {
        this.manualOnLabel = label;
    }

    public final void setChangeLabelOff(final String label) {
        this.manualOffLabel = label;
    }

    public final void setShowAuto(final boolean show) {
        // The four show flags, from setShowAuto through setShowCmpPerc, go to animated, zoomable,
        // scrollable and resizable, all true until set otherwise.
        this.animated = show;
    }

    public final void setShowManOn(final boolean show) {
        this.zoomable = show;
    }

    public final void setShowManOff(final boolean show) {
        this.scrollable = show;
    }

    public final void setShowCmpPerc(final boolean show) {
        this.resizable = show;
    }

    public final void setFontStyle(final int style) {
        // The font style shares labelStyle with setLabelStyle, default 1, so whichever of the two
        // setters runs last wins.
        this.labelStyle = style;
    }

    public final void setHeaderX(final int x) {
        // Header x and y reuse alignment and decimals, and header width and height reuse
        // tickSpacing and tickCount; all four start at 0.
        this.alignment = x;
    }

    public final void setHeaderY(final int y) {
        this.decimals = y;
    }

    public final void setHeaderWidth(final int width) {
        this.tickSpacing = width;
    }

    public final void setHeaderHeight(final int height) {
        this.tickCount = height;
    }

    public final void setHeaderFontName(final String name) {
        // Header font name and size share fontName and fontSize with setFontName and setFontSize,
        // while the header font style is kept in lineWidth, default 1.
        this.fontName = name;
    }

    public final void setHeaderFontSize(final int size) {
        this.fontSize = size;
    }

    public final void setHeaderFontStyle(final int style) {
        this.lineWidth = style;
    }

    public final void setHeaderForegroundColor(final Color color) {
        // The header foreground colour is kept in backgroundColor, replacing the white default and
        // sharing the field with setBackgroundColor; the alternate colour goes to axisColor, null
        // until set.
        this.backgroundColor = color;
    }

    public final void setAlternateColor(final Color color) {
        this.axisColor = color;
    }

    public final void setCurrentPage(final boolean currentPage) {
        // currentPage is kept in hidden and buttonInvisible in readOnly, both false by default.
        this.hidden = currentPage;
    }

    public final void setButtonInvisible(final boolean invisible) {
        this.readOnly = invisible;
    }

    public final void setBackgroundEnabled(final boolean enabled) {
        // The background and foreground switches reuse showLegend and showBorder, both true by
        // default.
        this.showLegend = enabled;
    }

    public final void setForegroundEnabled(final boolean enabled) {
        this.showBorder = enabled;
    }

    public final void setXPositions(final int[] x) {
        // Per-element arrays map as follows: x positions to rowHeights, y positions to
        // columnWidths, widths to columnTypes and heights to columnOrder, each holding the
        // caller's array itself.
        this.rowHeights = x;
    }

    public final void setYPositions(final int[] y) {
        this.columnWidths = y;
    }

    public final void setWidths(final int[] widths) {
        this.columnTypes = widths;
    }

    public final void setHeights(final int[] heights) {
        this.columnOrder = heights;
    }
}
