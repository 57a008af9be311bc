/*
 * Checks Hjt212DataService against an embedded Kafka broker, with the OPC service replaced by a
 * Mockito mock. One test publishes records to the dms_HJ212 topic and waits for the service to
 * forward them to OPC. The other calls handleMessage directly to see which input is dropped, which
 * input throws, and what time a bad DataTime yields.
 */
package com.valdanix.hjt212.data.service;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.valdanix.hjt212.data.config.HJT212Config;
import com.valdanix.opc.data.dto.SimpleDataDto;
import com.valdanix.opc.data.service.IOpcService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

/**
 * Points the app's Kafka setting at the embedded broker, whose address Spring puts in
 * spring.embedded.kafka.brokers.
 */
@SpringBootTest(properties = "kafka.bootstrap.servers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(topics = "dms_HJ212")
class Hjt212DataServiceTest {
    @Autowired
    private EmbeddedKafkaBroker broker;
    @Autowired
    private Hjt212DataService service;
    @MockitoSpyBean
    private HJT212Config config;
    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh mock with no
     * recorded calls.
     */
    private final IOpcService opc = mock(IOpcService.class);

    @BeforeEach
    void useMockOpc() {
        // doReturn stubs the spy without calling the real getOPC, which when(config.getOPC())
        // would do.
        doReturn(opc).when(config).getOPC();
    }

    /**
     * Builds the JSON of a wrapped message; arguments go in unescaped, so they must hold no quotes
     * or backslashes.
     */
    private static String msg(String tag, String device, String dataTime) {
        return "{\"msg\":{\"tag\":\"" + tag + "\",\"sourceDeviceType\":\"HJ212\",\"sourceDeviceId\":\"" + device
                + "\",\"params\":{\"DataTime\":\"" + dataTime + "\",\"w01018-Rtd\":12.5}}}";
    }

    private static List<SimpleDataDto> expected(String device) {
        SimpleDataDto dto = new SimpleDataDto();
        dto.setDeviceId(device);
        // 12.5 is compared as a BigDecimal, whose equals also checks scale, so 12.50 would not
        // match.
        dto.setDatas(Map.of("DataTime", "20261218093000", "w01018-Rtd", new BigDecimal("12.5")));
        // The expected time is the DataTime digits read as year, month, day, hour, minute and
        // second in the JVM's default zone, as epoch milliseconds.
        dto.setTime(LocalDateTime.of(2026, 12, 18, 9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return List.of(dto);
    }

    @Test
    void forwardsPollutionDataFromKafkaAndSkipsFailedRecords() {
        try (KafkaProducer<Integer, String> producer = new KafkaProducer<>(KafkaTestUtils.producerProps(broker))) {
            // This record's unknown tag comes first, so the test fails unless the later records
            // are still handled after it.
            producer.send(new ProducerRecord<>("dms_HJ212", msg("NO_SUCH_TAG", "MN0000", "20261218093000")));
            producer.send(new ProducerRecord<>("dms_HJ212", msg("POLLUTION_DATA", "MN0001", "20261218093000")));
            producer.send(new ProducerRecord<>("dms_HJ212", msg("POLLUTION_DATA", "MN0002", "20261218093000")));
        }
        // The Kafka path is asynchronous, so each check waits up to 30 seconds for the call.
        verify(opc, timeout(30000)).send2Opc(expected("MN0001"), "HJ212");
        verify(opc, timeout(30000)).send2Opc(expected("MN0002"), "HJ212");
    }

    @Test
    void dropsWhatItCannotUseAndFallsBackToReceiveTime() {
        service.handleMessage("t", "");
        service.handleMessage("t", "{}");
        service.handleMessage("t", "{\"msg\":{\"sourceDeviceId\":\"MN0001\"}}");
        service.handleMessage("t", msg("DEVICE_STATUS", "MN0001", "20261218093000"));
        // An unknown tag throws instead of being dropped.
        assertThrows(IllegalArgumentException.class, () -> service.handleMessage("t", msg("X", "MN0001", "")));
        // Covers all five calls above, including the one that throws.
        verifyNoInteractions(opc);

        // The fallback time is taken during the call, so the test can only bracket it, not match
        // it.
        long before = System.currentTimeMillis();
        service.handleMessage("t", msg("POLLUTION_DATA", "MN0001", "not a time"));
        ArgumentCaptor<List<SimpleDataDto>> sent = ArgumentCaptor.captor();
        // No timeout here, because a direct call must have reached OPC by the time it returns.
        verify(opc).send2Opc(sent.capture(), eq("HJ212"));
        long time = sent.getValue().get(0).getTime();
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}
