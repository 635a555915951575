package my.ixbetor;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Timer;

/**
 * Opens the graphics page of a unit from the device window (its Graphics button and menu) and
 * keeps the page's values live while the window is open.
 */
final class GraphicsView {

	/** How often the page reads the unit's values again, in ms. */
	static int refreshPeriod = 1000;

	private GraphicsView() {
	}

	/** The graphics lock of the launcher's options. */
	static boolean getGraphicsAlt() {
		return MainFrame.getGraphicsAlt();
	}

	/**
	 * Opens the page that the unit names (or the default page) in a new graphics window. The unit's
	 * visible flag is set while the window is open.
	 */
	static DesktopPane open(InfoFrame frame, int unitIndex) {
		final UnitSession unit = frame.units[unitIndex];
		final DesktopPane pane = new DesktopPane(frame);
		final GaugePanel page = new GaugePanel(frame.units, unitIndex, pane);
		page.setLayout(null);
		page.syncPageType();
		page.resolvePagePath();
		page.setFilePath(page.getPagePath());
		page.loadPageCount();
		page.createPageViews();
		build(page);
		page.refreshValues();
		page.setPreferredSize(new Dimension(page.currentCell.yOffset + page.gaugeOffsetX, page.currentCell.xOffset));
		pane.setPage(page);
		pane.setTitle("Graphics - " + page.title);

		final Timer refresh = new Timer(refreshPeriod, e -> {
			if (!unit.busy) {
				page.refreshValues();
				page.repaint();
			}
		});
		pane.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				refresh.stop();
				unit.visible = false;
			}
		});
		unit.visible = true;
		show(frame, pane, refresh);
		return pane;
	}

	/**
	 * Opens a preview of a page file in a new graphics window: GraphicXmlLoader builds the page and
	 * animates it with simulated values (the value fields show their tags, the gauges random
	 * values), for checking a page's layout without the unit's data.
	 */
	static DesktopPane preview(InfoFrame frame, int unitIndex, java.io.File pageFile) {
		final DesktopPane pane = new DesktopPane(frame);
		final GraphicXmlLoader page = new GraphicXmlLoader(frame.units, unitIndex, pane, pageFile, false);
		page.setLayout(null);
		build(page);
		page.setPreferredSize(new Dimension(page.currentCell.yOffset + page.gaugeOffsetX, page.currentCell.xOffset));
		pane.setPage(page);
		pane.setTitle("Preview - " + page.title);

		final Timer refresh = new Timer(refreshPeriod, e -> {
			page.refreshValues();
			page.repaint();
		});
		pane.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				refresh.stop();
			}
		});
		show(frame, pane, refresh);
		return pane;
	}

	/** Reads the page file and lays out its pictures, gauges and hotspot buttons. */
	private static void build(GaugePanel page) {
		page.loadFile();
		page.loadImages();
		page.addPictureComponents();
		page.createGauges();
		page.addHotspotButtons();
	}

	/** Shows the graphics window beside the device window and starts its refresh. */
	private static void show(InfoFrame frame, DesktopPane pane, Timer refresh) {
		pane.pack();
		pane.setLocationRelativeTo(frame);
		pane.setVisible(true);
		refresh.start();
	}
}
