/*
 * Container for two nested annotations: AppProxy is kept at runtime on types and carries a name, a
 * sub-name flag and an int policy, while AppPolicyType lists the named policy values.
 */
package com.rallebex.lib.app_proxy.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ProxyAnnotation {

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AppProxy {
        String value() default "";

        boolean isSubName() default true;

        int policy() default 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppPolicyType {
        //0
        int POLICY_TYPE_DEFAULT = 0;
        //1
        int POLICY_TYPE_ACTIVITY_DESTROY_EXIT = 1;

    }
}
