/*
 * An AsyncTask-style one-shot task whose result reaches onPostExecute, or onCancelledWithResult
 * when cancelled, on the thread owning MESSAGE_HANDLER. execute3 submits through DEFAULT_EXECUTOR,
 * a SerialExecutor that feeds THREAD_POOL_EXECUTOR one task at a time. executeOnExecutor accepts
 * any executor for parallel runs. The mTaskInvoked flag makes sure exactly one result message is
 * posted: from the worker after doInBackground3, or from the future's done() when the worker never
 * started.
 */
package app.async;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTaskBase2<Params, Progress, Result> {
   public static final int CORE_POOL_SIZE;
   public static final int MAXIMUM_POOL_SIZE;
   public static final Executor SERIAL_EXECUTOR;
   public static final Executor THREAD_POOL_EXECUTOR;
   public static final BlockingQueue<Runnable> POOL_WORK_QUEUE;
   public static final ThreadFactory THREAD_FACTORY;
   public static volatile Executor DEFAULT_EXECUTOR;
   public static final AsyncTaskBase2.InternalHandler MESSAGE_HANDLER;
   public final WorkerBase<Params, Result> mWorker;
   public final FutureTask<Result> mFuture;
   public volatile AsyncTaskBase2.Status mStatus;
   /**
    * Set by cancel before the future is cancelled, so finish always sees the cancellation if it
    * happened.
    */
   public final AtomicBoolean mCancelled;
   /**
    * Set true as the first step of the worker's call(); it tells done() whether call already
    * posted, or will post, the result itself.
    */
   public final AtomicBoolean mTaskInvoked;

   public static void finishInternal(AsyncTaskBase2 task, Object result) {
      task.finish(result);
   }

   public static AtomicBoolean getTaskInvoked(AsyncTaskBase2 task) {
      return task.mTaskInvoked;
   }

   public static Object postResult(AsyncTaskBase2 task, Object result) {
      task.postResultInternal(result);
      return result;
   }

   public static void handleResult(AsyncTaskBase2 task, Object result) {
      task.postResultIfNotInvoked(result);
   }

   public AsyncTaskBase2() {
      this.mCancelled = new AtomicBoolean();
      this.mWorker = new AsyncTaskBase2.SerialWorkerCallable();
      this.mTaskInvoked = new AtomicBoolean();
      this.mStatus = AsyncTaskBase2.Status.PENDING;
      // In done(), handleResult posts only when call never ran, so a completed run is never
      // delivered twice.
      this.mFuture = new FutureTask<Result>(this.mWorker) {
         public void done() {
            try {
               AsyncTaskBase2.handleResult(AsyncTaskBase2.this, get());
            } catch (InterruptedException e) {
               Log.w("AsyncTask", e);
            } catch (ExecutionException e) {
               throw new RuntimeException("ExecutionException RuntimeException - An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
               // When cancelled before starting, null is posted so the task still finishes through
               // onCancelledWithResult. When cancelled while running, call posts its own result
               // after doInBackground3 returns.
               AsyncTaskBase2.handleResult(AsyncTaskBase2.this, null);
            }
         }
      };
   }

   public void onPreExecute() {
   }

   public abstract Result doInBackground3(Params... params);

   public void onPostExecute(Result result) {
   }

   public void onProgressUpdate(Progress... values) {
   }

   public void onCancelled() {
   }

   public void onCancelledWithResult(Result result) {
      this.onCancelled();
   }

   public final boolean isCancelled() {
      return this.mCancelled.get();
   }

   public final boolean cancel(boolean mayInterruptIfRunning) {
      this.mCancelled.set(true);
      return this.mFuture.cancel(mayInterruptIfRunning);
   }

   /**
    * Runs on the handler thread; exactly one of the two callbacks fires, then the status becomes
    * FINISHED.
    */
   public final void finish(Result result) {
      if(this.isCancelled()) {
         this.onCancelledWithResult(result);
      } else {
         this.onPostExecute(result);
      }

      this.mStatus = AsyncTaskBase2.Status.FINISHED;
   }

   public final Result postResultInternal(Result result) {
      MESSAGE_HANDLER.obtainMessage(1, new AsyncTaskBase2.TaskResult(this, new Object[]{result})).sendToTarget();
      return result;
   }

   public final void postResultIfNotInvoked(Result result) {
      boolean wasTaskInvoked = this.mTaskInvoked.get();
      if(!wasTaskInvoked) {
         this.postResultInternal(result);
      }

   }

   public final AsyncTaskBase2<Params, Progress, Result> execute3(Params... params) {
      // Uses whatever DEFAULT_EXECUTOR holds at call time, which by default runs tasks serially.
      return this.executeOnExecutor(DEFAULT_EXECUTOR, params);
   }

   public final AsyncTaskBase2<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
      // Only a PENDING task may start; RUNNING and FINISHED both throw, so each instance executes
      // once.
      if(this.mStatus != AsyncTaskBase2.Status.PENDING) {
         switch(this.mStatus) {
         case RUNNING:
            throw new IllegalStateException("throw IllegalStateException - Cannot execute task: the task is already running.");
         case FINISHED:
            throw new IllegalStateException("throw IllegalStateException - Cannot execute task: the task has already been executed (a task can be executed only once)");
         }
      }

      this.mStatus = AsyncTaskBase2.Status.RUNNING;
      // Runs on the calling thread before submission, so setup is complete before doInBackground3
      // can start.
      this.onPreExecute();
      this.mWorker.params = params;
      exec.execute(this.mFuture);
      return this;
   }

   static {
      // Pool sizes follow the core count; for example, 4 cores give a core size of 5 and a maximum
      // of 9. With a 128-slot queue, threads beyond the core 5 appear only after 128 tasks are
      // waiting. Idle extra threads end after 1 second.
      int CPU_COUNT = Runtime.getRuntime().availableProcessors();
      CORE_POOL_SIZE = CPU_COUNT + 1;
      MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
      SERIAL_EXECUTOR = new AsyncTaskBase2.SerialExecutor();
      POOL_WORK_QUEUE = new LinkedBlockingQueue(128);
      THREAD_FACTORY = new AsyncTaskBase2.TaskThreadFactory();
      THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
      // Volatile and public, so the default can be switched to the parallel pool for later
      // execute3 calls.
      DEFAULT_EXECUTOR = SERIAL_EXECUTOR;
      MESSAGE_HANDLER = new AsyncTaskBase2.InternalHandler();
   }

   public static class TaskResult<Data> {
      public final AsyncTaskBase2 task;
      public final Data[] data;

      public TaskResult(AsyncTaskBase2 task, Data... data) {
         this.task = task;
         this.data = data;
      }
   }

   public static class TaskThreadFactory implements ThreadFactory {
      public final AtomicInteger mCount;

      public TaskThreadFactory() {
         this.mCount = new AtomicInteger(1);
      }

      public Thread newThread(Runnable r) {
         return new Thread(r, "AsyncTask #" + this.mCount.getAndIncrement());
      }
   }

   public static class InternalHandler extends Handler {
      public InternalHandler() {
      }

      public void handleMessage(Message msg) {
         AsyncTaskBase2.TaskResult result = (AsyncTaskBase2.TaskResult)msg.obj;
         switch(msg.what) {
         case 1:
            // what 1 delivers data[0] as the result; no other message code finishes a task.
            AsyncTaskBase2.finishInternal(result.task, result.data[0]);
            break;
         case 2:
            result.task.onProgressUpdate(result.data);
         }

      }
   }

   public static class SerialExecutor implements Executor {
      public final ArrayDeque<Runnable> tasks;
      public Runnable active;

      public SerialExecutor() {
         this.tasks = new ArrayDeque();
      }

      /**
       * Each runnable is wrapped so its completion schedules the next one, even if it throws,
       * through finally. The deque keeps submission order.
       */
      public synchronized void execute(final Runnable r) {
         this.tasks.offer(new Runnable() {
            public void run() {
               try {
                  r.run();
               } finally {
                  SerialExecutor.this.scheduleNext();
               }

            }
         });
         // Null active means nothing is in flight, so the first submission is started immediately;
         // later ones wait for the wrapper's finally.
         if(this.active == null) {
            this.scheduleNext();
         }

      }

      public synchronized void scheduleNext() {
         // When the deque is empty, active becomes null, which lets the next execute start work
         // directly.
         if((this.active = (Runnable)this.tasks.poll()) != null) {
            AsyncTaskBase2.THREAD_POOL_EXECUTOR.execute(this.active);
         }

      }
   }

   public class SerialWorkerCallable extends AsyncTaskBase2.WorkerBase<Params, Result> {
      public SerialWorkerCallable() {
         super();
      }

      public Result call() throws Exception {
         // Marked before doing any work, so a cancel during doInBackground3 makes done() skip its
         // own post.
         AsyncTaskBase2.getTaskInvoked(AsyncTaskBase2.this).set(true);
         // Lowers this pool thread's priority before the background work runs.
         Process.setThreadPriority(10);
         // The result is posted from the worker thread as soon as doInBackground3 returns, and is
         // also returned for the future's get().
         return (Result) AsyncTaskBase2.postResult(AsyncTaskBase2.this, AsyncTaskBase2.this.doInBackground3(this.params));
      }
   }

   public static enum Status {
      PENDING,
      RUNNING,
      FINISHED;

      private Status() {
      }
   }

   public static abstract class WorkerBase<Params, Result> implements Callable<Result> {
      public Params[] params;

      public WorkerBase() {
      }
   }
}
