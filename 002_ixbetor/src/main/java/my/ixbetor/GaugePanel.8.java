package my.ixbetor;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.display.Reading;
import my.ixbetor.tables.ValveTablePanel;

public class GaugePanel extends JPanel {

    boolean hasDisplayValue = false;
    boolean changed = false;
    boolean hasNumericRow = false;
    boolean isLoaded = false;
    boolean hasGaugeFlag = false;
    boolean busy = false;

    String fileUrl = null;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    ConfigPaths buffer;

    String title;
    String heading;
    ChartStyle currentCell;

    private Image[] pictureImages;
    BufferedImage[] cachedImages;
    Image[] images2;
    private ImageIcon[] pictureIcons;
    JLabel[] labels2;
    int channelCount;

    ChartStyle[] buttonAreaList;
    private Image[] buttonImages;
    JTextField[] buttonFields;
    JLabel[] labels;
    int buttonCount;
    ChartStyle[] alternateSlots;

    ChartStyle[] selectAreas;
    ChartStyle[] selectSlots;
    private Image[] selectBackgrounds;
    JTextField[] inputs;
    JLabel[] textLabels;
    int itemCount;

    ChartStyle[] frameAreas;
    private Image[] frameImages;
    JTextField[] alarmFields;
    JLabel[] frameLabels;
    Image[] frameImagesOn;
    Image[] frameImagesOff;
    private Image[] frameImagesHover;
    private Image[] frameImagesPressed;
    private Image[] frameImagesDisabled;
    int alarmCount;

    ChartStyle[] linkAreas;
    JLabel[] linkLabels;
    Graphics2D[] linkGraphics;

    Image[] linkImages;
    private Image[] linkImagesHover;
    private Image[] linkImagesPressed;
    int linkCount;

    JButton[] alarmButtons;
    JButton[] nextButtons;
    JPanel[] gaugePanels;
    int gaugeCount;

    DisplayItem[] displayItems;
    ChartStyle[] displayAreas;
    int actionCount;
    int fieldCount;
    ChartStyle[] fieldAreas;
    JTextField[] fieldInputs;

    private Graphics2D[] fieldGraphics;
    Image[] fieldImagesOn;
    private Image[] fieldImagesA;
    private Image[] fieldImagesB;
    private Image[] fieldImagesC;

    int animationStep = 0;
    String[] values;

    TimeSeriesChartPanel[] extraComponents;
    int extraCount;

    InfoFrame owner;
    UnitSession[] accounts;
    UnitSession account;
    int index;
    PanelState panelState;
    int count;

    WindowPlacer geometry = new WindowPlacer();
    private ProgressDialog gaugeDialog;
    private int pageCount;
    private String filePath;
    private Reading[] pageViews;
    private File file;
    private List foundUnits = new ArrayList();
    private Image backgroundImage;
    ChartStyle[] backgroundItems;
    private Image[] images;
    int backgroundCount;
    JTextField[] valueFields;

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
            switch (this.account.getMainConfig().unitMode) {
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
                result = toHtml(this.account.getEntryU(entryIndex).alr);
            } else if (tag.startsWith("CMP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).cmp);
            } else if (tag.startsWith("HGA")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).hga);
            } else if (tag.startsWith("CSF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).csf);
            } else if (tag.startsWith("SCI")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).sci);
            } else if (tag.startsWith("PUD")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).pud);
            } else if (tag.startsWith("EVO")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).evo);
            } else if (tag.startsWith("FLW")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).flw);
            } else if (tag.startsWith("CPV")) {
                result = this.describeFlag(this.account.getEntryU(entryIndex).cpv);
            } else if (tag.startsWith("CFA")) {
                result = this.describePercent(this.account.getEntryU(entryIndex).cfa);
            } else if (tag.startsWith("SCF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).scf);
            } else if (tag.startsWith("1CC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).cc1);
            } else if (tag.startsWith("2CC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).cc2);
            } else if (tag.startsWith("SCP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).scp);
            } else if (tag.startsWith("DCP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).dcp);
            } else if (tag.startsWith("SCT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).sct);
            } else if (tag.startsWith("DCT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).dct);
            } else if (tag.startsWith("OPS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).ops);
            } else if (tag.startsWith("OTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).otp);
            } else if (tag.startsWith("MAA")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).maa);
            } else if (tag.startsWith("MAB")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).mab);
            } else if (tag.startsWith("MAC")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).mac);
            } else if (tag.startsWith("MTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).mtp);
            } else if (tag.startsWith("OST")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).ost);
            } else if (tag.startsWith("POF")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).pof);
            } else if (tag.startsWith("OFL")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).ofl);
            } else if (tag.startsWith("LVT")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).lvt);
            } else if (tag.startsWith("RTP")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).rtp);
            } else if (tag.startsWith("RLV")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).rlv);
            } else if (tag.startsWith("RLS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).rls);
            } else if (tag.startsWith("LSO")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).lso);
            } else if (tag.startsWith("HSO")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).hso);
            } else if (tag.startsWith("PFI")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).pfi);
            } else if (tag.startsWith("VIS")) {
                result = this.describeValue(this.account.getEntryU(entryIndex).vis);
            } else if (tag.startsWith("PHL")) {
                result = this.describeValue(this.account.getSettingsObject().phl);
            } else if (tag.startsWith("CLT")) {
                result = this.describeValue(this.account.getSettingsObject().clt);
            } else if (tag.startsWith("CET")) {
                result = this.describeValue(this.account.getSettingsObject().cet);
            } else if (tag.startsWith("CFL")) {
                result = this.describeValue(this.account.getSettingsObject().cfl);
            } else if (tag.startsWith("NRS")) {
                result = this.describeValue(this.account.getSettingsObject().nrs);
            } else if (tag.startsWith("EAO")) {
                result = this.describePercent(this.account.getSettingsObject().eao);
            } else if (tag.startsWith("PRP")) {
                result = this.describeFlag(this.account.getSettingsObject().prp);
            } else if (tag.startsWith("WRO")) {
                result = this.describeFlag(this.account.getSettingsObject().wro);
            } else if (tag.startsWith("EMS")) {
                result = this.describeValue(this.account.getSettingsObject().ems);
            } else if (tag.startsWith("RSW")) {
                result = this.describeValue(this.account.getSettingsObject().rsw);
            } else if (tag.startsWith("ARO")) {
                result = this.describeFlag(this.account.getSettingsObject().aro);
            } else if (tag.startsWith("PRV")) {
                result = this.describePercent(this.account.getSettingsObject().prv);
            } else if (tag.startsWith("PRT")) {
                result = this.describeValue(this.account.getSettingsObject().prt);
            } else if (tag.startsWith("TRT")) {
                result = this.describeValue(this.account.getSettingsObject().trt);
            } else if (tag.startsWith("BHT")) {
                result = this.describeFlag(this.account.getSettingsObject().bht);
            } else if (tag.startsWith("DLS")) {
                result = this.describeValue(this.account.getSettingsObject().dls);
            } else if (tag.startsWith("HSW")) {
                result = this.describeValue(this.account.getSettingsObject().hsw);
            } else if (tag.startsWith("SAS")) {
                result = this.describeValue(this.account.getSettingsObject().sas);
            } else if (tag.startsWith("AHS")) {
                result = this.describeValue(this.account.getSettingsObject().ahs);
            } else if (tag.startsWith("ENT")) {
                result = this.describeValue(this.account.getSettingsObject().ent);
            } else if (tag.startsWith("VGA")) {
                result = this.describeValue(this.account.getSettingsObject().vga);
            } else if (tag.startsWith("VGB")) {
                result = this.describeValue(this.account.getSettingsObject().vgb);
            } else if (tag.startsWith("VGC")) {
                result = this.describeValue(this.account.getSettingsObject().vgc);
            } else if (tag.startsWith("EVT")) {
                result = this.describeValue(this.account.getSettingsObject().evt);
            } else if (tag.startsWith("POP")) {
                result = this.describeValue(this.account.getSettingsObject().pop);
            } else if (tag.startsWith("PRO")) {
                result = this.describeFlag(this.account.getSettingsObject().pro);
            } else if (tag.startsWith("PAO")) {
                result = this.describePercent(this.account.getSettingsObject().pao);
            } else if (tag.startsWith("PIP")) {
                result = this.describeValue(this.account.getSettingsObject().pip);
            } else if (tag.startsWith("PPO")) {
                result = this.describeValue(this.account.getSettingsObject().ppo);
            } else if (tag.startsWith("AMP")) {
                result = this.describeValue(this.account.getSettingsObject().amp);
            } else if (tag.startsWith("UKW")) {
                result = this.describeValue(this.account.getSettingsObject().ukw);
            } else if (tag.startsWith("DLT")) {
                result = this.describeValue(this.account.getSettingsObject().dlt);
            } else if (tag.startsWith("BRS")) {
                result = this.describeValue(this.account.getSettingsObject().brs);
            } else if (tag.startsWith("BRO")) {
                result = this.describeFlag(this.account.getSettingsObject().bro);
            } else if (tag.startsWith("BCI")) {
                result = this.describeValue(this.account.getSettingsObject().bci);
            } else if (tag.startsWith("BCO")) {
                result = this.describeValue(this.account.getSettingsObject().bco);
            } else if (tag.startsWith("ROC")) {
                // ROC and UST are the only tags that set hasGaugeFlag. The ROC value is stored in
                // tenths, so a value of 57 is shown as "5.7".
                this.hasGaugeFlag = true;
                result = String.valueOf(this.account.getStatusPanel().roc / 10.0F);
            } else if (tag.startsWith("FLB")) {
                result = this.describeValue(this.account.getSettingsObject().flb);
            } else if (tag.startsWith("UST")) {
                this.hasGaugeFlag = true;
                // timer mode 0 counts down from the configured duration
                int remainingSeconds = this.account.getStatusPanel().timerMode == 0 ? this.account.getEntryAg(22).value - this.account.getStatusPanel().timerValue : this.account.getStatusPanel().timerValue;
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
                result = String.valueOf(this.account.getEntryV(entryIndex).arc);
            } else if (tag.startsWith("CAS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cas);
            } else if (tag.startsWith("CDA")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cda);
            } else if (tag.startsWith("CFS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cfs);
            } else if (tag.startsWith("CLC")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).clc);
            } else if (tag.startsWith("CPS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cps);
            } else if (tag.startsWith("CSA")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).csa);
            } else if (tag.startsWith("CSD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).csd);
            } else if (tag.startsWith("CSO")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cso);
            } else if (tag.startsWith("CST")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).cst);
            } else if (tag.startsWith("CSW")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).csw);
            } else if (tag.startsWith("CTP")) {
                result = String.valueOf(this.describeValue(this.account.getEntryU(entryIndex).ctp));
            } else if (tag.startsWith("CTR")) {
                this.busy = true;
                // The division is an integer division on the raw value, so the fraction is
                // dropped. For example, 57 is shown as "5", not "5.7". ECS behaves the same way.
                result = String.valueOf(this.account.getEntryV(entryIndex).ctr / 10);
            } else if (tag.startsWith("CTS")) {
                this.busy = true;
                int stateIndex = entryIndex;
                String stateText = null;
                this.busy = true;

                // the state time is shown only for some controller models; others give null
                int seconds;
                // A model that is not listed here leaves stateText null, so this method returns
                // null, not "Null" and not an empty string. Callers must accept null for CTS tags.
                switch (this.account.deviceSettings.modelCode) {
                    case -98:
                    case 106:
                    case 120:
                    case 125:
                        switch (this.account.getEntryV(stateIndex).stateCode) {
                            case 3:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            // State 15 counts down from the period in entry 55. A period below 30
                            // is treated as 30. For example, a period of 20 with a state time of
                            // 12 shows 18 seconds, while a period of 45 shows 33.
                            case 15:
                                if (this.account.getEntryAg(55).period > 29) {
                                    seconds = this.account.getEntryAg(55).period - this.account.getEntryV(stateIndex).stateTime;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).stateTime;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                        }

                        stateText = formatSeconds(seconds);
                        break;
                    case -96:
                    case 118:
                        switch (this.account.getEntryV(stateIndex).stateCode) {
                            case 3:
                                // For models -96 and 118, state 3 counts down from entry 62. For
                                // example, 120 minus 40 elapsed shows 80. All other states except
                                // 15 show the elapsed state time directly.
                                seconds = this.account.getEntryAg(62).value - this.account.getEntryV(stateIndex).stateTime;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            case 15:
                                if (this.account.getEntryAg(55).period > 29) {
                                    seconds = this.account.getEntryAg(55).period - this.account.getEntryV(stateIndex).stateTime;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).stateTime;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                        }

                        stateText = formatSeconds(seconds);
                        break;
                    case 119:
                        switch (this.account.getEntryV(stateIndex).stateCode) {
                            case 3:
                                // Model 119 differs only in where state 3 counts down from, which
                                // is entry 43 instead of entry 62.
                                seconds = this.account.getEntryAg(43).value - this.account.getEntryV(stateIndex).stateTime;
                                break;
                            case 4:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            case 15:
                                if (this.account.getEntryAg(55).period > 29) {
                                    seconds = this.account.getEntryAg(55).period - this.account.getEntryV(stateIndex).stateTime;
                                } else {
                                    seconds = 30 - this.account.getEntryV(stateIndex).stateTime;
                                }
                                break;
                            case 20:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
                                break;
                            default:
                                seconds = this.account.getEntryV(stateIndex).stateTime;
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
                result = String.valueOf(this.account.getEntryV(entryIndex).dfs);
            } else if (tag.startsWith("DSR")) {
                this.busy = true;
                result = String.format(UnitSession.formatFixed(this.account.getEntryV(entryIndex).dsr, 2));
            } else if (tag.startsWith("DST")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).dst);
            } else if (tag.startsWith("EAT")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eValues.eat);
            } else if (tag.startsWith("ECS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eValues.ecs / 10);
            } else if (tag.startsWith("EDT")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).edt);
            } else if (tag.startsWith("EKD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ekd);
            } else if (tag.startsWith("EKI")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eki);
            } else if (tag.startsWith("EKP")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ekp);
            } else if (tag.startsWith("ELA")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ela);
            } else if (tag.startsWith("ELD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eld);
            } else if (tag.startsWith("ELE")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ele);
            } else if (tag.startsWith("ELI")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eli);
            } else if (tag.startsWith("ELP")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).elp);
            } else if (tag.startsWith("ELR")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).elr);
            } else if (tag.startsWith("EPT")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ept);
            } else if (tag.startsWith("ERT")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ert);
            } else if (tag.startsWith("ESA")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).esa);
            } else if (tag.startsWith("ESD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).esd);
            } else if (tag.startsWith("ESI")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).esi);
            } else if (tag.startsWith("ESP")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).esp);
            } else if (tag.startsWith("ESS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eValues.ess);
            } else if (tag.startsWith("EST")) {
                this.busy = true;
                result = String.valueOf(formatSeconds(this.account.getEntryV(entryIndex).eValues.est));
            } else if (tag.startsWith("ETA")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).eta);
            } else if (tag.startsWith("EVA")) {
                this.busy = true;
                short rawValue = this.account.getEntryV(entryIndex).eva;
                // The unit character comes from the CLT setting and unitBytes. The scaled value is
                // then formatted with the suffix code derived from the same setting, so the number
                // and its unit always follow the same CLT value.
                char unitChar = this.account.getCharForBytes(this.account.getSettingsObject().clt, unitBytes);
                char targetChar = this.charFromBytes(unitChar, unitBytes);
                int scaled = this.computeScaled(unitChar, targetChar, rawValue);
                result = UnitSession.formatFixedWithSuffix(scaled, this.account.getCodeB(this.account.getSettingsObject().clt), unitChar);
            } else if (tag.startsWith("EVP")) {
                this.busy = true;
                result = String.format("%.1f", this.account.getEntryV(entryIndex).eValues.evp) + "%";
            } else if (tag.startsWith("FCO")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).fco);
            } else if (tag.startsWith("LAR")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lar);
            } else if (tag.startsWith("LCD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lcd);
            } else if (tag.startsWith("LCN")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lcn);
            } else if (tag.startsWith("LER")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ler);
            } else if (tag.startsWith("LFF")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lff);
            } else if (tag.startsWith("LFO")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lfo);
            } else if (tag.startsWith("LLR")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).llr);
            } else if (tag.startsWith("LRC")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).lrc);
            } else if (tag.startsWith("MSP")) {
                this.busy = true;
                // Integer division by 60 drops any partial unit. For example, 125 is shown as "2".
                result = String.valueOf(this.account.getEntryV(entryIndex).msp / 60);
            } else if (tag.startsWith("OFD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).ofd);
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
                result = String.format("%.1f", (float) this.account.getEntryV(entryIndex).old / Math.pow(10.0D, Integer.parseInt(tag.substring(3)))) + unitSuffix;
            } else if (tag.startsWith("PEC")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).pec);
            } else if (tag.startsWith("PEP")) {
                result = String.valueOf(this.describeFlag(this.account.getEntryU(entryIndex).pep));
            } else if (tag.startsWith("PET")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).pet);
            } else if (tag.startsWith("PGS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).pgs);
            } else if (tag.startsWith("PST")) {
                this.busy = true;
                result = String.valueOf(formatSeconds(this.account.getEntryV(entryIndex).pst));
            } else if (tag.startsWith("PSU")) {
                result = String.valueOf(this.describeValue(this.account.getEntryU(entryIndex).psu));
            } else if (tag.startsWith("RHS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).rhs);
            } else if (tag.startsWith("RST")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).rst);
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
                int scaled = this.computeScaled(unitChar, targetChar, this.account.getEntryV(entryIndex).sbc);
                // scaled holds tenths of a degree. For example, a scaled value of 235 is shown as
                // "23.5" followed by the unit letter.
                float temperature = (float) scaled / 10.0F;
                result = String.format("%.1f%c", temperature, (char) unitCode);
            } else if (tag.startsWith("SCH")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.sch);
            } else if (tag.startsWith("SCN")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).scn);
            } else if (tag.startsWith("SCS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.scs);
            } else if (tag.startsWith("SET")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.set);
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
                float temperature = this.computeRaw(unitChar, targetChar, this.account.getEntryV(entryIndex).slt) / 10.0F;
                result = String.format("%.1f%c", temperature, (char) unitCode);
            } else if (tag.startsWith("SPS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.sps);
            } else if (tag.startsWith("SST")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.sst);
            } else if (tag.startsWith("STD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).std);
            } else if (tag.startsWith("SUB")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).sValues.sub);
            } else if (tag.startsWith("SVP")) {
                this.busy = true;
                // SVP shows the same eValues.evp field as EVP, formatted to one decimal place with
                // a percent sign.
                result = String.format("%.1f", this.account.getEntryV(entryIndex).eValues.evp) + "%";
            } else if (tag.startsWith("TCM")) {
                this.busy = true;
                int tcmRaw = this.account.getEntryV(entryIndex).tcm;
                // The mask clears the low five bits before the lookup. For example, 0x0123 becomes
                // 0x0120. The cast requires this account to be a ValveTablePanel; if it is not,
                // the ClassCastException is caught and the result becomes "Null".
                short tcmMasked = (short) (tcmRaw & 0xffe0);
                result = ((ValveTablePanel) this.account).loadSiBlock(tcmMasked, entryIndex);
            } else if (tag.startsWith("TCS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).tcs);
            } else if (tag.startsWith("TDS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).tds);
            } else if (tag.startsWith("VFD")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).vfd);
            } else if (tag.startsWith("VID")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).vid);
            } else if (tag.startsWith("VRS")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).vrs) + "%";
            } else if (tag.startsWith("VWR")) {
                this.busy = true;
                result = String.valueOf(this.account.getEntryV(entryIndex).vwr);
            } else if (tag.startsWith("RFT")) {
                this.busy = true;
                // The refrigerant setting is used directly as an array index. A value outside the
                // array range throws, and the result becomes "Null".
                result = String.valueOf(StatusStrings.refrigerantNames[this.account.getSettingsObject().refrigerant]);
            }
        } catch (Exception e) {
            result = "Null";
        }

        return result;
    }


}
