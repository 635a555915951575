/*
 * Holds 73 point labels as plain strings in a fixed order set by the constructor. No codes are
 * attached, so a label's position is its only key.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class PointNameList2 extends ArrayList {
    PointNameList2() {
        // The first 24 labels, up to Clock at index 23, match PointDefinitionList's labels in the
        // same order.
        this.add("Fixed Value 0");
        this.add("Fixed Value 1");
        this.add("Fixed Value 2");
        this.add("SI Value");
        this.add("AO Value");
        this.add("RO Value");
        this.add("Setpoint Val");
        this.add("Setpoint Time");
        this.add("Stpt Sec Ignore");
        this.add("Stpt Window EXT");
        this.add("Stpt Safety EXT");
        this.add("Stpt HI Zone");
        this.add("Stpt LOW Zone");
        this.add("Stpt Nght Stbk");
        this.add("Stpt Min VFD");
        this.add("Stpt Max VFD");
        this.add("Stpt Max VFD Adj");
        this.add("Stpt Zone");
        this.add("Stpt Max ROC");
        this.add("Stpt ROC Int");
        this.add("Stpt Div A");
        this.add("Stpt Mult B");
        this.add("Stpt Div B");
        this.add("Clock");
        // Here the two lists part ways: three unit and heating labels sit at indices 24 to 26, and
        // the compressors follow.
        this.add("Unit Chiller");
        this.add("RTU Unit");
        this.add("RTU Heating");
        // Compressor n sits at index n + 26, so Compressor #20 is at 46.
        this.add("Compressor #1");
        this.add("Compressor #2");
        this.add("Compressor #3");
        this.add("Compressor #4");
        this.add("Compressor #5");
        this.add("Compressor #6");
        this.add("Compressor #7");
        this.add("Compressor #8");
        this.add("Compressor #9");
        this.add("Compressor #10");
        this.add("Compressor #11");
        this.add("Compressor #12");
        this.add("Compressor #13");
        this.add("Compressor #14");
        this.add("Compressor #15");
        this.add("Compressor #16");
        this.add("Compressor #17");
        this.add("Compressor #18");
        this.add("Compressor #19");
        this.add("Compressor #20");
        // Condenser n sits at index n + 46. Only appending leaves every earlier index unchanged.
        this.add("Condenser #1");
        this.add("Condenser #2");
        this.add("Condenser #3");
        this.add("Condenser #4");
        this.add("Condenser #5");
        this.add("Condenser #6");
        this.add("Condenser #7");
        this.add("Condenser #8");
        this.add("Condenser #9");
        this.add("Condenser #10");
        this.add("Condenser #11");
        this.add("Condenser #12");
        this.add("Condenser #13");
        this.add("Condenser #14");
        this.add("Condenser #15");
        this.add("Condenser #16");
        this.add("Condenser #17");
        this.add("Condenser #18");
        this.add("Condenser #19");
        this.add("Condenser #20");
        // The six AO PID labels close the list at indices 67 to 72.
        this.add("AO PID Der Adj");
        this.add("AO PID Prop Adj");
        this.add("AO PID Int Adj");
        this.add("AO PID Ttl Adj");
        this.add("AO PID Steps Wntd On");
        this.add("AO PID Steps Trnd On");
    }
}
