/*
 * Keeps an array of analysis setups, each a hardware serial number with parallel arrays of test
 * names, Attention Needed levels and Warning levels, and moves them between an XML file, built-in
 * defaults and an editable three-column table. readSetupsFile or loadFile fill the array from XML,
 * or fall back to one default setup when the file is absent. showSetup copies one setup into the
 * table and updateSetupFromTable copies edits back, while saveSetups writes the whole array in the
 * layout readSetupsFile parses. requestDevice, growSetups and removeSetup resize the array, and
 * findSetupIndex maps a serial number to a slot.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class SetupsPanel extends JPanel {
	/**
	 * Unit whose device type and serial number pick the built-in defaults; requestDevice replaces
	 * it.
	 */
	private UnitSession context;
	/**
	 * Null until readSetupsFile or loadFile runs, so growSetups, showSetup and the save methods
	 * need one of those first; slots added by growSetups stay null until something fills them.
	 */
	AnalysisSetup[] setups;
	/**
	 * Supplies analysisSetupXml, the path readSetupsFile reads; loadFile swaps it only for the
	 * length of one read.
	 */
	private ConfigPaths fileSettings = new ConfigPaths();
	private JTable setupTable;
	private JButton defaultsButton;
	private JPanel buttonPanel;
	private JScrollPane tableScroll;
	private JButton saveButton;
	private JButton saveRunButton;

	/**
	 * Creates new form SetupsPanel
	 */
	public SetupsPanel(UnitSession c) {
		context = c;
		// Builds the table and buttons only; the setups array stays null until a read.
		initComponents();
	}

	// Custom Methods to manipulate the setup structure
	public final void growSetups() {
		AnalysisSetup[] tempBL;
		// A length-3 array becomes length 4 with slots 0 to 2 copied and slot 3 null; an empty
		// array grows to one null slot.
		int oldlen = setups.length;
		//     grow by 1 to accommodate the new setup
		int newlen = oldlen + 1;

		// Migrate all of the old data to a temporary store
		tempBL = new AnalysisSetup[newlen];
		System.arraycopy(setups, 0, tempBL, 0, oldlen);

		// now resize the setup structure and repopulate it
		setups = new AnalysisSetup[newlen];
		System.arraycopy(tempBL, 0, setups, 0, oldlen);
	}

	/**
	 * Returns true whenever the configured file exists, even if parsing threw and an error popup
	 * was shown; in that case the array keeps the entries filled before the exception. When the
	 * file is missing it builds one default setup at slot 0, shows it and returns false.
	 */
	public final boolean readSetupsFile() {

		File setupXmlFile = new File(fileSettings.analysisSetupXml);

		if (setupXmlFile.exists()) {
			try {
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// External general and parameter entities and entity-reference expansion are
				// switched off before parsing, so entity declarations in the file are neither
				// fetched nor expanded.
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbFactory.setExpandEntityReferences(false);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(setupXmlFile);

				doc.getDocumentElement().normalize();

				// Matches analysisSetup elements at any depth in document order; the array is
				// sized to their count, so a file with none leaves an empty array.
				NodeList setupList = doc.getElementsByTagName("analysisSetup");
				// Read the number of setups
				setups = new AnalysisSetup[setupList.getLength()];
				for (int i = 0; i < setups.length; i++) {
					// Every slot is constructed before filling, so an exception part-way leaves
					// the later slots as freshly constructed objects rather than null.
					setups[i] = new AnalysisSetup(this);
				}

				for (int i = 0; i < setupList.getLength(); i++) {
					Node nSetup = setupList.item(i);
					Element eSetup = (Element) nSetup;
					setups[i].hwSerNum = eSetup.getAttribute("hwSerNum");

					// Collects test elements at any depth under this setup; numTests and the three
					// arrays are sized to that count so index j lines up across them.
					NodeList testList = eSetup.getElementsByTagName("test");
					// Read the number of tests
					setups[i].numTests = testList.getLength();
					setups[i].testNames = new String[setups[i].numTests];
					setups[i].attentionLevels = new float[setups[i].numTests];
					setups[i].warningLevels = new float[setups[i].numTests];

					for (int j = 0; j < testList.getLength(); j++) {
						Node nTest = testList.item(j);
						Element eTest = (Element) nTest;
						setups[i].testNames[j] = eTest.getElementsByTagName("name").item(0).getTextContent();
						// defcon1 holds the Attention Needed level and defcon2 the Warning level
						setups[i].attentionLevels[j] = Float.parseFloat(eTest.getElementsByTagName("defcon1").item(0).getTextContent());
						// Both levels go through Float.parseFloat: text such as "8.0" parses,
						// while a non-numeric level throws NumberFormatException and ends the
						// whole read at the catch below.
						setups[i].warningLevels[j] = Float.parseFloat(eTest.getElementsByTagName("defcon2").item(0).getTextContent());
					}
				}
			} catch (ParserConfigurationException | SAXException | IOException | DOMException | NumberFormatException e) {
				ErrorPopup ep = new ErrorPopup(MainFrame.getExceptionPopups());
				ep.reportError(e, "readAnalysisSetupXMLFile", "Error Parsing XML File", 1, true);
			}
			return true;
		} else {
			// No file: a one-slot array is filled with the unit's defaults and shown at once.
			setups = new AnalysisSetup[1];
			// create a default Analysis setup for current unit type
			createDefaultSetup(context, 0);
			showSetup(0);
			return false;
		}
	}

	/**
	 * Writes only setups[0], in the same XML layout as saveSetups, so the file holds a single
	 * analysisSetup element and anything already at theFile is overwritten.
	 */
	public final void saveFirstSetup(File theFile){
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.newDocument();
			// root element
			Element rootElement = doc.createElement("Setups");
			doc.appendChild(rootElement);

			Element setup = doc.createElement("analysisSetup");
			rootElement.appendChild(setup);
			// set attribute to  analysisSetup element
			Attr attr = doc.createAttribute("hwSerNum");
			attr.setValue(setups[0].hwSerNum);
			setup.setAttributeNode(attr);

			for (int j = 0; j < setups[0].numTests; j++) {
				Element test = doc.createElement("test");
				setup.appendChild(test);

				Element name = doc.createElement("name");
				name.appendChild(doc.createTextNode(setups[0].testNames[j]));
				test.appendChild(name);

				Element defcon1 = doc.createElement("defcon1");
				// String.valueOf writes floats as text like "8.0" or "95.0", which
				// Float.parseFloat reads back unchanged on the next load.
				defcon1.appendChild(doc.createTextNode(String.valueOf(setups[0].attentionLevels[j])));
				test.appendChild(defcon1);

				Element defcon2 = doc.createElement("defcon2");
				defcon2.appendChild(doc.createTextNode(String.valueOf(setups[0].warningLevels[j])));
				test.appendChild(defcon2);
			}
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			// Sets a two-space indent and turns indentation on, so each nested element starts on
			// its own line.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(theFile);
			transformer.transform(source, result);
			System.out.println("File saved!");
		} catch (ParserConfigurationException | TransformerException pce) {
		}
	}
	
	/**
	 * Writes every setup in array order as an analysisSetup element with a hwSerNum attribute and
	 * one test element per index holding name, defcon1 (attention level) and defcon2 (warning
	 * level). This is the layout readSetupsFile parses, so saving and then reading restores the
	 * same array. Every slot must be non-null.
	 */
	public final void saveSetups(File theFile) {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.newDocument();
			// root element
			Element rootElement = doc.createElement("Setups");
			doc.appendChild(rootElement);
			
			for (int i = 0; i < setups.length; i++){
				Element setup = doc.createElement("analysisSetup");
				rootElement.appendChild(setup);
				// set attribute to  analysisSetup element
				Attr attr = doc.createAttribute("hwSerNum");
				attr.setValue(setups[i].hwSerNum);
				setup.setAttributeNode(attr);

				for (int j = 0; j < setups[i].numTests; j++) {
					Element test = doc.createElement("test");
					setup.appendChild(test);

					Element name = doc.createElement("name");
					name.appendChild(doc.createTextNode(setups[i].testNames[j]));
					test.appendChild(name);

					Element defcon1 = doc.createElement("defcon1");
					defcon1.appendChild(doc.createTextNode(String.valueOf(setups[i].attentionLevels[j])));
					test.appendChild(defcon1);

					Element defcon2 = doc.createElement("defcon2");
					defcon2.appendChild(doc.createTextNode(String.valueOf(setups[i].warningLevels[j])));
					test.appendChild(defcon2);
				}

			}
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(theFile);
			transformer.transform(source, result);
			System.out.println("File saved!");
		} catch (ParserConfigurationException | TransformerException pce) {
		}
	}

	/**
	 * Chooses defaults by flagI: values -98, 106, 119, 125 and 120 replace the slot at index with
	 * the same ten tests and the unit's serial number, while -96, 118, 122 and any other value
	 * leave the slot as it was. The slot index must already exist in the array.
	 */
	public final void createDefaultSetup(UnitSession context, int index) {
		switch (context.deviceSettings.flagI) {
		case -98:
		case 106:
		case 119:
		case 125:
			setups[index] = new AnalysisSetup(this);
			// The serial is zero-padded to six digits, so 1234 becomes "001234", the form that
			// findSetupIndex compares against.
			setups[index].hwSerNum = String.format("%06d", context.statusRecord.serial);
			setups[index].numTests = 10;
			setups[index].testNames = new String[setups[index].numTests];
			setups[index].attentionLevels = new float[setups[index].numTests];
			setups[index].warningLevels = new float[setups[index].numTests];
			setups[index].testNames[0] = "Warning Relay Cycles/Day";
			// In every default test the Attention Needed level sits above the Warning level, here
			// 8 against 6.
			setups[index].attentionLevels[0] = 8.0F;
			setups[index].warningLevels[0] = 6.0F;
			setups[index].testNames[1] = "Alarm Relay Cycles/Day";
			setups[index].attentionLevels[1] = 5.0F;
			setups[index].warningLevels[1] = 3.0F;
			setups[index].testNames[2] = "Control Relay Cycles/Day";
			setups[index].attentionLevels[2] = 3.0F;
			setups[index].warningLevels[2] = 1.0F;
			setups[index].testNames[3] = "Lag Unit Relay Cycles/Day";
			setups[index].attentionLevels[3] = 3.0F;
			setups[index].warningLevels[3] = 1.0F;
			setups[index].testNames[4] = "Unit Status Relay Cycles/Day";
			setups[index].attentionLevels[4] = 3.0F;
			setups[index].warningLevels[4] = 1.0F;
			setups[index].testNames[5] = "Run/Stop Switch Cycles/Day";
			setups[index].attentionLevels[5] = 6.0F;
			setups[index].warningLevels[5] = 4.0F;
			setups[index].testNames[6] = "Network Run/Stop Cycles/Day";
			setups[index].attentionLevels[6] = 6.0F;
			setups[index].warningLevels[6] = 4.0F;
			setups[index].testNames[7] = "Emergency Stop Cycles/Day";
			setups[index].attentionLevels[7] = 3.0F;
			setups[index].warningLevels[7] = 1.0F;
			setups[index].testNames[8] = "Flow Cycles/Day";
			setups[index].attentionLevels[8] = 6.0F;
			setups[index].warningLevels[8] = 4.0F;
			setups[index].testNames[9] = "EXV Valve %";
			setups[index].attentionLevels[9] = 95.F;
			setups[index].warningLevels[9] = 92.0F;
			break;
		case -96:
		case 118:
			break;
		// Fills exactly the same ten tests and levels as the first group of cases.
		case 120:
			setups[index] = new AnalysisSetup(this);
			setups[index].hwSerNum = String.format("%06d", context.statusRecord.serial);
			setups[index].numTests = 10;
			setups[index].testNames = new String[setups[index].numTests];
			setups[index].attentionLevels = new float[setups[index].numTests];
			setups[index].warningLevels = new float[setups[index].numTests];
			setups[index].testNames[0] = "Warning Relay Cycles/Day";
			setups[index].attentionLevels[0] = 8.0F;
			setups[index].warningLevels[0] = 6.0F;
			setups[index].testNames[1] = "Alarm Relay Cycles/Day";
			setups[index].attentionLevels[1] = 5.0F;
			setups[index].warningLevels[1] = 3.0F;
			setups[index].testNames[2] = "Control Relay Cycles/Day";
			setups[index].attentionLevels[2] = 3.0F;
			setups[index].warningLevels[2] = 1.0F;
			setups[index].testNames[3] = "Lag Unit Relay Cycles/Day";
			setups[index].attentionLevels[3] = 3.0F;
			setups[index].warningLevels[3] = 1.0F;
			setups[index].testNames[4] = "Unit Status Relay Cycles/Day";
			setups[index].attentionLevels[4] = 3.0F;
			setups[index].warningLevels[4] = 1.0F;
			setups[index].testNames[5] = "Run/Stop Switch Cycles/Day";
			setups[index].attentionLevels[5] = 6.0F;
			setups[index].warningLevels[5] = 4.0F;
			setups[index].testNames[6] = "Network Run/Stop Cycles/Day";
			setups[index].attentionLevels[6] = 6.0F;
			setups[index].warningLevels[6] = 4.0F;
			setups[index].testNames[7] = "Emergency Stop Cycles/Day";
			setups[index].attentionLevels[7] = 3.0F;
			setups[index].warningLevels[7] = 1.0F;
			setups[index].testNames[8] = "Flow Cycles/Day";
			setups[index].attentionLevels[8] = 6.0F;
			setups[index].warningLevels[8] = 4.0F;
			setups[index].testNames[9] = "EXV Valve %";
			setups[index].attentionLevels[9] = 95.F;
			setups[index].warningLevels[9] = 92.0F;
			break;
		case 122:
			break;
		default:
			break;
		}
	}

	
	/**
	 * Resizes the table to numTests rows, dropping or adding rows as needed, then fills column 0
	 * with names, column 1 with warning levels and column 2 with attention levels. The table puts
	 * Warning before Attention, the reverse of the defcon1/defcon2 order in the file.
	 */
	public final void showSetup(int index){
		
	int numEntries = setups[index].numTests;
	DefaultTableModel model = (DefaultTableModel) setupTable.getModel();
	model.setNumRows(numEntries);	
		
		for (int i = 0; i < setups[index].numTests; i++) {
			setupTable.setValueAt(setups[index].testNames[i], i, 0);
			setupTable.setValueAt(setups[index].warningLevels[i], i, 1);
			setupTable.setValueAt(setups[index].attentionLevels[i], i, 2);
		}
	}
	
	/**
	 * Reads rows 0 to numTests-1 back in the same column order that showSetup used, so the table
	 * must still show the setup at index. Level cells must hold Float objects: another type fails
	 * the cast and a null cell fails unboxing.
	 */
	public final void updateSetupFromTable(int index){
		for (int i = 0; i < setups[index].numTests; i++) {
			setups[index].testNames[i] = (String) setupTable.getValueAt(i, 0);
			setups[index].warningLevels[i] = (Float) setupTable.getValueAt(i, 1);
			setups[index].attentionLevels[i] = (Float) setupTable.getValueAt(i, 2);
		}
	}
	
/**
 * Compares the trimmed serial against each stored hwSerNum with String.matches, so the stored
 * value acts as a regular expression that must match the whole input: "001234 " trims to "001234"
 * and matches a setup stored as "001234". Returns the first matching index, or 255 when none
 * matches.
 */
public final int findSetupIndex(String hardwareSerialNumberLoaded) {
		
		for (int i = 0; i < setups.length; i++) {
			if (hardwareSerialNumberLoaded.trim().matches(setups[i].hwSerNum)) {
				return i;
			}
		}
		return 255;
	}

	/**
	 * The setup at index becomes the built-in one for the unit (its type's tests and levels, its
	 * serial number); the list grows to hold it.
	 */
	public final void requestDevice(UnitSession unit, int index) {
		// The session is set first so the defaults below use this unit's device type and serial.
		context = unit;
		// Grows one slot at a time: with a length-1 array and index 3, the loop runs three times
		// to reach length 4.
		while (setups.length <= index)
			growSetups();
		createDefaultSetup(unit, index);
	}

	/** Shows the setup at index in the table. */
	public final void selectIndex(int index) {
		showSetup(index);
	}

	/** Takes the table's edits into the setup at index, which the table shows. */
	public final void exportIndex(int index) {
		updateSetupFromTable(index);
	}

	/** Writes every setup to the file. */
	public final void saveToFile(File file) {
		saveSetups(file);
	}

	/** Reads the setups of another file (in the setups file's layout) in place of the current ones. */
	public final boolean loadFile(File file) {
		// Points the configured path at the chosen file for one readSetupsFile call. The finally
		// block restores the original path even if the read throws, so later reads still use the
		// configured file. A false result means the chosen file did not exist and the array was
		// reset to one default setup.
		String setupsFile = fileSettings.analysisSetupXml;
		fileSettings.analysisSetupXml = file.getPath();
		try {
			return readSetupsFile();
		} finally {
			fileSettings.analysisSetupXml = setupsFile;
		}
	}

	/** Takes the setup at index out of the list. */
	public final void removeSetup(int index) {
		// Copies the slots before index, then shifts those after it down by one: removing index 1
		// from length 4 copies slot 0, then slots 2 and 3 into 1 and 2. The index must lie inside
		// the array, and an empty array cannot shrink.
		AnalysisSetup[] left = new AnalysisSetup[setups.length - 1];
		System.arraycopy(setups, 0, left, 0, index);
		System.arraycopy(setups, index + 1, left, index, left.length - index);
		setups = left;
	}

	/////////////////////////////////////////////////////////
	// getters
	/////////////////////////////////////////////////////////
	
	public final JButton getDefaultsButton() {
		return defaultsButton;
	}
	
	public final JButton getSaveButton(){
		return saveButton;
	}
	
	public final JButton getSaveRunButton(){
		return saveRunButton;
	}
	
	
	private void initComponents() {

		tableScroll = new JScrollPane();
		setupTable = new JTable();
		buttonPanel = new JPanel();
		saveButton = new JButton();
		saveRunButton = new JButton();
		defaultsButton = new JButton();

		setPreferredSize(new Dimension(495, 523));

		// The model starts with twenty blank three-column rows; showSetup later resizes it to the
		// setup's test count.
		setupTable.setModel(new EditableFloatTableModel(this,
				new Object[][] { { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null } },
				new String[] { "Test", "Warning", "Attention Needed" }));
		tableScroll.setViewportView(setupTable);

		saveButton.setText("Save");

		saveRunButton.setText("Save and Run");

		defaultsButton.setText("Set to Defaults");
		defaultsButton.setToolTipText("");

		GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		buttonPanelLayout.setHorizontalGroup(
				buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(buttonPanelLayout.createSequentialGroup().addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(saveRunButton, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(defaultsButton, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)));
		buttonPanelLayout.setVerticalGroup(
				buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
						buttonPanelLayout.createSequentialGroup().addContainerGap(27, Short.MAX_VALUE)
								.addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton)
										.addComponent(saveRunButton).addComponent(defaultsButton))
								.addContainerGap()));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
								.addComponent(buttonPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout.createSequentialGroup().addContainerGap()
										.addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(buttonPanel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		
		// Equal minimum and maximum widths fix each column: 240 pixels for names, 100 for Warning
		// and 110 for Attention Needed.
		setupTable.getColumnModel().getColumn(0).setMaxWidth(240);
		setupTable.getColumnModel().getColumn(0).setMinWidth(240);

		setupTable.getColumnModel().getColumn(1).setMaxWidth(100);
		setupTable.getColumnModel().getColumn(1).setMinWidth(100);

		setupTable.getColumnModel().getColumn(2).setMaxWidth(110);
		setupTable.getColumnModel().getColumn(2).setMinWidth(110);
	}

}
