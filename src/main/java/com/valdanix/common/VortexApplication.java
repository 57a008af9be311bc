/*
 * Declares a runtime type annotation that carries @SpringBootApplication, so one annotation on a
 * main class sets up Spring Boot.
 */
package com.valdanix.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.SpringBootApplication;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@SpringBootApplication
public @interface VortexApplication {
}
