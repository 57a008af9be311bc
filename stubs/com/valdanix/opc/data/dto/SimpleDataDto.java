// Stand-in for the OPC data service's DTO, which cannot be had.
package com.valdanix.opc.data.dto;

import java.util.Map;

import lombok.Data;

@Data
public class SimpleDataDto {
    private String deviceId;
    private Map<String, Object> datas;
    private Long time;
}
