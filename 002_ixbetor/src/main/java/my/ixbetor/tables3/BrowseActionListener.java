/*
 * Opens a native load dialog for an XML graphics file and puts the chosen file's path into the
 * panel's graphics path field, cut down to the part below a "graphics" directory.
 */
package my.ixbetor.tables3;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class BrowseActionListener implements ActionListener {

    private ConfigPanel panel;

    BrowseActionListener(ConfigPanel panel_) {
        panel = panel_;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        FileDialog fileDialog = new FileDialog(panel.mainFrame, "XML Graphics File Chooser", FileDialog.LOAD);
        fileDialog.setFile("*.xml");
        fileDialog.setVisible(true);
        // A null file name means the dialog was cancelled, so the field keeps its text.
        if (fileDialog.getFile() != null) {
            // Only the file name is lowercased; the directory keeps its case.
            String name = fileDialog.getDirectory() + fileDialog.getFile().toLowerCase();
            if (name.endsWith("xml") || name.endsWith("XML")) {
                name = name.substring(0, name.length() - 4);
            }
            fileDialog.setFile(name + ".xml");
            // keep only the part after the "Graphics" directory and its separator
            int graphicsIndex = name.toLowerCase().indexOf("graphics" + File.separator);
            // Adds 9 to skip "graphics" and a one-character separator, so "/d/Graphics/" with
            // "Pump.XML" gives "/d/Graphics/pump" and then "pump". With no such directory the
            // whole path is kept.
            String formatName = graphicsIndex >= 0 ? name.substring(graphicsIndex + 9) : name;
            panel.graphicsPathField.setText(formatName + ".xml");
        }
    }
}
