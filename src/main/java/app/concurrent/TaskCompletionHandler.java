/*
 * Turns a task's completion into one listener call: an exception goes to onError, otherwise the
 * stored result goes to onResult. When blocking is set, the calling thread first starts a new
 * thread running LatchRunnable over the task and waits at most two seconds on a one-count latch.
 */
package app.concurrent;

import callbacks.ResultListener;

import workers.LatchRunnable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import results.TaskResult;

import tasks.CompletionCallback;

public final class TaskCompletionHandler
  implements CompletionCallback
{
  public final TaskResult result;
  
  public final BackgroundTask task;
  
  public final ResultListener listener;
  
  public final boolean blocking;
  
  @Override
  public final void onComplete(Exception exception)
  {
    if (exception != null) {
      this.listener.onError(exception);
      // Returning here means a failed completion never reaches onResult.
      return;
    }
    if (this.blocking) {
      CountDownLatch latch = new CountDownLatch(1);
      new Thread(new LatchRunnable(this.task, latch, 1)).start();
      // Wait up to two seconds for the latch; an interrupt is restored once the wait is over
      boolean interrupted = false;
      try {
        long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
        long deadline = System.nanoTime() + remainingNanos;
        while (true) {
          try {
            // The loop ends whether the latch opened or the time ran out, and onResult runs in
            // both cases.
            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
            break;
          } catch (InterruptedException e) {
            // Measuring from the fixed deadline keeps the total wait near two seconds across
            // interrupts, e.g. an interrupt at 0.5 s leaves 1.5 s.
            remainingNanos = deadline - System.nanoTime();
            interrupted = true;
          }
        }
      } finally {
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
    this.listener.onResult(this.result);
  }
  
  public TaskCompletionHandler(BackgroundTask task, ResultListener listener, boolean blocking, TaskResult result)
  {
    this.task = task;
    this.listener = listener;
    this.blocking = blocking;
    this.result = result;
  }
}
