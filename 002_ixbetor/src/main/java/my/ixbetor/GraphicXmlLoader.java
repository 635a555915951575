/*
 * Turns an XML page description into a Swing page of images, text fields, buttons, gauges and
 * time-series charts, then animates it with values from java.util.Random. parseXml walks the
 * document section by section and fills the arrays and counts inherited from GaugePanel
 * (buttonAreas, slots, alarmChannels, linkAreas, gaugeAreas, extraComponents and others).
 * refreshValues runs in one of two modes. While isReload is true it clears the panel, calls
 * loadFile, which reaches parseXml, and rebuilds the components. Otherwise it pads point texts,
 * steps the highlight and blink counters, and feeds new random gauge and chart values. The paint
 * methods read the same arrays and advance their own frame counters, so a parse has to finish
 * before any of them is called.
 */
package my.ixbetor;

import eu.hansolo.steelseries.tools.Section;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The many arrays read here and their count fields (buttonCount, itemCount, alarmCount, linkCount,
 * gaugeCount, extraCount, fieldCount, channelCount) are assigned together in parseXml. Each loop
 * below runs up to its count and indexes the matching array, so a count and its array must come
 * from the same parse.
 */
public final class GraphicXmlLoader extends GaugePanel {
    /**
     * Path of the XML file chosen by loadFile, either graphFile's path or the canonical buffer
     * path with forward slashes; getFilePath returns it lowercased.
     */
    private String fileName;
    /**
     * Set by computeFileUrl from buffer.filePath only so that its canonical path can be taken.
     */
    private File file2;
    /**
     * Every report below first calls isDuplicate with a fixed key and calls showException only
     * when that returns false, so each site shares a key with the others that use the same string.
     */
    private final ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
    /**
     * File parsed first by loadFile; the missing-file branch of parseXml replaces it with the
     * buffer path when that file exists.
     */
    File graphFile;
    /**
     * Counts refreshes between gauge updates; updateGauges acts when it reaches 6, then sets it
     * back to 0, and reloads also zero it.
     */
    int updateCounter = 0;
    /**
     * While true, the next refreshValues rebuilds the whole page instead of animating it, then
     * sets this back to false.
     */
    private boolean isReload;
    /**
     * Scratch values for refreshValues: the raw point id, and the same id left-padded with '$' to
     * a fixed width.
     */
    private String rawValue;
    private String paddedValue;
    WindowPlacer timingState = new WindowPlacer();
    /**
     * Index of the color-change input that currently shows its primary color; refreshValues
     * advances it by one modulo itemCount.
     */
    int selectedColorIndex = 0;
    /**
     * Cycles 0, 1, 2 on each refresh, and is forced to 0 on pages with no animated channels.
     */
    int blinkPhase = 0;
    /**
     * Index of the image-change point drawn with its "on" frame in paintPages; every other point
     * draws its "off" frame.
     */
    int imageChangeIndex = 0;
    /**
     * Counts paintPages calls from 0 to 3 before imageChangeIndex moves on, so each point stays
     * highlighted for four calls while channels exist.
     */
    int imageChangeStep = 0;
    /** Sub folder of the graphics folder that the page buttons' files are in; null for the folder itself. */
    String subPath;

    /**
     * Only stores the file and the reload flag; nothing is parsed here. With reloadFRame true, the
     * first refreshValues call runs the full load and component build.
     */
    public GraphicXmlLoader(UnitSession[] panels, int index, DesktopPane desktop, File fil, boolean reloadFRame) {
        super(panels, 0, desktop);
        try {
            this.graphFile = fil;
            this.isReload = reloadFRame;
        } catch (Exception e) {
            if (!errorReporter.isDuplicate("GraphicXMLLoader-Constr1")) {
                errorReporter.showException(e, "Offline Graphic XML Loader - Graphics creation", 1);
            }
        }
    }

    @Override
    public final void createGauges() {
        // Applies each gauge's size and adds its holder panel; gaugeAreas and gaugePanels only
        // exist after a parse that found gaugeCount above 0, and with a count of 0 the loop does
        // not run.
        for (int h = 0; h < gaugeCount; h++) {
            // The gauge type string from the XML "type" attribute picks which built component to
            // size; any unknown type falls into the Radial branch, matching the build switch in
            // parseXml.
            switch (this.gaugeAreas[h].caption2) {
                case "Radial":
                default:
                    // Dimension takes width then height, so yOffset is used as the width and
                    // xOffset as the height here and in the other branches.
                    this.gaugeAreas[h].radial.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
                case "LinearBargraph":
                    this.gaugeAreas[h].linearBargraph.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
                case "Linear":
                    this.gaugeAreas[h].linear.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
                case "Radial2Top":
                    this.gaugeAreas[h].radial2Top.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
                case "Radial1Vertical":
                    this.gaugeAreas[h].radial1Vertical.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
                case "Radial1Square":
                    this.gaugeAreas[h].radial1Square.setPreferredSize(new Dimension(this.gaugeAreas[h].yOffset, this.gaugeAreas[h].xOffset));
                    break;
            }
            // The holder panel is added, not the gauge itself; parseXml already placed the built
            // gauge inside gaugePanels[h].
            this.add(this.gaugePanels[h]);
        }
        // Adds each time-series chart panel built from the optional xy_graphs section; extraCount
        // is the length attribute of that section.
        for (int f = 0; f < this.extraCount; f++) {
            this.add(this.extraComponents[f]);
        }
    }

    @Override
    public final void paintFrames(Graphics2D g) {
        // Each four-part sequence draws one of its four images per call, with rowHeights as x,
        // columnWidths as y, columnTypes as width and columnOrder as height, matching how parseXml
        // stored the x, y, width and height elements. animationStep then steps 0, 1, 2, 3 and
        // wraps: from 3, the pre-increment gives 4 and 4 % 4 is 0.
        for (int m = 0; m < fieldCount; m++) {
            g.drawImage(this.fieldImagesOn[m],
                    this.fieldAreas[m].rowHeights[this.animationStep], this.fieldAreas[m].columnWidths[this.animationStep],
                    this.fieldAreas[m].columnTypes[this.animationStep], this.fieldAreas[m].columnOrder[this.animationStep], null
            );
        }
        // four frames per animated sequence
        this.animationStep = ++this.animationStep % 4;
    }

    @Override
    public final void paintPictures(Graphics2D g) {
        Graphics ig;
        // For each animated channel, draws the source image onto its cached image at the origin
        // and shows the result as a label icon at the channel's x and y.
        for (int h = 0; h < channelCount; h++) {
            ig = this.cachedImages[h].getGraphics();
            // Drawing into cachedImages[h] changes that buffered image itself, so the icon made on
            // the next line shows images2[h] painted over whatever the cache held before.
            ig.drawImage(this.images2[h], 0, 0, null);
            this.labels2[h].setIcon(new ImageIcon(this.cachedImages[h]));
            this.labels2[h].setLocation(this.channels[h].borderWidth, this.channels[h].labelSpacing);
            // yOffset is passed as the width and xOffset as the height, the same order used for
            // every bounds call in this class.
            this.labels2[h].setPreferredSize(new Dimension(this.channels[h].yOffset, this.channels[h].xOffset));
            // The label is added on every paint; Swing's add first takes a component out of its
            // current parent, so the container ends up holding it once.
            this.add(this.labels2[h]);
            this.labels2[h].setVisible(true);
        }
    }

    @Override
    public final void paintPages(Graphics2D g2) {
        // Each image-change point gets both an icon on its button and a direct draw on the page
        // graphics, choosing the "on" frame only for the one point equal to imageChangeIndex.
        for (int t = 0; t < this.alarmCount; t++) {
            if (this.imageChangeIndex == t) {
                this.alarmButtons[t].setIcon(new ImageIcon(this.frameImagesOn[t]));
                g2.drawImage(this.frameImagesOn[t], this.alarmChannels[t].borderWidth, this.alarmChannels[t].labelSpacing,
                        this.alarmChannels[t].yOffset, this.alarmChannels[t].xOffset, null);
            } else {
                this.alarmButtons[t].setIcon(new ImageIcon(this.frameImagesOff[t]));
                g2.drawImage(this.frameImagesOff[t], this.alarmChannels[t].borderWidth, this.alarmChannels[t].labelSpacing,
                        this.alarmChannels[t].yOffset, this.alarmChannels[t].xOffset, null);
            }
            // The text field and the button share the point's x, y, width and height, while the
            // label uses the header box (alignment, decimals, tickSpacing, tickCount) parsed from
            // the point's header element.
            this.alarmFields[t].setBounds(this.alarmChannels[t].borderWidth, this.alarmChannels[t].labelSpacing,
                    this.alarmChannels[t].yOffset, this.alarmChannels[t].xOffset);
            this.frameLabels[t].setBounds(this.alarmChannels[t].alignment, this.alarmChannels[t].decimals,
                    this.alarmChannels[t].tickSpacing, this.alarmChannels[t].tickCount);
            // The button is two pixels wider and taller than the image drawn under it.
            this.alarmButtons[t].setBounds(this.alarmChannels[t].borderWidth, this.alarmChannels[t].labelSpacing,
                    this.alarmChannels[t].yOffset + 2, this.alarmChannels[t].xOffset + 2);
        }
        // Trace with channels present: step goes 0, 1, 2, 3 over three calls, and the fourth call
        // moves imageChangeIndex on and sets step back to 0, so each point is highlighted for four
        // paints. With channelCount 0 the index moves on every call.
        if ((this.channelCount != 0) && (this.imageChangeStep != 3)) {
            this.imageChangeStep++;
        } else {
            this.imageChangeIndex++;
            this.imageChangeStep = 0;
        }
        // The index wraps only when it equals alarmCount exactly, so with alarmCount 3 the
        // highlight runs 0, 1, 2, 0.
        if (this.imageChangeIndex == this.alarmCount) {
            this.imageChangeIndex = 0;
        }
    }

    @Override
    public final void paintThumbs(Graphics2D g2) {
        // Every entry of linkGraphics holds the same g2, and the array is made anew on each paint.
        this.linkGraphics = new Graphics2D[this.linkCount];
        for (int d = 0; d < this.linkCount; d++) {
            this.linkGraphics[d] = g2;
            // The manual-change buttons are built with no fill and no painted border, so this icon
            // is all they show.
            this.nextButtons[d].setIcon(new ImageIcon(this.linkImages[d]));
            this.linkGraphics[d].drawImage(
                    this.linkImages[d], this.linkAreas[d].borderWidth, this.linkAreas[d].labelSpacing,
                    this.linkAreas[d].yOffset, this.linkAreas[d].xOffset, null
            );
            // The same two-pixel enlargement as the image-change buttons, so the button covers the
            // image drawn at the same x and y.
            this.nextButtons[d].setBounds(this.linkAreas[d].borderWidth, this.linkAreas[d].labelSpacing,
                    this.linkAreas[d].yOffset + 2, this.linkAreas[d].xOffset + 2);
        }
    }

    @Override
    public final void styleFields() {
        // A point counts as user-editable when account.authLevel is at least its rowCount, which
        // holds editAuthLevel (20 when missing), and its showTitle, which holds is_editable, is
        // true. For example, a user at level 10 with the default level 20 goes to the else branch.
        for (int m = 0; m < buttonCount; m++) {
            // style depends on the user's authorization level and whether the point is editable
            if ((account.authLevel >= this.buttonAreas[m].rowCount) && this.buttonAreas[m].showTitle) {
                // selectable holds the remove_border flag: true gives no border, false gives a
                // raised bevel that marks the field as clickable.
                if (this.buttonAreas[m].selectable) {
                    this.buttonFields[m].setBorder(BorderFactory.createEmptyBorder());
                } else {
                    this.buttonFields[m].setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray));
                }
                // interactive is not assigned by parseXml; when false the text falls back to the
                // default foreground of a fresh JButton.
                if (this.buttonAreas[m].interactive) {
                    this.buttonFields[m].setForeground(this.buttonAreas[m].gridColor);
                } else {
                    this.buttonFields[m].setForeground(new JButton().getForeground());
                }
                // clipped holds transparent_input; only true changes opacity, so a field keeps its
                // default opacity otherwise.
                if (this.buttonAreas[m].clipped) {
                    this.buttonFields[m].setOpaque(false);
                }
            } else {
                // Non-editable points use gridColor, parsed from the point's foregroundColor
                // element, as text color whichever border they get.
                if (this.buttonAreas[m].selectable) {
                    this.buttonFields[m].setBorder(BorderFactory.createEmptyBorder());
                    this.buttonFields[m].setForeground(this.buttonAreas[m].gridColor);
                    if (this.buttonAreas[m].clipped) {
                        this.buttonFields[m].setOpaque(false);
                    }
                } else {
                    // A lowered bevel, in contrast to the raised one used for editable points with
                    // a border.
                    this.buttonFields[m].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));
                    this.buttonFields[m].setForeground(this.buttonAreas[m].gridColor);
                    if (this.buttonAreas[m].clipped) {
                        this.buttonFields[m].setOpaque(false);
                    }
                }
            }
            // foregroundColor on buttonAreas holds the point's parsed backgroundColor element, so
            // it is used here as the field background.
            this.buttonFields[m].setBackground(this.buttonAreas[m].foregroundColor);
            this.buttonFields[m].setBounds(this.buttonAreas[m].borderWidth, this.buttonAreas[m].labelSpacing,
                    this.buttonAreas[m].yOffset, this.buttonAreas[m].xOffset);
            // The caption label sits in the header box: alignment is the header x, decimals its y,
            // tickSpacing its width and tickCount its height.
            this.labels[m].setBounds(this.buttonAreas[m].alignment, this.buttonAreas[m].decimals,
                    this.buttonAreas[m].tickSpacing, this.buttonAreas[m].tickCount);
        }
        // Color-change inputs only get a border choice here; their colors are set on every refresh
        // in refreshValues.
        for (int y = 0; y < itemCount; y++) {
            if (this.slots[y].selectable) {
                this.inputs[y].setBorder(BorderFactory.createEmptyBorder());
            } else {
                this.inputs[y].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));
            }
        }
    }

    @Override
    public final void refreshValues() {
        // Animation mode: texts, fonts, colors, visibility, gauges and charts are refreshed from
        // the current parse. The else branch is the one-time rebuild used while isReload is true.
        if (!isReload) {
            for (int z = 0; z < buttonCount; z++) {
                rawValue = this.buttonAreas[z].title;
                // Ids are left-padded with '$' to a width chosen by prefix: MV ids use the longest
                // pad and AI ids an eight-character one. For example, "AI:7" has length 4, so
                // substring(4) of the eight '$' leaves four, giving "$$$$AI:7". An id longer than
                // its pad makes substring throw StringIndexOutOfBoundsException.
                if (rawValue.startsWith("MV")) {
                    paddedValue = ("$$$$$$$$$$$$$$$$".substring(rawValue.length())) + rawValue;
                } else if (rawValue.startsWith("AI")) {
                    paddedValue = ("$$$$$$$$".substring(rawValue.length())) + rawValue;
                } else {
                    paddedValue = ("$$$$$$$".substring(rawValue.length())) + rawValue;
                }
                this.buttonFields[z].setText(paddedValue);
            }
            // Each field first takes its parsed font size with its current font name and style.
            // Texts ending in "(M)" are then set two points smaller, so a labelSize of 12 becomes
            // 10.
            for (int y = 0; y < buttonFields.length; y++) {
                Font old = this.buttonFields[y].getFont();
                this.buttonFields[y].setFont(new Font(old.getFontName(), old.getStyle(), this.buttonAreas[y].labelSize));
                Font newFont = this.buttonFields[y].getFont();
                if (this.buttonFields[y].getText().endsWith("(M)")) {
                    this.buttonFields[y].setFont(new Font(newFont.getFontName(), newFont.getStyle(), newFont.getSize() - 2));
                }
            }
            // Color-change inputs use the eight-character pad, so titles must be at most eight
            // characters long. Their background follows selectedColorIndex as the comment below
            // describes.
            for (int c = 0; c < this.itemCount; c++) {
                rawValue = this.slots[c].title;
                paddedValue = ("$$$$$$$$".substring(rawValue.length())) + rawValue;
                this.inputs[c].setText(paddedValue);
                // the selected item shows its primary color, the others their alternate color
                if (this.selectedColorIndex == c) {
                    this.inputs[c].setBackground(this.slots[c].foregroundColor);
                } else {
                    this.inputs[c].setBackground(this.slots[c].axisColor);
                }
                // Text is always black on these inputs, whichever of the two backgrounds is shown.
                this.inputs[c].setForeground(Color.BLACK);
            }
            // Image-change buttons are shown only to users allowed to change the point, using the
            // same authLevel and is_editable test as styleFields.
            for (int v = 0; v < this.alarmCount; v++) {
                this.alarmButtons[v].setVisible((account.authLevel >= this.alarmChannels[v].rowCount) && this.alarmChannels[v].showTitle);
            }
            // The same visibility rule applied to the manual-change buttons, whose rowCount also
            // defaults to 20.
            for (int q = 0; q < this.linkCount; q++) {
                this.nextButtons[q].setVisible((account.authLevel >= this.linkAreas[q].rowCount) && this.linkAreas[q].showTitle);
            }
            // Pre-increment then remainder, so the phase runs 0, 1, 2, 0; from 2 the increment
            // gives 3 and 3 % 3 is 0.
            this.blinkPhase = ++this.blinkPhase % 3;
            // The highlighted color input advances by one each refresh. itemCount must be greater
            // than 0; the remainder by 0 throws ArithmeticException.
            // A page without color inputs has none to advance.
            if (this.itemCount > 0)
                this.selectedColorIndex = ++this.selectedColorIndex % this.itemCount;
            // With no animated channels the phase is held at 0 and a repaint is asked for on every
            // refresh.
            if (this.channelCount == 0) {
                this.blinkPhase = 0;
                this.repaint();
            }
            // Called on every refresh; updateGauges itself only changes values on every seventh
            // call.
            updateGauges();
            Random r = new Random();
            for (int i = 0; i < extraCount; i++) {
                for (int j = 0; j < extraComponents[i].seriesCount; j++) {
                    float f = r.nextFloat();
                    // Each series gets one point per refresh, spread evenly between rangeLower and
                    // rangeUpper: with lower 10, upper 50 and f 0.25, f2 is 0.25 × 40 + 10 = 20.
                    float f2 = f * (float) (extraComponents[i].rangeUpper - extraComponents[i].rangeLower) + (float) (extraComponents[i].rangeLower);
                    // A new Millisecond takes the current time, so each point is stamped with the
                    // time of the refresh.
                    extraComponents[i].series[j].add(new Millisecond(), f2);
                }
            }
        } else {
            // The reload restarts every counter, so the rebuilt page begins its animation from its
            // first frame.
            this.updateCounter = 0;
            // Removes all child components first, so the components built below are not added next
            // to those of the earlier page.
            reset();
            // selectedIndex is zeroed before loading; only a multi_board_points section sets it
            // again, to the number of board addresses.
            this.selectedIndex = 0;
            // Parsing has to run before the builders below, because createGauges and the others
            // read the arrays and counts that parseXml assigns.
            loadFile();
            this.imageChangeIndex = 0;
            this.imageChangeStep = 0;
            this.selectedColorIndex = 0;
            this.blinkPhase = 0;
            // Images, picture components, gauges and hotspot buttons are built in this order from
            // the freshly parsed state.
            this.loadImages();
            this.addPictureComponents();
            this.createGauges();
            this.addHotspotButtons();
            // The page is reloaded once; the refreshes after it animate the rebuilt page.
            this.isReload = false;
        }
    }

    @Override
    public final void updateGauges() {
        // New random target values for every gauge; minValue is not used, so each value lies in 0
        // up to maxValue − 1.
        Random r = new Random();
        // gauges get a new value on every seventh call
        if (this.updateCounter == 6) {
            // Counter trace: starting at 0, six calls raise it to 6, and the seventh call sees 6,
            // updates all gauges and sets it back to 0.
            for (int i = 0; i < this.gaugeCount; i++) {
                switch (this.gaugeAreas[i].caption2) {
                    case "Radial":
                    default:
                        // Random.nextInt needs a positive bound, so a maxValue of 0 or below
                        // throws IllegalArgumentException. setValueAnimated moves the pointer to
                        // the new value rather than jumping, judging by the gauge library's API.
                        int v = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].radial.setValueAnimated(v);
                        break;
                    case "LinearBargraph":
                        int h = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].linearBargraph.setValueAnimated(h);
                        break;
                    case "Linear":
                        int g = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].linear.setValueAnimated(g);
                        break;
                    case "Radial2Top":
                        int f = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].radial2Top.setValueAnimated(f);
                        break;
                    case "Radial1Vertical":
                        int e = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].radial1Vertical.setValueAnimated(e);
                        break;
                    case "Radial1Square":
                        int d = r.nextInt(this.gaugeAreas[i].maxValue);
                        this.gaugeAreas[i].radial1Square.setValueAnimated(d);
                        break;
                }
            }
            // Only the update branch resets the counter; the else branch below counts up toward
            // the next update.
            this.updateCounter = 0;
        } else {
            this.updateCounter++;
        }
    }

    @Override
    public final void reset() {
        // Clears all child components and refreshes the look and feel; both the reload path and
        // the missing-file path rebuild the page after this.
        this.removeAll();
        this.updateUI();
    }

    @Override
    public final String computeFileUrl() {
        // The URL is built from buffer.filePath, not from graphFile or fileName.
        this.file2 = new File(buffer.filePath);
        try {
            this.fileUrl = "file:///" + file2.getCanonicalPath();
            this.fileUrl = fileUrl.replace("\\", "/");
        } catch (IOException ex) {
            if (!errorReporter.isDuplicate("GraphicHTML-setInitGraphFileName")) {
                errorReporter.showException(ex, "Offline Graphic XML Loader-Error setting file name", 1);
            }
        }
        return this.fileUrl;
    }

    @Override
    public final String getFilePath() {
        // fileName is only set by loadFile, so calling this before any load throws
        // NullPointerException from toLowerCase.
        return this.fileName.toLowerCase();
    }

    /**
     * Parses graphFile when it exists, otherwise the buffer path, both as plain file paths.
     * Exceptions raised here are swallowed, so a failed load leaves earlier state in place without
     * any message.
     */
    @Override
    public final synchronized void loadFile() {
        // fileName is set first to graphFile's path, so it names graphFile whenever that file
        // exists, even if parsing later fails.
        this.fileName = graphFile.getPath();
        try {

            // exists() is checked here and again inside parseXml; only the fallback path below can
            // reach parseXml's missing-file branch.
            if (this.graphFile.exists()) {
                this.parseXml(this.fileName);
            } else {
                // The fallback is buffer.filePath, made canonical and with forward slashes before
                // it is parsed.
                this.fileName = buffer.filePath;
                File templateFile = new File(this.fileName);
                try {
                    // If the canonical path fails, fileName stays the raw buffer path and parsing
                    // still goes ahead with it.
                    this.fileName = templateFile.getCanonicalPath();
                    this.fileName = this.fileName.replace("\\", "/");
                } catch (IOException ex) {
                    // The failure is only logged when exception popups are enabled in MainFrame;
                    // otherwise it is dropped.
                    if (MainFrame.getExceptionPopups()) {
                        Logger.getLogger(DesktopPane.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                this.parseXml(this.fileName);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void parseXml(String temp) {
        // If the file exists, the document is parsed section by section into this panel's state.
        // Otherwise the user gets a dialog and the panel is rebuilt from what is available, as the
        // missing-file branch below explains.
        File inputFile = new File(temp);
        if (inputFile.exists()) {
            try {
                // The three features turn off external general and parameter entities and the
                // loading of external DTDs for this one factory.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // external entities and DTDs are not resolved
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder builder = dbf.newDocumentBuilder();
                Document doc = builder.parse(inputFile);   // load the Xml document
                // normalize merges adjacent text nodes, so getTextContent on numeric elements
                // gives one string that Integer.parseInt can read.
                doc.getDocumentElement().normalize();
                try {
                    // Title and subtitle come from the first default_graphics and default_image
                    // elements. A missing element makes item(0) null, and the exception is printed
                    // so that parsing goes on.
                    this.setTitle(doc.getElementsByTagName("default_graphics").item(0).getTextContent());
                    title = this.getTitle();
                    this.setSubtitle(doc.getElementsByTagName("default_image").item(0).getTextContent());
                    // heading, the default_image text, is later put between buffer.imageDir and
                    // each toggle button's image name, so it has to carry its own path separator.
                    this.heading = this.getSubtitle();
                } catch (Exception e) {
                    System.out.println("Exception address in input parse " + e);
                }
                try {
                    NodeList listBack = doc.getElementsByTagName("background");
                    Node nodeBack = listBack.item(0);
                    Element eBack = (Element) nodeBack;
                    // Only the first "background" element is read; its color attribute sets both
                    // the panel background and currentCell's foreground color. The tag must match
                    // exactly, so background_image does not count here.
                    String colorBack = eBack.getAttribute("color");  //background color;
                    Color c32B = this.parseColor(colorBack);
                    this.setBackground(c32B);
                    NodeList listB = doc.getElementsByTagName("background_image");
                    Node nodeB = listB.item(0);
                    Element eB = (Element) nodeB;
                    // currentCell gets a fresh ChartStyle on every parse. Its position comes from
                    // the x, y, width and height children of background_image, and its image name
                    // from the src attribute.
                    this.currentCell = new ChartStyle();
                    currentCell.setForegroundColor(c32B);
                    // Only DOMException and NumberFormatException are caught here. A missing
                    // background or background_image element throws NullPointerException instead,
                    // which reaches the outer catch and ends the whole parse.
                    currentCell.setBorderWidth(Integer.parseInt(eB.getElementsByTagName("x").item(0).getTextContent()));
                    currentCell.setLabelSpacing(Integer.parseInt(eB.getElementsByTagName("y").item(0).getTextContent()));
                    currentCell.setYOffset(Integer.parseInt(eB.getElementsByTagName("width").item(0).getTextContent()));
                    currentCell.setXOffset(Integer.parseInt(eB.getElementsByTagName("height").item(0).getTextContent()));
                    currentCell.setHeader(eB.getAttribute("src"));
                } catch (DOMException | NumberFormatException e) {
                    if (!errorReporter.isDuplicate("GraphicXMLLoader-Constr1")) {
                        errorReporter.showException(e, "Offline Graphic XML Loader - ParseXMLPage" + "-background image", 1);
                    }
                }
                // The length attribute, not the number of image children, sets backgroundCount. If
                // the attribute is larger, item(b) returns null and the read that follows throws,
                // ending the parse in the outer catch.
                NodeList aList = doc.getElementsByTagName("image_list");
                Node aNode = aList.item(0);
                Element aElement = (Element) aNode;
                this.backgroundCount = Integer.parseInt(aElement.getAttribute("length"));
                this.backgroundItems = new ChartStyle[backgroundCount];
                //loop over number of images
                NodeList animation = aElement.getElementsByTagName("image");
                // getElementsByTagName searches all descendants in document order, so each x, y,
                // width and height read with item(0) is the first such element inside the image.
                for (int b = 0; b < backgroundCount; b++) {
                    this.backgroundItems[b] = new ChartStyle();
                    Node kNode = animation.item(b);
                    Element kElement = (Element) kNode;
                    this.backgroundItems[b].setHeader(kElement.getAttribute("src"));
                    // gaugeOffsetX is added to every x read from the document, including header x
                    // values, so the whole layout shifts horizontally by the same amount.
                    this.backgroundItems[b].setBorderWidth(Integer.parseInt(kElement.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.backgroundItems[b].setLabelSpacing(Integer.parseInt(kElement.getElementsByTagName("y").item(0).getTextContent()));
                    this.backgroundItems[b].setXOffset(Integer.parseInt(kElement.getElementsByTagName("height").item(0).getTextContent()));
                    this.backgroundItems[b].setYOffset(Integer.parseInt(kElement.getElementsByTagName("width").item(0).getTextContent()));
                }
                NodeList animated = doc.getElementsByTagName("animated_image_list");
                Node animatedNode = animated.item(0);
                Element animElement = (Element) animatedNode;
                // Animated channels take their count from length and their entries from the
                // "input" descendants of animated_image_list.
                this.channelCount = Integer.parseInt(animElement.getAttribute("length"));
                this.channels = new ChartStyle[channelCount];
                //loop over number of images
                NodeList dynamic = animElement.getElementsByTagName("input");
                this.valueFields = new JTextField[channelCount];
                for (int t = 0; t < channelCount; t++) {
                    this.channels[t] = new ChartStyle();
                    this.valueFields[t] = new JTextField();
                    // Each channel needs image1 and image2 children: their text goes to suffix and
                    // prefix, and their src attributes to header and footer. A missing one ends
                    // the parse.
                    Node animNode = dynamic.item(t);
                    Element dynamicElement = (Element) animNode;
                    this.channels[t].setTitle(dynamicElement.getAttribute("id"));
                    this.channels[t].setBorderWidth(Integer.parseInt(dynamicElement.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.channels[t].setLabelSpacing(Integer.parseInt(dynamicElement.getElementsByTagName("y").item(0).getTextContent()));
                    this.channels[t].setXOffset(Integer.parseInt(dynamicElement.getElementsByTagName("height").item(0).getTextContent()));
                    this.channels[t].setYOffset(Integer.parseInt(dynamicElement.getElementsByTagName("width").item(0).getTextContent()));
                    //image 1 and image 2 text
                    this.channels[t].setSuffix(dynamicElement.getElementsByTagName("image1").item(0).getTextContent());
                    this.channels[t].setPrefix(dynamicElement.getElementsByTagName("image2").item(0).getTextContent());
                    //image 1 source
                    this.channels[t].setHeader((((Element) dynamicElement.getElementsByTagName("image1").item(0)).getAttribute("src")));
                    //image 2 source
                    this.channels[t].setFooter((((Element) dynamicElement.getElementsByTagName("image2").item(0)).getAttribute("src")));
                }
                NodeList bList = doc.getElementsByTagName("points_to_display");
                Node bNode = bList.item(0);
                Element bElement = (Element) bNode;
                // Display points allocate four parallel arrays of size buttonCount: styles,
                // fields, labels and optional image styles.
                this.buttonCount = Integer.parseInt(bElement.getAttribute("length"));
                this.buttonAreas = new ChartStyle[buttonCount];
                //loop over number of fields
                NodeList bFields = bElement.getElementsByTagName("input");
                this.buttonFields = new JTextField[buttonCount];
                this.labels = new JLabel[buttonCount];
                this.buttonAreaList = new ChartStyle[buttonCount];
                // For each point, id, position and size are required. Flags, colors, fonts, header
                // and image are read under their own catches, so a fault there only skips the rest
                // of that point's styling.
                for (int p = 0; p < buttonCount; p++) {
                    this.buttonAreas[p] = new ChartStyle();
                    this.buttonAreaList[p] = new ChartStyle();
                    buttonFields[p] = new JTextField();
                    labels[p] = new JLabel();
                    Node bNode2 = bFields.item(p);
                    Element bElement2 = (Element) bNode2;
                    buttonAreas[p].setTitle(bElement2.getAttribute("id"));
                    this.buttonAreas[p].setBorderWidth(Integer.parseInt(bElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.buttonAreas[p].setLabelSpacing(Integer.parseInt(bElement2.getElementsByTagName("y").item(0).getTextContent()));
                    this.buttonAreas[p].setXOffset(Integer.parseInt(bElement2.getElementsByTagName("height").item(0).getTextContent()));
                    this.buttonAreas[p].setYOffset(Integer.parseInt(bElement2.getElementsByTagName("width").item(0).getTextContent()));
                    // The category is the id text before the first colon, compared
                    // case-insensitively: "ai:12" and "AI:12" both count as AI, and only those
                    // need changeLabelAuto, changeLabelOn and changeLabelOff.
                    String[] tag = this.buttonAreas[p].getTitle().split(":");
                    String category = tag[0];
                    if (category.equalsIgnoreCase("AI")) {

                        this.buttonAreas[p].setRangeMode(bElement2.getElementsByTagName("changeLabelAuto").item(0).getTextContent());
                        this.buttonAreas[p].setManualOnLabel(bElement2.getElementsByTagName("changeLabelOn").item(0).getTextContent());
                        this.buttonAreas[p].setManualOffLabel(bElement2.getElementsByTagName("changeLabelOff").item(0).getTextContent());
                    }
                    // Field names join the id and the array index with a colon, e.g. "AI:12:3" for
                    // index 3, so each field name stays unique even when ids repeat.
                    buttonFields[p].setName(buttonAreas[p].getTitle() + ":" + p);
                    boolean removeBorder = false;
                    try {
                        // A missing remove_border element makes item(0) null; the exception is
                        // printed and the flag stays false.
                        removeBorder = Boolean.parseBoolean(bElement2.getElementsByTagName("remove_border").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in remove_border " + e);
                    }
                    this.buttonAreas[p].setSelectable(removeBorder);
                    // is_editable is required; a missing element throws here, outside the inner
                    // catches, and ends the whole parse.
                    boolean isEditable = Boolean.parseBoolean(bElement2.getElementsByTagName("is_editable").item(0).getTextContent());
                    this.buttonAreas[p].setShowTitle(isEditable);
                    if (isEditable) {
                        // Editable points take clicks through InputChangeMouseListener, and their
                        // fields are made read-only, so the value cannot be typed directly.
                        buttonFields[p].addMouseListener(new InputChangeMouseListener(this));
                        buttonFields[p].setEditable(false);
                    }
                    // Without a readable editAuthLevel the point needs level 20 to count as
                    // editable in styleFields and refreshValues.
                    int buttonAuthLev = 20;
                    try {
                        buttonAuthLev = Integer.parseInt(bElement2.getElementsByTagName("editAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in parsing points to display " + e);
                    }
                    this.buttonAreas[p].setRowCount(buttonAuthLev);
                    // transparent_input defaults to false, so fields stay opaque unless the
                    // document asks otherwise.
                    boolean clipped = false;
                    try {
                        clipped = Boolean.parseBoolean(bElement2.getElementsByTagName("transparent_input").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in transparent_input " + e);
                    }
                    this.buttonAreas[p].setClipped(clipped);
                    // Everything from colors to header is read under one catch, so the first
                    // missing element skips all later styling of this point and leaves the rest of
                    // its ChartStyle unset.
                    try {
                        NodeList bNode3List = bElement2.getElementsByTagName("backgroundColor");
                        Node bNode3 = bNode3List.item(0);
                        Element bElement3 = (Element) bNode3;
                        int bCRed = Integer.parseInt(bElement3.getElementsByTagName("r").item(0).getTextContent());
                        int bCGreen = Integer.parseInt(bElement3.getElementsByTagName("g").item(0).getTextContent());
                        int bCBlue = Integer.parseInt(bElement3.getElementsByTagName("b").item(0).getTextContent());
                        // The point's backgroundColor element is stored as foregroundColor and its
                        // foregroundColor element as gridColor; styleFields uses them as
                        // background and text color in that sense.
                        Color bC = this.toHsbColor(bCRed, bCGreen, bCBlue);
                        this.buttonAreas[p].setForegroundColor(bC);
                        NodeList bNode4List = bElement2.getElementsByTagName("foregroundColor");
                        Node bNode4 = bNode4List.item(0);
                        Element bElement4 = (Element) bNode4;
                        int bCRed2 = Integer.parseInt(bElement4.getElementsByTagName("r").item(0).getTextContent());
                        int bCGreen2 = Integer.parseInt(bElement4.getElementsByTagName("g").item(0).getTextContent());
                        int bCBlue2 = Integer.parseInt(bElement4.getElementsByTagName("b").item(0).getTextContent());
                        Color bC2 = this.toHsbColor(bCRed2, bCGreen2, bCBlue2);
                        // The font's name, size and style are stored as label settings;
                        // refreshValues later uses labelSize for the field font.
                        this.buttonAreas[p].setGridColor(bC2);
                        NodeList bNodeF = bElement2.getElementsByTagName("font");
                        Node bNodeChildF = bNodeF.item(0);
                        Element bElementF = (Element) bNodeChildF;
                        this.buttonAreas[p].setLabelFont(bElementF.getElementsByTagName("name").item(0).getTextContent());
                        this.buttonAreas[p].setLabelSize(Integer.parseInt(bElementF.getElementsByTagName("size").item(0).getTextContent()));
                        this.buttonAreas[p].setLabelStyle(Integer.parseInt(bElementF.getElementsByTagName("style").item(0).getTextContent()));
                        NodeList bNodeI = bElement2.getElementsByTagName("image");
                        Node bNodeChildI = bNodeI.item(0);
                        Element bElementI = (Element) bNodeChildI;
                        // The image is optional; without it, buttonAreaList keeps a blank
                        // ChartStyle.
                        if (bNodeChildI != null) {
                            this.buttonAreaList[p].setHeader(bElementI.getAttribute("src"));
                            this.buttonAreaList[p].setBorderWidth(Integer.parseInt(bElementI.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                            this.buttonAreaList[p].setLabelSpacing(Integer.parseInt(bElementI.getElementsByTagName("y").item(0).getTextContent()));
                            this.buttonAreaList[p].setXOffset(Integer.parseInt(bElementI.getElementsByTagName("height").item(0).getTextContent()));
                            this.buttonAreaList[p].setYOffset(Integer.parseInt(bElementI.getElementsByTagName("width").item(0).getTextContent()));
                        }
                        // The header gives the caption text, the label box and its font. Its x
                        // also gets gaugeOffsetX, so captions move with their fields.
                        NodeList bNodeH = bElement2.getElementsByTagName("header");
                        Node bNodeChildH = bNodeH.item(0);
                        Element bElementH = (Element) bNodeChildH;
                        this.buttonAreas[p].setCaption(bElementH.getElementsByTagName("text").item(0).getTextContent());
                        // The label made before the loop body is replaced here by one that carries
                        // the header text.
                        this.labels[p] = new JLabel(this.buttonAreas[p].getCaption());
                        this.buttonAreas[p].setAlignment(Integer.parseInt(bElementH.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                        this.buttonAreas[p].setDecimals(Integer.parseInt(bElementH.getElementsByTagName("y").item(0).getTextContent()));
                        this.buttonAreas[p].setTickCount(Integer.parseInt(bElementH.getElementsByTagName("height").item(0).getTextContent()));
                        this.buttonAreas[p].setTickSpacing(Integer.parseInt(bElementH.getElementsByTagName("width").item(0).getTextContent()));
                        NodeList bNodeHF = bElementH.getElementsByTagName("header_font");
                        Node bNodeChildHF = bNodeHF.item(0);
                        Element bElementHF = (Element) bNodeChildHF;
                        this.buttonAreas[p].setFontName(bElementHF.getElementsByTagName("name").item(0).getTextContent());
                        this.buttonAreas[p].setFontSize(Integer.parseInt(bElementHF.getElementsByTagName("size").item(0).getTextContent()));
                        this.buttonAreas[p].setLineWidth(Integer.parseInt(bElementHF.getElementsByTagName("style").item(0).getTextContent()));
                        NodeList listBack1 = bElementH.getElementsByTagName("headerBackgroundColor");
                        Node nodeBack1 = listBack1.item(0);
                        Element eBack1 = (Element) nodeBack1;
                        int backR = Integer.parseInt(eBack1.getElementsByTagName("r").item(0).getTextContent());
                        int backG = Integer.parseInt(eBack1.getElementsByTagName("g").item(0).getTextContent());
                        int backB = Integer.parseInt(eBack1.getElementsByTagName("b").item(0).getTextContent());
                        Color c1 = this.toHsbColor(backR, backG, backB);
                        NodeList listBack2 = bElementH.getElementsByTagName("headerForegroundColor");
                        Node nodeBack2 = listBack2.item(0);
                        Element eBack2 = (Element) nodeBack2;
                        int backR1 = Integer.parseInt(eBack2.getElementsByTagName("r").item(0).getTextContent());
                        int backG1 = Integer.parseInt(eBack2.getElementsByTagName("g").item(0).getTextContent());
                        int backB1 = Integer.parseInt(eBack2.getElementsByTagName("b").item(0).getTextContent());
                        Color c2 = this.toHsbColor(backR1, backG1, backB1);
                        // Only the header foreground color is kept on the point; the header
                        // background color c1 is computed but not stored.
                        this.buttonAreas[p].setBackgroundColor(c2);
                    } catch (Exception e) {
                        System.out.println("exception caught in parsing points to display " + e);
                    }
                }
                // color change points
                NodeList cList = doc.getElementsByTagName("color_change_points_to_display");
                Node cNode = cList.item(0);
                Element cElement = (Element) cNode;
                // Color-change points follow the same layout as display points, plus a primary and
                // an alternate color that refreshValues switches between.
                this.itemCount = Integer.parseInt(cElement.getAttribute("length"));
                this.slots = new ChartStyle[itemCount];
                //loop over number of fields
                NodeList cFields = cElement.getElementsByTagName("input");
                this.inputs = new JTextField[itemCount];
                this.textLabels = new JLabel[itemCount];
                this.altSlots = new ChartStyle[itemCount];
                for (int y = 0; y < itemCount; y++) {
                    this.slots[y] = new ChartStyle();
                    this.altSlots[y] = new ChartStyle();
                    inputs[y] = new JTextField();
                    textLabels[y] = new JLabel();
                    Node cNode2 = cFields.item(y);
                    Element cElement2 = (Element) cNode2;
                    // Unlike display points, most reads here are outside any inner catch, so a
                    // missing header, color or alternate_color ends the whole parse.
                    this.slots[y].setTitle(cElement2.getAttribute("id"));
                    this.slots[y].setBorderWidth(Integer.parseInt(cElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.slots[y].setLabelSpacing(Integer.parseInt(cElement2.getElementsByTagName("y").item(0).getTextContent()));
                    this.slots[y].setXOffset(Integer.parseInt(cElement2.getElementsByTagName("height").item(0).getTextContent()));
                    this.slots[y].setYOffset(Integer.parseInt(cElement2.getElementsByTagName("width").item(0).getTextContent()));
                    // The caption is first set to all text inside the header element and then
                    // replaced below by the header's own text child.
                    this.slots[y].setCaption(cElement2.getElementsByTagName("header").item(0).getTextContent());
                    //color text
                    this.slots[y].setSuffix(cElement2.getElementsByTagName("color").item(0).getTextContent().trim());
                    //alternate color text
                    this.slots[y].setPrefix(cElement2.getElementsByTagName("alternate_color").item(0).getTextContent().trim());
                    //set the color
                    Color cGroup, cGroup2;
                    // The val attribute of color becomes the highlighted background and that of
                    // alternate_color the normal background.
                    cGroup = this.parseColor((((Element) cElement2.getElementsByTagName("color").item(0)).getAttribute("val")));
                    this.slots[y].setForegroundColor(cGroup);
                    //alternate color
                    cGroup2 = this.parseColor((((Element) cElement2.getElementsByTagName("alternate_color").item(0)).getAttribute("val")));
                    this.slots[y].setAxisColor(cGroup2);
                    //AI points carry the auto/on/off labels
                    String[] tag2 = this.slots[y].getTitle().split(":");
                    String category2 = tag2[0];
                    // As with display points, only ids whose part before the first colon is AI, in
                    // any case, read the three change labels.
                    if (category2.equalsIgnoreCase("AI")) {

                        this.slots[y].setRangeMode(cElement2.getElementsByTagName("changeLabelAuto").item(0).getTextContent());
                        this.slots[y].setManualOnLabel(cElement2.getElementsByTagName("changeLabelOn").item(0).getTextContent());
                        this.slots[y].setManualOffLabel(cElement2.getElementsByTagName("changeLabelOff").item(0).getTextContent());
                    }
                    inputs[y].setName(slots[y].getTitle() + ":" + y);
                    boolean removeBorder = false;
                    try {
                        removeBorder = Boolean.parseBoolean(cElement2.getElementsByTagName("remove_border").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in remove_border " + e);
                    }
                    this.slots[y].setSelectable(removeBorder);
                    boolean isEditable = Boolean.parseBoolean(cElement2.getElementsByTagName("is_editable").item(0).getTextContent());
                    this.slots[y].setShowTitle(isEditable);
                    if (isEditable) {
                        // A mouse listener is added for editable inputs, but unlike display points
                        // their editable state is not changed here.
                        inputs[y].addMouseListener(new InputChangeMouseListener(this));
                    }
                    // The same default of 20 as display points when editAuthLevel cannot be read.
                    int cButtonAuthLev = 20;
                    try {
                        cButtonAuthLev = Integer.parseInt(cElement2.getElementsByTagName("editAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in parsing cc points to display " + e);
                    }
                    this.slots[y].setRowCount(cButtonAuthLev);

                    // getElementsByTagName("image") finds any image element inside this input,
                    // including nested ones, and the first match is used.
                    NodeList cNodeI = cElement2.getElementsByTagName("image");
                    Node cNodeChildI = cNodeI.item(0);
                    Element cElementI = (Element) cNodeChildI;
                    // The image is optional; without it, altSlots keeps a blank ChartStyle.
                    if (cNodeChildI != null) {
                        this.altSlots[y].setHeader(cElementI.getAttribute("src"));
                        this.altSlots[y].setBorderWidth(Integer.parseInt(cElementI.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                        this.altSlots[y].setLabelSpacing(Integer.parseInt(cElementI.getElementsByTagName("y").item(0).getTextContent()));
                        this.altSlots[y].setXOffset(Integer.parseInt(cElementI.getElementsByTagName("height").item(0).getTextContent()));
                        this.altSlots[y].setYOffset(Integer.parseInt(cElementI.getElementsByTagName("width").item(0).getTextContent()));
                    }
                    NodeList cNodeH = cElement2.getElementsByTagName("header");
                    Node cNodeChildH = cNodeH.item(0);
                    Element cElementH = (Element) cNodeChildH;
                    // Header x, y, width and height go to alignment, decimals, tickSpacing and
                    // tickCount, the order styleFields and paintPages read back for label bounds.
                    this.slots[y].setCaption(cElementH.getElementsByTagName("text").item(0).getTextContent());
                    this.textLabels[y] = new JLabel(this.slots[y].getCaption());
                    this.slots[y].setAlignment(Integer.parseInt(cElementH.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.slots[y].setDecimals(Integer.parseInt(cElementH.getElementsByTagName("y").item(0).getTextContent()));
                    this.slots[y].setTickCount(Integer.parseInt(cElementH.getElementsByTagName("height").item(0).getTextContent()));
                    this.slots[y].setTickSpacing(Integer.parseInt(cElementH.getElementsByTagName("width").item(0).getTextContent()));
                    NodeList cNodeHF = cElementH.getElementsByTagName("header_font");
                    Node cNodeChildHF = cNodeHF.item(0);
                    Element cElementHF = (Element) cNodeChildHF;
                    this.slots[y].setFontName(cElementHF.getElementsByTagName("name").item(0).getTextContent());
                    this.slots[y].setFontSize(Integer.parseInt(cElementHF.getElementsByTagName("size").item(0).getTextContent()));
                    this.slots[y].setLineWidth(Integer.parseInt(cElementHF.getElementsByTagName("style").item(0).getTextContent()));
                    NodeList clistBack1 = cElementH.getElementsByTagName("headerBackgroundColor");
                    Node cnodeBack1 = clistBack1.item(0);
                    Element ceBack1 = (Element) cnodeBack1;
                    int bR = Integer.parseInt(ceBack1.getElementsByTagName("r").item(0).getTextContent());
                    int bG = Integer.parseInt(ceBack1.getElementsByTagName("g").item(0).getTextContent());
                    int bB = Integer.parseInt(ceBack1.getElementsByTagName("b").item(0).getTextContent());
                    Color cc = this.toHsbColor(bR, bG, bB);
                    NodeList clistBack2 = cElementH.getElementsByTagName("headerForegroundColor");
                    Node cnodeBack2 = clistBack2.item(0);
                    Element ceBack2 = (Element) cnodeBack2;
                    int bR2 = Integer.parseInt(ceBack2.getElementsByTagName("r").item(0).getTextContent());
                    int bG2 = Integer.parseInt(ceBack2.getElementsByTagName("g").item(0).getTextContent());
                    int bB2 = Integer.parseInt(ceBack2.getElementsByTagName("b").item(0).getTextContent());
                    Color cc2 = this.toHsbColor(bR2, bG2, bB2);
                    // As with display points, only the header foreground color is kept; cc is
                    // computed and not stored.
                    this.slots[y].setBackgroundColor(cc2);
                    // The font element is optional: with none present, the label settings keep
                    // their defaults, and any read error is dropped silently.
                    try {
                        NodeList ckList = cElement2.getElementsByTagName("font");
                        Node ckNode = ckList.item(0);
                        if (ckNode != null) {
                            Element ckElement = (Element) ckNode;
                            this.slots[y].setLabelFont(ckElement.getElementsByTagName("name").item(0).getTextContent());
                            this.slots[y].setLabelSize(Integer.parseInt(ckElement.getElementsByTagName("size").item(0).getTextContent()));
                            this.slots[y].setLabelStyle(Integer.parseInt(ckElement.getElementsByTagName("style").item(0).getTextContent()));
                        }
                    } catch (Exception ex) {
                    }
                }

                // image change points
                NodeList dList = doc.getElementsByTagName("image_change_points_to_display");
                Node dNode = dList.item(0);
                Element dElement = (Element) dNode;
                // Image-change points each get a field, a label and a button; paintPages later
                // draws their on and off frames and places all three.
                this.alarmCount = Integer.parseInt(dElement.getAttribute("length"));
                this.alarmChannels = new ChartStyle[alarmCount];
                //loop over number of fields
                NodeList dFields = dElement.getElementsByTagName("input");
                this.alarmFields = new JTextField[alarmCount];
                this.frameLabels = new JLabel[alarmCount];
                this.alarmButtons = new JButton[alarmCount];
                this.frameAreaList = new ChartStyle[alarmCount];
                for (int v = 0; v < alarmCount; v++) {
                    this.alarmChannels[v] = new ChartStyle();
                    frameAreaList[v] = new ChartStyle();
                    this.alarmFields[v] = new JTextField();
                    this.frameLabels[v] = new JLabel();
                    this.frameLabels[v].setLabelFor(alarmFields[v]);
                    this.alarmButtons[v] = new JButton();
                    Node dNode2 = dFields.item(v);
                    Element dElement2 = (Element) dNode2;
                    // The button name is the plain id with no index suffix, unlike the display and
                    // manual-change names.
                    this.alarmChannels[v].setTitle(dElement2.getAttribute("id"));
                    this.alarmChannels[v].setBorderWidth(Integer.parseInt(dElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.alarmChannels[v].setLabelSpacing(Integer.parseInt(dElement2.getElementsByTagName("y").item(0).getTextContent()));
                    this.alarmChannels[v].setXOffset(Integer.parseInt(dElement2.getElementsByTagName("height").item(0).getTextContent()));
                    this.alarmChannels[v].setYOffset(Integer.parseInt(dElement2.getElementsByTagName("width").item(0).getTextContent()));
                    //set image 1
                    this.alarmChannels[v].setSuffix(dElement2.getElementsByTagName("image1").item(0).getTextContent());
                    //set image 2
                    this.alarmChannels[v].setPrefix(dElement2.getElementsByTagName("image2").item(0).getTextContent());
                    //set image 1 source
                    this.alarmChannels[v].setHeader((((Element) dElement2.getElementsByTagName("image1").item(0)).getAttribute("src")));
                    //set image 2 source
                    this.alarmChannels[v].setFooter((((Element) dElement2.getElementsByTagName("image2").item(0)).getAttribute("src")));
                    //manual images
                    this.alarmChannels[v].setSubtitle((((Element) dElement2.getElementsByTagName("man_image1").item(0)).getAttribute("src")));
                    // man_image1, man_image2 and lock_image are all required here; their src
                    // attributes go to subtitle, note and unit.
                    this.alarmChannels[v].setNote((((Element) dElement2.getElementsByTagName("man_image2").item(0)).getAttribute("src")));
                    //lock icon
                    this.alarmChannels[v].setUnit((((Element) dElement2.getElementsByTagName("lock_image").item(0)).getAttribute("src")));
                    this.frameLabels[v] = new JLabel(this.alarmChannels[v].getCaption());

                    // is_editable is stored as showTitle and, with editAuthLevel, decides in
                    // refreshValues whether the button is visible.
                    boolean isEditable = Boolean.parseBoolean(dElement2.getElementsByTagName("is_editable").item(0).getTextContent());
                    this.alarmChannels[v].setShowTitle(isEditable);
                    int iButtonAuthLev = 20;
                    try {
                        iButtonAuthLev = Integer.parseInt(dElement2.getElementsByTagName("editAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in parsing ic points to display " + e);
                    }
                    // A missing or unreadable editAuthLevel leaves 20.
                    this.alarmChannels[v].setRowCount(iButtonAuthLev);
                    this.alarmButtons[v].setName(this.alarmChannels[v].getTitle());
                    // Each button gets its own listener instances, built with this panel, for
                    // clicks and for mouse hover.
                    this.alarmButtons[v].addActionListener(new RoChangeButtonListener(this));
                    this.alarmButtons[v].addMouseListener(new HoverCursorListener2(this));
                    NodeList aNodeI = dElement2.getElementsByTagName("image");
                    Node aNodeChildI = aNodeI.item(0);
                    Element aElementI = (Element) aNodeChildI;
                    // The image is optional; without it, frameAreaList keeps a blank ChartStyle,
                    // as with the other point kinds.
                    if (aNodeChildI != null) {
                        this.frameAreaList[v].setHeader(aElementI.getAttribute("src"));
                        this.frameAreaList[v].setBorderWidth(Integer.parseInt(aElementI.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                        this.frameAreaList[v].setLabelSpacing(Integer.parseInt(aElementI.getElementsByTagName("y").item(0).getTextContent()));
                        this.frameAreaList[v].setXOffset(Integer.parseInt(aElementI.getElementsByTagName("height").item(0).getTextContent()));
                        this.frameAreaList[v].setYOffset(Integer.parseInt(aElementI.getElementsByTagName("width").item(0).getTextContent()));
                    }

                    NodeList aNodeH = dElement2.getElementsByTagName("header");
                    Node aNodeChildH = aNodeH.item(0);
                    Element aElementH = (Element) aNodeChildH;
                    this.alarmChannels[v].setCaption(aElementH.getElementsByTagName("text").item(0).getTextContent());
                    // The label built here carries the header text; the header box set next places
                    // it in paintPages.
                    this.frameLabels[v] = new JLabel(this.alarmChannels[v].getCaption());

                    this.alarmChannels[v].setAlignment(Integer.parseInt(aElementH.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.alarmChannels[v].setDecimals(Integer.parseInt(aElementH.getElementsByTagName("y").item(0).getTextContent()));
                    this.alarmChannels[v].setTickCount(Integer.parseInt(aElementH.getElementsByTagName("height").item(0).getTextContent()));
                    this.alarmChannels[v].setTickSpacing(Integer.parseInt(aElementH.getElementsByTagName("width").item(0).getTextContent()));
                    NodeList InputAnodeF = aElementH.getElementsByTagName("header_font");
                    Node aNodeChildF = InputAnodeF.item(0);
                    Element aElementF = (Element) aNodeChildF;
                    this.alarmChannels[v].setFontName(aElementF.getElementsByTagName("name").item(0).getTextContent());
                    this.alarmChannels[v].setFontSize(Integer.parseInt(aElementF.getElementsByTagName("size").item(0).getTextContent()));
                    this.alarmChannels[v].setLineWidth(Integer.parseInt(aElementF.getElementsByTagName("style").item(0).getTextContent()));
                    NodeList adlistBack1 = aElementH.getElementsByTagName("headerBackgroundColor");
                    Node adnodeBack1 = adlistBack1.item(0);
                    Element adeBack1 = (Element) adnodeBack1;
                    int adbR = Integer.parseInt(adeBack1.getElementsByTagName("r").item(0).getTextContent());
                    int adbG = Integer.parseInt(adeBack1.getElementsByTagName("g").item(0).getTextContent());
                    int ddbB = Integer.parseInt(adeBack1.getElementsByTagName("b").item(0).getTextContent());
                    Color adbC = this.toHsbColor(adbR, adbG, ddbB);
                    NodeList adlistBack2 = aElementH.getElementsByTagName("headerForegroundColor");
                    Node adnodeBack2 = adlistBack2.item(0);
                    Element adeBack2 = (Element) adnodeBack2;
                    int adbR2 = Integer.parseInt(adeBack2.getElementsByTagName("r").item(0).getTextContent());
                    int adbG2 = Integer.parseInt(adeBack2.getElementsByTagName("g").item(0).getTextContent());
                    int addbB2 = Integer.parseInt(adeBack2.getElementsByTagName("b").item(0).getTextContent());
                    Color adC2 = this.toHsbColor(adbR2, adbG2, addbB2);
                    this.alarmChannels[v].setBackgroundColor(adC2);
                }

                // manual image change points
                NodeList eList = doc.getElementsByTagName("si_manual_image_change_points_to_display");
                Node eNode = eList.item(0);
                Element eElement = (Element) eNode;
                // Manual-change points always read the three change labels, whatever the id's
                // prefix.
                this.linkCount = Integer.parseInt(eElement.getAttribute("length"));
                this.linkAreas = new ChartStyle[linkCount];
                //loop over number of points
                NodeList eFields = eElement.getElementsByTagName("input");
                this.linkLabels = new JLabel[linkCount];
                this.nextButtons = new JButton[linkCount];
                for (int q = 0; q < linkCount; q++) {
                    this.linkAreas[q] = new ChartStyle();
                    this.linkLabels[q] = new JLabel();
                    this.nextButtons[q] = new JButton();
                    Node eNode2 = eFields.item(q);
                    Element eElement2 = (Element) eNode2;
                    // Only image1, man_image1 and man_image2 src attributes are stored here;
                    // image1 goes to header.
                    this.linkAreas[q].setTitle(eElement2.getAttribute("id"));
                    this.linkAreas[q].setBorderWidth(Integer.parseInt(eElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.linkAreas[q].setLabelSpacing(Integer.parseInt(eElement2.getElementsByTagName("y").item(0).getTextContent()));
                    this.linkAreas[q].setXOffset(Integer.parseInt(eElement2.getElementsByTagName("height").item(0).getTextContent()));
                    this.linkAreas[q].setYOffset(Integer.parseInt(eElement2.getElementsByTagName("width").item(0).getTextContent()));
                    this.linkAreas[q].setHeader((((Element) eElement2.getElementsByTagName("image1").item(0)).getAttribute("src")));
                    this.linkAreas[q].setSubtitle((((Element) eElement2.getElementsByTagName("man_image1").item(0)).getAttribute("src")));
                    this.linkAreas[q].setNote((((Element) eElement2.getElementsByTagName("man_image2").item(0)).getAttribute("src")));
                    this.linkLabels[q] = new JLabel(this.linkAreas[q].getCaption());
                    boolean manualChanges = Boolean.parseBoolean(eElement2.getElementsByTagName("is_editable").item(0).getTextContent());
                    this.linkAreas[q].setShowTitle(manualChanges);
                    int userAuth = 20;
                    try {
                        userAuth = Integer.parseInt(eElement2.getElementsByTagName("editAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in parsing si mic points to display " + e);
                    }
                    this.linkAreas[q].setRowCount(userAuth);
                    // changeLabelAuto, changeLabelOn and changeLabelOff are required for every
                    // manual-change point; a missing one ends the parse.
                    this.linkAreas[q].setRangeMode(eElement2.getElementsByTagName("changeLabelAuto").item(0).getTextContent());
                    this.linkAreas[q].setManualOnLabel(eElement2.getElementsByTagName("changeLabelOn").item(0).getTextContent());
                    this.linkAreas[q].setManualOffLabel(eElement2.getElementsByTagName("changeLabelOff").item(0).getTextContent());
                    // Names join id and index with a colon, as for display points.
                    this.nextButtons[q].setName(linkAreas[q].getTitle() + ":" + q);
                    // With no fill and no painted border, only the icon set in paintThumbs shows.
                    this.nextButtons[q].setContentAreaFilled(false);
                    this.nextButtons[q].setBorderPainted(false);
                    this.nextButtons[q].addActionListener(new SiManualChangeButtonListener(this));
                    this.nextButtons[q].addMouseListener(new HoverCursorListenerThree(this));
                }

                // gauges
                NodeList fList = doc.getElementsByTagName("gauges");
                Node fNode = fList.item(0);
                Element fElement = (Element) fNode;
                // The gauges element and its length attribute are required, but a length of 0
                // skips everything here and leaves the gauge arrays unallocated.
                this.gaugeCount = Integer.parseInt(fElement.getAttribute("length"));
                if (this.gaugeCount > 0) {
                    this.gaugePanels = new TransparentPanel[gaugeCount];
                    this.gaugeAreas = new GaugeBuilder[gaugeCount];
                    NodeList gElement = fElement.getElementsByTagName("gauge");
                    for (int e = 0; e < gaugeCount; e++) {
                        gaugePanels[e] = new TransparentPanel(this);
                        Node gNode = gElement.item(e);
                        Element gElement2 = (Element) gNode;
                        this.gaugeAreas[e] = new GaugeBuilder();
                        // The type attribute picks the builder in the switch at the end of this
                        // loop.
                        this.gaugeAreas[e].setCaption2(gElement2.getAttribute("type"));
                        this.gaugeAreas[e].setX(Integer.parseInt(gElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                        this.gaugeAreas[e].setY(Integer.parseInt(gElement2.getElementsByTagName("y").item(0).getTextContent()));
                        this.gaugeAreas[e].setHeight(Integer.parseInt(gElement2.getElementsByTagName("height").item(0).getTextContent()));
                        this.gaugeAreas[e].setWidth(Integer.parseInt(gElement2.getElementsByTagName("width").item(0).getTextContent()));
                        // minValue and maxValue are both stored; updateGauges only uses maxValue
                        // as the bound for its random values.
                        this.gaugeAreas[e].setMinValue(Integer.parseInt(gElement2.getElementsByTagName("minValue").item(0).getTextContent()));
                        this.gaugeAreas[e].setMaxValue(Integer.parseInt(gElement2.getElementsByTagName("maxValue").item(0).getTextContent()));
                        this.gaugeAreas[e].setTitle2((gElement2.getElementsByTagName("title").item(0).getTextContent()));
                        this.gaugeAreas[e].setUnitString((gElement2.getElementsByTagName("unit").item(0).getTextContent()));
                        this.gaugeAreas[e].setMajorTickSpacing(Double.parseDouble((gElement2.getElementsByTagName("majorTick").item(0).getTextContent())));
                        this.gaugeAreas[e].setMinorTickSpacing(Double.parseDouble((gElement2.getElementsByTagName("minorTick").item(0).getTextContent())));
                        this.gaugeAreas[e].setLcdDecimals(Integer.parseInt((gElement2.getElementsByTagName("value1Decimals").item(0).getTextContent())));
                        this.gaugeAreas[e].setImageFileName(gElement2.getElementsByTagName("backgroundImage").item(0).getTextContent());
                        this.gaugeAreas[e].setBackgroundColorIndex(Integer.parseInt(gElement2.getElementsByTagName("backgroundColor").item(0).getTextContent()));
                        // The glow color is read only when the glowColor element's visible
                        // attribute is "true"; Boolean.parseBoolean treats any other text, or an
                        // empty attribute, as false.
                        boolean glowColorBoolean = Boolean.parseBoolean(((Element) gElement2.getElementsByTagName("glowColor").item(0)).getAttribute("visible"));
                        this.gaugeAreas[e].setGlowVisible(glowColorBoolean);
                        if (this.gaugeAreas[e].getGlowVisible()) {
                            int gCRed = Integer.parseInt(((Element) gElement2.getElementsByTagName("glowColor").item(0)).getElementsByTagName("r").item(0).getTextContent());
                            int gCGreen = Integer.parseInt(((Element) gElement2.getElementsByTagName("glowColor").item(0)).getElementsByTagName("g").item(0).getTextContent());
                            int gCBlue = Integer.parseInt(((Element) gElement2.getElementsByTagName("glowColor").item(0)).getElementsByTagName("b").item(0).getTextContent());
                            Color gC = this.toHsbColor(gCRed, gCGreen, gCBlue);
                            this.gaugeAreas[e].setGlowColor(gC);
                        }
                        // Tick-mark and tick-label colors are always required, whatever the
                        // visibility flags.
                        int gCRed2 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickMarkFill").item(0)).getElementsByTagName("r").item(0).getTextContent());
                        int gCGreen2 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickMarkFill").item(0)).getElementsByTagName("g").item(0).getTextContent());
                        int gCBlue2 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickMarkFill").item(0)).getElementsByTagName("b").item(0).getTextContent());
                        Color gC2 = this.toHsbColor(gCRed2, gCGreen2, gCBlue2);
                        this.gaugeAreas[e].setTickmarkColor(gC2);
                        this.gaugeAreas[e].setTicklabelsVisible((Boolean.parseBoolean((gElement2.getElementsByTagName("isTickLabelsVisible").item(0).getTextContent()))));
                        int gCRed3 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickLabelFill").item(0)).getElementsByTagName("r").item(0).getTextContent());
                        int gCGreen3 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickLabelFill").item(0)).getElementsByTagName("g").item(0).getTextContent());
                        int gCBlue3 = Integer.parseInt(((Element) gElement2.getElementsByTagName("tickLabelFill").item(0)).getElementsByTagName("b").item(0).getTextContent());
                        Color gC3 = this.toHsbColor(gCRed3, gCGreen3, gCBlue3);
                        this.gaugeAreas[e].setLabelColor(gC3);
                        this.gaugeAreas[e].setTicklabelOrientationIndex(Integer.parseInt((gElement2.getElementsByTagName("tickLabelOrientation").item(0).getTextContent())));
                        int valColor = 1;
                        try {
                            valColor = Integer.parseInt((gElement2.getElementsByTagName("valueColor").item(0).getTextContent()));
                        } catch (Exception e2) {
                            System.out.println("Exception valueColor in gauges parse " + e2);
                        }
                        this.gaugeAreas[e].setValueColorIndex(valColor);
                        this.gaugeAreas[e].setPointerColorIndex(Integer.parseInt((gElement2.getElementsByTagName("pointerColor").item(0).getTextContent())));
                        this.gaugeAreas[e].setPointerTypeIndex(Integer.parseInt((gElement2.getElementsByTagName("pointerType").item(0).getTextContent())));
                        this.gaugeAreas[e].setKnobStyleIndex(Integer.parseInt((gElement2.getElementsByTagName("knobStyle").item(0).getTextContent())));
                        this.gaugeAreas[e].setKnobTypeIndex(Integer.parseInt((gElement2.getElementsByTagName("knobType").item(0).getTextContent())));
                        // lcdColor and ledColor follow the glow pattern: the index in their text
                        // is parsed only when their visible attribute is true.
                        boolean lcdColorBoolean = Boolean.parseBoolean(((Element) gElement2.getElementsByTagName("lcdColor").item(0)).getAttribute("visible"));
                        this.gaugeAreas[e].setLcdVisible(Boolean.valueOf(lcdColorBoolean));
                        if (this.gaugeAreas[e].getLcdVisible()) {
                            this.gaugeAreas[e].setLcdColorIndex(Integer.parseInt((gElement2.getElementsByTagName("lcdColor").item(0).getTextContent())));
                        }
                        boolean ledColorBoolean = Boolean.parseBoolean(((Element) gElement2.getElementsByTagName("ledColor").item(0)).getAttribute("visible"));
                        this.gaugeAreas[e].setLedVisible(ledColorBoolean);
                        if (this.gaugeAreas[e].isLedVisible()) {
                            this.gaugeAreas[e].setLedColorIndex(Integer.parseInt((gElement2.getElementsByTagName("ledColor").item(0).getTextContent())));
                        }
                        // A custom label color is read only when the labelColor element's visible
                        // attribute is true.
                        boolean labelColorOverride = Boolean.parseBoolean(((Element) gElement2.getElementsByTagName("labelColor").item(0)).getAttribute("visible"));
                        this.gaugeAreas[e].setLabelColorOverride(labelColorOverride);
                        if (this.gaugeAreas[e].isLabelColorOverride()) {
                            int gCRed4 = Integer.parseInt(((Element) gElement2.getElementsByTagName("labelColor").item(0)).getElementsByTagName("r").item(0).getTextContent());
                            int gCGreen4 = Integer.parseInt(((Element) gElement2.getElementsByTagName("labelColor").item(0)).getElementsByTagName("g").item(0).getTextContent());
                            int gCBlue4 = Integer.parseInt(((Element) gElement2.getElementsByTagName("labelColor").item(0)).getElementsByTagName("b").item(0).getTextContent());
                            Color gC4 = this.toHsbColor(gCRed4, gCGreen4, gCBlue4);
                            this.gaugeAreas[e].setCustomLabelColor(gC4);
                        }
                        int gCRed5 = Integer.parseInt(((Element) gElement2.getElementsByTagName("textureColor").item(0)).getElementsByTagName("r").item(0).getTextContent());
                        int gCGreen5 = Integer.parseInt(((Element) gElement2.getElementsByTagName("textureColor").item(0)).getElementsByTagName("g").item(0).getTextContent());
                        int gCBlue5 = Integer.parseInt(((Element) gElement2.getElementsByTagName("textureColor").item(0)).getElementsByTagName("b").item(0).getTextContent());
                        Color gC5 = this.toHsbColor(gCRed5, gCGreen5, gCBlue5);
                        this.gaugeAreas[e].setTextureColor(gC5);
                        // The num attribute of track decides which colored track points are read.
                        this.gaugeAreas[e].setTrackSectionCount(Integer.parseInt(((Element) gElement2.getElementsByTagName("track").item(0)).getAttribute("num")));
                        //the number of track points decides whether the track is shown
                        switch (this.gaugeAreas[e].getTrackSectionCount()) {
                            // Fewer than two points cannot form a track, so it is hidden and no
                            // track colors are read.
                            case 0:
                            case 1:
                                this.gaugeAreas[e].setTrackVisible(false);
                                break;
                            // Two points give a start and a stop, each with an r, g, b color and a
                            // value attribute.
                            case 2:
                                this.gaugeAreas[e].setTrackVisible(true);
                                int gCRed6 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("r").item(0).getTextContent());
                                int gCGreen6 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("g").item(0).getTextContent());
                                int gCBlue6 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("b").item(0).getTextContent());
                                Color gC6 = this.toHsbColor(gCRed6, gCGreen6, gCBlue6);
                                this.gaugeAreas[e].setTrackStartColor(gC6);
                                this.gaugeAreas[e].setTrackStart(Double.parseDouble(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getAttribute("value")));
                                int gCRed7 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("r").item(0).getTextContent());
                                int gCGreen7 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("g").item(0).getTextContent());
                                int gCBlue7 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("b").item(0).getTextContent());
                                Color gC7 = this.toHsbColor(gCRed7, gCGreen7, gCBlue7);
                                this.gaugeAreas[e].setTrackStopColor(gC7);
                                this.gaugeAreas[e].setTrackStop(Double.parseDouble(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getAttribute("value")));
                                break;
                            // Three points add a middle trackSection between start and stop, read
                            // in the same way.
                            case 3:
                                this.gaugeAreas[e].setTrackVisible(true);
                                int gCRed8 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("r").item(0).getTextContent());
                                int gCGreen8 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("g").item(0).getTextContent());
                                int gCBlue8 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getElementsByTagName("b").item(0).getTextContent());
                                Color gC8 = this.toHsbColor(gCRed8, gCGreen8, gCBlue8);
                                this.gaugeAreas[e].setTrackStartColor(gC8);
                                this.gaugeAreas[e].setTrackStart(Double.parseDouble(((Element) gElement2.getElementsByTagName("trackStart").item(0)).getAttribute("value")));
                                int gCRed9 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackSection").item(0)).getElementsByTagName("r").item(0).getTextContent());
                                int gCGreen9 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackSection").item(0)).getElementsByTagName("g").item(0).getTextContent());
                                int gCBlue9 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackSection").item(0)).getElementsByTagName("b").item(0).getTextContent());
                                Color gC9 = this.toHsbColor(gCRed9, gCGreen9, gCBlue9);
                                this.gaugeAreas[e].setTrackSectionColor(gC9);
                                this.gaugeAreas[e].setTrackSection(Double.parseDouble(((Element) gElement2.getElementsByTagName("trackSection").item(0)).getAttribute("value")));
                                int gCRed10 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("r").item(0).getTextContent());
                                int gCGreen10 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("g").item(0).getTextContent());
                                int gCBlue10 = Integer.parseInt(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getElementsByTagName("b").item(0).getTextContent());
                                Color gC10 = this.toHsbColor(gCRed10, gCGreen10, gCBlue10);
                                this.gaugeAreas[e].setTrackStopColor(gC10);
                                this.gaugeAreas[e].setTrackStop(Double.parseDouble(((Element) gElement2.getElementsByTagName("trackStop").item(0)).getAttribute("value")));
                                break;
                            // Any other count leaves track visibility at the GaugeBuilder default
                            // and reads no track colors.
                            default:
                                break;
                        }
                        //set the section values
                        int sectionCount = Integer.parseInt(((Element) gElement2.getElementsByTagName("sections").item(0)).getAttribute("num"));
                        // Space for sectionCount sections is set aside before they are filled by
                        // index.
                        this.gaugeAreas[e].allocateSections(sectionCount);
                        NodeList sElement = gElement2.getElementsByTagName("section");
                        // Each section has start and end values and an r, g, b color that become a
                        // steelseries Section over that range. The r, g and b lookups are scoped
                        // to the section element, so each section reads its own color.
                        for (int f = 0; f < sectionCount; f++) {
                            double v, v2;
                            Node sNode = sElement.item(f);
                            Element sChild = (Element) sNode;
                            v = Double.parseDouble(sChild.getElementsByTagName("start").item(0).getTextContent());
                            v2 = Double.parseDouble(sChild.getElementsByTagName("end").item(0).getTextContent());
                            Color tC;
                            int gCRed11 = Integer.parseInt((sChild.getElementsByTagName("r").item(0).getTextContent()));
                            int gCGreen11 = Integer.parseInt((sChild.getElementsByTagName("g").item(0).getTextContent()));
                            int gCBlue11 = Integer.parseInt((sChild.getElementsByTagName("b").item(0).getTextContent()));
                            tC = this.toHsbColor(gCRed11, gCGreen11, gCBlue11);
                            Section s = new Section(v, v2, tC);
                            this.gaugeAreas[e].setSection(s, f);
                        }
                        this.gaugeAreas[e].setSectionsVisible(Boolean.parseBoolean((gElement2.getElementsByTagName("isSectionsVisible").item(0).getTextContent())));
                        this.gaugeAreas[e].setAreasVisible(Boolean.parseBoolean((gElement2.getElementsByTagName("isAreasVisible").item(0).getTextContent())));
                        this.gaugeAreas[e].setFrameVisible(Boolean.parseBoolean((gElement2.getElementsByTagName("isFrameVisible").item(0).getTextContent())));
                        this.gaugeAreas[e].setFrameEffectIndex(Integer.parseInt((gElement2.getElementsByTagName("frameEffect").item(0).getTextContent())));
                        this.gaugeAreas[e].setFrameDesignIndex(Integer.parseInt((gElement2.getElementsByTagName("frameDesign").item(0).getTextContent())));
                        this.gaugeAreas[e].setFrameBaseColorEnabled(Boolean.parseBoolean((gElement2.getElementsByTagName("enableFrameColoring").item(0).getTextContent())));
                        this.gaugeAreas[e].setFrameBaseColorCustom(Boolean.parseBoolean(((Element) gElement2.getElementsByTagName("frameBaseColor").item(0)).getAttribute("enabled")));
                        int fCRed = Integer.parseInt((((Element) gElement2.getElementsByTagName("frameBaseColor").item(0)).getElementsByTagName("r").item(0).getTextContent()));
                        int fCGreen = Integer.parseInt((((Element) gElement2.getElementsByTagName("frameBaseColor").item(0)).getElementsByTagName("g").item(0).getTextContent()));
                        int fCBlue = Integer.parseInt((((Element) gElement2.getElementsByTagName("frameBaseColor").item(0)).getElementsByTagName("b").item(0).getTextContent()));
                        Color fC = this.toHsbColor(fCRed, fCGreen, fCBlue);
                        this.gaugeAreas[e].setFrameBaseColor(fC);
                        this.gaugeAreas[e].setMinMeasuredVisible(Boolean.parseBoolean((gElement2.getElementsByTagName("isMinMeasuredValueVisible").item(0).getTextContent())));
                        this.gaugeAreas[e].setMaxMeasuredVisible(Boolean.parseBoolean((gElement2.getElementsByTagName("isMaxMeasuredValueVisible").item(0).getTextContent())));
                        // String.matches needs the whole string to match, so only the exact type
                        // "Radial" reads the ids element and stores its id1 text.
                        if (this.gaugeAreas[e].getCaption2().matches("Radial")) {
                            NodeList txt = gElement2.getElementsByTagName("ids");
                            Node txtNode = txt.item(0);
                            Element cElement3 = (Element) txtNode;
                            this.gaugeAreas[e].setSubtitle2(cElement3.getElementsByTagName("id1").item(0).getTextContent());
                        }

                        //Now build the gauges
                        switch (this.gaugeAreas[e].getCaption2()) {
                            // The built gauge goes into the holder panel that createGauges later
                            // sizes and adds. Unknown types are built as Radial.
                            case "Radial":
                            default:
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildRadial());
                                } catch (Exception e2) {
                                    // A build failure is reported and the loop moves on to the
                                    // next gauge, so one bad gauge does not stop the rest of the
                                    // page.
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                            case "LinearBargraph":
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildLinearBargraph());
                                } catch (Exception e2) {
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                            case "Linear":
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildLinear());
                                } catch (Exception e2) {
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                            case "Radial2Top":
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildRadial2Top());
                                } catch (Exception e2) {
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                            case "Radial1Vertical":
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildRadial1Vertical());
                                } catch (Exception e2) {
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                            case "Radial1Square":
                                try {
                                    this.gaugePanels[e].add(this.gaugeAreas[e].buildRadial1Square());
                                } catch (Exception e2) {
                                    if (!errorReporter.isDuplicate("GraphicXMLLoader-ParseGAUGES")) {
                                        errorReporter.showException(e2, "GraphicXMLLoader-Error Parsing GAUGES", 1);
                                    }
                                }
                                break;
                        }
                    }
                }

                // BEGIN BUTTON LOADER
                NodeList gandList = doc.getElementsByTagName("button_list");
                Node gandNode = gandList.item(0);
                Element gandElement = (Element) gandNode;
                // Page buttons come from button_list. That section is required, and its length
                // attribute sets actionCount.
                this.actionCount = Integer.parseInt(gandElement.getAttribute("length"));
                this.buttonItems = new ChartStyle[actionCount];
                //loop over number of fields
                NodeList gandElementButton = gandElement.getElementsByTagName("button");
                this.actionButtons = new JButton[actionCount];
                for (int l = 0; l < actionCount; l++) {
                    this.buttonItems[l] = new ChartStyle();
                    this.actionButtons[l] = new JButton();
                    Node gandNode2 = gandElementButton.item(l);
                    Element gandElement2 = (Element) gandNode2;
                    // The button's src attribute is both the style header and the button's name;
                    // the name is what decides the toggle check below.
                    this.buttonItems[l].setHeader(gandElement2.getAttribute("src"));
                    this.buttonItems[l].setBorderWidth(Integer.parseInt(gandElement2.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                    this.buttonItems[l].setLabelSpacing(Integer.parseInt(gandElement2.getElementsByTagName("y").item(0).getTextContent()));
                    this.buttonItems[l].setXOffset(Integer.parseInt(gandElement2.getElementsByTagName("height").item(0).getTextContent()));
                    this.buttonItems[l].setYOffset(Integer.parseInt(gandElement2.getElementsByTagName("width").item(0).getTextContent()));
                    this.buttonItems[l].setCaption(gandElement2.getElementsByTagName("name").item(0).getTextContent());
                    // The name text is passed through toHtml before it becomes the button text.
                    this.actionButtons[l].setText(this.toHtml(this.buttonItems[l].getCaption()));
                    this.actionButtons[l].setName(this.buttonItems[l].getHeader());
                    this.actionButtons[l].addActionListener(new ControlButtonListener2(this));
                    this.actionButtons[l].addMouseListener(new HoverCursorListenerTwo(this));
                    // Unlike the point kinds, buttons default to level 0 when editAuthLevel is
                    // missing.
                    int buttonAuthLev = 0;
                    try {
                        buttonAuthLev = Integer.parseInt(gandElement2.getElementsByTagName("editAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in button_TempAuth " + e);
                    }
                    this.buttonItems[l].setRowCount(buttonAuthLev);
                    int imLevels = 0;
                    try {
                        // hideShowAuthLevel is stored in zIndex and defaults to 0.
                        imLevels = Integer.parseInt(gandElement2.getElementsByTagName("hideShowAuthLevel").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in button_TempAuth " + e);
                    }
                    this.buttonItems[l].setZIndex(imLevels);
                    boolean toExecute = false;
                    try {
                        // is_current_page is stored as hidden; a missing element leaves false.
                        toExecute = Boolean.parseBoolean(gandElement2.getElementsByTagName("is_current_page").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("exception caught in button_TempAuth " + e);
                    }
                    this.buttonItems[l].setHidden(toExecute);
                    boolean isInvisible = false;
                    try {
                        // isButtonInvisible is stored as readOnly; a missing element leaves false.
                        isInvisible = Boolean.parseBoolean(gandElement2.getElementsByTagName("isButtonInvisible").item(0).getTextContent());
                    } catch (Exception e) {
                        System.out.println("Exception is_invisible in button parse " + e);
                    }
                    this.buttonItems[l].setReadOnly(isInvisible);

                    NodeList gandChild = gandElement2.getElementsByTagName("backgroundColor");
                    Node gandChildNode = gandChild.item(0);
                    Element gandChildElement = (Element) gandChildNode;
                    try {
                        // The enabled attribute of backgroundColor is stored as showLegend, and
                        // that of foregroundColor below as showBorder. The r, g, b values of both
                        // elements are required.
                        this.buttonItems[l].setShowLegend(Boolean.parseBoolean(gandChildElement.getAttribute("enabled")));
                    } catch (Exception ex) {
                        System.out.println("exception caught in buttons background Enable " + ex);
                    }
                    int gbR = Integer.parseInt(gandChildElement.getElementsByTagName("r").item(0).getTextContent());
                    int gbG = Integer.parseInt(gandChildElement.getElementsByTagName("g").item(0).getTextContent());
                    int gbb = Integer.parseInt(gandChildElement.getElementsByTagName("b").item(0).getTextContent());
                    Color gm = this.toHsbColor(gbR, gbG, gbb);
                    this.buttonItems[l].setForegroundColor(gm);

                    NodeList gandChild2 = gandElement2.getElementsByTagName("foregroundColor");
                    Node gandChildNode2 = gandChild2.item(0);
                    Element gandChildElement2 = (Element) gandChildNode2;
                    try {
                        this.buttonItems[l].setShowBorder(Boolean.parseBoolean(gandChildElement2.getAttribute("enabled")));
                    } catch (Exception ex) {
                        System.out.println("exception caught in buttons foreground Enable " + ex);
                    }
                    int gbR3 = Integer.parseInt(gandChildElement2.getElementsByTagName("r").item(0).getTextContent());
                    int gbG3 = Integer.parseInt(gandChildElement2.getElementsByTagName("g").item(0).getTextContent());
                    int gbb3 = Integer.parseInt(gandChildElement2.getElementsByTagName("b").item(0).getTextContent());
                    Color gm2 = this.toHsbColor(gbR3, gbG3, gbb3);
                    this.buttonItems[l].setGridColor(gm2);
                    try {
                        NodeList listB = gandElement2.getElementsByTagName("font");
                        Node nodeB = listB.item(0);
                        Element eB = (Element) nodeB;

                        this.buttonItems[l].setLabelFont(eB.getElementsByTagName("name").item(0).getTextContent());
                        this.buttonItems[l].setLabelSize(Integer.parseInt(eB.getElementsByTagName("size").item(0).getTextContent()));
                        this.buttonItems[l].setLabelStyle(Integer.parseInt(eB.getElementsByTagName("style").item(0).getTextContent()));
                    } catch (Exception ex) {
                        // If the font cannot be read, the button falls back to "sansserif", size
                        // 10 and style 1, which is Font.BOLD in AWT.
                        this.buttonItems[l].setLabelFont("sansserif");
                        this.buttonItems[l].setLabelSize(10);
                        this.buttonItems[l].setLabelStyle(1);
                        System.out.println("exception caught in points to display " + ex);
                    }
                    // Only buttons whose src name starts with "toggle" need OnImage and OffImage.
                    // Their icon paths are imageDir, heading and the image src joined directly:
                    // "img/", "pageA/" and "on.png" give "img/pageA/on.png".
                    if (this.actionButtons[l].getName().startsWith("toggle")) {
                        this.buttonItems[l].setLeftIcon(new ImageIcon(this.buffer.imageDir + this.heading + ((Element) gandElement2.getElementsByTagName("OnImage").item(0)).getAttribute("src")));
                        this.buttonItems[l].setRightIcon(new ImageIcon(this.buffer.imageDir + this.heading + ((Element) gandElement2.getElementsByTagName("OffImage").item(0)).getAttribute("src")));
                    }
                }
                //BEGIN FOUR-PART IMAGE SEQUENCE
                NodeList nList = doc.getElementsByTagName("four_part_animated_images");
// four_part_animated_images is optional; without it fieldCount and fieldAreas keep the values they
// already had.
if (nList.item(0)!= null) {
                Node nNode = nList.item(0);
                Element nElement = (Element) nNode;
                // Each sequence needs at least four image elements. Their x, y, height and width
                // fill four slot arrays, and paintFrames reads one slot per call.
                this.fieldCount = Integer.parseInt(nElement.getAttribute("length"));
                this.fieldAreas = new ChartStyle[fieldCount];
                NodeList nFields = nElement.getElementsByTagName("animated_image_sequence");
                this.fieldComponents = new JTextField[fieldCount];

                for (int m = 0; m < fieldCount; m++) {
                    this.fieldAreas[m] = new ChartStyle();
                    this.fieldComponents[m] = new JTextField();
                    Node nNode2 = nFields.item(m);
                    Element nElement2 = (Element) nNode2;
                    this.fieldAreas[m].setTitle(nElement2.getAttribute("id"));
                    this.fieldAreas[m].setSuffix(nElement2.getElementsByTagName("key").item(0).getTextContent());
                    String[] imgTag = new String[4];
                    int[] borderW = new int[4];
                    int[] verticalS = new int[4];
                    int[] orderTag = new int[4];
                    int[] haltType = new int[4];
                    // Four is fixed: a fifth image is ignored, and a missing one gives a null item
                    // and ends the parse.
                    for (int y = 0; y < 4; y++) {
                        Node nNodeChild2 = nElement2.getElementsByTagName("image").item(y);
                        Element nElementC = (Element) nNodeChild2;
                        imgTag[y] = (nElementC.getAttribute("src"));
                        borderW[y] = Integer.parseInt(nElementC.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX;
                        verticalS[y] = Integer.parseInt(nElementC.getElementsByTagName("y").item(0).getTextContent());
                        orderTag[y] = Integer.parseInt(nElementC.getElementsByTagName("height").item(0).getTextContent());
                        haltType[y] = Integer.parseInt(nElementC.getElementsByTagName("width").item(0).getTextContent());
                    }
                    // The arrays are stored under names that don't describe them: rowHeights holds
                    // the x values, columnWidths the y values, columnOrder the heights and
                    // columnTypes the widths.
                    this.fieldAreas[m].setCategories(imgTag);
                    this.fieldAreas[m].setRowHeights(borderW);
                    this.fieldAreas[m].setColumnWidths(verticalS);
                    this.fieldAreas[m].setColumnOrder(orderTag);
                    this.fieldAreas[m].setColumnTypes(haltType);
                }
}
// multi_board_points is optional and is only checked for presence; the board list comes from
// board_addresses.
if (doc.getElementsByTagName("multi_board_points").item(0) != null) {
                // BEGIN MULTIBOARD CATEGORY
                NodeList kList = doc.getElementsByTagName("multi_board_points");
                Node kNode = kList.item(0);
                Element kElement = (Element) kNode;
                kElement.getAttribute("src");

                NodeList gList = doc.getElementsByTagName("board_addresses");
                Node gNode = gList.item(0);
                Element gElement = (Element) gNode;
                // selectedIndex is set to the number of addresses, and gaugeTypes and gaugeLabels
                // are sized to match.
                this.selectedIndex = Integer.parseInt(gElement.getAttribute("length"));
                this.gaugeTypes = new String[selectedIndex];
                this.gaugeLabels = new String[selectedIndex];
                NodeList gElement2 = gElement.getElementsByTagName("address");
                // Each address contributes its type attribute and its full text content.
                for (int v = 0; v < selectedIndex; v++) {
                    Node gNode2 = gElement2.item(v);
                    Element gElementChild = (Element) gNode2;
                    gaugeTypes[v] = gElementChild.getAttribute("type");
                    gaugeLabels[v] = gElementChild.getTextContent();
                }
}
                NodeList jList = doc.getElementsByTagName("xy_graphs");
                Node jNode = jList.item(0);
                // xy_graphs is optional; without it extraCount and extraComponents keep their
                // earlier values.
                if (jNode != null) {
                    Element jElement = (Element) jNode;
                    this.extraCount = Integer.parseInt(jElement.getAttribute("length"));
                    this.extraComponents = new TimeSeriesChartPanel[extraCount];
                    NodeList jElement2 = jElement.getElementsByTagName("graph");
                    for (int w = 0; w < extraCount; w++) {
                        this.extraComponents[w] = new TimeSeriesChartPanel();
                        Node jNode2 = jElement2.item(w);
                        Element jElementChild = (Element) jNode2;
                        // Chart position and size go into startIndex (x plus offset), endIndex
                        // (y), tickStyle (height) and tickSize (width); the chart panel's
                        // preferred size is read back from tickSize and tickStyle.
                        this.extraComponents[w].setStartIndex(Integer.parseInt(jElementChild.getElementsByTagName("x").item(0).getTextContent())+this.gaugeOffsetX);
                        this.extraComponents[w].setEndIndex(Integer.parseInt(jElementChild.getElementsByTagName("y").item(0).getTextContent()));
                        this.extraComponents[w].setTickStyle(Integer.parseInt(jElementChild.getElementsByTagName("height").item(0).getTextContent()));
                        this.extraComponents[w].setTickSize(Integer.parseInt(jElementChild.getElementsByTagName("width").item(0).getTextContent()));
                        this.extraComponents[w].setTitle(jElementChild.getElementsByTagName("title").item(0).getTextContent());
                        // The x axis spans x_axis_num_seconds seconds; the y range min and max
                        // also bound the random values refreshValues adds.
                        this.extraComponents[w].setTimeWindowSeconds(Integer.parseInt(jElementChild.getElementsByTagName("x_axis_num_seconds").item(0).getTextContent()));
                        this.extraComponents[w].setRangeLower(Double.parseDouble(jElementChild.getElementsByTagName("y_axis_range_min").item(0).getTextContent()));
                        this.extraComponents[w].setRangeUpper(Double.parseDouble(jElementChild.getElementsByTagName("y_axis_range_max").item(0).getTextContent()));
                        this.extraComponents[w].setShowLegend(Boolean.parseBoolean(jElementChild.getElementsByTagName("legend").item(0).getTextContent()));
                        // line_thickness becomes the BasicStroke width given to every series once
                        // the chart is built.
                        this.extraComponents[w].setLineWidth(Float.parseFloat(jElementChild.getElementsByTagName("line_thickness").item(0).getTextContent()));
                        NodeList xSub = jElementChild.getElementsByTagName("backgroundColor");
                        Node xSubIndex = xSub.item(0);
                        Element xSubChild = (Element) xSubIndex;
                        int xDomColor = Integer.parseInt(xSubChild.getElementsByTagName("r").item(0).getTextContent());
                        int yDomColor = Integer.parseInt(xSubChild.getElementsByTagName("g").item(0).getTextContent());
                        int zDomColor = Integer.parseInt(xSubChild.getElementsByTagName("b").item(0).getTextContent());
                        Color dColor = this.toHsbColor(xDomColor, yDomColor, zDomColor);
                        this.extraComponents[w].setSeriesColor(dColor);

                        NodeList xSub2 = jElementChild.getElementsByTagName("x_tick_label_color");
                        Node xSubIndex2 = xSub2.item(0);
                        Element xSubChild2 = (Element) xSubIndex2;
                        int xlabColor = Integer.parseInt(xSubChild2.getElementsByTagName("r").item(0).getTextContent());
                        int ylabColor = Integer.parseInt(xSubChild2.getElementsByTagName("g").item(0).getTextContent());
                        int zlabColor = Integer.parseInt(xSubChild2.getElementsByTagName("b").item(0).getTextContent());
                        Color xlabColor2 = this.toHsbColor(xlabColor, ylabColor, zlabColor);
                        this.extraComponents[w].setLabelColor(xlabColor2);

                        NodeList xSub3 = jElementChild.getElementsByTagName("y_tick_label_color");
                        Node xSubIndex3 = xSub3.item(0);
                        Element xSubChild3 = (Element) xSubIndex3;
                        int dLabColor = Integer.parseInt(xSubChild3.getElementsByTagName("r").item(0).getTextContent());
                        int eLabColor = Integer.parseInt(xSubChild3.getElementsByTagName("g").item(0).getTextContent());
                        int fLabColor = Integer.parseInt(xSubChild3.getElementsByTagName("b").item(0).getTextContent());
                        Color tickColor2 = this.toHsbColor(dLabColor, eLabColor, fLabColor);
                        this.extraComponents[w].setTickColor(tickColor2);

                        NodeList xSub4 = jElementChild.getElementsByTagName("y_tick_digital_labels");
                        Node xSubIndex4 = xSub4.item(0);
                        Element xSubChild4 = (Element) xSubIndex4;
                        // The num attribute sets how many legend names are read, from label_0 up
                        // to label_(num−1); three gives label_0, label_1 and label_2.
                        int labelCount = Integer.parseInt(xSubChild4.getAttribute("num"));
                        String[] labels = new String[labelCount];

                        this.extraComponents[w].setLegendNames(labels);
                        for (int f = 0; f < labelCount; f++) {
                            this.extraComponents[w].getLegendNames()[f] = (((Element) xSub4.item(0)).getElementsByTagName("label_" + f).item(0).getTextContent());
                        }
                        // Chart background and gridline colors are optional; if the first is
                        // missing, neither is set.
                        try {
                            NodeList xSub7 = jElementChild.getElementsByTagName("chartBackgroundColor");
                            Node xSubIndex7 = xSub7.item(0);
                            Element xSubChild7 = (Element) xSubIndex7;
                            int xPlotColor = Integer.parseInt(xSubChild7.getElementsByTagName("r").item(0).getTextContent());
                            int yPlotColor = Integer.parseInt(xSubChild7.getElementsByTagName("g").item(0).getTextContent());
                            int zPlotColor = Integer.parseInt(xSubChild7.getElementsByTagName("b").item(0).getTextContent());
                            Color plotColor = this.toHsbColor(xPlotColor, yPlotColor, zPlotColor);
                            this.extraComponents[w].setPlotBackground(plotColor);

                            NodeList xSub8 = jElementChild.getElementsByTagName("chartGridlineColor");
                            Node xSubIndex8 = xSub8.item(0);
                            Element xSubChild8 = (Element) xSubIndex8;
                            int xGrid = Integer.parseInt(xSubChild8.getElementsByTagName("r").item(0).getTextContent());
                            int yGrid = Integer.parseInt(xSubChild8.getElementsByTagName("g").item(0).getTextContent());
                            int zGrid = Integer.parseInt(xSubChild8.getElementsByTagName("b").item(0).getTextContent());
                            Color gridColor = this.toHsbColor(xGrid, yGrid, zGrid);
                            this.extraComponents[w].setGridColor(gridColor);
                        } catch (Exception ex) {
                            //chart colors are optional
                        }
                        NodeList iChild = jElementChild.getElementsByTagName("plots");
                        Node iNode = iChild.item(0);
                        Element ikElement = (Element) iNode;
                        // The plots num attribute sets seriesCount and the size of the id, label
                        // and color arrays.
                        this.extraComponents[w].setSeriesCount(Integer.parseInt(ikElement.getAttribute("num")));
                        String[] id = new String[extraComponents[w].getSeriesCount()];
                        String[] seriesLabels = new String[extraComponents[w].getSeriesCount()];
                        Color[] colors = new Color[extraComponents[w].getSeriesCount()];
                        NodeList kElement2 = ikElement.getElementsByTagName("plot");
                        for (int t = 0; t < extraComponents[w].getSeriesCount(); t++) {
                            Node kNode2 = kElement2.item(t);
                            Element kElementChild = (Element) kNode2;
                            // The label first takes all text inside the plot element; a title, if
                            // present, replaces it.
                            seriesLabels[t] = kElementChild.getTextContent();
                            id[t] = kElementChild.getAttribute("id");
                            try {
                                NodeList colorList = kElementChild.getElementsByTagName("color");
                                Node colorNode = colorList.item(0);
                                Element colorElement = (Element) colorNode;
                                // If color or title is missing, the catch puts back the full text.
                                // A missing color leaves colors[t] null, while a missing title
                                // comes after the color has been stored.
                                colors[t] = this.toHsbColor(Integer.parseInt(colorElement.getElementsByTagName("r").item(0).getTextContent()), Integer.parseInt(colorElement.getElementsByTagName("g").item(0).getTextContent()), Integer.parseInt(colorElement.getElementsByTagName("b").item(0).getTextContent()));
                                NodeList txtList = kElementChild.getElementsByTagName("title");
                                Node txtNode = txtList.item(0);
                                Element txtElement = (Element) txtNode;
                                seriesLabels[t] = txtElement.getTextContent();
                            } catch (Exception ex) { //color and title are optional
                                seriesLabels[t] = kElementChild.getTextContent();
                            }
                        }
                        // Plot ids go to seriesLabels and the readable labels to tooltips. The
                        // time series are named from the tooltips.
                        this.extraComponents[w].setSeriesColors(colors);
                        this.extraComponents[w].setSeriesLabels(id);
                        this.extraComponents[w].setTooltips(seriesLabels);
                        //Create the time dataset for the graph
                        TimeSeries[] s = new TimeSeries[extraComponents[w].getSeriesCount()];
                        this.extraComponents[w].setSeries(s);

                        for (int c = 0; c < s.length; c++) {
                            this.extraComponents[w].getSeries()[c] = TimeSeriesChartPanel.createTimeSeries(this.extraComponents[w].getTooltips()[c]);

                        }
                        // series ids starting with "BO" select the chart type
                        boolean isBogotop = false;
                        // A chart counts as the "BO" kind if any plot id starts with "BO", and
                        // that flag goes to createChart.
                        for (int e = 0; e < this.extraComponents[w].getSeriesLabels().length; e++) {
                            if (this.extraComponents[w].getSeriesLabels()[e].startsWith("BO")) {
                                isBogotop = true;
                            }
                        }
                        // The chart background is the graph's backgroundColor element, which was
                        // stored as seriesColor.
                        JFreeChart chart = this.extraComponents[w].createChart(extraComponents[w].createDataset(), isBogotop);
                        chart.setBackgroundPaint(this.extraComponents[w].getSeriesColor());
                        this.extraComponents[w].setChart(chart);
                        this.extraComponents[w].setLayout(new BorderLayout());
                        this.extraComponents[w].setChartPanel(new ChartPanel(this.extraComponents[w].getChart()));
                        this.extraComponents[w].getChartPanel().setPreferredSize(new Dimension(this.extraComponents[w].getTickSize(), this.extraComponents[w].getTickStyle()));
                        // Each chart gets an "EDIT AXIS PARAMETERS" button named with its graph
                        // index w as text, placed below the chart.
                        JButton axis = new JButton();
                        axis.setText("EDIT AXIS PARAMETERS");
                        axis.setName(String.valueOf(w));
                        axis.addActionListener(new AxisRangeButtonListener(this));
                        this.extraComponents[w].add(axis, BorderLayout.PAGE_END);
                        this.extraComponents[w].add(this.extraComponents[w].getChartPanel(), BorderLayout.CENTER);
                        // The stroke width is applied after the chart exists, to every series the
                        // plot reports.
                        for (int r = 0; r < this.extraComponents[w].getPlot().getSeriesCount(); r++) {
                            this.extraComponents[w].getPlot().getRenderer().setSeriesStroke(r, new BasicStroke(this.extraComponents[w].getLineWidth()));
                        }
                        this.extraComponents[w].validate();
                    }
                }
            } catch (Exception e2) {
                // Any exception not caught inside a section ends here, so all later sections keep
                // their earlier state and the error is reported under one shared key.
                if (!errorReporter.isDuplicate("GraphicXMLLoader-Parse")) {
                    errorReporter.showException(e2, "Error Parsing XML File", 1);
                }
            }

        } else {
            // If the file is missing, the user is told, the panel is cleared and loading restarts
            // from buffer.filePath when that file is there; a missing one is only reported.
            JOptionPane.showMessageDialog(null, "No valid XML file was found. \n Please verify the graphics are correctly loaded");
            // The panel is cleared before any retry, so the rebuild below starts from an empty
            // container.
            this.reset();
            // The retry only happens when the buffer file exists; loadFile then parses it as
            // graphFile, so the retry cannot reach this branch again.
            if (new File(buffer.filePath).exists()) {
                this.graphFile = new File(buffer.filePath);
                this.loadFile();
            }
            // Counters are reset whether or not the retry ran, so the page restarts its animation
            // from the first frame.
            this.imageChangeIndex = 0;
            this.imageChangeStep = 0;
            this.selectedColorIndex = 0;
            this.blinkPhase = 0;
            updateCounter = 0;
            // These builders run even when no file was found; they then work from whatever state
            // an earlier parse left.
            this.addPictureComponents();
            this.createGauges();
            this.addHotspotButtons();
        }
    }
}
