// Stand-in for the OPC data service interface, which cannot be had.
package com.valdanix.opc.data.service;

import com.valdanix.opc.data.dto.SimpleDataDto;

import java.util.List;

public interface IOpcService {
    void send2Opc(List<SimpleDataDto> datas, String deviceType);
}
