/*
 * Starts the HJ212 data service as a Spring Boot application that also carries the project's own
 * application annotation.
 */
package com.valdanix.hjt212.data;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

@VortexApplication
public class Hjt212DataApplication {

    public static void main(String[] args) {
        SpringApplication.run(Hjt212DataApplication.class, args);
    }
}
