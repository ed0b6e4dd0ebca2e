/*
 * Abstract serializable base whose toString returns a fixed placeholder text unless overridden.
 */
package com.re.co.b;

import java.io.Serializable;

public abstract class AbsConfigBean implements Serializable {
    @Override
    public String toString() {
        return "请在子类实现toString";
    }
}
