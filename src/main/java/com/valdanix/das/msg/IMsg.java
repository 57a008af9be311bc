package com.valdanix.das.msg;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.Map;

// fastjson reads an IMsg property as DeviceMessage; without this it makes an empty proxy.
@JSONType(mappingTo = DeviceMessage.class)
public interface IMsg {
    Object getTag();

    Map<String, Object> getParams();

    String getSourceDeviceType();

    String getSourceDeviceId();
}
