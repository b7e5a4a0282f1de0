/*
 * Builds dynamic proxy implementations of an interface in which every method returns
 * DefaultValues' default for its return type and does nothing else.
 */
package com.solvarix.uikit.architecture.mvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Đối tượng tạo Proxy
 */
final class ProxyFactory {
    private static final InvocationHandler defaultHandler = new DefaultReturnHandler();

    /**
     * Tạo đối tượng proxy của interface
     * @param face Interface
     * @return Proxy
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(Class<T> face) {
        // Uses the interface's own loader so the proxy class can see it; face must be an interface
        // or Proxy throws IllegalArgumentException.
        ClassLoader cl = face.getClassLoader();
        Class<?>[] interfaces = new Class[]{face};
        return (T)Proxy.newProxyInstance(cl, interfaces, defaultHandler);
    }

    private static class DefaultReturnHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Arguments are ignored; equals, hashCode and toString also arrive here.
            return DefaultValues.getDefaultValue(method.getReturnType());
        }
    }
}
