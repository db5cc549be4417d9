/*
 * Runnable with an integer priority whose ordering puts higher priorities first.
 */
package com.renrelor.core.task;

public abstract class PriorityTask implements Comparable<PriorityTask>,Runnable{
	public static final int LOW = -1, NORMAL = 0, HIGH = 1,VERY_HIGH = 2;
	private int priority = NORMAL;
	public PriorityTask() {
		this.priority = NORMAL;
	}
	public PriorityTask(int priority) {
		this.priority = priority;
	}
	public int compareTo(PriorityTask task) {
		// The subtraction is reversed: this HIGH (1) against LOW (-1) gives -1 - 1 = -2, so this
		// task sorts earlier.
		return task.getPriority() - this.priority;
	}
	public int getPriority() {
		return priority;
	}
}
