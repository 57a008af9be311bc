/*
 * Holds the Kafka bootstrap servers and the consumer group that a receiver's config step fills in.
 */
package com.valdanix.util.kafka.consumer;

import lombok.Data;

@Data
public class ReceiverConfig {
    private String kafkaServers;
    private String groupId;
}
