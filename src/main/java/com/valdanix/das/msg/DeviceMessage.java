/*
 * Holds one device message; Lombok's generated getters on the four fields implement IMsg.
 */
package com.valdanix.das.msg;

import java.util.Map;

import lombok.Data;

@Data
public class DeviceMessage implements IMsg {
    private Object tag;
    private Map<String, Object> params;
    private String sourceDeviceType;
    private String sourceDeviceId;
}
