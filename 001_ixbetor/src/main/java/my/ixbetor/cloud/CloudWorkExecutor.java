/*
 * Runs cloud work on a fixed pool of named daemon threads with a bounded queue, and reports
 * overflow as a false return instead of blocking or throwing. Callers submit tasks, then call
 * shutdownGracefully once. After shutdown, submit returns false because the executor rejects new
 * tasks.
 */
package my.ixbetor.cloud;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloudWorkExecutor {
    private final ThreadPoolExecutor executor;

    public CloudWorkExecutor(int workerCount, int queueCapacity, String threadNamePrefix) {
        if (workerCount <= 0) {
            throw new IllegalArgumentException("workerCount must be positive");
        }
        if (queueCapacity <= 0) {
            throw new IllegalArgumentException("queueCapacity must be positive");
        }
        if (threadNamePrefix == null || threadNamePrefix.trim().isEmpty()) {
            throw new IllegalArgumentException("threadNamePrefix cannot be empty");
        }

        // Core and maximum sizes are equal, so the pool never grows and the zero keep-alive has no
        // effect. AbortPolicy throws when all workers are busy and the queue is full. Example: 2
        // workers and capacity 10 accept 12 outstanding tasks, and the 13th is rejected.
        executor = new ThreadPoolExecutor(
                workerCount,
                workerCount,
                0L,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(queueCapacity),
                new CloudThreadFactory(threadNamePrefix),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * Rejection covers both a full queue and an executor that has already been shut down.
     */
    public boolean submit(Runnable task) {
        if (task == null) {
            throw new IllegalArgumentException("task cannot be null");
        }
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException ex) {
            return false;
        }
    }

    /**
     * Works in two phases. shutdown lets running and queued tasks finish for up to timeoutMillis,
     * then shutdownNow interrupts workers and drops the queue, followed by a second wait capped at
     * 1000 ms. Example: timeout 5000 waits at most about 5000 + 1000 ms, while timeout 200 waits
     * at most about 200 + 200 ms.
     */
    public boolean shutdownGracefully(long timeoutMillis) {
        if (timeoutMillis < 0L) {
            throw new IllegalArgumentException("timeoutMillis cannot be negative");
        }

        executor.shutdown();
        try {
            if (executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return true;
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and falls through to the forced shutdown instead of
            // returning early.
            Thread.currentThread().interrupt();
        }

        List<Runnable> cancelled = executor.shutdownNow();
        if (!cancelled.isEmpty()) {
            log("cancelled queued cloud tasks during shutdown: " + cancelled.size());
        }
        try {
            // Returns false if a worker ignores interruption and is still running when the capped
            // wait ends.
            return executor.awaitTermination(Math.min(timeoutMillis, 1000L), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    static void log(String message) {
        System.out.println("Nitromag cloud: " + message);
    }

    /**
     * Threads are named prefix-1, prefix-2 and so on, using the trimmed prefix. They are daemon
     * threads, so they do not keep the JVM alive. A task that throws is logged with only its
     * exception message, not its stack trace.
     */
    private static final class CloudThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger sequence = new AtomicInteger();

        CloudThreadFactory(String prefix) {
            this.prefix = prefix.trim();
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-" + sequence.incrementAndGet());
            thread.setDaemon(true);
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread worker, Throwable failure) {
                    CloudWorkExecutor.log("uncaught error in " + worker.getName() + ": " + failure.getMessage());
                }
            });
            return thread;
        }
    }
}
