/*
 * Provides the OPC service client by passing the ZooKeeper connection string from configuration to
 * the OPC SDK.
 */
package com.valdanix.hjt212.data.config;

import com.valdanix.opc.data.OpcSdk;
import com.valdanix.opc.data.service.IOpcService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HJT212Config {
    @Value("${zookeeper.connectString}")
    private String zkConnectString;

    /**
     * This is a plain method, not a bean definition, so callers reach the client by calling it on
     * the injected config.
     */
    public IOpcService getOPC() {
        return OpcSdk.getService(zkConnectString);
    }
}
