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

import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.packet.Measurement;
import eu.hansolo.steelseries.tools.Section;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.TimeSeries;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import my.ixbetor.tables.ValveTablePanel;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.border.BevelBorder;
import my.ixbetor.display.AlarmTablePanel;
import org.jfree.data.time.Millisecond;
import my.ixbetor.packet.UnitState;
import my.ixbetor.micromag_v12.AlarmLogTab;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.codec2.AlarmRecord;
import java.awt.FlowLayout;
import javax.swing.JDialog;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.SensorRecord;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import javax.swing.Box;
import javax.swing.JComboBox;
import my.ixbetor.codec2.CompactRecord;

public class GaugePanel extends JPanel {
	Measurement measurementBuffer;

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
			errorLog.reportError(e, "GXMLL1", "GXMLL1", 1, true);

		}
	}

	public final void loadPageCount() {
		pageCount = settingsPoint(account, "pageCount");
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
		pageViews = new FixedRecord[pageCount];
		int page;
		for (page = 0; page < pageCount; page++) {
			pageViews[page] = new FixedRecord();
			if (account.isTypeFourOrLater()) {
				FixedRecord view = pageViews[page];
				account.getEntryU(page);
				view.unpack(account.getEntryU(page).pack());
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
		backgroundImage = loadImage(buffer.graphicsFolder + fileName + currentCell.header);
		images = new Image[backgroundCount];
		buttonImages = new Image[buttonCount];
		selectBackgrounds = new Image[itemCount];
		frameImages = new Image[alarmCount];
		pictureImages = new Image[channelCount];
		pictureIcons = new ImageIcon[channelCount];
		cachedImages = new BufferedImage[channelCount];
		labels2 = new JLabel[channelCount];
		images2 = new Image[channelCount];
		frameImagesOn = new Image[alarmCount];
		frameImagesOff = new Image[alarmCount];
		frameImagesHover = new Image[alarmCount];
		frameImagesPressed = new Image[alarmCount];
		frameImagesDisabled = new Image[alarmCount];
		linkImages = new Image[linkCount];
		linkImagesHover = new Image[linkCount];
		linkImagesPressed = new Image[linkCount];
		fieldImagesOn = new Image[fieldCount];
		fieldImagesA = new Image[fieldCount];
		fieldImagesB = new Image[fieldCount];
		fieldImagesC = new Image[fieldCount];

		// These loops run over the item arrays' lengths but fill arrays sized by the counts, so
		// each count must be at least its array's length.
		for (int i = 0; i < backgroundItems.length; i++) {
			images[i] = loadImage(buffer.graphicsFolder + fileName + backgroundItems[i].header);
		}

		for (int i = 0; i < buttonAreas.length; i++) {
			// The input, display and flag images come from the parallel *ImageItems arrays, which
			// must be as long as the item arrays.
			buttonImages[i] = loadImage(buffer.graphicsFolder + fileName + buttonAreaList[i].header);
		}
		for (int i = 0; i < slots.length; i++) {
			selectBackgrounds[i] = loadImage(buffer.graphicsFolder + fileName + altSlots[i].header);
		}
		for (int i = 0; i < alarmChannels.length; i++) {
			frameImages[i] = loadImage(buffer.graphicsFolder + fileName + frameAreaList[i].header);
		}

		for (int i = 0; i < channelCount; i++) {
			pictureImages[i] = loadImage(buffer.graphicsFolder + fileName + channels[i].header);
			pictureIcons[i] = new ImageIcon(buffer.graphicsFolder + fileName + channels[i].footer);
			images2[i] = pictureIcons[i].getImage();
			try {
				// The sizes are clamped at 0 because getWidth and getHeight return -1 while an
				// image is not yet known. A width or height of 0 makes the BufferedImage
				// constructor throw; the error is reported, the entry stays null and the loop goes
				// on.
				cachedImages[i] = new BufferedImage(Math.max(images2[i].getWidth(null), 0),
						Math.max(images2[i].getHeight(null), 0), BufferedImage.TYPE_INT_ARGB);
			} catch (Exception e) {
				errorLog.reportError(e, "GXMLL-loadImages", "GXMLL-loadImages", 1, true);
			}
			labels2[i] = new JLabel();

		}

		for (int i = 0; i < alarmCount; i++) {
			frameImagesOn[i] = loadImage(buffer.graphicsFolder + fileName + alarmChannels[i].header);
			frameImagesOff[i] = loadImage(buffer.graphicsFolder + fileName + alarmChannels[i].footer);
			frameImagesHover[i] = loadImage(buffer.graphicsFolder + fileName + alarmChannels[i].subtitle);
			frameImagesPressed[i] = loadImage(buffer.graphicsFolder + fileName + alarmChannels[i].note);
			frameImagesDisabled[i] = loadImage(buffer.graphicsFolder + fileName + alarmChannels[i].unit);
		}

		for (int i = 0; i < linkCount; i++) {
			linkImages[i] = loadImage(buffer.graphicsFolder + fileName + linkAreas[i].header);
			linkImagesHover[i] = loadImage(buffer.graphicsFolder + fileName + linkAreas[i].subtitle);
			linkImagesPressed[i] = loadImage(buffer.graphicsFolder + fileName + linkAreas[i].note);
		}

		// one image per animation step
		for (int i = 0; i < fieldCount; i++) {
			// Each frame item must carry at least four categories, one per animation step; fewer
			// throws ArrayIndexOutOfBoundsException.
			fieldImagesOn[i] = loadImage(buffer.graphicsFolder + fileName + fieldAreas[i].categories[0]);
			fieldImagesA[i] = loadImage(buffer.graphicsFolder + fileName + fieldAreas[i].categories[1]);
			fieldImagesB[i] = loadImage(buffer.graphicsFolder + fileName + fieldAreas[i].categories[2]);
			fieldImagesC[i] = loadImage(buffer.graphicsFolder + fileName + fieldAreas[i].categories[3]);
		}
	}

	public final void addPictureComponents() {

		// pictures
		for (int i = 0; i < channelCount; i++) {
			valueFields[i].setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			valueFields[i].setVisible(false);
			this.add(valueFields[i]);
		}

		// input fields
		for (int i = 0; i < buttonCount; i++) {
			buttonFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
			buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
			buttonFields[i].setForeground(buttonAreas[i].gridColor);
			buttonFields[i].setFont(new Font(buttonAreas[i].labelFont, buttonAreas[i].labelStyle,
					buttonAreas[i].labelSize));
			buttonFields[i].setHorizontalAlignment(SwingConstants.CENTER);
			this.add(buttonFields[i]);
			labels[i].setFont(new Font(buttonAreas[i].fontName, buttonAreas[i].lineWidth,
					buttonAreas[i].fontSize));
			labels[i].setForeground(buttonAreas[i].backgroundColor);
			this.add(labels[i]);
		}

		// read-only display fields
		for (int i = 0; i < itemCount; i++) {
			inputs[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
			inputs[i].setHorizontalAlignment(SwingConstants.CENTER);
			inputs[i].setFont(new Font(slots[i].labelFont,
					slots[i].labelStyle, slots[i].labelSize));
			inputs[i].setEditable(false);
			this.add(inputs[i]);

			textLabels[i].setFont(new Font(slots[i].fontName, slots[i].lineWidth,
					slots[i].fontSize));
			textLabels[i].setForeground(slots[i].backgroundColor);
			this.add(textLabels[i]);
		}

		// flags
		for (int i = 0; i < alarmCount; i++) {
			alarmFields[i].setVisible(false);
			this.add(alarmFields[i]);
			frameLabels[i].setFont(new Font(alarmChannels[i].fontName, alarmChannels[i].lineWidth,
					alarmChannels[i].fontSize));
			frameLabels[i].setForeground(alarmChannels[i].backgroundColor);
			this.add(frameLabels[i]);
			alarmButtons[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
			alarmButtons[i].setVisible(false);
			this.add(alarmButtons[i]);
		}

		for (int i = 0; i < linkCount; i++) {
			nextButtons[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
			nextButtons[i].setVisible(false);
			this.add(nextButtons[i]);
		}
		for (int i = 0; i < fieldCount; i++) {
			fieldComponents[i].setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			fieldComponents[i].setVisible(false);
			this.add(fieldComponents[i]);
		}

	}

	public void createGauges() {
		// gauges
		if (gaugeCount > 0) {
			final ProgressDialog counter = new ProgressDialog();
			gaugeDialog = counter;
			gaugeDialog.setProgressMaximum(gaugeCount);
			gaugeDialog.setTitle("Creating Gauges, please wait...");
			gaugeDialog.setDetailsVisible(false);
			if (MainFrame.getBigFont()) {
				gaugeDialog.enlargeStatus();
			}
			gaugeDialog.setLocation(geometry.centeredPosition(gaugeDialog.getWidth(), gaugeDialog.getHeight()));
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
						gaugeAreas[i].radial.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
						break;
					case "Radial1Square":
						gaugePanels[i].add(gaugeAreas[i].createRadial1Square());
						gaugeAreas[i].radial1Square.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
						break;
					case "Radial1Vertical":
						gaugePanels[i].add(gaugeAreas[i].createRadial1Vertical());
						gaugeAreas[i].radial1Vertical.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
						break;
					case "Radial2Top":
						gaugePanels[i].add(gaugeAreas[i].createRadial2Top());
						gaugeAreas[i].radial2Top.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
						break;
					case "Linear":
						gaugePanels[i].add(gaugeAreas[i].createLinear());
						gaugeAreas[i].linear.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
						break;
					// linearBargraph is never created here, so it must already exist or this line
					// throws NullPointerException.
					case "LinearBargraph":
						// bargraph gauges are sized but not added to their panel
						gaugeAreas[i].linearBargraph.setPreferredSize(new Dimension(gaugeAreas[i].yOffset, gaugeAreas[i].xOffset));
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
		for (int i = 0; i < extraCount; i++) {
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
	private void drawOptionalImage(Graphics2D g2d, Image image, ChartStyle item, String text) {
		// Null and empty text are both treated as no value.
		if (text == null || text.equals("")) {
			// do nothing
		} else {
			drawImageInArea(g2d, image, item);
		}
	}

	private void drawImageInArea(Graphics2D g2d, Image image, ChartStyle item) {
		// The 5 pixels are added to the width and height, not to the position.
		g2d.drawImage(image, item.borderWidth, item.labelSpacing, item.yOffset
				+ 5, item.xOffset
				+ 5, this);
	}

	public void paintFrames(Graphics2D g2d) {
		// The array is rebuilt on every paint and only holds references to g2d for this call.
		fieldGraphics = new Graphics2D[fieldCount];
		for (int i = 0; i < fieldCount; i++) {
			// Index 0 of rowHeights, columnWidths, columnTypes and columnOrder is read as x, y,
			// width and height, and the field is placed on the base image.
			fieldComponents[i].setBounds(fieldAreas[i].rowHeights[0], fieldAreas[i].columnWidths[0],
					fieldAreas[i].columnTypes[0], fieldAreas[i].columnOrder[0]);
			// Every entry holds the same Graphics2D passed in, so the clip set below stays on g2d
			// for any drawing the caller does after this method.
			fieldGraphics[i] = g2d;
			// while the field shows the active text, cycle through the step images
			switch (animationStep) {
				case 0:
				case 1:
					fieldGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					fieldGraphics[i].drawImage(fieldImagesOn[i], fieldAreas[i].rowHeights[0],
							fieldAreas[i].columnWidths[0], fieldAreas[i].columnTypes[0],
							fieldAreas[i].columnOrder[0], this);
					break;
				case 2:
				case 3:
					fieldGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (fieldComponents[i].getText().equals(fieldAreas[i].suffix) || fieldComponents[i].getText().equals(fieldAreas[i].suffix + " (M)")) {
						fieldGraphics[i].drawImage(fieldImagesA[i], fieldAreas[i].rowHeights[1],
								fieldAreas[i].columnWidths[1], fieldAreas[i].columnTypes[1],
								fieldAreas[i].columnOrder[1], this);
					} else {
						fieldGraphics[i].drawImage(fieldImagesOn[i], fieldAreas[i].rowHeights[0],
								fieldAreas[i].columnWidths[0], fieldAreas[i].columnTypes[0],
								fieldAreas[i].columnOrder[0], this);
					}
					break;
				case 4:
				case 5:
					// Indexes 1 to 3 of the geometry arrays give the position and size of step
					// images 1 to 3, so each frame item needs four entries in them.
					fieldGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (fieldComponents[i].getText().equals(fieldAreas[i].suffix) || fieldComponents[i].getText().equals(fieldAreas[i].suffix + " (M)")) {
						fieldGraphics[i].drawImage(fieldImagesB[i], fieldAreas[i].rowHeights[2],
								fieldAreas[i].columnWidths[2], fieldAreas[i].columnTypes[2],
								fieldAreas[i].columnOrder[2], this);
					} else {
						fieldGraphics[i].drawImage(fieldImagesOn[i], fieldAreas[i].rowHeights[0],
								fieldAreas[i].columnWidths[0], fieldAreas[i].columnTypes[0],
								fieldAreas[i].columnOrder[0], this);
					}
					break;
				case 6:
				case 7:
					fieldGraphics[i].setClip(currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight());
					if (fieldComponents[i].getText().equals(fieldAreas[i].suffix) || fieldComponents[i].getText().equals(fieldAreas[i].suffix + " (M)")) {
						fieldGraphics[i].drawImage(fieldImagesC[i], fieldAreas[i].rowHeights[3],
								fieldAreas[i].columnWidths[3], fieldAreas[i].columnTypes[3],
								fieldAreas[i].columnOrder[3], this);
					} else {
						fieldGraphics[i].drawImage(fieldImagesOn[i], fieldAreas[i].rowHeights[0],
								fieldAreas[i].columnWidths[0], fieldAreas[i].columnTypes[0],
								fieldAreas[i].columnOrder[0], this);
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
		for (int i = 0; i < channelCount; i++) {
			ChartStyle item = channels[i];
			JLabel label = labels2[i];
			BufferedImage bufferedImage = cachedImages[i];
			final String text = valueFields[i].getText();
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
				g.drawImage(images2[i], 0, 0, null);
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
			valueFields[i].setBounds(item.borderWidth, item.labelSpacing, item.yOffset, item.xOffset);
		}
	}

    public void paintPages(Graphics2D g2)
    {
        for (int i = 0; i < alarmCount; i++) {
            int x;
            if (alarmChannels[i].sourceName != null && !alarmChannels[i].sourceName.isEmpty()) {
                x = findUnitIndex(alarmChannels[i].sourceName, alarmChannels[i].destinationName);
                // findUnitIndex returns 255 when no unit matches, and account then keeps whatever
                // unit the previous loop iteration or paint pass left in it.
                if (x != 255) account = accounts[x];   // 255 means no matching unit
            } else {
                // An empty unit key means the item belongs to the account currently displayed, at
                // index count.
                x = count;
                account = accounts[x];
            }
            if (x != 255) {
                int chnlNum;
                // Keys starting with "DV" resolve the channel through getRawValue, using the two
                // digits at positions 5-6 and the rest after position 7 as its arguments; for
                // example "DVxxx0312" gives getRawValue(3, 12). Other keys take the number after
                // the first three characters, so "CHN7" gives channel 7.
                if (alarmChannels[i].title.startsWith("DV")) chnlNum = getRawValue(Integer.parseInt(alarmChannels[i].title.substring(5, 7)), Integer.parseInt(alarmChannels[i].title.substring(7)));
                else chnlNum = Integer.parseInt(alarmChannels[i].title.substring(3));
                // Channel numbers are 1-based and must fall within the unit's configured channel
                // count; out-of-range or zero channels are drawn with the disabled image. The
                // entries below are read at chnlNum-1.
                if (chnlNum > 0 && chnlNum <= account.getMainConfig().class25Records) {
                    // The field text picks the image family: text equal to onText uses the
                    // on/hover images, text equal to offText uses the off/disabled/pressed images,
                    // and any other text draws nothing for this frame.
                    if (alarmFields[i].getText().equals(alarmChannels[i].suffix)) {
                        if (alarmChannels[i].showTitle) {
                            if (alarmChannels[i].sourceName != null && !alarmChannels[i].sourceName.isEmpty());
                            // Alarm state 0 shows the plain image; any other state switches to the
                            // hover image. Both unit-type checks are evaluated, so an account
                            // matching both families uses whichever entry reports state 0.
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 0)) {
                                // Clickable frames also get the same image set as the button icon,
                                // so the button and the painted frame stay in step; non-clickable
                                // frames are only painted.
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesOn[i]));
                                g2.drawImage(frameImagesOn[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesHover[i]));
                                g2.drawImage(frameImagesHover[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            }
                        } else {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 0)) {
                                g2.drawImage(frameImagesOn[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else {
                                g2.drawImage(frameImagesHover[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            }
                        }
                    } else if (alarmFields[i].getText().equals(alarmChannels[i].prefix)) {
                        if (alarmChannels[i].showTitle) {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 0)) {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesOff[i]));
                                g2.drawImage(frameImagesOff[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 4)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 4)) {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesDisabled[i]));
                                g2.drawImage(frameImagesDisabled[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesPressed[i]));
                                g2.drawImage(frameImagesPressed[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            }
                        } else {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 0)) {
                                g2.drawImage(frameImagesOff[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).flagA == 4)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).headerA == 4)) {
                                g2.drawImage(frameImagesDisabled[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            } else {
                                g2.drawImage(frameImagesPressed[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                            }
                        }
                    }
                } else {
                    alarmButtons[i].setIcon(new ImageIcon(frameImagesDisabled[i]));
                    g2.drawImage(frameImagesDisabled[i], alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
                }
            } else {
                // With no matching unit the button icon is cleared and nothing visible is drawn
                // for this frame.
                alarmButtons[i].setIcon(null);
                g2.drawImage(null, alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset, this);
            }
            alarmFields[i].setBounds(alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset, alarmChannels[i].xOffset);
            frameLabels[i].setBounds(alarmChannels[i].alignment, alarmChannels[i].decimals, alarmChannels[i].tickSpacing, alarmChannels[i].tickCount);
            // The button is laid out 2 pixels wider and taller than the frame area; the text field
            // keeps the exact area size.
            alarmButtons[i].setBounds(alarmChannels[i].borderWidth, alarmChannels[i].labelSpacing, alarmChannels[i].yOffset + 2, alarmChannels[i].xOffset + 2);
        }
    }

    public void paintThumbs(Graphics2D g2)
    {
        // The array is rebuilt on every paint, and each slot holds the same Graphics2D passed in
        // for this pass; it must not be kept past the paint call.
        linkGraphics = new Graphics2D[linkCount];
        for (int i = 0; i < linkCount; i++) {
            int x;
            if (linkAreas[i].sourceName != null && !linkAreas[i].sourceName.isEmpty()) {
                x = findUnitIndex(linkAreas[i].sourceName, linkAreas[i].destinationName);
                if (x != 255) account = accounts[x];
            } else {
                x = count;
                account = accounts[x];
            }
            linkGraphics[i] = g2;
            if (x != 255) {
                // Link keys always take the channel number after the first three characters, with
                // no range check before the 1-based lookup at chnlNum-1.
                int chnlNum = Integer.parseInt(linkAreas[i].title.substring(3));   
                // Link state 0 selects the normal image, 1 the hover image, and any other value
                // the pressed image.
                if (account.getEntryAd(chnlNum-1).value == 0) {
                    if (linkAreas[i].showTitle) {
                        nextButtons[i].setIcon(new ImageIcon(linkImages[i]));
                        linkGraphics[i].drawImage(linkImages[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    } else {
                        linkGraphics[i].drawImage(linkImages[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    }
                } else if (account.getEntryAd(chnlNum-1).value == 1) {
                    if (linkAreas[i].showTitle) {
                        nextButtons[i].setIcon(new ImageIcon(linkImagesHover[i]));
                        linkGraphics[i].drawImage(linkImagesHover[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    } else {
                        linkGraphics[i].drawImage(linkImagesHover[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    }
                } else {
                    if (linkAreas[i].showTitle) {
                        nextButtons[i].setIcon(new ImageIcon(linkImagesPressed[i]));
                        linkGraphics[i].drawImage(linkImagesPressed[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    } else {
                        linkGraphics[i].drawImage(linkImagesPressed[i], linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
                    }
                }
            } else {
                nextButtons[i].setIcon(null);
                linkGraphics[i].drawImage(null, linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset, linkAreas[i].xOffset, this);
            }
            nextButtons[i].setBounds(linkAreas[i].borderWidth, linkAreas[i].labelSpacing, linkAreas[i].yOffset + 2, linkAreas[i].xOffset + 2);
        }
    }
 
    /**
     * Sets border, colours and opacity of each button field from its area settings and the
     * displayed account's authorization level, then lays out the field and its label.
     */
    public void styleFields()
    {
        for (int i = 0; i < buttonCount; i++) {
            int x;
            if (buttonAreas[i].sourceName != null && !buttonAreas[i].sourceName.isEmpty()) {
                x = findUnitIndex(buttonAreas[i].sourceName, buttonAreas[i].destinationName);
                if (x != 255) account = accounts[x];
            } else {
                x = count;
                account = accounts[x];
            }
            if (x != 255) {
                // Only clickable areas whose minimum level the account reaches get the raised,
                // standard button look; everything else gets the lowered bevel or flat look with
                // the area colours.
                if (account.authLevel >= buttonAreas[i].rowCount && buttonAreas[i].showTitle) {
                    if (buttonAreas[i].selectable) buttonFields[i].setBorder(BorderFactory.createEmptyBorder());
                    else buttonFields[i].setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.darkGray));
                    // A throwaway JButton supplies the look-and-feel's default button background
                    // and foreground colours.
                    buttonFields[i].setBackground(new JButton().getBackground());
                    // Clipped areas are made transparent so the painted background image shows
                    // through the field.
                    if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                    if (!buttonAreas[i].interactive) buttonFields[i].setForeground(new JButton().getForeground());
                    else buttonFields[i].setForeground(buttonAreas[i].gridColor);
                } else {
                    if (buttonAreas[i].selectable) {
                        buttonFields[i].setBorder(BorderFactory.createEmptyBorder());
                        buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                        if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                        buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    } else {
                        buttonFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
                        buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                        if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                        buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    }
                }
                buttonFields[i].setBounds(buttonAreas[i].borderWidth, buttonAreas[i].labelSpacing, buttonAreas[i].yOffset, buttonAreas[i].xOffset);
                labels[i].setBounds(buttonAreas[i].alignment, buttonAreas[i].decimals, buttonAreas[i].tickSpacing, buttonAreas[i].tickCount);
            } else {
                if (buttonAreas[i].selectable) {
                    buttonFields[i].setBorder(BorderFactory.createEmptyBorder());
                    buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                    if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                    buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    buttonFields[i].setBounds(buttonAreas[i].borderWidth, buttonAreas[i].labelSpacing, buttonAreas[i].yOffset, buttonAreas[i].xOffset);
                    labels[i].setBounds(buttonAreas[i].alignment, buttonAreas[i].decimals, buttonAreas[i].tickSpacing, buttonAreas[i].tickCount);
                } else {
                    buttonFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
                    buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                    if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                    buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    buttonFields[i].setBounds(buttonAreas[i].borderWidth, buttonAreas[i].labelSpacing, buttonAreas[i].yOffset, buttonAreas[i].xOffset);
                    labels[i].setBounds(buttonAreas[i].alignment, buttonAreas[i].decimals, buttonAreas[i].tickSpacing, buttonAreas[i].tickCount);
                }
            }
        }
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        // The background image is drawn only when the current cell has a name, stretched from the
        // cell offset to the panel size.
        if (!currentCell.header.isEmpty()) g2.drawImage(backgroundImage, currentCell.borderWidth, currentCell.labelSpacing, getWidth(), getHeight(), this);

        for (int i = 0; i < backgroundCount; i++) drawImageInArea(g2, images[i], backgroundItems[i]);

        for (int i = 0; i < buttonCount; i++) {
            drawOptionalImage(g2, buttonImages[i], buttonAreaList[i], buttonAreaList[i].header);
        }

        for (int i = 0; i < itemCount; i++) {
            drawOptionalImage(g2, selectBackgrounds[i], altSlots[i], altSlots[i].header);
        }

        for (int i = 0; i < alarmCount; i++) {
            drawOptionalImage(g2, frameImages[i], frameAreaList[i], frameAreaList[i].header);
        }

        // Images are painted before the child components are positioned, so the bounds set below
        // apply to this pass.
        paintFrames(g2);
        paintPictures(g2);
        paintPages(g2);
        paintThumbs(g2);

        // styleFields runs on every repaint and may switch account, so the authorization checks
        // below use the account left by its last item.
        styleFields();

        for (int i = 0; i < actionCount; i++) {
            String id = buttonItems[i].header;
            actionButtons[i].setBounds(buttonItems[i].borderWidth, buttonItems[i].labelSpacing, buttonItems[i].yOffset, buttonItems[i].xOffset);
            // The button is enabled only when the account's level reaches the item's minimum and
            // the item is not disabled; setEnabled is called only on a change, which avoids extra
            // events and repaints.
            if (buttonItems[i].rowCount <= account.authLevel && !buttonItems[i].hidden) {
                if (!actionButtons[i].isEnabled()) actionButtons[i].setEnabled(true);
            } else {
                if (actionButtons[i].isEnabled()) actionButtons[i].setEnabled(false);
            }
            // Visibility uses a separate minimum view level, so a button can be visible but
            // disabled.
            actionButtons[i].setVisible(buttonItems[i].zIndex <= account.authLevel);
            if (id.equals("authorization")) {
                // Levels not listed here, including any value between the named ones, show as view
                // only in red.
                switch (account.authLevel) {
                    case 5:
                        actionButtons[i].setForeground(Color.CYAN);
                        actionButtons[i].setText("USER");
                        break;
                    case 10:
                        actionButtons[i].setForeground(toHsbColor(204, 51, 255));
                        actionButtons[i].setText("SERVICE");
                        break;
                    case 20:
                        actionButtons[i].setForeground(Color.BLUE);
                        actionButtons[i].setText("SUPERVISOR");
                        break;
                    case 30:
                        actionButtons[i].setForeground(toHsbColor(51, 204, 0));
                        actionButtons[i].setText("FACTORY");
                        break;
                    case 35:
                        actionButtons[i].setForeground(toHsbColor(51, 204, 0));
                        actionButtons[i].setText("ADMIN");
                        break;
                    default:
                        actionButtons[i].setForeground(Color.RED);
                        actionButtons[i].setText("VIEW ONLY");
                        break;
                }
            }
            if (id.startsWith("toggle")) {
                // The indicator number is read from the component name after its tenth character;
                // the name must carry a numeric suffix there or parseInt throws.
                String postfix = actionButtons[i].getName().substring(10);
                updateIndicatorIcon(Integer.parseInt(postfix), i);
            }
        }

        for (int i = 0; i < itemCount; i++) {
            inputs[i].setBounds(slots[i].borderWidth, slots[i].labelSpacing, slots[i].yOffset, slots[i].xOffset);
            textLabels[i].setBounds(slots[i].alignment, slots[i].decimals, slots[i].tickSpacing, slots[i].tickCount);
        }

        for (int i = 0; i < gaugeCount; i++) {
            // Gauge panels get 5 extra pixels in each direction beyond their configured area.
            gaugePanels[i].setBounds(gaugeAreas[i].borderWidth, gaugeAreas[i].labelSpacing, gaugeAreas[i].yOffset + 5, gaugeAreas[i].xOffset + 5);
        }

        for (int i = 0; i < extraCount; i++) {
            // Extra components keep their current size and are only moved to their stored
            // position.
            extraComponents[i].setBounds(extraComponents[i].startIndex, extraComponents[i].endIndex, extraComponents[i].getWidth(), extraComponents[i].getHeight());
        }
    }

    // Variables declaration
    boolean isLoaded = false;
    boolean hasGaugeFlag = false;
    boolean busy = false;
    int index;
    /**
     * Index into accounts for the unit displayed when an item names no unit.
     */
    int count;              // index number of account being displayed
    ConfigPaths buffer = new ConfigPaths();
    UnitSession account;    // account being displayed
    UnitSession[] accounts; // array of accounts available to display
    TransmitWorker config;
    String fileUrl = null;
    DesktopPane owner;

    // for background
    private Image backgroundImage;          // gauge background image
    ChartStyle currentCell;                  // gauge background attributes

    ChartStyle[] backgroundItems;
    private Image[] images;
    int backgroundCount;

    JTextField[] valueFields;

    // for buttons and indicators
    ChartStyle[] buttonAreas;
    ChartStyle[] buttonAreaList;
    private Image[] buttonImages;           // button background images
    JTextField[] buttonFields;    // a list of button display textfields
    JLabel[] labels;              // a list of button label display
    int buttonCount;

    ChartStyle[] slots;
    ChartStyle[] altSlots;
    private Image[] selectBackgrounds;
    JTextField[] inputs;
    JLabel[] textLabels;
    int itemCount;

    ChartStyle[] alarmChannels;
    ChartStyle[] frameAreaList;
    private Image[] frameImages;            // background images for alarm frames
    JTextField[] alarmFields;
    JLabel[] frameLabels;
    Image[] frameImagesOn;
    Image[] frameImagesOff;
    private Image[] frameImagesHover;
    private Image[] frameImagesPressed;
    private Image[] frameImagesDisabled;
    int alarmCount;

    ChartStyle[] linkAreas;
    Graphics2D linkGraphics[];
    Image[] linkImages;
    private Image[] linkImagesHover;
    private Image[] linkImagesPressed;
    int linkCount;

    JButton[] alarmButtons;
    JButton[] nextButtons;
    JPanel[] gaugePanels;
    int gaugeCount;
    GaugeBuilder[] gaugeAreas;

    ChartStyle[] buttonItems;
    JButton[] actionButtons;
    int actionCount;

    TimeSeriesChartPanel[] extraComponents;
    int extraCount;
	int accountIndex;
	int configIndex;
	boolean hasDisplayValue = false;
	boolean changed = false;

	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
	String title;
	String heading;
	ChartStyle[] channels;
	int channelCount;
	JLabel[] siManualLabels;

	int gaugeOffsetX;
	ChartStyle[] fieldAreas;
	JTextField[] fieldComponents;

	int fieldCount;
	int selectedIndex;
	String[] gaugeTypes;
	String[] gaugeLabels;

	public void loadXmlConfig(String fileUrl) {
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
					this.setTitle(wsDoc.getElementsByTagName("default_graphics").item(0).getTextContent());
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
						buttonFields[i].addMouseListener(new ButtonMouseListener(this, buttonAreas));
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

						this.buttonAreas[i].setForegroundColor(toHsbColor(iBackgroundR, iBackgroundG, iBackgroundB));

						Element ePointForegroundColor = (Element) ePoint.getElementsByTagName("foregroundColor")
								.item(0);

						int iForegroundR = readIntAttribute(ePointForegroundColor, "r");
						int iForegroundG = readIntAttribute(ePointForegroundColor, "g");
						int iForegroundB = readIntAttribute(ePointForegroundColor, "b");

						this.buttonAreas[i].setGridColor(toHsbColor(iForegroundR, iForegroundG, iForegroundB));

						Element ePointFont = (Element) ePoint.getElementsByTagName("font").item(0);
						this.buttonAreas[i].setLabelFont(ePointFont.getElementsByTagName("name").item(0).getTextContent());
						this.buttonAreas[i].setLabelSize(readIntAttribute(ePointFont, "size"));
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
					slots[i].setForegroundColor(parseColor(((Element) eColorChangePointsToDisplayInput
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
						inputs[i].addMouseListener(new ButtonMouseListener(this));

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
							this.slots[i].setLabelFont(eOtherfont.getElementsByTagName("name").item(0).getTextContent());
							this.slots[i].setLabelSize(readIntAttribute(eOtherfont, "size"));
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
					alarmButtons[i].addActionListener(new PointButtonListener(this));

					alarmButtons[i].addMouseListener(new HoverCursorListener(this));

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
					nextButtons[i].addActionListener(new ControlButtonListener(this));
					nextButtons[i].addMouseListener(new HoverCursorAltListener(this));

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
						gaugeAreas[i].setTitle2(eGauge.getElementsByTagName("title").item(0).getTextContent());
						gaugeAreas[i].setUnitString(eGauge.getElementsByTagName("unit").item(0).getTextContent());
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

							gaugeAreas[i].setCustomLabelColor(toHsbColor(iLabelColorR, iLabelColorG, iLabelColorB));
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

						gaugeAreas[i].setFrameBaseColorCustom(Boolean.parseBoolean(
								((Element) eGauge.getElementsByTagName("frameBaseColor").item(0)).getAttribute("enabled")));
						if (gaugeAreas[i].isFrameBaseColorCustom() == true) {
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
						gaugeAreas[i].setSubtitle2(eIDs.getElementsByTagName("id1").item(0).getTextContent());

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

					button.addActionListener(new NavigationButtonListener(this, buttonStyle));
					button.addMouseListener(new WaitCursorMouseListener(this));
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

					buttonStyle.setForegroundColor(toHsbColor(readIntAttribute(eBackgrondColor, "r"), readIntAttribute(eBackgrondColor, "g"),
							readIntAttribute(eBackgrondColor, "b")));

					Element eForeground = (Element) eButton.getElementsByTagName("foregroundColor").item(0);

					try {
						buttonStyle.setForegroundEnabled(Boolean.parseBoolean(eForeground.getAttribute("enabled")));

					} catch (Exception e) {
						System.out.println("Exception in buttons foreground Enable " + e);
					}

					eForeground = (Element) eButton.getElementsByTagName("foregroundColor").item(0);

					buttonStyle.setGridColor(toHsbColor(readIntAttribute(eForeground, "r"), readIntAttribute(eForeground, "g"),
							readIntAttribute(eForeground, "b")));

					/* Font parameters for buttons */

					try {

						Element eFont = (Element) eButton.getElementsByTagName("font").item(0);
						buttonStyle.setLabelFont(eFont.getElementsByTagName("name").item(0).getTextContent());
						buttonStyle.setLabelSize(readIntAttribute(eFont, "size"));
						buttonStyle.setFontStyle(readIntAttribute(eFont, "style"));

					} catch (Exception e) {
						// When the font is missing, the fallback is sansserif, size 10, style 1
						// (bold in java.awt.Font).
						buttonStyle.setLabelFont("sansserif");
						buttonStyle.setLabelSize(10);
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
						editRange.addActionListener(new AxisRangeDialogListener(this));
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
    boolean hasNumericRow = false;

    private Image[] pictureImages;
    BufferedImage[] cachedImages;
    Image[] images2;
    private ImageIcon[] pictureIcons;
    JLabel[] labels2;
    ChartStyle[] alternateSlots;

    ChartStyle[] selectAreas;
    ChartStyle[] selectSlots;

    ChartStyle[] frameAreas;
    JLabel[] linkLabels;

    Object[] displayItems;
    ChartStyle[] displayAreas;
    JTextField[] fieldInputs;

    private Graphics2D[] fieldGraphics;
    Image[] fieldImagesOn;
    private Image[] fieldImagesA;
    private Image[] fieldImagesB;
    private Image[] fieldImagesC;

    int animationStep = 0;
    String[] values;
    Object panelState;

    WindowPlacer geometry = new WindowPlacer();
    private ProgressDialog gaugeDialog;
    private int pageCount;
    private String filePath;
    private FixedRecord[] pageViews;
    private File file;
    private List foundUnits = new ArrayList();

    /**
     * Resolves a three-letter tag, optionally followed by a 1-based entry number,
     * to the text shown for it. Any failure while reading the values yields "Null".
     */
    private String describeTag(String tag) {
        // A tag that matches no branch returns this empty string.
        String result = "";
        // A tag longer than three characters must end in a decimal number; "ALR2" gives entryIndex
        // 1. A suffix that does not parse throws NumberFormatException here, before the try block,
        // so it reaches the caller instead of turning into "Null". "ALR0" gives -1, which is
        // passed on to the entry getters unchanged.
        int entryIndex = tag.length() > 3 ? Integer.parseInt(tag.substring(3)) - 1 : 0;

        try {
            byte[] unitBytes = new byte[2];

            // unitBytes is filled in for every tag. Only the EVA, SBC and SLT branches read it.
            // Mode 1 gives {1,1}, mode 2 gives {1,0}, and any other mode gives {0,0}.
            switch (this.account.getMainConfig().unitSystem) {
                case 1:
                    unitBytes[0] = 1;
                    unitBytes[1] = 1;
                    break;
                case 2:
                    unitBytes[0] = 1;
                    unitBytes[1] = 0;
                    break;
                default:
                    unitBytes[0] = 0;
                    unitBytes[1] = 0;
                    break;
            }

            if (tag.startsWith("ALR")) {
                result = toHtml(this.describeFlag(this.account.getEntryU(entryIndex).slot43));
            } else if (tag.startsWith("CMP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot26);
            } else if (tag.startsWith("HGA")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).slot37);
            } else if (tag.startsWith("CSF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot42);
            } else if (tag.startsWith("SCI")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot16);
            } else if (tag.startsWith("PUD")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot23);
            } else if (tag.startsWith("EVO")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).slot0);
            } else if (tag.startsWith("FLW")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot24);
            } else if (tag.startsWith("CPV")) {
                result = this.describeFlag(this.account.getEntryU(entryIndex).slot38);
            } else if (tag.startsWith("CFA")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).slot17);
            } else if (tag.startsWith("SCF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot30);
            } else if (tag.startsWith("1CC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot49);
            } else if (tag.startsWith("2CC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot50);
            } else if (tag.startsWith("SCP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot6);
            } else if (tag.startsWith("DCP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot7);
            } else if (tag.startsWith("SCT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot8);
            } else if (tag.startsWith("DCT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot9);
            } else if (tag.startsWith("OPS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot10);
            } else if (tag.startsWith("OTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot11);
            } else if (tag.startsWith("MAA")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot12);
            } else if (tag.startsWith("MAB")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot13);
            } else if (tag.startsWith("MAC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot14);
            } else if (tag.startsWith("MTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot15);
            } else if (tag.startsWith("OST")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot27);
            } else if (tag.startsWith("POF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot45);
            } else if (tag.startsWith("OFL")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot48);
            } else if (tag.startsWith("LVT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot28);
            } else if (tag.startsWith("RTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot19);
            } else if (tag.startsWith("RLV")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot47);
            } else if (tag.startsWith("RLS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot25);
            } else if (tag.startsWith("LSO")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot39);
            } else if (tag.startsWith("HSO")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot40);
            } else if (tag.startsWith("PFI")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot46);
            } else if (tag.startsWith("VIS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).slot32);
            } else if (tag.startsWith("PHL")) {
                result = this.describeValue(settingsPoint(this.account, "phl"));
            } else if (tag.startsWith("CLT")) {
                result = this.describeValue(settingsPoint(this.account, "clt"));
            } else if (tag.startsWith("CET")) {
                result = this.describeValue(settingsPoint(this.account, "cet"));
            } else if (tag.startsWith("CFL")) {
                result = this.describeValue(settingsPoint(this.account, "cfl"));
            } else if (tag.startsWith("NRS")) {
                result = this.describeValue(settingsPoint(this.account, "nrs"));
            } else if (tag.startsWith("EAO")) {
                result = this.describePercent(settingsPoint(this.account, "eao"));
            } else if (tag.startsWith("PRP")) {
                result = this.describeFlag(settingsPoint(this.account, "prp"));
            } else if (tag.startsWith("WRO")) {
                result = this.describeFlag(settingsPoint(this.account, "wro"));
            } else if (tag.startsWith("EMS")) {
                result = this.describeValue(settingsPoint(this.account, "ems"));
            } else if (tag.startsWith("RSW")) {
                result = this.describeValue(settingsPoint(this.account, "rsw"));
            } else if (tag.startsWith("ARO")) {
                result = this.describeFlag(settingsPoint(this.account, "aro"));
            } else if (tag.startsWith("PRV")) {
                result = this.describePercent(settingsPoint(this.account, "prv"));
            } else if (tag.startsWith("PRT")) {
                result = this.describeValue(settingsPoint(this.account, "prt"));
            } else if (tag.startsWith("TRT")) {
                result = this.describeValue(settingsPoint(this.account, "trt"));
            } else if (tag.startsWith("BHT")) {
                result = this.describeFlag(settingsPoint(this.account, "bht"));
            } else if (tag.startsWith("DLS")) {
                result = this.describeValue(settingsPoint(this.account, "dls"));
            } else if (tag.startsWith("HSW")) {
                result = this.describeValue(settingsPoint(this.account, "hsw"));
            } else if (tag.startsWith("SAS")) {
                result = this.describeValue(settingsPoint(this.account, "sas"));
            } else if (tag.startsWith("AHS")) {
                result = this.describeValue(settingsPoint(this.account, "ahs"));
            } else if (tag.startsWith("ENT")) {
                result = this.describeValue(settingsPoint(this.account, "ent"));
            } else if (tag.startsWith("VGA")) {
                result = this.describeValue(settingsPoint(this.account, "vga"));
            } else if (tag.startsWith("VGB")) {
                result = this.describeValue(settingsPoint(this.account, "vgb"));
            } else if (tag.startsWith("VGC")) {
                result = this.describeValue(settingsPoint(this.account, "vgc"));
            } else if (tag.startsWith("EVT")) {
                result = this.describeValue(settingsPoint(this.account, "evt"));
            } else if (tag.startsWith("POP")) {
                result = this.describeValue(settingsPoint(this.account, "pop"));
            } else if (tag.startsWith("PRO")) {
                result = this.describeFlag(settingsPoint(this.account, "pro"));
            } else if (tag.startsWith("PAO")) {
                result = this.describePercent(settingsPoint(this.account, "pao"));
            } else if (tag.startsWith("PIP")) {
                result = this.describeValue(settingsPoint(this.account, "pip"));
            } else if (tag.startsWith("PPO")) {
                result = this.describeValue(settingsPoint(this.account, "ppo"));
            } else if (tag.startsWith("AMP")) {
                result = this.describeValue(settingsPoint(this.account, "amp"));
            } else if (tag.startsWith("UKW")) {
                result = this.describeValue(settingsPoint(this.account, "ukw"));
            } else if (tag.startsWith("DLT")) {
                result = this.describeValue(settingsPoint(this.account, "dlt"));
            } else if (tag.startsWith("BRS")) {
                result = this.describeValue(settingsPoint(this.account, "brs"));
            } else if (tag.startsWith("BRO")) {
                result = this.describeFlag(settingsPoint(this.account, "bro"));
            } else if (tag.startsWith("BCI")) {
                result = this.describeValue(settingsPoint(this.account, "bci"));
            } else if (tag.startsWith("BCO")) {
                result = this.describeValue(settingsPoint(this.account, "bco"));
            } else if (tag.startsWith("ROC")) {
                // ROC and UST are the only tags that set hasGaugeFlag. The ROC value is stored in
                // tenths, so a value of 57 is shown as "5.7".
                this.hasGaugeFlag = true;
                result = String.valueOf(this.account.getStatusPanel().setpointA / 10.0F);
            } else if (tag.startsWith("FLB")) {
                result = this.describeValue(settingsPoint(this.account, "flb"));
            } else if (tag.startsWith("UST")) {
                this.hasGaugeFlag = true;
                // timer mode 0 counts down from the configured duration
                int remainingSeconds = this.account.getStatusPanel().unitAddress == 0 ? this.account.getEntryAg(22).partE - this.account.getStatusPanel().serialNumber : this.account.getStatusPanel().serialNumber;
                // For example, if the configured duration in entry 22 is 600 and the timer is at
                // 150, the display shows 450 seconds remaining. In any other mode, the timer value
                // is shown as it stands.
                result = formatSeconds(remainingSeconds);
            } else if (tag.startsWith("DR")) {
                // DR tags use a different layout from the others: two digits of group after "DR",
                // then the item number. For example, "DR0312" gives group 3 and item 12. The tag
                // must be at least four characters long, or substring throws and the result
                // becomes "Null".
                int group = Integer.parseInt(tag.substring(2, 4));
                int item = Integer.parseInt(tag.substring(4));
                result = this.formatValue(group, item);
            } else if (tag.startsWith("ARC")) {
                // Every branch that reads getEntryV marks the panel busy before the read. That way
                // the flag is set even when the read throws and the result falls back to "Null".
                // Branches that read getEntryU or the settings object leave the flag as it is.
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "arc"));
            } else if (tag.startsWith("CAS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cas"));
            } else if (tag.startsWith("CDA")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cda"));
            } else if (tag.startsWith("CFS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cfs"));
            } else if (tag.startsWith("CLC")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "clc"));
            } else if (tag.startsWith("CPS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cps"));
            } else if (tag.startsWith("CSA")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "csa"));
            } else if (tag.startsWith("CSD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "csd"));
            } else if (tag.startsWith("CSO")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cso"));
            } else if (tag.startsWith("CST")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "cst"));
            } else if (tag.startsWith("CSW")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "csw"));
            } else if (tag.startsWith("CTP")) {
                result = String.valueOf(this.describeValue(this.fixedPoint(entryIndex, "ctp")));
            } else if (tag.startsWith("CTR")) {
                this.busy = true;
                // The division is an integer division on the raw value, so the fraction is
                // dropped. For example, 57 is shown as "5", not "5.7". ECS behaves the same way.
                result = String.valueOf(this.circuitValue(entryIndex, "ctr") / 10);
            } else if (tag.startsWith("CTS")) {
                this.busy = true;
                int stateIndex = entryIndex;
                String stateText = null;
                this.busy = true;

                // the state time is shown only for some controller models; others give null
                int seconds;
                // A model that is not listed here leaves stateText null, so this method returns
                // null, not "Null" and not an empty string. Callers must accept null for CTS tags.
                switch (this.account.deviceSettings.flagI) {
                    case -98:
                    case 106:
                    case 120:
                    case 125:
                        switch (this.account.getEntryV(stateIndex).code) {
                            case 3:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            // State 15 counts down from the period in entry 55. A period below 30
                            // is treated as 30. For example, a period of 20 with a state time of
                            // 12 shows 18 seconds, while a period of 45 shows 33.
                            case 15:
                                if (this.account.getEntryAg(55).partE > 29) {
                                    seconds = this.account.getEntryAg(55).partE - this.account.getEntryV(stateIndex).valueH;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).valueH;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                        }

                        stateText = formatSeconds(seconds);
                        break;
                    case -96:
                    case 118:
                        switch (this.account.getEntryV(stateIndex).code) {
                            case 3:
                                // For models -96 and 118, state 3 counts down from entry 62. For
                                // example, 120 minus 40 elapsed shows 80. All other states except
                                // 15 show the elapsed state time directly.
                                seconds = this.account.getEntryAg(62).partE - this.account.getEntryV(stateIndex).valueH;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            case 15:
                                if (this.account.getEntryAg(55).partE > 29) {
                                    seconds = this.account.getEntryAg(55).partE - this.account.getEntryV(stateIndex).valueH;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).valueH;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                        }

                        stateText = formatSeconds(seconds);
                        break;
                    case 119:
                        switch (this.account.getEntryV(stateIndex).code) {
                            case 3:
                                // Model 119 differs only in where state 3 counts down from, which
                                // is entry 43 instead of entry 62.
                                seconds = this.account.getEntryAg(43).partE - this.account.getEntryV(stateIndex).valueH;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            case 15:
                                if (this.account.getEntryAg(55).partE > 29) {
                                    seconds = this.account.getEntryAg(55).partE - this.account.getEntryV(stateIndex).valueH;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).valueH;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).valueH;
                                break;
                        }

                        stateText = formatSeconds(seconds);
                        break;
                    default:
                        break;
                }
                result = stateText;
            } else if (tag.startsWith("DFS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "dfs"));
            } else if (tag.startsWith("DSR")) {
                this.busy = true;
                result = String.format(UnitSession.formatFixed(this.circuitValue(entryIndex, "dsr"), 2));
            } else if (tag.startsWith("DST")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "dst"));
            } else if (tag.startsWith("EAT")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "eat"));
            } else if (tag.startsWith("ECS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ecs") / 10);
            } else if (tag.startsWith("EDT")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "edt"));
            } else if (tag.startsWith("EKD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ekd"));
            } else if (tag.startsWith("EKI")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "eki"));
            } else if (tag.startsWith("EKP")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ekp"));
            } else if (tag.startsWith("ELA")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ela"));
            } else if (tag.startsWith("ELD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "eld"));
            } else if (tag.startsWith("ELE")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ele"));
            } else if (tag.startsWith("ELI")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "eli"));
            } else if (tag.startsWith("ELP")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "elp"));
            } else if (tag.startsWith("ELR")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "elr"));
            } else if (tag.startsWith("EPT")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ept"));
            } else if (tag.startsWith("ERT")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ert"));
            } else if (tag.startsWith("ESA")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "esa"));
            } else if (tag.startsWith("ESD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "esd"));
            } else if (tag.startsWith("ESI")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "esi"));
            } else if (tag.startsWith("ESP")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "esp"));
            } else if (tag.startsWith("ESS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ess"));
            } else if (tag.startsWith("EST")) {
                this.busy = true;
                result = String.valueOf(formatSeconds(this.circuitValue(entryIndex, "est")));
            } else if (tag.startsWith("ETA")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "eta"));
            } else if (tag.startsWith("EVA")) {
                this.busy = true;
                short rawValue = this.circuitValue(entryIndex, "eva");
                // The unit character comes from the CLT setting and unitBytes. The scaled value is
                // then formatted with the suffix code derived from the same setting, so the number
                // and its unit always follow the same CLT value.
                char unitChar = this.account.getCharForBytes(settingsPoint(this.account, "clt"), unitBytes);
                char targetChar = this.charFromBytes(unitChar, unitBytes);
                int scaled = this.computeScaled(unitChar, targetChar, rawValue);
                result = UnitSession.formatFixedWithSuffix(scaled, this.account.getCodeB(settingsPoint(this.account, "clt")), unitChar);
            } else if (tag.startsWith("EVP")) {
                this.busy = true;
                result = String.format("%.1f", this.circuitValue(entryIndex, "evp") / 10.0F) + "%";
            } else if (tag.startsWith("FCO")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "fco"));
            } else if (tag.startsWith("LAR")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lar"));
            } else if (tag.startsWith("LCD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lcd"));
            } else if (tag.startsWith("LCN")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lcn"));
            } else if (tag.startsWith("LER")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ler"));
            } else if (tag.startsWith("LFF")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lff"));
            } else if (tag.startsWith("LFO")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lfo"));
            } else if (tag.startsWith("LLR")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "llr"));
            } else if (tag.startsWith("LRC")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "lrc"));
            } else if (tag.startsWith("MSP")) {
                this.busy = true;
                // Integer division by 60 drops any partial unit. For example, 125 is shown as "2".
                result = String.valueOf(this.circuitValue(entryIndex, "msp") / 60);
            } else if (tag.startsWith("OFD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "ofd"));
            } else if (tag.startsWith("OLD")) {
                this.busy = true;
                String unitSuffix;
                // The suffix depends only on the shared InfoFrame.unitSettings[1]. The unit mode
                // of this account plays no part in it.
                switch (InfoFrame.unitSettings[1]) {
                    case 1:
                        unitSuffix = "B";
                        break;
                    case 2:
                        unitSuffix = "k";
                        break;
                    default:
                        unitSuffix = "P";
                }

                // The digits after "OLD" serve two purposes. They are the entry number used above,
                // and they are also the power of ten used to divide here. For example, "OLD2"
                // reads entry 1 and divides its value by 100, so 1234 is shown as "12.3" plus the
                // suffix. "OLD" with no digits throws, so the result becomes "Null".
                result = String.format("%.1f", (float) this.circuitValue(entryIndex, "old") / Math.pow(10.0D, Integer.parseInt(tag.substring(3)))) + unitSuffix;
            } else if (tag.startsWith("PEC")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "pec"));
            } else if (tag.startsWith("PEP")) {
                result = String.valueOf(this.describeFlag(this.fixedPoint(entryIndex, "pep")));
            } else if (tag.startsWith("PET")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "pet"));
            } else if (tag.startsWith("PGS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "pgs"));
            } else if (tag.startsWith("PST")) {
                this.busy = true;
                result = String.valueOf(formatSeconds(this.circuitValue(entryIndex, "pst")));
            } else if (tag.startsWith("PSU")) {
                result = String.valueOf(this.describeValue(this.fixedPoint(entryIndex, "psu")));
            } else if (tag.startsWith("RHS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "rhs"));
            } else if (tag.startsWith("RST")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "rst"));
            } else if (tag.startsWith("SBC")) {
                this.busy = true;
                // unitBytes[0] is only ever set to 0 or 1 above, so case 2 here cannot be reached.
                // This branch yields 67 ('C') when the first unit byte is 1 and 70 ('F') when it
                // is 0.
                byte unitByte = unitBytes[0];
                int unitCode;
                switch (unitByte) {
                    case 1:
                        unitCode = 67;
                        break;
                    case 2:
                        unitCode = 75;
                        break;
                    default:
                        unitCode = 70;
                }

                char unitChar = (char) unitCode;
                char targetChar = this.charFromBytes(unitChar, unitBytes);
                int scaled = this.computeScaled(unitChar, targetChar, this.circuitValue(entryIndex, "sbc"));
                // scaled holds tenths of a degree. For example, a scaled value of 235 is shown as
                // "23.5" followed by the unit letter.
                float temperature = (float) scaled / 10.0F;
                result = String.format("%.1f%c", temperature, (char) unitCode);
            } else if (tag.startsWith("SCH")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "sch"));
            } else if (tag.startsWith("SCN")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "scn"));
            } else if (tag.startsWith("SCS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "scs"));
            } else if (tag.startsWith("SET")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "set"));
            } else if (tag.startsWith("SLT")) {
                this.busy = true;
                byte unitByte = unitBytes[0];
                int unitCode;
                switch (unitByte) {
                    case 1:
                        unitCode = 67;
                        break;
                    case 2:
                        unitCode = 75;
                        break;
                    default:
                        unitCode = 70;
                }

                char unitChar = (char) unitCode;
                char targetChar = this.charFromBytes(unitChar, unitBytes);
                // The SLT branch uses the same unit choice as SBC, but it converts through
                // computeRaw instead of computeScaled. It also divides by ten, so the result is
                // shown in tenths.
                float temperature = this.computeRaw(unitChar, targetChar, this.circuitValue(entryIndex, "slt")) / 10.0F;
                result = String.format("%.1f%c", temperature, (char) unitCode);
            } else if (tag.startsWith("SPS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "sps"));
            } else if (tag.startsWith("SST")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "sst"));
            } else if (tag.startsWith("STD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "std"));
            } else if (tag.startsWith("SUB")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "sub"));
            } else if (tag.startsWith("SVP")) {
                this.busy = true;
                // SVP shows the same eValues.evp field as EVP, formatted to one decimal place with
                // a percent sign.
                result = String.format("%.1f", this.circuitValue(entryIndex, "evp") / 10.0F) + "%";
            } else if (tag.startsWith("TCM")) {
                this.busy = true;
                int tcmRaw = this.circuitValue(entryIndex, "tcm");
                // The mask clears the low five bits before the lookup. For example, 0x0123 becomes
                // 0x0120. The cast requires this account to be a ValveTablePanel; if it is not,
                // the ClassCastException is caught and the result becomes "Null".
                short tcmMasked = (short) (tcmRaw & 0xffe0);
                result = ((ValveTablePanel) this.account).loadSiBlock(tcmMasked, entryIndex);
            } else if (tag.startsWith("TCS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "tcs"));
            } else if (tag.startsWith("TDS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "tds"));
            } else if (tag.startsWith("VFD")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "vfd"));
            } else if (tag.startsWith("VID")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "vid"));
            } else if (tag.startsWith("VRS")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "vrs")) + "%";
            } else if (tag.startsWith("VWR")) {
                this.busy = true;
                result = String.valueOf(this.circuitValue(entryIndex, "vwr"));
            } else if (tag.startsWith("RFT")) {
                this.busy = true;
                // The refrigerant setting is used directly as an array index. A value outside the
                // array range throws, and the result becomes "Null".
                result = String.valueOf(StatusStrings.refrigerantNames[settingsPoint(this.account, "refrigerant")]);
            }
        } catch (Exception e) {
            result = "Null";
        }

        return result;
    }
    Object options;
    int pageType;
    boolean pageLoaded = false;
    boolean syncReady = false;
    boolean refreshPending = false;
    private String pagePath;
    private File pageFile;
    String pageUrl = null;

    String pageTitle;
    String headingText;
    ChartStyle chartStyle;
    Image[] overlayImages;

    /**
     * Pulls every live value the panel is showing — text cells, button cells, generic
     * value grid, alarm cells, link buttons, gauges and time-series charts — and refreshes
     * the widgets in place. A unit index of 255 means no unit matches the cell's source,
     * and the cell shows "NULL".
     */
    public void refreshValues() {
        for (int i=0;i<channelCount;i++){
            int unit;
            if ((channels[i].sourceName!=null)&&(!channels[i].sourceName.isEmpty())){
                // The assignment happens inside the condition, so unit holds the lookup result
                // even when it is 255; in that case account keeps whatever session the previous
                // cell selected.
                if ((unit=findUnitIndex(channels[i].sourceName, channels[i].destinationName))!=255){
                    this.account=accounts[unit];
                }
            }else{
                unit=count;
                this.account=accounts[unit];
            }
            // A unit of 255 means no unit matched the cell's source, so the cell shows "NULL"
            // instead of a formatted value.
            if (unit != 255){
                valueFields[i].setText(formatText(channels[i].title,true,false).trim());
            }else{
                valueFields[i].setText("NULL");
            }

        }
        for (int i=0;i<buttonCount;i++){
            int unit;
            if ((buttonAreas[i].sourceName!=null)&&(!buttonAreas[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(buttonAreas[i].sourceName, buttonAreas[i].destinationName))!=255){
                    this.account=accounts[unit];
                }
            }else{
                unit=count;
                this.account=accounts[unit];
            }
            if (unit != 255){
                buttonFields[i].setText(formatText(buttonAreas[i].title,true,false));
            }else{
                buttonFields[i].setText("NULL");
            }

        }
        // Each pass resets the size from labelSize before any shrink, so the two-point reduction
        // for "(M)" never builds up across refreshes; 12 becomes 10, and stays 10 on the next
        // pass.
        for (int i=0;i<buttonFields.length;i++){
            java.awt.Font f=buttonFields[i].getFont();
            buttonFields[i].setFont(new java.awt.Font(f.getFontName(),f.getStyle(),buttonAreas[i].labelSize));
         Font f2=buttonFields[i].getFont();
         if (buttonFields[i].getText().endsWith("(M)"))
         {
             buttonFields[i].setFont(new java.awt.Font(f2.getFontName(),f2.getStyle(),f2.getSize()-2));
         }

        }
        for (int i=0;i<itemCount;i++){
            int unit;
            if ((slots[i].sourceName!=null)&&(!slots[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(slots[i].sourceName, slots[i].destinationName))!=255){
                    this.account=accounts[unit];
                }
            }else{
                unit=count;
                this.account=accounts[unit];
            }

            if (slots[i].selectable){
                inputs[i].setBorder(BorderFactory.createEmptyBorder());
            }else{
                inputs[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));
            }
            if (unit != 255){
                inputs[i].setText(formatText(slots[i].title,true,false).trim());
            }else{
                inputs[i].setText("NULL");
            }
            // Only titles starting with "AI" or "DV:RSW" take this branch; other value cells are
            // coloured by matching their text in the else branch.
            if (slots[i].showTitle&&(slots[i].title.startsWith("AI")||slots[i].title.startsWith("DV:RSW")))
            { int idx;
              if (slots[i].title.startsWith("DV:RSW"))
              {
                  idx=settingsPoint(this.account, "rswInput");
              }else{
                // The three characters skipped are "AI" plus one separator, so "AI:12" gives input
                // 12; that number is 1-based, and the entry lookups below subtract one.
                idx=Integer.parseInt(slots[i].title.substring(3));
              }
              // && binds tighter than ||, so the page-type check covers only the Ac mode test; an
              // Ad state of 1 selects foregroundColor on any page type.
              if (((this.pageType==5)||(this.pageType==9))&&(this.account.getEntryAc(idx-1).mode==0)||(this.account.getEntryAd(idx-1).subCode==1)){inputs[i].setBackground(slots[i].foregroundColor);}
              else{inputs[i].setBackground(slots[i].axisColor);}
              
              // rowCount serves here as the minimum authLevel; at or above it the cell gets a
              // raised border, otherwise a lowered one.
              if ((this.account.authLevel>=slots[i].rowCount)&&slots[i].showTitle)
              {
                  inputs[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray));}
              else{inputs[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));}
              
            }else{
            // Text equal to suffix, with or without " (M)", gets foregroundColor; text equal to
            // prefix gets axisColor; any other text gets white.
            if ((inputs[i].getText().equals(slots[i].suffix))||(inputs[i].getText().equals(slots[i].suffix+" (M)"))){
               inputs[i].setBackground(slots[i].foregroundColor);
            }else if ((inputs[i].getText().equals(slots[i].prefix))||(inputs[i].getText().equals(slots[i].prefix+" (M)"))){
               inputs[i].setBackground(slots[i].axisColor);
            }else {
               inputs[i].setBackground(Color.WHITE);
            }
            }
            
            inputs[i].setForeground(Color.BLACK);
        }
        for (int i=0;i<alarmCount;i++){
            int unit;
            if ((alarmChannels[i].sourceName!=null)&&(!alarmChannels[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(alarmChannels[i].sourceName, alarmChannels[i].destinationName))!=255){
                    this.account=accounts[unit];
                }
            }else{
                unit=count;
                this.account=accounts[unit];
            }
            if (unit != 255){
                alarmFields[i].setText(formatText(alarmChannels[i].title,true,false).trim());
                // The alarm button shows only when the session's authLevel reaches the cell's
                // rowCount and showTitle is set; it is hidden whenever the unit is 255.
                alarmButtons[i].setVisible((this.account.authLevel>=alarmChannels[i].rowCount)&&alarmChannels[i].showTitle);
            }else{
                alarmFields[i].setText("NULL");
                alarmButtons[i].setVisible(false);
            }

        }
        for (int i=0;i<linkCount;i++){
            int unit;
            if ((linkAreas[i].sourceName!=null)&&(!linkAreas[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(linkAreas[i].sourceName, linkAreas[i].destinationName))!=255){
                    this.account=accounts[unit];
                }
            }else{
                unit=count;
                this.account=accounts[unit];
            }
            if (unit != 255){
                nextButtons[i].setVisible((this.account.authLevel>=linkAreas[i].rowCount)&&linkAreas[i].showTitle);
            }else{
                nextButtons[i].setVisible(false);
            }

        }
        // Simple gauges, gauges and charts carry no source, so account is put back to the panel's
        // own session before they are formatted.
        this.account=accounts[count];
        for (int i=0;i<fieldCount;i++){
            fieldComponents[i].setText(formatText(fieldAreas[i].title,true,false).trim());
        }
        updateGauges();
        for (int i=0;i<extraCount;i++){
            for (int j=0;j<extraComponents[i].seriesCount;j++){
            // Each refresh appends one point per series, stamped with the current millisecond; the
            // formatted text must parse as a float.
            extraComponents[i].series[j].add(new Millisecond(), Float.parseFloat(formatText(extraComponents[i].seriesLabels[j],false,true)));
            }
        }

    }

    public void updateGauges(){
        for (int i=0;i<gaugeCount;i++){
            String tmp;
        tmp=formatText(gaugeAreas[i].subtitle2,false,false);
        // A point without a number ("-------" no sensor, "Null" unread) leaves its gauge as it is.
        try { Double.valueOf(tmp); } catch (NumberFormatException e) { continue; }
         // The caption picks the widget kind; any name not listed falls through to the plain
         // radial gauge.
         switch (gaugeAreas[i].caption2) {
            case "Radial1Square":
                {
                    gaugeAreas[i].radial1Square.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Radial1Vertical":
                {
                    gaugeAreas[i].radial1Vertical.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Radial2Top":
                {
                    gaugeAreas[i].radial2Top.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Linear":
                {
                    // Linear and bargraph gauges show the value offset by minValue, so a reading
                    // of 30 with minValue 10 is drawn as 20.
                    gaugeAreas[i].linear.setValueAnimated(Double.valueOf(tmp)-gaugeAreas[i].minValue);
                    break;
                }
            case "LinearBargraph":
                {gaugeAreas[i].linearBargraph.setLcdValue(Double.valueOf(tmp)-gaugeAreas[i].minValue);
                    gaugeAreas[i].linearBargraph.setValueAnimated(Double.valueOf(tmp)-gaugeAreas[i].minValue);
                    break;
                }
            default:
                {
                    gaugeAreas[i].radial.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
        }
        }
        
    }

    public final void syncPageType() {
        pageType = account.productCode;
    }

    private static String toFileUrl(File file) throws IOException {
        return new StringBuilder("file:///").append(file.getCanonicalPath()).toString().replace("\\", "/");
    }

    /** Resolves the page file name from the connected unit's identity. */
    public final void resolvePagePath() {
        // A file name that begins with a space means the unit names no page, so the default page
        // is used.
        // A model without a page-name record (getReportState() null, MV10) uses it too.
        if (account.getReportState() == null || String.valueOf(account.getReportState().nameChars).startsWith(" ")) {
            pagePath = "";
            pageFile = new File(pagePath);
            defaultPageUrl();
            return;
        }
        try {
            if (pageType == 4) {
                // Page type 4 treats the session as an AlarmTablePanel and joins the identity file
                // name with module 0's file name, each trimmed.
                pagePath = String.valueOf(account.getReportState().nameChars).trim();
            } else if (pageType == 5 || pageType == 9 || pageType == 7 || pageType == 8 || pageType == 10) {
                pagePath = String.valueOf(account.getReportState().nameChars).trim();
            }
            // Fails when the page file's path cannot be resolved
            toFileUrl(new File(buffer.graphicsFolder + pagePath));
            // The URL is only built to confirm the path resolves; pagePath itself stays the bare
            // name.
            return;
        } catch (Exception e1) {
            errorLog.report(e1, "GXMLL2", "GXMLL2", 1, true);
            // On failure pagePath falls back to the name of the current pageFile.
            pagePath = pageFile.getName();
            return;
        }
    }

    /**
     * Sets pageFile to the default page and returns its URL; if resolving fails, pageUrl keeps its
     * earlier value.
     */
    public String defaultPageUrl() {
        pageFile = new File(buffer.defaultPagePath);
        try {
            pageUrl = toFileUrl(pageFile);
        } catch (IOException e1) {
            errorLog.report(e1, "GXMLL3", "GXMLL3", 1, true);
        }
        return pageUrl;
    }

    public final void setPagePath(String name) {
        // Empty names and names starting with a space go straight to the default page below.
        if (!name.startsWith(" ") && !name.isEmpty()) {
            try {
                pagePath = buffer.graphicsFolder + name.trim();
                File file = new File(pagePath);
                try {
                    pagePath = toFileUrl(file);
                } catch (IOException e1) {
                    errorLog.report(e1, "GXMLL5", "GXMLL5", 1, true);
                }
                pagePath.substring(0, pagePath.lastIndexOf('/') + 1);
                return;
            } catch (Exception e1) {
                errorLog.report(e1, "GXMLL6", "GXMLL6", 1, true);
                pagePath = buffer.defaultPagePath;
                File file = new File(pagePath);
                try {
                    pagePath = toFileUrl(file);
                    return;
                } catch (IOException e2) {
                    errorLog.report(e1, "GXMLL7", "GXMLL7", 1, true);
                    return;
                }
            }
        }
        // Reached only for empty or space-led names; pagePath becomes the default page's URL.
        pagePath = buffer.defaultPagePath;
        File file = new File(pagePath);
        try {
            pagePath = toFileUrl(file);
            return;
        } catch (IOException e1) {
            errorLog.report(e1, "GXMLL4", "GXMLL4", 1, true);
            return;
        }
    }

    public String getPagePath() {
        return pagePath;
    }

    /** Loads the current page, falling back to the default page when its file is missing. */
    public void reloadPage() {
        try {
            // Six characters are dropped, the length of "file:/", to get back a file-system path
            // from the stored URL.
            File file = new File(pagePath.substring(6));
            if (file.exists()) {
                loadPage(pagePath);
                return;
            }
            // When the page file is absent, the default page is loaded in its place.
            pagePath = buffer.defaultPagePath;
            File file1 = new File(pagePath);
            try {
                // This form uses the single-slash "file:/" prefix, matching the six characters
                // stripped above.
                pagePath = new StringBuilder("file:/").append(file1.getCanonicalPath()).toString();
                pagePath = pagePath.replace("\\", "/");
            } catch (IOException e1) {
                // The log entry is written only when exception popups are enabled.
                if (MainFrame.getExceptionPopups()) {
                    Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, e1);
                }
            }
            loadPage(pagePath);
            return;
        } catch (Exception e1) {
            // Any failure ends the reload silently, with no page loaded.
            return;
        }
    }

    public void clearPanel() {
        removeAll();
        // The component is refreshed after removing its children so the emptied panel is redrawn.
        updateUI();
    }

    public final boolean isChanged() {
        return changed;
    }

    public final boolean hasNumericRow() {
        return hasNumericRow;
    }

    public final boolean hasDisplayValue() {
        return hasDisplayValue;
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final boolean isBusy() {
        return busy;
    }

    /**
     * Reads the first child element with the given tag as an int. A missing element or non-numeric
     * text throws.
     */
    private static int readIntAttribute(Element el, String tag) {
        return Integer.parseInt(
                el.getElementsByTagName(tag).item(0).getTextContent());
    }

    /**
     * Color names match case-sensitively, so "Red" also becomes white. A null name throws
     * NullPointerException from the switch.
     */
    public static Color parseColor(String colorName) {
        /*
        Converts a color name into a java.awt.Color; unknown names give white.
         */
        return switch (colorName) {
            case "black" ->
                Color.black;
            case "red" ->
                Color.red;
            case "green" ->
                Color.green;
            case "blue" ->
                Color.blue;
            case "gray" ->
                Color.gray;
            case "yellow" ->
                Color.yellow;
            case "orange" ->
                Color.orange;
            case "pink" ->
                Color.pink;
            default ->
                Color.white;
        };
    }

    /*
    Resolves a display tag (two letters, a separator and usually a number) to its current text.
     */
    private String tagValue(String tag, boolean raw, boolean alternate) {
        String value = "Null";
        int number = 0;
        String dataKey = "";
        String pageKey = "";
        // The tag layout is two letters, one separator character, then the payload, so
        // substring(3) skips exactly those three characters. For example, "AI_12" gives number 12
        // and "DV:abc" gives data key "abc".
        if (tag.startsWith("DV")) {
            dataKey = tag.substring(3);
        } else if (tag.startsWith("PG")) {
            pageKey = tag.substring(3);
        } else {
            // OFFLINE_ALERT is checked before the numeric parse because its text after position 3
            // is not a number, and it has to answer even when the account is offline.
            if (tag.startsWith("OFFLINE_ALERT")) {
                return !account.isEnabled() ? "OFFLINE" : "ONLINE";
            }
            // MO and RT tags carry no number
            if (!tag.startsWith("MO") && !tag.startsWith("RT")) {
                // A tag without a numeric payload, other than DV, PG, MO, RT and OFFLINE_ALERT,
                // throws NumberFormatException here. The exception is not caught in this method.
                number = Integer.parseInt(tag.substring(3));
            }
        }
        // The offline check runs after the tag is parsed but before any lookup, so an offline
        // account returns "NULL" for every tag except OFFLINE_ALERT. A malformed number still
        // throws NumberFormatException before this point.
        if (!account.isEnabled()) {
            return "NULL";
        }
        // Dispatch on the first two characters of the tag, so every tag must be at least two
        // characters long. Tags that no case covers yield "error", while unreadable or unmapped
        // values yield "Null" or "NULL".
        switch (tag.substring(0, 2)) {
            case "AI":
                try {
                    if (raw) {
                        // Tag numbers are one-based and the accessors are zero-based, so AI1 reads
                        // index 0. AI0 would ask for index -1 and lands in the catch as "Null".
                        value = analogInputRaw(number - 1);
                        break;
                    }
                    if (alternate) {
                        value = analogInputAlternate(number - 1);
                        break;
                    }
                    value = analogInputText(number - 1);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "BO":
                try {
                    if (raw) {
                        value = relayOutputRaw(number - 1);
                        break;
                    }
                    value = relayOutputText(number - 1, alternate);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "AO":
                // Unlike AI and BO, AO has no try/catch, so an out-of-range output number
                // propagates its exception to the caller.
                if (raw) {
                    value = analogOutputRaw(number - 1);
                    break;
                }
                value = analogOutputText(number - 1);
                break;
            case "AV":
                // AV numbers map onto the analog-value index in disjoint bands. 0-2 pass through
                // unchanged, 71-237 shift by 68 (AV71 reads index 3), 360-419 shift by 190 (AV360
                // reads 170), and 524-548 shift by 294 (AV524 reads 230). The shifted bands
                // therefore cover the contiguous indices 3-169, 170-229 and 230-254. Numbers in
                // 238-249 and every uncovered gap, such as 250-359 and 420-439, give "NULL".
                if (number < 3) {
                    if (raw) {
                        value = analogValueRaw(number);
                        break;
                    }
                    value = analogValueText(number);
                    break;
                }
                // Bands 3-70 and 440-523 go to the extended lookup with the original number, and
                // the boolean tells the two bands apart. Raw and alternate have no effect in these
                // bands.
                if (number > 2 && number < 71) {
                    value = extendedAnalogValue(number, true);
                    break;
                }
                if (number > 70 && number < 238) {
                    if (raw) {
                        value = analogValueRaw(number - 68);
                        break;
                    }
                    value = analogValueText(number - 68);
                    break;
                }
                if (number > 237 && number < 250) {
                    value = "NULL";
                    break;
                }
                if (number > 359 && number < 420) {
                    if (raw) {
                        value = analogValueRaw(number - 190);
                        break;
                    }
                    value = analogValueText(number - 190);
                    break;
                }
                if (number > 439 && number < 524) {
                    value = extendedAnalogValue(number, false);
                    break;
                }
                if (number > 523 && number < 549) {
                    if (raw) {
                        value = analogValueRaw(number - 294);
                        break;
                    }
                    value = analogValueText(number - 294);
                    break;
                }
                value = "NULL";
                break;
            case "MV":
                if (account.isTypeFourOrLater()) {
                    // Number 0 asks for the controller-wide state, and any other number asks for
                    // that circuit's state. For type code 109, number 9 is also sent to the
                    // controller-wide branch.
                    if (number != 0 && (account.deviceSettings.flagI != 109 || number != 9)) {
                        busy = true;
                        // When controlType is 4, the label table is picked by type code. Type 109
                        // has no per-circuit label here, so it returns "NULL" and clears busy
                        // again.
                        if (account.productCode == 4) {
                            switch (account.deviceSettings.flagI) {
                                case -96:
                                case 118:
                                    value = String.format("%s", Labels.unitStatesAlt[account.getEntryV(number - 1).code]);
                                    break;
                                case 109:
                                    busy = false;
                                    value = "NULL";
                                    break;
                                case 119:
                                    value = String.format("%s", Labels.unitStates119[account.getEntryV(number - 1).code]);
                                    break;
                                default:
                                    value = String.format("%s", Labels.unitStates[account.getEntryV(number - 1).code]);
                                    break;
                            }
                            break;
                        }
                        // When neither controlType 4 nor extended labels apply, the per-circuit
                        // branch leaves value as its initial "Null". Busy stays set in that case.
                        if (account.isTypeSevenEightOrTen()) {
                            switch (account.deviceSettings.flagI) {
                                case -99:
                                    value = String.format("%s", Labels.unitStatesExt[account.getEntryV(number - 1).rawG]);
                                    break;
                                case -96:
                                case 118:
                                    value = String.format("%s", Labels.unitStatesAlt[account.getEntryV(number - 1).code]);
                                    break;
                                case 109:
                                    // Type 109 reads circuit states from systemInfo rather than
                                    // from circuit(), and still uses the one-based-to-zero-based
                                    // shift.
                                    value = String.format("%s", Labels.systemCircuitStates[account.getSummaryState().loops[number - 1].pumpState]);
                                    break;
                                case 119:
                                    value = String.format("%s", Labels.unitStatesExtended119[account.getEntryV(number - 1).code]);
                                    break;
                                default:
                                    value = String.format("%s", Labels.unitStatesExtended[account.getEntryV(number - 1).code]);
                                    break;
                            }
                        }
                        break;
                    }
                    // hasGaugeFlag, busy and changed are only ever set to true in this method and
                    // never reset here. Once a tag of that kind has been resolved, the flag stays
                    // raised.
                    hasGaugeFlag = true;
                    switch (account.deviceSettings.flagI) {
                        case -99:
                            value = Labels.controllerStatesExt[account.getStatusPanel().unitAddress];
                            break;
                        case -96:
                        case 118:
                            value = Labels.controllerStatesAlt[account.getStatusPanel().unitAddress];
                            break;
                        case 109:
                            value = Labels.systemStates[account.getSummaryState().state];
                            break;
                        case 119:
                            value = Labels.controllerStates119[account.getStatusPanel().unitAddress];
                            break;
                        case 120:
                            value = ExtraLabels.controllerStates[account.getStatusPanel().unitAddress];
                            break;
                        default:
                            value = Labels.controllerStates[account.getStatusPanel().unitAddress];
                            break;
                    }
                    break;
                }
                // The non-modern path casts to MicroMagV12Controller. Any other controller type
                // reaching it throws ClassCastException, and any MV number not listed throws
                // AssertionError; neither is caught.
                switch (number) {
                    case 0:
                        hasGaugeFlag = true;
                        value = String.valueOf(((AlarmLogTab) account).getRelays()[account.getStatusPanel().unitAddress].chars);
                        break;
                    case 1:
                        hasGaugeFlag = true;
                        value = Labels.subModeNames[account.getStatusPanel().subState];
                        break;
                    case 10:
                        busy = true;
                        // The currentSelections slot differs per tag number. For example, MV10
                        // uses slot 0 and MV40 to MV55 use slots 6 to 9. Each slot's index selects
                        // the name shown from the matching table.
                        value = String.valueOf(((AlarmLogTab) account).getPressureSensors()[((AlarmLogTab) account)
                                .getProfiles()[0].state].chars);
                        break;
                    case 15:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTempSensors()[((AlarmLogTab) account)
                                .getProfiles()[1].state].chars);
                        break;
                    case 20:
                        busy = true;
                        // MV20, 25, 30 and 35 read circuits 0 to 3 in order, and MV70 to MV85 do
                        // the same for stage names. The step between tag numbers is 5, while the
                        // step between circuits is 1.
                        value = String.valueOf(((AlarmLogTab) account).getAnalogInputs()[compressorRam(0).stateIndex].chars).trim();
                        break;
                    case 25:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getAnalogInputs()[compressorRam(1).stateIndex].chars).trim();
                        break;
                    case 30:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getAnalogInputs()[compressorRam(2).stateIndex].chars).trim();
                        break;
                    case 35:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getAnalogInputs()[compressorRam(3).stateIndex].chars).trim();
                        break;
                    case 40:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getDigitalInputs()[((AlarmLogTab) account)
                                .getProfiles()[6].state].chars);
                        break;
                    case 45:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getDigitalInputs()[((AlarmLogTab) account)
                                .getProfiles()[7].state].chars);
                        break;
                    case 50:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getDigitalInputs()[((AlarmLogTab) account)
                                .getProfiles()[8].state].chars);
                        break;
                    case 55:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getDigitalInputs()[((AlarmLogTab) account)
                                .getProfiles()[9].state].chars);
                        break;
                    case 60:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getLevelSensors()[((AlarmLogTab) account)
                                .getProfiles()[2].state].chars);
                        break;
                    case 65:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getSwitches()[((AlarmLogTab) account)
                                .getProfiles()[4].state].chars);
                        break;
                    case 70:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getLevelSensors()[compressorRam(0).reheatStatus].chars).trim();
                        break;
                    case 75:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getLevelSensors()[compressorRam(1).reheatStatus].chars).trim();
                        break;
                    case 80:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getLevelSensors()[compressorRam(2).reheatStatus].chars).trim();
                        break;
                    case 85:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getLevelSensors()[compressorRam(3).reheatStatus].chars).trim();
                        break;
                    case 90:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTempSensors()[((AlarmLogTab) account)
                                .getProfiles()[10].state].chars);
                        break;
                    case 91:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTimers()[((AlarmLogTab) account)
                                .getProfiles()[12].state].chars);
                        break;
                    case 92:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTimers()[((AlarmLogTab) account)
                                .getProfiles()[13].state].chars);
                        break;
                    case 93:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTimers()[((AlarmLogTab) account)
                                .getProfiles()[14].state].chars);
                        break;
                    case 94:
                        busy = true;
                        value = String.valueOf(((AlarmLogTab) account).getTimers()[((AlarmLogTab) account)
                                .getProfiles()[15].state].chars);
                        break;
                    default:
                        throw new AssertionError();
                }
                break;
            case "RT":
                value = String.format("%02d:%02d:%02d", account.modemLink.hour, account.modemLink.minute, account.modemLink.second);
                break;
            case "DV":
                value = dataValueText(dataKey);
                break;
            case "XV": {
                // Bit 1 (value 2) of board 0's flags picks the valve label table. With the bit set
                // the primary names are used, and with it clear the alternate names are used.
                // bitClearRecheck reads the same flags again, so for an unchanged value it is
                // always false.
                boolean bitClear = (account.getSettingsObject().slot013 & 2) == 0;
                boolean bitClearRecheck = !bitClear && (account.getSettingsObject().slot013 & 2) == 0;
                busy = true;
                String[] names;
                String[] altNames;
                // Firmware below 1755 uses the legacy valve label tables.
                if (account.getStatusPanel().firmwareVersion < 1755) {
                    names = Labels.valveStatesLegacy;
                    altNames = Labels.valveStatesLegacyAlt;
                } else {
                    names = Labels.valveStates;
                    altNames = Labels.valveStatesAlt;
                }
                if (!bitClear && !bitClearRecheck) {
                    value = names[account.getEntryV(number - 1).rawE];
                    break;
                }
                value = altNames[account.getEntryV(number - 1).rawE];
                break;
            }
            case "RH":
                try {
                    changed = true;
                    // The run time is stored in seconds and shown in hours with two decimals. For
                    // example, 5400 seconds shows as "1.50".
                    value = String.format("%.2f", account.getEntryY(number - 1).totalCount / 3600.0F);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "TC":
                try {
                    changed = true;
                    value = Integer.toString(account.getEntryY(number - 1).shortCountA);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PR":
                try {
                    busy = true;
                    value = String.valueOf(reading(number - 1).pressureA);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PC":
                try {
                    busy = true;
                    value = String.valueOf(reading(number - 1).percent);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PG":
                value = pageValueText(pageKey);
                break;
            case "MO":
                try {
                    hasGaugeFlag = true;
                    if (account.isTypeFourOrLater()) {
                        if (account.deviceSettings.flagI == 120) {
                            value = ExtraLabels.modeNames[account.getStatusPanel().stateA];
                            break;
                        }
                        value = Labels.modeNames[account.getStatusPanel().stateA];
                        break;
                    }
                    // A controller that is neither modern nor MicroMag leaves value as "Null"
                    // without an exception.
                    if (account.isTypeFiveOrNine()) {
                        value = Labels.subModeNames[account.getStatusPanel().subState];
                    }
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "CP":
                try {
                    busy = true;
                    switch (number) {
                        case 0:
                            // The CP cast to ChillerController sits inside the try, so a
                            // non-chiller account yields "Null" instead of throwing.
                            value = String.valueOf(account.getStatusPanel().setpointC);
                            break;
                        case 1:
                            value = String.valueOf(account.getStatusPanel().modeA);
                            break;
                        case 2:
                            // The temperature is stored in tenths and integer division drops the
                            // fraction. For example, 235 shows as "23".
                            value = String.valueOf(account.getStatusPanel().setpointB / 10);
                            break;
                        case 3:
                            value = Labels.chillerStates[account.getStatusPanel().unitAddress];
                            break;
                        default:
                            value = "NULL";
                            break;
                    }
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            default:
                value = "error";
                break;
        }
        return value;
    }

    /*
    Converts a value in tenths between temperature (F, C, K) or pressure (P, B, k) units.
     */
    private int convertUnit(char fromUnit, char toUnit, int valueTenths) {
        // Both input and output are integer tenths. The value is scaled to units, converted,
        // rounded to one decimal, then scaled back and truncated by the int cast. For example, 'F'
        // to 'C' with 1000 (100.0 F) returns 378 (37.8 C).
        double val = valueTenths / 10.0;
        // A target unit that no case covers returns the input unchanged apart from rounding.
        // Conversions into 'K' and 'k' come only from the listed source letters; any other source
        // passes through unchanged.
        switch (toUnit) {
            case 'C' -> {
                if (fromUnit != 'C') {
                    val = UnitConverter.fahrenheitToCelsius(val);
                }
            }
            case 'F' -> {
                if (fromUnit != 'F') {
                    val = UnitConverter.celsiusToFahrenheit(val);
                }
            }
            case 'K' -> {
                if (fromUnit == 'F') {
                    val = UnitConverter.fahrenheitToKelvin(val);
                } else if (fromUnit == 'C') {
                    val += 273.15;
                }
            }
            case 'P' -> {
                if (fromUnit != 'P') {
                    // Dividing converts bar to psi, and the 'B' case multiplies by the same factor
                    // for psi to bar. For example, 10.0 bar becomes about 145.0 psi. Any source
                    // other than 'P' or 'B' is treated as the other of the pair.
                    val /= 0.0689475729;
                }
            }
            case 'B' -> {
                if (fromUnit != 'B') {
                    val *= 0.0689475729;
                }
            }
            case 'k' -> {
                if (fromUnit == 'P') {
                    val = UnitConverter.psiToCentibar(val);
                } else if (fromUnit == 'B') {
                    // One bar is 100 kPa, so bar becomes 'k' by multiplying by 100.
                    val *= 100.0;
                }
            }
        }
        return (int) (roundTo(val, 1) * 10.0);
    }

    /*
    Converts a temperature difference in tenths between Fahrenheit and Celsius/Kelvin scales.
     */
    private int convertUnitInverse(char fromUnit, char toUnit, int valueTenths) {
        double val = valueTenths / 10.0;
        switch (toUnit) {
            case 'F' -> {
                if (fromUnit != 'F') {
                    // Differences convert with the 1.8 scale factor alone and without the 32
                    // offset, because the offset cancels for a difference. Celsius and Kelvin
                    // differences are the same size, so 'C' to 'K' applies no factor.
                    val *= 1.8;
                }
            }
            case 'C', 'K' -> {
                if (fromUnit != toUnit) {
                    val /= 1.8;
                }
            }
        }
        return (int) (roundTo(val, 1) * 10.0);
    }

    private static double roundTo(double value, int digits) {
        // digits must be small and non-negative, because the scale is cast to int. For example,
        // with digits = 1, 37.77 becomes 37.8.
        int scale = (int) Math.pow(10, digits);
        return (double) Math.round(value * scale) / scale;
    }

    /*
    Maps a temperature or pressure unit letter to the unit selected in the settings bytes.
     */
    private static char resolveUnit(char code, byte[] flags) {
        // The flags array must hold at least two bytes. Byte 0 selects the temperature unit (0 =
        // F, 1 = C, 2 = K), byte 1 selects the pressure unit (0 = P, 1 = B, 2 = k), and any other
        // value keeps the given code.
        switch (code) {
            case 'C', 'F' -> {
                if (flags[0] == 0) {
                    return 'F';
                }
                if (flags[0] == 1) {
                    return 'C';
                }
                return flags[0] == 2 ? 'K' : code;
            }
            case 'P', 'B' -> {
                if (flags[1] == 0) {
                    return 'P';
                }
                if (flags[1] == 1) {
                    return 'B';
                }
                return flags[1] == 2 ? 'k' : code;
            }
            default -> {
                return code;
            }
        }
    }
    JLabel[] valueLabels;

    /** Decode a measurement entry into display text with "(M)" manual flag suffix. */
    private String describeValue(int index) {
        // The display flag is set before decoding, so it stays true even when decoding fails and
        // "Null" is returned.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            // Any exception in this method, such as a failed cast, a null entry or a label index
            // outside its table, ends in the outer catch and yields "Null".
            if (self.account.isTypeFourOrLater()) {
                PointSetup instrument = new PointSetup(self.account.getEntryAe2(index));
                PointValue info = new PointValue(self.account.getEntryAd(index));
                if (self.account.isEntryW(index)) {
                    // Two-level lookup: the row comes from the instrument's unitIndex and the
                    // column from the frame's modeIndex. Either one out of range falls to "Null".
                    value = DisplayLabels.onOffLabelsA[instrument.unitIndex][info.modeIndex];
                    // Manual flag values 1 and 2 both add the marker here. The other branches only
                    // check for 1.
                    if (info.manualFlag == 1 || info.manualFlag == 2)
                        value += " (M)";
                } else if (instrument.typeCode == 35 || instrument.typeCode == 39
                        || instrument.typeCode == 43 || instrument.typeCode == 67) {
                    // info.value is used straight as a table index, so a negative or oversized
                    // reading gives "Null" rather than a label.
                    value = DisplayLabels.runStopLabels[info.value];
                } else if (instrument.typeCode == 36 || instrument.typeCode == 40
                        || instrument.typeCode == 44 || instrument.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info.value];
                } else if (instrument.typeCode == 95) {
                    // For typeCode 95 the label table depends on the device type. Types other than
                    // 109 and 125 use the fan mode labels.
                    if (self.account.deviceSettings.flagI == 109)
                        value = StatusStrings.reheatModeTexts[info.value];
                    else if (self.account.deviceSettings.flagI == 125)
                        value = StatusStrings.unitPowerStateAltTexts[info.value];
                    else
                        value = DisplayLabels.fanModeLabels[info.value];
                } else if (instrument.typeCode == 161) {
                    value = DisplayLabels.statusStates[info.value];
                } else if (instrument.typeCode == 186) {
                    value = DisplayLabels.blankLabels9[info.value];
                } else if (instrument.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info.value];
                } else if (((instrument.typeCode == 90 || instrument.typeCode == 138
                        || instrument.typeCode == 147) && instrument.subType == 8)
                        || (instrument.typeCode == 196 && instrument.subType == 8)) {
                    // This inner try keeps a formatting failure on this branch from reaching the
                    // outer catch. It shows "UNKNOWN" instead of "Null" and reports the error.
                    try {
                        short signOffset = 0;
                        int value1 = info.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        // Within this branch typeCode is 90, 138, 147 or 196 and subType is 8. So
                        // this test always holds and the value is always scaled, then multiplied
                        // by 10.
                        if (instrument.typeCode != 134 && instrument.subType != 188
                                && instrument.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        // Worked example with a scaled value1 of 1234 and getCodeB of 2: the low
                        // 16 bits are 1234, divided by 100 that gives 12.34, and formatChar is
                        // appended.
                        if (instrument.typeCode == 196 && instrument.subType == 8) {
                            // A negative scaled value takes 6 off its unsigned 16-bit form. For
                            // example, -1 masks to 65535 and becomes 65529 before the decimal
                            // shift.
                            if (value1 < 0)
                                signOffset = 6;
                            // Only the low 16 bits are kept, so scaled values above 65535 wrap
                            // around.
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            // This builds 10 to the power getCodeB. A count of zero or less leaves
                            // the divisor at 1, so no decimal shift happens.
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            // "%%" gives a literal percent sign, so a count of 2 produces the
                            // pattern "%.2f" for the next format call.
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        // Each failure is reported only when the error log does not treat this
                        // event name as a duplicate, so repeated failures do not open one popup
                        // per row.
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                    // On this branch only manual flag 1 adds the marker, and it is added even
                    // after "UNKNOWN".
                    if (info.manualFlag == 1)
                        value += " (M)";
                } else {
                    if (instrument.typeCode == 182) {
                        short value1 = info.value;
                        // Masking with 0xFFFF prints the 16-bit pattern as four hex digits. For
                        // example, -1 becomes "0xFFFF".
                        value = "0x" + String.format("%04X", value1 & 0xFFFF);
                    } else {
                        int value1 = info.value;
                        char formatChar = self.account.getCharCode(index);
                        // This is the shared static array from InfoFrame, not a copy. Negative
                        // slots are overwritten with the defaults, so later calls and other panels
                        // see the stored values.
                        byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().unitSystem;
                        // Any view mode other than 0, 1 or 2 uses the same defaults as mode 0.
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;

                        // resolveChar picks the target unit from the source unit and the two mode
                        // bytes. The value is then converted from formatChar to that unit.
                        char unitChar = resolveChar(formatChar, modeBytes);
                        // typeCode 134 keeps the raw reading unscaled. subType 188 uses the
                        // alternate conversion.
                        if (instrument.typeCode != 134) {
                            if (instrument.subType == 188)
                                value1 = scaleValueAlt(formatChar, unitChar, value1);
                            else
                                value1 = scaleValue(formatChar, unitChar, value1);
                        }
                        value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                        // A typeCode of 0 always shows dashes, whatever the reading.
                        if (instrument.typeCode == 0)
                            value = "-------";

                        if (info.manualFlag == 1)
                            value += " (M)";
                    }
                }
            } else {
                // Older layout: entry values come from getEntryAc, not getEntryAd, and each value
                // is read from offsetA.
                PointSetup instrument1 = new PointSetup(self.account.getEntryAe2(index));
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    // These labels are trimmed; the newer-layout on/off labels are not.
                    value = DisplayLabels.onOffLabelsB[instrument1.stateIndex][info1.reading5].trim();
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = DisplayLabels.runStopSchedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 95) {
                    value = DisplayLabels.fanModeLabels[info1.offsetA];
                } else if (instrument1.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info1.offsetA];
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    // Multiplied by 10 before formatting, like the newer layout's subType 8
                    // branch, but without any unit conversion.
                    int value1 = info1.offsetA * 10;
                    char unitChar = self.account.getCharCode(index);
                    value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                    // On the older layout the manual marker depends on flags being 1.
                    if (info1.flags == 1)
                        value += " (M)";
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = "0x" + String.format("%04X", value1 & 0xFFFF);
                } else {
                    short value1 = info1.offsetA;
                    char unitChar = self.account.getCharCode(index); //Just get the unit to use with my value.
                    value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                    if (instrument1.typeCode == 0)
                        value = "-------";

                    if (info1.flags == 1)
                        value += " (M)";
                }
            }
        } catch (Exception ex) {
            value = "Null";
        }

        return value;
    }

    /** Decode a measurement entry into formatted display text without extra markers. */
    private String describePlainValue(int index) {
        // Same decoding as describeValue, but with no "(M)" markers. Numeric results use
        // formatFixed, so they carry no unit character, except the subType 8 branch, which still
        // appends one.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                PointSetup instrument = new PointSetup(self.account.getEntryAe2(index));
                PointValue info = new PointValue(self.account.getEntryAd(index));
                if (self.account.isEntryW(index)) {
                    value = DisplayLabels.onOffLabelsA[instrument.unitIndex][info.modeIndex];
                } else if (instrument.typeCode == 35 || instrument.typeCode == 39
                        || instrument.typeCode == 43 || instrument.typeCode == 67) {
                    value = DisplayLabels.runStopLabels[info.value];
                } else if (instrument.typeCode == 36 || instrument.typeCode == 40
                        || instrument.typeCode == 44 || instrument.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info.value];
                } else if (instrument.typeCode == 95) {
                    if (self.account.deviceSettings.flagI == 109)
                        value = StatusStrings.reheatModeTexts[info.value];
                    else if (self.account.deviceSettings.flagI == 125)
                        value = StatusStrings.unitPowerStateAltTexts[info.value];
                    else
                        value = DisplayLabels.fanModeLabels[info.value];
                } else if (instrument.typeCode == 161) {
                    value = DisplayLabels.statusStates[info.value];
                } else if (instrument.typeCode == 186) {
                    value = DisplayLabels.blankLabels9[info.value];
                } else if (instrument.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info.value];
                } else if (((instrument.typeCode == 90 || instrument.typeCode == 138
                        || instrument.typeCode == 147) && instrument.subType == 8)
                        || (instrument.typeCode == 196 && instrument.subType == 8)) {
                    try {
                        short signOffset = 0;
                        int value1 = info.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        if (instrument.typeCode != 134 && instrument.subType != 188
                                && instrument.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        if (instrument.typeCode == 196 && instrument.subType == 8) {
                            if (value1 < 0)
                                signOffset = 6;
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                } else {
                    if (instrument.typeCode == 182) {
                        short value1 = info.value;
                        // Unlike describeValue, the hex form has no "0x" prefix. For example, -1
                        // gives "FFFF".
                        value =  String.format("%04X", value1 & 0xFFFF);
                    } else {
                        int value1 = info.value;
                        char formatChar = self.account.getCharCode(index);
                        byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().unitSystem;
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        // Writes into the same shared mode array as the other decoders.
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;

                        char unitChar = resolveChar(formatChar, modeBytes);
                        if (instrument.typeCode != 134) {
                            if (instrument.subType == 188)
                                value1 = scaleValueAlt(formatChar, unitChar, value1);
                            else
                                value1 = scaleValue(formatChar, unitChar, value1);
                        }
                        value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                        if (instrument.typeCode == 0)
                            value = "-------";
                    }
                }
            } else {
                PointSetup instrument1 = new PointSetup(self.account.getEntryAe2(index));
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    value = DisplayLabels.onOffLabelsB[instrument1.stateIndex][info1.reading5].trim();
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = DisplayLabels.runStopSchedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 95) {
                    value = DisplayLabels.fanModeLabels[info1.offsetA];
                } else if (instrument1.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info1.offsetA];
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    int value1 = info1.offsetA * 10;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else {
                    short value1 = info1.offsetA;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";

                }
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into numeric text instead of state labels. */
    private String rawValueText(int index) {
        // Gives numbers instead of state labels: label-type entries show their raw index, and hex
        // and scaled entries are formatted.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                PointSetup instrument1 = new PointSetup(self.account.getEntryAe2(index));
                PointValue info1 = new PointValue(self.account.getEntryAd(index));
                if (self.account.isEntryW(index)) {
                    value = String.valueOf(info1.modeIndex);
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 95) {
                    // All three device types give the same raw number here.
                    if (self.account.deviceSettings.flagI == 109)
                        value = String.valueOf(info1.value);
                    else if (self.account.deviceSettings.flagI == 125)
                        value = String.valueOf(info1.value);
                    else
                        value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 161) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 186) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 135) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.value;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else if (((instrument1.typeCode == 90 || instrument1.typeCode == 138
                        || instrument1.typeCode == 147) && instrument1.subType == 8)
                        || (instrument1.typeCode == 196 && instrument1.subType == 8)) {
                    try {
                        short signOffset = 0;
                        int value1 = info1.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        if (instrument1.typeCode != 134 && instrument1.subType != 188
                                && instrument1.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        if (instrument1.typeCode == 196 && instrument1.subType == 8) {
                            if (value1 < 0)
                                signOffset = 6;
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                        // The value is already a String, so valueOf leaves the text as it is.
                        value = String.valueOf(value);
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument1.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                } else {
                    // Unlike the other decoders, the newer-layout default branch here applies no
                    // unit conversion or mode bytes.
                    short value1 = info1.value;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";
                    value = String.valueOf(value);
                }
            } else {
                PointSetup instrument1 = new PointSetup(self.account.getEntryAe2(index));
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    value = String.valueOf(info1.reading5);
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 95) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 135) {
                    value = String.valueOf(info1.offsetA);
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    int value1 = info1.offsetA * 10;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else {
                    // The older layout's default branch here does apply unit conversion through
                    // the shared mode bytes. The other decoders format it unscaled.
                    int value1 = info1.offsetA;
                    char formatChar = self.account.getCharCode(index);
                    byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                    byte defaultMode, defaultMode2;
                    int viewMode = self.account.getMainConfig().unitSystem;
                    switch (viewMode) {
                        case 0 -> {
                            defaultMode = 0;
                            defaultMode2 = 0;
                        }
                        case 1 -> {
                            defaultMode = 1;
                            defaultMode2 = 1;
                        }
                        case 2 -> {
                            defaultMode = 1;
                            defaultMode2 = 0;
                        }
                        default -> {
                            defaultMode = 0;
                            defaultMode2 = 0;
                        }
                    }
                    if (modeBytes[0] < 0)
                        modeBytes[0] = defaultMode;
                    if (modeBytes[1] < 0)
                        modeBytes[1] = defaultMode2;

                    char unitChar = resolveChar(formatChar, modeBytes);
                    if (instrument1.typeCode != 134) {
                        if (instrument1.subType == 188)
                            value1 = scaleValueAlt(formatChar, unitChar, value1);
                        else
                            value1 = scaleValue(formatChar, unitChar, value1);
                    }
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";

                }
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Checks the entry whose number follows a three-character prefix in the given name. */
    public final boolean isEntrySet(String name) {
        // A name such as "pnt12" refers to entry 11, because entries are numbered from zero. A
        // name shorter than three characters or a non-numeric tail throws, and the exception is
        // not caught here.
        int value1 = Integer.parseInt(name.substring(3)); // skips the three-character prefix
        return account.isEntryW(value1 - 1);
    }

    /** Decode a measurement entry into percentage or unit text with "(M)" marker. */
    private String describePercent(int index) {
        GaugePanel self = this;
        self.hasDisplayValue = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // kind 3 entries are unit-converted values. All other kinds are shown as a
                // percentage with one decimal place.
                if (self.account.getEntryA(index).controlMode == 3) {
                    try {
                        // The entry value is read through toUnsignedLong before it is converted.
                        int value1 = UnitSession.toUnsignedShort(self.account.getEntryC(index).firstPoint);
                        // The source unit comes from a grid indexed by the entry's row and the
                        // current view mode. The decimal count comes from emptyChars for the same
                        // row.
                        char formatChar = DisplayLabels.emptyCharGrid[self.account.getEntryA(index).unitCode][self.account.getMainConfig().unitSystem]; //determine unit char
                        byte[] modeBytes = InfoFrame.modeBytes;
                            // if mode bytes are non-negative value, one or both are used as they are.
                            // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().unitSystem;
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;
                        char unitChar = resolveChar(formatChar, modeBytes);
                        value1 = scaleValue(formatChar, unitChar, value1);
                        value = UnitSession.formatFixedWithSuffix(value1, DisplayLabels.emptyChars[self.account.getEntryA(index).unitCode], unitChar);
                    } catch (Exception ex) {
                        // A conversion failure on kind 3 shows "Unknown", not the "Null" used for
                        // failures outside this try.
                        value = "Unknown";
                    }
                } else {
                    value = UnitSession.formatFixedWithSuffix(self.account.getEntryC(index).firstPoint, 1, '%');
                    if (self.account.getEntryC(index).firstFlag == 1)
                        value += " (M)";
                }
            } else {
                // The older layout reads getEntryP at index + 1, while describeScaled reads the
                // same accessor at index. Keep this offset if the indexing changes.
                value = UnitSession.formatFixedWithSuffix(self.account.getEntryP(index + 1).short4, 1, '%');
                if (self.account.getEntryP(index + 1).byte2 == 1)
                    value += " (M)";
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a short scaled numeric string. */
    private String describeScaled(int index) {
        GaugePanel self = this;
        self.hasDisplayValue = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // Always one decimal place, with no unit or manual marker.
                value = UnitSession.formatFixed(self.account.getEntryC(index).firstPoint, 1);
            } else {
                value = UnitSession.formatFixed(self.account.getEntryP(index).short4, 1);
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a control mode label. */
    private String describeFlag(int index) {
        GaugePanel self = this;
        self.changed = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // The two layouts use different label tables and fields: state on the newer one,
                // code on the older one.
                value = ControlModeTables.onOffLabels[self.account.getEntryZ(index).headerA];
            } else {
                value = ControlModeTables.offOnLabels[self.account.getEntryY(index).flagA];
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a byte display string. */
    private String describeByte(int index, boolean negativeSigned) {
        GaugePanel self = this;
        self.changed = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                byte value1 = self.account.getEntryZ(index).headerA;
                // With negativeSigned set, a state of 1 is shown as "0". Other states, and the
                // older layout, are shown unchanged.
                if ((negativeSigned && value1 == 1)) { // shown as 0 when the flag is set
                    value1 = 0;
                }
                value = String.valueOf(value1);
            } else {
                value = String.valueOf(self.account.getEntryY(index).flagA);
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a value scaled to the chosen unit, with its unit symbol. */
    private String describeSignedValue(int index) {
        GaugePanel self = this;
        self.isLoaded = true;
        String value;
        try {
            short value1 = self.account.getEntryAe(index).low;
            // Here unitChar is the source unit taken from the grid, and formatChar is the resolved
            // target unit. These roles are the reverse of the other decoders.
            char unitChar = DisplayLabels.emptyCharGrid[self.account.getEntryAg(index).partS][self.account.getMainConfig().unitSystem];
            byte[] modeBytes = InfoFrame.modeBytes;
            // if mode bytes are non-negative value, one or both are used as they are.
            // if either or both negative, then defaults determined by viewing mode are used.
            byte defaultMode, defaultMode2;
            int viewMode = self.account.getMainConfig().unitSystem;
            switch (viewMode) {
                case 0 -> {
                    defaultMode = 0;
                    defaultMode2 = 0;
                }
                case 1 -> {
                    defaultMode = 1;
                    defaultMode2 = 1;
                }
                case 2 -> {
                    defaultMode = 1;
                    defaultMode2 = 0;
                }
                default -> {
                    defaultMode = 0;
                    defaultMode2 = 0;
                }
            }
            if (modeBytes[0] < 0)
                modeBytes[0] = defaultMode;
            if (modeBytes[1] < 0)
                modeBytes[1] = defaultMode2;
            char formatChar = resolveChar(unitChar, modeBytes);
            int value2;
            // stateIndex 188 selects the alternate conversion, matching subType 188 elsewhere.
            if (self.account.getEntryAg(index).partS == 188)
                value2 = scaleValueAlt(unitChar, formatChar, value1);
            else
                value2 = scaleValue(unitChar, formatChar, value1);

            // The decimal count comes from emptyChars at stateIndex, so a stateIndex outside that
            // table gives "Null".
            value = UnitSession.formatFixedWithSuffix(value2, DisplayLabels.emptyChars[self.account.getEntryAg(index).partS], formatChar);
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into formatted text without a unit symbol. */
    private String describeWithUnit(int index) {
        GaugePanel self = this;
        self.isLoaded = true;
        String value;
        try {
            short value1 = self.account.getEntryAe(index).low;
            // Same source and decimal count as describeSignedValue, but without unit conversion or
            // a unit symbol.
            value = UnitSession.formatFixed(value1, DisplayLabels.emptyChars[self.account.getEntryAg(index).partS]);
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }
	int displayMode;
	boolean sensorShown = false;
	boolean active = false;
	boolean statusShown = false;
	boolean valueShown = false;

	/**
	 * Builds the display text for one gauge cell. Any exception (a null session, or an
	 * out-of-range channel, reading or sensor) is caught and gives "Null". "NULL" is returned only
	 * when no branch matches. Sets statusShown, sensorShown or valueShown as a side effect,
	 * depending on which kind of value was read.
	 */
	private String formatValue(int index, boolean primary) {
		String temp = "NULL";
		try {
			byte[] unitCodes;
			// unitMode picks the unit code pair. Only unitCodes[0] chooses the letter below. Code
			// 2 is never produced here, so 'K' is not reachable from this switch.
			switch (account.getMainConfig().unitSystem) {
			case 1:
				unitCodes = new byte[] { 1, 1 };
				break;
			case 2:
				unitCodes = new byte[] { 1, 0 };
				break;
			default:
				unitCodes = new byte[] { 0, 0 };
				break;
			}
			if (primary) {
				// Primary cells form a grid of seven columns. The row is one less than index / 7,
				// so indexes 7..13 map to row 0 and index 62 maps to row 7. Example: index 23
				// gives column 2, row 2.
				int column = index % 7;
				int row = index / 7 - 1;
				UnitState status = account.getStatusPanel();
				// Indexes 3 to 6 lie in the first grid row, whose row value would be -1. They are
				// therefore taken from the status packet instead of a channel.
				if (index == 3) {
					statusShown = true;
					temp = String.valueOf(status.setpointC / 10.0F);
				} else if (index == 4) {
					statusShown = true;
					temp = String.valueOf((float) status.unitType);
				} else if (index == 5) {
					statusShown = true;
					temp = String.valueOf((float) status.modeA);
				} else if (index == 6) {
					statusShown = true;
					temp = String.valueOf(account.getEntryAe(25).low - status.firmwareVersion);
				} else if (column == 0) {
					// Indexes from 63 up give column values 0..6, and formatInput treats that
					// column value as a channel number.
					if (index < 63) {
						valueShown = true;
						temp = String.valueOf(account.getEntryV(row).code);
					} else {
						temp = formatInput(column);
					}
				} else if (column == 1) {
					if (index < 63) {
						// A sensor index outside 0..sensorCount-1 shows "-----" instead of reading
						// the sensor table.
						if (account.getEntryU(row).slot8 >= 0
								&& account.getEntryU(row).slot8 < account.getMainConfig().class29Records) {
							sensorShown = true;
							temp = String.format("%.1f",
									Float.valueOf(account.getEntryAd(account.getEntryU(row).slot8).value / 10.0F));
						} else {
							temp = "-----";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 2) {
					if (index < 63) {
						if (account.getEntryU(row).slot9 >= 0
								&& account.getEntryU(row).slot9 < account.getMainConfig().class29Records) {
							sensorShown = true;
							temp = String.format("%.1f",
									Float.valueOf(account.getEntryAd(account.getEntryU(row).slot9).value / 10.0F));
						} else {
							temp = "-----";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 3) {
					if (index < 63) {
						valueShown = true;
						// unit letter: 'C', 'K' or 'F'
						int unit;
						switch (unitCodes[0]) {
						case 1:
							// 67, 75 and 70 are the character codes for 'C', 'K' and 'F'.
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), reading(row).firstPairedTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
					} else {
						temp = formatInput(column);
					}
				} else if (column == 4) {
					if (index < 63) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), reading(row).secondPairedTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
					} else {
						temp = formatInput(column);
					}
				} else if (column == 5) {
					if (index < 63) {
						// Columns 5 and 6 check the sensor index against getInputCount rather than
						// sensorCount. If it is out of range, the cell shows "N/A".
						if (account.getEntryU(row).slot9 < account.getInputCount()
								&& account.getEntryU(row).slot9 >= 0) {
							valueShown = true;
							int unit;
							switch (unitCodes[0]) {
							case 1:
								unit = 67;
								break;
							case 2:
								unit = 75;
								break;
							default:
								unit = 70;
								break;
							}
							float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), reading(row).secondDiff) / 10.0F;
							temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						} else {
							temp = "N/A";
						}
					} else {
						temp = formatInput(column);
					}
				} else if (column == 6) {
					if (index < 63) {
						if (account.getEntryU(row).slot8 < account.getInputCount()
								&& account.getEntryU(row).slot8 >= 0) {
							valueShown = true;
							int unit;
							switch (unitCodes[0]) {
							case 1:
								unit = 67;
								break;
							case 2:
								unit = 75;
								break;
							default:
								unit = 70;
								break;
							}
							float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), reading(row).firstDiff) / 10.0F;
							temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						} else {
							temp = "N/A";
						}
					} else {
						temp = formatInput(column);
					}
				}
			} else {
				// Secondary cells start at index 440, and each group of seven indexes maps to one
				// channel, starting at channel 8. Example: index 447 gives cell 9. The cell case
				// is index % 7, so the positions are laid out differently from the primary grid.
				int cell = (index - 440) / 7 + 8;
				switch (index % 7) {
				case 0:
					if (account.getEntryU(cell).slot8 >= 0
							&& account.getEntryU(cell).slot8 < account.getMainConfig().class29Records) {
						sensorShown = true;
						// This case puts the 1-based channel number in front of the value, for
						// example "9)12.5" for cell 8.
						temp = String.format("%d)%.1f", Integer.valueOf(cell + 1),
								Float.valueOf(account.getEntryAd(account.getEntryU(cell).slot8).value / 10.0F));
						break;
					}
					temp = "-----";
					break;
				case 1:
					if (account.getEntryU(cell).slot9 >= 0
							&& account.getEntryU(cell).slot9 < account.getMainConfig().class29Records) {
						sensorShown = true;
						temp = String.format("%.1f",
								Float.valueOf(account.getEntryAd(account.getEntryU(cell).slot9).value / 10.0F));
						break;
					}
					temp = "-----";
					break;
				case 2:
					{
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), reading(cell).firstPairedTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
				case 3:
					{
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawValueFor((char) unit, charCodeFor((char) unit, unitCodes), reading(cell).secondPairedTemp) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
				case 4:
					if (account.getEntryU(cell).slot9 < account.getInputCount()
							&& account.getEntryU(cell).slot9 >= 0) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), reading(cell).secondDiff) / 10.0F;
						temp = String.format("%.1f%c", Float.valueOf(value), Character.valueOf((char) unit));
						break;
					}
					temp = "N/A";
					break;
				case 5:
					if (account.getEntryU(cell).slot8 < account.getInputCount()
							&& account.getEntryU(cell).slot8 >= 0) {
						valueShown = true;
						int unit;
						switch (unitCodes[0]) {
						case 1:
							unit = 67;
							break;
						case 2:
							unit = 75;
							break;
						default:
							unit = 70;
							break;
						}
						// This case divides by 10 inside the format call rather than on
						// assignment. The displayed result is the same as the other cases.
						float value = rawOffsetFor((char) unit, charCodeFor((char) unit, unitCodes), reading(cell).firstDiff);
						temp = String.format("%.1f%c", Float.valueOf(value / 10.0F), Character.valueOf((char) unit));
						break;
					}
					temp = "N/A";
					break;
				case 6:
					{
						valueShown = true;
						temp = String.valueOf(account.getEntryV(cell).code);
						break;
					}
				default:
					break;
				}
			}
		} catch (Exception ex) {
			temp = "Null";
		}
		return temp;
	}

	/**
	 * Formats an input-linked channel. p is used both as the channel number and, through p % 7, as
	 * the reading row. Any exception gives "Null".
	 */
	private String formatInput(int p) {
		String temp;
		try {
			FixedRecord dataCell;
			// The type check reads the input only after linkedInput has passed the bound check,
			// because && stops evaluating as soon as the first test fails.
			if ((dataCell = account.getEntryU(p)).slot10 < account.getInputCount()
					&& account.getEntryAe2(dataCell.slot10).inputType == 12) {
				// For type 12, the text depends on the linkedInput index itself: 0 gives "OK", 1
				// gives "TRIP", and anything else gives "N/A".
				if (dataCell.slot10 == 0) {
					temp = "OK";
				} else if (dataCell.slot10 == 1) {
					temp = "TRIP";
				} else {
					temp = "N/A";
				}
			} else if (dataCell.slot10 < account.getInputCount()) {
				valueShown = true;
				String suffix;
				// The suffix comes from the shared InfoFrame.unitModes[1], not from this session's
				// main config.
				switch (InfoFrame.unitModes[1]) {
				case 1:
					suffix = "B";
					break;
				case 2:
					suffix = "k";
					break;
				default:
					suffix = "P";
					break;
				}
				// Pressure is stored in tenths. Example: 1013 is shown as "101.3" followed by the
				// suffix.
				temp = String.valueOf(reading(p % 7).pressureA / 10.0F) + suffix;
			} else {
				temp = "N/A";
			}
		} catch (Exception ex) {
			temp = "Null";
		}
		return temp;
	}

    /**
     * Returns the text for slot i of page parameter, counting both from 1; parameter 1 reads
     * pageViews[0]. A slot holding 255 gives "Not Used", any other value goes through
     * describeFlag. An i outside 1..51 gives "not Used" with a lower-case n, so callers that
     * compare the text must allow for both spellings.
     */
    private String formatValue(int i, int parameter) {

        String result;
        // Any exception in the lookup is caught below and turned into the text "Null". This covers
        // a parameter of 0 or less, a parameter past the end of pageViews, a null pageViews or a
        // null entry, and any failure inside describeFlag.
        try {
            switch (i) {

                case 1:
                    if (pageViews[parameter - 1].slot1 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot1);
                    }
                    break;
                case 2:
                    if (pageViews[parameter - 1].slot2 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot2);
                    }

                    break;
                case 3:
                    if (pageViews[parameter - 1].slot3 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot3);
                    }

                    break;

                case 4:
                    if (pageViews[parameter - 1].slot4 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot4);
                    }

                    break;
                case 5:
                    if (pageViews[parameter - 1].slot5 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot5);
                    }

                    break;
                case 6:
                    // slot 6 is only evaluated; the text returned is the one of slot 7
                    if (pageViews[parameter - 1].slot6 != 255) {
                        describeFlag(pageViews[parameter - 1].slot6);
                    }
                // Case 6 has no break and falls through here, so i = 6 and i = 7 both return the
                // text for slot7.
                case 7:
                    if (pageViews[parameter - 1].slot7 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot7);
                    }

                    break;
                case 8:

                    if (pageViews[parameter - 1].slot8 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot8);
                    }

                    break;
                case 9:
                    if (pageViews[parameter - 1].slot9 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot9);
                    }

                    break;
                case 10:
                    if (pageViews[parameter - 1].slot10 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot10);
                    }

                    break;

                case 11:
                    if (pageViews[parameter - 1].slot11 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot11);
                    }
                    break;

                case 12:
                    if (pageViews[parameter - 1].slot12 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot12);
                    }

                    break;
                case 13:
                    if (pageViews[parameter - 1].slot13 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot13);
                    }

                    break;
                case 14:
                    if (pageViews[parameter - 1].slot14 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot14);
                    }

                    break;

                case 15:
                    if (pageViews[parameter - 1].slot15 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot15);
                    }

                    break;
                case 16:
                    if (pageViews[parameter - 1].slot16 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot16);
                    }

                    break;

                case 17:
                    if (pageViews[parameter - 1].slot17 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot17);
                    }

                    break;
                case 18:
                    if (pageViews[parameter - 1].slot18 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot18);
                    }

                    break;
                case 19:
                    if (pageViews[parameter - 1].slot19 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot19);
                    }

                    break;

                case 20:
                    if (pageViews[parameter - 1].slot20 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot20);
                    }

                    break;
                case 21:
                    if (pageViews[parameter - 1].slot21 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot21);
                    }

                    break;
                case 22:
                    if (pageViews[parameter - 1].slot22 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot22);
                    }

                    break;
                case 23:
                    if (pageViews[parameter - 1].slot23 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot23);
                    }

                    break;
                case 24:
                    if (pageViews[parameter - 1].slot24 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot24);
                    }

                    break;
                case 25:
                    if (pageViews[parameter - 1].slot25 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot25);
                    }

                    break;
                case 26:
                    if (pageViews[parameter - 1].slot26 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot26);
                    }

                    break;
                case 27:
                    if (pageViews[parameter - 1].slot27 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot27);
                    }

                    break;
                case 28:
                    if (pageViews[parameter - 1].slot28 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot28);
                    }

                    break;
                case 29:
                    if (pageViews[parameter - 1].slot29 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot29);
                    }

                    break;
                case 30:
                    if (pageViews[parameter - 1].slot30 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot30);
                    }

                    break;
                case 31:
                    if (pageViews[parameter - 1].slot31 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot31);
                    }

                    break;
                case 32:
                    if (pageViews[parameter - 1].slot32 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot32);
                    }

                    break;
                case 33:
                    if (pageViews[parameter - 1].slot33 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot33);
                    }

                    break;
                case 34:
                    if (pageViews[parameter - 1].slot34 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot34);
                    }

                    break;
                case 35:
                    if (pageViews[parameter - 1].slot35 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot35);
                    }

                    break;
                case 36:
                    if (pageViews[parameter - 1].slot36 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot36);
                    }

                    break;
                case 37:
                    if (pageViews[parameter - 1].slot37 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot37);
                    }

                    break;
                case 38:
                    if (pageViews[parameter - 1].slot38 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot38);
                    }
                    break;
                case 39:
                    if (pageViews[parameter - 1].slot39 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot39);
                    }
                    break;
                case 40:
                    if (pageViews[parameter - 1].slot40 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot40);
                    }
                    break;
                case 41:
                    if (pageViews[parameter - 1].slot41 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot41);
                    }
                    break;
                case 42:
                    if (pageViews[parameter - 1].slot42 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot42);
                    }
                    break;
                case 43:
                    if (pageViews[parameter - 1].slot43 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot43);
                    }
                    break;
                case 44:
                    if (pageViews[parameter - 1].slot44 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot44);
                    }
                    break;
                case 45:
                    if (pageViews[parameter - 1].slot45 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot45);
                    }
                    break;
                case 46:
                    if (pageViews[parameter - 1].slot46 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot46);
                    }
                    break;
                case 47:
                    if (pageViews[parameter - 1].slot47 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot47);
                    }
                    break;
                case 48:
                    if (pageViews[parameter - 1].slot48 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot48);
                    }
                    break;
                case 49:
                    if (pageViews[parameter - 1].slot49 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot49);
                    }
                    break;
                case 50:
                    if (pageViews[parameter - 1].slot50 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot50);
                    }
                    break;
                case 51:
                    if (pageViews[parameter - 1].slot51 == 255) {
                        result = "Not Used";
                    } else {
                        result = describeFlag(pageViews[parameter - 1].slot51);
                    }
                    break;

                // Reached for i = 0, for negative i and for i above 51.
                default:
                    result = "not Used";
                    break;
            }

        } catch (Exception ex) {
            result = "Null";
        }
        return result;
    }

    /**
     * Returns the raw number in slot i of page parameter, with i and parameter both counted from 1
     * as in formatValue. The value 255 stands for an unused slot, an out-of-range i and any
     * exception, so 255 cannot be told apart from a failed lookup. For example, parameter = 3 and
     * i = 12 read pageViews[2].slot12.
     */
    private int getRawValue(int i, int parameter) {
        int result;
        try {
            switch (i) {

                // Both branches of each case return the same number; the 255 test only makes the
                // unused marker explicit.
                case 1:
                    if (pageViews[parameter - 1].slot1 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot1;
                    }
                    break;
                case 2:
                    if (pageViews[parameter - 1].slot2 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot2;
                    }

                    break;
                case 3:
                    if (pageViews[parameter - 1].slot3 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot3;
                    }

                    break;

                case 4:
                    if (pageViews[parameter - 1].slot4 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot4;
                    }

                    break;
                case 5:
                    if (pageViews[parameter - 1].slot5 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot5;
                    }

                    break;
                // Slot 6 is never read. i = 6 falls through and returns slot7, the same choice
                // formatValue makes.
                case 6:
                case 7:
                    if (pageViews[parameter - 1].slot7 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot7;
                    }

                    break;
                case 8:

                    if (pageViews[parameter - 1].slot8 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot8;
                    }

                    break;
                case 9:
                    if (pageViews[parameter - 1].slot9 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot9;
                    }

                    break;
                case 10:
                    if (pageViews[parameter - 1].slot10 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot10;
                    }

                    break;

                case 11:
                    if (pageViews[parameter - 1].slot11 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot11;
                    }
                    break;

                case 12:
                    if (pageViews[parameter - 1].slot12 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot12;
                    }

                    break;
                case 13:
                    if (pageViews[parameter - 1].slot13 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot13;
                    }

                    break;
                case 14:
                    if (pageViews[parameter - 1].slot14 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot14;
                    }

                    break;

                case 15:
                    if (pageViews[parameter - 1].slot15 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot15;
                    }

                    break;
                case 16:
                    if (pageViews[parameter - 1].slot16 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot16;
                    }

                    break;

                case 17:
                    if (pageViews[parameter - 1].slot17 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot17;
                    }

                    break;
                case 18:
                    if (pageViews[parameter - 1].slot18 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot18;
                    }

                    break;
                case 19:
                    if (pageViews[parameter - 1].slot19 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot19;
                    }

                    break;

                case 20:
                    if (pageViews[parameter - 1].slot20 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot20;
                    }

                    break;
                case 21:
                    if (pageViews[parameter - 1].slot21 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot21;
                    }

                    break;
                case 22:
                    if (pageViews[parameter - 1].slot22 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot22;
                    }

                    break;
                case 23:
                    if (pageViews[parameter - 1].slot23 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot23;
                    }

                    break;
                case 24:
                    if (pageViews[parameter - 1].slot24 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot24;
                    }

                    break;
                case 25:
                    if (pageViews[parameter - 1].slot25 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot25;
                    }

                    break;
                case 26:
                    if (pageViews[parameter - 1].slot26 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot26;
                    }

                    break;
                case 27:
                    if (pageViews[parameter - 1].slot27 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot27;
                    }

                    break;
                case 28:
                    if (pageViews[parameter - 1].slot28 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot28;
                    }

                    break;
                case 29:
                    if (pageViews[parameter - 1].slot29 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot29;
                    }

                    break;
                case 30:
                    if (pageViews[parameter - 1].slot30 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot30;
                    }

                    break;
                case 31:
                    if (pageViews[parameter - 1].slot31 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot31;
                    }

                    break;
                case 32:
                    if (pageViews[parameter - 1].slot32 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot32;
                    }

                    break;
                case 33:
                    if (pageViews[parameter - 1].slot33 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot33;
                    }

                    break;
                case 34:
                    if (pageViews[parameter - 1].slot34 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot34;
                    }

                    break;
                case 35:
                    if (pageViews[parameter - 1].slot35 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot35;
                    }

                    break;
                case 36:
                    if (pageViews[parameter - 1].slot36 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot36;
                    }

                    break;
                case 37:
                    if (pageViews[parameter - 1].slot37 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot37;
                    }

                    break;
                case 38:
                    if (pageViews[parameter - 1].slot38 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot38;
                    }
                    break;
                case 39:
                    if (pageViews[parameter - 1].slot39 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot39;
                    }
                    break;
                case 40:
                    if (pageViews[parameter - 1].slot40 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot40;
                    }
                    break;
                case 41:
                    if (pageViews[parameter - 1].slot41 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot41;
                    }
                    break;
                case 42:
                    if (pageViews[parameter - 1].slot42 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot42;
                    }
                    break;
                case 43:
                    if (pageViews[parameter - 1].slot43 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot43;
                    }
                    break;
                case 44:
                    if (pageViews[parameter - 1].slot44 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot44;
                    }
                    break;
                case 45:
                    if (pageViews[parameter - 1].slot45 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot45;
                    }
                    break;
                case 46:
                    if (pageViews[parameter - 1].slot46 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot46;
                    }
                    break;
                case 47:
                    if (pageViews[parameter - 1].slot47 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot47;
                    }
                    break;
                case 48:
                    if (pageViews[parameter - 1].slot48 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot48;
                    }
                    break;
                case 49:
                    if (pageViews[parameter - 1].slot49 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot49;
                    }
                    break;
                case 50:
                    if (pageViews[parameter - 1].slot50 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot50;
                    }
                    break;
                case 51:
                    if (pageViews[parameter - 1].slot51 == 255) {
                        result = 255;
                    } else {
                        result = pageViews[parameter - 1].slot51;
                    }
                    break;

                default:
                    result = 255;
                    break;
            }

        } catch (Exception ex) {
            result = 255;
        }
        return result;
    }

    /**
     * Turns a short code such as "STA" or "TAR" into display text taken from the live data held by
     * account. An unknown code returns the empty string. The method sets busy to true and never
     * clears it, so it is left to whichever code reads busy to reset it.
     */
    private String expandCode(String parameter) {
        String value = "";
        busy = true;
        switch (parameter) {

            // regenState is used as an array index with no range check, so a value outside
            // regenStateTexts throws out of this method; only the "MO" case catches exceptions.
            case "STA":
                value = StatusStrings.regenStateTexts[account.getEntryV(0).code];
                break;
            case "STT":
                value = formatSeconds(account.getEntryV(0).valueH);
                break;
            // The sensor index stored in sutSensor selects the raw channel value, its format code
            // and its unit character.
            case "SUT": {
                short chan = (account.getEntryArray()[account.getEntryU(0).slot8].value);
                char expd = account.getCharCode(account.getEntryU(0).slot8);
                value = UnitSession.formatReading(chan, account.getCodeB(account.getEntryU(0).slot8), expd);
            }
            break;
            case "TAR": {
                // Sets isLoaded as a side effect; the other codes leave it unchanged.
                isLoaded = true;
                // Entry 162 is read from two different accessors: getEntryAe supplies the raw
                // value, and getEntryAg supplies the unit type that picks both the unit symbol and
                // the format.
                short chan = (account.getEntryAe(162).low);
                // unitSymbols is indexed first by unit type, then by the configured unit system.
                char expd = DisplayLabels.emptyCharGrid[account.getEntryAg(162).partS][account.getMainConfig().unitSystem];
                value = UnitSession.formatReading(chan, DisplayLabels.emptyChars[account.getEntryAg(162).partS], expd);
            }
            break;
            case "EXP":
                value = ControlModeTables.onOffLabels[account.getEntryZ(account.getEntryU(0).slot38).headerA];
                break;
            case "EXT":
                value = String.valueOf(circuitValue(0, "extValue"));
                break;
            case "MSP":
                // Integer division drops the remainder; a mspValue of 125 shows as "2".
                value = String.valueOf(circuitValue(0, "mspValue") / 60);
                break;
            case "CTP":
                // Also integer division; a ctpValue of 47 shows as "4", not "4.7".
                value = String.valueOf(circuitValue(0, "ctpValue") / 10);
                break;
            // The raw value comes from catSensor, but the unit character and the format code are
            // taken from sutSensor.
            case "CAT": {
                short chan = (account.getEntryArray()[account.getEntryU(0).slot9].value);
                char expd = account.getCharCode(account.getEntryU(0).slot8);
                value = UnitSession.formatReading(chan, account.getCodeB(account.getEntryU(0).slot8), expd);
            }
            break;
            // This is the only code whose failures are caught here; an exception gives "Null".
            // Sets hasGaugeFlag as a side effect.
            case "MO":
                try {
                    hasGaugeFlag = true;
                    // The isTypeFourOrLater check runs first, so when both checks would hold, the
                    // isTypeFiveOrNine branch is never reached. If neither holds, value stays the
                    // empty string.
                    if (account.isTypeFourOrLater()) {
                        // Model 120 takes its mode labels from a different table, indexed by the
                        // same mode value.
                        if (account.deviceSettings.flagI == 120) {
                            value = StatusText.ModeNames[account.getStatusPanel().stateA];
                        } else {
                            value = StatusStrings.modeTexts[account.getStatusPanel().mode];
                        }
                    } else if (account.isTypeFiveOrNine()) {
                        value = StatusStrings.operatingModeTexts[account.getStatusPanel().stateA];
                    }
                } catch (Exception ex) {
                    value = "Null";
                }
                break;
        }

        return value;
    }

    /**
     * Puts each space-separated word on its own centred line inside HTML, for use as a Swing label
     * or button text. A trailing <br> is added after the last word as well. "Oil Temp" gives
     * "<html><center>Oil<br>Temp<br></center></html>". Repeated spaces produce empty parts, which
     * show as blank lines. The text is not escaped, so a '<' or '&' in the input is read as
     * markup.
     */
    public static String toHtml(String string) {
        String[] parts = string.split(" ");
        String result = "<html><center>";
        for (int i = 0; i < parts.length; i++) {
            result += parts[i] + "<br>";
        }
        result += "</center></html>";
        return result;
    }

    /**
     * Rebuilds the colour through HSB. The result can differ from new Color(r, g, b) by rounding,
     * and it is always fully opaque.
     */
    public static Color toHsbColor(int r, int g, int b) {
        float[] hsbvals = Color.RGBtoHSB(r, g, b, null);
        return Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2]);
    }

    /**
     * Shows the manual override dialog for one of the sensor channels.
     */
    public final void showManualOverride(int channel) {
        double adj = 1.0;
        // With big font on, every font in the dialog is scaled by 1.5; 16.0 * 1.5 gives size 24.
        if (MainFrame.getBigFont()) {
            adj = 1.5;
        }

        JDialog overideDlg = new JDialog(owner, true);  // create a modal dialog
        overideDlg.addWindowListener(new GaugeAdjustWindowListener(this));
        overideDlg.setSize(300, 290);
        overideDlg.setTitle("Sensor Manual Overide");

        JPanel panel1 = new JPanel();
        panel1.setSize(300, 260);
        panel1.setMaximumSize(new Dimension(300, 260));
        panel1.setBackground(Color.gray);
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER));

        JLabel label1 = new JLabel(account.getTextS(channel).trim());
        label1.setForeground(Color.WHITE);
        label1.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * adj)));
        label1.setSize(80, 20);
        label1.setMaximumSize(new Dimension(80, 20));
        panel1.add(label1);

        JTextField edit1 = new JTextField("", 8);
        // At this point the field has no layout, so getSize() is probably still 0 high. These size
        // limits then only pin the width at 220.
        edit1.setSize(220, (int) edit1.getSize().getHeight());
        edit1.setMaximumSize(new Dimension(220, (int) edit1.getSize().getHeight()));
        edit1.setMinimumSize(new Dimension(220, (int) edit1.getSize().getHeight()));
        edit1.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * adj)));
        edit1.setHorizontalAlignment(SwingConstants.CENTER);
        DoubleValueEntryListener menu1 = new DoubleValueEntryListener(this);
        menu1.index = channel;
        menu1.dialog = overideDlg;
        edit1.addActionListener(menu1);

        panel1.add(edit1);
        char units1 = account.getCharCode(channel);
        int displayUnits = account.getMainConfig().unitSystem;
        // savedUnits refers to the shared array InfoFrame.ax, not a copy. Writing into it below
        // also changes InfoFrame.ax for every other reader.
        byte savedUnits[] = InfoFrame.ax;
        byte units[] = null;

        // Default unit pair for each unit system: 1 gives {1, 1}, 2 gives {1, 0}, and any other
        // value gives {0, 0}.
        switch (displayUnits) {
            case 1:
                units = new byte[]{1, 1};
                break;
            case 2:
                units = new byte[]{1, 0};
                break;
            default:
                units = new byte[]{0, 0};
                break;
        }
        // A negative entry is treated as not yet set and is filled from the default pair. Entries
        // already set are kept, so once stored, the configured unit system no longer overrides
        // them. InfoFrame.ax must hold at least two entries, or this throws.
        if (savedUnits[0] < 0) {
            savedUnits[0] = units[0];
        }
        if (savedUnits[1] < 0) {
            savedUnits[1] = units[1];
        }

        char units2 = convertUnitSymbol(units1, savedUnits);

        // The trailing spaces pad the unit label so the FlowLayout lays out the row as intended.
        JLabel laba = new JLabel(String.valueOf(units2 + "      "));

        laba.setSize(40, 50);
        laba.setMaximumSize(new Dimension(40, 20));
        laba.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * adj)));
        laba.setForeground(Color.WHITE);
        panel1.add(laba);
        KeypadPanel keypad = new KeypadPanel(edit1, adj);
        panel1.add(keypad);
        JButton buttona = new JButton("    OK    ");
        buttona.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * adj)));
        buttona.addActionListener(menu1);
        buttona.setSize(200, 30);
        panel1.add(buttona);
        JButton buttonb = new JButton("CANCEL");
        buttonb.setFont(new Font("Times New Roman", Font.BOLD, (int) (16.0 * adj)));
        buttonb.addActionListener(new DisposeActionListener(this, overideDlg));
        panel1.add(buttonb);

        // The dialog is centred using its 300 x 290 size. When big font enlarges it to 470 x 445
        // afterwards, the top-left corner stays put, so the larger dialog sits off-centre.
        overideDlg.setLocation(geometry.centeredPosition(overideDlg.getWidth(), overideDlg.getHeight()));
        overideDlg.add(panel1);
        if (MainFrame.getBigFont()) {
            overideDlg.setSize(470, 445);
            panel1.setSize(470, 445);
        }
        overideDlg.setVisible(true);
        // This is set after the blocking setVisible call, so it only takes effect if the dialog is
        // shown again.
        overideDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        edit1.setFocusable(true);
        edit1.requestFocus();
    }
    JTextField[] entryFields;

  /**
   * This is a modal override dialog for a sensor point. When the account offers sensor options, up
   * to three buttons are shown, each controlled by its own flag. Otherwise only AUTO and MANUAL
   * appear.
   */
  public final void showSensorOverride(final int item, String autoText, String calbText, String manualText, final UnitSession account, boolean flag, boolean calb, boolean manual) {
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }
    final JDialog dialog = new JDialog(this.owner, true);
    dialog.setTitle("Sensor Manual Overide");
    final JPanel panel = new JPanel();
    panel.setBackground(Color.gray);
    panel.setLayout(new FlowLayout());

    if (account.isTypeFourOrLater()) {
      // Every button is built and wired even when its flag keeps it off the panel. Only added
      // buttons can be clicked.
      final JButton autoButton = new JButton(autoText);
      autoButton.addActionListener(new StationZeroActionListener(this, account, item, dialog));
      autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (flag) {
        panel.add(autoButton);
      }
      final JButton calbButton = new JButton(calbText);
      calbButton.addActionListener(new StationOnActionListener(this, account, item, dialog));
      calbButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (calb) {
        panel.add(calbButton);
      }
      final JButton manualButton = new JButton(manualText);
      manualButton.addActionListener(new StationTwoActionListener(this, account, item, dialog));
      manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      if (manual) {
        panel.add(manualButton);
      }

      // The sizes scale with the display. For example, 220 by 200 becomes 330 by 300 at a scale of
      // 1.5.
      dialog.setSize((int) (baseScale*220), (int) (baseScale*200));
      panel.setSize((int) (baseScale*220), (int) (baseScale*200));
      panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*200)));
    } else {
      final JButton autoButton = new JButton("AUTO");
      autoButton.addActionListener(new StationZeroActionListener(this, account, item, dialog));
      autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      panel.add(autoButton);

      final JButton manualButton = new JButton("MANUAL");
      manualButton.addActionListener(new CloseAfterActionListener(this, item, dialog));
      manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
      panel.add(manualButton);

      dialog.setSize((int) (baseScale*220), (int) (baseScale*150));
      panel.setSize((int) (baseScale*220), (int) (baseScale*150));
      panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*150)));
    }

    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    dialog.add(panel);
    // The dialog is modal, so setVisible(true) blocks until it is closed. The close operation on
    // the next line is applied only after that.
    dialog.setVisible(true);
    // 2 is DISPOSE_ON_CLOSE. It is set after setVisible returns, so it takes effect only once the
    // modal dialog has already been closed.
    dialog.setDefaultCloseOperation(2);
  }

  /**
   * key is one-based and value indexes the button arrays. The icon is only changed when the
   * point's mode differs from the cached lastMode, so repeated refreshes with the same mode do
   * nothing.
   */
  private void updateIndicatorIcon(int key, int value) {
    try {
      // Any exception, such as an index out of range or a missing point, falls through to showing
      // the fault icon.
      if (this.buttonItems[value].lastMode == account.getEntryZ(key - 1).headerC) {
        return;
      }
      // The cache is updated before the icon is chosen. If choosing the icon throws, the fault
      // icon is shown but the same mode will not be re-evaluated later.
      this.buttonItems[value].lastMode = account.getEntryZ(key - 1).headerC;
      switch (account.getEntryZ(key - 1).headerC) {
      // In mode 0 the icon follows the output state: state 0 is normal and any other state is
      // fault. Mode 1 is always normal, and any other mode is fault.
      case 0:
        if (account.getEntryZ(key - 1).headerA == 0) {
          this.actionButtons[value].setIcon(this.buttonItems[value].leftIcon);
          break;
        }
        this.actionButtons[value].setIcon(this.buttonItems[value].rightIcon);
        break;
      case 1:
        this.actionButtons[value].setIcon(this.buttonItems[value].leftIcon);
        break;
      default:
        this.actionButtons[value].setIcon(this.buttonItems[value].rightIcon);
        break;
      }
    } catch (Exception localException) {
      this.actionButtons[value].setIcon(this.buttonItems[value].rightIcon);
    }
  }

  /**
   * This is a modal dialog that edits the setpoint with one-based code row. Reads on entry use row
   * minus 1. It shows the value in the user's preferred unit, the allowed range, a keypad, and a
   * BMS warning when one applies.
   */
  public final void showSetpointAdjust(final int row, final UnitSession unit) {
    final SetpointView entry = new SetpointView(unit);
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }

    final JDialog dialog = new JDialog(this.owner, true);
    dialog.addWindowListener(new ActiveStateWindowListener(this, unit));
    // These base sizes are not multiplied by baseScale. Large displays get fixed sizes further
    // down instead.
    dialog.setSize(350, 460);
    dialog.setTitle("Setpoint Value adjustment");
    final JPanel panel = new JPanel();
    panel.setSize(350, 460);
    panel.setBackground(Color.gray);
    panel.setLayout(new GridBagLayout());

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;

    final int displayCode = row;
    final JLabel description = new JLabel(entry.pointName(displayCode - 1).trim());
    description.setForeground(Color.WHITE);
    description.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.weightx = 0.5;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 5, 5, 10);
    panel.add(description, constraints);

    float divisor = 1.0f;
    // divisor is 10 raised to the unit type's decimal places. For example, with 2 places the
    // divisor is 100, a raw 725 shows as 7.25, and the spinner step is 0.01.
    int entryIndex = UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType];
    for (int decimals = 1; decimals <= entryIndex; decimals++) {
      divisor *= 10.0f;
    }
    final JSpinner spinner = new JSpinner();
    short entryValue = entry.setpointValue(displayCode - 1).value;
    char defaultUnitCode = UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code];
    boolean changed = false;

    // Fill in unset output unit preferences from the controller's unit system
    byte[] defaultPreference;
    // outputPreference is the same array as MainFrame.unitPreference, not a copy, so filling unset
    // entries here changes the preference seen by every later dialog. A negative entry means
    // unset. The defaults come from this panel's account unit system, not from entry's.
    byte[] outputPreference = MainFrame.unitPreference;
    switch (this.account.getMainConfig().unitSystem) {
    case 1:
      defaultPreference = new byte[] {1, 1};
      break;
    case 2:
      defaultPreference = new byte[] {1, 0};
      break;
    default:
      defaultPreference = new byte[] {0, 0};
    }
    if (outputPreference[0] < 0) {
      outputPreference[0] = defaultPreference[0];
    }
    if (outputPreference[1] < 0) {
      outputPreference[1] = defaultPreference[1];
    }
    char displayUnitCode = selectUnitCode(defaultUnitCode, outputPreference);

    if (displayUnitCode != defaultUnitCode) {
      changed = true;
      // The conversion works on the raw scaled short before dividing. Unit type 188 is passed to
      // the converter as a separate flag.
      entryValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryValue, true, entry.setpointInfo(displayCode - 1).unitType == 188);
    }
    // Minimum and maximum are null, so the spinner is unbounded. The allowed range below is shown
    // only as text and is not enforced here.
    spinner.setModel(new SpinnerNumberModel(new Float(entryValue / divisor), null,	null, new Float(1.0f / divisor)));
    spinner.setPreferredSize(new Dimension(100, 40));
    spinner.setMinimumSize(new Dimension(100, 40));
    spinner.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    ValueEditor listener = new ValueEditor(this, unit);
    // The same listener object also handles SEND CHANGE, so it carries the zero-based point index
    // and the dialog.
    listener.index = displayCode - 1;
    listener.dialog = dialog;
    spinner.addChangeListener(listener);

    final JLabel descAdjust = new JLabel("");
    descAdjust.setForeground(Color.WHITE);
    // 2+2 is 4, which is SwingConstants.RIGHT.
    descAdjust.setHorizontalAlignment(2+2);
    descAdjust.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    // Calculated setpoints show the base value on top and the spinner as the new value
    boolean isCalculated = false;
    // "Calculated" setpoints are codes 65 to 71 on these models before revision 4. The next branch
    // covers model 109 codes 29, 54, 79, 104, 129 and 154, which are every 25 from 29. The last
    // branch covers codes 171 to 190 when extended setpoints exist. The same three tests are
    // repeated for each label below, so they must be changed together.
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        isCalculated = true;
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      isCalculated = true;
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      isCalculated = true;
    }
    // For calculated setpoints the spinner moves to row 2 as the new value. Row 0 then shows the
    // stored base value in the spinner's place.
    if (isCalculated) {
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.insets = new Insets(5, 0, 5, 10);
      panel.add(spinner, constraints);

      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.insets = new Insets(5, 0, 5, 10);
      // The base value is divided by the same power of ten but is not unit-converted here.
      descAdjust.setText(String.valueOf(entry.setpointInfo(displayCode - 1).baseValue / divisor));
      panel.add(descAdjust, constraints);
    }
    else {
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.insets = new Insets(5, 0, 5, 10);
      panel.add(spinner, constraints);

      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.insets = new Insets(5, 0, 5, 10);
      descAdjust.setText("");

      panel.add(descAdjust, constraints);
      // The dialog is shorter without the calculated rows. A large display or a BMS conflict can
      // still resize it later.
      dialog.setSize(350, 420);
      panel.setSize(350, 420);
    }

    // The unit symbol shown is the display unit after any preference conversion.
    final JLabel descUnits = new JLabel(String.valueOf(displayUnitCode));
    descUnits.setForeground(Color.WHITE);
    descUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descUnits, constraints);

    JLabel tempDescription = new JLabel("");
    tempDescription.setForeground(Color.WHITE);
    tempDescription.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    // "Adjusted Value" applies to codes 1 and 163, and to codes 129 and 218 to 220 on model 120,
    // only when the controller does not use direct setpoints.
    if ((displayCode == 1 || displayCode == 163 || (displayCode == 129 || displayCode == 218 || displayCode == 219 || displayCode == 220) && entry.model.code == 120) && !entry.usesDirectSetpoints()) {
      tempDescription.setText("Adjusted Value");
    }
    else if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        tempDescription.setText("Calculated Value");
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      tempDescription.setText("Calculated Value");
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      tempDescription.setText("Calculated Value");
    }

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 5, 10, 10);
    panel.add(tempDescription, constraints);

    final JLabel descCalc = new JLabel("");
    descCalc.setForeground(Color.WHITE);
    short entryNewValue = entry.setpointValue(displayCode - 1).value;
    short entryDefaultValue = entry.setpointInfo(displayCode - 1).baseValue;
    if (changed) {
      // The current and base values are converted the same way as the spinner value, so all rows
      // show the same unit.
      entryNewValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryNewValue, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
      entryDefaultValue = UnitConverter.convert(defaultUnitCode, displayUnitCode, entryDefaultValue, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
    }
    float scale = 1.0f;
    int mask = UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType];
    for (int decimals = 1; decimals <= mask; decimals++) {
      scale *= 10.0f;
    }
    float value = 0.0f / scale;
    if ((displayCode == 1 || displayCode == 163 || (displayCode == 129 || displayCode == 218 || displayCode == 219 || displayCode == 220) && entry.model.code == 120) && !entry.usesDirectSetpoints()) {
      // This is not an else-if chain. The following block can overwrite the text set here.
      descCalc.setText(String.valueOf(entryNewValue / scale + value));
    }
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        descCalc.setText(String.valueOf(entryNewValue / scale));
      }
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descCalc.setText(String.valueOf(entryNewValue / scale));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descCalc.setText(String.valueOf(entryNewValue / scale));
    }

    descCalc.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    // 4 is SwingConstants.RIGHT.
    descCalc.setHorizontalAlignment(4);
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 5, 10, 10);
    panel.add(descCalc, constraints);

    final JLabel descCalcUnits = new JLabel("");
    descCalcUnits.setForeground(Color.WHITE);
    descCalcUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));

    if ((((displayCode == 1) || (displayCode == 163)) && !entry.usesDirectSetpoints()) || (displayCode > 64 && displayCode < 72)){
      if(entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120){
        if (entry.revision < 4) {
          descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
        }
      }
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descCalcUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }

    constraints.gridx = 2;
    constraints.gridy = 1;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descCalcUnits, constraints);
    final JLabel descNewValue = new JLabel("");
    descNewValue.setForeground(Color.WHITE);
    descNewValue.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4) {
        descNewValue.setText("New Value");
      }

    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descNewValue.setText("New Value");
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descNewValue.setText("New Value");
    }

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descNewValue, constraints);
    final JLabel descNewUnits = new JLabel("");
    descNewUnits.setForeground(Color.WHITE);
    descNewUnits.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    if (displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
      if (entry.revision < 4)
        descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (29 <= displayCode && displayCode <= 154
    		&& displayCode % 25 == 4
    		&& entry.model.code == 109) {
      descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }
    else if (displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints())
    {
      descNewUnits.setText(String.valueOf(UnitTables.unitSymbols[entry.setpointInfo(displayCode - 1).unitType][entry.unitSystem().code]));
    }

    constraints.gridx = 2;
    constraints.gridy = 2;
    constraints.insets = new Insets(5, 0, 5, 10);
    panel.add(descNewUnits, constraints);

    // The minimum and maximum are converted into the display unit so the range text matches the
    // spinner.
    short unitParam1 = entry.setpointInfo(displayCode - 1).minimum;
    char unitTemp = displayUnitCode;
    short unitParam2 = entry.setpointInfo(displayCode - 1).maximum;
    if (changed) {
      unitParam1 = UnitConverter.convert(defaultUnitCode, unitTemp, unitParam1, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
      unitParam2 = UnitConverter.convert(defaultUnitCode, unitTemp, unitParam2, true, (entry.setpointInfo(displayCode - 1).unitType == 188));
    }
    String unitText1 = UnitSession.formatValue(unitParam1, UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType], unitTemp);
    String unitText2 = UnitSession.formatValue(unitParam2, UnitTables.decimalPlaces[entry.setpointInfo(displayCode - 1).unitType], unitTemp);
    String description2 = String.format("Adj. Range  %s to %s", new Object[] {unitText1, unitText2 });
    final JLabel descRange = new JLabel(description2);
    descRange.setForeground(Color.WHITE);
    descRange.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.weightx = 0.0;
    constraints.gridwidth = 2;
    constraints.insets = new Insets(0, 0, 5, 0);
    panel.add(descRange, constraints);
    final JLabel descSpacer = new JLabel("");
    descSpacer.setForeground(Color.WHITE);
    descSpacer.setFont(new Font("Times New Roman", Font.BOLD, (int) (baseScale*16)));
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(10, 5, 20, 5);
    panel.add(descSpacer, constraints);
    final JButton button1 = new JButton("SEND CHANGE");
    button1.setPreferredSize(new Dimension(100, 25));

    button1.setFont(new Font("Tahoma", Font.BOLD, (int) (baseScale*12)));
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(0, 10, 30, 10);
    button1.addActionListener(listener);
    panel.add(button1, constraints);

    final JButton buttonCancel = new JButton("CANCEL");
    buttonCancel.setPreferredSize(new Dimension(100, 25));
    buttonCancel.setFont(new Font("Tahoma", Font.BOLD, (int) (baseScale*12)));
    constraints.gridx = 1;
    constraints.gridy = 6;
    constraints.gridwidth = 2;
    constraints.insets = new Insets(0, 10, 30, 20);
    buttonCancel.addActionListener(new CancelActionListener(this, dialog));

    panel.add(buttonCancel, constraints);
    button1.setFocusable(true);
    button1.requestFocus();
    // The keypad writes into the same spinner, so keypad input reaches the change listener.
    final KeypadPanel keypad = new KeypadPanel(spinner, baseScale);
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(0, 10, 10, 10);
    panel.add(keypad, constraints);

    final JLabel textConflict = new JLabel("");
    textConflict.setFont(new Font("Times New Roman", Font.BOLD, 14));
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.gridwidth = 3;
    constraints.insets = new Insets(0, 5, 5, 5);
    panel.add(textConflict, constraints);

    ChannelMessage parameters = this.account.getSecondaryConfig();
    parameters.unpack(this.account.getEntryAg(displayCode - 1).pack());
    // The BMS note is shown only when flag bit 1 is set and bit 0 is clear in the channel message
    // loaded for this setpoint's address.
    boolean conflicts = (parameters.partK & 2) == 2 && (parameters.partK & 0x1) == 0;
    if (conflicts) {
      textConflict.setForeground(Color.RED);
      textConflict.setOpaque(true);
      textConflict.setBackground(Color.YELLOW);
      textConflict.setText("This value is only used if BMS Communication fails!");
      textConflict.setHorizontalAlignment(0);

      // The BMS value is the raw stored value divided by scale, without unit conversion.
      String setPointText = String.valueOf(entry.setpointValue(displayCode - 1).value / scale);
      final JLabel textActualValue = new JLabel(new StringBuilder().append("Actual Setpoint value from BMS : ").append(setPointText.toString()).toString());
      textActualValue.setFont(new Font("Times New Roman", Font.BOLD, 18));
      constraints.gridx = 0;
      constraints.gridy = 8;
      constraints.gridwidth = 3;
      constraints.insets = new Insets(5, 5, 5, 5);
      textActualValue.setForeground(Color.RED);
      textActualValue.setOpaque(true);
      textActualValue.setBackground(Color.YELLOW);

      textActualValue.setHorizontalAlignment(0);
      panel.add(textActualValue, constraints);

      // This is the negation of the "Adjusted Value" test. Dialogs without that row get the taller
      // size needed to fit the two BMS labels.
      if (displayCode != 1 && displayCode != 163 && (displayCode != 129 && displayCode != 218 && displayCode != 219 && displayCode != 220 || entry.model.code != 120) || entry.usesDirectSetpoints()) {
        dialog.setSize(350, 470);
      }
    }

    // On a large display these fixed sizes replace every size set above, including the BMS one.
    // Calculated layouts get 555 in height, and the others get 525.
    if (DisplaySettings.isLargeDisplay()) {
      if(displayCode > 64 && displayCode < 72 && (entry.model.code == -98 || entry.model.code == 106 || entry.model.code == 125 || entry.model.code == 120)) {
        if(entry.revision < 4){
          dialog.setSize(380, 555);
          panel.setSize(380, 555);
        } else {
          dialog.setSize(380, 525);
          panel.setSize(380, 525);
        }
      } else if(29 <= displayCode && displayCode <= 154
    		  && displayCode % 25 == 4
    		  && entry.model.code == 109)
      {
        dialog.setSize(380, 555);
        panel.setSize(380, 555);
      } else if(displayCode > 170 && displayCode < 191 && entry.hasExtendedSetpoints()) {
        dialog.setSize(380, 555);
        panel.setSize(380, 555);
      } else {
        dialog.setSize(380, 525);
        panel.setSize(380, 525);
      }
    }

    // "North" is BorderLayout.NORTH. The panel keeps its preferred height at the top of the
    // dialog.
    dialog.add(panel, "North");
    // The location is computed after the last resize, so the dialog is placed using its final
    // width and height.
    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    // 0 is the default cursor. It is restored before the modal dialog blocks this thread.
    setCursor(Cursor.getPredefinedCursor(0));
    dialog.setVisible(true);
    dialog.setDefaultCloseOperation(2);
    dialog.setBackground(Color.red);
  }

  /**
   * This is a modal override dialog for an analog output point, with fixed AUTO and MANUAL
   * buttons, laid out the same way as the non-option sensor case.
   */
  public final void showAoOverride(final int item, final UnitSession account) {
    double baseScale = 1.0f;
    if (DisplaySettings.isLargeDisplay()){
      baseScale = 1.5;
    }
    final JDialog dialog = new JDialog(this.owner, true);
    dialog.setTitle("AO Manual Overide");
    final JPanel panel = new JPanel();
    panel.setBackground(Color.gray);

    panel.setLayout(new FlowLayout());
    final JButton autoButton = new JButton("AUTO");
    autoButton.addActionListener(new ItemChoiceActionListener(this, account, item, dialog));
    autoButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
    panel.add(autoButton);

    final JButton manualButton = new JButton("MANUAL");
    manualButton.addActionListener(new AnalogAdjustActionListener(this, account, item, dialog));
    manualButton.setPreferredSize(new Dimension((int) (baseScale*180), (int) (baseScale*40)));
    panel.add(manualButton);

    // At a scale of 1.5 this is 330 by 225.
    dialog.setSize((int) (baseScale*220), (int) (baseScale*150));
    panel.setSize((int) (baseScale*220), (int) (baseScale*150));
    panel.setMaximumSize(new Dimension((int) (baseScale*220), (int) (baseScale*150)));
    dialog.setLocation(this.geometry.centeredPosition(dialog.getWidth(), dialog.getHeight()));
    dialog.add(panel);
    dialog.setVisible(true);
    dialog.setDefaultCloseOperation(2);
  }
    boolean editMode = false;
    
    public final void showManualOverride(int RO, UnitSession communicator, 
                                boolean autoEn, boolean manOnEn, 
                                boolean manOffEn, boolean setManCpm){
      
        JDialog RO_manualOveride = new JDialog(owner,true);
        RO_manualOveride.setTitle("RO Manual Overide");
            
        // Create the user input panel
        JPanel RO_userInputPanel = new JPanel();
        RO_userInputPanel.setBackground(Color.GRAY);
        RO_userInputPanel.setLayout(new FlowLayout());
        
        JButton RO_autoButton = new JButton("AUTO");
        RO_autoButton.addActionListener(new WriteValueListener0(this, communicator, RO, RO_manualOveride));
        RO_autoButton.setPreferredSize(new Dimension(180,40));
        if(autoEn)RO_userInputPanel.add(RO_autoButton);
       
        JButton RO_manon = new JButton("MANON");
        RO_manon.addActionListener(new WriteValueListener1(this, communicator, RO, RO_manualOveride));
        RO_manon.setPreferredSize(new Dimension(180,40));
        if(manOnEn)RO_userInputPanel.add(RO_manon);
        
        JButton RO_manoff = new JButton("MANOFF");
        RO_manoff.addActionListener(new WriteValueListener2(this, communicator, RO, RO_manualOveride));
        RO_manoff.setPreferredSize(new Dimension(180,40));
        if(manOffEn)RO_userInputPanel.add(RO_manoff);

        // the compressor percentage button is only offered when a compressor is tied to this relay
        boolean cpmAvail=false;
        short compressorCount = settingsPoint(communicator, "compressorCount");
        for(int i=0; i <compressorCount; i++){
            if(communicator.getCompressor(i).slot38==RO)cpmAvail=true;
        }
        
        if(communicator.productCode==10 || communicator.productCode==8){            
            if(cpmAvail){
                
                JButton RO_mancpm = new JButton("MANCMP%");

                // This button exists only for product codes 10 and 8 and only when a compressor
                // reports this relay as its relayIndex.
                RO_mancpm.addActionListener((ActionEvent e) -> {
                    
                    // Model 0x77 with a compressor speed input (255 means none) asks for both vane
                    // and speed percentages in one dialog.
                    if(communicator.deviceSettings.flagI==0x77 && (communicator.getCompressor(0).slot25!=255)){
                        RO_manualOveride.setVisible(false);
                        RO_manualOveride.dispose();
                        JTextField curValue = new JTextField(5), decValue = new JTextField(5);
                        JPanel gaugeComputerPanel = new JPanel();
                        gaugeComputerPanel.add(new JLabel("Vane %:"));
                        gaugeComputerPanel.add(curValue);
                        gaugeComputerPanel.add(Box.createHorizontalStrut(15));
                        gaugeComputerPanel.add(new JLabel("Comp Speed %:"));
                        gaugeComputerPanel.add(decValue);

                        int result = JOptionPane.showConfirmDialog(null, gaugeComputerPanel,
                                "Please Enter Manual Vane % and Manual Cmp Spd %", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.OK_OPTION) {
                            
                            CompactRecord blockTemp = new CompactRecord();
                            // The edit starts from a copy of the relay's current block, so every
                            // field not set below is sent back unchanged.
                            blockTemp.parse(communicator.getEntryZ(RO).toBytes());
                            blockTemp.headerC = 5;
                            // Entries are sent in tenths, truncated by the short cast: 45.57
                            // becomes 455.
                            blockTemp.offset = (short) (NumberParser.parse(curValue.getText()) * 10.0f);
                            blockTemp.limit = (short) (NumberParser.parse(decValue.getText()) * 10.0f);
                            // The relay is addressed one-based on the wire, so relay index 0 is
                            // sent as 1.
                            communicator.protocol.send((byte) 2, 24, RO + 1, 1, blockTemp.toBytes());
                        }
                        return;

                    }else{
                    RO_manualOveride.setVisible(false);
                    RO_manualOveride.dispose();
                    JTextField curValue = new JTextField(5);

                    final String manlabel1;
                    // The label follows the same checks as above: vane for model 0x77, speed when
                    // a speed input exists, otherwise FLA.
                    if(communicator.deviceSettings.flagI==0x77){
                        manlabel1="Manual Vane %";
                    }else if(communicator.getCompressor(0).slot25!=255){
                        manlabel1="Manual Speed %";
                    }else manlabel1="Manual FLA%";


                    JPanel myPanel = new JPanel();
                    myPanel.add(new JLabel(manlabel1));
                    myPanel.add(curValue);
                    int result = JOptionPane.showConfirmDialog(null, myPanel,
                            "Please Enter "+manlabel1, JOptionPane.OK_CANCEL_OPTION);
                    if (result == JOptionPane.OK_OPTION) {

                         CompactRecord blockTemp = new CompactRecord();
                                                           blockTemp.parse(communicator.getEntryZ(RO).toBytes());
                                                           blockTemp.headerC = 5;
                                                           blockTemp.offset = (short) (NumberParser.parse(curValue.getText()) * 10.0f);
                                    communicator.protocol.send((byte) 2, 24, RO + 1, 1, blockTemp.toBytes());
                    }
                }
                });
                RO_mancpm.setPreferredSize(new Dimension(180,40));
                if(setManCpm)RO_userInputPanel.add(RO_mancpm);
                // The taller size leaves room for the fourth button row.
                RO_manualOveride.setSize(220,240);
                RO_userInputPanel.setSize(220,240);
                RO_userInputPanel.setMaximumSize(new Dimension(220,240));
            }else{
                RO_manualOveride.setSize(220,200);
                RO_userInputPanel.setSize(220,200);
                RO_userInputPanel.setMaximumSize(new Dimension(220,150));
                
            }
        }else{
                RO_manualOveride.setSize(220,200);
                RO_userInputPanel.setSize(220,200);
                RO_userInputPanel.setMaximumSize(new Dimension(220,150));
        }
        
        RO_manualOveride.setLocation(geometry.centeredPosition(RO_manualOveride.getWidth(), RO_manualOveride.getHeight()));
        
       RO_manualOveride.add(RO_userInputPanel);

       // The dialog is modal, so this call returns only after the dialog is closed.
       RO_manualOveride.setVisible(true);
       RO_manualOveride.setAlwaysOnTop(true);
       RO_manualOveride.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    public final int findUnitIndex(String name, String style){
        for(int i=0;i<accounts.length;i++){                      
            if(style.matches("mcs")){
                if(accounts[i]!=null){
                    // In "mcs" style the name must be a decimal byte address; a non-numeric or
                    // out-of-range name throws NumberFormatException to the caller.
                    if(Byte.parseByte(name)==accounts[i].getState()){
                        return i;
                    }
                }
            }else{
                if(accounts[i]!=null){
                    // matches() treats the given name as a regular expression that must match the
                    // whole unit name, not as a plain string.
                    if (accounts[i].getProtocolName().matches(name)) {
                        return i;
                    }
                }
            }
        }
        // 255 is the not-found result, so callers must check for it before indexing accounts.
        return 255;
    }
    
    public static void handleLockOut(UnitSession communicator){
        
        if (communicator.getStatusPanel().unitAddress == 3) {
            // Only an access level of at least 5 on a model other than 100 or 0 sends the reset
            // command; a level of exactly 5 on model 100 or 0 shows the refusal message.
            if(communicator.authLevel>=5 && (communicator.deviceSettings.flagI!=100 && communicator.deviceSettings.flagI!=0)){
                byte[] decode = new byte[0];
                communicator.protocol.send((byte) (9), 1, 1, 1, decode);
            }else if(communicator.authLevel<=5){
                JOptionPane.showMessageDialog(null,"You must be authorized at a higher level to make this change. Nothing was changed in the Controller.");
            }else{communicator.protocol.addChangeRequest((byte) 2, 49, 26, 1, new byte[] { (byte) 255, 0 });}
        } else {
            JOptionPane.showMessageDialog(null, "Nothing in Lock Out, NO action taken by Controller");
        }
    }
    
    public final void showDisplayUnitsDialog() {

        // This is the shared static array, so filling in defaults below changes it for every
        // panel.
        byte[] dispUnits = DesktopPane.displayUnits;
        byte[] currentUnits;

        // Each pair holds the default temperature and pressure indexes: unit system 1 gives {1,1},
        // 2 gives {1,0}, and any other value gives {0,0}.
        switch (account.getMainConfig().unitSystem) {
            case 1:
                currentUnits = new byte[]{1, 1};
                break;
            case 2:
                currentUnits = new byte[]{1, 0};
                break;
            default:
                currentUnits = new byte[]{0, 0};
                break;
        }

        // fall back to the unit system's defaults where no display unit was chosen yet
        if (dispUnits[0] < 0) {
            dispUnits[0] = currentUnits[0];
        }

        if (dispUnits[1] < 0) {
            dispUnits[1] = currentUnits[1];
        }
                
        double manufacturerSize = 1.0;
        // The large display doubles every dimension, so the 300x180 dialog becomes 600x360.
        if (owner.largeDisplay) {
            manufacturerSize = 2.0;
        }
        
        JDialog unitsDialog = new JDialog(owner,true);
        unitsDialog.setTitle("Select Display Units");
        unitsDialog.setSize((int)(300*manufacturerSize), (int)(180*manufacturerSize));
                
        JPanel mainPanel = new JPanel();
        mainPanel.setPreferredSize(new Dimension((int)(300*manufacturerSize), (int)(75*manufacturerSize)));
        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2,0,2,0);
        mainPanel.setBackground(Color.GRAY);

        JComboBox<String> cb = new JComboBox<>();
        for (String ve : owner.temperatureUnits) {
            cb.addItem(ve);
        }
        // The order of owner.temperatureUnits must match the stored index, or the wrong unit shows
        // as selected.
        cb.setSelectedIndex(dispUnits[0]);
        cb.addItemListener((ItemEvent e) -> {
            // 1 is ItemEvent.SELECTED; the deselect event for the old item is ignored so each
            // change fires one menu action.
            if (e.getStateChange() == 1) {
                // Unit names outside the three cases are ignored and leave the menu unchanged.
                switch (e.getItem().toString()) {
                    case "Fahrenheit":
                        owner.fahrenheitItem.doClick();
                        break;
                    case "Celsius":
                        owner.celsiusItem.doClick();
                        break;
                    case "Kelvin":
                        owner.kelvinItem.doClick();
                        break;
                }
            }
        });
        c.gridx = 0;
        c.gridy = 0;
        mainPanel.add(cb,c);

        JLabel temperatureLabel = new JLabel("Temperature");
        temperatureLabel.setForeground(Color.WHITE);
        temperatureLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16*manufacturerSize)));
        temperatureLabel.setLabelFor(cb);
        c.gridx = 2;
        mainPanel.add(temperatureLabel,c);
        
        JComboBox<String> pb = new JComboBox<>();
        for (String ve : owner.pressureUnits) {
            pb.addItem(ve);
        }
        // The stored pressure index likewise depends on the order of owner.pressureUnits.
        pb.setSelectedIndex(dispUnits[1]);
        pb.addItemListener((ItemEvent e) -> {
            if (e.getStateChange() == 1) {
                switch (e.getItem().toString()) {
                    case "PSI":
                        owner.psiItem.doClick();
                        break;
                    case "Bar":
                        owner.barItem.doClick();
                        break;
                    case "Kilopascals":
                        owner.kilopascalsItem.doClick();
                        break;
                }
            }
        });
        c.gridx = 0;
        c.gridy = 1;
        mainPanel.add(pb,c);
                
        JLabel pressureLabel = new JLabel("Pressure");
        pressureLabel.setForeground(Color.WHITE);
        pressureLabel.setFont(new Font("Times New Roman", Font.BOLD, (int)(16*manufacturerSize)));
        pressureLabel.setLabelFor(pb);
        c.gridx = 2;
        mainPanel.add(pressureLabel, c);

        JButton okButton = new JButton();
        okButton.setText("OK");
        okButton.addActionListener((ActionEvent e) -> {
            unitsDialog.dispose();
        });
        c.insets = new Insets(10,0,0,0);
        c.gridx = 1;
        c.gridy = 3;
        mainPanel.add(okButton, c);
        
        unitsDialog.add(mainPanel);
        unitsDialog.setLocation(geometry.centeredPosition(unitsDialog.getWidth(), unitsDialog.getHeight()));
        unitsDialog.setVisible(true);
        // With DO_NOTHING_ON_CLOSE the OK button is the only way out once this takes effect.
        unitsDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
    }
    
    /**
     * Null slots in accounts are skipped, so the list holds only connected sessions in array
     * order.
     */
    private ArrayList getActiveUnits(){
        ArrayList activeUnits = new ArrayList();
        UnitSession[] sessions = accounts;
        for (UnitSession communicator : sessions) {
            if (communicator != null) {
                activeUnits.add(communicator);
            }
        }
        return activeUnits;
    }
    
    public final ArrayList findMatchingUnits() {

        try {
            ArrayList discoveredTxr = new ArrayList();
            ArrayList<Byte> discoveredAdd = new ArrayList();
            ArrayList activeUnits = getActiveUnits();     
            ArrayList<Byte> configAdd = new ArrayList();
            ArrayList<String> configName = new ArrayList();

            if (gaugeLabels != null) {
                for (String id : gaugeLabels) {
                    // Labels shorter than four characters are taken as unit addresses and parsed
                    // as bytes; longer ones are matched against unit names.
                    if (id.length() < 4) {
                        configAdd.add(Byte.parseByte(id));
                    } else {
                        configName.add(id);
                    }
                }

                // If any label is an address, only address matching is done and every name label
                // is ignored.
                if (configAdd.size() > 0) {
                    for (Object activeUnit : activeUnits) {
                        UnitSession hid = (UnitSession) activeUnit;
                        if (configAdd.contains(String.valueOf(hid.getState() & 0xFF))) {
                            // foundUnits is never cleared here, so repeated calls keep adding the
                            // same unit ids.
                            foundUnits.add(hid.getState());
                            discoveredAdd.add(hid.getState());
                            discoveredTxr.add(hid);
                        }
                    }
                }else{
                    for (Object activeUnit : activeUnits) {
                        UnitSession hid = (UnitSession)activeUnit;
                        if (configName.contains(hid.getProtocolName())) {
                            foundUnits.add(hid.getState());
                            discoveredAdd.add(hid.getState());
                            discoveredTxr.add(hid);
                        }
                    }
                }
            }

            return discoveredTxr;
        } catch (Exception e) {
            return new ArrayList();
        }
        
    }

   private static String formatSeconds(int timeInSeconds) {        
        // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        int hours = timeInSeconds / 3600;
        int secondsLeft = timeInSeconds % 3600;
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft % 60;

        String formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        return formattedTime;
    }

    // converts a per-degree value given in tenths between temperature units
    private short convertTempRate(char fromUnit, char toUnit, int value) {
        double result = value / 10.0;
        if (fromUnit != toUnit) {
            switch (toUnit) {
                case 'C':
                case 'K':
                    // A per-degree rate is scaled, not offset: 18 tenths sent to 'C' gives 1.8*1.8
                    // = 3.24, rounded to 3.2 and returned as 32.
                    result *= 1.8;
                    break;
                case 'F':
                    result /= 1.8;
                    break;
                default:
                    break;
            }
        }
        // The result is rounded to one decimal, scaled back to tenths, and then narrowed to short,
        // so values beyond ±3276.7 wrap.
        return (short) (int) (round(result, 1) * 10.0);
    }

    // converts a temperature or pressure value given in tenths between units
    private short convertValue(char fromUnit, char toUnit, int value) {
        double result = value / 10.0;
        if (fromUnit != toUnit) {
            switch (toUnit) {
                case 'B':
                    result /= 0.0689475729;
                    break;
                case 'C':
                    result = UnitConverter.fahrenheitToCelsius(result);
                    break;
                case 'F':
                    result = UnitConverter.celsiusToFahrenheit(result);
                    break;
                case 'K':
                    if (fromUnit == 'C') {
                        result -= 273.15;
                        break;
                    }
                    if (fromUnit == 'F') {
                        result = UnitConverter.fahrenheitToKelvin(result);
                    }
                    break;
                case 'P':
                    // For example, 145 tenths sent to 'P' gives 14.5*0.0689475729 = 0.9997,
                    // rounded to 1.0 and returned as 10.
                    result *= 0.0689475729;
                    break;
                case 'k':
                    if (fromUnit == 'B') {
                        result /= 100.0;
                        break;
                    }
                    if (fromUnit == 'P') {
                        result = UnitConverter.psiToKilopascals(result);
                    }
                    break;
                default:
                    break;
            }
        }
        // The same rounding and short narrowing applies as in convertTempRate.
        return (short) (int) (round(result, 1) * 10.0);
    }

    private float convertTempRateFloat(char fromUnit, char toUnit, float value) {
        double result = value;
        if (fromUnit != toUnit) {
            // conversions involving Kelvin are keyed on the other unit
            if (fromUnit == 'K' || toUnit == 'K') {
                // After the swap the switch below reads the non-Kelvin unit as fromUnit, so its
                // cases do not follow the same from/to direction as the non-Kelvin pairs.
                char swap = fromUnit;
                fromUnit = toUnit;
                toUnit = swap;
            }
            switch (fromUnit) {
                case 'C':
                    result /= 1.8;
                    break;
                case 'F':
                case 'K':
                    result *= 1.8;
                    break;
                default:
                    break;
            }
        }
        // Unlike the short variants, this works on plain values rather than tenths and returns
        // them rounded to one decimal.
        return (float) round(result, 1);
    }

    private float convertValueFloat(char fromUnit, char toUnit, float value) {
        double result = value;
        if (fromUnit != toUnit) {
            // conversions involving Kelvin or kilopascals are keyed on the other unit
            if (fromUnit == 'K' || toUnit == 'K' || fromUnit == 'k' || toUnit == 'k') {
                // After the swap, a Kelvin or kilopascal pair is handled under the 'K' or 'k'
                // case, with the other unit in toUnit.
                char swap = fromUnit;
                fromUnit = toUnit;
                toUnit = swap;
            }
            switch (fromUnit) {
                case 'B':
                    result *= 0.0689475729;
                    break;
                case 'C':
                    result = UnitConverter.celsiusToFahrenheit(result);
                    break;
                case 'F':
                    result = UnitConverter.fahrenheitToCelsius(result);
                    break;
                case 'K':
                    if (toUnit == 'F') {
                        result = UnitConverter.fahrenheitToKelvin(result);
                        break;
                    }
                    if (toUnit == 'C') {
                        result -= 273.15;
                    }
                    break;
                case 'P':
                    result /= 0.0689475729;
                    break;
                case 'k':
                    if (toUnit == 'P') {
                        result = UnitConverter.psiToKilopascals(result);
                        break;
                    }
                    if (toUnit == 'B') {
                        result /= 100.0;
                    }
                    break;
                default:
                    break;
            }
        }
        // The result is the plain value rounded to one decimal, not tenths.
        return (float) round(result, 1);
    }

    /*
     * The parts of this page name some of its members differently; these names forward to the
     * member that does the work.
     */
    String formatText(String tag, boolean raw, boolean alternate) {
        return tagValue(tag, raw, alternate);
    }

    /*
     * tagValue's first flag asks for the text a value field shows (units, labels, "(M)"); without
     * it the page wants a number: gauges parse it with Double.valueOf, charts (the second flag)
     * with Float.parseFloat.
     */
    private String analogInputText(int index) {
        return rawValueText(index);
    }

    private String analogInputAlternate(int index) {
        return describePlainValue(index);
    }

    private String analogInputRaw(int index) {
        return describeValue(index);
    }

    private String relayOutputText(int index, boolean alternate) {
        return describeByte(index, alternate);
    }

    private String relayOutputRaw(int index) {
        return describeFlag(index);
    }

    private String analogOutputText(int index) {
        return describeScaled(index);
    }

    private String analogOutputRaw(int index) {
        return describePercent(index);
    }

    private String analogValueText(int index) {
        return describeWithUnit(index);
    }

    private String analogValueRaw(int index) {
        return describeSignedValue(index);
    }

    /** Zone limits (AV 3-70) or group limits (AV 440-523). */
    private String extendedAnalogValue(int number, boolean zone) {
        return formatValue(number, zone);
    }

    /** A data tag such as "ALR2": three letters and an entry number counted from 1. */
    private String dataValueText(String key) {
        return describeTag(key);
    }

    /** A page tag "sspp": slot ss of page pp, both counted from 1. */
    private String pageValueText(String key) {
        return formatValue(Integer.parseInt(key.substring(0, 2)), Integer.parseInt(key.substring(2)));
    }

    private static char charCodeFor(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    private static char resolveChar(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    private static char selectUnitCode(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    private static char charFromBytes(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    final char getNewCharCode(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    final char getCharForBytes(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    private int scaleValue(char fromUnit, char toUnit, int valueTenths) {
        return convertUnit(fromUnit, toUnit, valueTenths);
    }

    private int scaleValueAlt(char fromUnit, char toUnit, int valueTenths) {
        return convertUnitInverse(fromUnit, toUnit, valueTenths);
    }

    private int computeScaled(char fromUnit, char toUnit, short value) {
        return convertUnit(fromUnit, toUnit, value);
    }

    private static double round(double value, int digits) {
        return roundTo(value, digits);
    }

    final short doubleConversion(char fromUnit, char toUnit, int value) {
        return convertValue(fromUnit, toUnit, value);
    }

    final short increasedPenaltyConversion(char fromUnit, char toUnit, int value) {
        return convertTempRate(fromUnit, toUnit, value);
    }

    final float convertValueA(char fromUnit, char toUnit, float value) {
        return convertValueFloat(fromUnit, toUnit, value);
    }

    final float convertValueB(char fromUnit, char toUnit, float value) {
        return convertTempRateFloat(fromUnit, toUnit, value);
    }

    /** The folders of the page's buttons: the same settings as buffer. */
    final ConfigPaths paths = buffer;

    /** Loads the page at a "file:/" URL. */
    void loadPage(String url) {
        parseXml(url);
    }

    public void parseXml(String url) {
        loadXmlConfig(url);
    }

    public void reset() {
        clearPanel();
    }

    public void setFilePath(String name) {
        setPagePath(name);
    }

    public String getFilePath() {
        return getPagePath();
    }

    public void loadFile() {
        reloadPage();
    }

    public String computeFileUrl() {
        return defaultPageUrl();
    }

    /*
     * The page reads the session's records under names of its own. The members below map those
     * names to the records and label tables that hold the values.
     */

    /** The session a value editor of this page works on; kept here between the dialog's steps. */
    my.ixbetor.micromag_v12.message.HeaderRecord parserHelper;

    /** The page file the panel was last loaded from (loadXmlConfig), or null. */
    final File getPageFile() {
        return file;
    }

    final char convertUnitSymbol(char code, byte[] flags) {
        return resolveUnit(code, flags);
    }

    private short computeRaw(char fromUnit, char toUnit, int value) {
        return convertValue(fromUnit, toUnit, value);
    }

    private short rawValueFor(char fromUnit, char toUnit, int value) {
        return convertValue(fromUnit, toUnit, value);
    }

    /** A temperature difference: only the scale changes, not the offset. */
    private short rawOffsetFor(char fromUnit, char toUnit, int value) {
        return (short) convertUnitInverse(fromUnit, toUnit, value);
    }

    /** The circuit RAM record (class 57) of a circuit as the chiller sessions decode it. */
    private AlarmRecord reading(int circuit) {
        return (AlarmRecord) account.getEntryV(circuit);
    }

    /** The MV12 compressor RAM record of a circuit. */
    private CompressorRam compressorRam(int circuit) {
        return (CompressorRam) account.getEntryV(circuit);
    }

    /**
     * A point index or count of the unit's system block (class 2) by the page's tag name. The
     * EXV sessions decode the block as SystemConfig; the others keep the 456-byte ParamBlock,
     * where slot000 is the circuit count and slot002 the refrigerant. Tags whose byte no session
     * decodes throw, so the page shows "Null" for them.
     */
    static short settingsPoint(UnitSession unit, String name) {
        my.ixbetor.codec.ParamBlock block = unit.getSettingsObject();
        boolean exv = block instanceof my.ixbetor.exvdata.SystemConfig;
        switch (name) {
            case "pageCount":
            case "numberChannels":
            case "compressorCount":
                return (short) (exv ? ((my.ixbetor.exvdata.SystemConfig) block).circuitCount : block.slot000);
            case "refrigerant":
                return (short) (exv ? ((my.ixbetor.exvdata.SystemConfig) block).refrigerant : block.slot002);
            default:
                throw new IllegalArgumentException("no system block field for " + name);
        }
    }

    /**
     * A circuit RAM value (class 57) by the page's tag name, from the record the session decodes:
     * AlarmRecord (compressor circuits), CircuitTimerRam (evaporator circuits of model 118) or the
     * MV12 CompressorRam. Tags whose bytes none of them decodes throw, so the page shows "Null".
     */
    private short circuitValue(int circuit, String name) {
        my.ixbetor.codec2.CircuitRam ram = account.getEntryV(circuit);
        if (ram instanceof AlarmRecord) {
            AlarmRecord r = (AlarmRecord) ram;
            switch (name) {
                case "sst": return r.firstPairedTemp;
                case "sps": return r.pressureA;
                case "sch": return r.firstDiff;
                case "vfd": return r.speed;
                default: break;
            }
        } else if (ram instanceof my.ixbetor.codec2.CircuitTimerRam) {
            my.ixbetor.codec2.CircuitTimerRam r = (my.ixbetor.codec2.CircuitTimerRam) ram;
            switch (name) {
                case "sst": return r.satSuction;
                case "sch": return r.firstDiff;
                case "dst": return (short) r.defrostStartTime;
                default: break;
            }
        } else if (ram instanceof CompressorRam) {
            CompressorRam r = (CompressorRam) ram;
            switch (name) {
                case "sst": return r.saturatedSuction;
                case "sch": return r.suctionSuperheat;
                default: break;
            }
        }
        throw new IllegalArgumentException("no circuit RAM field for " + name);
    }

    /** A point of the circuit configuration (class 17) that no session decodes: shows "Null". */
    private short fixedPoint(int circuit, String name) {
        throw new IllegalArgumentException("no circuit configuration field for " + name + " of circuit " + (circuit + 1));
    }

    /** A sensor input's configuration (class 5) under the page's names: PointInfo or MV12 AoBlock. */
    static final class PointSetup {
        final int typeCode, subType, unitIndex, stateIndex;
        final char[] name;
        /** The same values under the browser page's names. */
        final int formatCode, precision, kind, group;

        PointSetup(SensorRecord r) {
            if (r instanceof AoBlock) {
                AoBlock b = (AoBlock) r;
                typeCode = b.displayType;
                subType = b.ctrlState;
                unitIndex = stateIndex = b.setpointIndex;
            } else {
                typeCode = r.inputType;
                subType = r.sensorCode;
                unitIndex = stateIndex = r.displayFormat;
            }
            name = r.nameChars;
            formatCode = typeCode;
            precision = subType;
            kind = unitIndex;
            group = stateIndex;
        }
    }

    /** A sensor input's live value (class 28): the reading, its manual mode and on/off index. */
    static final class PointValue {
        final short value;
        final byte manualFlag;
        final int modeIndex, column;

        PointValue(my.ixbetor.packet.FlagRecord r) {
            value = r.value;
            manualFlag = r.subCode;
            modeIndex = column = r.value;
        }
    }

    /**
     * The setpoint dialog's view of the session: model byte, product code, setpoint configuration
     * (class 6: unit type, base value, limits) and value (class 49), as SetpointCellEditor reads them.
     */
    static final class SetpointView {
        final UnitSession unit;
        final Model model;
        final int revision;

        SetpointView(UnitSession unit) {
            this.unit = unit;
            this.model = new Model(unit.deviceSettings.flagI);
            this.revision = unit.productCode;
        }

        static final class Model {
            final byte code;

            Model(byte code) {
                this.code = code;
            }
        }

        static final class Setpoint {
            final int unitType;
            final short baseValue, minimum, maximum;

            Setpoint(my.ixbetor.codec.ChannelMessage c) {
                unitType = c.partS;
                baseValue = c.partE;
                minimum = c.partF;
                maximum = c.partG;
            }
        }

        static final class Value {
            final short value;

            Value(my.ixbetor.packet.ShortValue v) {
                value = v.low;
            }
        }

        static final class UnitSystem {
            final int code;

            UnitSystem(int code) {
                this.code = code;
            }
        }

        String pointName(int index) {
            return unit.getTextT(index);
        }

        Setpoint setpointInfo(int index) {
            return new Setpoint(unit.getEntryAg(index));
        }

        Value setpointValue(int index) {
            return new Value(unit.getEntryAe(index));
        }

        UnitSystem unitSystem() {
            return new UnitSystem(unit.getMainConfig().unitSystem);
        }

        boolean hasExtendedSetpoints() {
            return unit.isTypeFourOrLater();
        }

        boolean usesDirectSetpoints() {
            return unit.hasMore();
        }
    }

    /** The page's names of the state label tables (StatusStrings, StatusText). */
    static final class Labels {
        static final String[] controllerStates = StatusStrings.unitPowerStateTexts;
        static final String[] controllerStatesAlt = StatusStrings.chillerStateTexts;
        static final String[] controllerStatesExt = StatusStrings.unitPowerStateLongTexts;
        static final String[] controllerStates119 = StatusStrings.unitStateLongTexts;
        static final String[] systemStates = StatusStrings.unitAlarmTexts;
        static final String[] systemCircuitStates = StatusStrings.loopStatusTexts;
        static final String[] unitStates = StatusStrings.compressorStatusTexts;
        static final String[] unitStates119 = StatusStrings.compressorStateTextsA;
        static final String[] unitStatesAlt = StatusStrings.compressorStatusDefrostTexts;
        static final String[] unitStatesExt = StatusStrings.compressorStatusExtTexts;
        static final String[] unitStatesExtended = StatusStrings.compressorStatusFullTexts;
        static final String[] unitStatesExtended119 = StatusStrings.compressorStateTextsB;
        static final String[] modeNames = StatusStrings.operatingModeTexts;
        static final String[] subModeNames = StatusStrings.occupancyModeTexts;
        static final String[] valveStates = StatusStrings.valveStatusSprhtTexts;
        static final String[] valveStatesAlt = StatusStrings.valveStatusApproachAltTexts;
        static final String[] valveStatesLegacy = StatusStrings.valveStatusTexts;
        static final String[] valveStatesLegacyAlt = StatusStrings.valveStatusApproachTexts;
        static final String[] chillerStates = StatusStrings.chillerStateTexts;
    }

    /** The RTU (model 120) label tables. */
    static final class ExtraLabels {
        static final String[] controllerStates = StatusText.UnitStatusNames;
        static final String[] modeNames = StatusText.ModeNames;
    }

    /** The page's names of the unit-type tables: decimal places and unit symbols by unit system. */
    static final class UnitTables {
        static final char[] decimalPlaces = DisplayLabels.emptyChars;
        static final char[][] unitSymbols = DisplayLabels.emptyCharGrid;
    }

    /** The large-display choice of the launcher. */
    static final class DisplaySettings {
        static boolean isLargeDisplay() {
            return MainFrame.getBigFont();
        }
    }

    /** The unit conversions: SetpointCellEditor's setpoint conversion and SmsGateway's formulas. */
    static final class UnitConverter {
        static short convert(char from, char to, int value, boolean scaled, boolean reverse) {
            return my.ixbetor.editors.SetpointCellEditor.convertSetpoint(from, to, value, scaled, reverse);
        }

        static double fahrenheitToCelsius(double value) {
            return SmsGateway.fahrenheitToCelsius(value);
        }

        static double celsiusToFahrenheit(double value) {
            return SmsGateway.celsiusToFahrenheit(value);
        }

        static double fahrenheitToKelvin(double value) {
            return SmsGateway.fahrenheitToKelvin(value);
        }

        static double psiToKilopascals(double value) {
            return SmsGateway.psiToKpa(value);
        }

        static double psiToCentibar(double value) {
            return SmsGateway.psiToCentibar(value);
        }
    }
}
