package my.ixbetor;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import my.ixbetor.display.Reading;
import my.ixbetor.packet.Measurement;

public class GaugePanel extends JPanel {

	UnitSession account;
	UnitSession[] accounts; //hold all the open accounts
	int count;
	PageRenderer config;
	int index;
	boolean hasDisplayValue = false;
	boolean changed = false;
	boolean hasNumericRow = false;
	boolean isLoaded = false;
	boolean hasGaugeFlag = false;
	boolean busy = false;
	private int pageCount;
	private String filePath;
	private File file;
	String fileUrl = null;
	private Reading[] pageViews;
	final ErrorPopup errorHandler = new ErrorPopup(MainFrame.getExceptionPopups());
	ConfigPaths pathBuffer = new ConfigPaths();
	DesktopPane owner;
	private List foundUnits = new ArrayList<>();
	String title;
	String heading;

	private Image backgroundImage; // cannot be image icon because the drawImage does not work then

	//panels and items
	PageItem currentCell;
	PageItem[] backgroundItems;
	private Image[] backgroundItemImages;
	int backgroundItemCount;
	PageItem[] channels;
	JTextField[] valueDisplayFields;
	private Image[] pictureImages;
	BufferedImage[] bufferedImages;
	Image[] images;
	private ImageIcon[] pictureIcons;
	JLabel[] labelList;
	int pictureCount;
	PageItem[] inputItems;
	PageItem[] inputImageItems;
	private Image[] inputImages;
	JTextField[] inputFields;
	JLabel[] inputLabels;
	int inputCount;
	PageItem[] displayItems;
	PageItem[] displayImageItems;
	private Image[] displayImages;
	JTextField[] displayFields;
	JLabel[] displayLabels;
	int displayCount;
	PageItem[] flagItems;
	PageItem[] flagImageItems;
	private Image[] flagImages;
	JTextField[] flagFields;
	JLabel[] flagLabels;
	Image[] flagOnImages;
	Image[] flagOffImages;
	private Image[] flagHoverImages;
	private Image[] flagPressedImages;
	private Image[] flagDisabledImages;
	int flagCount;
	PageItem[] alarmItems;
	JLabel[] alarmLabels;
	Graphics2D[] alarmGraphics;
	Image[] alarmImages;
	private Image[] alarmNoteImages;
	private Image[] alarmUnitImages;
	int alarmCount;
	JButton[] flagButtons;
	JButton[] alarmButtons;
	JPanel[] gaugePanels;
	int gaugeCount;
	GaugeBuilder[] gaugeAreas;
	PageItem[] buttonItems;
	JButton[] actionButtons;
	int buttonCount;
	int gaugeOffsetX;
	PageItem[] frameItems;
	JTextField[] frameFields;
	private Graphics2D[] frameGraphics;
	Image[] frameImages;
	private Image[] frameImagesStep1;
	private Image[] frameImagesStep2;
	private Image[] frameImagesStep3;
	int frameCount;
	int animationStep = 0;
	int selectedIndex;
	String[] gaugeTypes;
	String[] gaugeLabels;
	TimeSeriesChartPanel[] extraComponents;
	int extraComponentCount;
	Measurement measurementBuffer;
	Positioner geometry = new Positioner();
	private ProgressDialog gaugeDialog;

	/**
	 * account_id is an index into accountArray. Any exception here, such as a bad index, is
	 * reported and leaves the panel partly set up.
	 */
	public GaugePanel(UnitSession[] accountArray, int account_id, DesktopPane desktopPane) {
		new ReentrantLock();
		try {

			accounts = accountArray;
			count = account_id; //to get the current account
			account = accounts[count];

			owner = desktopPane;
			config = desktopPane.pageRenderer;

			final Dimension ddd = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());

			// center the content horizontally on screens wider than 1280
			if (ddd.width > (1280)) {
				// For example a 1920 pixel wide screen gives (1920 - 1280) / 2 = 320.
				gaugeOffsetX = (ddd.width - 1280) / 2;
			} else {
				gaugeOffsetX = 0;
			}

			this.setDoubleBuffered(true);
		} catch (Exception e) {
			errorHandler.reportError(e, "GXMLL1", "GXMLL1", 1, true);

		}
	}

	public final void loadPageCount() {
		pageCount = account.getSettingsObject().pageCount;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String t) {
		title = t;
	}

	public final String getSubtitle() {
		return heading;
	}

	public final void setSubtitle(String subtitle) {
		heading = subtitle;
	}

	/**
	 * pageCount must be loaded first; with zero pages the array is empty. Only type four or later
	 * accounts fill each Reading from their page data.
	 */
	public final void createPageViews() {
		pageViews = new Reading[pageCount];
		int page;
		for (page = 0; page < pageCount; page++) {
			pageViews[page] = new Reading();
			if (account.isTypeFourOrLater()) {
				Reading view = pageViews[page];
				account.getV4Data(page);
				view.init(page, account);
			}
		}
	}

	/**
	 * ImageIcon loads the file at once; a missing file gives an image with size -1, not an
	 * exception.
	 */
	private static Image loadImage(String paramFileName) {
		ImageIcon img;
		img = new ImageIcon(paramFileName);
		return img.getImage();
	}

	public final void loadImages() {

		String fileName = "";

		if (heading != null) {
			fileName = heading;
		}

		// images
		backgroundImage = loadImage(pathBuffer.graphicsFolder + fileName + currentCell.header);
		backgroundItemImages = new Image[backgroundItemCount];
		inputImages = new Image[inputCount];
		displayImages = new Image[displayCount];
		flagImages = new Image[flagCount];
		pictureImages = new Image[pictureCount];
		pictureIcons = new ImageIcon[pictureCount];
		bufferedImages = new BufferedImage[pictureCount];
		labelList = new JLabel[pictureCount];
		images = new Image[pictureCount];
		flagOnImages = new Image[flagCount];
		flagOffImages = new Image[flagCount];
		flagHoverImages = new Image[flagCount];
		flagPressedImages = new Image[flagCount];
		flagDisabledImages = new Image[flagCount];
		alarmImages = new Image[alarmCount];
		alarmNoteImages = new Image[alarmCount];
		alarmUnitImages = new Image[alarmCount];
		frameImages = new Image[frameCount];
		frameImagesStep1 = new Image[frameCount];
		frameImagesStep2 = new Image[frameCount];
		frameImagesStep3 = new Image[frameCount];

		// These loops run over the item arrays' lengths but fill arrays sized by the counts, so
		// each count must be at least its array's length.
		for (int i = 0; i < backgroundItems.length; i++) {
			backgroundItemImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + backgroundItems[i].header);
		}

		for (int i = 0; i < inputItems.length; i++) {
			// The input, display and flag images come from the parallel *ImageItems arrays, which
			// must be as long as the item arrays.
			inputImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + inputImageItems[i].header);
		}
		for (int i = 0; i < displayItems.length; i++) {
			displayImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + displayImageItems[i].header);
		}
		for (int i = 0; i < flagItems.length; i++) {
			flagImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagImageItems[i].header);
		}

		for (int i = 0; i < pictureCount; i++) {
			pictureImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + channels[i].header);
			pictureIcons[i] = new ImageIcon(pathBuffer.graphicsFolder + fileName + channels[i].footer);
			images[i] = pictureIcons[i].getImage();
			try {
				// The sizes are clamped at 0 because getWidth and getHeight return -1 while an
				// image is not yet known. A width or height of 0 makes the BufferedImage
				// constructor throw; the error is reported, the entry stays null and the loop goes
				// on.
				bufferedImages[i] = new BufferedImage(Math.max(images[i].getWidth(null), 0),
						Math.max(images[i].getHeight(null), 0), BufferedImage.TYPE_INT_ARGB);
			} catch (Exception e) {
				errorHandler.reportError(e, "GXMLL-loadImages", "GXMLL-loadImages", 1, true);
			}
			labelList[i] = new JLabel();

		}

		for (int i = 0; i < flagCount; i++) {
			flagOnImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagItems[i].header);
			flagOffImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagItems[i].footer);
			flagHoverImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagItems[i].note);
			flagPressedImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagItems[i].unit);
			flagDisabledImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + flagItems[i].remark);
		}

		for (int i = 0; i < alarmCount; i++) {
			alarmImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + alarmItems[i].header);
			alarmNoteImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + alarmItems[i].note);
			alarmUnitImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + alarmItems[i].unit);
		}

		// one image per animation step
		for (int i = 0; i < frameCount; i++) {
			// Each frame item must carry at least four categories, one per animation step; fewer
			// throws ArrayIndexOutOfBoundsException.
			frameImages[i] = loadImage(pathBuffer.graphicsFolder + fileName + frameItems[i].categories[0]);
			frameImagesStep1[i] = loadImage(pathBuffer.graphicsFolder + fileName + frameItems[i].categories[1]);
			frameImagesStep2[i] = loadImage(pathBuffer.graphicsFolder + fileName + frameItems[i].categories[2]);
			frameImagesStep3[i] = loadImage(pathBuffer.graphicsFolder + fileName + frameItems[i].categories[3]);
		}
	}

	public final void addPictureComponents() {

		// pictures
		for (int i = 0; i < pictureCount; i++) {
			valueDisplayFields[i].setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			valueDisplayFields[i].setVisible(false);
			this.add(valueDisplayFields[i]);
		}

		// input fields
		for (int i = 0; i < inputCount; i++) {
			inputFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
			inputFields[i].setBackground(inputItems[i].foregroundColor);
			inputFields[i].setForeground(inputItems[i].gridColor);
			inputFields[i].setFont(new Font(inputItems[i].labelFont, inputItems[i].labelStyle,
					inputItems[i].labelSize));
			inputFields[i].setHorizontalAlignment(SwingConstants.CENTER);
			this.add(inputFields[i]);
			inputLabels[i].setFont(new Font(inputItems[i].fontName, inputItems[i].lineWidth,
					inputItems[i].fontSize));
			inputLabels[i].setForeground(inputItems[i].backgroundColor);
			this.add(inputLabels[i]);
		}

		// read-only display fields
		for (int i = 0; i < displayCount; i++) {
			displayFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
			displayFields[i].setHorizontalAlignment(SwingConstants.CENTER);
			displayFields[i].setFont(new Font(displayItems[i].labelFont,
					displayItems[i].labelStyle, displayItems[i].labelSize));
			displayFields[i].setEditable(false);
			this.add(displayFields[i]);

			displayLabels[i].setFont(new Font(displayItems[i].fontName, displayItems[i].lineWidth,
					displayItems[i].fontSize));
			displayLabels[i].setForeground(displayItems[i].backgroundColor);
			this.add(displayLabels[i]);
		}

		// flags
		for (int i = 0; i < flagCount; i++) {
			flagFields[i].setVisible(false);
			this.add(flagFields[i]);
			flagLabels[i].setFont(new Font(flagItems[i].fontName, flagItems[i].lineWidth,
					flagItems[i].fontSize));
			flagLabels[i].setForeground(flagItems[i].backgroundColor);
			this.add(flagLabels[i]);
			flagButtons[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
			flagButtons[i].setVisible(false);
			this.add(flagButtons[i]);
		}

		for (int i = 0; i < alarmCount; i++) {
			alarmButtons[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
			alarmButtons[i].setVisible(false);
			this.add(alarmButtons[i]);
		}
		for (int i = 0; i < frameCount; i++) {
			frameFields[i].setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			frameFields[i].setVisible(false);
			this.add(frameFields[i]);
		}

	}

	public void createGauges() {
		// gauges
		if (gaugeCount > 0) {
			final ProgressDialog counter = new ProgressDialog();
			gaugeDialog = counter;
			gaugeDialog.setMaximum(gaugeCount);
			gaugeDialog.setTitle("Creating Gauges, please wait...");
			gaugeDialog.setIndeterminate(false);
			if (MainFrame.getBigFont()) {
				gaugeDialog.enlargeFont();
			}
			gaugeDialog.setLocation(geometry.getCenteredLocation(gaugeDialog.getWidth(), gaugeDialog.getHeight()));
			gaugeDialog.setVisible(true);

			for (int i = 0; i < gaugeCount; i++) {
				gaugeDialog.setStatus("Creating Gauge #" + i);
				gaugeDialog.setProgress(i);
				// A gauge type that is unknown or not listed falls to the default and is built as
				// a radial gauge.
				switch (gaugeAreas[i].caption2) {
					case "Radial":
					default:
						gaugePanels[i].add(gaugeAreas[i].createRadial());
						gaugeAreas[i].radial.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
					case "Radial1Square":
						gaugePanels[i].add(gaugeAreas[i].createRadial1Square());
						gaugeAreas[i].radial1Square.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
					case "Radial1Vertical":
						gaugePanels[i].add(gaugeAreas[i].createRadial1Vertical());
						gaugeAreas[i].radial1Vertical.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
					case "Radial2Top":
						gaugePanels[i].add(gaugeAreas[i].createRadial2Top());
						gaugeAreas[i].radial2Top.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
					case "Linear":
						gaugePanels[i].add(gaugeAreas[i].createLinear());
						gaugeAreas[i].linear.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
					// linearBargraph is never created here, so it must already exist or this line
					// throws NullPointerException.
					case "LinearBargraph":
						// bargraph gauges are sized but not added to their panel
						gaugeAreas[i].linearBargraph.setPreferredSize(new Dimension(gaugeAreas[i].width, gaugeAreas[i].height));
						break;
				}
				// The gauge panel is added even for a bargraph, which stays empty.
				this.add(gaugePanels[i]);
			}
			// The dialog is only closed after all gauges are built; an exception in the loop
			// leaves it open.
			gaugeDialog.dispose();
		}

		// Extra components are added even when there are no gauges.
		for (int i = 0; i < extraComponentCount; i++) {
			this.add(extraComponents[i]);
		}
	}

	public final void addHotspotButtons() {

		// buttons
		for (int i = 0; i < buttonItems.length; i++) {
			// Read-only buttons are drawn transparent with no border, leaving the background image
			// under them visible; only editable buttons get the background color and bevel.
			if (buttonItems[i].readOnly == true) {
				actionButtons[i].setOpaque(false);
				actionButtons[i].setContentAreaFilled(false);
				actionButtons[i].setBorderPainted(false);
				if (buttonItems[i].showBorder == true) {
					actionButtons[i].setForeground(buttonItems[i].gridColor);
				}
			} else {
				if (buttonItems[i].showLegend == true) {
					actionButtons[i].setBackground(buttonItems[i].foregroundColor);
				}
				actionButtons[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
				if (buttonItems[i].showBorder == true) {
					actionButtons[i].setForeground(buttonItems[i].gridColor);
				}
			}
			actionButtons[i].setFont(new Font(buttonItems[i].labelFont, buttonItems[i].labelStyle, buttonItems[i].labelSize));
			actionButtons[i].setEnabled(true);
			this.add(actionButtons[i]);
		}

	}

	/**
	 * Draws the image only when the text is not empty.
	 */
	private void drawOptionalImage(Graphics2D g2d, Image image, PageItem item, String text) {
		// Null and empty text are both treated as no value.
		if (text == null || text.equals("")) {
			// do nothing
		} else {
			drawImageInArea(g2d, image, item);
		}
	}

	private void drawImageInArea(Graphics2D g2d, Image image, PageItem item) {
		// The 5 pixels are added to the width and height, not to the position.
		g2d.drawImage(image, item.borderWidth, item.labelSpacing, item.yOffset
				+ 5, item.xOffset
				+ 5, this);
	}

	public void paintFrames(Graphics2D g2d) {
		// The array is rebuilt on every paint and only holds references to g2d for this call.
		frameGraphics = new Graphics2D[frameCount];
		for (int i = 0; i < frameCount; i++) {
			// Index 0 of rowHeights, columnWidths, columnTypes and columnOrder is read as x, y,
			// width and height, and the field is placed on the base image.
			frameFields[i].setBounds(frameItems[i].rowHeights[0], frameItems[i].columnWidths[0],
					frameItems[i].columnTypes[0], frameItems[i].columnOrder[0]);
			// Every entry holds the same Graphics2D passed in, so the clip set below stays on g2d
			// for any drawing the caller does after this method.
			frameGraphics[i] = g2d;
			// while the field shows the active text, cycle through the step images
			switch (animationStep) {
				case 0:
				case 1:
					frameGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					frameGraphics[i].drawImage(frameImages[i], frameItems[i].rowHeights[0],
							frameItems[i].columnWidths[0], frameItems[i].columnTypes[0],
							frameItems[i].columnOrder[0], this);
					break;
				case 2:
				case 3:
					frameGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (frameFields[i].getText().equals(frameItems[i].suffix) || frameFields[i].getText().equals(frameItems[i].suffix + " (M)")) {
						frameGraphics[i].drawImage(frameImagesStep1[i], frameItems[i].rowHeights[1],
								frameItems[i].columnWidths[1], frameItems[i].columnTypes[1],
								frameItems[i].columnOrder[1], this);
					} else {
						frameGraphics[i].drawImage(frameImages[i], frameItems[i].rowHeights[0],
								frameItems[i].columnWidths[0], frameItems[i].columnTypes[0],
								frameItems[i].columnOrder[0], this);
					}
					break;
				case 4:
				case 5:
					// Indexes 1 to 3 of the geometry arrays give the position and size of step
					// images 1 to 3, so each frame item needs four entries in them.
					frameGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (frameFields[i].getText().equals(frameItems[i].suffix) || frameFields[i].getText().equals(frameItems[i].suffix + " (M)")) {
						frameGraphics[i].drawImage(frameImagesStep2[i], frameItems[i].rowHeights[2],
								frameItems[i].columnWidths[2], frameItems[i].columnTypes[2],
								frameItems[i].columnOrder[2], this);
					} else {
						frameGraphics[i].drawImage(frameImages[i], frameItems[i].rowHeights[0],
								frameItems[i].columnWidths[0], frameItems[i].columnTypes[0],
								frameItems[i].columnOrder[0], this);
					}
					break;
				case 6:
				case 7:
					frameGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (frameFields[i].getText().equals(frameItems[i].suffix) || frameFields[i].getText().equals(frameItems[i].suffix + " (M)")) {
						frameGraphics[i].drawImage(frameImagesStep3[i], frameItems[i].rowHeights[3],
								frameItems[i].columnWidths[3], frameItems[i].columnTypes[3],
								frameItems[i].columnOrder[3], this);
					} else {
						frameGraphics[i].drawImage(frameImages[i], frameItems[i].rowHeights[0],
								frameItems[i].columnWidths[0], frameItems[i].columnTypes[0],
								frameItems[i].columnOrder[0], this);
					}
					break;
				default:
					break;
			}

		}
		// The step wraps after 8 calls (7 -> 0), so each pair of steps 0-1, 2-3, 4-5, 6-7 shows
		// one image for two repaints; the step advances once per call, not once per frame item.
		animationStep = (animationStep + 1) % 8;
	}

	public void paintPictures(Graphics2D g2d) {
		for (int i = 0; i < pictureCount; i++) {
			PageItem item = channels[i];
			JLabel label = labelList[i];
			BufferedImage bufferedImage = bufferedImages[i];
			final String text = valueDisplayFields[i].getText();
			// The suffix test runs first, so text that starts with both suffix and prefix draws
			// the static picture. An empty suffix or prefix matches any text.
			if (text.startsWith(item.suffix)) {
				g2d.drawImage(pictureImages[i], item.borderWidth, item.labelSpacing,
						item.yOffset, item.xOffset, this); // channels are for pictures
				label.setVisible(false);
			} else if (text.startsWith(item.prefix)) {
				// The icon image is drawn over the buffered image on every paint without clearing
				// it first, and the label is added to the panel again each time.
				Graphics g = bufferedImage.getGraphics();
				g.drawImage(images[i], 0, 0, null);
				label.setIcon(new ImageIcon(bufferedImage));
				label.setLocation(item.borderWidth, item.labelSpacing);
				label.setPreferredSize(new Dimension(item.yOffset, item.xOffset));
				label.setVisible(true);
				this.add(label);

			} else {
				// Drawing a null image draws nothing; the label is hidden for text that matches
				// neither prefix nor suffix.
				g2d.drawImage(null, item.borderWidth, item.labelSpacing,
						item.yOffset, item.xOffset, this); // channels are for pictures
				label.setVisible(false);
			}
			// borderWidth and labelSpacing are used as x and y, and yOffset and xOffset as width
			// and height, the same order drawImageInArea uses.
			valueDisplayFields[i].setBounds(item.borderWidth, item.labelSpacing, item.yOffset, item.xOffset);
		}
	}

}
