package com.android.internal.util;

/** Fresco 1.x refers to this hidden framework interface, which Android 15's jar no longer has. */
public interface Predicate<T> {
    boolean apply(T t);
}
