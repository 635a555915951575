/*
 * Runs two checks on CloudWorkExecutor from main and prints a pass line only if neither throws.
 * The first fills both workers with tasks that block on a latch, fills the two-slot queue and
 * expects the next submit to be refused. It then releases the blockers, shuts down, and checks
 * peak concurrency and the completed count. The second expects graceful shutdown to run work still
 * queued behind a single worker. Each counting task also asserts that it runs on a daemon thread
 * whose name starts with "cloud-".
 */
package my.ixbetor.cloud;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloudWorkExecutorSmokeTest {
    private CloudWorkExecutorSmokeTest() {
    }

    public static void main(String[] args) throws InterruptedException {
        testBoundedWorkersAndQueue();
        testGracefulShutdownDrainsAcceptedWork();
        System.out.println("CloudWorkExecutorSmokeTest passed");
    }

    private static void testBoundedWorkersAndQueue() throws InterruptedException {
        final CloudWorkExecutor executor = new CloudWorkExecutor(2, 2, "cloud-worker-test");
        final CountDownLatch workersStarted = new CountDownLatch(2);
        final CountDownLatch releaseWorkers = new CountDownLatch(1);
        final AtomicInteger active = new AtomicInteger();
        final AtomicInteger maximumActive = new AtomicInteger();
        final AtomicInteger completed = new AtomicInteger();
        Runnable blocker = new Runnable() {
            @Override
            public void run() {
                int nowActive = active.incrementAndGet();
                updateMaximum(maximumActive, nowActive);
                workersStarted.countDown();
                try {
                    // Timed wait so a blocker cannot hang the test forever; the boolean result is
                    // ignored and the task simply finishes.
                    releaseWorkers.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                } finally {
                    active.decrementAndGet();
                    completed.incrementAndGet();
                }
            }
        };
        assertTrue(executor.submit(blocker), "first worker task should be accepted");
        assertTrue(executor.submit(blocker), "second worker task should be accepted");
        // Waiting until both blockers are running ensures the next two submits go to the queue
        // rather than to a free worker.
        assertTrue(workersStarted.await(5, TimeUnit.SECONDS), "both bounded workers should start");
        assertTrue(executor.submit(countingTask(completed)), "first queued task should be accepted");
        assertTrue(executor.submit(countingTask(completed)), "second queued task should be accepted");
        // Two tasks running plus two queued fill the executor, so this fifth submit is expected to
        // be refused.
        assertTrue(!executor.submit(countingTask(completed)),
                "work beyond queue capacity should be rejected");
        releaseWorkers.countDown();
        assertTrue(executor.shutdownGracefully(5000L), "executor should drain accepted tasks");
        assertTrue(maximumActive.get() == 2, "executor must never exceed two active workers");
        // Four is two blockers plus two queued counting tasks; the refused task never runs.
        assertTrue(completed.get() == 4, "all accepted tasks should complete");
        assertTrue(!executor.submit(countingTask(completed)),
                "shutdown executor must reject new tasks");
    }

    private static void testGracefulShutdownDrainsAcceptedWork() {
        CloudWorkExecutor executor = new CloudWorkExecutor(1, 2, "cloud-drain-test");
        final AtomicInteger completed = new AtomicInteger();
        assertTrue(executor.submit(countingTask(completed)), "running task should be accepted");
        assertTrue(executor.submit(countingTask(completed)), "queued task should be accepted");
        // Called right after submitting, so the second task is likely still waiting; the test
        // relies on shutdown running it before returning.
        assertTrue(executor.shutdownGracefully(5000L), "graceful shutdown should terminate cleanly");
        assertTrue(completed.get() == 2, "graceful shutdown should drain queued tasks");
        assertTrue(executor.isShutdown(), "executor should report shutdown");
    }

    private static Runnable countingTask(final AtomicInteger completed) {
        return new Runnable() {
            @Override
            public void run() {
                // A failed check here throws on the worker thread, not on main, and skips the
                // increment, so main sees it only as a short completed count.
                assertTrue(Thread.currentThread().isDaemon(), "cloud worker must be daemon");
                assertTrue(Thread.currentThread().getName().startsWith("cloud-"),
                        "cloud worker should have a diagnostic name");
                completed.incrementAndGet();
            }
        };
    }

    /**
     * Raises maximum to candidate with a compare-and-set loop, retrying if another thread changed
     * it between get and set. With maximum 1, candidate 2 sets it to 2, while candidate 1 returns
     * at once.
     */
    static void updateMaximum(AtomicInteger maximum, int candidate) {
        int previous;
        do {
            previous = maximum.get();
            if (candidate <= previous) {
                return;
            }
        } while (!maximum.compareAndSet(previous, candidate));
    }

    /**
     * Throws IllegalStateException instead of using the assert keyword, so the checks run without
     * the -ea flag.
     */
    static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
