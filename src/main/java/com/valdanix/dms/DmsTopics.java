/*
 * Builds a topic name per device type: "HJ212" gives "dms_HJ212", and null gives "dms_null".
 */
package com.valdanix.dms;

public class DmsTopics {
    public static String getTopicByDeviceType(String deviceType) {
        return "dms_" + deviceType;
    }
}
