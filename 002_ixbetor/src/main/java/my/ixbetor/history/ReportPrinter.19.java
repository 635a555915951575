package my.ixbetor.history;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec.state.AppState;
import my.ixbetor.chiller.ChannelState;
import my.ixbetor.chiller.ChillerBlock;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.history.data.AltChannel;
import my.ixbetor.history.data.AlarmConfig;
import my.ixbetor.history.data.CellHolder;
import my.ixbetor.history.data.DefrostSchedule;

// Fills the per-row cells of the display table; the layout depends on the device model code.
public class ReportPrinter extends UnitSession
{
    protected final DefrostSchedule systemStatus = new DefrostSchedule();
    protected final CellHolder[] cellHolders = new CellHolder[20];

    public final AlarmConfig settings = new AlarmConfig();
    protected final AltChannel[] altChannels = new AltChannel[20];

    public ModeFrame[] analogInputs;

    public final ChillerBlock[] renderers = new ChillerBlock[20];

    public final AlarmRecord[] alarmList = new AlarmRecord[20];
    public final ChillerSettings runState = new ChillerSettings();
    protected final ChannelState[] alerts = new ChannelState[20];
    protected final ColoredTable table;
    private boolean altTableMode, flagB, extendedTableMode;
    public boolean flagH;
    public final ErrorPopup errorLog;

    /**
     * Rebuilds every visible cell of the table from the latest readings. The layout depends on
     * AppState.modelCode, and bytes holds per-channel unit codes: bytes[0] picks the unit for most
     * cells and bytes[1] for one column in the 118/-96 layout. Cells are queued through
     * setValueLater, so nothing is drawn until the table processes them. Any exception that
     * escapes a per-cell try ends the whole refresh, and the rows and columns not yet reached keep
     * their old text.
     */
    public void refreshDisplay(byte[] bytes)
    {
        try
        {
            String s;
            // flagH is only ever set to true here and never cleared, so once a shared channel has
            // been in range it stays on for later refreshes. The bound uses <= probeCount, so an
            // index equal to probeCount still counts as in range.
            if (getSettingsObject().sharedChannel>=0 && getSettingsObject().sharedChannel<=getProbeLimits().probeCount)
                if ((getEntry(0).primaryChannel>=0 && getEntry(0).primaryChannel<=getProbeLimits().probeCount)||(getEntry(0).secondaryChannel>=0&&getEntry(0).secondaryChannel<=getProbeLimits().probeCount))
                    flagH = true;
            // Each layout reads a different row source. The first case uses renderers, the default
            // uses alarmList, and 118/-96 uses alerts and altChannels. A new model code therefore
            // has to be matched with the array that is filled for it.
            switch (AppState.modelCode)
            {
                // This case ends with return rather than break, so it never reaches the default
                // block that follows it.
                case -98:case -95:case -56:case 106:case 120:case 125:
                    // The loop runs for rowCount rows while the row arrays have 20 slots. A
                    // rowCount above 20, or a slot that is still null, throws. That exception is
                    // caught by the outer handler and stops the refresh for all remaining rows.
                    for (int i = 0; i < getSettingsObject().rowCount; i++)
                    {
                        // @todo refactor
                        if (cellHolders[i].firstProbe >= 0 && cellHolders[i].firstProbe < settings.probeCount)
                        {
                            // The unit letter is chosen from bytes[0]: 1 gives 'C', 2 gives 'K',
                            // and any other value, including 0 or a negative byte, gives 'F'. An
                            // empty array throws ArrayIndexOutOfBoundsException before any cell of
                            // the row is written.
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            // The probe index is checked against probeCount before analogInputs is
                            // indexed. This keeps a negative or unassigned index from throwing,
                            // and such a cell shows "-----" instead.
                            float val = (float)convertValue(ch, analogInputs[cellHolders[i].firstProbe].value);
                            String label = formatRowLabel(i);

                            // The long run of spaces pads the row label away from the value, so
                            // the column reads as label then reading. For example, label "3" with
                            // a value of 21.5 in C gives "3)               21.5C".
                            s = String.format("%s)               %.1f%c", label, val, ch);
                            table.setValueLater(s, i, 0);
                        }
                        else
                            table.setValueLater("-----", i, 0);

                        if (cellHolders[i].firstPairedProbe >= 0 && cellHolders[i].firstPairedProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, renderers[i].firstPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 1);
                        }
                        else
                            table.setValueLater("N/A", i, 1);
                        // The difference column uses the fixed bound 144 rather than probeCount,
                        // so it can show a value even when one of the two single-probe columns
                        // shows a placeholder.
                        if ((cellHolders[i].firstProbe < 144 && cellHolders[i].firstProbe >= 0) && (cellHolders[i].firstPairedProbe < 144 && cellHolders[i].firstPairedProbe >= 0))
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            // convertDelta is used for differences and convertValue for absolute
                            // readings. A delta must not pick up the offset of a unit change, so
                            // the two calls are not interchangeable.
                            float val = (float)convertDelta(ch, renderers[i].firstDiff);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 2);
                        }
                        else
                            table.setValueLater("N/A", i, 2);
                        if (cellHolders[i].secondProbe >= 0 && cellHolders[i].secondProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, analogInputs[cellHolders[i].secondProbe].value);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 3);
                        }
                        else
                            table.setValueLater("-----", i, 3);
                        if (cellHolders[i].secondPairedProbe >= 0 && cellHolders[i].secondPairedProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, renderers[i].secondPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 4);
                        }
                        else
                            table.setValueLater("N/A", i, 4);
                        if ((cellHolders[i].secondProbe < 144 && cellHolders[i].secondProbe >= 0) && (cellHolders[i].secondPairedProbe >= 0 && cellHolders[i].secondPairedProbe < settings.probeCount))
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertDelta(ch, renderers[i].secondDiff);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 5);
                        }
                        else
                            table.setValueLater("N/A", i, 5);

                        // The shared reading uses the unit letter of its own channel through
                        // getCharForBytes, not bytes[0]. It is scaled by 10 into an int for
                        // formatFixedWithSuffix, so 12.34 becomes 123 and the fractional part
                        // beyond one decimal is cut off.
                        if (flagH)
                        {
                            try
                            {
                                short val = renderers[i].sharedValue;
                                char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                s = formatFixedWithSuffix((int)(convertValue(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                table.setValueLater(s, i, 6);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                // isDuplicate is checked first so that a failure repeating on
                                // every row and every refresh opens the error popup only once per
                                // key.
                                if (!errorLog.isDuplicate("Superheat_Table9")) errorLog.showException(ex, "Superheat_Table9", 0);
                            }
                        }
                        else
                            table.setValueLater("N/A", i, 9);

                        // The three modes are tested in a fixed order: extended, then alternative,
                        // then basic. When more than one flag is set, only the first matching
                        // layout fills columns 6 and up. In this model case no branch runs when
                        // all three are false, so those columns keep their previous text.
                        if (extendedTableMode)
                        {
                            try
                            {
                                // 255 in extraProbe means no probe is assigned. The cell gets "-"
                                // and no array is indexed, so the value is never used as an index.
                                if (cellHolders[i].extraProbe == 255)
                                    table.setValueLater("-", i, 6);
                                else {
                                    // Each column is wrapped in its own try. A failure in one cell
                                    // writes "UNKNOWN" only to that cell, and the rest of the row
                                    // is still filled.
                                    char ch = switch(bytes[0])
                                    {
                                        case 1 -> 'C';
                                        case 2 -> 'K';
                                        default -> 'F';
                                    };
                                    float val = (float)convertDelta(ch, renderers[i].extraDiff);
                                    s = String.format("%.1f%c", val, ch);
                                    table.setValueLater(s, i, 6);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("SuperheatTable6")) errorLog.showException(ex, "SuperheatTable6", 0);
                            }

                            try
                            {
                                if (cellHolders[i].extraProbe == 255)
                                    table.setValueLater("-", i, 7);
                                else {
                                    // extraProbe is used directly as an index into analogInputs,
                                    // with only the 255 check before it. An index outside the
                                    // array is caught by the surrounding try and shows "UNKNOWN".
                                    short val = analogInputs[cellHolders[i].extraProbe].value;
                                    char ch = getCharForBytes(cellHolders[i].extraProbe,bytes);
                                    s = formatFixedWithSuffix((int)(convertValue(ch, val)*10), getCodeB(cellHolders[i].extraProbe),ch);
                                    table.setValueLater(s, i, 7);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 7);
                                if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                            }

                            try
                            {
                                if (cellHolders[i].auxProbe == 255)
                                    table.setValueLater("-", i, 8);
                                else {
                                    char ch = switch(bytes[0])
                                    {
                                        case 1 -> 'C';
                                        case 2 -> 'K';
                                        default -> 'F';
                                    };
                                    float val = (float)convertValue(ch, renderers[i].auxTemp);
                                    s = String.format("%.1f%c", val, ch);
                                    table.setValueLater(s, i, 8);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 8);
                                if (!errorLog.isDuplicate("Superheat_Table8")) errorLog.showException(ex, "Superheat_Table8", 0);
                            }

                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    // In the extended layout the shared channel goes through
                                    // convertDelta and lands in column 9, while the plain path
                                    // above used convertValue into column 6.
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 9);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 9);
                                    if (!errorLog.isDuplicate("Superheat_Table9")) errorLog.showException(ex, "Superheat_Table9", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 9);

                        }
                        //Alternative
                        else if (altTableMode)
                        {
                            // The alternative layout fills only columns 6 and 7: the extra probe
                            // reading, then the shared delta.
                            try
                            {
                                if (cellHolders[i].extraProbe == 255)
                                    table.setValueLater("-", i, 6);
                                else {
                                    short val = analogInputs[cellHolders[i].extraProbe].value;
                                    char ch = getCharForBytes(cellHolders[i].extraProbe,bytes);
                                    s = formatFixedWithSuffix((int)(convertValue(ch, val)*10), getCodeB(cellHolders[i].extraProbe),ch);
                                    table.setValueLater(s, i, 6);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }
                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 7);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 7);
                                    if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 7);
                        }
                        //Basic
                        else if (flagB)
                        {
                            // The basic layout fills column 6 with the aux temperature and column
                            // 7 with the shared delta.
                            try
                            {
                                if (cellHolders[i].auxProbe == 255)
                                    table.setValueLater("-", i, 6);
                                else {
                                    char ch = switch(bytes[0])
                                    {
                                        case 1 -> 'C';
                                        case 2 -> 'K';
                                        default -> 'F';
                                    };
                                    float val = (float)convertValue(ch, renderers[i].auxTemp);
                                    s = String.format("%.1f%c", val, ch);
                                    table.setValueLater(s, i, 6);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }

                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 7);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 7);
                                    if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 7);
                        }
                    }
                    // This returns from the method once all rows for these model codes are done.
                    return;
                default:
                    // The default layout handles every model code not listed in the other cases.
                    for (int i = 0; i < getSettingsObject().rowCount; i++)
                    {
                        // @todo refactor
                        if (cellHolders[i].firstProbe >= 0 && cellHolders[i].firstProbe < settings.probeCount)
                        {
                            String label = formatRowLabel(i);

                            // In this layout the first column shows the raw tenths divided by 10,
                            // with no unit conversion and no unit letter. For example, a raw value
                            // of 215 prints as 21.5.
                            s = String.format("%s)    %.1f", label, analogInputs[cellHolders[i].firstProbe].value / 10.0F);
                            table.setValueLater(s, i, 0);
                        }
                        else
                            table.setValueLater("-----", i, 0);

                        if (cellHolders[i].firstPairedProbe >= 0 && cellHolders[i].firstPairedProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            // Unlike the first case, this layout reads the paired values from
                            // alarmList, not renderers.
                            float val = (float)convertValue(ch, alarmList[i].firstPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 1);
                        }
                        else
                            table.setValueLater("N/A", i, 1);
                        if ((cellHolders[i].firstProbe < 144 && cellHolders[i].firstProbe >= 0) && (cellHolders[i].firstPairedProbe < 144 && cellHolders[i].firstPairedProbe >= 0))
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertDelta(ch, alarmList[i].firstDiff);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 2);
                        }
                        else
                            table.setValueLater("N/A", i, 2);
                        // @todo refactor
                        if (cellHolders[i].secondProbe >= 0 && cellHolders[i].secondProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, analogInputs[cellHolders[i].secondProbe].value);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 3);
                        }
                        else
                            table.setValueLater("-----", i, 3);
                        if (cellHolders[i].secondPairedProbe >= 0 && cellHolders[i].secondPairedProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, alarmList[i].secondPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 4);
                        }
                        else
                            table.setValueLater("N/A", i, 4);
                        if ((cellHolders[i].secondProbe < 144 && cellHolders[i].secondProbe >= 0) && (cellHolders[i].secondPairedProbe >= 0 && cellHolders[i].secondPairedProbe < settings.probeCount))
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertDelta(ch, alarmList[i].secondDiff);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 5);
                        }
                        else
                            table.setValueLater("N/A", i, 5);
                        if (extendedTableMode)
                        {
                            try
                            {
                                // Column 6 falls back to "-" when either the aux reading equals
                                // 255 or extraProbe equals 255.
                                if (renderers[i].auxTemp == 255 || cellHolders[i].extraProbe == 255)
                                    table.setValueLater("-", i, 6);
                                else {
                                    char ch = switch(bytes[0])
                                    {
                                        case 1 -> 'C';
                                        case 2 -> 'K';
                                        default -> 'F';
                                    };
                                    float val = (float)convertDelta(ch, alarmList[i].extraDiff);
                                    s = String.format("%.1f%c", val, ch);
                                    table.setValueLater(s, i, 6);
                                }
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }

                            try
                            {
                                // This is not guarded against 255 like column 6. An unusable index
                                // throws and is caught, so the cell shows "UNKNOWN".
                                short val = analogInputs[cellHolders[i].extraProbe].value;
                                char ch = getCharForBytes(cellHolders[i].extraProbe,bytes);
                                s = formatFixedWithSuffix((int)(convertValue(ch, val)*10), getCodeB(cellHolders[i].extraProbe),ch);
                                table.setValueLater(s, i, 7);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 7);
                                if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                            }

                            try
                            {
                                char ch = switch(bytes[0])
                                {
                                    case 1 -> 'C';
                                    case 2 -> 'K';
                                    default -> 'F';
                                };
                                float val = (float)convertValue(ch, alarmList[i].auxTemp);
                                s = String.format("%.1f%c", val, ch);
                                table.setValueLater(s, i, 8);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 8);
                                if (!errorLog.isDuplicate("Superheat_Table8")) errorLog.showException(ex, "Superheat_Table8", 0);
                            }

                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 9);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 9);
                                    if (!errorLog.isDuplicate("Superheat_Table9")) errorLog.showException(ex, "Superheat_Table9", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 9);

                        }
                        //Alternative
                        else if (altTableMode)
                        {
                            try
                            {
                                // This is not guarded against 255. A failure shows "UNKNOWN" for
                                // this cell only.
                                short val = analogInputs[cellHolders[i].extraProbe].value;
                                char ch = getCharForBytes(cellHolders[i].extraProbe,bytes);
                                s = formatFixedWithSuffix((int)(convertValue(ch, val)*10), getCodeB(cellHolders[i].extraProbe),ch);
                                table.setValueLater(s, i, 6);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }
                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 7);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 7);
                                    if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 7);
                        }
                        //Basic
                        else if (flagB)
                        {
                            try
                            {
                                char ch = switch(bytes[0])
                                {
                                    case 1 -> 'C';
                                    case 2 -> 'K';
                                    default -> 'F';
                                };
                                float val = (float)convertValue(ch, alarmList[i].auxTemp);
                                s = String.format("%.1f%c", val, ch);
                                table.setValueLater(s, i, 6);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }

                            if (flagH)
                            {
                                try
                                {
                                    short val = renderers[i].sharedValue;
                                    char ch = getCharForBytes(getSettingsObject().sharedChannel,bytes);
                                    s = formatFixedWithSuffix((int)(convertDelta(ch, val)*10), getCodeB(getSettingsObject().sharedChannel),ch);
                                    table.setValueLater(s, i, 7);
                                } catch (Exception ex)
                                {
                                    table.setValueLater("UNKNOWN", i, 7);
                                    if (!errorLog.isDuplicate("Superheat_Table7")) errorLog.showException(ex, "Superheat_Table7", 0);
                                }
                            }
                            else
                                table.setValueLater("N/A", i, 7);
                        }
                        else
                        {
                            // When no mode flag is set, both extra columns show "N/A", so stale
                            // text from an earlier mode does not remain.
                            table.setValueLater("N/A", i, 6);
                            table.setValueLater("N/A", i, 7);
                        }

                    }
                    break;
                case 118:case -96:
                    // This layout bounds its rows by systemStatus.rowCount and reads altChannels
                    // and alerts, not cellHolders.
                    for (int i = 0; i < systemStatus.rowCount; i++)
                    {
                        // @todo refactor
                        if (altChannels[i].firstProbe >= 0 && altChannels[i].firstProbe < settings.probeCount)
                        {
                            char ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            float val = (float)convertValue(ch, analogInputs[altChannels[i].firstProbe].value);
                            // The row label here is the 1-based row number, so row index 0 prints
                            // as "1)".
                            s = String.format("%d)   %.1f%c", i + 1, val, ch);
                            table.setValueLater(s, i, 0);
                        }
                        else
                            table.setValueLater("-----", i, 0);

                        {
                            // The first paired temperature uses bytes[1] for its unit. Every other
                            // cell in this layout uses bytes[0].
                            char ch = switch(bytes[1])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            // The paired temperature is written without checking any probe index,
                            // so column 1 always gets a value.
                            float val = (float)convertValue(ch, alerts[i].firstPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 1);

                            if (altChannels[i].firstProbe < 144 && altChannels[i].firstProbe >= 0)
                            {
                                ch = switch(bytes[0])
                                {
                                    case 1 -> 'C';
                                    case 2 -> 'K';
                                    default -> 'F';
                                };
                                val = (float)convertDelta(ch, alerts[i].firstDiff);
                                s = String.format("%.1f%c", val, ch);
                                table.setValueLater(s, i, 2);
                            }
                            else
                                table.setValueLater("N/A", i, 2);

                            if (altChannels[i].secondProbe >= 0 && altChannels[i].secondProbe < settings.probeCount)
                            {
                                ch = switch(bytes[0])
                                {
                                    case 1 -> 'C';
                                    case 2 -> 'K';
                                    default -> 'F';
                                };
                                val = (float)convertValue(ch, analogInputs[altChannels[i].secondProbe].value);
                                s = String.format("%.1f%c", val, ch);
                                table.setValueLater(s, i, 3);
                            }
                            else
                                table.setValueLater("-----", i, 3);

                            // Column 4 is also written without an index check.
                            ch = switch(bytes[0])
                            {
                                case 1 -> 'C';
                                case 2 -> 'K';
                                default -> 'F';
                            };
                            val = (float)convertValue(ch, alerts[i].secondPairedTemp);
                            s = String.format("%.1f%c", val, ch);
                            table.setValueLater(s, i, 4);

                            if (altChannels[i].secondProbe >= 0 && altChannels[i].secondProbe < settings.probeCount)
                            {
                                ch = switch(bytes[0])
                                {
                                    case 1 -> 'C';
                                    case 2 -> 'K';
                                    default -> 'F';
                                };
                                val = (float)convertDelta(ch, alerts[i].secondDiff);
                                s = String.format("%.1f%c", val, ch);
                                table.setValueLater(s, i, 5);
                            }
                            else
                                table.setValueLater("-----", i, 5);

                            try
                            {
                                // An out-of-range statusIndex throws inside the array lookup. It
                                // is caught, and the cell shows "UNKNOWN" instead.
                                table.setValueLater(StatusStrings.names[systemStatus.statusIndex], i, 6);
                            } catch (Exception ex)
                            {
                                table.setValueLater("UNKNOWN", i, 6);
                                if (!errorLog.isDuplicate("Superheat_Table6")) errorLog.showException(ex, "Superheat_Table6", 0);
                            }

                            // Bit 0x0010 of the flags selects the "No Defrost" text. Otherwise the
                            // cell shows a time formatted by formatHms.
                            if ((systemStatus.flags & 0x0010) == 0x0010)
                                table.setValueLater("No Defrost", i, 7);
                            else
                            {
                                // Two values are written to the same cell one after the other.
                                // setValueLater is asked for both, and alerts[i].defrostTime is
                                // queued last.
                                s = formatHms(getStatusPanel().defrostTimes[i]);
                                table.setValueLater(s, i, 7);
                                s = formatHms(alerts[i].defrostTime);
                                table.setValueLater(s, i, 7);
                            }
                        }
                    }
                    break;
            }

        } catch (Exception ex)
        {
            // This handler catches whatever the per-cell tries did not: out-of-range rows, null
            // entries and a missing bytes element. It only logs the error, so the table is left
            // partly updated.
            ex.printStackTrace();
            System.out.println("my.ixbetor.mag_v14.MagnumVersion14Device.methodName()");
        }
    }

}
