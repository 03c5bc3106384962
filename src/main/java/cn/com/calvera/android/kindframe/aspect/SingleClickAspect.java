/*
 * Debounces click handlers marked with the SingleClick annotation or ButterKnife's OnClick. Around
 * each such call it checks how long ago the last allowed click was, and runs the handler only if
 * more than an interval has passed. The interval is 500 ms unless the handler also carries
 * ClickFilter, whose value replaces it and whose except and exceptIdName lists name view ids that
 * skip the check. The last click time is one static field, so a single window is shared by every
 * advised handler and view in the process. findClickedView picks the view out of the handler
 * arguments and canClick makes the time decision.
 */
package cn.com.calvera.android.kindframe.aspect;

import android.content.res.Resources;
import android.view.View;

import cn.com.calvera.android.kindframe.annotation.ClickFilter;
import cn.com.calvera.android.kindframe.file.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {
    /**
     * Wall-clock millis of the last click let through. It starts at 0, so the first click passes
     * for any realistic interval.
     */
    private static long lastClickTime;
    protected final String tag = SingleClickAspect.class.getSimpleName();


    public static void setLastClickTime(long lastClickTime) {
        SingleClickAspect.lastClickTime = lastClickTime;
    }

    // 定义切点 + @annotation() 注解表示标注了这个注解的才需要处理
    private static final String onClickPointcut = "execution(* android.view.View.OnClickListener.onClick(..))";
    private static final String singleClickPointcut = "execution(@cn.com.calvera.dandroid.kinframe.global.annotation.SingleClick * *(..))";
    private static final String butterKnifePointcut = "execution(@butterknife.OnClick * *(..))";

    public SingleClickAspect() {
    }

    public static SingleClickAspect INSTANCE = null;
    private static Throwable initFailure;

    static {
        try {
            init();
        } catch (Throwable __initFailure) {
            initFailure = __initFailure;
        }
    }

    private static void init() {
        INSTANCE = new SingleClickAspect();
    }

    public static SingleClickAspect getInstance() {
        if (INSTANCE == null) throw new NoAspectBoundException("cn.com.calvera.android.kindframe.core.aspect.SingleClickAspect", initFailure);
        return INSTANCE;
    }

    public static boolean hasInstance() {
        return INSTANCE != null;
    }

    // 找到被注解的点
    @Pointcut(onClickPointcut)
    public void onClickPointcut() {
    }

    // 找到被注解的点
    @Pointcut(singleClickPointcut)
    public void annotationPointcut() {
    }

    // 找到被注解的点
    @Pointcut(butterKnifePointcut)
    public void butterKnifePointcut() {
    }

    @Around("annotationPointcut() || butterKnifePointcut()")
    public void aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        Logger.log("aroundJoinPoint: ");
        // Set once the click itself runs, so an exception it throws does not run it a second time.
        boolean proceeded = false;
        // Everything up to proceed is filtering; if any of it throws an Exception, the catch below
        // still runs the handler once.
        try {
            //获取方法对象
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            //判断方法是否有ClickFilter注解，如果有，则忽略全局设置
            boolean annotationPresent = method != null && method.isAnnotationPresent(ClickFilter.class);
            int interval = 500;
            if (annotationPresent) {
                ClickFilter annotation = method.getAnnotation(ClickFilter.class);
                interval = annotation.value();
            }
            //获取方法钱的对象
            Object[] args = joinPoint.getArgs();
            // Null when no argument is a View with an id; in that case only the time check further
            // down decides.
            View clickedView = findClickedView(args);
            int viewId = View.NO_ID;
            if (null != clickedView) {
                //获取点击的view的ID
                viewId = clickedView.getId();
                //判断是否需要例外，如果在例外的ID中，则不处理，直接执行方法原来方法(proceedJoinPoint.proceed())
                if (annotationPresent) {
                    ClickFilter annotation = method.getAnnotation(ClickFilter.class);
                    //int类型例外
                    int[] except = annotation.except();
                    for (int j : except) {
                        if (j == viewId) {
                            // An excepted view runs at once but still restarts the shared window.
                            // With interval 500, a click on another view 300 ms after it is
                            // dropped.
                            setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            joinPoint.proceed();
                            return;
                        }
                    }
                    //通过ID名称例外
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdName) {
                        // getIdentifier resolves each name against the clicked view's own package
                        // at click time, so a name only matches if it is an id resource in that
                        // package.
                        int identifier = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (identifier == viewId) {
                            setLastClickTime(System.currentTimeMillis());
                            proceeded = true;
                            joinPoint.proceed();
                            return;
                        }
                    }
                }
                //执行判断逻辑
                if (canClick(interval)) {
                    setLastClickTime(System.currentTimeMillis());
                    proceeded = true;
                    joinPoint.proceed();
                    return;
                }
            }
            //没有点击的View或上面未放行时，再判断一次是否可点击
            if (canClick(interval)) {
                setLastClickTime(System.currentTimeMillis());
                proceeded = true;
                joinPoint.proceed();
            }
        } catch (Exception e) {
            // Once the handler itself has run, its exception is passed up unchanged. Before that
            // point, a failure in the filtering still lets the click through exactly once.
            if (proceeded) throw e;
            joinPoint.proceed();
        }
    }

    /**
     * 获取点击事件view
     */
    public View findClickedView(Object[] args) {
        View clickedView = null;
        // Returns the first View argument whose id is not NO_ID; views without an id are skipped,
        // and null or empty args give null.
        if (args != null && args.length != 0) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof View) {
                    clickedView = (View) args[i];
                    if (clickedView.getId() != View.NO_ID) {
                        return clickedView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断是否可点击
     */

    public boolean canClick(int interval) {
        //计算用户两次的点击时间差
        long elapsed = System.currentTimeMillis() - lastClickTime;
        Logger.log("canClick: mLastClickTime: " + lastClickTime);
        Logger.log("canClick: " + elapsed);
        //如果间隔时间， 则进入方法执行，执行完毕后更新时间记录
        if (elapsed > interval) {
            lastClickTime = System.currentTimeMillis();
            Logger.log("canClick: result: " + true);
            return true;
        }
        Logger.log("canClick: result: " + false);
        return false;
    }
}
