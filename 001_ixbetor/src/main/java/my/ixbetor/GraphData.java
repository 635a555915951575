/*
 * Plain holder for graph settings, with defaults of capacity 250 and spacing 10, four eight-slot
 * int arrays and four ranges. The owner argument is ignored.
 */
package my.ixbetor;

/**
 * Holder for graph data values.
 * 
 */
public final class GraphData {
	String label = "";
	int startIndex = 0;
	int capacity = 250;
	int spacing = 10;
	int xValues[] = new int[8];
	int yValues[] = new int[8];
	int minValues[] = new int[8];
	int maxValues[] = new int[8];
	float ranges[] = new float[4];
	int selected = 0;

	public GraphData(MainFrame owner) {

	}
}
