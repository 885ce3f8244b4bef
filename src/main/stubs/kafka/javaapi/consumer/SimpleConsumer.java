// Stand-in for Kafka 0.7's SimpleConsumer, which no registry serves: asks the broker through kafka-clients.
package kafka.javaapi.consumer;

import java.util.Map;

import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.clients.admin.OffsetSpec;
import org.apache.kafka.common.TopicPartition;

public class SimpleConsumer {

	private Admin admin;

	/**
	 * Only host and port reach the admin client, joined as "host:port" for its bootstrap.servers
	 * setting.
	 */
	public SimpleConsumer(String host, int port, int soTimeout, int bufferSize) {
		admin = Admin.create(Map.of("bootstrap.servers", host + ":" + port));
	}

	public long[] getOffsetsBefore(String topic, int partition, long time, int maxNumOffsets) {
		TopicPartition tp = new TopicPartition(topic, partition);
		try {
			// Blocks on the per-partition future and wraps the single offset found for the
			// timestamp, so the array has one element whatever maxNumOffsets asks for.
			return new long[] { admin.listOffsets(Map.of(tp, OffsetSpec.forTimestamp(time))).partitionResult(tp).get().offset() };
		} catch (Exception e) {
			// Checked failures from get() are rethrown unchecked, so the method declares no
			// exceptions.
			throw new RuntimeException(e);
		}
	}

}
