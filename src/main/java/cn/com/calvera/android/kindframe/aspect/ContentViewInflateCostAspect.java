/*
 * Times every call to Activity.setContentView as an AspectJ around advice and logs the target
 * class name with the elapsed milliseconds. The single aspect instance is created in the static
 * initializer. If that fails, the error is kept and passed to the NoAspectBoundException that
 * getInstance then throws.
 */
package cn.com.calvera.android.kindframe.aspect;

import cn.com.calvera.android.kindframe.file.Logger;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 统计ContentView绘制时间
 **/
@Aspect
public class ContentViewInflateCostAspect {
    public static ContentViewInflateCostAspect INSTANCE = null;
    private static Throwable initFailure;

    static {
        try {
            init();
        } catch (Throwable __initFailure) {
            initFailure = __initFailure;
        }
    }

    private static void init() {
        INSTANCE = new ContentViewInflateCostAspect();
    }

    public static ContentViewInflateCostAspect getInstance() {
        if (INSTANCE == null) throw new NoAspectBoundException("cn.com.calvera.android.kindframe.core.aspect.ContentViewInflateCostAspect", initFailure);
        return INSTANCE;
    }

    public static boolean hasInstance() {
        return INSTANCE != null;
    }

    @Around("execution(* android.app.Activity.setContentView(..))")
    public void timeContentViewInflate(ProceedingJoinPoint joinPoint) {
        // The class name is read from the runtime target, so the log names the concrete Activity
        // subclass rather than Activity.
        String target = joinPoint.getTarget().getClass().getName();
        long startTime = System.currentTimeMillis();
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // Any failure inside setContentView is printed and swallowed here, so the caller never
            // sees it and the duration is still logged.
            throwable.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        Logger.log("contentViewInflateCostTime =====> method " + target + " cost:" +duration);
    }

}
