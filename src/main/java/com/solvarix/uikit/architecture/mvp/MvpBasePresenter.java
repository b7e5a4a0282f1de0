package com.solvarix.uikit.architecture.mvp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds its view weakly. While no view is attached, getView() returns a stand-in that implements
 * the view's interface and does nothing, so answers that arrive after the screen is gone are
 * dropped.
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;
    private V nullView;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpView mvpView) {
        V view = (V) mvpView;
        viewRef = new WeakReference<>(view);
        if (nullView == null) {
            nullView = createNullView(view);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public V getView() {
        if (isViewAttached()) {
            return viewRef.get();
        }
        return nullView;
    }

    /**
     * A do-nothing proxy of the most specific MvpView interface the view implements.
     */
    @SuppressWarnings("unchecked")
    private V createNullView(V view) {
        List<Class<?>> candidates = new ArrayList<>();
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            collectViewInterfaces(c, candidates);
        }
        Class<?> mostSpecific = null;
        for (Class<?> candidate : candidates) {
            if (mostSpecific == null || mostSpecific.isAssignableFrom(candidate)) {
                mostSpecific = candidate;
            }
        }
        return mostSpecific != null ? (V) ProxyFactory.createProxy(mostSpecific) : null;
    }

    private static void collectViewInterfaces(Class<?> type, List<Class<?>> out) {
        for (Class<?> face : type.getInterfaces()) {
            if (MvpView.class.isAssignableFrom(face) && !out.contains(face)) {
                out.add(face);
            }
            collectViewInterfaces(face, out);
        }
    }
}
