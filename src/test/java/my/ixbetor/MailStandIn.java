package my.ixbetor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Mail stand-in for a manual run (not a test): a GreenMail SMTP server on this machine in place
 * of the outside server that connection.Mailer names. It takes any sender account and password,
 * keeps every mail it receives, prints its sender, recipients and subject, and writes it as an
 * .eml file into the mail folder. Arguments: [port (default 3025)] [mail folder (default
 * target/mail)]. Start the program with -Dmail.smtp.host=127.0.0.1 -Dmail.smtp.port=PORT.
 */
public final class MailStandIn {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 3025;
		File folder = new File(args.length > 1 ? args[1] : "target/mail");
		folder.mkdirs();
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		Runtime.getRuntime().addShutdownHook(new Thread(mail::stop));
		System.out.println("SMTP stand-in on 127.0.0.1:" + port + ", mail kept in " + folder.getAbsolutePath());
		System.out.println("Start the program with -Dmail.smtp.host=127.0.0.1 -Dmail.smtp.port=" + port);
		// GreenMail keeps a copy of a mail in each recipient's mailbox and lists the mailboxes in
		// turn, so each mail is kept once, by its Message-ID, in the order it is first seen.
		java.util.Set<String> seen = new java.util.HashSet<>();
		while (true) {
			for (MimeMessage m : mail.getReceivedMessages()) {
				if (!seen.add(m.getMessageID())) continue;
				File file = new File(folder, String.format("%04d.eml", seen.size()));
				try (OutputStream out = new FileOutputStream(file)) {
					m.writeTo(out);
				}
				Address[] to = m.getAllRecipients();
				System.out.println(file.getName() + ": from " + Arrays.toString(m.getFrom()) + " to "
						+ Arrays.toString(to) + ": " + m.getSubject());
			}
			Thread.sleep(500);
		}
	}
}
