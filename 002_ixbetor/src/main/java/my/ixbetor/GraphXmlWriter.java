/*
 * Writes one or more graph setups to an XML file and reports the result in a dialog. Each
 * constructor creates the target directory if it is missing, builds the file path, and calls
 * writeGraphs at once, so constructing the object performs the whole save. writeGraphs builds a
 * DOM with a "graphs" root and one "graph" child per setup. Each graph holds isAnalog, x, y,
 * width, height, the point list, interval, autorange, and min and max. The listed parser, DOM,
 * transform, argument and headless exceptions are shown in a warning dialog rather than thrown.
 */
package my.ixbetor;

import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * GraphXmlWriter - saves graph setups to an XML file.
 *
 */
public final class GraphXmlWriter
{	
	/**
	 * Per-graph text values that every loop pass in writeGraphs overwrites; they hold meaning only
	 * while one graph is being written.
	 */
	private String intervalText;
	private String titleText;
	private String minText;
	private String maxText;
	private String pointCountText;
	private String isAnalogText;
	
	/**
	 * The target file, set once by whichever constructor runs.
	 */
	private final File file;
	
	/**
	 * DOM builder state, created fresh on each writeGraphs call.
	 */
	private DocumentBuilderFactory docBuilderFactory;
	private DocumentBuilder docBuilder;
	private Document document;
	
	
	
	/**
	 * Wraps the single graph in an array and names the file after its title. savePath is joined by
	 * plain concatenation, so it needs a trailing separator: "graphs/" and the title "Temp" give
	 * "graphs/Temp.xml".
	 */
	public GraphXmlWriter(GraphSetupFrame graphToSave, String savePath)
	{
		GraphSetupFrame[] gsf = {graphToSave};
		File saveDir = new File(savePath);
		
		if(!saveDir.exists())
		{
			// mkdirs also creates any missing parent directories.
			saveDir.mkdirs();
		}
		
		file = new File(savePath+graphToSave.getGraphTitle()+".xml");
		writeGraphs(gsf);
	}
	
	
	/**
	 * Writes several graphs to one file. The name is built as savePath + fileName + ".xml", so
	 * savePath needs a trailing separator here too.
	 */
	public GraphXmlWriter(GraphSetupFrame[] graphs, String savePath, String fileName)
	{
		File saveDir = new File(savePath);
		
		if(!saveDir.exists())
		{
			saveDir.mkdirs();
		}
		
		file = new File(savePath+fileName+".xml");
		writeGraphs(graphs);
	}
	
	
	
	private void writeGraphs(GraphSetupFrame[] graphs)
	{
		 try 
		 {
			 	docBuilderFactory = DocumentBuilderFactory.newInstance();
				docBuilder = docBuilderFactory.newDocumentBuilder();
				
				// root element
				document = docBuilder.newDocument();
				Element rootElement = document.createElement("graphs");
				document.appendChild(rootElement);
				
				for(GraphSetupFrame gsf: graphs)
				{
					intervalText = String.valueOf(gsf.getInterval());
					titleText = gsf.getGraphTitle();
					isAnalogText = String.valueOf(gsf.isAnalog());
					// The number of plot-data rows becomes the numPoints attribute on the points
					// element.
					pointCountText = String.valueOf(gsf.getPlotData().length);
					
					// graph
					Element graph = document.createElement("graph");
					graph.setAttribute("title", titleText);
					
						// isAnalog
						Element isAnalog = document.createElement("isAnalog");
						isAnalog.appendChild(document.createTextNode(isAnalogText));
						graph.appendChild(isAnalog);
						
						// x
						Element x = document.createElement("x");
						int intX = gsf.getX();
						x.appendChild(document.createTextNode(String.valueOf(intX)));
						graph.appendChild(x);
						
						// y
						Element y = document.createElement("y");
						int intY = gsf.getY();
						y.appendChild(document.createTextNode(String.valueOf(intY)));
						graph.appendChild(y);
						
						// width
						Element width = document.createElement("width");
						int intWidth = gsf.getWidth();
						width.appendChild(document.createTextNode(String.valueOf(intWidth)));
						graph.appendChild(width);
						
						// height
						Element height = document.createElement("height");
						int intHeight = gsf.getHeight();
						height.appendChild(document.createTextNode(String.valueOf(intHeight)));
						graph.appendChild(height);
						
						// points
						Element points = document.createElement("points");
						points.setAttribute("numPoints", pointCountText);
						
							// points -> point
							for(float[] point: gsf.getPlotData())
							{
								Element pointElement = document.createElement("point");
								
								Element type = document.createElement("type");
								// Column 0 of each plot row is written as type and column 1 as
								// index. Both are floats, so String.valueOf turns 3.0f into "3.0".
								type.appendChild(document.createTextNode(String.valueOf(point[0])));
								pointElement.appendChild(type);
								
								Element index = document.createElement("index");
								index.appendChild(document.createTextNode(String.valueOf(point[1])));
								pointElement.appendChild(index);
								
								points.appendChild(pointElement);
							}
						
						graph.appendChild(points);
						
						// interval
						Element interval = document.createElement("interval");
						interval.appendChild(document.createTextNode(intervalText));
						graph.appendChild(interval);
						
						// autoRange
						Element autoRange = document.createElement("autorange");
						// The autorange flag is read from the analog chart for every graph,
						// whether or not it is analog.
						autoRange.appendChild(document.createTextNode(String.valueOf(gsf.getAnalogChart().isAutoRange())));
						graph.appendChild(autoRange);
						
						// min/max
						if(gsf.isAnalog())
						{
							// Only analog graphs get numeric min and max text.
							minText = String.valueOf(gsf.getYMin());
							maxText = String.valueOf(gsf.getYMax());
							
							Element min = document.createElement("min");
							min.appendChild(document.createTextNode(minText));
							graph.appendChild(min);
							
							Element max = document.createElement("max");
							max.appendChild(document.createTextNode(maxText));
							graph.appendChild(max);
						}
						else
						{
							// save blank elements for state graphs
							Element min = document.createElement("min");
							// Non-analog graphs still get empty min and max elements, so every
							// graph element has the same set of children.
							graph.appendChild(min);
							
							Element max = document.createElement("max");
							graph.appendChild(max);
						}
						
				rootElement.appendChild(graph);
				
				// write the xml file
		 		TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// This is the indent-amount key of the Apache XSLT processor; it sets a four-space
				// indent on top of the INDENT flag.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
				DOMSource source = new DOMSource(document);
				StreamResult result = new StreamResult(file);
				// This transform sits inside the per-graph loop. Each pass overwrites the file
				// with every graph appended so far, so after the last pass the file holds them
				// all.
				transformer.transform(source, result); 
				}
				
				// save message
				JOptionPane.showMessageDialog(null, "Save Successful");
		 
		 	} 
		 	catch (ParserConfigurationException | DOMException | TransformerException | IllegalArgumentException | HeadlessException e) 
		 	{
		 		// An Object[] message makes JOptionPane show each stack-trace element on its own
		 		// line.
		 		JOptionPane.showMessageDialog(null, e.getStackTrace(), "Error", JOptionPane.WARNING_MESSAGE);
		 	}
	}
}
