package my.ixbetor;

import eu.hansolo.steelseries.tools.Section;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.TimeSeries;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Display panel whose graphics layout is read from an XML file.
public class GaugePanel extends JPanel {

	UnitSession account;
	UnitSession[] accounts;
	int accountIndex;

	TransmitWorker config;
	int configIndex;
	boolean hasDisplayValue = false;
	boolean changed = false;

	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	ConfigPaths buffer = new ConfigPaths();
	String title;
	String heading;
	ChartStyle currentCell;
	ChartStyle[] backgroundItems;
	int backgroundCount;
	ChartStyle[] channels;
	JTextField[] valueFields;
	int channelCount;
	ChartStyle[] buttonAreas;
	ChartStyle[] buttonAreaList;
	JTextField[] buttonFields;
	JLabel[] labels;
	int buttonCount;

	ChartStyle[] slots;
	ChartStyle[] altSlots;
	JTextField[] inputs;
	JLabel[] textLabels;
	int itemCount;

	ChartStyle[] alarmChannels;
	ChartStyle[] frameAreaList;
	JTextField[] alarmFields;
	JLabel[] frameLabels;
	int alarmCount;

	ChartStyle[] linkAreas;
	JLabel[] siManualLabels;

	int linkCount;

	JButton[] alarmButtons;
	JButton[] nextButtons;
	JPanel[] gaugePanels;
	int gaugeCount;
	GaugeBuilder[] gaugeAreas;

	ChartStyle[] buttonItems;
	JButton[] actionButtons;

	int actionCount;

	int gaugeOffsetX;
	ChartStyle[] fieldAreas;
	JTextField[] fieldComponents;

	int fieldCount;
	int selectedIndex;
	String[] gaugeTypes;
	String[] gaugeLabels;
	TimeSeriesChartPanel[] extraComponents;

	int extraCount;

	public void loadXmlConfig(String fileUrl) {
		File file = null;

		// Drops the first six characters of the argument, so callers must pass a six-character
		// prefix before the path. A shorter string throws here, outside the try, before the
		// existence check runs.
		file = new File(fileUrl.substring(6));
		if (file.exists()) {
			// Any exception not caught by an inner block aborts the rest of the load and goes to
			// errorLog. Sections parsed before the failure keep their new arrays, and later
			// sections keep whatever they held before.
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// External general and parameter entities are switched off, so the layout file
				// cannot pull other files or URLs into the parsed document.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document wsDoc = db.parse(file);
				// Normalizing merges adjacent text nodes, so each getTextContent call below
				// returns one whole value rather than a fragment.
				wsDoc.getDocumentElement().normalize();

				// Title and subtitle are optional. If either tag is missing, the failure is only
				// printed and parsing goes on.
				try {
					this.setTitle3(wsDoc.getElementsByTagName("default_graphics").item(0).getTextContent());
					this.title = getTitle();
					this.setSubtitle(wsDoc.getElementsByTagName("default_image").item(0).getTextContent());
					// heading is later joined to the graphics folder to build toggle icon paths,
					// so it must be set before the button list is read.
					this.heading = getSubtitle();

				} catch (Exception e) {

					System.out.println("Exception address in input parse " + e);
				}

				/* Background: */

				Element eBackground = (Element) wsDoc.getElementsByTagName("background").item(0);

				this.setBackground(parseColor(eBackground.getAttribute("color")));

				/* Background image: */

				Element eBackgroundImage = (Element) wsDoc.getElementsByTagName("background_image").item(0);

				this.currentCell = new ChartStyle();
				this.currentCell.setX(readIntAttribute(eBackgroundImage, "x"));
				this.currentCell.setY(readIntAttribute(eBackgroundImage, "y"));
				this.currentCell.setWidth(readIntAttribute(eBackgroundImage, "width"));
				this.currentCell.setHeight(readIntAttribute(eBackgroundImage, "height"));
				this.currentCell.setImageSrc(eBackgroundImage.getAttribute("src"));

				/* Background images */

				Element eImageList = (Element) wsDoc.getElementsByTagName("image_list").item(0);
				// Every list sizes its array from its "length" attribute, not from the number of
				// child elements. Extra children are ignored. Fewer children make item(i) return
				// null, which throws and aborts the whole load.
				this.backgroundCount = Integer.parseInt(eImageList.getAttribute("length"));

				this.backgroundItems = new ChartStyle[backgroundCount];

				// getElementsByTagName searches all descendants, not only direct children, so a
				// nested element with the same tag shifts the indexes.
				NodeList nlImage = eImageList.getElementsByTagName("image");
				for (int i = 0; i < backgroundCount; i++) {
					backgroundItems[i] = new ChartStyle();

					Element eImage = (Element) nlImage.item(i);
					backgroundItems[i].setImageSrc(eImage.getAttribute("src"));

					// gaugeOffsetX is added to every x coordinate read in this method, so changing
					// it shifts the whole layout horizontally. Only x is offset; y is used as
					// written.
					backgroundItems[i]
							.setX(gaugeOffsetX + Integer.parseInt(eImage.getElementsByTagName("x").item(0).getTextContent()));
					backgroundItems[i]
							.setY((Integer.parseInt(eImage.getElementsByTagName("y").item(0).getTextContent())));
					backgroundItems[i].setHeight(
							(Integer.parseInt(eImage.getElementsByTagName("height").item(0).getTextContent())));
					backgroundItems[i]
							.setWidth((Integer.parseInt(eImage.getElementsByTagName("width").item(0).getTextContent())));
					backgroundItems[i].setImageSrc(eImage.getAttribute("src"));

				}

				/* Animated Images */

				Element eAnimatedImageList = (Element) wsDoc.getElementsByTagName("animated_image_list").item(0);

				this.channelCount = Integer.parseInt(eAnimatedImageList.getAttribute("length"));

				this.channels = new ChartStyle[channelCount];

				NodeList nlInput = eAnimatedImageList.getElementsByTagName("input");

				this.valueFields = new JTextField[channelCount];

				for (int i = 0; i < channelCount; i++) {
					channels[i] = new ChartStyle();
					valueFields[i] = new JTextField();

					Element eInput = (Element) nlInput.item(i);
					channels[i].setId(eInput.getAttribute("id"));
					channels[i].setX(gaugeOffsetX + readIntAttribute(eInput, "x"));
					channels[i].setY(readIntAttribute(eInput, "y"));
					channels[i].setHeight(readIntAttribute(eInput, "height"));
					channels[i].setWidth(readIntAttribute(eInput, "width"));
					// image1 and image2 are mandatory. A missing one throws outside the inner try
					// and aborts the load.
					channels[i].setPrimaryValue(eInput.getElementsByTagName("image1").item(0).getTextContent());
					channels[i].setSecondaryValue(eInput.getElementsByTagName("image2").item(0).getTextContent());
					channels[i].setImageSrc(((Element) eInput.getElementsByTagName("image1").item(0)).getAttribute("src"));
					channels[i].setAlternateImageSrc(((Element) eInput.getElementsByTagName("image2").item(0)).getAttribute("src"));
					// Address and address type are optional. When absent, the failure is printed
					// and the point keeps its default address.
					try {
						channels[i].setAddress(eInput.getElementsByTagName("address").item(0).getTextContent());
						channels[i].setAddressType(
								((Element) eInput.getElementsByTagName("address").item(0)).getAttribute("type"));
					} catch (Exception e) {

						System.out.println("Exception address in animated image parse " + e);
					}

				}

				/* Points to display */

				Element ePointsToDisplay = (Element) wsDoc.getElementsByTagName("points_to_display").item(0);
				this.buttonCount = Integer.parseInt(ePointsToDisplay.getAttribute("length"));

				this.buttonAreas = new ChartStyle[buttonCount];

				NodeList nlPoint = ePointsToDisplay.getElementsByTagName("input");

				this.buttonFields = new JTextField[buttonCount];
				labels = new JLabel[buttonCount];
				this.buttonAreaList = new ChartStyle[buttonCount];

				for (int i = 0; i < buttonCount; i++) {
					buttonAreas[i] = new ChartStyle();
					buttonAreaList[i] = new ChartStyle();
					buttonFields[i] = new JTextField();

					labels[i] = new JLabel();

					Element ePoint = (Element) nlPoint.item(i);
					buttonAreas[i].setId(ePoint.getAttribute("id"));
					buttonAreas[i].setX(gaugeOffsetX + readIntAttribute(ePoint, "x"));
					buttonAreas[i].setY(readIntAttribute(ePoint, "y"));
					buttonAreas[i].setHeight(readIntAttribute(ePoint, "height"));
					buttonAreas[i].setWidth(readIntAttribute(ePoint, "width"));

					try {
						buttonAreas[i].setAddress(ePoint.getElementsByTagName("address").item(0).getTextContent());
						buttonAreas[i]
								.setAddressType(((Element) ePoint.getElementsByTagName("address").item(0)).getAttribute("type"));
					} catch (Exception e) {

						System.out.println("Exception address in input parse " + e);
					}
					/* AI points carry their own change labels */
					String[] pointAddress = buttonAreas[i].getTitle().split(":");
					// Only AI points read the three change labels, and for them the labels are
					// mandatory. A missing one throws outside any inner try and aborts the load.
					if (pointAddress[0].equalsIgnoreCase("AI")) {
						buttonAreas[i].setChangeLabelAuto(ePoint.getElementsByTagName("changeLabelAuto").item(0).getTextContent());
						buttonAreas[i].setChangeLabelOn(ePoint.getElementsByTagName("changeLabelOn").item(0).getTextContent());
						buttonAreas[i].setChangeLabelOff(ePoint.getElementsByTagName("changeLabelOff").item(0).getTextContent());

					}

					// The field name is the title plus ":" plus the array index. For example,
					// "AI:12" at index 3 becomes "AI:12:3", which lets the index be recovered from
					// the component.
					buttonFields[i].setName(buttonAreas[i].getTitle() + ":" + i);

					boolean remove_border = false;

					try {
						remove_border = Boolean
								.parseBoolean(ePoint.getElementsByTagName("remove_border").item(0).getTextContent());
					} catch (Exception e1) {

						System.out.println("exception caught in remove_border " + e1);
					}
					buttonAreas[i].setRemoveBorder(remove_border);

					// is_editable has no fallback. A missing tag aborts the load.
					boolean is_editable = Boolean
							.parseBoolean(ePoint.getElementsByTagName("is_editable").item(0).getTextContent());
					this.buttonAreas[i].setEditable(is_editable);
					// Editable fields get a mouse listener and have typing turned off, so a change
					// can only start from a click.
					if (is_editable == true) {
						buttonFields[i].addMouseListener(new App_PointsToDisplayFieldMouseListener(this));
						buttonFields[i].setEditable(false);
					}
					// The four show flags are read in order inside one try. A missing tag leaves
					// it and every later flag at its default, and nothing is printed.
					try {

						boolean is_show_auto = Boolean
								.parseBoolean(ePoint.getElementsByTagName("show_auto").item(0).getTextContent());
						buttonAreas[i].setShowAuto(is_show_auto);

						boolean is_show_man_on = Boolean
								.parseBoolean(ePoint.getElementsByTagName("show_man_on").item(0).getTextContent());
						buttonAreas[i].setShowManOn(is_show_man_on);

						boolean is_show_man_off = Boolean
								.parseBoolean(ePoint.getElementsByTagName("show_man_off").item(0).getTextContent());
						buttonAreas[i].setShowManOff(is_show_man_off);

						boolean is_show_cmp_perc = Boolean
								.parseBoolean(ePoint.getElementsByTagName("show_cmp_perc").item(0).getTextContent());
						buttonAreas[i].setShowCmpPerc(is_show_cmp_perc);

					} catch (Exception e) {
					}

					try {

						int editAuthLevel = readIntAttribute(ePoint, "editAuthLevel");

						// A missing or non-positive level falls back to 20 for these points. For
						// example, 0 gives 20 and 5 gives 5. The other point groups keep an
						// explicit 0.
						if (editAuthLevel <= 0) {

							buttonAreas[i].setEditAuthLevel(20);

						} else {
							this.buttonAreas[i].setEditAuthLevel(editAuthLevel);

						}
					} catch (Exception e) {
						buttonAreas[i].setEditAuthLevel(20);

						System.out.println("Exception - editAuthLevel in points to display parse " + e);
					}

					boolean is_transparent = false;

					try {
						is_transparent = Boolean
								.parseBoolean(ePoint.getElementsByTagName("transparent_input").item(0).getTextContent());
					} catch (Exception e1) {

						System.out.println("exception caught in transparent_input " + e1);
					}

					this.buttonAreas[i].setTransparentInput(is_transparent);

					boolean is_use_foreground = false;

					try {
						is_use_foreground = Boolean.parseBoolean(
								ePoint.getElementsByTagName("use_foreground_for_editable").item(0).getTextContent());
					} catch (Exception e1) {
						System.out.println("exception caught in use Foreground " + e1);
					}
					this.buttonAreas[i].setUseForegroundForEditable(is_use_foreground);

					// Colors, font, image and header share one try. The first missing part skips
					// everything after it for this point, but the load continues.
					try {
						Element ePointBackgroundColor = (Element) ePoint.getElementsByTagName("backgroundColor")
								.item(0);

						int iBackgroundR = readIntAttribute(ePointBackgroundColor, "r");
						int iBackgroundG = readIntAttribute(ePointBackgroundColor, "g");
						int iBackgroundB = readIntAttribute(ePointBackgroundColor, "b");

						this.buttonAreas[i].setBackgroundColor(toHsbColor(iBackgroundR, iBackgroundG, iBackgroundB));

						Element ePointForegroundColor = (Element) ePoint.getElementsByTagName("foregroundColor")
								.item(0);

						int iForegroundR = readIntAttribute(ePointForegroundColor, "r");
						int iForegroundG = readIntAttribute(ePointForegroundColor, "g");
						int iForegroundB = readIntAttribute(ePointForegroundColor, "b");

						this.buttonAreas[i].setForegroundColor(toHsbColor(iForegroundR, iForegroundG, iForegroundB));

						Element ePointFont = (Element) ePoint.getElementsByTagName("font").item(0);
						this.buttonAreas[i].setFontName(ePointFont.getElementsByTagName("name").item(0).getTextContent());
						this.buttonAreas[i].setFontSize(readIntAttribute(ePointFont, "size"));
						this.buttonAreas[i].setFontStyle(readIntAttribute(ePointFont, "style"));
						/* Show the image for the point */
						Element ePointImages = (Element) ePoint.getElementsByTagName("image").item(0);
						// The point image is optional. Without it, buttonAreaList[i] stays a bare
						// ChartStyle.
						if (ePointImages != null) {
							this.buttonAreaList[i].setImageSrc(ePointImages.getAttribute("src"));
							this.buttonAreaList[i].setX(gaugeOffsetX + readIntAttribute(ePointImages, "x"));
							this.buttonAreaList[i].setY(readIntAttribute(ePointImages, "y"));
							this.buttonAreaList[i].setHeight(readIntAttribute(ePointImages, "height"));
							this.buttonAreaList[i].setWidth(readIntAttribute(ePointImages, "width"));

						}
						/* Header */
						Element ePointHeader = (Element) ePoint.getElementsByTagName("header").item(0);

						// The caption is two-line HTML when both text and text2 exist. For
						// example, "Fan" and "Speed" give "<html>Fan<br/>Speed</html>". If text2
						// is missing, the catch falls back to the plain text.
						try {
							this.buttonAreas[i]
									.setCaption("<html>" + ePointHeader.getElementsByTagName("text").item(0).getTextContent()
											+ "<br/>" + ePointHeader.getElementsByTagName("text2").item(0)
													.getTextContent()
											+ "</html>");
						} catch (Exception e) {
							this.buttonAreas[i].setCaption(ePointHeader.getElementsByTagName("text").item(0).getTextContent());
						}

						// This replaces the empty label made at the top of the loop, so a point
						// whose header step failed keeps the empty label.
						labels[i] = new JLabel(buttonAreas[i].getCaption());

						this.buttonAreas[i].setHeaderX(gaugeOffsetX + readIntAttribute(ePointHeader, "x"));
						this.buttonAreas[i].setHeaderY(readIntAttribute(ePointHeader, "y"));
						this.buttonAreas[i].setHeaderHeight(readIntAttribute(ePointHeader, "height"));
						this.buttonAreas[i].setHeaderWidth(readIntAttribute(ePointHeader, "width"));

						Element eHeaderFont = (Element) ePointHeader.getElementsByTagName("header_font").item(0);
						this.buttonAreas[i].setHeaderFontName(eHeaderFont.getElementsByTagName("name").item(0).getTextContent());
						this.buttonAreas[i].setHeaderFontSize(readIntAttribute(eHeaderFont, "size"));
						this.buttonAreas[i].setHeaderFontStyle(readIntAttribute(eHeaderFont, "style"));

						Element eHeaderBackgroundColor = (Element) ePointHeader
								.getElementsByTagName("headerBackgroundColor").item(0);

						int iHeaderBackgroundR = readIntAttribute(eHeaderBackgroundColor, "r");
						int iHeaderBackgroundG = readIntAttribute(eHeaderBackgroundColor, "g");
						int iHeaderBackgroundB = readIntAttribute(eHeaderBackgroundColor, "b");

						Color headerBackgroundColor = toHsbColor(iHeaderBackgroundR, iHeaderBackgroundG,
								iHeaderBackgroundB);

						Element eHeaderForegroundColor = (Element) ePointHeader
								.getElementsByTagName("headerForegroundColor").item(0);

						int iHeaderForegroundR = readIntAttribute(eHeaderForegroundColor, "r");
						int iHeaderForegroundG = readIntAttribute(eHeaderForegroundColor, "g");
						int iHeaderForegroundB = readIntAttribute(eHeaderForegroundColor, "b");

						Color headerForegroundColor = toHsbColor(iHeaderForegroundR, iHeaderForegroundG,
								iHeaderForegroundB);
						// Only the foreground is stored on the point.
						this.buttonAreas[i].setHeaderForegroundColor(headerForegroundColor);

					} catch (Exception e) {
						System.out.println("Exception caught in points to display " + e);
					}

				}

				/* Single Color Change Points to Display */

				Element eColorChangePointsToDisplay = (Element) wsDoc
						.getElementsByTagName("color_change_points_to_display").item(0);
				this.itemCount = Integer.parseInt(eColorChangePointsToDisplay.getAttribute("length"));

				this.slots = new ChartStyle[itemCount];

				NodeList nlCnangePointToDisplayInputs = eColorChangePointsToDisplay.getElementsByTagName("input");

				this.inputs = new JTextField[itemCount];

				this.textLabels = new JLabel[itemCount];

				this.altSlots = new ChartStyle[itemCount];

				for (int i = 0; i < itemCount; i++) {
					slots[i] = new ChartStyle();

					altSlots[i] = new ChartStyle();

					inputs[i] = new JTextField();

					textLabels[i] = new JLabel();

					Element eColorChangePointsToDisplayInput = (Element) nlCnangePointToDisplayInputs.item(i);

					slots[i].setId(eColorChangePointsToDisplayInput.getAttribute("id"));
					slots[i].setX(gaugeOffsetX + readIntAttribute(eColorChangePointsToDisplayInput, "x"));
					slots[i].setY(readIntAttribute(eColorChangePointsToDisplayInput, "y"));
					slots[i].setHeight(readIntAttribute(eColorChangePointsToDisplayInput, "height"));
					slots[i].setWidth(readIntAttribute(eColorChangePointsToDisplayInput, "width"));

					// The color names are trimmed so surrounding whitespace in the file does not
					// end up in the stored values.
					slots[i].setPrimaryValue(eColorChangePointsToDisplayInput.getElementsByTagName("color").item(0).getTextContent()
							.trim());

					slots[i].setSecondaryValue(eColorChangePointsToDisplayInput.getElementsByTagName("alternate_color").item(0)
							.getTextContent().trim());

					// Both color and alternate_color are mandatory and read through parseColor. A
					// missing one aborts the load.
					slots[i].setBackgroundColor(parseColor(((Element) eColorChangePointsToDisplayInput
							.getElementsByTagName("color").item(0)).getAttribute("val")));
					slots[i].setAlternateColor(parseColor(((Element) eColorChangePointsToDisplayInput
							.getElementsByTagName("alternate_color").item(0)).getAttribute("val")));

					try {
						slots[i].setAddress(eColorChangePointsToDisplayInput.getElementsByTagName("address").item(0)
								.getTextContent());
						slots[i].setAddressType(((Element) eColorChangePointsToDisplayInput.getElementsByTagName("address").item(0))
								.getAttribute("type"));
					} catch (Exception e) {

						System.out.println("Exception address in color change points parse " + e);
					}

					/* AI points carry their own change labels */
					String[] pointAddress = slots[i].getTitle().split(":");
					if (pointAddress[0].equalsIgnoreCase("AI")) {
						slots[i].setChangeLabelAuto(eColorChangePointsToDisplayInput.getElementsByTagName("changeLabelAuto").item(0)
								.getTextContent());
						slots[i].setChangeLabelOn(eColorChangePointsToDisplayInput.getElementsByTagName("changeLabelOn").item(0)
								.getTextContent());
						slots[i].setChangeLabelOff(eColorChangePointsToDisplayInput.getElementsByTagName("changeLabelOff").item(0)
								.getTextContent());
					}
					inputs[i].setName(slots[i].getTitle() + ":" + i);
					boolean remove_border = false;

					try {
						remove_border = Boolean.parseBoolean(
								eColorChangePointsToDisplayInput.getElementsByTagName("remove_border").item(0)
										.getTextContent());
					} catch (Exception e1) {

						System.out.println("exception caught in remove_border " + e1);
					}
					slots[i].setRemoveBorder(remove_border);

					boolean is_editable = Boolean.parseBoolean(eColorChangePointsToDisplayInput
							.getElementsByTagName("is_editable").item(0).getTextContent());
					slots[i].setEditable(is_editable);
					if (is_editable == true) {
						// Unlike the points to display, these fields stay editable by typing and
						// also get a click listener.
						inputs[i].addMouseListener(new App_ButtonMouseListener(this));

					}

					try {

						boolean is_show_auto = Boolean.parseBoolean(eColorChangePointsToDisplayInput
								.getElementsByTagName("show_auto").item(0).getTextContent());
						slots[i].setShowAuto(is_show_auto);

						boolean is_show_man_on = Boolean.parseBoolean(eColorChangePointsToDisplayInput
								.getElementsByTagName("show_man_on").item(0).getTextContent());
						slots[i].setShowManOn(is_show_man_on);

						boolean is_show_man_off = Boolean.parseBoolean(eColorChangePointsToDisplayInput
								.getElementsByTagName("show_man_off").item(0).getTextContent());
						slots[i].setShowManOff(is_show_man_off);

						boolean is_show_cmp_perc = Boolean.parseBoolean(eColorChangePointsToDisplayInput
								.getElementsByTagName("show_cmp_perc").item(0).getTextContent());
						slots[i].setShowCmpPerc(is_show_cmp_perc);

					} catch (Exception e) {
					}

					// The level defaults to 20 only when the attribute cannot be read. A value
					// that parses, including 0 or a negative, is kept as is.
					int editAuthLevel = 20;
					try {
						editAuthLevel = readIntAttribute(eColorChangePointsToDisplayInput, "editAuthLevel");
					} catch (Exception e) {
						System.out.println("Exception editAuthLevel in color change points parse " + e);

					}
					slots[i].setEditAuthLevel(editAuthLevel);

					/* Show the image for the point */

					Element eOtherImages = (Element) eColorChangePointsToDisplayInput.getElementsByTagName("image")
							.item(0);
					if (eOtherImages != null) {
						altSlots[i].setImageSrc(eOtherImages.getAttribute("src"));
						altSlots[i].setX(gaugeOffsetX + readIntAttribute(eOtherImages, "x"));
						altSlots[i].setY(readIntAttribute(eOtherImages, "y"));
						altSlots[i].setHeight(readIntAttribute(eOtherImages, "height"));
						altSlots[i].setWidth(readIntAttribute(eOtherImages, "width"));

					}

					/* Headers for color change points */
					Element eOtherHeader = (Element) eColorChangePointsToDisplayInput.getElementsByTagName("header")
							.item(0);
					// The header is mandatory here. If its text tag is missing, the catch itself
					// throws, and because this is not inside an inner try the whole load aborts.
					try {
						this.slots[i]
								.setCaption("<html>" + eOtherHeader.getElementsByTagName("text").item(0).getTextContent()
										+ "<br/>" + eOtherHeader.getElementsByTagName("text2").item(0).getTextContent()
										+ "</html>");
					} catch (Exception e) {
						this.slots[i].setCaption(eOtherHeader.getElementsByTagName("text").item(0).getTextContent());
					}

					textLabels[i] = new JLabel(slots[i].getCaption());

					this.slots[i].setHeaderX(gaugeOffsetX + readIntAttribute(eOtherHeader, "x"));
					this.slots[i].setHeaderY(readIntAttribute(eOtherHeader, "y"));
					this.slots[i].setHeaderHeight(readIntAttribute(eOtherHeader, "height"));
					this.slots[i].setHeaderWidth(readIntAttribute(eOtherHeader, "width"));

					Element eOtherHeaderFont = (Element) eOtherHeader.getElementsByTagName("header_font").item(0);
					this.slots[i].setHeaderFontName(eOtherHeaderFont.getElementsByTagName("name").item(0).getTextContent());
					this.slots[i].setHeaderFontSize(readIntAttribute(eOtherHeaderFont, "size"));
					this.slots[i].setHeaderFontStyle(readIntAttribute(eOtherHeaderFont, "style"));

					Element eOtherHeaderBackgroundColor = (Element) eOtherHeader
							.getElementsByTagName("headerBackgroundColor").item(0);

					int iOtherHeaderBackgroundR = readIntAttribute(eOtherHeaderBackgroundColor, "r");
					int iOtherHeaderBackgroundG = readIntAttribute(eOtherHeaderBackgroundColor, "g");
					int iOtherHeaderBackgroundB = readIntAttribute(eOtherHeaderBackgroundColor, "b");

					Color otherHeaderBackgroundColor = toHsbColor(iOtherHeaderBackgroundR, iOtherHeaderBackgroundG,
							iOtherHeaderBackgroundB);

					Element eOtherHeaderForegroundColor = (Element) eOtherHeader
							.getElementsByTagName("headerForegroundColor").item(0);

					int iOtherHeaderForegroundR = readIntAttribute(eOtherHeaderForegroundColor, "r");
					int iOtherHeaderForegroundG = readIntAttribute(eOtherHeaderForegroundColor, "g");
					int iOtherHeaderForegroundB = readIntAttribute(eOtherHeaderForegroundColor, "b");

					Color otherHeaderForegroundColor = toHsbColor(iOtherHeaderForegroundR, iOtherHeaderForegroundG,
							iOtherHeaderForegroundB);
					this.slots[i].setHeaderForegroundColor(otherHeaderForegroundColor);
					
					/* Optional font for the value */
					try {
						Element eOtherfont = (Element) eColorChangePointsToDisplayInput.getElementsByTagName("font").item(0);
						if (eOtherfont!=null){
							this.slots[i].setFontName(eOtherfont.getElementsByTagName("name").item(0).getTextContent());
							this.slots[i].setFontSize(readIntAttribute(eOtherfont, "size"));
							this.slots[i].setFontStyle(readIntAttribute(eOtherfont, "style"));
						}
					} catch (Exception e) {
					}

				}

				/* Image change points to display */

				Element eImageChangePointsToDisplay = (Element) wsDoc
						.getElementsByTagName("image_change_points_to_display").item(0);

				this.alarmCount = Integer.parseInt(eImageChangePointsToDisplay.getAttribute("length"));

				this.alarmChannels = new ChartStyle[alarmCount];

				NodeList nlChangePointToDisplayAlarmInputs = eImageChangePointsToDisplay.getElementsByTagName("input");

				this.alarmFields = new JTextField[alarmCount];

				this.frameLabels = new JLabel[alarmCount];

				this.alarmButtons = new JButton[alarmCount];

				this.frameAreaList = new ChartStyle[alarmCount];

				for (int i = 0; i < alarmCount; i++) {
					alarmChannels[i] = new ChartStyle();

					frameAreaList[i] = new ChartStyle();

					alarmFields[i] = new JTextField();
					frameLabels[i] = new JLabel();
					// The label is tied to the field for accessibility. It is then replaced by the
					// captioned label further down.
					frameLabels[i].setLabelFor(alarmFields[i]);
					alarmButtons[i] = new JButton();

					Element eChangePointToDisplayAlarmInput = (Element) nlChangePointToDisplayAlarmInputs.item(i);

					alarmChannels[i].setId(eChangePointToDisplayAlarmInput.getAttribute("id"));
					alarmChannels[i].setX(gaugeOffsetX + readIntAttribute(eChangePointToDisplayAlarmInput, "x"));
					alarmChannels[i].setY(readIntAttribute(eChangePointToDisplayAlarmInput, "y"));
					alarmChannels[i].setHeight(readIntAttribute(eChangePointToDisplayAlarmInput, "height"));
					alarmChannels[i].setWidth(readIntAttribute(eChangePointToDisplayAlarmInput, "width"));

					alarmChannels[i].setPrimaryValue(eChangePointToDisplayAlarmInput.getElementsByTagName("image1").item(0)
							.getTextContent());
					alarmChannels[i].setSecondaryValue(eChangePointToDisplayAlarmInput.getElementsByTagName("image2").item(0)
							.getTextContent());

					alarmChannels[i].setImageSrc(((Element) eChangePointToDisplayAlarmInput.getElementsByTagName("image1").item(0))
							.getAttribute("src"));
					alarmChannels[i].setAlternateImageSrc(((Element) eChangePointToDisplayAlarmInput.getElementsByTagName("image2").item(0))
							.getAttribute("src"));

					// man_image1, man_image2 and lock_image are mandatory for image change points.
					alarmChannels[i].setManImage1Src(((Element) eChangePointToDisplayAlarmInput
							.getElementsByTagName("man_image1").item(0)).getAttribute("src"));
					alarmChannels[i].setManImage2Src(((Element) eChangePointToDisplayAlarmInput
							.getElementsByTagName("man_image2").item(0)).getAttribute("src"));

					alarmChannels[i].setLockImageSrc(((Element) eChangePointToDisplayAlarmInput.getElementsByTagName("lock_image")
							.item(0)).getAttribute("src"));

					try {

						alarmChannels[i].setAddress(eChangePointToDisplayAlarmInput.getElementsByTagName("address").item(0)
								.getTextContent());
						alarmChannels[i].setAddressType(((Element) eChangePointToDisplayAlarmInput
								.getElementsByTagName("address").item(0)).getAttribute("type"));

					} catch (Exception e) {

						System.out.println("Exception address in input parse " + e);
					}

					boolean is_editable = Boolean.parseBoolean(eChangePointToDisplayAlarmInput
							.getElementsByTagName("is_editable").item(0).getTextContent());
					alarmChannels[i].setEditable(is_editable);

					int editAuthLevel = 20;
					try {

						editAuthLevel = readIntAttribute(eChangePointToDisplayAlarmInput, "editAuthLevel");
					} catch (Exception e) {
						System.out.println("Exception editAuthLevel in image change points parse " + e);
					}

					alarmChannels[i].setEditAuthLevel(editAuthLevel);

					// The button name follows the same title plus ":" plus index pattern as the
					// text fields.
					alarmButtons[i].setName(alarmChannels[i].getTitle() + ":" + i);

					try {

						boolean is_show_auto = Boolean.parseBoolean(eChangePointToDisplayAlarmInput
								.getElementsByTagName("show_auto").item(0).getTextContent());
						alarmChannels[i].setShowAuto(is_show_auto);

						boolean is_show_man_on = Boolean.parseBoolean(eChangePointToDisplayAlarmInput
								.getElementsByTagName("show_man_on").item(0).getTextContent());
						alarmChannels[i].setShowManOn(is_show_man_on);

						boolean is_show_man_off = Boolean.parseBoolean(eChangePointToDisplayAlarmInput
								.getElementsByTagName("show_man_off").item(0).getTextContent());
						alarmChannels[i].setShowManOff(is_show_man_off);

						boolean is_show_cmp_perc = Boolean.parseBoolean(eChangePointToDisplayAlarmInput
								.getElementsByTagName("show_cmp_perc").item(0).getTextContent());
						alarmChannels[i].setShowCmpPerc(is_show_cmp_perc);

					} catch (Exception e) {
					}

					// Each button gets its own listener instances, which hold this panel.
					alarmButtons[i].addActionListener(new App_FrameListener(this));

					alarmButtons[i].addMouseListener(new CustomCursorListener(this));

					Element eChangePointToDisplayAlarmImages = (Element) eChangePointToDisplayAlarmInput
							.getElementsByTagName("image").item(0);
					if (eChangePointToDisplayAlarmImages != null) {
						frameAreaList[i].setImageSrc(eChangePointToDisplayAlarmImages.getAttribute("src"));
						frameAreaList[i].setX(gaugeOffsetX + readIntAttribute(eChangePointToDisplayAlarmImages, "x"));
						frameAreaList[i].setY(readIntAttribute(eChangePointToDisplayAlarmImages, "y"));
						frameAreaList[i].setHeight(readIntAttribute(eChangePointToDisplayAlarmImages, "height"));
						frameAreaList[i].setWidth(readIntAttribute(eChangePointToDisplayAlarmImages, "width"));

					}

					/* headers for image change points */
					Element eChangePointToDisplayAlarmHeader = (Element) eChangePointToDisplayAlarmInput
							.getElementsByTagName("header").item(0);

					try {
						this.alarmChannels[i]
								.setCaption("<html>" + eChangePointToDisplayAlarmHeader.getElementsByTagName("text").item(0)
										.getTextContent()
										+ "<br/>" + eChangePointToDisplayAlarmHeader.getElementsByTagName("text2")
												.item(0).getTextContent()
										+ "</html>");
					} catch (Exception e) {
						this.alarmChannels[i].setCaption(
								eChangePointToDisplayAlarmHeader.getElementsByTagName("text").item(0).getTextContent());

					}

					frameLabels[i] = new JLabel(alarmChannels[i].getCaption());

					this.alarmChannels[i].setHeaderX(gaugeOffsetX + readIntAttribute(eChangePointToDisplayAlarmHeader, "x"));
					this.alarmChannels[i].setHeaderY(readIntAttribute(eChangePointToDisplayAlarmHeader, "y"));
					this.alarmChannels[i].setHeaderHeight(readIntAttribute(eChangePointToDisplayAlarmHeader, "height"));
					this.alarmChannels[i].setHeaderWidth(readIntAttribute(eChangePointToDisplayAlarmHeader, "width"));

					Element eChangePointToDisplayAlarmHeaderFont = (Element) eChangePointToDisplayAlarmHeader
							.getElementsByTagName("header_font").item(0);
					this.alarmChannels[i]
							.setHeaderFontName(eChangePointToDisplayAlarmHeaderFont.getElementsByTagName("name").item(0).getTextContent());
					this.alarmChannels[i].setHeaderFontSize(readIntAttribute(eChangePointToDisplayAlarmHeaderFont, "size"));
					this.alarmChannels[i].setHeaderFontStyle(readIntAttribute(eChangePointToDisplayAlarmHeaderFont, "style"));

					Element eChangePointToDisplayAlarmHeaderBackgroundColor = (Element) eChangePointToDisplayAlarmHeader
							.getElementsByTagName("headerBackgroundColor").item(0);

					int iChangePointToDisplayAlarmHeaderBackgroundR = readIntAttribute(
							eChangePointToDisplayAlarmHeaderBackgroundColor, "r");
					int iChangePointToDisplayAlarmHeaderBackgroundG = readIntAttribute(
							eChangePointToDisplayAlarmHeaderBackgroundColor, "g");
					int iChangePointToDisplayAlarmHeaderBackgroundB = readIntAttribute(
							eChangePointToDisplayAlarmHeaderBackgroundColor, "b");

					Color changePointToDisplayAlarmHeaderBackgroundColor = toHsbColor(
							iChangePointToDisplayAlarmHeaderBackgroundR, iChangePointToDisplayAlarmHeaderBackgroundG,
							iChangePointToDisplayAlarmHeaderBackgroundB);

					Element eChangePointToDisplayAlarmHeaderForegroundColor = (Element) eChangePointToDisplayAlarmHeader
							.getElementsByTagName("headerForegroundColor").item(0);

					int iChangePointToDisplayAlarmHeaderForegroundR = readIntAttribute(
							eChangePointToDisplayAlarmHeaderForegroundColor, "r");
					int iChangePointToDisplayAlarmHeaderForegroundG = readIntAttribute(
							eChangePointToDisplayAlarmHeaderForegroundColor, "g");
					int iChangePointToDisplayAlarmHeaderForegroundB = readIntAttribute(
							eChangePointToDisplayAlarmHeaderForegroundColor, "b");

					Color changePointToDisplayAlarmHeaderForegroundColor = toHsbColor(
							iChangePointToDisplayAlarmHeaderForegroundR, iChangePointToDisplayAlarmHeaderForegroundG,
							iChangePointToDisplayAlarmHeaderForegroundB);
					this.alarmChannels[i].setHeaderForegroundColor(changePointToDisplayAlarmHeaderForegroundColor);
				}

				/* SI Manual Image Change Points to Display */

				Element eSiManualImageChangePointsToDisplay = (Element) wsDoc
						.getElementsByTagName("si_manual_image_change_points_to_display").item(0);
				this.linkCount = Integer.parseInt(eSiManualImageChangePointsToDisplay.getAttribute("length"));

				this.linkAreas = new ChartStyle[linkCount];

				NodeList nlCnangePointToDisplayInputs1 = eSiManualImageChangePointsToDisplay
						.getElementsByTagName("input");

				this.siManualLabels = new JLabel[linkCount];

				this.nextButtons = new JButton[linkCount];

				for (int i = 0; i < linkCount; i++) {
					linkAreas[i] = new ChartStyle();

					siManualLabels[i] = new JLabel();

					nextButtons[i] = new JButton();

					Element eChangePointToDisplayInput1 = (Element) nlCnangePointToDisplayInputs1.item(i);

					linkAreas[i].setId(eChangePointToDisplayInput1.getAttribute("id"));
					linkAreas[i].setX(gaugeOffsetX + readIntAttribute(eChangePointToDisplayInput1, "x"));
					linkAreas[i].setY(readIntAttribute(eChangePointToDisplayInput1, "y"));
					linkAreas[i].setHeight(readIntAttribute(eChangePointToDisplayInput1, "height"));
					linkAreas[i].setWidth(readIntAttribute(eChangePointToDisplayInput1, "width"));

					linkAreas[i].setImageSrc(((Element) eChangePointToDisplayInput1.getElementsByTagName("image1").item(0))
							.getAttribute("src"));

					linkAreas[i].setManImage1Src(((Element) eChangePointToDisplayInput1.getElementsByTagName("man_image1").item(0))
							.getAttribute("src"));
					linkAreas[i].setManImage2Src(((Element) eChangePointToDisplayInput1.getElementsByTagName("man_image2").item(0))
							.getAttribute("src"));
					try {

						linkAreas[i].setAddress(
								eChangePointToDisplayInput1.getElementsByTagName("address").item(0).getTextContent());
						linkAreas[i].setAddressType(((Element) eChangePointToDisplayInput1.getElementsByTagName("address").item(0))
								.getAttribute("type"));

					} catch (Exception e) {

						System.out.println("Exception address in si manual parse " + e);
					}

					// The label is built from the caption before any caption is read, so it shows
					// the ChartStyle default.
					siManualLabels[i] = new JLabel(linkAreas[i].getCaption());

					boolean is_editable = Boolean.parseBoolean(eChangePointToDisplayInput1
							.getElementsByTagName("is_editable").item(0).getTextContent());
					linkAreas[i].setEditable(is_editable);

					try {

						boolean is_show_auto = Boolean.parseBoolean(eChangePointToDisplayInput1
								.getElementsByTagName("show_auto").item(0).getTextContent());
						linkAreas[i].setShowAuto(is_show_auto);

						boolean is_show_man_on = Boolean.parseBoolean(eChangePointToDisplayInput1
								.getElementsByTagName("show_man_on").item(0).getTextContent());
						linkAreas[i].setShowManOn(is_show_man_on);

						boolean is_show_man_off = Boolean.parseBoolean(eChangePointToDisplayInput1
								.getElementsByTagName("show_man_off").item(0).getTextContent());
						linkAreas[i].setShowManOff(is_show_man_off);

						boolean is_show_cmp_perc = Boolean.parseBoolean(eChangePointToDisplayInput1
								.getElementsByTagName("show_cmp_perc").item(0).getTextContent());
						linkAreas[i].setShowCmpPerc(is_show_cmp_perc);

					} catch (Exception e) {
					}

					int editAuthLevel = 20;
					try {

						editAuthLevel = readIntAttribute(eChangePointToDisplayInput1, "editAuthLevel");
					} catch (Exception e) {
						System.out.println("Exception editAuthLevel in si manual change points parse " + e);
					}

					linkAreas[i].setEditAuthLevel(editAuthLevel);
					// label names from the XML configuration file
					linkAreas[i].setChangeLabelAuto(
							eChangePointToDisplayInput1.getElementsByTagName("changeLabelAuto").item(0).getTextContent());
					linkAreas[i].setChangeLabelOn(
							eChangePointToDisplayInput1.getElementsByTagName("changeLabelOn").item(0).getTextContent());
					linkAreas[i].setChangeLabelOff(
							eChangePointToDisplayInput1.getElementsByTagName("changeLabelOff").item(0).getTextContent());

					nextButtons[i].setName(linkAreas[i].getTitle() + ":" + i);

					// The button paints neither fill nor border, so only its icon or the image
					// behind it shows.
					nextButtons[i].setContentAreaFilled(false);
					nextButtons[i].setBorderPainted(false);
					nextButtons[i].addActionListener(new App_SiManualButtonListener(this));
					nextButtons[i].addMouseListener(new SiManualCursorListener(this));

				}

				/* Gauges */

				Element eGauges = (Element) wsDoc.getElementsByTagName("gauges").item(0);
				this.gaugeCount = Integer.parseInt(eGauges.getAttribute("length"));

				// The gauge arrays are allocated only when length is positive. With 0 they keep
				// their previous contents.
				if (gaugeCount > 0) {
					this.gaugePanels = new BackgroundPanel[gaugeCount];
					this.gaugeAreas = new GaugeBuilder[gaugeCount];

					NodeList nlGauge = eGauges.getElementsByTagName("gauge");

					for (int i = 0; i < gaugeCount; i++) {
						// Each gauge gets its own BackgroundPanel, created with this panel and a
						// zero flag.
						gaugePanels[i] = new BackgroundPanel(this, (byte) 0);

						Element eGauge = (Element) nlGauge.item(i);
						gaugeAreas[i] = new GaugeBuilder();

						gaugeAreas[i].setType(eGauge.getAttribute("type"));
						gaugeAreas[i]
								.setX(gaugeOffsetX + Integer.parseInt(eGauge.getElementsByTagName("x").item(0).getTextContent()));
						gaugeAreas[i].setY((Integer.parseInt(eGauge.getElementsByTagName("y").item(0).getTextContent())));
						gaugeAreas[i].setHeight((Integer.parseInt(eGauge.getElementsByTagName("height").item(0).getTextContent())));
						gaugeAreas[i].setWidth((Integer.parseInt(eGauge.getElementsByTagName("width").item(0).getTextContent())));
						gaugeAreas[i].setMinValue((Integer.parseInt(eGauge.getElementsByTagName("minValue").item(0).getTextContent())));
						gaugeAreas[i].setMaxValue((Integer.parseInt(eGauge.getElementsByTagName("maxValue").item(0).getTextContent())));
						gaugeAreas[i].setTitle(eGauge.getElementsByTagName("title").item(0).getTextContent());
						gaugeAreas[i].setUnit(eGauge.getElementsByTagName("unit").item(0).getTextContent());
						gaugeAreas[i].setMajorTick((Double.parseDouble(eGauge.getElementsByTagName("majorTick").item(0).getTextContent())));
						gaugeAreas[i].setMinorTick((Double.parseDouble(eGauge.getElementsByTagName("minorTick").item(0).getTextContent())));
						gaugeAreas[i]
								.setValueDecimals((Integer.parseInt(eGauge.getElementsByTagName("value1Decimals").item(0).getTextContent())));
						gaugeAreas[i].setBackgroundImage(eGauge.getElementsByTagName("backgroundImage").item(0).getTextContent());
						gaugeAreas[i].setBackgroundColor(
								Integer.parseInt(eGauge.getElementsByTagName("backgroundColor").item(0).getTextContent()));
						// The glow color is read only when visible is true. Otherwise the gauge
						// keeps its default glow color.
						gaugeAreas[i].setGlowVisible(Boolean
								.parseBoolean(((Element) eGauge.getElementsByTagName("glowColor").item(0)).getAttribute("visible")));

						if (gaugeAreas[i].isGlowVisible() == true) {
							Element eGlowColor = (Element) eGauge.getElementsByTagName("glowColor").item(0);

							int iGlowColorR = readIntAttribute(eGlowColor, "r");
							int iGlowColorG = readIntAttribute(eGlowColor, "g");
							int iGlowColorB = readIntAttribute(eGlowColor, "b");

							gaugeAreas[i].setGlowColor(toHsbColor(iGlowColorR, iGlowColorG, iGlowColorB));
						}

						Element eTickMarkFillColor = (Element) eGauge.getElementsByTagName("tickMarkFill").item(0);

						int iTickMarkFillColorR = readIntAttribute(eTickMarkFillColor, "r");
						int iTickMarkFillColorG = readIntAttribute(eTickMarkFillColor, "g");
						int iTickMarkFillColorB = readIntAttribute(eTickMarkFillColor, "b");

						gaugeAreas[i].setTickMarkColor(toHsbColor(iTickMarkFillColorR, iTickMarkFillColorG, iTickMarkFillColorB));

						gaugeAreas[i].setTickLabelsVisible(Boolean.parseBoolean(
								eGauge.getElementsByTagName("isTickLabelsVisible").item(0).getTextContent()));

						Element eTickLabelFillColor = (Element) eGauge.getElementsByTagName("tickLabelFill").item(0);

						int iTickLabelFillColorR = readIntAttribute(eTickLabelFillColor, "r");
						int iTickLabelFillColorG = readIntAttribute(eTickLabelFillColor, "g");
						int iTickLabelFillColorB = readIntAttribute(eTickLabelFillColor, "b");

						gaugeAreas[i].setTickLabelColor(toHsbColor(iTickLabelFillColorR, iTickLabelFillColorG, iTickLabelFillColorB));

						gaugeAreas[i].setTickLabelOrientation(Integer
								.parseInt(eGauge.getElementsByTagName("tickLabelOrientation").item(0).getTextContent()));

						// valueColor is the one optional gauge setting and defaults to 1. Every
						// other gauge tag is mandatory.
						int valueColor = 1;
						try {
							valueColor = Integer.parseInt(eGauge.getElementsByTagName("valueColor").item(0).getTextContent());
						} catch (Exception e) {
							System.out.println("Exception valueColor in gauges parse " + e);
						}
						this.gaugeAreas[i].setValueColor(valueColor);
						this.gaugeAreas[i]
								.setPointerColor(Integer.parseInt(eGauge.getElementsByTagName("pointerColor").item(0).getTextContent()));
						this.gaugeAreas[i]
								.setPointerType(Integer.parseInt(eGauge.getElementsByTagName("pointerType").item(0).getTextContent()));
						this.gaugeAreas[i].setKnobStyle(Integer.parseInt(eGauge.getElementsByTagName("knobStyle").item(0).getTextContent()));
						this.gaugeAreas[i].setKnobType(Integer.parseInt(eGauge.getElementsByTagName("knobType").item(0).getTextContent()));

						this.gaugeAreas[i].setLcdVisible(Boolean.valueOf(Boolean
								.parseBoolean(((Element) eGauge.getElementsByTagName("lcdColor").item(0)).getAttribute("visible"))));
						// lcdColor and ledColor are always read for their visible attribute, but
						// their numeric text is parsed only when visible.
						if (gaugeAreas[i].isLcdVisible() == true) {
							gaugeAreas[i].setLcdColor(Integer.parseInt(eGauge.getElementsByTagName("lcdColor").item(0).getTextContent()));

						}
						gaugeAreas[i].setLedVisible(Boolean
								.parseBoolean(((Element) eGauge.getElementsByTagName("ledColor").item(0)).getAttribute("visible")));
						if (gaugeAreas[i].isLedVisible() == true) {
							gaugeAreas[i].setLedColor(Integer.parseInt(eGauge.getElementsByTagName("ledColor").item(0).getTextContent()));

						}

						gaugeAreas[i].setLabelColorVisible(Boolean
								.parseBoolean(((Element) eGauge.getElementsByTagName("labelColor").item(0)).getAttribute("visible")));
						if (gaugeAreas[i].isLabelColorVisible() == true) {
							Element eLabelColor = (Element) eGauge.getElementsByTagName("labelColor").item(0);

							int iLabelColorR = readIntAttribute(eLabelColor, "r");
							int iLabelColorG = readIntAttribute(eLabelColor, "g");
							int iLabelColorB = readIntAttribute(eLabelColor, "b");

							gaugeAreas[i].setLabelColor(toHsbColor(iLabelColorR, iLabelColorG, iLabelColorB));
						}

						Element eTextureColor = (Element) eGauge.getElementsByTagName("textureColor").item(0);

						int iTextureColorR = readIntAttribute(eTextureColor, "r");
						int iTextureColorG = readIntAttribute(eTextureColor, "g");
						int iTextureColorB = readIntAttribute(eTextureColor, "b");
						gaugeAreas[i].setTextureColor(toHsbColor(iTextureColorR, iTextureColorG, iTextureColorB));

						Element eTrack = (Element) eGauge.getElementsByTagName("track").item(0);

						gaugeAreas[i].setTrackCount(Integer.parseInt(eTrack.getAttribute("num")));

						// Track count 0 or 1 hides the track. 2 reads start and stop. 3 also reads
						// a middle section. Any other count leaves visibility unchanged.
						switch (gaugeAreas[i].getTrackCount()) {
						case 0:
						case 1:
							gaugeAreas[i].setTrackVisible(false);

							break;
						case 2: {
							gaugeAreas[i].setTrackVisible(true);
							/* Track start color */
							Element eTrackStart = (Element) eGauge.getElementsByTagName("trackStart").item(0);

							int iTrackStartR = readIntAttribute(eTrackStart, "r");
							int iTrackStartG = readIntAttribute(eTrackStart, "g");
							int iTrackStartB = readIntAttribute(eTrackStart, "b");
							gaugeAreas[i].setTrackStartColor(toHsbColor(iTrackStartR, iTrackStartG, iTrackStartB));
							gaugeAreas[i].setTrackStart((Double.parseDouble(eTrackStart.getAttribute("value"))));

							/* Track stop color */
							Element eTrackStop = (Element) eGauge.getElementsByTagName("trackStop").item(0);

							int iTrackStopR = readIntAttribute(eTrackStop, "r");
							int iTrackStopG = readIntAttribute(eTrackStop, "g");
							int iTrackStopB = readIntAttribute(eTrackStop, "b");
							gaugeAreas[i].setTrackStopColor(toHsbColor(iTrackStopR, iTrackStopG, iTrackStopB));
							gaugeAreas[i].setTrackStop((Double.parseDouble(eTrackStop.getAttribute("value"))));

							break;
						}
						case 3: {
							gaugeAreas[i].setTrackVisible(true);
							/* Track start color */
							Element eTrackStart = (Element) eGauge.getElementsByTagName("trackStart").item(0);

							int iTrackStartR = readIntAttribute(eTrackStart, "r");
							int iTrackStartG = readIntAttribute(eTrackStart, "g");
							int iTrackStartB = readIntAttribute(eTrackStart, "b");
							gaugeAreas[i].setTrackStartColor(toHsbColor(iTrackStartR, iTrackStartG, iTrackStartB));
							gaugeAreas[i].setTrackStart((Double.parseDouble(eTrackStart.getAttribute("value"))));

							/* Track section color */
							Element eTrackSection = (Element) eGauge.getElementsByTagName("trackSection").item(0);

							int iTrackSectionR = readIntAttribute(eTrackSection, "r");
							int iTrackSectionG = readIntAttribute(eTrackSection, "g");
							int iTrackSectionB = readIntAttribute(eTrackSection, "b");
							gaugeAreas[i].setTrackSectionColor(toHsbColor(iTrackSectionR, iTrackSectionG, iTrackSectionB));
							gaugeAreas[i].setTrackSection((Double.parseDouble(eTrackSection.getAttribute("value"))));

							/* Track stop color */
							Element eTrackStop = (Element) eGauge.getElementsByTagName("trackStop").item(0);

							int iTrackStopR = readIntAttribute(eTrackStop, "r");
							int iTrackStopG = readIntAttribute(eTrackStop, "g");
							int iTrackStopB = readIntAttribute(eTrackStop, "b");
							gaugeAreas[i].setTrackStopColor(toHsbColor(iTrackStopR, iTrackStopG, iTrackStopB));
							gaugeAreas[i].setTrackStop((Double.parseDouble(eTrackStop.getAttribute("value"))));
							break;
						}
						default:
							break;
						}

						// Sections

						Element eSections = (Element) eGauge.getElementsByTagName("sections").item(0);

						// Sections are counted by the num attribute. The section elements are
						// searched under the whole gauge, not only inside the sections element.
						int sectionNum = Integer.parseInt(eSections.getAttribute("num"));

						gaugeAreas[i].setSectionCount(sectionNum);
						NodeList nlSection = eGauge.getElementsByTagName("section");
						for (int s = 0; s < sectionNum; s++) {
							Element eSection = (Element) nlSection.item(s);

							double start = Double.parseDouble(eSection.getElementsByTagName("start").item(0).getTextContent());
							double end = Double.parseDouble(eSection.getElementsByTagName("end").item(0).getTextContent());

							Color startColor = toHsbColor(readIntAttribute(eSection, "r"), readIntAttribute(eSection, "g"),
									readIntAttribute(eSection, "b"));
							// Each section uses its own r, g and b attributes as its single color.
							Section section = new Section(start, end, startColor);

							gaugeAreas[i].setSection(section, s);
						}

						gaugeAreas[i].setSectionsVisible(Boolean
								.parseBoolean(eGauge.getElementsByTagName("isSectionsVisible").item(0).getTextContent()));

						gaugeAreas[i].setAreasVisible(Boolean
								.parseBoolean(eGauge.getElementsByTagName("isAreasVisible").item(0).getTextContent()));

						gaugeAreas[i].setFrameVisible(
								Boolean.parseBoolean(eGauge.getElementsByTagName("isFrameVisible").item(0).getTextContent()));

						gaugeAreas[i]
								.setFrameEffect(Integer.parseInt(eGauge.getElementsByTagName("frameEffect").item(0).getTextContent()));

						gaugeAreas[i]
								.setFrameDesign(Integer.parseInt(eGauge.getElementsByTagName("frameDesign").item(0).getTextContent()));

						gaugeAreas[i].setFrameColoringEnabled(Boolean
								.parseBoolean(eGauge.getElementsByTagName("enableFrameColoring").item(0).getTextContent()));

						gaugeAreas[i].setFrameBaseColorEnabled(Boolean.parseBoolean(
								((Element) eGauge.getElementsByTagName("frameBaseColor").item(0)).getAttribute("enabled")));
						if (gaugeAreas[i].isFrameBaseColorEnabled() == true) {
							// Enabling a frame base color forces frame design 2, overriding the
							// frameDesign value read just above. The outer and inner frame colors
							// are read only in this case.
							gaugeAreas[i].setFrameDesign(2);
							Element eFrameBaseColor = (Element) eGauge.getElementsByTagName("frameBaseColor").item(0);

							int iFrameBaseColorR = readIntAttribute(eFrameBaseColor, "r");
							int iFrameBaseColorG = readIntAttribute(eFrameBaseColor, "g");
							int iFrameBaseColorB = readIntAttribute(eFrameBaseColor, "b");
							gaugeAreas[i].setFrameBaseColor(toHsbColor(iFrameBaseColorR, iFrameBaseColorG, iFrameBaseColorB));

							/* Outer frame color */
							gaugeAreas[i].setOuterFrameColorEnabled(Boolean.parseBoolean(
									((Element) eGauge.getElementsByTagName("outerFrameColor").item(0)).getAttribute("enabled")));
							Element eOuterFrameColor = (Element) eGauge.getElementsByTagName("outerFrameColor").item(0);

							int iOuterFrameColorR = readIntAttribute(eOuterFrameColor, "r");
							int iOuterFrameColorG = readIntAttribute(eOuterFrameColor, "g");
							int iOuterFrameColorB = readIntAttribute(eOuterFrameColor, "b");
							gaugeAreas[i].setOuterFrameColor(toHsbColor(iOuterFrameColorR, iOuterFrameColorG, iOuterFrameColorB));

							/* Inner Frame Color */
							gaugeAreas[i].setInnerFrameColorEnabled(Boolean.parseBoolean(
									((Element) eGauge.getElementsByTagName("innerFrameColor").item(0)).getAttribute("enabled")));
							Element eInnerFrameColor = (Element) eGauge.getElementsByTagName("innerFrameColor").item(0);

							int iInnerFrameColorR = readIntAttribute(eInnerFrameColor, "r");
							int iInnerFrameColorG = readIntAttribute(eInnerFrameColor, "g");
							int iInnerFrameColorB = readIntAttribute(eInnerFrameColor, "b");
							gaugeAreas[i].setInnerFrameColor(toHsbColor(iInnerFrameColorR, iInnerFrameColorG, iInnerFrameColorB));

						}
						gaugeAreas[i].setMinMeasuredValueVisible(Boolean.parseBoolean(
								eGauge.getElementsByTagName("isMinMeasuredValueVisible").item(0).getTextContent()));
						gaugeAreas[i].setMaxMeasuredValueVisible(Boolean.parseBoolean(
								eGauge.getElementsByTagName("isMaxMeasuredValueVisible").item(0).getTextContent()));

						/* IDs for the gauges */

						Element eIDs = (Element) eGauge.getElementsByTagName("ids").item(0);

						// Only id1 is used as the gauge id.
						gaugeAreas[i].setId(eIDs.getElementsByTagName("id1").item(0).getTextContent());

					}

				}

				/* Button */

				Element eButtonList = (Element) wsDoc.getElementsByTagName("button_list").item(0);

				this.actionCount = Integer.parseInt(eButtonList.getAttribute("length"));

				this.buttonItems = new ChartStyle[actionCount];

				NodeList nlButton = eButtonList.getElementsByTagName("button");

				this.actionButtons = new JButton[actionCount];

				for (int i = 0; i < actionCount; i++) {
					ChartStyle buttonStyle = new ChartStyle();

					JButton button = new JButton();

					Element eButton = (Element) nlButton.item(i);
					buttonStyle.setImageSrc(eButton.getAttribute("src"));
					buttonStyle.setX(gaugeOffsetX + readIntAttribute(eButton, "x"));
					buttonStyle.setY(readIntAttribute(eButton, "y"));
					buttonStyle.setHeight(readIntAttribute(eButton, "height"));
					buttonStyle.setWidth(readIntAttribute(eButton, "width"));
					buttonStyle.setCaption(eButton.getElementsByTagName("name").item(0).getTextContent());
					button.setText(toHtml(buttonStyle.getCaption()));
					// The button name comes from the style header, and the toggle test below
					// depends on it.
					button.setName(buttonStyle.getHeader());

					button.setBounds(buttonStyle.getBorderWidth(), buttonStyle.getLabelSpacing(), buttonStyle.getYOffset(),
							buttonStyle.getXOffset());

					try {
						buttonStyle.setAddress(eButton.getElementsByTagName("address").item(0).getTextContent());
						buttonStyle.setAddressType(((Element) eButton.getElementsByTagName("address").item(0)).getAttribute("type"));
					} catch (Exception e) {
						System.out.println("Exception address in button parse " + e);
					}

					button.addActionListener(new App_ButtonListener(this, buttonStyle));
					button.addMouseListener(new CursorMouseListener(this));
					// Buttons start hidden. Showing them is left to code outside this loader.
					button.setVisible(false);

					/* Editable permissions */

					int editAuthLevel = 0;
					try {
						editAuthLevel = readIntAttribute(eButton, "editAuthLevel");
					} catch (Exception e) {
						System.out.println("Exception editAuthLevel in button parse " + e);
					}

					buttonStyle.setEditAuthLevel(editAuthLevel);

					int hideShowAuthLevel = 0;
					try {
						hideShowAuthLevel = readIntAttribute(eButton, "hideShowAuthLevel");
					} catch (Exception e) {
						System.out.println("Exception hideShowAuthLevel in color change points parse " + e);

					}

					buttonStyle.setHideShowAuthLevel(hideShowAuthLevel);

					boolean is_current_page = false;

					try {
						is_current_page = Boolean
								.parseBoolean(eButton.getElementsByTagName("is_current_page").item(0).getTextContent());
					} catch (Exception e) {
						System.out.println("Exception is_current_page in button parse " + e);
					}

					buttonStyle.setCurrentPage(is_current_page);

					// A button counts as visible unless isButtonInvisible reads true.
					boolean is_invisible;
					try {
						is_invisible = Boolean
								.parseBoolean(eButton.getElementsByTagName("isButtonInvisible").item(0).getTextContent());
					} catch (Exception e) {
						is_invisible = false;
						System.out.println("Exception is_invisible in button parse " + e);
					}

					buttonStyle.setButtonInvisible(is_invisible);

					/* Button colors and font */

					try {
						// Only the enabled flag is guarded. The colors below are read again
						// outside the try, so a missing backgroundColor or foregroundColor element
						// still aborts the load.
						Element eBackgrondColor = (Element) eButton.getElementsByTagName("backgroundColor").item(0);

						buttonStyle.setBackgroundEnabled(Boolean.parseBoolean(eBackgrondColor.getAttribute("enabled")));

					} catch (Exception e) {
						System.out.println("Exception in buttons background Enable " + e);
					}
					Element eBackgrondColor = (Element) eButton.getElementsByTagName("backgroundColor").item(0);

					buttonStyle.setBackgroundColor(toHsbColor(readIntAttribute(eBackgrondColor, "r"), readIntAttribute(eBackgrondColor, "g"),
							readIntAttribute(eBackgrondColor, "b")));

					Element eForeground = (Element) eButton.getElementsByTagName("foregroundColor").item(0);

					try {
						buttonStyle.setForegroundEnabled(Boolean.parseBoolean(eForeground.getAttribute("enabled")));

					} catch (Exception e) {
						System.out.println("Exception in buttons foreground Enable " + e);
					}

					eForeground = (Element) eButton.getElementsByTagName("foregroundColor").item(0);

					buttonStyle.setForegroundColor(toHsbColor(readIntAttribute(eForeground, "r"), readIntAttribute(eForeground, "g"),
							readIntAttribute(eForeground, "b")));

					/* Font parameters for buttons */

					try {

						Element eFont = (Element) eButton.getElementsByTagName("font").item(0);
						buttonStyle.setFontName(eFont.getElementsByTagName("name").item(0).getTextContent());
						buttonStyle.setFontSize(readIntAttribute(eFont, "size"));
						buttonStyle.setFontStyle(readIntAttribute(eFont, "style"));

					} catch (Exception e) {
						// When the font is missing, the fallback is sansserif, size 10, style 1
						// (bold in java.awt.Font).
						buttonStyle.setFontName("sansserif");
						buttonStyle.setFontSize(10);
						buttonStyle.setFontStyle(1);

						System.out.println("Exception caught in font tag for buttons " + e);
					}

					// The style and button are stored in the arrays before the toggle step, so
					// updateIndicatorIcon can already find entry i.
					buttonItems[i] = buttonStyle;

					this.actionButtons[i] = button;

					/* Toggle buttons get their on and off icons */
					if ((button.getName().startsWith("toggle"))) {

						// Icon paths are the graphics folder, then heading, then the src
						// attribute, joined with no separator added.
						buttonStyle.setLeftIcon(new ImageIcon(
								buffer.graphicsFolder + heading + ((Element) eButton.getElementsByTagName("OnImage").item(0))
										.getAttribute("src")));
						buttonStyle.setRightIcon(new ImageIcon(
								buffer.graphicsFolder + heading + ((Element) eButton.getElementsByTagName("OffImage").item(0))
										.getAttribute("src")));
						/* Get the Index to place icons */
						int index = Integer.parseInt(button.getName().substring(10));
						updateIndicatorIcon(index, i);

					}

				}

				/* Four Part animated Images */

				Element eFourPartAnimatedImages = (Element) wsDoc.getElementsByTagName("four_part_animated_images")
						.item(0);

				this.fieldCount = Integer.parseInt(eFourPartAnimatedImages.getAttribute("length"));

				fieldAreas = new ChartStyle[fieldCount];

				NodeList nlFourPartAnimatedImageSequence = eFourPartAnimatedImages
						.getElementsByTagName("animated_image_sequence");

				this.fieldComponents = new JTextField[fieldCount];

				for (int i = 0; i < fieldCount; i++) {
					final ChartStyle fourPartStyle = new ChartStyle();

					fieldComponents[i] = new JTextField();

					Element eFourPartAnimatedImageSequence = (Element) nlFourPartAnimatedImageSequence.item(i);
					fourPartStyle.setId(eFourPartAnimatedImageSequence.getAttribute("id"));
					fourPartStyle.setPrimaryValue(eFourPartAnimatedImageSequence.getElementsByTagName("key").item(0).getTextContent());

					/* Each sequence holds four images */
					final String[] filenames = new String[4];
					final int[] xAxis = new int[4];
					final int[] yAxis = new int[4];
					final int[] h = new int[4];
					final int[] d = new int[4];

					for (int c = 0; c < 4; c++) {
						final Element eFourPartAnimatedImage = (Element) eFourPartAnimatedImageSequence
								.getElementsByTagName("image").item(c);
						filenames[c] = eFourPartAnimatedImage.getAttribute("src");
						xAxis[c] = gaugeOffsetX + readIntAttribute(eFourPartAnimatedImage, "x");
						yAxis[c] = readIntAttribute(eFourPartAnimatedImage, "y");
						h[c] = readIntAttribute(eFourPartAnimatedImage, "height");
						d[c] = readIntAttribute(eFourPartAnimatedImage, "width");

					}

					fourPartStyle.setCategories(filenames);
					fourPartStyle.setXPositions(xAxis);
					fourPartStyle.setYPositions(yAxis);
					fourPartStyle.setHeights(h);
					fourPartStyle.setWidths(d);

					fieldAreas[i] = fourPartStyle;

				}

				/* Retrieve Board Parameters */

				Element eMultiBoardPoints = (Element) wsDoc.getElementsByTagName("multi_board_points").item(0);

				// The board section is optional. Without it, gaugeTypes and gaugeLabels keep their
				// previous values.
				if (eMultiBoardPoints != null) {
					eMultiBoardPoints.getAttribute("src");

					Element eBoardAddresses = (Element) wsDoc.getElementsByTagName("board_addresses").item(0);

					// selectedIndex holds the number of board addresses here, not a selection.
					this.selectedIndex = Integer.parseInt(eBoardAddresses.getAttribute("length"));

					gaugeTypes = new String[selectedIndex];
					gaugeLabels = new String[selectedIndex];

					NodeList nlAddress = eBoardAddresses.getElementsByTagName("address");
					for (int h = 0; h < selectedIndex; h++) {
						Element eAddress = (Element) nlAddress.item(h);

						gaugeTypes[h] = eAddress.getAttribute("type");
						gaugeLabels[h] = eAddress.getTextContent();

					}
				}

				/* XY Graph with time based X-axis data collection */

				Element eXYGraphs = (Element) wsDoc.getElementsByTagName("xy_graphs").item(0);

				// Graphs are optional. Without xy_graphs, extraCount and extraComponents keep
				// their previous values.
				if (eXYGraphs != null) {
					extraCount = Integer.parseInt(eXYGraphs.getAttribute("length"));

					this.extraComponents = new TimeSeriesChartPanel[extraCount];

					NodeList nlGraph = eXYGraphs.getElementsByTagName("graph");

					for (int p = 0; p < extraCount; p++) {

						final TimeSeriesChartPanel dgp = new TimeSeriesChartPanel();
						Element eGraph = (Element) nlGraph.item(p);
						dgp.setX(gaugeOffsetX + readIntAttribute(eGraph, "x"));
						dgp.setY(readIntAttribute(eGraph, "y"));
						dgp.setHeight(readIntAttribute(eGraph, "height"));
						dgp.setWidth(readIntAttribute(eGraph, "width"));

						dgp.setTitle(eGraph.getElementsByTagName("title").item(0).getTextContent());

						// The x-axis span is given in seconds as an attribute, while the y range
						// comes from child text.
						dgp.setXAxisSeconds(readIntAttribute(eGraph, "x_axis_num_seconds"));

						dgp.setYAxisMin(
								Double.parseDouble(eGraph.getElementsByTagName("y_axis_range_min").item(0).getTextContent()));
						dgp.setYAxisMax(
								Double.parseDouble(eGraph.getElementsByTagName("y_axis_range_max").item(0).getTextContent()));
						dgp.setLegendVisible(Boolean.parseBoolean(eGraph.getElementsByTagName("legend").item(0).getTextContent()));

						dgp.setLineThickness(
								Float.parseFloat(eGraph.getElementsByTagName("line_thickness").item(0).getTextContent()));

						Element eBackgroundColor = (Element) eGraph.getElementsByTagName("backgroundColor").item(0);

						int iBackgroundColorR = readIntAttribute(eBackgroundColor, "r");
						int iBackgroundColorG = readIntAttribute(eBackgroundColor, "g");
						int iBackgroundColorB = readIntAttribute(eBackgroundColor, "b");
						dgp.setBackgroundColor(toHsbColor(iBackgroundColorR, iBackgroundColorG, iBackgroundColorB));

						Element eXTickColor = (Element) eGraph.getElementsByTagName("x_tick_label_color").item(0);

						int iXTickColorR = readIntAttribute(eXTickColor, "r");
						int iXTickColorG = readIntAttribute(eXTickColor, "g");
						int iXTickColorB = readIntAttribute(eXTickColor, "b");

						dgp.setXTickLabelColor(toHsbColor(iXTickColorR, iXTickColorG, iXTickColorB));

						Element eYTickColor = (Element) eGraph.getElementsByTagName("y_tick_label_color").item(0);

						int iYTickColorR = readIntAttribute(eYTickColor, "r");
						int iYTickColorG = readIntAttribute(eYTickColor, "g");
						int iYTickColorB = readIntAttribute(eYTickColor, "b");

						dgp.setYTickLabelColor(toHsbColor(iYTickColorR, iYTickColorG, iYTickColorB));

						/* digital y axis labels */
						Element eYDigitalLabels = (Element) eGraph.getElementsByTagName("y_tick_digital_labels").item(0);
						
						// Digital labels are looked up by name, label_0 through label_(num-1), not
						// by position.
						int axis = Integer.parseInt(eYDigitalLabels.getAttribute("num"));

						dgp.setYDigitalLabels(new String[axis]);
						for (int i = 0; i < axis; i++) {
							dgp.getYDigitalLabels()[i] = eYDigitalLabels.getElementsByTagName("label_" + i).item(0).getTextContent();

						}
						
						/*Chart background color and Grid line color */
						
						try{
						Element eChartBackgroundColor = (Element) eGraph.getElementsByTagName("chartBackgroundColor").item(0);
						
						int iChartBackgroundR = readIntAttribute(eChartBackgroundColor, "r");
						int iChartBackgroundG = readIntAttribute(eChartBackgroundColor, "g");
						int iChartBackgroundB = readIntAttribute(eChartBackgroundColor, "b");
						
						dgp.setChartBackgroundColor(toHsbColor(iChartBackgroundR, iChartBackgroundG, iChartBackgroundB));
				
						Element eChartGridlineColor =(Element) eGraph.getElementsByTagName("chartGridlineColor").item(0);
						
						int iChartGridlineR = readIntAttribute(eChartGridlineColor, "r");
						int iChartGridlineG = readIntAttribute(eChartGridlineColor, "g");
						int iChartGridlineB = readIntAttribute(eChartGridlineColor, "b");
						
						dgp.setGridlineColor(toHsbColor(iChartGridlineR, iChartGridlineG, iChartGridlineB));
						}catch(Exception e){
							// these chart colors are optional
						}
						
						Element ePlots = (Element) eGraph.getElementsByTagName("plots").item(0);

						dgp.setPlotCount(Integer.parseInt(ePlots.getAttribute("num")));

						String[] address = new String[dgp.getPlotCount()];
						String[] description = new String[dgp.getPlotCount()];
						Color[] col = new Color[dgp.getPlotCount()];
						final NodeList nlPlot = ePlots.getElementsByTagName("plot");

						for (int m = 0; m < dgp.getPlotCount(); m++) {
							Element ePlot = (Element) nlPlot.item(m);

							// The plot description defaults to the plot's whole text content. It
							// is replaced by the title only when the color and title both read
							// successfully. A plot without a color leaves its entry in col null.
							description[m] = ePlot.getTextContent();
							address[m] = ePlot.getAttribute("id");
							
							/*read the plot color and description(title)*/
							try{
							Element ePlotColor = (Element) ePlot.getElementsByTagName("color").item(0);

							int iPlotColorR = readIntAttribute(ePlotColor, "r");
							int iPlotColorG = readIntAttribute(ePlotColor, "g");
							int iPlotColorB = readIntAttribute(ePlotColor, "b");
							col[m] = toHsbColor(iPlotColorR, iPlotColorG, iPlotColorB);
							
							Element ePlotTitle = (Element) ePlot.getElementsByTagName("title").item(0);
							description[m] = ePlotTitle.getTextContent();
							}catch(Exception e){
								description[m] = ePlot.getTextContent();
								
							}
							

						}
						
						dgp.setPlotColors(col);
						dgp.setPlotIds(address);
						dgp.setPlotTitles(description);

						TimeSeries[] series = new TimeSeries[dgp.getPlotCount()];
						dgp.setSeries(series);
						/* initialize time series */
						for (int i = 0; i < series.length; i++) {
							dgp.getSeries()[i] = TimeSeriesChartPanel.createTimeSeries(dgp.getSeriesNames()[i]);

						}
						boolean hasDigital = false;
						for (int q = 0; q < dgp.getPlotIds().length; q++) {
								// The chart is built in digital mode when any plot id starts with
								// "BO", or starts with "AI" and isEntrySet accepts it.
								if (dgp.getPlotIds()[q].startsWith("BO") || (dgp.getPlotIds()[q].startsWith("AI") && this.isEntrySet(dgp.getPlotIds()[q]))){
								   hasDigital = true;
							   }
							}
						
						

						JFreeChart chart = dgp.createChart(dgp.createDataset(), hasDigital);
						chart.setBackgroundPaint(dgp.getSeriesColor());
						dgp.setChart(chart);

						dgp.setLayout(new BorderLayout());
						
						dgp.setChartPanel(new ChartPanel(dgp.getChart()));
						dgp.getChartPanel().setPreferredSize(new Dimension(dgp.getGraphWidth(), dgp.getGraphHeight()));
						final JButton editRange = new JButton();
						editRange.setText("EDIT AXIS PARAMETERS");
						// The button name carries the graph index p, so the shared listener can
						// tell which graph to edit.
						editRange.setName(String.valueOf(p)); // the graph index is read back from the name
						editRange.addActionListener(new App_GraphRenderingDialogListener(this));
						dgp.add(editRange, java.awt.BorderLayout.PAGE_END);
					

						dgp.add(dgp.getChartPanel(), java.awt.BorderLayout.CENTER);
						// Line thickness is applied per series after the chart exists, because the
						// renderer is only available from the built plot.
						for (int j = 0; j < dgp.getPlot().getSeriesCount(); j++) {

							dgp.getPlot().getRenderer().setSeriesStroke(j, new BasicStroke(dgp.getLineThickness()));

						}

						dgp.validate();
						// The panel is stored only after it is fully built, so a graph that fails
						// mid-way leaves its slot empty.
						extraComponents[p] = dgp;

					}
				}

			} catch (Exception e) {
				errorLog.reportError(e, "GXMLL14", "GXMLL14", 1, true);
			}

		 } else {

			// A missing file only shows a dialog. All fields keep their previous values.
			JOptionPane.showMessageDialog(null,
					"No valid XML file was found. \n Please verify the graphics are correctly loaded");

		}

	}

}
