package com.b.common.util;

/**
 * Makes its instance with create() on the first get() and hands the same one back after that.
 */
public abstract class Singleton<T> {
    private T instance;

    protected abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
