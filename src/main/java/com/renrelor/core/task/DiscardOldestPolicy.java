/*
 * Rejection handler that frees a queue slot by removing one waiting task, cancels that task if it
 * wraps a request, and then resubmits the rejected task. After shutdown, the rejected task is
 * dropped without notice.
 */
package com.renrelor.core.task;

import com.renrelor.core.exception.InternalException;
import com.renrelor.core.request.RequestWrapper;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class DiscardOldestPolicy implements RejectedExecutionHandler {
	public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
		if (!e.isShutdown()) {
			Runnable run = null;
			// For priority queues, the element the iterator yields last is removed; other queues
			// drop their head.
			if (e.getQueue() instanceof PriorityBlockingQueue
					|| e.getQueue() instanceof PriorityQueue) {
				Iterator<Runnable> iterator = e.getQueue().iterator();
				while (iterator.hasNext()) {
					run = iterator.next();
				}
				if (run != null) {
					e.getQueue().remove(run);
				}
			} else {
				run = e.getQueue().poll();
			}
			if(run != null && run instanceof RequestWrapper.RequestRunnable){
				((RequestWrapper.RequestRunnable)run).getRequest().cancelRequest(new InternalException(2001, "rejectedExecution:oldest request Discard"));
			}
			e.execute(r);
		}
	}
}
