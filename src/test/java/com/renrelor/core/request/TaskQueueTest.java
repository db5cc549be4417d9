/*
 * Checks the ordering of prioritised tasks and the pool policy for a full queue. Step records its
 * name in a shared list when run, and Noted keeps the failure its request is given. The first test
 * drains a PriorityBlockingQueue and expects the order very high, normal, low. The second fills a
 * one-thread pool whose queue holds one item and expects DiscardOldestPolicy to drop the queued
 * request runnable, fail its request with code 2001 and cancel it, while still running the newest
 * task.
 */
package com.renrelor.core.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.task.DiscardOldestPolicy;
import com.renrelor.core.task.PriorityTask;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpRequest;
import org.junit.Test;

public class TaskQueueTest {
    static class Step extends PriorityTask {
        final String name;
        final List<String> ran;

        Step(int priority, String name, List<String> ran) {
            super(priority);
            this.name = name;
            this.ran = ran;
        }

        public void run() {
            ran.add(name);
        }
    }

    /** A request that only records how it ended. */
    static class Noted extends Request<String> {
        BaseException failure;

        Noted() {
            super(Request.GET, URI.create("http://127.0.0.1:1/"), null);
        }

        public void processReadyRequest(HttpRequest httpRequest) { }
        public void deliver(String s) { }
        public void onComplete(Object o) { }
        public void onFailure(BaseException e) {
            failure = e;
        }
    }

    @Test
    public void higherPrioritiesLeaveTheQueueFirst() {
        List<String> ran = new ArrayList<>();
        PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();
        queue.add(new Step(PriorityTask.LOW, "low", ran));
        queue.add(new Step(PriorityTask.VERY_HIGH, "very high", ran));
        queue.add(new Step(PriorityTask.NORMAL, "normal", ran));
        // Each task runs in the order the queue gives it up, so the list records the queue's
        // ordering.
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
        assertEquals(List.of("very high", "normal", "low"), ran);
    }

    @Test
    public void aFullQueueDropsItsOldestAndCancelsItsRequest() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        // With one core thread, a maximum of one and a queue of one, the first task takes the
        // thread and the second waits in the queue. The third is then rejected, which calls the
        // policy.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(1), new DiscardOldestPolicy());
        // Blocks the only thread until released, so the next task has to queue.
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        RequestWrapper wrapper = new RequestWrapper(1);
        Noted oldest = new Noted();
        // An inner-class runnable bound to this wrapper, holding the request that will be
        // discarded.
        pool.execute(wrapper.new RequestRunnable(oldest));
        List<String> ran = new ArrayList<>();
        pool.execute(new Step(PriorityTask.NORMAL, "newest", ran));
        // The rejection handler runs inside execute on the calling thread, so the failure is
        // already recorded here.
        assertEquals(2001, oldest.failure.getCode());
        assertTrue(oldest.isCanceled());
        // Freeing the thread lets the newest task run before the pool shuts down.
        release.countDown();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // The blocking task records nothing, so only the newest task's name appears.
        assertEquals(List.of("newest"), ran);
    }
}
