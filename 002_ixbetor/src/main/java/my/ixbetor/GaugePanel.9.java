package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import my.ixbetor.display.Reading;

/**
 * Swing panel that turns per-page slot values from an array of Reading objects into text, expands
 * short status codes into display strings, and opens the modal manual override dialog for a sensor
 * channel.
 */
public class GaugePanel extends javax.swing.JPanel {

    InfoFrame owner;
    private Image[] images;
    BufferedImage[] cachedImages;
    int backgroundCount, buttonCount;
    JLabel[] labels;
    ChartStyle[] slots, altSlots;
    boolean isLoaded = false;
    private Reading[] pageViews;
    JPanel[] gaugePanels;
    WindowPlacer geometry = new WindowPlacer();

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
                value = StatusStrings.regenStateTexts[account.getEntryV(0).regenState];
                break;
            case "STT":
                value = formatSeconds(account.getEntryV(0).stateTime);
                break;
            // The sensor index stored in sutSensor selects the raw channel value, its format code
            // and its unit character.
            case "SUT": {
                short chan = (account.getEntryArray()[account.getEntryU(0).sutSensor].rawValue);
                char expd = account.getCharCode(account.getEntryU(0).sutSensor);
                value = UnitSession.formatReading(chan, account.getCodeB(account.getEntryU(0).sutSensor), expd);
            }
            break;
            case "TAR": {
                // Sets isLoaded as a side effect; the other codes leave it unchanged.
                isLoaded = true;
                // Entry 162 is read from two different accessors: getEntryAe supplies the raw
                // value, and getEntryAg supplies the unit type that picks both the unit symbol and
                // the format.
                short chan = (account.getEntryAe(162).rawValue);
                // unitSymbols is indexed first by unit type, then by the configured unit system.
                char expd = DisplayLabels.unitSymbols[account.getEntryAg(162).unitType][account.getMainConfig().unitSystem];
                value = UnitSession.formatReading(chan, DisplayLabels.unitFormats[account.getEntryAg(162).unitType], expd);
            }
            break;
            case "EXP":
                value = ControlModeTables.onOffLabels[account.getEntryZ(account.getEntryU(0).expIndex).state];
                break;
            case "EXT":
                value = String.valueOf(account.getEntryV(0).extValue);
                break;
            case "MSP":
                // Integer division drops the remainder; a mspValue of 125 shows as "2".
                value = String.valueOf(account.getEntryV(0).mspValue / 60);
                break;
            case "CTP":
                // Also integer division; a ctpValue of 47 shows as "4", not "4.7".
                value = String.valueOf(account.getEntryV(0).ctpValue / 10);
                break;
            // The raw value comes from catSensor, but the unit character and the format code are
            // taken from sutSensor.
            case "CAT": {
                short chan = (account.getEntryArray()[account.getEntryU(0).catSensor].rawValue);
                char expd = account.getCharCode(account.getEntryU(0).sutSensor);
                value = UnitSession.formatReading(chan, account.getCodeB(account.getEntryU(0).sutSensor), expd);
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
                        if (account.deviceSettings.model == 120) {
                            value = StatusText.modeLabels[account.getStatusPanel().mode];
                        } else {
                            value = StatusStrings.modeTexts[account.getStatusPanel().mode];
                        }
                    } else if (account.isTypeFiveOrNine()) {
                        value = StatusStrings.altModeTexts[account.getStatusPanel().altMode];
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

    boolean hasDisplayValue = false, changed = false;
    UnitSession account;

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
        overideDlg.addWindowListener(new WindowStateListener2(this));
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
        menu1.channel = channel;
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
        buttonb.addActionListener(new CloseDialogListener(this, overideDlg));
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
    String fileUrl = null;
    boolean hasGaugeFlag = false, busy = false;
    private String filePath;
    ConfigPaths buffer = new ConfigPaths();
    int count, animationStep = 0, extraCount, index;
    JTextField[] valueFields, buttonFields, fieldComponents, entryFields;
    UnitSession accounts[];
    TransmitWorker config;
}
