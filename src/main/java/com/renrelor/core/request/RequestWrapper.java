/*
 * Sends Request objects over Apache HttpClient, either on the calling thread through execute or on
 * a fixed pool through enqueue. execute builds a GET or a form-encoded POST and lets the request
 * adjust it. It accepts only status 200 and hands the body to the request's parser. Queued tasks
 * call execute and route the result or the failure to the request's own callbacks.
 */
package com.renrelor.core.request;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.exception.InternalException;
import com.renrelor.core.task.DiscardOldestPolicy;
import com.renrelor.core.task.PriorityTask;

import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs requests now (execute) or on a pool whose queue hands out higher priorities first
 * (enqueue).
 */
public class RequestWrapper implements RequestExecutor {
	private final ThreadPoolExecutor executor;
	private final AtomicInteger sequence = new AtomicInteger();

	public RequestWrapper(int threads) {
		// Core and maximum sizes are equal, so the pool keeps exactly that many workers; the
		// PriorityBlockingQueue is unbounded, so extra work waits in it rather than starting
		// threads.
		executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
				new PriorityBlockingQueue<Runnable>(), new DiscardOldestPolicy());
	}

	@SuppressWarnings("unchecked")
	public <T> T execute(Request<T> request) throws BaseException {
		HttpUriRequest httpRequest;
		// Each call gets a new client, which is shut down in finally, so no connection outlives
		// the call.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			if (request.getMethod() == Request.POST) {
				HttpPost post = new HttpPost(request.getUri());
				// Parameters go out URL-encoded in UTF-8; any method other than POST falls into
				// the GET branch.
				post.setEntity(new UrlEncodedFormEntity(request.getParams(), "UTF-8"));
				httpRequest = post;
			} else {
				httpRequest = new HttpGet(request.getUri());
			}
			// Lets the request change the built HTTP request, for example its headers, before it
			// is sent.
			request.processReadyRequest(httpRequest);
			HttpResponse response = client.execute(httpRequest);
			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				// Any status other than 200, even 204, becomes a BaseException carrying that
				// status, and the body is not parsed.
				throw new BaseException(status, "http status " + status);
			}
			return (T) request.getParser().parse(response, request.getStatusCallback());
		} catch (IOException e) {
			// IO failures from sending or parsing become InternalException 1001; the BaseException
			// thrown above passes through unchanged.
			throw new InternalException(InternalException.IO_ERROR, e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/** @return the number of the queued request */
	public <T> int enqueue(Request<T> request) {
		executor.execute(new RequestRunnable(request));
		// Counts enqueue calls starting at 1; the number is taken after submission and is not
		// stored with the request.
		return sequence.incrementAndGet();
	}

	/** The queued form of a request; a request cancelled while it waits is not sent. */
	public class RequestRunnable extends PriorityTask {
		private final Request<?> request;

		RequestRunnable(Request<?> request) {
			this.request = request;
		}

		public Request<?> getRequest() {
			return request;
		}

		public void run() {
			// Checked only when a worker takes the task; a request cancelled after this point
			// still runs to the end.
			if (request.isCanceled()) {
				return;
			}
			try {
				// Both outcomes are delivered on the pool thread, not on the caller's thread.
				request.onComplete(execute(request));
			} catch (BaseException e) {
				request.onFailure(e);
			}
		}
	}
}
