/*
 * Runtime-retained qualifier that tells apart injection bindings of the same type by marking them.
 */
package com.ixtafen.mcdonalds.network.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface AppInterceptors {

}
