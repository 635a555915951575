package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;

import my.ixbetor.cloud.AlarmUploadResult;
import my.ixbetor.cloud.CloudAnalysisPackageSender;
import my.ixbetor.cloud.CloudNotificationConfig;
import my.ixbetor.cloud.Recipients;
import my.ixbetor.connection.Mailer;

/**
 * OK of the status analysis: the window closes and the analysis zip (StatusAnalysis.zip) goes to
 * the addresses the boxes ask for, support and/or the custom address. With the cloud service
 * enabled the zip is uploaded to it for those addresses; otherwise each address gets it by e-mail.
 */
final class ColumnComparator implements ActionListener
{
	private static final String SUPPORT_ADDRESS = "support@controls.example";

	private StatusReport report;
	private String zipPath;

	ColumnComparator(StatusReport report, String zipPath)
	{
		this.report = report;
		this.zipPath = zipPath;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (report.statusWindow != null)
			report.statusWindow.dispose();
		EmailPanel panel = report.reportWriter;
		List<String> addresses = new ArrayList<>();
		if (panel.sendToSupport)
			addresses.add(SUPPORT_ADDRESS);
		if (panel.sendToCustom && !panel.getEmailAddress().trim().isEmpty())
			addresses.add(panel.getEmailAddress().trim());
		if (addresses.isEmpty())
			return;
		UnitSession unit = report.controller;
		String serial = report.serialNumber;
		String site = new String(unit.statusRecord.label).trim();
		String text = "This email contains the Status Analysis package from " + site + ", with HW Serial #" + serial;
		CloudNotificationConfig config = CloudNotificationConfig.fromRuntimeSettings();
		if (config.isEnabled())
		{
			AlarmUploadResult result = CloudAnalysisPackageSender.sendAnalysisPackageAsync(site,
					new String(unit.deviceSettings.keyA).trim(), unit.protocol.port.getPortName(), serial,
					new File(zipPath), new Recipients(addresses, new ArrayList<String>()));
			if (!result.isSuccess())
				JOptionPane.showMessageDialog(null, "<HTML>The analysis package was not sent to the cloud.<BR>"
						+ result.getMessage() + "<HTML>");
			return;
		}
		for (String address : addresses)
		{
			Mailer.setAttachmentPath(zipPath);
			try
			{
				Mailer.sendMail("mailuser", "MAIL_PASSWORD", address, "null", "Status Analysis for HW Serial #" + serial,
						text + ".       " + panel.getMessage(), true);
			}
			catch (MessagingException ex)
			{
				new ErrorPopup(MainFrame.getExceptionPopups()).logError(ex, "Failed to send email ", 1);
				JOptionPane.showMessageDialog(null, "<HTML>An Error has occured.<BR>The email may not have been sent.<HTML>");
			}
		}
	}
}
