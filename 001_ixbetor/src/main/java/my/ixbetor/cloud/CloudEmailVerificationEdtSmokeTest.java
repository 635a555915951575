/*
 * A standalone main-method check that executeNetworkTaskOffEdt runs its operation on a background
 * thread, does not block the EDT, and calls the completion on the EDT with the result unchanged.
 * Latches control the order of events: the simulated call signals that it has started, then waits
 * to be released. Meanwhile the test proves that the EDT can still run other work, then releases
 * the call and checks what the completion recorded. Any failed check throws IllegalStateException.
 */
package my.ixbetor.cloud;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import javax.swing.SwingUtilities;

/**
 * Checks that network work runs off the Swing EDT and that its completion
 * callback runs on the EDT.
 */
public final class CloudEmailVerificationEdtSmokeTest {
	private CloudEmailVerificationEdtSmokeTest() {
	}

	public static void main(String[] arguments) throws InterruptedException, InvocationTargetException {
		System.setProperty("java.awt.headless", "true");
		final CountDownLatch operationStarted = new CountDownLatch(1);
		final CountDownLatch allowOperationToFinish = new CountDownLatch(1);
		final CountDownLatch edtHeartbeat = new CountDownLatch(1);
		final CountDownLatch completionCalled = new CountDownLatch(1);
		// Starts as true so the background check fails if the operation never records which thread
		// it ran on.
		final AtomicBoolean operationRanOnEdt = new AtomicBoolean(true);
		final AtomicBoolean completionRanOnEdt = new AtomicBoolean(false);
		final AtomicReference<Throwable> completionFailure = new AtomicReference<Throwable>();
		final AtomicReference<String> completionResult = new AtomicReference<String>();

		// The worker is started from the EDT, as the dialog does, so this test can tell whether
		// that thread stays free.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				CloudEmailVerificationDialog.executeNetworkTaskOffEdt(new Callable<String>() {
					@Override
					public String call() throws Exception {
						operationRanOnEdt.set(SwingUtilities.isEventDispatchThread());
						operationStarted.countDown();
						// The simulated network call blocks until the main thread releases it. The
						// five-second limit keeps a stuck test from hanging forever.
						if (!allowOperationToFinish.await(5, TimeUnit.SECONDS)) {
							throw new IllegalStateException("Timed out waiting to finish simulated network call");
						}
						return "verified";
					}
				}, new BiConsumer<String, Throwable>() {
					@Override
					public void accept(String result, Throwable failure) {
						completionRanOnEdt.set(SwingUtilities.isEventDispatchThread());
						completionResult.set(result);
						completionFailure.set(failure);
						completionCalled.countDown();
					}
				});
			}
		});

		require(operationStarted.await(2, TimeUnit.SECONDS), "Background operation did not start");
		// While the operation is still blocked, a task is queued on the EDT. If it runs within one
		// second, the blocking call is not holding the EDT.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				edtHeartbeat.countDown();
			}
		});
		require(edtHeartbeat.await(1, TimeUnit.SECONDS),
				"Network operation blocked the Swing EDT");
		require(!operationRanOnEdt.get(), "Network operation ran on the Swing EDT");
		// The operation is released only after the heartbeat check, so it was still blocking the
		// whole time the EDT was tested.
		allowOperationToFinish.countDown();

		require(completionCalled.await(2, TimeUnit.SECONDS), "Completion callback was not invoked");
		require(completionFailure.get() == null, "Completion failed: " + completionFailure.get());
		require("verified".equals(completionResult.get()), "Completion result was not preserved");
		require(completionRanOnEdt.get(), "Completion callback did not run on the Swing EDT");
		System.out.println("cloud verification EDT smoke ok");
	}

	private static void require(boolean condition, String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}
}
