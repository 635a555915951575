/*
 * Builds the application's file and folder paths once, from one of three bundled property
 * resources looked up next to MainFrame. Windows systems get developmentPaths.properties, aarch64
 * systems get yoctoPaths.properties, and every other system gets linuxPaths.properties. Each value
 * is prefixed with the user's home folder and then copied into public String fields, several of
 * which hold the same path under other names. If a key is missing from the chosen resource, its
 * field stays null.
 */
package my.ixbetor;

import java.io.IOException;
import java.util.Properties;

public final class ConfigPaths {
	public String graphIni;
	public String pc2Ini;
	public String pc1Ini;
	public String graphicError;
	public String graphicErrorXml;
	public String installFolder;
	public String graphicsFolder;
	public String configFolder;
	public String graphFolder;
	public String screenSetupsFolder;
	public String alarmAlertXml;
	public String prtFolder;
	public String diagFolder;
	public String diagAlarmAlertsFolder;
	public String pcxIni;
	public String pcnIni;
	public String autostartFile;
	public String desktopFile;
	public String controllerConfigFile;
	public String hexTempEthernetDirectory;
	public String hexScriptFile;
	public String cfgScriptFile;
	public String defaultFlashDriveDirectory;
	public String analysisSetupXml;
	public String keyStoreLocation;
	// Names other callers read the same paths under.
	public String graphicErrorFile;
	public String graphIniFile;
	public String path;
	public String defaultPagePath;
	public String mcsFolder;
	public String printDirectory;
	public String printPath;
	public String historyDir;
	public String historyDirectory;
	public String directory;
	public String defaultDirectory;
	public String flashDrivePath;
	public String alarmAlertsFile;
	public String filePath, imageDir, root, basePath;

	/**
	 * System properties and the chosen resource are read again on every construction, and nothing
	 * is cached between instances.
	 */
	public ConfigPaths() {
		String osName = System.getProperty("os.name");
		Properties properties = new Properties();
		// The value is lowercased so that an architecture reported as AARCH64 still matches. An
		// absent property becomes an empty string and falls through to the Linux resource.
		String osArch = System.getProperty("os.arch", "").toLowerCase();

		try {
			// The test is case-sensitive and checks only the prefix, so any os.name that starts
			// with Windows takes the development resource.
			if (osName.startsWith("Windows")) {
				properties.load(MainFrame.class.getResourceAsStream("developmentPaths.properties"));
			} else if (osArch.equals("aarch64")) {
				properties.load(MainFrame.class.getResourceAsStream("yoctoPaths.properties"));
			} else {
				properties.load(MainFrame.class.getResourceAsStream("linuxPaths.properties"));
			}
		} catch (IOException e) {
		}
		// The files name paths relative to the user's home folder.
		for (String key : properties.stringPropertyNames())
			properties.setProperty(key, System.getProperty("user.home") + "/" + properties.getProperty(key));

		// Values read here already carry the home prefix. For example, with home /home/op and a
		// value of cfg/graph.ini, graphIni becomes /home/op/cfg/graph.ini.
		this.graphIni = properties.getProperty("graphINI");
		this.pc2Ini = properties.getProperty("mcspc2INI");
		this.pc1Ini = properties.getProperty("mcspc1INI");
		this.graphicError = properties.getProperty("graphicError");
		this.graphicErrorXml = properties.getProperty("graphicErrorXml");
		properties.getProperty("changeFlag");
		this.installFolder = properties.getProperty("locationOfMCSFolder");
		this.graphicsFolder = properties.getProperty("locationOfGraphicsFolder");
		this.configFolder = properties.getProperty("locationOfConfigFolder");
		this.graphFolder = properties.getProperty("locationOfGraphFolder");
		properties.getProperty("locationOfJava_exe");
		this.screenSetupsFolder = properties.getProperty("locationOfScreenSetupsFolder");
		this.alarmAlertXml = properties.getProperty("alarmAlertXml");
		properties.getProperty("alarmAlertsFolder");
		this.prtFolder = properties.getProperty("prtFolder");
		this.diagFolder = properties.getProperty("diagFolder");
		this.diagAlarmAlertsFolder = properties.getProperty("diagAlarmAlertsFolder");
		properties.getProperty("magnumHexFolder");
		properties.getProperty("siteDocumentsFolder");
		this.pcxIni = properties.getProperty("mcspcxINI");
		this.pcnIni = properties.getProperty("mcspcnINI");
		this.autostartFile = properties.getProperty("autostartFile");
		// Unlike the other fields, this one is a fixed absolute path and gets no home prefix.
		this.desktopFile = "/opt/Acme/AcmeApp/acme-app.desktop";
		this.controllerConfigFile = properties.getProperty("nitromagConfigFile");
		this.hexTempEthernetDirectory = properties.getProperty("nitromagHexTempEthernetDirectory");
		properties.getProperty("nitromagHexTempRS485Directory");
		this.hexScriptFile = properties.getProperty("nitromagHexSriptFile");
		this.cfgScriptFile = properties.getProperty("nitromagCfgSriptFile");
		this.defaultFlashDriveDirectory = properties.getProperty("defaultFlashDriveDirectory");
		this.analysisSetupXml = properties.getProperty("analysisSetupXml");
		this.keyStoreLocation = properties.getProperty("keyStoreLocation");
		properties.getProperty("credentialsLocation");
		properties.getProperty("tokensLocation");
		// Each alias copies the String reference once, so assigning a new value to one field later
		// does not update its aliases.
		this.graphicErrorFile = this.graphicError;
		this.graphIniFile = this.path = this.graphIni;
		this.defaultPagePath = this.graphicErrorXml;
		// The graphics pages name the default page, the graphics folder and the install folder so.
		this.filePath = this.graphicErrorXml;
		this.imageDir = this.root = this.graphicsFolder;
		this.basePath = this.installFolder;
		this.mcsFolder = this.installFolder;
		// Six fields take prtFolder: printDirectory through historyDirectory here, and directory
		// and defaultDirectory on the next line.
		this.printDirectory = this.printPath = this.historyDir = this.historyDirectory = this.prtFolder;
		this.directory = this.defaultDirectory = this.prtFolder;
		this.flashDrivePath = this.defaultFlashDriveDirectory;
		this.alarmAlertsFile = this.alarmAlertXml;
	}
}
