package my.ixbetor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel that draws a gauge page and lays out its controls.
 */
public class GaugePanel extends JPanel {

    public void paintPages(Graphics2D g2)
    {
        for (int i = 0; i < alarmCount; i++) {
            int x;
            if (alarmChannels[i].unitKey != null && !alarmChannels[i].unitKey.isEmpty()) {
                x = findUnitIndex(alarmChannels[i].unitKey, alarmChannels[i].unitSubKey);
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
                if (alarmChannels[i].channelKey.startsWith("DV")) chnlNum = getRawValue(Integer.parseInt(alarmChannels[i].channelKey.substring(5, 7)), Integer.parseInt(alarmChannels[i].channelKey.substring(7)));
                else chnlNum = Integer.parseInt(alarmChannels[i].channelKey.substring(3));
                // Channel numbers are 1-based and must fall within the unit's configured channel
                // count; out-of-range or zero channels are drawn with the disabled image. The
                // entries below are read at chnlNum-1.
                if (chnlNum > 0 && chnlNum <= account.getMainConfig().channelCount) {
                    // The field text picks the image family: text equal to onText uses the
                    // on/hover images, text equal to offText uses the off/disabled/pressed images,
                    // and any other text draws nothing for this frame.
                    if (alarmFields[i].getText().equals(alarmChannels[i].onText)) {
                        if (alarmChannels[i].clickable) {
                            if (alarmChannels[i].unitKey != null && !alarmChannels[i].unitKey.isEmpty());
                            // Alarm state 0 shows the plain image; any other state switches to the
                            // hover image. Both unit-type checks are evaluated, so an account
                            // matching both families uses whichever entry reports state 0.
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 0)) {
                                // Clickable frames also get the same image set as the button icon,
                                // so the button and the painted frame stay in step; non-clickable
                                // frames are only painted.
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesOn[i]));
                                g2.drawImage(frameImagesOn[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesHover[i]));
                                g2.drawImage(frameImagesHover[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            }
                        } else {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 0)) {
                                g2.drawImage(frameImagesOn[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else {
                                g2.drawImage(frameImagesHover[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            }
                        }
                    } else if (alarmFields[i].getText().equals(alarmChannels[i].offText)) {
                        if (alarmChannels[i].clickable) {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 0)) {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesOff[i]));
                                g2.drawImage(frameImagesOff[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 4)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 4)) {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesDisabled[i]));
                                g2.drawImage(frameImagesDisabled[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else {
                                alarmButtons[i].setIcon(new ImageIcon(frameImagesPressed[i]));
                                g2.drawImage(frameImagesPressed[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            }
                        } else {
                            if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 0)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 0)) {
                                g2.drawImage(frameImagesOff[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else if ((account.isTypeFiveOrNine() && account.getEntryY(chnlNum-1).alarmState == 4)
                            || (account.isTypeFourOrLater() && account.getEntryZ(chnlNum-1).alarmState == 4)) {
                                g2.drawImage(frameImagesDisabled[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            } else {
                                g2.drawImage(frameImagesPressed[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                            }
                        }
                    }
                } else {
                    alarmButtons[i].setIcon(new ImageIcon(frameImagesDisabled[i]));
                    g2.drawImage(frameImagesDisabled[i], alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
                }
            } else {
                // With no matching unit the button icon is cleared and nothing visible is drawn
                // for this frame.
                alarmButtons[i].setIcon(null);
                g2.drawImage(null, alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height, this);
            }
            alarmFields[i].setBounds(alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width, alarmChannels[i].height);
            frameLabels[i].setBounds(alarmChannels[i].labelX, alarmChannels[i].labelY, alarmChannels[i].labelWidth, alarmChannels[i].labelHeight);
            // The button is laid out 2 pixels wider and taller than the frame area; the text field
            // keeps the exact area size.
            alarmButtons[i].setBounds(alarmChannels[i].left, alarmChannels[i].top, alarmChannels[i].width + 2, alarmChannels[i].height + 2);
        }
    }

    public void paintThumbs(Graphics2D g2)
    {
        // The array is rebuilt on every paint, and each slot holds the same Graphics2D passed in
        // for this pass; it must not be kept past the paint call.
        linkGraphics = new Graphics2D[linkCount];
        for (int i = 0; i < linkCount; i++) {
            int x;
            if (linkAreas[i].unitKey != null && !linkAreas[i].unitKey.isEmpty()) {
                x = findUnitIndex(linkAreas[i].unitKey, linkAreas[i].unitSubKey);
                if (x != 255) account = accounts[x];
            } else {
                x = count;
                account = accounts[x];
            }
            linkGraphics[i] = g2;
            if (x != 255) {
                // Link keys always take the channel number after the first three characters, with
                // no range check before the 1-based lookup at chnlNum-1.
                int chnlNum = Integer.parseInt(linkAreas[i].channelKey.substring(3));   
                // Link state 0 selects the normal image, 1 the hover image, and any other value
                // the pressed image.
                if (account.getEntryAe2(chnlNum-1).state == 0) {
                    if (linkAreas[i].clickable) {
                        nextButtons[i].setIcon(new ImageIcon(linkImages[i]));
                        linkGraphics[i].drawImage(linkImages[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    } else {
                        linkGraphics[i].drawImage(linkImages[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    }
                } else if (account.getEntryAe2(chnlNum-1).state == 1) {
                    if (linkAreas[i].clickable) {
                        nextButtons[i].setIcon(new ImageIcon(linkImagesHover[i]));
                        linkGraphics[i].drawImage(linkImagesHover[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    } else {
                        linkGraphics[i].drawImage(linkImagesHover[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    }
                } else {
                    if (linkAreas[i].clickable) {
                        nextButtons[i].setIcon(new ImageIcon(linkImagesPressed[i]));
                        linkGraphics[i].drawImage(linkImagesPressed[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    } else {
                        linkGraphics[i].drawImage(linkImagesPressed[i], linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
                    }
                }
            } else {
                nextButtons[i].setIcon(null);
                linkGraphics[i].drawImage(null, linkAreas[i].left, linkAreas[i].top, linkAreas[i].width, linkAreas[i].height, this);
            }
            nextButtons[i].setBounds(linkAreas[i].left, linkAreas[i].top, linkAreas[i].width + 2, linkAreas[i].height + 2);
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
            if (buttonAreas[i].unitKey != null && !buttonAreas[i].unitKey.isEmpty()) {
                x = findUnitIndex(buttonAreas[i].unitKey, buttonAreas[i].unitSubKey);
                if (x != 255) account = accounts[x];
            } else {
                x = count;
                account = accounts[x];
            }
            if (x != 255) {
                // Only clickable areas whose minimum level the account reaches get the raised,
                // standard button look; everything else gets the lowered bevel or flat look with
                // the area colours.
                if (account.authLevel >= buttonAreas[i].minAuthLevel && buttonAreas[i].clickable) {
                    if (buttonAreas[i].flatBorder) buttonFields[i].setBorder(BorderFactory.createEmptyBorder());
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
                    if (buttonAreas[i].flatBorder) {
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
                buttonFields[i].setBounds(buttonAreas[i].left, buttonAreas[i].top, buttonAreas[i].width, buttonAreas[i].height);
                labels[i].setBounds(buttonAreas[i].labelX, buttonAreas[i].labelY, buttonAreas[i].labelWidth, buttonAreas[i].labelHeight);
            } else {
                if (buttonAreas[i].flatBorder) {
                    buttonFields[i].setBorder(BorderFactory.createEmptyBorder());
                    buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                    if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                    buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    buttonFields[i].setBounds(buttonAreas[i].left, buttonAreas[i].top, buttonAreas[i].width, buttonAreas[i].height);
                    labels[i].setBounds(buttonAreas[i].labelX, buttonAreas[i].labelY, buttonAreas[i].labelWidth, buttonAreas[i].labelHeight);
                } else {
                    buttonFields[i].setBorder(BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray));
                    buttonFields[i].setBackground(buttonAreas[i].foregroundColor);
                    if (buttonAreas[i].clipped) buttonFields[i].setOpaque(false);
                    buttonFields[i].setForeground(buttonAreas[i].gridColor);
                    buttonFields[i].setBounds(buttonAreas[i].left, buttonAreas[i].top, buttonAreas[i].width, buttonAreas[i].height);
                    labels[i].setBounds(buttonAreas[i].labelX, buttonAreas[i].labelY, buttonAreas[i].labelWidth, buttonAreas[i].labelHeight);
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
        if (!currentCell.name.isEmpty()) g2.drawImage(backgroundImage, currentCell.left, currentCell.top, getWidth(), getHeight(), this);

        for (int i = 0; i < backgroundCount; i++) drawImageInArea(g2, images[i], backgroundItems[i]);

        for (int i = 0; i < buttonCount; i++) {
            drawOptionalImage(g2, buttonImages[i], buttonAreaList[i], buttonAreaList[i].name);
        }

        for (int i = 0; i < itemCount; i++) {
            drawOptionalImage(g2, selectBackgrounds[i], altSlots[i], altSlots[i].name);
        }

        for (int i = 0; i < alarmCount; i++) {
            drawOptionalImage(g2, frameImages[i], frameAreaList[i], frameAreaList[i].name);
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
            String id = buttonItems[i].name;
            actionButtons[i].setBounds(buttonItems[i].left, buttonItems[i].top, buttonItems[i].width, buttonItems[i].height);
            // The button is enabled only when the account's level reaches the item's minimum and
            // the item is not disabled; setEnabled is called only on a change, which avoids extra
            // events and repaints.
            if (buttonItems[i].minAuthLevel <= account.authLevel && !buttonItems[i].disabled) {
                if (!actionButtons[i].isEnabled()) actionButtons[i].setEnabled(true);
            } else {
                if (actionButtons[i].isEnabled()) actionButtons[i].setEnabled(false);
            }
            // Visibility uses a separate minimum view level, so a button can be visible but
            // disabled.
            actionButtons[i].setVisible(buttonItems[i].minViewLevel <= account.authLevel);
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
            inputs[i].setBounds(slots[i].left, slots[i].top, slots[i].width, slots[i].height);
            textLabels[i].setBounds(slots[i].labelX, slots[i].labelY, slots[i].labelWidth, slots[i].labelHeight);
        }

        for (int i = 0; i < gaugeCount; i++) {
            // Gauge panels get 5 extra pixels in each direction beyond their configured area.
            gaugePanels[i].setBounds(gaugeAreas[i].left, gaugeAreas[i].top, gaugeAreas[i].width + 5, gaugeAreas[i].height + 5);
        }

        for (int i = 0; i < extraCount; i++) {
            // Extra components keep their current size and are only moved to their stored
            // position.
            extraComponents[i].setBounds(extraComponents[i].left, extraComponents[i].top, extraComponents[i].getWidth(), extraComponents[i].getHeight());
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
    InfoFrame owner;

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

}
