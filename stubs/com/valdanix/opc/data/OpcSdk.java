// Stand-in for the OPC data service SDK, which cannot be had: the service it returns logs what it gets.
package com.valdanix.opc.data;

import com.valdanix.opc.data.service.IOpcService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpcSdk {
    private static Logger logger = LoggerFactory.getLogger(OpcSdk.class);

    public static IOpcService getService(String connectString) {
        return (datas, deviceType) -> datas.forEach(d -> logger.info("send2Opc {} device:{} time:{} datas:{}",
                deviceType, d.getDeviceId(), d.getTime(), d.getDatas()));
    }
}
