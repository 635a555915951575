/*
 * Runs a modal dialog that verifies one email address with a six-digit code. Each network request
 * to ConnectVerificationService runs on a SwingWorker thread, and its result comes back on the
 * event dispatch thread. Request, Resend and Confirm go through runNetworkTask. That method shows
 * the busy state, runs the call off the EDT, and then passes the outcome to the task's succeeded
 * callback or to the error display. The dialog keeps its progress in a few fields: the current
 * challenge, the running worker, the resend countdown timer and the verified flag. The static show
 * methods read the verified flag once the dialog closes.
 */
package my.ixbetor.cloud;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

public final class CloudEmailVerificationDialog extends JDialog {
	/**
	 * The service is created by the static show methods and owned by this dialog, which closes it
	 * in closeDialog.
	 */
	private final ConnectVerificationService service;
	private final String email;
	private final String applicationVersion;
	private final boolean additionalRecipient;
	private final JLabel statusValue = new JLabel();
	private final JLabel detailLabel = new JLabel("Request a code to verify this address.");
	private final JTextField codeField = new JTextField(8);
	private final JButton requestButton = new JButton("Request Code");
	private final JButton confirmButton = new JButton("Confirm Code");
	private final JButton resendButton = new JButton("Resend");
	private final JButton cancelButton = new JButton("Cancel");
	private final JProgressBar progressBar = new JProgressBar();
	/**
	 * Stays null until a code request succeeds. While it is null, resend and confirm do nothing,
	 * and setState and setBusy keep only Request enabled.
	 */
	private VerificationChallenge challenge;
	/**
	 * Holds the worker that is still running. The completion callback clears it, and the countdown
	 * timer reads it so that it does not re-enable Resend while a request is in progress.
	 */
	private SwingWorker<?, ?> currentWorker;
	private Timer resendTimer;
	/**
	 * Read by the show methods after setVisible returns. Only a successful confirm sets it to
	 * true, and cancelAndClose sets it back to false.
	 */
	private boolean verified;

	private CloudEmailVerificationDialog(Component parent, String email, String applicationVersion,
			ConnectVerificationService service, boolean additionalRecipient) {
		super(ownerOf(parent), "Verify MCS Alarm Email", ModalityType.APPLICATION_MODAL);
		this.email = email;
		this.applicationVersion = applicationVersion;
		this.service = service;
		this.additionalRecipient = additionalRecipient;
		initializeUi();
	}

	/**
	 * Shows the verification dialog for the given email and returns whether
	 * it was verified.
	 */
	public static boolean showDialog(Component parent, String email, String applicationVersion) {
		CloudNotificationConfig configuration = CloudNotificationConfig.fromRuntimeSettings();
		ConnectVerificationService service = new ConnectVerificationService(configuration);
		CloudEmailVerificationDialog dialog =
				new CloudEmailVerificationDialog(parent, email, applicationVersion, service, false);
		// The dialog is application-modal, so this call blocks until closeDialog disposes it; only
		// then is verified read.
		dialog.setVisible(true);
		return dialog.verified;
	}

	/**
	 * Shows verification UI for an additional recipient and returns whether
	 * it was verified.
	 */
	public static boolean showAdditionalRecipientDialog(Component parent, String email,
			String applicationVersion) {
		CloudNotificationConfig configuration = CloudNotificationConfig.fromRuntimeSettings();
		ConnectVerificationService service = new ConnectVerificationService(configuration);
		CloudEmailVerificationDialog dialog =
				new CloudEmailVerificationDialog(parent, email, applicationVersion, service, true);
		dialog.setVisible(true);
		return dialog.verified;
	}

	private void initializeUi() {
		// Closing from the title bar is handled by the window listener below, so a running worker
		// can be cancelled and the service closed first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setMinimumSize(new Dimension(540, 285));

		JPanel content = new JPanel(new BorderLayout(12, 12));
		content.setBorder(BorderFactory.createEmptyBorder(14, 16, 14, 16));

		JLabel heading = new JLabel("Verify this recipient before enabling cloud alarms");
		heading.setFont(heading.getFont().deriveFont(Font.BOLD, 15.0f));
		content.add(heading, BorderLayout.NORTH);

		JPanel center = new JPanel(new GridBagLayout());
		GridBagConstraints layout = new GridBagConstraints();
		layout.insets = new Insets(5, 5, 5, 5);
		layout.anchor = GridBagConstraints.WEST;
		layout.gridx = 0;
		layout.gridy = 0;
		center.add(new JLabel("Email:"), layout);
		layout.gridx = 1;
		layout.weightx = 1.0;
		layout.fill = GridBagConstraints.HORIZONTAL;
		center.add(new JLabel(email), layout);

		layout.gridx = 0;
		layout.gridy++;
		layout.weightx = 0.0;
		layout.fill = GridBagConstraints.NONE;
		center.add(new JLabel("Status:"), layout);
		layout.gridx = 1;
		center.add(statusValue, layout);

		layout.gridx = 0;
		layout.gridy++;
		center.add(new JLabel("6-digit code:"), layout);
		layout.gridx = 1;
		layout.fill = GridBagConstraints.HORIZONTAL;
		center.add(codeField, layout);

		layout.gridx = 0;
		layout.gridy++;
		layout.gridwidth = 2;
		layout.weightx = 1.0;
		center.add(detailLabel, layout);

		layout.gridy++;
		progressBar.setIndeterminate(true);
		progressBar.setVisible(false);
		center.add(progressBar, layout);
		content.add(center, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		buttons.add(requestButton);
		buttons.add(resendButton);
		buttons.add(confirmButton);
		buttons.add(cancelButton);
		content.add(buttons, BorderLayout.SOUTH);

		requestButton.addActionListener(event -> requestCode());
		resendButton.addActionListener(event -> resendCode());
		confirmButton.addActionListener(event -> confirmCode());
		cancelButton.addActionListener(event -> cancelAndClose());
		codeField.addActionListener(event -> confirmCode());
		// After verification, closing the window keeps the result. Before verification, it cancels
		// any request and reports the address as unverified.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				if (verified) {
					closeDialog();
					return;
				}
				cancelAndClose();
			}
		});

		setContentPane(content);
		setState(VerificationState.UNVERIFIED, "Request a code to verify this address.");
		pack();
		setLocationRelativeTo(getOwner());
	}

	private void requestCode() {
		runNetworkTask(new NetworkTask<VerificationChallenge>() {
			@Override
			public VerificationChallenge execute() throws IOException {
				return additionalRecipient
						? service.requestAdditionalRecipientCode(email)
						: service.requestCode(email, applicationVersion);
			}

			@Override
			public void succeeded(VerificationChallenge result) {
				challenge = result;
				codeField.requestFocusInWindow();
				setState(VerificationState.CODE_SENT,
						"A code was sent to " + email + ". Enter it below.");
				// This runs after setState has enabled Resend, so the countdown's disable wins
				// until the timer runs out.
				startResendCooldown(result.getResendAfterSeconds());
			}
		});
	}

	private void resendCode() {
		if (challenge == null) {
			return;
		}
		runNetworkTask(new NetworkTask<VerificationChallenge>() {
			@Override
			public VerificationChallenge execute() throws IOException {
				return additionalRecipient
						? service.resendAdditionalRecipient(challenge)
						: service.resend(challenge);
			}

			@Override
			public void succeeded(VerificationChallenge result) {
				challenge = result;
				codeField.setText("");
				codeField.requestFocusInWindow();
				setState(VerificationState.CODE_SENT,
						"A new code was sent to " + email + ".");
				startResendCooldown(result.getResendAfterSeconds());
			}
		});
	}

	private void confirmCode() {
		if (challenge == null) {
			return;
		}
		String code = codeField.getText().trim();
		// The trimmed text must be exactly six ASCII digits. For example, " 123456 " passes, while
		// "12345" or "12 3456" shows an error and makes no network call.
		if (!code.matches("\\d{6}")) {
			setState(VerificationState.ERROR, "Enter the 6-digit code from the verification email.");
			codeField.requestFocusInWindow();
			return;
		}
		runNetworkTask(new NetworkTask<String>() {
			@Override
			public String execute() throws IOException {
				return additionalRecipient
						? service.confirmAdditionalRecipient(challenge, code).getVerifiedEmail()
						: service.confirm(challenge, code).getVerifiedEmail();
			}

			@Override
			public void succeeded(String result) {
				verified = true;
				setState(VerificationState.VERIFIED,
						result + " is verified for MCS cloud alarms.");
				requestButton.setVisible(false);
				resendButton.setVisible(false);
				confirmButton.setText("Done");
				confirmButton.setEnabled(true);
				// Every listener is removed so that clicking Done only closes the dialog. Without
				// this, confirmCode would run again with the same challenge.
				for (ActionListener listener : confirmButton.getActionListeners()) {
					confirmButton.removeActionListener(listener);
				}
				confirmButton.addActionListener(event -> closeDialog());
				cancelButton.setVisible(false);
			}
		});
	}

	/**
	 * Each task runs in two phases. execute runs on a worker thread, and succeeded runs on the EDT
	 * only if no exception was thrown. Callers pass a NetworkTask whose result type matches its
	 * own succeeded method.
	 */
	private void runNetworkTask(final NetworkTask task) {
		setBusy(true);
		currentWorker = executeNetworkTaskOffEdt(new Callable<Object>() {
			@Override
			public Object call() throws IOException {
				return task.execute();
			}
		}, new BiConsumer<Object, Throwable>() {
			@Override
			public void accept(Object value, Throwable failure) {
				currentWorker = null;
				// After cancelAndClose disposes the dialog, the worker still finishes (usually
				// with a CancellationException). Returning here keeps that late result from
				// changing a window that is already gone.
				if (!isDisplayable()) {
					return;
				}
				setBusy(false);
				if (failure == null) {
					task.succeeded(value);
				} else if (failure instanceof InterruptedException) {
					setState(VerificationState.ERROR, "Verification was interrupted.");
				} else if (!(failure instanceof CancellationException)) {
					showFailure(failure);
				}
			}
		});
	}

	/**
	 * Package-private so that the smoke test can call it directly. It starts the worker at once
	 * and returns it so the caller can cancel it. The completion receives either a value with a
	 * null failure, or a null value with a failure.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static SwingWorker<?, ?> executeNetworkTaskOffEdt(final Callable<?> operation,
			final BiConsumer completion) {
		if (operation == null || completion == null) {
			throw new IllegalArgumentException("operation and completion are required");
		}
		SwingWorker<?, ?> worker = new SwingWorker<Object, Void>() {
			@Override
			protected Object doInBackground() throws Exception {
				// Runs the blocking network call off the EDT.
				return operation.call();
			}

			@Override
			protected void done() {
				Object value = null;
				Throwable failure = null;
				try {
					value = get();
				} catch (InterruptedException exception) {
					Thread.currentThread().interrupt();
					failure = exception;
				} catch (ExecutionException exception) {
					// The ExecutionException wrapper is removed so the completion sees the
					// exception the operation threw, such as an IOException or a
					// VerificationClientException.
					failure = exception.getCause();
				} catch (CancellationException exception) {
					failure = exception;
				}
				completion.accept(value, failure);
			}
		};
		worker.execute();
		return worker;
	}

	private void showFailure(Throwable failure) {
		String message;
		// The message comes from VerificationClientException's user message, or from the
		// IllegalArgumentException's own text. Any other failure gets the generic network message.
		if (failure instanceof VerificationClientException) {
			message = ((VerificationClientException) failure).getUserMessage();
		} else if (failure instanceof IllegalArgumentException) {
			message = failure.getMessage();
		} else {
			message = "Unable to verify this address. Check the network connection and try again.";
		}
		setState(VerificationState.ERROR, message);
	}

	private void setState(VerificationState state, String detail) {
		statusValue.setText(state.getDisplayName());
		statusValue.setFont(statusValue.getFont().deriveFont(Font.BOLD));
		if (state == VerificationState.VERIFIED) {
			statusValue.setForeground(new Color(0, 128, 0));
		} else if (state == VerificationState.ERROR) {
			statusValue.setForeground(new Color(180, 0, 0));
		} else if (state == VerificationState.CODE_SENT) {
			statusValue.setForeground(new Color(0, 80, 170));
		} else {
			statusValue.setForeground(Color.DARK_GRAY);
		}
		detailLabel.setText(detail);
		// Whether each control is enabled depends only on whether a challenge exists and whether
		// the state is VERIFIED. Once VERIFIED, all four controls are disabled here.
		codeField.setEnabled(challenge != null && state != VerificationState.VERIFIED);
		requestButton.setEnabled(challenge == null && state != VerificationState.VERIFIED);
		confirmButton.setEnabled(challenge != null && state != VerificationState.VERIFIED);
		resendButton.setEnabled(challenge != null && state != VerificationState.VERIFIED);
	}

	private void setBusy(boolean busy) {
		progressBar.setVisible(busy);
		requestButton.setEnabled(!busy && challenge == null);
		confirmButton.setEnabled(!busy && challenge != null);
		// Resend stays disabled during a running countdown, even after the request that started it
		// finishes.
		resendButton.setEnabled(!busy && challenge != null
				&& (resendTimer == null || !resendTimer.isRunning()));
		codeField.setEnabled(!busy && challenge != null);
	}

	private void startResendCooldown(int seconds) {
		// Any earlier countdown is stopped first, so only one timer updates the button at a time.
		if (resendTimer != null) {
			resendTimer.stop();
		}
		if (seconds <= 0) {
			resendButton.setText("Resend");
			resendButton.setEnabled(true);
			return;
		}
		// A one-element array lets the timer lambda change the counter. For example, with 3
		// seconds the label reads "Resend (3s)", then 2s and 1s at one-second ticks. At the third
		// tick it resets to "Resend" and is enabled only if no worker is running.
		final int[] remaining = new int[] { seconds };
		resendButton.setEnabled(false);
		resendButton.setText("Resend (" + remaining[0] + "s)");
		resendTimer = new Timer(1000, event -> {
			remaining[0]--;
			if (remaining[0] <= 0) {
				resendTimer.stop();
				resendButton.setText("Resend");
				resendButton.setEnabled(currentWorker == null);
			} else {
				resendButton.setText("Resend (" + remaining[0] + "s)");
			}
		});
		resendTimer.start();
	}

	private void cancelAndClose() {
		verified = false;
		if (currentWorker != null) {
			// cancel(true) may interrupt the worker thread. The completion that follows is ignored
			// because the dialog is disposed right after this call.
			currentWorker.cancel(true);
		}
		closeDialog();
	}

	/**
	 * Shared by Cancel, Done and the window close. It stops the countdown and closes the service
	 * before dispose, so neither outlives the dialog.
	 */
	private void closeDialog() {
		if (resendTimer != null) {
			resendTimer.stop();
		}
		try {
			service.close();
		} catch (IOException ignored) {
			// Errors while closing the service are ignored.
		}
		dispose();
	}

	private static Window ownerOf(Component component) {
		// A null parent gives a dialog with no owner, and setLocationRelativeTo then centres it on
		// the screen.
		return component == null ? null : SwingUtilities.getWindowAncestor(component);
	}

	private interface NetworkTask<T> {
		T execute() throws IOException;
		void succeeded(T result);
	}

	private enum VerificationState {
		UNVERIFIED("Unverified"),
		CODE_SENT("Code Sent"),
		VERIFIED("Verified"),
		ERROR("Error");

		private final String displayName;

		VerificationState(String displayName) {
			this.displayName = displayName;
		}

		String getDisplayName() {
			return displayName;
		}
	}
}
