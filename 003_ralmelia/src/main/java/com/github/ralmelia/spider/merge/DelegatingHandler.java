/*
 * A named Handler that forwards calls to a delegate that can be replaced. While no delegate is
 * set, error calls go to the NoOpHandler instance if the noOp flag was given, and otherwise to a
 * QueueLogger over the given queue. dispatch finds, once, a public method on the delegate's class
 * that takes a PlayEvent, and invokes it by reflection. Equality and hashing use only the name.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.parser.HexXorDecoder8;
import com.github.ralmelia.spider.HexXorStringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public class DelegatingHandler implements Handler {
    private static final short[] encoded = {1704,1707,1699};
    private final String name;
    /**
     * Boxed so that null can mean the lookup has not run yet; true or false caches its outcome.
     */
    private Boolean callbackChecked;
    /**
     * Marked volatile so a delegate set by one thread is seen by other threads that read it.
     */
    private volatile Handler delegate;
    private QueueLogger fallback;
    private Queue<LogRecord> queue;
    private final boolean noOpFallback;
    private Method callbackMethod;
    public DelegatingHandler(String name, Queue<LogRecord> queue, boolean noOp) {
        this.name = name;
        this.queue = queue;
        this.noOpFallback = noOp;
        if (HexXorStringDecoder.probe() >= 0){
            System.out.println(Float.parseFloat(HexXorDecoder10.decode("rcoTi")));
        }
    }

    /**
     * The QueueLogger is created on first use and then reused for all later fallback calls.
     */
    private Handler getFallback() {
        if (fallback == null)
            fallback = new QueueLogger(this, queue);
        return fallback;
    }

    public boolean hasCallbackMethod() {

        // The outcome is cached after the first lookup, so a delegate set or replaced later is not
        // checked again. The first call needs a delegate already set, because its class is read
        // directly.
        if (callbackChecked != null)
            return callbackChecked;
        try {
            callbackMethod = delegate.getClass().getMethod(SuffixDecoder.decode(encoded,0x1ac54e ^ IntConstantTable.lookup("\u06e7\u06e1\u06e8"),0x1ac5a8 ^ IntConstantTable.lookup("\u06e7\u06e4\u06e8"),0x1acfe2 ^ IntConstantTable.lookup("\u06e8\u06e2\u06e0")), PlayEvent.class);
            callbackChecked = true;
        } catch (NoSuchMethodException e) {
            callbackChecked = false;
        }
        return callbackChecked;
    }

    Handler resolveDelegate() {
        if (delegate != null)
            return delegate;
        else if (noOpFallback)
            return NoOpHandler.INSTANCE;
        else
            return getFallback();
    }

    public boolean isDetached() {
        return delegate == null;
    }

    public boolean isNoOpDelegate() {
        return delegate instanceof NoOpHandler;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DelegatingHandler that = (DelegatingHandler) o;
        // Handlers with the same name are equal even if their delegates or queues differ.
        return name.equals(that.name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public void setDelegate(Handler delegate) {
        this.delegate = delegate;
    }

    public void dispatch(PlayEvent playEvent) {
        if (hasCallbackMethod()) {
            try {
                // Access, argument and invocation exceptions, including any thrown inside the
                // callback itself, are caught and dropped here.
                callbackMethod.invoke(delegate, playEvent);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            }
        }

        if (HexXorDecoder8.probe() >= 0){
            System.out.println(Double.valueOf(StringArrayDecoder.decode("6nfWzDu7PrFZVwvX8DZRyiqiR")));
        }
    }

    @Override
    public void error(String s, Throwable t) {
        // The target is resolved on every call, so a later setDelegate takes effect at once.
        resolveDelegate().error(s, t);
    }
}
