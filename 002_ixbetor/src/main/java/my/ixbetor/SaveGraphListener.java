/*
 * Asks for a title, then saves a graph setup as an XML file under the selected unit's record
 * folder. The title is applied to the graph before the duplicate-name check, so cancelling the
 * overwrite prompt still leaves the graph renamed. After GraphXmlWriter is constructed with the
 * graph and folder path, it calls the frame's refreshGraphList.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class SaveGraphListener implements ActionListener {

    private InfoFrame frame;
    private GraphSetupFrame graph;

    SaveGraphListener(final InfoFrame frame, final GraphSetupFrame graph) {
        this.frame = frame;
        this.graph = graph;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (this.graph.editing) {
            this.graph.editing = false;
        }
        final String title = this.graph.getGraphTitle();

        final String selectedValue = JOptionPane.showInputDialog(null,
                "Enter a title for the graph.", title);
        // Cancelling the title dialog returns before any title, file or list changes.
        if (selectedValue == null) {
            return;
        }

        this.graph.setTitle(selectedValue.trim());
        this.graph.setGraphTitle(selectedValue.trim());

        final UnitSession unit = this.frame.units[this.frame.selectedUnitIndex()];

        // The serial is zero-padded to six digits. For example, serial 7 gives 000007 and the
        // folder graphFolder + 000007//GRAPHS.
        final String record = String.format("%06d",
                Integer.valueOf(unit.statusRecord.serial));

        final String recordPath = this.frame.paths.graphFolder + record + "//GRAPHS";
        File recordDir;
        // The duplicate scan runs only when that folder already exists; otherwise the writer is
        // called with no prompt.
        if ((recordDir = new File(recordPath)).isDirectory()) {
            for (final File file : recordDir.listFiles()) {
                final String name = file.getName();
                if (name.equals(this.graph.getGraphTitle() + ".xml")) {
                    final int alertChoice = JOptionPane
                            .showConfirmDialog(
                                    null,
                                    "A graph with that name already exists.\nAre you Sure you want to save this graph?\nSaving will overwrite existing graph.",
                                    "Duplicate Graph Name",
                                    JOptionPane.OK_CANCEL_OPTION);
                    // Pressing Cancel or closing the dialog aborts the save. OK stops the scan and
                    // falls through to overwrite the file.
                    if (alertChoice != JOptionPane.OK_OPTION) {
                        return;
                    }
                    break;
                }
            }
        }

        final String xmlPath = this.frame.paths.graphFolder + record + "//GRAPHS" + "//";
        new GraphXmlWriter(this.graph, xmlPath);

        this.frame.refreshGraphList();
    }

}
