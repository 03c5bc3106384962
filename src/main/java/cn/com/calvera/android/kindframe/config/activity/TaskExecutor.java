/*
 * Provides one shared pair of thread pools: a fixed pool for immediate tasks and a scheduled pool
 * for delayed ones, both sized to twice the processor count plus one. getInstance creates the
 * singleton lazily under a class lock, and execute, remove and schedule ignore null tasks.
 */
package cn.com.calvera.android.kindframe.config.activity;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 * 单例模式，可随时使用
 *
 */
public class TaskExecutor {

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    private long keepAliveTime = 1;
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;
    private ThreadPoolExecutor executor;
    private ScheduledExecutorService scheduledExecutor;
    private static TaskExecutor instance;

    /**
     * Example: 4 processors give 9 threads. Field initializers run before the constructor body, so
     * the pools see these values.
     */
    private int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private int maxPoolSize = poolSize;

    /**
     * 从线程池中移除的任务
     */
    public void remove(Runnable task) {
        if (task == null) {
            return;
        }
        // ThreadPoolExecutor.remove only takes tasks still waiting in the queue; a task already
        // running is unaffected.
        executor.remove(task);
    }

    /**
     * 执行任务
     */
    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

    private TaskExecutor() {
        // Core and maximum size are equal, so the pool stays fixed and the one-hour keep-alive,
        // which applies only to threads beyond the core, has nothing to act on. The queue is
        // unbounded, so extra tasks wait instead of reaching AbortPolicy while the executor is
        // running.
        executor = new ThreadPoolExecutor(
                maxPoolSize
                , maxPoolSize
                , keepAliveTime
                , keepAliveUnit
                , new LinkedBlockingQueue<Runnable>()
                , Executors.defaultThreadFactory()
                , new ThreadPoolExecutor.AbortPolicy()
        );

        scheduledExecutor = new ScheduledThreadPoolExecutor(
                poolSize
        );
    }

    /**
     * 延迟执行任务，time 单位为毫秒
     */
    public void schedule(Runnable task, long time) {
        if (task == null) {
            return;
        }
        scheduledExecutor.schedule(task, time, TimeUnit.MILLISECONDS);
    }
}
