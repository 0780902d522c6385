/*
 * A one-shot background task modelled on Android's AsyncTask. execute2 runs onPreExecute2 on the
 * caller's thread, then submits a FutureTask wrapping WorkerCallable to a shared pool. When the
 * future completes, its done() posts a TaskResult message to the static InternalHandler, which
 * calls finish2 (onPostExecute2, then FINISHED) or onCancelled on the handler's thread. Status
 * moves PENDING to RUNNING to FINISHED, and a task cannot be executed twice.
 */
package app.async;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTaskBase<Params, Progress, Result> {
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so callbacks run on that thread.
     */
    public static final InternalHandler sHandler = new InternalHandler();
    public static final ThreadFactory sThreadFactory = new ThreadFactory()
    {
	private final AtomicInteger mCount = new AtomicInteger(1);
	public Thread newThread(Runnable r)
	{
	    return new Thread(r, "MyAsyncTask #" + this.mCount.getAndIncrement());
	}
    };
    /**
     * Capacity (1 << 1) * 5 = 10 queued tasks.
     */
    public static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue((1 << 1) * 5); // maximum queue size is 10
    
    /**
     * There is one core thread; extra threads, up to 10, are only created once the 10-slot queue
     * is full. For example, with one task running and 10 waiting, an 11th submission starts a
     * second thread. Past 10 threads and 10 queued tasks, execute throws
     * RejectedExecutionException. Idle extra threads end after 10 seconds.
     */
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 10, 10, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    public final WorkerBase<Params, Result> worker;
    public final FutureTask<Result> future;
    public volatile Status status = Status.PENDING;
    public static void finishTask(AsyncTaskBase asyncTask, Object result){ asyncTask.finish2(result);}
    public static InternalHandler getHandler(){return sHandler;}

    public AsyncTaskBase()
    { 
	this.worker = new WorkerCallable();
	this.future = new FutureTask<Result>(this.worker)
	{
	    // Runs on the pool thread after call() returns or the future is cancelled, and turns the
	    // outcome into a handler message (what 1 for a result, what 3 for cancellation).
	    public void done(){
		Object result = null;
		try
		{
		    // get() does not block here, because done() only runs once the future has completed.
		    result = get();
		}
		catch (InterruptedException localInterruptedException)
		{
		    Log.w("AsyncTask", localInterruptedException);
		}
		catch (ExecutionException localExecutionException)
		{
		    throw new RuntimeException("ExecutionException RuntimeException - An error occured while executing doInBackground()", localExecutionException.getCause());
		}
		catch (CancellationException localCancellationException){
		    // Cancellation calls onCancelled instead of finish2; the task then counts as FINISHED.
		    AsyncTaskBase.getHandler().obtainMessage(3, new TaskResult(AsyncTaskBase.this, null)).sendToTarget();
		    return;
		}
		catch (Throwable localThrowable){
		    RuntimeException e = new RuntimeException("Throwable RuntimeException - An error occured while executing doInBackground()", localThrowable);
		}
		// After an interrupt, result is still null here and is delivered as a normal finish.
		AsyncTaskBase.getHandler().obtainMessage(1, new TaskResult(AsyncTaskBase.this, new Object[] { result })).sendToTarget();
	    }
	};	
    }

    public void onCancelled(){}
    public abstract Result doInBackground2(Params... firstParam);
    
    public void onPreExecute2(){}
    public void onPostExecute2(Result result){}
    
    public void onProgressUpdate(Progress... values){}


    public final void finish2(Result result){
        onPostExecute2(result);
        // Set only after onPostExecute2 returns, so that callback still sees RUNNING.
        status = AsyncTaskBase.Status.FINISHED;
    }
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
	// This cancels only the future; the outcome reaches onCancelled through done() and the
	// handler.
	return this.future.cancel(mayInterruptIfRunning);
    }
    public final AsyncTaskBase<Params, Progress, Result> execute2(Params... params){
	// Only a PENDING task passes; this enforces single use.
	switch (status){
	    case RUNNING:throw new IllegalStateException("throw IllegalStateException -  the task is already running.");
	    case FINISHED:throw new IllegalStateException("throw IllegalStateException -  the task has already been executed (a task can be executed only once)");
	    default:break;
	}    
	status = AsyncTaskBase.Status.RUNNING;
        onPreExecute2();
	// Params are stored before submission; handing the future to the executor makes them visible
	// to the pool thread.
	worker.params = params; 
	THREAD_POOL_EXECUTOR.execute(this.future); // run in separate thread
        return this;        
    }
    
    public final AsyncTaskBase.Status getStatus(){
	return status;
    }
    
    public static class InternalHandler extends Handler{
	public InternalHandler(){}

	@SuppressWarnings({"unchecked"})
	public void handleMessage(Message message){
	    AsyncTaskBase.TaskResult result = (AsyncTaskBase.TaskResult)message.obj;
	    switch (message.what){
		// The result travels as data[0] of a one-element array.
		case 1:AsyncTaskBase.finishTask(result.task, result.data[0]);break;
		case 2:result.task.onProgressUpdate(result.data); break;
		case 3:result.task.onCancelled(); result.task.status = Status.FINISHED; break;
		default: return;
	    }
	}
    }

    public class WorkerCallable extends AsyncTaskBase.WorkerBase<Params, Result>
    {
	public WorkerCallable()
	{
	    super();
	}

	public Result call() throws Exception
	{
	    // Lowers the pool thread's priority so background work yields to the UI thread.
	    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
	    return doInBackground2(this.params);
	}
    }
    
    public static class TaskResult<Data>
    {
	public final AsyncTaskBase task;
	public final Data[] data;

	public TaskResult(AsyncTaskBase task, Data... data){
	    this.task = task;
	    this.data = data;
	}
    }
    
    public enum Status{
	PENDING, RUNNING, FINISHED;
    }
    public static abstract class WorkerBase<Params, Result> implements Callable<Result>{
	public Params[] params;
    }
    
}
