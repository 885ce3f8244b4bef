/*
 * Fetches partition offsets by calling a Thrift service over a binary-protocol socket and returns
 * the resulting list. Each call opens its own connection and closes it after the reply.
 */
package com.evvotec.kafka_proxy;

import com.evvotec.kafka.consumer.SimpleConsumerProxy;

import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class KafkaConsumerProxyClient {

	// Asks the local proxy service for the offsets of the given broker's partition.
	public static List<Long> getOffsetsBefore(String topic, int partition,
			long time, int maxNumOffsets, String host, int port) {
		// Stays null if any step throws, so callers receive null instead of an exception.
		List<Long> offsets= null;
		try {
			TTransport transport;
			// The proxy address is fixed here; the host and port arguments only name the broker
			// the proxy queries.
			transport = new TSocket("localhost", 8989);
			transport.open();

			TProtocol protocol = new TBinaryProtocol(transport);

			SimpleConsumerProxy.Client client = new SimpleConsumerProxy.Client(
					protocol);
			offsets = client.getOffsetsBefore(topic, partition, time,
					maxNumOffsets, host, port);

			transport.close();
		} catch (Exception e) {
			System.out.println(e);
		}
		return offsets;
	}

	public static void main(String[] args) {
		// Prints the returned list, or null when the call failed.
		System.out.println(getOffsetsBefore("test", 0, -1L, 1, "127.0.0.1",
				9092));
	}

}
