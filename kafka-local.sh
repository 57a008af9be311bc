#!/bin/bash
# Starts a single-node Kafka broker (KRaft) on localhost:9092 from the Kafka jars Maven resolves for the tests.
set -e
cd "$(dirname "$0")"
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/kafka.cp
cat > target/kafka.properties <<END
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@localhost:9093
listeners=PLAINTEXT://localhost:9092,CONTROLLER://localhost:9093
controller.listener.names=CONTROLLER
listener.security.protocol.map=PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT
log.dirs=target/kafka-logs
offsets.topic.replication.factor=1
END
cp=$(cat target/kafka.cp)
java -cp "$cp" kafka.tools.StorageTool format -t hjt212-local-kafka0 -c target/kafka.properties --ignore-formatted
exec java -cp "$cp" kafka.Kafka target/kafka.properties
