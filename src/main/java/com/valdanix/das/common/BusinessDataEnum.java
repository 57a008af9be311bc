/*
 * Lists two kinds of business data; the test's message tags use these constant names.
 */
package com.valdanix.das.common;

public enum BusinessDataEnum {
    POLLUTION_DATA,
    DEVICE_STATUS
}
