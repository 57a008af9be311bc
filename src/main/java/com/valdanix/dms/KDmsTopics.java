package com.valdanix.dms;

/** Kafka topic naming; the same as DmsTopics. */
public class KDmsTopics extends DmsTopics {
}
