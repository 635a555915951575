/*
 * Builds a Swing window that shows a pressure/temperature chart for the refrigerant picked in a
 * combo box and converts a typed pressure into a temperature. Two static tables, one for vapor and
 * one for liquid, each hold 29 rows from -120 to 160 degrees in 10-degree steps. In each row,
 * entry 0 is the temperature in tenths and the entry whose number equals a refrigerant's combo
 * index is that refrigerant's pressure in tenths. The box handler copies the chosen column into
 * the JTable and stores the index in selectedRefrigerant. The two converter handlers read that
 * field, search the matching table and interpolate linearly between the bracketing rows, with the
 * shared UnitSession deciding input scaling and output units.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Box index and table column are the same number: the box gets 48 names and the table rows hold 48
 * entries, so picking entry i reads column i of both tables. Entry 0 lines up with the temperature
 * column, and the box handler ignores it.
 */
public final class MainFrame2 extends BaseFrame{
	//Arrays for temperature table
    private static int[]   refs120 = new int[]{-1200, 5, -72, -55, 50, -87, -42, -140, 0, -139, -96, -37, 41, 131, -112, 30, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -145, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -102, -96, -102, -90, -103, -95, -97, -99, -103, -103, -103};
    private static int[]   refs110 = new int[]{-1100, 5, -72, -55, 50, -87, -42, -140, 0, -139, -96, -37, 41, 131, -112, 92, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -143, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -102, -96, -102, -90, -85, -95, -97, -99, -103, -103, -103};
    private static int[]   refs100 = new int[]{-1000, 5, -72, -55, 50, -87, -42, -140, 0, -139, -96, -37, 41, 131, -112, 169, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -142, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -102, -96, -102, -90, -62, -95, -97, -99, -103, -103, -103};
    private static int[]   refs90  = new int[]{-900, 5, -72, -55, 50, -87, -42, -140, 0, -139, -96, -37, 41, 131, -112, 264, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -139, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -102, -96, -102, -90, -33, -95, -97, -81, -103, -103, -87};
    private static int[]   refs80  = new int[]{-800, 5, -72, -55, 50, -83, -42, -140, 0, -139, -96, -37, 41, 131, -112, 379, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -135, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -85, -96, -84, -68, 3, -95, -78, -58, -103, -103, -64};
    private static int[]   refs70  = new int[]{-700, 5, -72, -55, 50, -60, -42, -140, 0, -139, -96, -37, 41, 131, -112, 515, -56, -60, -147, -86, -21, -185, 63, -94, -140, 96, -131, 5, -17, 3, -82, 35, -77, -76, -19, -63, -50, -62, -96, -63, -40, 48, -95, -53, -29, -103, -103, -34};
    private static int[]   refs60  = new int[]{-600, 5, -72, -55, 50, -33, -42, -140, 0, -139, -72, -37, 41, 131, -112, 678, -56, -60, -147, -86, -21, -185, 63, -94, -137, 96, -124, 5, -17, 3, -60, 35, -77, -51, -19, -63, -50, -33, -96, -35, -5, 103, -95, -22, 6, -103, -103, 4};
    private static int[]   refs50  = new int[]{-500, 5, -72, -55, 50, 21, -42, -140, 9, -139, -46, -37, 41, 131, -112, 873, -56, -57, -147, -86, -21, -185, 63, -94, -133, 125, -116, 5, -17, 3, -33, 35, -77, -21, -19, -36, -50, 4, -78, 0, 4, 168, -95, 17, 50, -103, -103, 52};
    private static int[]   refs40  = new int[]{-400, 5, -72, -26, 103, 45, -42, -140, 55, -139, -13, -37, 41, 131, -112, 1090, -27, -27, -147, -15, -21, -185, 63, -94, -127, 161, -106, 5, 23, 48, 0, 35, -55, 17, 19, -1, 14, 49, -56, 43, 95, 246, -95, 65, 104, -103, -94, 110};
    private static int[]   refs30  = new int[]{-300, 49, -48, 13, 172, 98, -8, -50, 111, -136, 28, -5, 92, 163, -112, 1350, 11, 14, -147, 35, 15, -138, 121, -76, -120, 203, -92, 49, 72, 102, 42, 35, -27, 63, 66, 41, 60, 104, -29, 95, 162, 337, -95, 123, 167, -103, -76, 182};
    private static int[]   refs20  = new int[]{-200, 102, -33, 61, 258, 161, 36, 10, 178, -133, 80, 32, 153, 2003, -112, 1640, 57, 65, -145, 88, 59, -65, 189, -54, -112, 233, -76, 102, 132, 167, 92, 35, 6, 12, 122, 92, 117, 171, 4, 157, 243, 443, -95, 193, 242, -103, -54, 268};
    private static int[]   refs10  = new int[]{-100, 165, 19, 119, 364, 237, 90, 50, 258, -128, 140, 78, 226, 2428, -112, 1980, 113, 106, -142, 152, 112, 5, 271, -26, -101, 300, -56, 165, 203, 246, 153, 35, 47, 187, 189, 153, 185, 251, 44, 231, 339, 566, -95, 276, 331, -103, -27, 371};
    private static int[]   refs0   = new int[]{0, 240, 65, 189, 482, 327, 157, 90, 352, -121, 213, 133, 311, 2911, -112, 2350, 180, 168, -139, 229, 176, 46, 367, 8, -87, 381, -32, 240, 288, 338, 225, 76, 97, 267, 269, 226, 267, 345, 92, 318, 453, 706, -95, 374, 434, -103, 6, 492};
    private static int[]   refs10p = new int[]{100, 328, 120, 273, 621, 431, 238, 150, 462, -113, 300, 197, 410, 3458, -112, 2780, 261, 269, -136, 320, 251, 97, 480, 48, -70, 468, -3, 329, 388, 446, 309, 123, 157, 361, 363, 312, 361, 456, 149, 419, 585, 865, -95, 488, 552, -103, 47, 635};
    private static int[]   refs20p = new int[]{200, 430, 184, 372, 782, 553, 335, 210, 588, -104, 400, 272, 525, 4071, -112, 3260, 355, 371, -132, 427, 339, 157, 609, 97, -50, 561, 32, 432, 505, 571, 408, 178, 227, 471, 473, 413, 472, 585, 216, 536, 739, 1045, -95, 620, 688, -90, 95, 800};
    private static int[]   refs30p = new int[]{300, 549, 261, 487, 968, 694, 450, 290, 733, -91, 525, 360, 656, 4761, -102, 3790, 466, 473, -127, 552, 442, 227, 758, 154, -25, 667, 72, 550, 641, 715, 522, 245, 308, 599, 598, 530, 600, 733, 294, 671, 917, 1247, -81, 772, 842, -74, 152, 991};
    private static int[]   refs40p = new int[]{400, 685, 350, 621, 1180, 855, 586, 370, 898, -77, 663, 460, 805, 5526, -90, 4380, 594, 613, -120, 697, 561, 309, 928, 222, 4, 787, 118, 687, 796, 880, 654, 324, 404, 745, 743, 664, 747, 903, 384, 824, 1120, 1471, -62, 946, 1017, -53, 219, 1210};
    private static int[]   refs50p = new int[]{500, 840, 453, 775, 1420, 1039, 745, 470, 1086, -59, 817, 575, 974, 6382, -75, 5040, 741, 767, -112, 1049, 764, 404, 1120, 300, 38, 923, 177, 842, 974, 1068, 804, 410, 514, 913, 908, 817, 915, 1097, 488, 997, 1350, 1721, -40, 1142, 1213, -27, 297, 1458};
    private static int[]   refs60p = new int[]{600, 1016, 573, 951, 1700, 1246, 929, 580, 1297, -38, 100, 706, 1164, 7330, -56, 5780, 939, 919, -104, 1259, 959, 513, 1340, 391, 79, 1075, 135, 1019, 1180, 1280, 975, 500, 640, 1102, 1096, 992, 1106, 1317, 606, 1193, 1611, 1996, -14, 1364, 1432, 3, 387, 1740};
    private static int[]   refs70p = new int[]{700, 1214, 709, 1369, 2000, 1498, 1141, 700, 1536, -14, 1325, 854, 1376, 8381, -33, 6610, 1230, 1121, -92, 1496, 1140, 639, 1580, 495, 126, 1245, 306, 1218, 1400, 1518, 1167, 610, 783, 1316, 1308, 1188, 1321, 1564, 739, 1412, 1905, 2298, 17, 1612, 1676, 39, 490, 2058};
    private static int[]   refs80p = new int[]{800, 1436, 864, 1621, 2350, 1759, 1383, 830, 1803, 15, 1550, 1019, 1612, 9548, -7, 7540, 1450, 1323, -77, 1762, 1345, 800, 1850, 613, 180, 1434, 387, 1441, 1660, 1785, 1383, 740, 945, 1556, 1546, 1410, 1562, 1841, 890, 1656, 2234, 2629, 53, 1889, 1945, 82, 608, 2415};
    private static int[]   refs90p = new int[]{900, 1684, 1039, 1902, 2740, 2050, 1659, 1000, 2102, 49, 1825, 1205, 1874, 9548, 24, 8580, 1700, 1576, -62, 2059, 1573, 967, 2150, 748, 241, 1643, 477, 1690, 1950, 2082, 1623, 880, 1127, 1824, 1812, 1657, 1832, 2150, 1059, 1926, 2600, 2988, 95, 2197, 2243, 132, 742, 2813};
    private static int[]   refs100p = new int[]{1000, 1959, 1236, 2216, 3170, 2370, 1972, 1170, 2435, 88, 2125, 1411, 2162, 9548, 61, 9740, 1980, 1879, -42, 2389, 1826, 1150, 2490, 899, 311, 1896, 579, 1967, 2270, 2411, 1890, 1220, 1331, 2120, 2108, 1932, 2133, 2493, 1249, 2225, 3008, 3378, 144, 2538, 2569, 191, 892, 3257};
    private static int[]   refs110p = new int[]{1100, 2264, 1456, 2564, 3640, 2725, 2323, 1360, 2806, 132, 2450, 1640, 2479, 9548, 103, 11030, 2290, 2181, -20, 2754, 2106, 1350, 2860, 1069, 391, 2152, 693, 2275, 2620, 2775, 2186, 1220, 1558, 2448, 2436, 2237, 2469, 2872, 1459, 2555, 3459, 3799, 200, 2914, 2926, 258, 1061, 3749};
    private static int[]   refs120p = new int[]{1200, 2599, 1703, 2947, 4170, 3113, 2717, 1590, 3219, 182, 2800, 1892, 2827, 9548, 152, 12460, 2630, 2536, 7, 3157, 2413, 1575, 3260, 1259, 480, 2432, 819, 2614, 3020, 3176, 2510, 1220, 1809, 2809, 2797, 2574, 2838, 3290, 1692, 2916, 3957, 4251, 265, 3327, 3315, 336, 1250, 4293};
    private static int[]   refs130p = new int[]{1300, 2968, 1976, 3367, 4750, 3537, 3155, 1800, 3678, 240, 3200, 2170, 3208, 9548, 207, 14040, 3010, 2942, 37, 3599, 2750, 1850, 3700, 1471, 580, 2825, 959, 2989, 3450, 3615, 2866, 1220, 2086, 3204, 3194, 2944, 3249, 3750, 1950, 3310, 4505, 4736, 338, 3780, 3737, 424, 1460, 4895};
    private static int[]   refs140p = new int[]{1400, 3372, 2279, 3826, 5380, 3998, 3633, 2050, 4187, 304, 3625, 2474, 3626, 9548, 270, 15780, 3420, 3346, 72, 4084, 3112, 2125, 4180, 1705, 690, 3072, 1110, 3401, 3930, 4096, 3254, 1220, 2390, 3635, 3629, 3351, 3702, 4254, 2234, 3739, 5107, 5251, 420, 4274, 4194, 524, 1951, 5558};
    private static int[]   refs150p = new int[]{1500, 3850, 2654, 4383, 6070, 4499, 4143, 2359, 4648, 375, 4127, 2837, 4102, 9548, 334, 17690, 3860, 3826, 106, 4604, 3475, 2400, 4769, 1961, 813, 3439, 1283, 3853, 4230, 4621, 3676, 1220, 2723, 4104, 4103, 3796, 3702, 4805, 2547, 4206, 5768, 5796, 513, 4811, 4685, 637, 2235, 6288};
    private static int[]   refs160p = new int[]{1600, 4335, 3028, 4927, 6790, 5039, 4693, 2667, 5392, 457, 4639, 3204, 4597, 9548, 414, 19780, 4340, 4302, 150, 5164, 3906, 2675, 5358, 2239, 960, 3842, 1469, 4315, 4480, 5161, 4039, 1220, 3086, 4611, 4577, 4281, 3702, 5407, 2889, 4709, 6493, 6367, 616, 5393, 5212, 763, 2547, 7094};
    private static int[][] referenceTable = new int[][] {refs120, refs110, refs100, refs90, refs80, refs70, refs60, refs50, refs40, refs30, refs20, refs10, refs0, refs10p, refs20p, refs30p, refs40p, refs50p, refs60p, refs70p, refs80p, refs90p, refs100p, refs110p, refs120p, refs130p, refs140p, refs150p, refs160p};
    //Arrays for vapor pressure table
	private static int[]   vpress120 = new int[]{-1200, 5, -73, -55, 50, -87, -91, -54, 55, -139, -6, -37, 41, 799, -136, 31, -56, -56, -145, -5, -20, -81, 63, -126, -140, 7, -145, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -93, -101, -95, -97, -87, -103, -103, -103};
	private static int[]   vpress110 = new int[]{-1100, 5, -73, -55, 50, -87, -91, -54, 55, -139, -6, -37, 41, 799, -136, 93, -56, -56, -145, -5, -20, -81, 63, -126, -140, 7, -143, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -93, -101, -95, -97, -87, -103, -103, -103};
	private static int[]   vpress100 = new int[]{-1000, 5, -73, -55, 50, -87, -91, -54, 55, -139, -6, -37, 41, 799, -136, 169, -56, -56, -145, -5, -20, -81, 63, -126, -140, 7, -142, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -93, -101, -95, -97, -87, -103, -103, -103};
	private static int[]   vpress90 =  new int[]{-900, 5, -73, -55, 50, -87, -91, -54, 55, -139, -6, -37, 41, 799, -136, 264, -56, -56, -145, -5, -20, -81, 63, -126, -140, 7, -139, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -93, -101, -95, -97, -87, -103, -103, -87};
	private static int[]   vpress80 =  new int[]{-800, 5, -73, -55, 50, -83, -91, -54, 55, -139, -6, -37, 41, 799, -136, 378, -56, -56, -145, -5, -20, -81, 63, -126, -140, 6, -135, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -73, -101, -95, -97, -87, -103, -103, -64};
	private static int[]   vpress70 =  new int[]{-700, 5, -73, -55, 50, -60, -91, -54, 55, -139, -6, -37, 41, 799, -136, 515, -56, -56, -145, -5, -20, -81, 63, -126, -140, 5, -131, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -89, -96, -92, -46, -101, -95, -78, -87, -103, -103, -34};
	private static int[]   vpress60 =  new int[]{-600, 5, -73, -55, 50, -33, -91, -54, 55, -139, -6, -37, 41, 799, -136, 678, -56, -56, -145, -5, -20, -81, 63, -119, -137, 3, -124, -79, -17, -1, -83, 35, -78, -82, -58, -92, -50, -67, -96, -72, -12, -83, -95, -54, -67, -103, -103, 4};
	private static int[]   vpress50 =  new int[]{-500, 5, -73, -55, 50, 21, -70, -54, 55, -139, -6, -37, 41, 1034, -136, 868, -56, -56, -145, -5, -20, -81, 63, -108, -133, 1, -116, -56, -17, -1, -62, 35, -78, -59, -58, -72, -50, -38, -78, -47, 31, -60, -95, -23, -40, -103, -103, 52};
	private static int[]   vpress40 =  new int[]{-400, 5, -73, -22, 116, 43, -43, -54, 55, -139, -6, -37, 41, 1310, -136, 1090, -13, -26, -145, -5, -20, -81, 63, -94, -127, 14, -106, -27, 23, -1, -33, 35, -56, -31, -29, -46, 14, -2, -56, -15, 84, -30, -95, 16, -6, -103, -94, 110};
	private static int[]   vpress30 =  new int[]{-300, 49, -49, 18, 185, 95, -8, -27, 111, -136, 30, -5, 92, 1631, -136, 1350, 11, 12, -145, 33, 15, -59, 121, -76, -120, 56, -93, 9, 72, 44, 1, 35, -28, 5, 8, -14, 60, 42, -29, 24, 148, 8, -95, 64, 36, -103, -76, 182};
	private static int[]   vpress20 =  new int[]{-200, 101, -18, 66, 269, 157, 36, 6, 178, -133, 81, 32, 153, 2002, -136, 1640, 57, 59, -143, 85, 59, -32, 189, -53, -112, 107, -77, 54, 132, 98, 44, 35, 5, 49, 53, 26, 117, 97, 4, 72, 226, 55, -95, 121, 87, -103, -54, 268};
	private static int[]   vpress10 =  new int[]{-100, 165, 19, 125, 368, 232, 90, 45, 258, -128, 143, 78, 226, 2427, -132, 1980, 113, 115, -141, 149, 112, 0, 271, -26, -101, 167, -57, 109, 203, 163, 97, 35, 47, 103, 108, 75, 185, 164, 44, 130, 318, 113, -95, 191, 149, -103, -27, 371};
	/**
	 * Row 12, the 0-degree row. For refrigerant 1 its 240 appears in the chart as 24.0 and is the
	 * lower bracket when 30 is converted for that refrigerant.
	 */
	private static int[]   vpress0 =   new int[]{0, 240, 65, 196, 486, 321, 157, 92, 352, -121, 217, 133, 311, 2910, -127, 2350, 180, 185, -139, 225, 176, 42, 367, 8, -87, 237, -32, 175, 288, 241, 160, 76, 97, 169, 175, 134, 267, 244, 92, 199, 427, 183, -95, 274, 222, -103, 6, 492};
	/**
	 * Row 13, the 10-degree row. Here 328 in column 1 is the upper bracket for the 30 example, and
	 * 280 in column 3 is the lower bracket when 29.9 is converted as vapor for refrigerant 3.
	 */
	private static int[]   vpress10p = new int[]{100, 328, 119, 280, 623, 424, 238, 146, 461, -113, 304, 197, 410, 3457, -120, 2780, 261, 266, -136, 316, 251, 90, 480, 48, -71, 318, -4, 254, 388, 334, 235, 123, 156, 247, 254, 205, 361, 339, 149, 280, 555, 267, -95, 371, 309, -103, 47, 635};
	private static int[]   vpress20p = new int[]{200, 430, 184, 380, 783, 545, 335, 210, 588, -103, 407, 273, 524, 4072, -112, 3260, 355, 362, -132, 423, 339, 149, 609, 97, -50, 411, 31, 347, 505, 443, 324, 178, 226, 339, 347, 290, 472, 451, 216, 376, 703, 366, -95, 485, 411, -90, 95, 800};
	private static int[]   vpress30p = new int[]{300, 549, 261, 496, 968, 684, 450, 285, 733, -91, 526, 360, 656, 4761, -102, 3790, 466, 475, -127, 548, 442, 217, 758, 154, -26, 518, 71, 456, 641, 569, 428, 245, 307, 448, 457, 389, 600, 582, 294, 487, 874, 483, -81, 617, 530, -74, 152, 991};
	private static int[]   vpress40p = new int[]{400, 685, 350, 631, 1180, 844, 586, 370, 898, -77, 664, 461, 805, 5529, -89, 4380, 594, 605, -120, 694, 561, 298, 928, 222, 4, 639, 118, 582, 796, 716, 550, 324, 404, 575, 587, 504, 747, 733, 384, 615, 1070, 620, -62, 770, 667, -53, 219, 1210};
	private static int[]   vpress50p = new int[]{500, 840, 455, 787, 1420, 1030, 745, 467, 1090, -59, 822, 576, 974, 6383, -73, 5040, 741, 755, -112, 861, 698, 404, 1120, 300, 38, 776, 172, 728, 974, 884, 689, 410, 514, 721, 733, 638, 915, 908, 488, 763, 1293, 778, -40, 944, 824, -27, 297, 1458};
	private static int[]   vpress60p = new int[]{600, 1020, 575, 968, 1700, 1230, 929, 577, 1300, -38, 1000, 706, 1160, 7331, -55, 5780, 909, 928, -103, 1050, 854, 514, 1340, 391, 79, 930, 235, 896, 1180, 1076, 849, 500, 640, 890, 903, 792, 1106, 1108, 606, 931, 1546, 961, -14, 1142, 1003, 3, 387, 1740};
	private static int[]   vpress70p = new int[]{700, 1210, 712, 1170, 2010, 1470, 1142, 702, 1540, -14, 1210, 854, 1380, 8381, -32, 6610, 1100, 1123, -92, 1270, 1030, 639, 1580, 495, 126, 1102, 306, 1086, 1400, 1293, 1032, 610, 783, 1083, 1096, 968, 1321, 1335, 739, 1122, 1831, 1171, 17, 1367, 1207, 39, 490, 2058};
	private static int[]   vpress80p = new int[]{800, 1440, 868, 1400, 2350, 1730, 1384, 842, 1800, 15, 1440, 1020, 1610, 9549, -5, 7540, 1320, 1343, -78, 1520, 1230, 781, 1850, 613, 180, 1293, 386, 1301, 1660, 1539, 1237, 740, 945, 1301, 1316, 1167, 1562, 1592, 890, 1337, 2152, 1409, 53, 1621, 1437, 82, 608, 2415};
	private static int[]   vpress90p = new int[]{900, 1680, 1040, 1660, 2740, 2020, 1661, 998, 2100, 49, 1700, 1210, 1870, 9549, 25, 8580, 1560, 1591, -61, 1790, 1450, 943, 2150, 747, 241, 1505, 477, 1543, 1950, 1816, 1469, 880, 1127, 1548, 1564, 1393, 1832, 1881, 1059, 1580, 2510, 1680, 95, 1906, 1695, 132, 742, 2813};
	private static int[]   vpress100p= new int[]{1000, 1960, 1240, 1960, 3170, 2340, 1973, 1170, 2440, 88, 1980, 1410, 2160, 9549, 61, 9740, 1830, 1874, -42, 2100, 1700, 1124, 2490, 899, 312, 1739, 579, 1814, 2270, 2126, 1727, 1040, 1330, 1825, 1844, 1647, 2133, 2206, 1249, 1851, 2909, 1987, 144, 2224, 1986, 191, 892, 3257};
	private static int[]   vpress110p= new int[]{1100, 2260, 1470, 2290, 3650, 2700, 2325, 1360, 2810, 132, 2310, 1640, 2480, 9549, 103, 11030, 2130, 2184, -19, 2450, 1980, 1327, 2860, 1069, 391, 1996, 692, 2115, 2620, 2472, 2015, 1220, 1557, 2133, 2157, 1931, 2469, 2569, 1459, 2155, 3352, 2332, 200, 2580, 2310, 258, 1061, 3749};
	private static int[]   vpress120p= new int[]{1200, 2600, 1710, 2660, 4180, 3100, 2719, 1580, 3220, 182, 2660, 1890, 2830, 9549, 151, 12460, 2470, 2532, 7, 2840, 2270, 1553, 3260, 1259, 480, 2278, 819, 2448, 3020, 2857, 2333, 1220, 1807, 2476, 2506, 2249, 2838, 2974, 1692, 2493, 3843, 2721, 265, 2975, 2672, 336, 1250, 4293};
	private static int[]   vpress130p= new int[]{1300, 2970, 1990, 3070, 4760, 3530, 3158, 1810, 3680, 240, 3060, 2170, 3210, 9549, 206, 14040, 2840, 2879, 37, 3270, 2610, 1804, 3700, 1470, 580, 2596, 958, 2816, 3450, 3286, 2684, 1220, 2083, 2855, 2895, 2603, 3249, 3424, 1950, 2870, 4387, 3156, 338, 3415, 3075, 424, 1460, 4895};
	private static int[]   vpress140p= new int[]{1400, 3370, 2290, 3530, 5390, 4010, 3647, 2070, 4190, 304, 3500, 2480, 3630, 9549, 268, 15780, 3260, 3350, 72, 3750, 2970, 2083, 4180, 1704, 691, 2922, 1112, 3219, 3930, 3763, 3069, 1220, 2385, 3273, 3326, 2996, 3702, 3924, 2234, 3288, 4988, 3646, 420, 3904, 3523, 524, 1951, 5558};
	private static int[]   vpress150p= new int[]{1500, 3820, 2630, 3530, 6080, 4530, 4187, 2340, 4750, 377, 3980, 2837, 4102, 9549, 339, 17690, 3710, 3825, 112, 4280, 2970, 2391, 4700, 1963, 814, 3288, 1281, 3660, 4230, 4293, 3489, 1220, 2716, 3731, 3804, 3432, 3702, 4480, 2547, 3753, 5654, 4195, 513, 4448, 4022, 637, 2235, 6288};
	/**
	 * Last row, 160 degrees. Any pressure at or above an entry here makes the vapor converter
	 * report 160.0 without interpolating; for refrigerant 1 that is 433.5 or more (4335).
	 */
	private static int[]   vpress160p= new int[]{1600, 4335, 3028, 3530, 6790, 5039, 4693, 2667, 4750, 457, 3980, 3204, 4597, 9549, 414, 19780, 3710, 4302, 150, 4280, 2970, 2675, 5358, 2239, 960, 3695, 1469, 4140, 4480, 4846, 3852, 1220, 3076, 4232, 4282, 3916, 3702, 5100, 2889, 4272, 6377, 4816, 616, 5057, 4581, 763, 2547, 7094};
	/**
	 * Rows run from coldest to warmest, so row r holds -120 + 10·r degrees. The chart fill and
	 * both converters rely on exactly 29 rows (indices 0 to 28) and on column 0 holding the
	 * temperatures.
	 */
	static int[][] vaporPsiTable = new int[][] {vpress120, vpress110, vpress100, vpress90, vpress80, vpress70, vpress60, vpress50, vpress40, vpress30, vpress20, vpress10, vpress0, vpress10p, vpress20p, vpress30p, vpress40p, vpress50p, vpress60p, vpress70p, vpress80p, vpress90p, vpress100p, vpress110p, vpress120p, vpress130p, vpress140p, vpress150p, vpress160p};
	//Array for liquid psi table
	private static int[]   lpress120 = new int[]{-1200, 5, -73, 30, 50, -87, -91, -54, 55, -139, 24, -37, 41, 799, -136, 31, 9, -52, -145, 39, 5, -81, 63, -126, -140, 7, -145, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -102, -96, -102, -90, -103, -95, -97, -99, -103, -103, -103};
	private static int[]   lpress110 = new int[]{-1100, 5, -73, 30, 50, -87, -91, -54, 55, -139, 24, -37, 41, 799, -136, 93, 9, -52, -145, 39, 5, -81, 63, -126, -140, 7, -143, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -102, -96, -102, -90, -85, -95, -97, -99, -103, -103, -103};
	private static int[]   lpress100 = new int[]{-1000, 5, -73, 30, 50, -87, -91, -54, 55, -139, 24, -37, 41, 799, -136, 169, 9, -52, -145, 39, 5, -81, 63, -126, -140, 7, -142, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -102, -96, -102, -90, -62, -95, -97, -99, -103, -103, -103};
	private static int[]   lpress90 = new int[]{-900, 5, -73, 30, 50, -87, -91, -54, 55, -139, 24, -37, 41, 799, -136, 264, 9, -52, -145, 39, 5, -81, 63, -126, -140, 7, -139, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -102, -96, -102, -90, -33, -95, -97, -81, -103, -103, -87};
	private static int[]   lpress80 = new int[]{-800, 5, -73, 30, 50, -83, -91, -54, 55, -139, 24, -37, 41, 799, -136, 378, 9, -52, -145, 39, 5, -81, 63, -126, -140, 6, -135, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -85, -96, -84, -68, 3, -95, -78, -58, -103, -103, -64};
	private static int[]   lpress70 = new int[]{-700, 5, -73, 30, 50, -60, -91, -54, 55, -139, 24, -37, 41, 799, -136, 515, 9, -52, -145, 39, 5, -81, 63, -126, -140, 5, -131, -56, -17, 3, -82, 35, -77, -76, -19, -63, -14, -62, -96, -63, -40, 48, -95, -53, -29, -103, -103, -34};
	private static int[]   lpress60 = new int[]{-600, 5, -73, 30, 50, -33, -91, -54, 55, -139, 24, -37, 41, 799, -136, 678, 9, -52, -145, 39, 5, -81, 63, -119, -137, 3, -124, -56, -17, 3, -60, 35, -77, -51, -19, -63, -14, -33, -96, -35, -5, 103, -95, -22, 6, -103, -103, 4};
	private static int[]   lpress50 = new int[]{-500, 5, -73, 30, 50, 21, -70, -54, 55, -139, 24, -37, 41, 1034, -136, 868, 9, -21, -145, 39, 5, -81, 63, -108, -133, 1, -116, -28, -17, 3, -33, 35, -77, -21, -19, -36, -14, 4, -78, 0, 4, 168, -95, 17, 50, -103, -103, 52};
	private static int[]   lpress40 = new int[]{-400, 5, -73, 30, 116, 43, -43, -54, 55, -139, 24, -37, 41, 1310, -136, 1090, 9, 17, -145, 39, 5, -81, 63, -94, -127, 14, -106, 5, 23, 48, 0, 35, -55, 17, 19, -1, 35, 49, -56, 43, 95, 246, -95, 65, 104, -103, -94, 110};
	private static int[]   lpress30 = new int[]{-300, 49, -49, 80, 185, 95, -8, -27, 111, -136, 71, -5, 92, 1631, -136, 1350, 54, 64, -145, 92, 45, -59, 121, -76, -120, 56, -93, 49, 72, 102, 42, 35, -27, 63, 66, 41, 86, 104, -29, 95, 162, 337, -95, 123, 167, -103, -76, 182};
	private static int[]   lpress20 = new int[]{-200, 101, -18, 144, 269, 157, 36, 6, 178, -133, 129, 32, 153, 2002, -136, 1640, 107, 121, -143, 156, 94, -32, 189, -53, -112, 107, -77, 102, 132, 167, 92, 35, 6, 12, 122, 92, 147, 171, 4, 157, 243, 443, -95, 193, 242, -103, -54, 268};
	private static int[]   lpress10 = new int[]{-100, 165, 19, 213, 368, 232, 90, 45, 258, -128, 198, 78, 226, 2427, -132, 1980, 171, 188, -141, 232, 152, 0, 271, -26, -101, 167, -57, 165, 203, 246, 153, 35, 47, 187, 189, 153, 220, 251, 44, 231, 339, 556, -95, 276, 331, -103, -27, 371};
	/**
	 * At the same temperature the two tables can differ: lpress0[3] = 299 shows as 29.9 in the
	 * liquid column for refrigerant 3, while vpress0[3] = 196 shows as 19.6 in the vapor column.
	 */
	private static int[]   lpress0 = new int[]{0, 240, 65, 299, 486, 321, 157, 92, 352, -121, 279, 133, 311, 2910, -127, 2350, 247, 269, -139, 322, 220, 42, 367, 8, -87, 237, -32, 240, 288, 338, 225, 76, 97, 267, 269, 226, 306, 345, 92, 318, 453, 706, -95, 374, 434, -103, 6, 492};
	private static int[]   lpress10p = new int[]{100, 328, 119, 399, 623, 424, 238, 146, 461, -113, 375, 197, 410, 3457, -120, 2780, 336, 363, -136, 428, 300, 90, 480, 48, -71, 318, -4, 329, 388, 446, 309, 123, 157, 361, 363, 312, 406, 456, 149, 419, 585, 865, -95, 488, 552, -103, 47, 635};
	private static int[]   lpress20p = new int[]{200, 430, 184, 516, 783, 545, 335, 210, 588, -103, 485, 273, 524, 4072, -112, 3260, 439, 473, -132, 551, 393, 149, 609, 97, -50, 411, 31, 432, 505, 571, 408, 178, 227, 471, 473, 413, 522, 585, 216, 536, 739, 1045, -95, 620, 688, -90, 95, 800};
	private static int[]   lpress30p = new int[]{300, 549, 261, 652, 968, 684, 450, 285, 733, -91, 613, 360, 656, 4761, -102, 3790, 559, 597, -127, 693, 508, 217, 758, 154, -26, 518, 71, 550, 641, 715, 522, 245, 308, 599, 598, 530, 656, 733, 294, 671, 917, 1247, -81, 772, 842, -74, 152, 991};
	private static int[]   lpress40p = new int[]{400, 685, 350, 807, 1180, 844, 586, 370, 898, -77, 759, 461, 805, 5529, -89, 4380, 696, 745, -120, 856, 624, 298, 928, 222, 4, 639, 118, 687, 796, 880, 654, 324, 404, 745, 743, 664, 809, 903, 384, 824, 1120, 1471, -62, 946, 1017, -53, 219, 1210};
	private static int[]   lpress50p = new int[]{500, 840, 455, 983, 1420, 1030, 745, 467, 1090, -59, 926, 576, 974, 6383, -73, 5040, 853, 911, -112, 1040, 764, 404, 1120, 300, 38, 776, 172, 842, 974, 1068, 804, 410, 514, 913, 908, 817, 983, 1097, 488, 997, 1350, 1721, -40, 1142, 1213, -27, 297, 1458};
	private static int[]   lpress60p = new int[]{600, 1020, 575, 1180, 1700, 1230, 929, 577, 1300, -38, 1110, 706, 1160, 7331, -55, 5780, 1030, 1098, -103, 1250, 957, 514, 1340, 391, 79, 930, 235, 1019, 1180, 1280, 975, 500, 640, 1102, 1096, 992, 1180, 1317, 606, 1193, 1611, 1996, -14, 1364, 1432, 3, 387, 1740};
	private static int[]   lpress70p = new int[]{700, 1210, 712, 1410, 2010, 1470, 1142, 702, 1540, -14, 1330, 854, 1380, 8381, -32, 6610, 1230, 1309, -92, 1490, 1140, 639, 1580, 495, 126, 1102, 306, 1218, 1400, 1518, 1167, 610, 783, 1316, 1308, 1188, 1401, 1564, 739, 1412, 1905, 2298, 17, 1612, 1676, 39, 490, 2058};
	private static int[]   lpress80p = new int[]{800, 1440, 868, 1660, 2350, 1730, 1384, 842, 1800, 15, 1560, 1020, 1610, 9549, -5, 7540, 1450, 1548, -78, 1750, 1340, 781, 1850, 613, 180, 1293, 386, 1441, 1660, 1785, 1383, 740, 945, 1556, 1546, 1410, 1647, 1841, 890, 1656, 2234, 2629, 53, 1889, 1945, 82, 608, 2415};
	private static int[]   lpress90p = new int[]{900, 1680, 1040, 1950, 2740, 2020, 1661, 998, 2100, 49, 1830, 1210, 1870, 9549, 25, 8580, 1700, 1811, -61, 2050, 1570, 943, 2150, 747, 241, 1505, 477, 1690, 1950, 2082, 1623, 880, 1127, 1824, 1812, 1657, 1922, 2150, 1059, 1926, 2600, 2988, 95, 2197, 2243, 132, 742, 2813};
	private static int[]   lpress100p= new int[]{1000, 1960, 1240, 2260, 3170, 2340, 1973, 1170, 2440, 88, 2120, 1410, 2160, 9549, 61, 9740, 1980, 2106, -42, 2380, 1830, 1124, 2490, 899, 312, 1739, 579, 1967, 2270, 2411, 1890, 1040, 1331, 2120, 2108, 1932, 2227, 2493, 1249, 2225, 3008, 3378, 144, 2538, 2569, 191, 892, 3257};
	private static int[]   lpress110p= new int[]{1100, 2260, 1470, 2610, 3650, 2700, 2325, 1360, 2810, 132, 2450, 1640, 2480, 9549, 103, 11030, 2290, 2432, -19, 2740, 2110, 1327, 2860, 1069, 391, 1996, 692, 2275, 2620, 2775, 2186, 1220, 1558, 2448, 2436, 2237, 2566, 2872, 1459, 2555, 3459, 3799, 200, 2914, 2926, 258, 1061, 3749};
	private static int[]   lpress120p= new int[]{1200, 2600, 1710, 3000, 4180, 3100, 2719, 1580, 3220, 182, 2810, 1890, 2830, 9549, 151, 12460, 2630, 2789, 7, 3140, 2410, 1553, 3260, 1259, 480, 2278, 819, 2614, 3020, 3176, 2510, 1220, 1809, 2809, 2797, 2574, 2939, 3290, 1692, 2916, 3957, 4251, 265, 3327, 3315, 336, 1250, 4293};
	private static int[]   lpress130p= new int[]{1300, 2970, 1990, 3420, 4760, 3530, 3158, 1810, 3680, 240, 3200, 2170, 3210, 9549, 206, 14040, 3010, 3184, 37, 4060, 2750, 1804, 3700, 1470, 580, 2596, 958, 2989, 3450, 3615, 2866, 1220, 2086, 3204, 3194, 2944, 3351, 3750, 1950, 3310, 4505, 4736, 338, 3780, 3737, 424, 1460, 4895};
	private static int[]   lpress140p= new int[]{1400, 3370, 2290, 3890, 5390, 4010, 3647, 2070, 4190, 304, 3640, 2480, 3630, 9549, 268, 15780, 3420, 3618, 72, 4590, 3120, 2083, 4180, 1704, 691, 2922, 1112, 3401, 3930, 4096, 3254, 1220, 2390, 3635, 3629, 3351, 3801, 4254, 2234, 3739, 5107, 5251, 420, 4274, 4194, 524, 1951, 5558};
	private static int[]   lpress150p= new int[]{1500, 3820, 2630, 3890, 6080, 4530, 4187, 2340, 4750, 377, 4110, 2837, 4102, 9549, 339, 17690, 3870, 3825, 112, 4280, 3120, 2391, 4700, 1963, 814, 3288, 1281, 3853, 4230, 4621, 3676, 1220, 2723, 4104, 4103, 3796, 3801, 4805, 2547, 4206, 5768, 5796, 513, 4811, 4685, 637, 2235, 6288};
	private static int[]   lpress160p= new int[]{1600, 4335, 3028, 3890, 6790, 5039, 4693, 2667, 4750, 457, 4110, 3204, 4597, 9549, 414, 19780, 3710, 4302, 150, 4280, 3120, 2675, 5358, 2239, 960, 3695, 1469, 4315, 4480, 5161, 4039, 1220, 3086, 4611, 4577, 4281, 3801, 5407, 2889, 4709, 6493, 6367, 616, 5393, 5212, 763, 2547, 7094};
	/**
	 * Same 29-row order as vaporPsiTable, so a row index means the same temperature in both tables
	 * and in the JTable.
	 */
	static int[][] liquidPsiTable = new int[][] {lpress120, lpress110, lpress100, lpress90, lpress80, lpress70, lpress60, lpress50, lpress40, lpress30, lpress20, lpress10, lpress0, lpress10p, lpress20p, lpress30p, lpress40p, lpress50p, lpress60p, lpress70p, lpress80p, lpress90p, lpress100p, lpress110p, lpress120p, lpress130p, lpress140p, lpress150p, lpress160p};
	/**
	 * Both converters read getMainConfig().unitSystem from this session on every click, so a
	 * change there applies to the next conversion without rebuilding the window.
	 */
	UnitSession settings;
	/**
	 * Column index used by both converters. Only the box handler sets it. It stays 0 until a
	 * nonzero entry is picked, and with 0 the converters search the temperature column itself.
	 */
	short selectedRefrigerant = 0;
	//Declare components
	
    private JButton convertVaporButton;
    private JButton convertLiquidButton;
    private JPanel converterPanel;
    private JPanel refrigerantPanel;
    private JPanel tablePanel;
    /**
     * Three columns: vapor pressure, liquid pressure and the fixed temperature label. The box
     * handler writes only columns 0 and 1 and changes row heights to hide rows.
     */
    JTable psiTable;
    /**
     * Input for both converters; its text is parsed with Float.valueOf on each click.
     */
    JTextField pressureField;
    /**
     * Raw JComboBox holding the refrigerant names; its selected index is also the table column.
     */
    JComboBox refrigerantBox;
    private JLabel refrigerantLabel;
    /**
     * Output only: the constructor makes it non-editable and the converters overwrite its text.
     */
    JTextField temperatureField;
    private JLabel pressureLabel;
    private JLabel equalsLabel;
    private JLabel temperatureLabel;
    /**
     * Outer scroll pane around the 350 by 600 refrigerant panel, so the fixed-size layout can be
     * scrolled inside the frame.
     */
    private JScrollPane refrigerantScroll;
    private JScrollPane tableScroll;

    /**
     * JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at or
     * past the item count. On success the box fires an action event to its listeners, as it does
     * for a pick by the user.
     */
    public final void selectRefrigerant(short index){
    	this.refrigerantBox.setSelectedIndex(index);
    }
    /**
     * Creates the components, styles them, nests them with GroupLayout and packs the frame, and
     * only then loads the refrigerant names into the box. The pressure cells start empty and are
     * filled only after an entry other than 0 is selected.
     */
    public MainFrame2(UnitSession settings) {
    	new WindowPlacer();
    	this.settings = settings;
        // Every component is created before any is configured, because the GroupLayout groups
        // below refer to all of them.
        this.refrigerantScroll = new JScrollPane();
        this.refrigerantPanel = new JPanel();
        this.refrigerantBox = new JComboBox<String>();
        this.refrigerantLabel = new JLabel();
        this.tablePanel = new JPanel();
        this.tableScroll = new JScrollPane();
        this.psiTable = new JTable();
        this.converterPanel = new JPanel();
        this.pressureField = new JTextField();
        this.pressureLabel = new JLabel();
        this.equalsLabel = new JLabel();
        this.temperatureField = new JTextField();
        this.temperatureLabel = new JLabel();
        this.convertVaporButton = new JButton();
        this.convertLiquidButton = new JButton();

        // Closing this window ends the whole JVM, not just this frame.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setTitle("P/T Chart and Converter");

        // Fixed preferred size for the inner panel; the outer scroll pane shows whatever part does
        // not fit.
        this.refrigerantPanel.setPreferredSize(new Dimension(350, 600));

        // Style 1 is Font.BOLD. The same bold Arial 14 is used for the box, the labels and the
        // table.
        this.refrigerantBox.setFont(new Font("Arial", 1, 14)); // NOI18N
        // Lets the popup list show up to 30 of the 48 names before it needs its own scroll bar.
        this.refrigerantBox.setMaximumRowCount(30);
        // The listener is registered before the names are added, so selection changes made while
        // filling the box also reach it.
        this.refrigerantBox.addActionListener(new ForwardToToolPanel000Listener(this));

        this.refrigerantLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        this.refrigerantLabel.setText("Refrigerant Used");

        this.psiTable.setFont(new Font("Arial", 1, 14)); // NOI18N
        // The initial model has 29 rows, one per table row, so row r here is row r of
        // vaporPsiTable and liquidPsiTable. Pressure cells start as null, except an empty string
        // at row 0 column 0. Column 2 holds the temperature text padded with leading spaces.
        this.psiTable.setModel(new ColumnClassTableModel(this,
            new Object[][] {
                {"", null, "               -120"},
                {null, null, "               -110"},
                {null, null, "               -100"},
                {null, null, "               -90"},
                {null, null, "               -80"},
                {null, null, "               -70"},
                {null, null, "               -60"},
                {null, null, "               -50"},
                {null, null, "               -40"},
                {null, null, "               -30"},
                {null, null, "               -20"},
                {null, null, "               -10"},
                {null, null, "               0"},
                {null, null, "               10"},
                {null, null, "               20"},
                {null, null, "               30"},
                {null, null, "               40"},
                {null, null, "               50"},
                {null, null, "               60"},
                {null, null, "               70"},
                {null, null, "               80"},
                {null, null, "               90"},
                {null, null, "               100"},
                {null, null, "               110"},
                {null, null, "               120"},
                {null, null, "               130"},
                {null, null, "               140"},
                {null, null, "               150"},
                {null, null, "               160"}
            },
            new String [] {
                "PSI (Vapor)", "PSI (Liquid)", "Temperature (F)"
            }
        ));
        // Placing the table in a scroll pane shows a header with the three column names and lets
        // the 29 rows scroll.
        this.tableScroll.setViewportView(this.psiTable);

        // Black 2-pixel line border with a centered bold title, drawn around the converter fields
        // and buttons.
        this.converterPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2), "PSI to Temp Converter", TitledBorder.CENTER, TitledBorder.TOP, new Font("Arial", 1, 14))); // NOI18N

        this.pressureLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        this.pressureLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.pressureLabel.setText("Pressure");

        this.equalsLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        this.equalsLabel.setText("=");

        // The converters write here; the user types only into pressureField.
        this.temperatureField.setEditable(false);
        this.temperatureField.setToolTipText("");

        this.temperatureLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        this.temperatureLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.temperatureLabel.setText("Temperature");

        // The buttons use a smaller 10-point bold font so their longer captions fit side by side.
        this.convertVaporButton.setFont(new Font("Arial", 1, 10)); // NOI18N
        this.convertVaporButton.setText("Convert Temp (Vapor)");
        this.convertVaporButton.setToolTipText("");
        // Each button gets its own listener holding this frame; both work from the same
        // pressureField text.
        this.convertVaporButton.addActionListener(new ForwardToToolPanel100Listener(this));

        this.convertLiquidButton.setFont(new Font("Arial", 1, 10)); // NOI18N
        this.convertLiquidButton.setText("Convert Temp (Liquid)");
        this.convertLiquidButton.setToolTipText("");
        this.convertLiquidButton.addActionListener(new ForwardToToolPanel200Listener(this));

        // Converter layout has three rows: the two labels; then the pressure field, '=' and the
        // temperature field; then the two buttons. The vapor button spans the pressure field plus
        // '=', and the liquid button spans the temperature field.
        GroupLayout converterPanelLayout = new GroupLayout(this.converterPanel);
        this.converterPanel.setLayout(converterPanelLayout);
        converterPanelLayout.setHorizontalGroup(
            converterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(converterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(converterPanelLayout.createSequentialGroup()
                        .addComponent(this.pressureLabel, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                        .addGap(44, 44, 44)
                        .addComponent(this.temperatureLabel, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE))
                    .addGroup(converterPanelLayout.createSequentialGroup()
                        .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(this.convertVaporButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(converterPanelLayout.createSequentialGroup()
                                .addComponent(this.pressureField)
                                .addGap(18, 18, 18)
                                .addComponent(this.equalsLabel)))
                        .addGap(18, 18, 18)
                        .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.temperatureField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(this.convertLiquidButton, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically each of the three rows is a baseline-aligned group. The fields are held at 29
        // and 27 pixels tall, while the buttons start at 41 and may grow.
        converterPanelLayout.setVerticalGroup(
            converterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(converterPanelLayout.createSequentialGroup()
                .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.pressureLabel)
                    .addComponent(this.temperatureLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.pressureField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.equalsLabel)
                    .addComponent(this.temperatureField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(converterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.convertVaporButton, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                    .addComponent(this.convertLiquidButton, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The table panel stacks the 477-pixel-high table scroll above the converter panel, both
        // stretched to the same width.
        GroupLayout tablePanelLayout = new GroupLayout(this.tablePanel);
        this.tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.converterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.tableScroll, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE))
            )
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addComponent(this.tableScroll, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.converterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The refrigerant panel puts the label and a 191-pixel-wide box on one row above the table
        // panel.
        GroupLayout refrigerantPanelLayout = new GroupLayout(this.refrigerantPanel);
        this.refrigerantPanel.setLayout(refrigerantPanelLayout);
        refrigerantPanelLayout.setHorizontalGroup(
            refrigerantPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(refrigerantPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(refrigerantPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(refrigerantPanelLayout.createSequentialGroup()
                        .addComponent(this.refrigerantLabel)
                        .addGap(30, 30, 30)
                        .addComponent(this.refrigerantBox, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        refrigerantPanelLayout.setVerticalGroup(
            refrigerantPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(refrigerantPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(refrigerantPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.refrigerantLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.refrigerantBox, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The whole refrigerant panel, including box, table and converter, lives inside the outer
        // scroll pane.
        this.refrigerantScroll.setViewportView(this.refrigerantPanel);

        // The content pane holds only the outer scroll pane, at a fixed preferred size of 384 by
        // 710.
        GroupLayout mainPanelLayout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.refrigerantScroll, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.refrigerantScroll, GroupLayout.PREFERRED_SIZE, 710, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame from the preferred sizes above while the box is still empty.
        this.pack();
        // Adds names 0 to 47 from StatusStrings.refrigerantNames, one per table column. Adding the
        // first item to the empty default model makes Swing select it, so the box starts on entry
        // 0 and its action listeners are notified with that index.
        for(int i=0;i<48;i++){
        	refrigerantBox.addItem(StatusStrings.refrigerantNames[i]);
        }
    }

    // Fills the chart for the chosen refrigerant; rows below its range are collapsed
    static void refrigerantBoxActionPerformed(MainFrame2 frame, ActionEvent event) {
        // getSelectedIndex returns -1 when nothing is selected. Index 0 changes nothing, not even
        // selectedRefrigerant. Index -1 skips the chart fill but is still stored below.
        short index;
        if ((index = (short) frame.refrigerantBox.getSelectedIndex()) != 0) {
            if (index > 0) {
                // All 29 rows are first reset to 16 pixels, so rows collapsed for a previous
                // refrigerant reappear before the new count is applied.
                for (int row = 0; row < frame.psiTable.getRowCount(); row++) {
                    frame.psiTable.setRowHeight(row, 16);
                }
                int hiddenRows;
                // hiddenRows is how many rows from the top, the coldest temperatures, to collapse.
                // Since row r is -120 + 10·r degrees, 8 hides -120 through -50 and the chart
                // starts at -40. Indices not listed, such as 15 or 26, hide nothing.
                switch (index) {
                    case 1:
                    case 2:
                    case 6:
                    case 7:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 27:
                    case 29:
                        // Example: index 1 has vapor value 5 (0.5) in rows 0 through 8; with 8
                        // rows hidden, only the -40 row of that run stays visible.
                        hiddenRows = 8;
                        break;
                    case 3:
                    case 4:
                    case 8:
                    case 16:
                    case 19:
                    case 28:
                    case 32:
                    case 34:
                    case 36:
                        // Seven rows hidden: the chart starts at -50.
                        hiddenRows = 7;
                        break;
                    case 5:
                    case 40:
                        // Three rows hidden: the chart starts at -90.
                        hiddenRows = 3;
                        break;
                    case 10:
                    case 24:
                    case 37:
                    case 39:
                    case 41:
                        // Five rows hidden: the chart starts at -70.
                        hiddenRows = 5;
                        break;
                    case 14:
                    case 42:
                        // Fourteen rows hidden: rows 0 to 13 (-120 to 10) collapse and the chart
                        // starts at 20.
                        hiddenRows = 14;
                        break;
                    case 17:
                    case 25:
                    case 30:
                    case 33:
                    case 35:
                    case 38:
                        // Six rows hidden: the chart starts at -60.
                        hiddenRows = 6;
                        break;
                    case 18:
                        // Nine rows hidden: the chart starts at -30.
                        hiddenRows = 9;
                        break;
                    case 31:
                        // Eleven rows hidden: the chart starts at -10.
                        hiddenRows = 11;
                        break;
                    default:
                        hiddenRows = 0;
                        break;
                }
                // A 1-pixel height keeps the rows in the model but makes them practically
                // invisible; the loop below still writes data into them.
                for (int row = 0; row < hiddenRows; row++) {
                    frame.psiTable.setRowHeight(row, 1);
                }
                // Writes all 29 rows, collapsed ones included, so no value from the previous
                // refrigerant remains. Dividing by 10 turns tenths into the shown value; for
                // example, vaporPsiTable[12][1] = 240 becomes "24.0". String.format uses the
                // default locale, so the decimal separator can be a comma.
                for (int row = 0; row < 29; row++) {
                    frame.psiTable.setValueAt(String.format("%.1f", Float.valueOf(vaporPsiTable[row][index] / 10.0F)), row, 0);
                    // The liquid cell is filled from the same row and index, so both pressures in
                    // a chart row belong to that row's temperature.
                    frame.psiTable.setValueAt(String.format("%.1f", Float.valueOf(liquidPsiTable[row][index] / 10.0F)), row, 1);
                }
            }
            // Stored after the fill, so the converters use the same column the chart now shows.
            frame.selectedRefrigerant = index;
        }
    }

    /**
     * Turns the pressureField text into a temperature from column selectedRefrigerant of
     * vaporPsiTable and writes it to temperatureField with one decimal. Example for refrigerant 1
     * with no unit scaling: 30 becomes 300, which lies between 240 at 0 degrees and 328 at 10
     * degrees. That gives 0 + 60·100/88 = 68, shown as 6.8.
     */
    static void convertVaporButtonActionPerformed(MainFrame2 frame, ActionEvent event) {
        // Blank or non-numeric text is no pressure: such a click leaves temperatureField
        // unchanged. Multiplying by 10 brings
        // the input to tenths, matching the table entries.
        if (!isNumber(frame.pressureField.getText()))
            return;
        // The text already passed isNumber, so this second Float.valueOf cannot throw
        // NumberFormatException. It trims surrounding spaces and accepts forms such as 1e1.
        float pressure = Float.valueOf(frame.pressureField.getText()) * 10.0F;
        // Unit system 1 rescales the pressure by 100000/6895, about 14.5, before the lookup. The
        // (long) cast drops any fraction and the division truncates, so 2 becomes 20, then
        // 2000000/6895 = 290, and is looked up as 29.0.
        if (frame.settings.getMainConfig().unitSystem == 1) {
            pressure = (int) ((long) pressure * 100000L / 6895L);
        }
        // A value of 0 here means no refrigerant has been chosen yet, so the search below runs on
        // the temperature values themselves.
        short column = frame.selectedRefrigerant;
        int temperature;
        // At or below the first row's pressure, the result is clamped to that row's temperature,
        // -1200 (-120.0); for refrigerant 1, input 0.3 gives 3, which is at most 5.
        if (pressure <= vaporPsiTable[0][column]) {
            temperature = vaporPsiTable[0][0];
        } else if (pressure >= vaporPsiTable[28][column]) {
            // At or above the 160-degree entry, the result is fixed at 1600, the last row's
            // temperature.
            temperature = 1600;
        } else {
            byte row;
            // Finds the first row whose pressure is not below the input. The first branch excluded
            // pressure at or below row 0, so the loop advances at least once and row - 1 is valid.
            // The second branch excluded pressure at or above row 28, so the loop stops by row 28.
            // The bracket then satisfies value[row-1] < pressure ≤ value[row], so span is at least
            // 1.
            for (row = 0; pressure > vaporPsiTable[row][column] && row < 28; row++) {}
            // Linear interpolation between neighbouring rows, in tenths of a degree
            long span = vaporPsiTable[row][column] - vaporPsiTable[row - 1][column];
            // Prints span to standard output; the next two prints add the offset with the lower
            // row's temperature, then the result. The liquid converter prints nothing.
            System.out.println(span);
            // Distance above the lower row; the cast drops any fraction of the scaled pressure.
            // Because of the bracket, 0 ≤ offset ≤ span.
            long offset = (long) pressure - vaporPsiTable[row - 1][column];
            System.out.println(offset + "  " + vaporPsiTable[row - 1][0]);
            // 100 is the 10-degree row step in tenths. Integer division truncates, so 6000/88 =
            // 68.18 becomes 68. The result always lies between the two rows' temperatures.
            temperature = (int) (offset * 100L / span + vaporPsiTable[row - 1][0]);
            System.out.println(temperature);
        }
        // Unit systems 1 and 2 show Celsius tenths via (t − 320)·5/9, with 320 being 32.0 degrees;
        // any other value keeps Fahrenheit tenths. Integer division truncates toward zero, so 68
        // becomes -1260/9 = -140, shown as -14.0. System 2 converts the result without rescaling
        // the input.
        int shown = frame.settings.getMainConfig().unitSystem != 1 && frame.settings.getMainConfig().unitSystem != 2 ? temperature : (temperature - 320) * 5 / 9;
        // Dividing by 10 restores one decimal place; formatting follows the default locale.
        frame.temperatureField.setText(String.format("%.1f", Float.valueOf(shown / 10.0F)));
    }

    /** Whether Float.valueOf reads the text as a number. */
    private static boolean isNumber(String text) {
        // The parse runs only for its exception, and the value is discarded. Float.valueOf accepts
        // surrounding whitespace, exponents and a trailing f or d, so text such as "30f" counts as
        // a number.
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            // Empty text ends here, as does any other text Float.valueOf rejects; only
            // NumberFormatException is caught.
            return false;
        }
    }

    /**
     * Same steps as the vapor converter, but the search and interpolation use liquidPsiTable, so
     * one pressure can give two temperatures. For refrigerant 3, 29.9 lands exactly on the
     * 0-degree liquid entry: (299 − 213)·100/86 − 100 = 0, shown as 0.0. As vapor, the same input
     * gives 11.9.
     */
    static void convertLiquidButtonActionPerformed(MainFrame2 frame, ActionEvent event) {
        // Blank or non-numeric text changes nothing, as in the vapor converter.
        // The factor 10 converts to tenths.
        if (!isNumber(frame.pressureField.getText()))
            return;
        // Same parse as the vapor handler; isNumber has already accepted the text.
        float pressure = Float.valueOf(frame.pressureField.getText()) * 10.0F;
        // Same rescale as the vapor converter under unit system 1, with the same truncation.
        if (frame.settings.getMainConfig().unitSystem == 1) {
            pressure = (int) ((long) pressure * 100000L / 6895L);
        }
        short column = frame.selectedRefrigerant;
        int temperature;
        // Clamp to -120.0 at or below the liquid column's first entry; for refrigerant 3 that is
        // 3.0 or less (30).
        if (pressure <= liquidPsiTable[0][column]) {
            temperature = liquidPsiTable[0][0];
        } else if (pressure >= liquidPsiTable[28][column]) {
            // Clamp to 160.0 at or above the 160-degree liquid entry.
            temperature = 1600;
        } else {
            byte row;
            // Same bracket search as the vapor converter. row ends between 1 and 28 with
            // liquid[row-1] < pressure ≤ liquid[row], so the span below is positive.
            for (row = 0; pressure > liquidPsiTable[row][column] && row < 28; row++) {}
            // Linear interpolation between neighbouring rows, in tenths of a degree
            long span = liquidPsiTable[row][column] - liquidPsiTable[row - 1][column];
            // The offset runs from 0 up to the span, so the interpolated temperature stays within
            // the bracketing rows.
            long offset = (long) pressure - liquidPsiTable[row - 1][column];
            // Truncating integer interpolation over the 100-tenths row step, as in the vapor
            // converter, without printing intermediate values.
            temperature = (int) (offset * 100L / span + liquidPsiTable[row - 1][0]);
        }
        // Unit systems 1 and 2 show Celsius tenths, others Fahrenheit. For example, 119 gives (119
        // − 320)·5/9 = -1005/9 = -111 after truncation, shown as -11.1.
        int shown = frame.settings.getMainConfig().unitSystem != 1 && frame.settings.getMainConfig().unitSystem != 2 ? temperature : (temperature - 320) * 5 / 9;
        // One decimal in the default locale, replacing whatever the previous conversion wrote.
        frame.temperatureField.setText(String.format("%.1f", Float.valueOf(shown / 10.0F)));
    }
}
