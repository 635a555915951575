/*
 * Builds a live JFreeChart time-series chart for the owner's array of PointPanel points and
 * appends one sample per point whenever an update method is called. The constructor creates one
 * TimeSeries per point in array order, styles each line, and sizes both axes. It then hands the
 * resulting chart panel both to the owner and to this JPanel. Each update call walks the same
 * points array and picks a value from the owner's data source by the point's type-combo text and
 * value index. It adds that value to the series at the same index and then trims aged items.
 * updateDoubleValues converts values through GraphSetupFrame's unit helpers, while
 * updateFloatValues plots record values with only decimal scaling, and points that no record
 * decodes reach undecoded, which throws.
 */
package my.ixbetor;

import java.awt.BasicStroke;
import java.awt.Color;

import javax.swing.JPanel;

import my.ixbetor.history.ReportPrinter;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.micromag_v12.AlarmLogTab;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.CircuitTimerRam;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * A Swing panel that holds one chart whose series line up index for index with owner.points, so
 * series i always belongs to points[i]. The two update methods rely on that alignment when they
 * call getSeries(index). The constructor must run before either update method, because it creates
 * the dataset that they write into.
 */
public final class TrendChartPanel extends JPanel {
   /**
    * Assigned inside createDataset while the constructor runs rather than in a direct assignment,
    * which is why it is not final. It holds one TimeSeries per point, in the same order as
    * owner.points.
    */
   private TimeSeriesCollection dataset;
   private final ValueAxis rangeAxis;
   private final ValueAxis domainAxis;
   /**
    * Window length in seconds. The domain axis shows maxAge * 1000 milliseconds, and each series
    * keeps items up to maxAge * 1500 milliseconds, so the data held in memory always spans half a
    * window more than what is drawn.
    */
   private final long maxAge;
   private final JFreeChart chart;
   private final XYPlot plot;
   private final XYItemRenderer renderer;
   /**
    * Supplies the point list, the data source, the auto-range checkbox and the unit helpers, and
    * receives the ChartPrintPanel built here through its chartPanel field.
    */
   private GraphSetupFrame owner;

   /**
    * Builds the chart from owner.points as they are at construction time; points added to the
    * owner afterwards get no series. rangeMin and rangeMax are applied only when the owner's
    * auto-range box is cleared. maxAgeSeconds is unboxed at once, so a null value throws a
    * NullPointerException before any chart exists.
    */
   public TrendChartPanel(GraphSetupFrame owner, double rangeMax, double rangeMin, Long maxAgeSeconds) {
      this.owner = owner;
      // This must come before createDataset runs on the next line, because createDataset reads
      // this.maxAge to set each series' retention. If the two steps were swapped, every series
      // would get a maximum item age of 0.
      this.maxAge = maxAgeSeconds;
      // Creates a time-series chart with no title, axis labels "Time" and "Value", and legend,
      // tooltips and URLs all enabled. The dataset passed in is the collection that createDataset
      // also stores in this.dataset.
      this.chart = ChartFactory.createTimeSeriesChart((String)null, "Time", "Value", this.createDataset(owner.points), true, true, true);
      // The owner and this panel share one ChartPrintPanel instance. The local variable near the
      // end of the constructor reads it back from the owner to add it here, so replacing
      // owner.chartPanel in between would put a different panel on screen.
      owner.chartPanel = new ChartPrintPanel(this.chart);
      this.plot = this.chart.getXYPlot();
      this.plot.setBackgroundPaint(new Color(204, 204, 204));
      this.renderer = this.plot.getRenderer();

      // Series indices match point indices because createDataset adds one series per point in
      // array order. The renderer's stroke for series i therefore styles points[i].
      for(int series = 0; series < owner.points.length; ++series) {
         // Type index 2 is the selection that createDataset titles "FIXED VAL", so constant-value
         // points are drawn differently from measured ones.
         if (owner.points[series].typeCombo.getSelectedIndex() == 2) {
            // The stroke is 4 wide, with square caps (2), miter joins (0) and a dash pattern of 0
            // on and 15 off. With square caps, each zero-length dash is drawn as a 4 by 4 square,
            // so a fixed-value line shows as a row of dots about 15 units apart.
            BasicStroke dashed = new BasicStroke(4.0F, 2, 0, 1.0F, new float[]{0.0F, 15.0F}, 0.0F);
            this.renderer.setSeriesStroke(series, dashed);
         } else {
            this.renderer.setSeriesStroke(series, new BasicStroke(2.0F));
         }
      }

      // The domain axis is set to auto range with a fixed span, so it always shows the last maxAge
      // seconds ending at the newest item, however many items the series hold.
      this.domainAxis = this.plot.getDomainAxis();
      this.domainAxis.setAutoRange(true);
      // With the axis inverted, time increases from right to left, so the newest samples appear at
      // the left edge of the plot.
      this.domainAxis.setInverted(true);
      // The span is in milliseconds. For example, maxAgeSeconds = 300 gives a 300000 ms window,
      // which is five minutes of data on screen.
      this.domainAxis.setFixedAutoRange(maxAgeSeconds.longValue() * 1000.0D);
      this.domainAxis.setVerticalTickLabels(false);
      this.rangeAxis = this.plot.getRangeAxis();
      // The auto-range checkbox is read only here. Toggling it after construction has no effect on
      // this chart; isRangeAutoRange reports the mode fixed at this point.
      if (owner.autorangeBox.isSelected()) {
         this.rangeAxis.setAutoRange(true);
      } else {
         // The arguments go to setRange as minimum then maximum, the reverse of their order in the
         // constructor's parameter list.
         this.rangeAxis.setRange(rangeMin, rangeMax);
      }

      this.chart.setAntiAlias(true);
      ChartPrintPanel chartPanel = owner.chartPanel;
      // The panel is added with JPanel's default FlowLayout, so the chart keeps its preferred size
      // rather than stretching to fill this panel.
      this.add(chartPanel);
   }

   /**
    * Appends one sample at the given time to the series of each point whose branch produces a
    * value. JFreeChart's TimeSeries.add throws a SeriesException for a period already in the
    * series, so every call needs a new Millisecond. If any point throws partway through, whether
    * from undecoded or from a bad cast, the earlier series already hold an item for this time and
    * the later ones do not.
    */
   public final void updateDoubleValues(Millisecond time) {
      // This is the shared InfoFrame array itself, not a copy. The defaults written below
      // therefore stay in InfoFrame.displayLevels for everyone who reads it afterwards.
      byte[] levels = InfoFrame.displayLevels;
      byte[] defaults;
      // The defaults depend on unitSystem: 1 gives levels {1, 1}, 2 gives {1, 0}, and any other
      // value gives {0, 0}. Slot 0 drives the 'F' class of unit characters and slot 1 drives the
      // 'P' class.
      switch(this.owner.dataSource.getMainConfig().unitSystem) {
      case 1:
         defaults = new byte[]{1, 1};
         break;
      case 2:
         defaults = new byte[]{1, 0};
         break;
      default:
         defaults = new byte[]{0, 0};
      }

      // Only negative entries are replaced. Once an entry has been set, a later change of
      // unitSystem no longer alters it. For example, with unitSystem 2 and levels {-1, 3}, the
      // array becomes {1, 3}.
      if (levels[0] < 0) {
         levels[0] = defaults[0];
      }

      if (levels[1] < 0) {
         levels[1] = defaults[1];
      }

      // The loop goes over every configured point, and the series at the same index receives the
      // value.
      for(int index = 0; index < this.owner.points.length; ++index) {
         // The Ae2 entry's inputType and sensorCode are read for every point, whatever its type.
         // They feed unitChar and alt, which the Sensor Inputs branch uses and which the
         // Compressor and Setpoint Val branches keep as defaults when a case does not override
         // them.
         int code = this.owner.dataSource.getEntryAe2(this.owner.points[index].valueIndex).inputType;
         int variant = this.owner.dataSource.getEntryAe2(this.owner.points[index].valueIndex).sensorCode;
         // alt is true only for input type 90 with sensor code 188. It chooses toScaledValueAlt
         // over toScaledValue further down.
         boolean alt = code == 90 && this.owner.dataSource.getEntryAe2(this.owner.points[index].valueIndex).sensorCode == 188;
         char unitChar = ' ';
         // Column 0 of the grid row names the unit class. For class 'F' or 'P', the display level
         // picks the column whose character becomes unitChar. For example, level 0 reads column 0
         // itself and yields 'F' or 'P', level 1 reads column 1, and levels of 2 and above bypass
         // the grid with a fixed 'K' or 'k'. Rows of any other class give a blank.
         switch(DisplayLabels.emptyCharGrid[code][0]) {
         case 'F':
            // Level 2 and above never index the grid, so the grid needs columns only up to 1 for
            // this lookup.
            if (levels[0] >= 2) {
               unitChar = 'K';
            } else {
               unitChar = DisplayLabels.emptyCharGrid[code][levels[0]];
            }
            break;
         case 'P':
            // This mirrors the 'F' case, but uses levels[1] and the lowercase 'k'.
            if (levels[1] >= 2) {
               unitChar = 'k';
            } else {
               unitChar = DisplayLabels.emptyCharGrid[code][levels[1]];
            }
            break;
         default:
            unitChar = ' ';
         }

         double value;
         // Each branch compares the combo's selected item with a literal label, so a renamed combo
         // entry falls through to the fixed-value branch at the end. The Compressor, Loop #, Pump
         // Group #, Chiller # and Pump # branches use startsWith so that numbered entries match.
         if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Sensor Inputs")) {
            FlagRecord sensor;
            // A sensor whose flag is false adds nothing for this time. Its line then joins the
            // neighbouring samples across the missing tick.
            if ((sensor = this.owner.dataSource.getEntryAd(this.owner.points[index].valueIndex)).isFlag()) {
               int raw;
               // This special path covers input types 90, 138, 147 and 196, each only with variant
               // 8. Every other combination plots sensor.value unchanged.
               if ((code == 90 || code == 138 || code == 147) && variant == 8 || code == 196 && variant == 8) {
                  // Here value * 10 is divided back by 10 before adjustValue, so adjustValue
                  // receives sensor.value itself with mode 1. Its result is truncated to an int
                  // and multiplied by 10 again. For example, an adjusted 72.6 becomes 72 and then
                  // 720.
                  int scaled = sensor.value * 10;
                  if (code != 134 && variant != 134) {
                     scaled = (int)GraphSetupFrame.adjustValue(this.owner, scaled / 10, 1) * 10;
                  }

                  // Only input type 196 takes the unsigned re-read. The other three types keep the
                  // signed product.
                  if (code == 196 && variant == 8) {
                     // the low 16 bits are read as an unsigned value
                     int offset = scaled < 0 ? 6 : 0;
                     // For example, scaled = -10 gives -10 & 0xffff = 65526, and the offset of 6
                     // makes raw 65520. A non-negative scaled value such as 20 stays 20 as long as
                     // it fits in 16 bits.
                     raw = (int)(float)(Integer.toUnsignedLong(scaled & 0xffff) - offset);
                  } else {
                     raw = scaled;
                  }
               } else {
                  raw = sensor.value;
               }

               // The scaled result is multiplied by 10 here and then divided by 10 once per
               // decimal place. One decimal therefore leaves the helper's result unchanged, zero
               // decimals multiplies it by ten, and two decimals divides it by ten. For example, a
               // result of 45.6 gives 456 with 0 decimals, 45.6 with 1, and 4.56 with 2.
               if (!alt) {
                  value = GraphSetupFrame.toScaledValue(this.owner, unitChar, raw) * 10.0D;
               } else {
                  value = GraphSetupFrame.toScaledValueAlt(this.owner, unitChar, raw) * 10.0D;
               }

               // The decimal count comes from getCodeB for the same value index. A negative count
               // skips the loop and leaves the value multiplied by ten.
               int decimals = this.owner.dataSource.getCodeB(this.owner.points[index].valueIndex);

               for(int step = 0; step < decimals; ++step) {
                  value /= 10.0D;
               }

               // The sample is added only inside the flag check, so the two calls for this point
               // both depend on isFlag().
               this.dataset.getSeries(index).add(time, value);
               // Removes items older than the series' maximum age, measured back from the newest
               // item, and notifies listeners so the chart repaints.
               this.dataset.getSeries(index).removeAgedItems(true);
            }
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Analog Outputs")) {
            // For analog outputs, the raw firstPoint of the C entry is plotted. Whether it is
            // plainly scaled or formatted is decided by the A entry's control mode at the same
            // index.
            ShortRecord output;
            short outputValue = (output = this.owner.dataSource.getEntryC(this.owner.points[index].valueIndex)).firstPoint;
            // For control modes other than 3 and 9, the value is plotted as tenths. For example, a
            // raw 755 becomes 75.5.
            if (this.owner.dataSource.getEntryA(this.owner.points[index].valueIndex).controlMode != 3 && this.owner.dataSource.getEntryA(this.owner.points[index].valueIndex).controlMode != 9) {
               value = outputValue;

               // The loop runs exactly once, with step 0 only, so it always divides by ten a
               // single time.
               for(int step = 0; step <= 0; ++step) {
                  value /= 10.0D;
               }
            } else {
               // For modes 3 and 9, formatFixed builds text from the raw value and the unit's
               // display character, and that text is parsed back to a float. The plotted number is
               // whatever that text reads as.
               value = Float.parseFloat(UnitSession.formatFixed(outputValue, DisplayLabels.emptyChars[this.owner.dataSource.getEntryA(this.owner.points[index].valueIndex).unitCode]));
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Unit Chiller")) {
            // The value index picks a field of the status panel. Indices with no case, and case 0
            // when its condition fails, plot 0.
            switch(this.owner.points[index].valueIndex) {
            case 0:
               {
                  // Starts true so that a configuration with zero units counts as having no unit
                  // in range.
                  boolean noneInRange = true;

                  // noneInRange becomes false as soon as any unit has slot5 between 0 and 36
                  // inclusive. Zero units leave it true.
                  for(int unit = 0; unit < this.owner.dataSource.getSettingsObject().slot004; ++unit) {
                     if (this.owner.dataSource.getEntryU(unit).slot5 <= 36 && this.owner.dataSource.getEntryU(unit).slot5 >= 0 && noneInRange) {
                        noneInRange = false;
                     }
                  }

                  // these unit types show zero unless some unit has a code from 0 to 36
                  if (this.owner.dataSource.getSettingsObject().slot001 != 1 && this.owner.dataSource.getSettingsObject().slot001 != 2 && this.owner.dataSource.getSettingsObject().slot001 != 4 && this.owner.dataSource.getSettingsObject().slot001 != 24 && this.owner.dataSource.getSettingsObject().slot001 != 12 && this.owner.dataSource.getSettingsObject().slot001 != 26 || !noneInRange) {
                     // setpointC is divided by ten here, while the other chiller fields
                     // below are plotted as stored.
                     value = this.owner.dataSource.getStatusPanel().setpointC / 10.0F;
                     break;
                  }
               }
            // Case 0 has no break of its own after the if, so when the unit-type test fails,
            // control falls through to this default and plots 0. For example, with slot001 = 4 and
            // every unit's slot5 above 36, the result is 0; if one unit has slot5 = 12, setpointC
            // / 10 is plotted.
            default:
               value = 0.0D;
               break;
            case 1:
               // The other chiller fields are plotted as stored integers, converted to double
               // without any scaling.
               value = this.owner.dataSource.getStatusPanel().unitType;
               break;
            case 2:
               value = this.owner.dataSource.getStatusPanel().modeA;
               break;
            case 3:
               value = this.owner.dataSource.getStatusPanel().unitAddress;
               break;
            case 4:
               // Value indices 4 and 5 always throw through undecoded, which stops this update
               // before the add.
               value = this.undecoded(index);
               break;
            case 5:
               value = this.undecoded(index);
               break;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Compressor")) {
            // The unit number is the combo position minus 15, so entry 15 maps to unit 0 and entry
            // 16 to unit 1. The Loop # branch uses the same offset, and the Compressor branch of
            // updateFloatValues does too.
            int unit = this.owner.points[index].getTypeCombo().getSelectedIndex() - 15;
            // Cases that set unitChar call getCharForStateA with levels[1] or getCharForStateB
            // with levels[0]. Cases that do not set it keep the character derived from the Ae2
            // entry at the start of this iteration, and the alt flag works the same way.
            switch(this.owner.points[index].valueIndex) {
            case 0:
               // The state comes from the circuit RAM record. circuitValue returns the state code
               // for any record subtype.
               value = this.circuitValue(unit, "state", index);
               break;
            case 1:
               unitChar = GraphSetupFrame.getCharForStateA(this.owner, levels[1]);
               // The getEntryU record's slot fields hold indices into the Ad entries. The entry's
               // value is divided by ten here and multiplied by ten again before scaling, so the
               // helper receives the stored count. For example, 235 becomes 23.5 and then 235.0.
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot6).value / 10.0F;
               break;
            case 2:
               unitChar = GraphSetupFrame.getCharForStateA(this.owner, levels[1]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot7).value / 10.0F;
               break;
            case 3:
               unitChar = GraphSetupFrame.getCharForStateA(this.owner, levels[1]);
               value = this.undecoded(index);
               break;
            case 4:
               // This case parses formatFixed's text, using the decimal count that getCodeB gives
               // for slot12 itself, instead of dividing by ten.
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot12).value, this.owner.dataSource.getCodeB(this.owner.dataSource.getEntryU(unit).slot12)));
               break;
            case 5:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot8).value / 10.0F;
               break;
            case 6:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot9).value / 10.0F;
               break;
            case 7:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot11).value / 10.0F;
               break;
            case 8:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot15).value / 10.0F;
               break;
            case 9:
               value = this.undecoded(index);
               break;
            case 10:
               unitChar = GraphSetupFrame.getCharForStateA(this.owner, levels[1]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot10).value / 10.0F;
               break;
            case 11:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot19).value / 10.0F;
               break;
            case 12:
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot24).value / 10.0F;
               break;
            case 13:
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot45).value / 10.0F;
               break;
            case 14:
               // Only an AlarmRecord supplies "speed". For the other record types, circuitValue
               // ends in undecoded and throws.
               value = this.circuitValue(unit, "speed", index) / 10.0F;
               break;
            case 15:
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot48).value / 10.0F;
               break;
            case 16:
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot47).value / 10.0F;
               break;
            case 17:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot49).value / 10.0F;
               break;
            case 18:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.owner.dataSource.getEntryAd(this.owner.dataSource.getEntryU(unit).slot50).value / 10.0F;
               break;
            case 19:
               // fla is not divided by ten, so the helper receives ten times the stored percent.
               // For example, a stored 80 is passed as 800.
               value = (float)this.circuitValue(unit, "fla", index);
               break;
            case 20:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.circuitValue(unit, "satSuction", index) / 10.0F;
               break;
            case 21:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               // The superheat and subcooling cases force the alternate scaling, whatever the Ae2
               // check found for this value index.
               alt = true;
               value = this.circuitValue(unit, "suctionSuperheat", index) / 10.0F;
               break;
            case 22:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.circuitValue(unit, "satDischarge", index) / 10.0F;
               break;
            case 23:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.circuitValue(unit, "dischargeSuperheat", index) / 10.0F;
               break;
            case 24:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               value = this.circuitValue(unit, "satLiquid", index) / 10.0F;
               break;
            case 25:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.circuitValue(unit, "subcooling", index) / 10.0F;
               break;
            case 26:
               value = this.undecoded(index);
               break;
            case 27:
               value = this.undecoded(index);
               break;
            case 28:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 29:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 30:
               value = this.undecoded(index);
               break;
            case 31:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 32:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 33:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 34:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 35:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 36:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            case 37:
               value = this.undecoded(index);
               break;
            case 38:
               value = this.undecoded(index);
               break;
            case 39:
               unitChar = GraphSetupFrame.getCharForStateB(this.owner, levels[0]);
               alt = true;
               value = this.undecoded(index);
               break;
            default:
               // Unlisted value indices plot 0 and still pass through the scaling below with the
               // default unit character.
               value = 0.0D;
            }

            // The value is multiplied by ten because the cases above divided most readings by ten.
            // The helper thus receives tenths again, the same convention the Sensor Inputs branch
            // uses.
            double scaled;
            if (!alt) {
               scaled = GraphSetupFrame.toScaledValue(this.owner, unitChar, value * 10.0D);
            } else {
               scaled = GraphSetupFrame.toScaledValueAlt(this.owner, unitChar, value * 10.0D);
            }

            this.dataset.getSeries(index).add(time, scaled);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Setpoint Val")) {
            // For setpoints, the value index selects matching entries in both the Ae table, which
            // supplies the raw value, and the Ag table, which supplies the type and display
            // fields.
            int setpoint = this.owner.points[index].valueIndex;
            short rawValue = this.owner.dataSource.getEntryAe(setpoint).low;
            // The alternate scaling here depends on the setpoint's own partS being 188, not on the
            // Ae2-based alt flag. The unit character, however, is still the one derived from the
            // Ae2 entry.
            boolean altSetpoint = this.owner.dataSource.getEntryAg(setpoint).partS == 188;
            // The raw low word is formatted using the display character that emptyChars gives for
            // partS, and the text is parsed back to a float before scaling.
            value = Float.parseFloat(UnitSession.formatFixed(rawValue, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
            double scaled;
            if (!altSetpoint) {
               // The value is multiplied by ten again before the helper, following the tenths
               // convention used for compressors.
               scaled = GraphSetupFrame.toScaledValue(this.owner, unitChar, value * 10.0D);
            } else {
               scaled = GraphSetupFrame.toScaledValueAlt(this.owner, unitChar, value * 10.0D);
            }

            this.dataset.getSeries(index).add(time, scaled);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Setpoint Time")) {
            int setpoint = this.owner.points[index].valueIndex;
            // Setpoints with a type code below 2 have no time field to plot, so they show 0.
            if (this.owner.dataSource.getEntryAg(setpoint).partC < 2) {
               value = 0.0D;
            } else {
               value = this.owner.dataSource.getEntryAg(setpoint).partH;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Sec Ignore")) {
            int setpoint = this.owner.points[index].valueIndex;
            // The meaning of partO, partP and partQ depends on the type code. Each setpoint
            // item reads its field only for the matching type code and plots 0 otherwise, so a
            // mismatched selection draws a flat line instead of unrelated data.
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            // Type codes 2 and 3 share the same layout, so both read partO.
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partO;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt window EXT")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partP;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt safety EXT")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt HI Zone")) {
            // Type code 5 stores the HI Zone, LOW Zone and night setback in partO, partP and
            // partQ. These are formatted with the setpoint's display character, unlike the raw
            // values plotted for codes 2, 3 and 11.
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt LOW Zone")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Nght Stbk")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partQ, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Min VFD")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            // Type code 6 stores the minimum VFD, maximum VFD and maximum VFD adjustment in partO,
            // partP and partQ, all formatted like code 5.
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max VFD")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max VFD Adj")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partQ, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Zone")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            // Type code 10 formats partO for Zone and partP for Max ROC, while ROC Int. plots
            // partQ raw.
            case 10:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max ROC")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 10:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt ROC Int.")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 10:
               // The raw partQ is plotted without formatFixed.
               value = (float)this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Div A")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = (float)this.owner.dataSource.getEntryAg(setpoint).partO;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Mult B")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = (float)this.owner.dataSource.getEntryAg(setpoint).partP;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Div B")) {
            int setpoint = this.owner.points[index].valueIndex;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = (float)this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("LWC")) {
            // LWC is one summary-state value, independent of the point's value index.
            value = this.owner.dataSource.getSummaryState().lwc;
            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Loop #")) {
            // The loop number is the combo position minus 15. A position that maps past the end of
            // the loops array throws an ArrayIndexOutOfBoundsException.
            int loop = this.owner.points[index].getTypeCombo().getSelectedIndex() - 15;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               // Indices 0 to 5 read named loop fields. From index 6 on, the value index walks the
               // pairs array two entries at a time.
               value = this.owner.dataSource.getSummaryState().loops[loop].setpoint;
               break;
            case 1:
               value = this.owner.dataSource.getSummaryState().loops[loop].reading;
               break;
            case 2:
               value = this.owner.dataSource.getSummaryState().loops[loop].loopC;
               break;
            case 3:
               value = this.owner.dataSource.getSummaryState().loops[loop].loopD;
               break;
            case 4:
               value = this.owner.dataSource.getSummaryState().loops[loop].loopI;
               break;
            case 5:
               value = this.owner.dataSource.getSummaryState().loops[loop].loopJ;
               break;
            case 6:
               // For value indices 6 to 29, the pair is (valueIndex - 6) / 2; an even index reads
               // first and an odd index reads second. For example, 13 gives (13 - 6) / 2 = 3, and
               // since 13 is odd it reads pairs[3].second.
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[0].first;
               break;
            case 7:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[0].second;
               break;
            case 8:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[1].first;
               break;
            case 9:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[1].second;
               break;
            case 10:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[2].first;
               break;
            case 11:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[2].second;
               break;
            case 12:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[3].first;
               break;
            case 13:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[3].second;
               break;
            case 14:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[4].first;
               break;
            case 15:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[4].second;
               break;
            case 16:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[5].first;
               break;
            case 17:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[5].second;
               break;
            case 18:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[6].first;
               break;
            case 19:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[6].second;
               break;
            case 20:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[7].first;
               break;
            case 21:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[7].second;
               break;
            case 22:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[8].first;
               break;
            case 23:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[8].second;
               break;
            case 24:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[9].first;
               break;
            case 25:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[9].second;
               break;
            case 26:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[10].first;
               break;
            case 27:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[10].second;
               break;
            case 28:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[11].first;
               break;
            case 29:
               value = this.owner.dataSource.getSummaryState().loops[loop].pairs[11].second;
               break;
            case 30:
               // Indices 30 to 33 are listed only to throw through undecoded, so selecting them
               // stops the update.
               value = this.undecoded(index);
               break;
            case 31:
               value = this.undecoded(index);
               break;
            case 32:
               value = this.undecoded(index);
               break;
            case 33:
               value = this.undecoded(index);
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("RTU Unit")) {
            // RTU Unit and CPM Unit both map value index 0 to the status panel's unitAddress.
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = this.owner.dataSource.getStatusPanel().unitAddress;
               break;
            case 1:
               value = this.undecoded(index);
               break;
            case 2:
               value = this.undecoded(index);
               break;
            case 3:
               value = this.owner.dataSource.getStatusPanel().flagAt;
               break;
            case 4:
               value = this.owner.dataSource.getStatusPanel().flagAv;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("RTU Heating")) {
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = this.undecoded(index);
               break;
            case 1:
               value = this.owner.dataSource.getStatusPanel().counterF;
               break;
            case 2:
               value = this.owner.dataSource.getStatusPanel().valueJ;
               break;
            case 3:
               value = this.owner.dataSource.getStatusPanel().valueK;
               break;
            case 4:
               value = this.owner.dataSource.getStatusPanel().codesG[0];
               break;
            case 5:
               value = this.owner.dataSource.getStatusPanel().codesG[1];
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("CPM Unit")) {
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = this.owner.dataSource.getStatusPanel().unitAddress;
               break;
            case 1:
               value = this.owner.dataSource.getStatusPanel().flagX;
               break;
            case 2:
               value = this.owner.dataSource.getStatusPanel().valueZ;
               break;
            case 3:
               value = this.owner.dataSource.getStatusPanel().valueBH;
               break;
            case 4:
               // The data source is cast to ReportPrinter, so this selection needs a source of
               // that class. Any other source throws a ClassCastException here. Slot 0 is also the
               // slot that Chiller Control reads.
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).wanted;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Chiller Control")) {
            switch(this.owner.points[index].valueIndex) {
            case 0:
               // Every Chiller Control field comes from report slot 0, with the value index
               // choosing the field.
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).state;
               break;
            case 1:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).stateTime;
               break;
            case 2:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).target;
               break;
            case 3:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).controlValue;
               break;
            case 4:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).wanted;
               break;
            case 5:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(0).active;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Pump Group #")) {
            // The pump group number is the combo position minus 22, and its report slot is one
            // higher. For example, combo position 22 reads slot 1 and position 25 reads slot 4,
            // which keeps slot 0 for the chiller-wide fields above.
            int group = this.owner.points[index].getTypeCombo().getSelectedIndex() - 22;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = this.undecoded(index);
               break;
            case 1:
               value = this.undecoded(index);
               break;
            case 2:
               value = this.undecoded(index);
               break;
            case 3:
               value = this.undecoded(index);
               break;
            case 4:
               // Only value indices 4 to 8 read the report slot; indices 0 to 3 always throw.
               value = ((ReportPrinter)this.owner.dataSource).getSlot(group + 1).controlValue;
               break;
            case 5:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(group + 1).wanted;
               break;
            case 6:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(group + 1).target;
               break;
            case 7:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(group + 1).active;
               break;
            case 8:
               value = ((ReportPrinter)this.owner.dataSource).getSlot(group + 1).stateTime;
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Chiller #")) {
            // The chiller number is the combo position minus 27. It is passed to circuitValue as
            // the circuit RAM index.
            int chiller = this.owner.points[index].getTypeCombo().getSelectedIndex() - 27;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               // State and state time are the two names every circuit record answers, so both
               // cases work whatever record the session uses.
               value = this.circuitValue(chiller, "state", index);
               break;
            case 1:
               value = this.circuitValue(chiller, "stateTime", index);
               break;
            case 2:
               value = this.undecoded(index);
               break;
            case 3:
               value = this.undecoded(index);
               break;
            case 4:
               value = this.undecoded(index);
               break;
            case 5:
               value = this.undecoded(index);
               break;
            default:
               value = 0.0D;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Pump #")) {
            // The pump number is the combo position minus 37. Every Pump # selection reaches
            // undecoded and throws.
            int pump = this.owner.points[index].getTypeCombo().getSelectedIndex() - 37;
            value = this.undecoded(index);
            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else {
            // Points of any type not matched above plot their fixed value, and this includes the
            // "FIXED VAL" selection that is drawn dotted.
            value = this.owner.points[index].getFixedValue().floatValue();
            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         }
      }

   }

   /**
    * The counterpart of updateDoubleValues for the source that provides DataPackets, HeaderRecords
    * and AlarmLogTab fields. No unit scaling is applied here. The same rule applies: each
    * call needs a time not already in the series.
    */
   public final void updateFloatValues(Millisecond time) {
      // This method walks the same points array as updateDoubleValues, but reads the record types
      // through getEntryAc and getEntryP.
      for(int index = 0; index < this.owner.points.length; ++index) {
         if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Sensor Inputs")) {
            // The Ac entry is cast to DataPacket, so a source that returns a different record type
            // throws a ClassCastException here.
            DataPacket packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.points[index].valueIndex);
            // Only extended packets are plotted. A packet that is not extended adds nothing for
            // this time.
            if (packet.extended) {
               short raw = packet.offsetA;
               int decimals = this.owner.dataSource.getCodeB(this.owner.points[index].valueIndex);
               float value = raw;

               // The loop divides offsetA by ten once per decimal place. For example, 1234 with 2
               // decimals gives 12.34, and with 0 decimals it stays 1234.
               for(int step = 0; step < decimals; ++step) {
                  value /= 10.0F;
               }

               this.dataset.getSeries(index).add(time, value);
               this.dataset.getSeries(index).removeAgedItems(true);
            }
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Analog Outputs")) {
            HeaderRecord header;
            short raw;
            // The header record's short4 is plotted as tenths, so 755 becomes 75.5. The loop below
            // runs exactly once.
            float value = raw = (header = (HeaderRecord)this.owner.dataSource.getEntryP(this.owner.points[index].valueIndex)).short4;

            for(int step = 0; step <= 0; ++step) {
               value /= 10.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Cooling")) {
            float value;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               // Cooling, Heating, Reheat, Preheat, PreCool and Evaporator are header slots 1, 2, 4,
               // 20, 12 and 0, which no record of the MV12 session decodes.
               value = (float)this.undecoded(index);
               break;
            case 1:
               value = (float)this.undecoded(index);
               break;
            case 2:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().toString().startsWith("Compressor")) {
            // This uses the same combo offset of 15 as the compressor branch of
            // updateDoubleValues, so combo entry 15 maps to unit 0.
            int unit = this.owner.points[index].getTypeCombo().getSelectedIndex() - 15;
            float value;
            DataPacket packet;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = this.circuitValue(unit, "state", index);
               break;
            case 1:
               // Each slot case reads the DataPacket whose index the unit's slot holds and plots
               // its offsetA as tenths, with no unit helper afterwards.
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot6)).offsetA / 10.0F;
               break;
            case 2:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot7)).offsetA / 10.0F;
               break;
            case 3:
               packet = (DataPacket)this.owner.dataSource.getEntryAc((int)this.undecoded(index));
               value = Float.parseFloat(UnitSession.formatFixed(packet.offsetA, this.owner.dataSource.getCodeB(this.owner.dataSource.getEntryU(unit).slot10)));
               break;
            case 4:
               packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot12);
               // formatFixed's text uses the decimal count that getCodeB gives for slot12, and the
               // text is parsed back to a float.
               value = Float.parseFloat(UnitSession.formatFixed(packet.offsetA, this.owner.dataSource.getCodeB(this.owner.dataSource.getEntryU(unit).slot12)));
               break;
            case 5:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot8)).offsetA / 10.0F;
               break;
            case 6:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot9)).offsetA / 10.0F;
               break;
            case 7:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot11)).offsetA / 10.0F;
               break;
            case 8:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot15)).offsetA / 10.0F;
               break;
            case 9:
               value = (float)this.undecoded(index);
               break;
            case 10:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot10)).offsetA / 10.0F;
               break;
            case 11:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot19)).offsetA / 10.0F;
               break;
            case 12:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot24)).offsetA / 10.0F;
               break;
            case 13:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot45)).offsetA / 10.0F;
               break;
            case 14:
               // Here slot12's packet is read as tenths, the same slot that case 4 formats with
               // its own decimal count.
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot12)).offsetA / 10.0F;
               break;
            case 15:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot48)).offsetA / 10.0F;
               break;
            case 16:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot47)).offsetA / 10.0F;
               break;
            case 17:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot49)).offsetA / 10.0F;
               break;
            case 18:
               value = (packet = (DataPacket)this.owner.dataSource.getEntryAc(this.owner.dataSource.getEntryU(unit).slot50)).offsetA / 10.0F;
               break;
            case 19:
               // In this method, every circuit value from fla onward is divided by ten. For a
               // record type that lacks the named field, circuitValue throws.
               value = this.circuitValue(unit, "fla", index) / 10.0F;
               break;
            case 20:
               value = this.circuitValue(unit, "satSuction", index) / 10.0F;
               break;
            case 21:
               value = this.circuitValue(unit, "suctionSuperheat", index) / 10.0F;
               break;
            case 22:
               value = this.circuitValue(unit, "satDischarge", index) / 10.0F;
               break;
            case 23:
               value = this.circuitValue(unit, "dischargeSuperheat", index) / 10.0F;
               break;
            case 24:
               value = this.circuitValue(unit, "satLiquid", index) / 10.0F;
               break;
            case 25:
               value = this.circuitValue(unit, "subcooling", index) / 10.0F;
               break;
            case 26:
               value = (float)this.undecoded(index);
               break;
            case 27:
               value = (float)this.undecoded(index);
               break;
            case 28:
               value = (float)this.undecoded(index);
               break;
            case 29:
               value = (float)this.undecoded(index);
               break;
            case 30:
               value = (float)this.undecoded(index);
               break;
            case 31:
               value = (float)this.undecoded(index);
               break;
            case 32:
               value = (float)this.undecoded(index);
               break;
            case 33:
               value = (float)this.undecoded(index);
               break;
            case 34:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Setpoint Val")) {
            // For setpoints, this method uses the same tables and partC mapping as
            // updateDoubleValues, but plots without the unit helpers.
            int setpoint = this.owner.points[index].valueIndex;
            short rawValue = this.owner.dataSource.getEntryAe(setpoint).low;
            // The formatted value is plotted as parsed, without the times-ten step and without
            // toScaledValue.
            float value = Float.parseFloat(UnitSession.formatFixed(rawValue, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Setpoint Time")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            // Type codes below 2 again plot 0 instead of partH.
            if (this.owner.dataSource.getEntryAg(setpoint).partC < 2) {
               value = 0.0F;
            } else {
               value = this.owner.dataSource.getEntryAg(setpoint).partH;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Sec Ignore")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partO;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt window EXT")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partP;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt safety EXT")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 2:
            case 3:
               value = this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt HI Zone")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            // Type code 5 formats partO, partP and partQ with the display character, matching the
            // double-valued path.
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt LOW Zone")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Nght Stbk")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 5:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partQ, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Min VFD")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max VFD")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max VFD Adj")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 6:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partQ, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Zone")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 10:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partO, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Max ROC")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 10:
               value = Float.parseFloat(UnitSession.formatFixed(this.owner.dataSource.getEntryAg(setpoint).partP, DisplayLabels.emptyChars[this.owner.dataSource.getEntryAg(setpoint).partS]));
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt ROC Int.")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 10:
               // A short or int field widens to float implicitly here, where the double path casts
               // explicitly; the raw partQ is plotted either way.
               value = this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Div A")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = this.owner.dataSource.getEntryAg(setpoint).partO;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Mult B")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = this.owner.dataSource.getEntryAg(setpoint).partP;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Stpt Div B")) {
            int setpoint = this.owner.points[index].valueIndex;
            float value;
            switch(this.owner.dataSource.getEntryAg(setpoint).partC) {
            case 11:
               value = this.owner.dataSource.getEntryAg(setpoint).partQ;
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Heating")) {
            float value;
            // Value indices 0 to 2 throw through undecoded, and any other index plots 0.
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            case 1:
               value = (float)this.undecoded(index);
               break;
            case 2:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Reheat")) {
            float value;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            case 1:
               value = (float)this.undecoded(index);
               break;
            case 2:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Preheat")) {
            float value;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            case 1:
               value = (float)this.undecoded(index);
               break;
            case 2:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("PreCool")) {
            float value;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            case 1:
               value = (float)this.undecoded(index);
               break;
            case 2:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Unit")) {
            float value;
            // Only value index 0 is listed, and it throws. Every other index plots a flat 0.
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else if (this.owner.points[index].getTypeCombo().getSelectedItem().equals("Evaporator")) {
            float value;
            switch(this.owner.points[index].valueIndex) {
            case 0:
               value = (float)this.undecoded(index);
               break;
            default:
               value = 0.0F;
            }

            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         } else {
            // Any type not matched above, including the fixed-value selection, plots the point's
            // own fixed number.
            float value = this.owner.points[index].getFixedValue().floatValue();
            this.dataset.getSeries(index).add(time, value);
            this.dataset.getSeries(index).removeAgedItems(true);
         }
      }

   }

   /**
    * A circuit RAM value (class 57) of the point lists' names, from the record the session
    * decodes: AlarmRecord (compressor circuits), CircuitTimerRam (evaporator circuits of model 118)
    * or the MV12 CompressorRam. The state and its timer are in every record.
    */
   private int circuitValue(int unit, String name, int index) {
      // The unit index chooses the circuit RAM record, and the record's runtime class decides
      // which names can be answered below.
      CircuitRam ram = this.owner.dataSource.getEntryV(unit);
      // State and state time are tested before the subtype checks, because every CircuitRam
      // carries code and valueH.
      if (name.equals("state")) {
         return ram.code;
      } else if (name.equals("stateTime")) {
         return ram.valueH;
      } else if (ram instanceof AlarmRecord) {
         AlarmRecord r = (AlarmRecord)ram;
         switch(name) {
         case "speed":
            return r.speed;
         case "fla":
            return r.percent;
         case "satSuction":
            return r.firstPairedTemp;
         case "suctionSuperheat":
            return r.firstDiff;
         case "satDischarge":
            return r.secondPairedTemp;
         case "dischargeSuperheat":
            return r.secondDiff;
         case "satLiquid":
            return r.auxTemp;
         case "subcooling":
            return r.extraDiff;
         default:
            break;
         }
      } else if (ram instanceof CircuitTimerRam) {
         // A CircuitTimerRam answers only the two saturation temperatures and their two
         // differences. For example, "fla" on this record falls out of the switch.
         CircuitTimerRam r = (CircuitTimerRam)ram;
         switch(name) {
         case "satSuction":
            return r.satSuction;
         case "suctionSuperheat":
            return r.firstDiff;
         case "satDischarge":
            return r.satDischarge;
         case "dischargeSuperheat":
            return r.secondDiff;
         default:
            break;
         }
      } else if (ram instanceof CompressorRam) {
         // A CompressorRam answers fla and the four suction and discharge values. For example,
         // "subcooling" on this record reaches undecoded.
         CompressorRam r = (CompressorRam)ram;
         switch(name) {
         case "fla":
            return r.flaPercent;
         case "satSuction":
            return r.saturatedSuction;
         case "suctionSuperheat":
            return r.suctionSuperheat;
         case "satDischarge":
            return r.saturatedDischarge;
         case "dischargeSuperheat":
            return r.dischargeSuperheat;
         default:
            break;
         }
      }

      // This is reached by an unmatched name within a known record type, and also by a record of
      // any other class. Because undecoded always throws, the int cast never actually converts a
      // value.
      return (int)this.undecoded(index);
   }

   /**
    * The value of a point whose bytes no record of this unit decodes: it throws, so the owner stops
    * the graph and logs the point instead of plotting a made-up line.
    */
   private double undecoded(int index) {
      // The point is looked up only to build the message from its two combo selections.
      PointPanel point = this.owner.points[index];
      // The method is declared as returning double only so that call sites can assign its result
      // in expression position; it never returns normally.
      throw new IllegalStateException("No record of this unit decodes " + point.getTypeCombo().getSelectedItem() + " / " + point.getValueCombo().getSelectedItem());
   }

   /**
    * Builds the collection that the constructor passes to the chart. It assigns this.dataset as a
    * side effect and adds series in point order.
    */
   private XYDataset createDataset(PointPanel[] points) {
      // A new collection replaces any earlier one. This method runs once, from the constructor,
      // before the chart exists.
      this.dataset = new TimeSeriesCollection();
      PointPanel[] panels = points;
      int count = points.length;

      for(int position = 0; position < count; ++position) {
         PointPanel point = panels[position];
         String title;
         // Type index 2 gets the fixed title. Types 3 to 51 join the type text and the value text
         // with a hyphen, and the remaining types use the value text alone.
         if (point.typeCombo.getSelectedIndex() == 2) {
            title = "FIXED VAL";
         } else if (point.typeCombo.getSelectedIndex() >= 3 && point.typeCombo.getSelectedIndex() <= 51) {
            title = point.getTypeCombo().getSelectedItem().toString() + "-" + point.getValueCombo().getSelectedItem().toString();
         } else {
            title = point.getValueCombo().getSelectedItem().toString();
         }

         // The maximum item age is counted in the series' periods, and these are milliseconds
         // because the update methods add Millisecond periods. maxAge * 1500 keeps data 1.5 times
         // as long as the visible window; for example, 60 seconds gives 90000 ms of retention
         // against a 60000 ms axis.
         TimeSeries series;
         (series = new TimeSeries(title)).setMaximumItemAge(this.maxAge * 1500L);
         // The order of addition fixes the series index, which must equal the point index used by
         // getSeries(index) in both update methods.
         this.dataset.addSeries(series);
      }

      return this.dataset;
   }

   /**
    * Reports the range axis mode set in the constructor. It is true when the owner's auto-range
    * box was selected at construction time, and also whenever something else has switched the axis
    * to auto range since.
    */
   public final boolean isRangeAutoRange() {
      return this.rangeAxis.isAutoRange();
   }
}
