package com.google.android.apps.common.inject.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies a Context binding as the application's context. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
