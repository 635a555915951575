/*
 * Pairs each point code with its display label in a fixed order set by the constructor. The list
 * order is for display and does not follow the codes: the three fixed values use 31, 0 and 32, and
 * the setpoint labels jump from 29 to 48 through 63, with Clock at 30 after them. No two entries
 * share a code.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class PointDefinitionList extends ArrayList {

    PointDefinitionList() {
        // Fixed Value 1 carries code 0, so for these three entries no position matches its code.
        add(new PointEntry(31, "Fixed Value 0"));
        add(new PointEntry(0, "Fixed Value 1"));
        add(new PointEntry(32, "Fixed Value 2"));
        add(new PointEntry(1, "SI Value"));
        add(new PointEntry(2, "AO Value"));
        add(new PointEntry(3, "RO Value"));
        add(new PointEntry(29, "Setpoint Val"));
        // Setpoint labels from here take codes 48 to 63 in order, while Setpoint Val above uses
        // 29.
        add(new PointEntry(48, "Setpoint Time"));
        add(new PointEntry(49, "Stpt Sec Ignore"));
        add(new PointEntry(50, "Stpt Window EXT"));
        add(new PointEntry(51, "Stpt Safety EXT"));
        add(new PointEntry(52, "Stpt HI Zone"));
        add(new PointEntry(53, "Stpt LOW Zone"));
        add(new PointEntry(54, "Stpt Nght Stbk"));
        add(new PointEntry(55, "Stpt Min VFD"));
        add(new PointEntry(56, "Stpt Max VFD"));
        add(new PointEntry(57, "Stpt Max VFD Adj"));
        add(new PointEntry(58, "Stpt Zone"));
        add(new PointEntry(59, "Stpt Max ROC"));
        add(new PointEntry(60, "Stpt ROC Int"));
        add(new PointEntry(61, "Stpt Div A"));
        add(new PointEntry(62, "Stpt Mult B"));
        add(new PointEntry(63, "Stpt Div B"));
        add(new PointEntry(30, "Clock"));
        // No entry uses codes 21 to 28, and the highest code in the list is 104.
        add(new PointEntry(4, "CPM Unit"));
        add(new PointEntry(5, "Chiller Control"));
        // Chiller n is code n + 10 for chillers 1 to 10.
        add(new PointEntry(11, "Chiller #1"));
        add(new PointEntry(12, "Chiller #2"));
        add(new PointEntry(13, "Chiller #3"));
        add(new PointEntry(14, "Chiller #4"));
        add(new PointEntry(15, "Chiller #5"));
        add(new PointEntry(16, "Chiller #6"));
        add(new PointEntry(17, "Chiller #7"));
        add(new PointEntry(18, "Chiller #8"));
        add(new PointEntry(19, "Chiller #9"));
        add(new PointEntry(20, "Chiller #10"));
        // Pump n is code n + 32 for pumps 1 to 15.
        add(new PointEntry(33, "Pump #1"));
        add(new PointEntry(34, "Pump #2"));
        add(new PointEntry(35, "Pump #3"));
        add(new PointEntry(36, "Pump #4"));
        add(new PointEntry(37, "Pump #5"));
        add(new PointEntry(38, "Pump #6"));
        add(new PointEntry(39, "Pump #7"));
        add(new PointEntry(40, "Pump #8"));
        add(new PointEntry(41, "Pump #9"));
        add(new PointEntry(42, "Pump #10"));
        add(new PointEntry(43, "Pump #11"));
        add(new PointEntry(44, "Pump #12"));
        add(new PointEntry(45, "Pump #13"));
        add(new PointEntry(46, "Pump #14"));
        add(new PointEntry(47, "Pump #15"));
        // Pump groups take codes 6 to 10, lower than the pumps, though they are listed after them.
        add(new PointEntry(6, "Pump Group #1"));
        add(new PointEntry(7, "Pump Group #2"));
        add(new PointEntry(8, "Pump Group #3"));
        add(new PointEntry(9, "Pump Group #4"));
        add(new PointEntry(10, "Pump Group #5"));
        // Condenser n is code n + 63 for condensers 1 to 20; for example, Condenser #5 is 68.
        add(new PointEntry(64, "Condenser #1"));
        add(new PointEntry(65, "Condenser #2"));
        add(new PointEntry(66, "Condenser #3"));
        add(new PointEntry(67, "Condenser #4"));
        add(new PointEntry(68, "Condenser #5"));
        add(new PointEntry(69, "Condenser #6"));
        add(new PointEntry(70, "Condenser #7"));
        add(new PointEntry(71, "Condenser #8"));
        add(new PointEntry(72, "Condenser #9"));
        add(new PointEntry(73, "Condenser #10"));
        add(new PointEntry(74, "Condenser #11"));
        add(new PointEntry(75, "Condenser #12"));
        add(new PointEntry(76, "Condenser #13"));
        add(new PointEntry(77, "Condenser #14"));
        add(new PointEntry(78, "Condenser #15"));
        add(new PointEntry(79, "Condenser #16"));
        add(new PointEntry(80, "Condenser #17"));
        add(new PointEntry(81, "Condenser #18"));
        add(new PointEntry(82, "Condenser #19"));
        add(new PointEntry(83, "Condenser #20"));
        add(new PointEntry(84, "AO PID Der Adj"));
        add(new PointEntry(85, "AO PID Prop Adj"));
        add(new PointEntry(86, "AO PID Int Adj"));
        add(new PointEntry(87, "AO PID Ttl Adj"));
        add(new PointEntry(88, "AO PID Steps Wntd On"));
        add(new PointEntry(89, "AO PID Steps Trnd On"));

        // PMGR device n is code n + 89, ending at 104 for device 15.
        add(new PointEntry(90,  "PMGR Device #1"));
        add(new PointEntry(91,  "PMGR Device #2"));
        add(new PointEntry(92,  "PMGR Device #3"));
        add(new PointEntry(93,  "PMGR Device #4"));
        add(new PointEntry(94,  "PMGR Device #5"));
        add(new PointEntry(95,  "PMGR Device #6"));
        add(new PointEntry(96,  "PMGR Device #7"));
        add(new PointEntry(97,  "PMGR Device #8"));
        add(new PointEntry(98,  "PMGR Device #9"));
        add(new PointEntry(99,  "PMGR Device #10"));
        add(new PointEntry(100, "PMGR Device #11"));
        add(new PointEntry(101, "PMGR Device #12"));
        add(new PointEntry(102, "PMGR Device #13"));
        add(new PointEntry(103, "PMGR Device #14"));
        add(new PointEntry(104, "PMGR Device #15"));
    }
}
