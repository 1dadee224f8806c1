package com.dorrovik.quietrecipes.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.BooleanSupplier;

public final class InputHandlerGuard {
    private InputHandlerGuard() {
    }

    /**
     * Wraps {@code delegate} in a dynamic proxy of its {@code IUserInputHandler} interface(s). While
     * {@code hidden} is true, every method returning {@link Optional} answers {@link Optional#empty()};
     * all other calls are forwarded to the delegate. Returns {@code null} for a {@code null} delegate and
     * the delegate itself if it implements no such interface.
     */
    public static Object wrap(Object delegate, BooleanSupplier hidden) {
        if (delegate == null) {
            return null;
        }
        // Collect the handler interfaces from the runtime class and all of its superclasses.
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // getInterfaces only reports interfaces declared on that exact class, so every superclass
        // is walked too. The set drops an interface reached by several paths, which would
        // otherwise make newProxyInstance throw.
        for (Class<?> cls = delegate.getClass(); cls != null; cls = cls.getSuperclass()) {
            collect(cls, interfaces);
        }
        if (interfaces.isEmpty()) {
            return delegate;
        }
        // Every collected interface must be visible from this loader, or newProxyInstance throws
        // IllegalArgumentException.
        ClassLoader loader = interfaces.iterator().next().getClassLoader();
        return Proxy.newProxyInstance(loader, interfaces.toArray(new Class<?>[0]), (proxy, method, args) -> {
            // hidden is asked on each call, so one proxy follows later state changes without being
            // rebuilt.
            if (method.getReturnType() == Optional.class && hidden.getAsBoolean()) {
                return Optional.empty();
            }
            try {
                return method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                // Rethrows the delegate's own exception rather than the reflection wrapper, so
                // callers see what an unwrapped handler would throw.
                throw e.getCause();
            }
        });
    }

    /** Collects (into {@code out}, transitively) every interface on {@code cls} whose simple name is {@code IUserInputHandler}, independent of its package. */
    private static void collect(Class<?> cls, Set<Class<?>> out) {
        for (Class<?> candidate : cls.getInterfaces()) {
            if (candidate.getSimpleName().equals("IUserInputHandler")) {
                out.add(candidate);
            }
            // Recurses into every interface, matching or not, so a handler interface inherited
            // through another interface is still found.
            collect(candidate, out);
        }
    }
}
