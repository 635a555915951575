package my.ixbetor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import my.ixbetor.codec.ControlHandle;

/**
 * Prints a unit's point list (relay outputs, analog outputs, sensor inputs and setpoints, by
 * number and name) to a PDF: under the heading of the BMS points, the MAGNUM BMS points or the
 * gateway BMS points. The file is the given path plus ".pdf".
 */
final class PdfPrinter {

	private static final int LINES_PER_PAGE = 70;

	private final UnitSession unit;

	PdfPrinter(UnitSession unit) {
		this.unit = unit;
	}

	final void printPoints(String path) {
		print(path, "BMS POINTS");
	}

	final void printBms(String path) {
		print(path, "MAGNUM BMS POINTS");
	}

	final void printGateway(String path) {
		print(path, "GATEWAY BMS POINTS");
	}

	/** The heading, the unit's identity, then one line per point, type by type. */
	private List<String> pointLines(String heading) {
		List<String> lines = new ArrayList<>();
		lines.add(heading);
		lines.add(new String(unit.statusRecord.label).trim() + "   Serial # " + unit.statusRecord.serial);
		ControlHandle config = unit.getMainConfig();
		// getIndex() is the session's set point count, the size of its set point table.
		int ro = config == null ? 0 : config.class25Records, ao = config == null ? 0 : config.class27Records,
				si = config == null ? 0 : config.class29Records, sp = config == null ? 0 : unit.getIndex();
		addPoints(lines, "RELAY OUTPUTS", "RO", ro, 0);
		addPoints(lines, "ANALOG OUTPUTS", "AO", ao, 1);
		addPoints(lines, "SENSOR INPUTS", "SI", si, 2);
		addPoints(lines, "SETPOINTS", "SP", sp, 3);
		return lines;
	}

	private void addPoints(List<String> lines, String title, String type, int count, int kind) {
		lines.add("");
		lines.add(title);
		for (int i = 0; i < count; i++) {
			String name = kind == 0 ? unit.getRelayName(i) : kind == 1 ? unit.getAoName(i)
					: kind == 2 ? unit.getSensorName(i) : unit.getTextT(i);
			lines.add(String.format("%s %3d  %s", type, i + 1, name == null ? "" : name.trim()));
		}
	}

	private void print(String path, String heading) {
		try (PDDocument pdfDoc = new PDDocument()) {
			PDPageContentStream stream = null;
			int linesOnPage = LINES_PER_PAGE;
			for (String line : pointLines(heading)) {
				if (linesOnPage == LINES_PER_PAGE) {
					if (stream != null)
						stream.close();
					PDPage page = new PDPage();
					pdfDoc.addPage(page);
					stream = new PDPageContentStream(pdfDoc, page);
					stream.setFont(PDType1Font.COURIER, 9);
					linesOnPage = 0;
				}
				stream.beginText();
				stream.moveTextPositionByAmount(30, 760 - linesOnPage * 10);
				stream.drawString(line);
				stream.endText();
				linesOnPage++;
			}
			stream.close();
			pdfDoc.save(path + ".pdf");
		} catch (IOException | COSVisitorException ex) {
			Logger.getLogger(PdfPrinter.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
