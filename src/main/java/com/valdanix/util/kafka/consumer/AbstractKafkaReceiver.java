/*
 * Runs one Kafka consumer for each subclass bean, with string keys and values. When the bean is
 * built, start has the subclass fill a ReceiverConfig, creates the consumer from it and lets the
 * subclass subscribe. It then hands the consumer to a background thread, which passes each record
 * to process one at a time, off the Spring thread.
 */
package com.valdanix.util.kafka.consumer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;

import jakarta.annotation.PostConstruct;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractKafkaReceiver {
    private static Logger logger = LoggerFactory.getLogger(AbstractKafkaReceiver.class);

    private KafkaConsumer<String, String> consumer;

    /**
     * Must set both fields, because a null value makes Properties.put throw NullPointerException
     * in start.
     */
    protected abstract void config(ReceiverConfig config);

    protected abstract void subscribe(KafkaConsumer<String, String> consumer);

    public abstract void process(ConsumerRecord<String, String> record);

    /**
     * Usable only from subscribe or later, because the consumer is null until start creates it.
     */
    protected void subscribeTopics(String[] topics) {
        consumer.subscribe(Arrays.asList(topics));
    }

    @PostConstruct
    public void start() {
        ReceiverConfig config = new ReceiverConfig();
        config(config);
        Properties props = new Properties();
        props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, config.getKafkaServers());
        props.put(ConsumerConfig.GROUP_ID_CONFIG, config.getGroupId());
        // Applies only when the group has no committed offset; a new group then reads each topic
        // from its first record.
        props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        consumer = new KafkaConsumer<>(props, new StringDeserializer(), new StringDeserializer());
        subscribe(consumer);
        // One consumer thread polls for the life of the program; KafkaConsumer is not thread-safe.
        new Thread(this::poll, getClass().getSimpleName()).start();
    }

    private void poll() {
        while (true) {
            for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofSeconds(1))) {
                try {
                    process(record);
                } catch (Exception e) {
                    logger.error("failed to process record {}", record, e);
                }
            }
        }
    }
}
