/*
 * Consumes Kafka records from the HJ212 device topic and passes each one to Hjt212DataService. The
 * inherited receiver drives the work: config supplies the brokers and consumer group from
 * configuration, subscribe names the topic, and process handles each record.
 */
package com.valdanix.hjt212.data.service;

import com.valdanix.dms.KDmsTopics;
import com.valdanix.util.kafka.consumer.AbstractKafkaReceiver;
import com.valdanix.util.kafka.consumer.ReceiverConfig;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class  Hjt212DataReceiver extends AbstractKafkaReceiver{

    @Autowired
    private Hjt212DataService hjt212DataService;

    @Value("${kafka.bootstrap.servers}")
    private String brokers;

    @Value("${kafka.group.id}")
    private String groupId;

    @Override
    protected void subscribe(KafkaConsumer<String, String> consumer) {
        // Only the one topic mapped to device type "HJ212" is subscribed, through the inherited
        // subscribeTopics rather than the consumer argument.
        String[] topics = {KDmsTopics.getTopicByDeviceType("HJ212")};
        subscribeTopics(topics);
    }

    @Override
    protected void config(ReceiverConfig config) {
        config.setKafkaServers(brokers);
        config.setGroupId(groupId);
    }

    @Override
    public void process(ConsumerRecord<String, String> record) {
        String topic = record.topic();


        // The record key is ignored, and only the topic and the JSON value are forwarded.
        String value = record.value();

        hjt212DataService.handleMessage(topic, value);
    }
}
