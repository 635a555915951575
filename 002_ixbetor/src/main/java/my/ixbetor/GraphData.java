package my.ixbetor;

/**
 * Holds settings for one graph; each index array has eight slots, except colorIndexes (the SI/DI
 * list, GraphSettingsPanel.diValues) with twenty, and the scales array has four.
 */
public final class GraphData {
	String label = "";
	int offset = 0;
	int maxPoints = 250;
	int step = 10;
	int[] valueIndexes = new int[8];
	int[] pointIndexes = new int[8];
	int[] colorIndexes = new int[20];
	int[] rangeIndexes = new int[8];
	float[] scales = new float[4];
	int count = 0;
	
	public GraphData(GraphPanel graph){
		
	}
}
