/*
 * Creates one thread pool when the class loads and hands that same instance to every getExecutor
 * caller. Tasks wait in a fair ten-slot queue, and the pool grows from five threads toward twenty
 * only once that queue fills.
 */
package com.selmetor.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorGroup {

	final static ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(10, true);
	private static int poolSize = 5;
	private static int maxPoolSize = 20;
	private static long keepAliveTime = 5;
	
	private static final  Executor  exec = new ThreadPoolExecutor(poolSize, maxPoolSize,
            keepAliveTime, TimeUnit.SECONDS, queue);
   
	private ExecutorGroup() {
    }
	
	public static Executor getExecutor()
	{
		return exec;
	}
}
