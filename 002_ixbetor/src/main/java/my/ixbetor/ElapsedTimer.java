/*
 * Thread that counts elapsed milliseconds in steps of 4, sleeping 4 ms between steps, until
 * setStopped(true) makes run return.
 */
package my.ixbetor;

public final class ElapsedTimer extends Thread {
	public int elapsed;
	private ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	boolean stopped = false;

	public final void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public ElapsedTimer() {
		this.elapsed = 0;
		this.setPriority(10);
	}

	public final void run() {
		while(true) {
			while(!this.stopped) {
				// Counting stops once elapsed passes 99999. Starting from 0 in steps of 4, the
				// last value reached is 100000.
				if (this.elapsed < 99999) {
					this.elapsed += 4;
				}

				try {
					sleep(4L);
				} catch (InterruptedException e) {
					this.logger.reportError(e, "MyTimer", "MyTimer", 1, true);
				}
			}

			return;
		}
	}
}
