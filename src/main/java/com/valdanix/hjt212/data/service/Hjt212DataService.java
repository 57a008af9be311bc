/*
 * Turns HJ212 pollution messages into OPC data points. handleMessage parses the JSON into a
 * CacheMsgWrap and stops with an error log if the wrapper or its message is null. processMsg then
 * dispatches on the message tag. Only POLLUTION_DATA reaches processPollution, which builds one
 * SimpleDataDto from the device id, the whole parameter map and a timestamp, and sends it to OPC
 * under the "HJ212" type.
 */
package com.valdanix.hjt212.data.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.das.common.BusinessDataEnum;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.dms.DmsTopics;
import com.valdanix.hjt212.common.protocol.HJT212MsgParams;
import com.valdanix.hjt212.data.config.HJT212Config;
import com.valdanix.opc.data.dto.SimpleDataDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Hjt212DataService extends AbstractMessageListener {
    private static Logger logger = LoggerFactory.getLogger(Hjt212DataService.class);
    private static final List<String> topics = Collections.singletonList(DmsTopics.getTopicByDeviceType("HJ212"));

    @Autowired
    private HJT212Config hjt212Config;

    @Override
    protected void handleMessage(String topic,String jsonMsg) {
        logger.info("received published msg.  topic:{}\n{}",topic, jsonMsg);
        CacheMsgWrap wrap = JSON.parseObject(jsonMsg, CacheMsgWrap.class);
        if (wrap == null) {
            logger.error("received msg is not CacheMsgWrap type");
            return;
        }

        IMsg msg = wrap.getMsg();
        if (msg == null) {
            logger.error("received DeviceMessage is null");
            return;
        }
        processMsg(msg);
    }

    private void processMsg(IMsg iMsg) {
        Object tag = iMsg.getTag();
        // Untagged messages are dropped silently.
        if(tag == null) {
            return;
        }
        Map<String, Object> paramMap = iMsg.getParams();
        String deviceType = iMsg.getSourceDeviceType();
        String deviceCode = iMsg.getSourceDeviceId();
        // valueOf throws IllegalArgumentException when the tag text names no constant, and nothing
        // here catches it.
        BusinessDataEnum e = BusinessDataEnum.valueOf(tag.toString());
        switch (e) {
            case POLLUTION_DATA:
                processPollution(deviceType, deviceCode, paramMap);
                break;
            default:
                break;
        }
    }

    private void processPollution(String deviceType, String deviceCode, Map<String, Object> paramMap) {
        //1、设备模拟量处理
        SimpleDataDto dataDto = new SimpleDataDto();
        dataDto.setDeviceId(deviceCode);

        // The whole map goes in as data values, including the data-time entry.
        dataDto.setDatas(paramMap);

        // A present DATA_TIME must be a String in the 14-digit yyyyMMddHHmmss form. It is read in
        // the JVM default time zone as epoch milliseconds, and any other value type throws
        // ClassCastException.
        if (paramMap.get(HJT212MsgParams.DATA_TIME) != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date time = sdf.parse((String) paramMap.get(HJT212MsgParams.DATA_TIME));
                dataDto.setTime(time.getTime());
            } catch (ParseException e) {
                // A parse failure is only printed, so the time stays unset and the fallback below
                // applies.
                e.printStackTrace();
            }
        }
        // This uses the processing time when the data time is missing or unparsable.
        if (dataDto.getTime() == null) {
            dataDto.setTime(System.currentTimeMillis());
        }

        //opc的需要一批一批的发送
        List<SimpleDataDto> simpleDataDtos = Lists.newArrayList();
        // send2Opc takes a batch, so the single point is wrapped in a one-element list.
        simpleDataDtos.add(dataDto);

        hjt212Config.getOPC().send2Opc(simpleDataDtos, "HJ212");
    }


}
