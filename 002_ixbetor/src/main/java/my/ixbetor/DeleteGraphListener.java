/*
 * Deletes a graph setup when its action fires. Every entry in the frame's graph list with the same
 * title is dropped, and then the saved XML file is deleted. That file's path zero-pads the graph's
 * own data-source serial to six digits, so serial 42 gives 000042. Last, it calls the frame's
 * refreshGraphList.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteGraphListener implements ActionListener {

    private GraphSetupFrame graph;
    private InfoFrame frame;

    DeleteGraphListener(final InfoFrame frame, final GraphSetupFrame graph) {
        this.frame = frame;
        this.graph = graph;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        for (int i = 0; i < this.frame.graphs.size(); i++) {

            if ((this.graph.getGraphTitle())
                    .equals(((GraphSetupFrame) this.frame.graphs.get(i))
                            .getGraphTitle())) {
                this.frame.graphs.remove(i);
                // Stepping back one index stops the loop from skipping the element that shifts
                // into slot i after a removal. Because matching is by title and not by object,
                // every duplicate title goes.
                i--;
            }
        }
        // The saved files and the Trend Graphs menu follow the list: the graph's file (as
        // SaveGraphListener names it) goes too.
        new java.io.File(this.frame.paths.graphFolder
                + String.format("%06d", Integer.valueOf(this.graph.dataSource.statusRecord.serial)) + "//GRAPHS//"
                + this.graph.getGraphTitle() + ".xml").delete();
        this.frame.refreshGraphList();
    }

}
