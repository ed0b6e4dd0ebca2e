/*
 * CustomInterceptor reads this at runtime from the Retrofit method. COMMON, the default, is the
 * only value that encrypts, so a bare annotation encrypts while unannotated methods are sent
 * unencrypted.
 */
package com.lanrenor.network.core.net.retrofit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//加密类型注解
/*
    加密方式
    0 常规加密
    其他值 不加密但是添加参数
*/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EncryptType{
    byte NONE = -1;
    byte COMMON = 0;
    byte EncryptType() default COMMON;
}
