/*
 * Checks the proxy client end to end: with nothing listening on port 6001 the lookup yields null,
 * then the handler is started on a background thread, an embedded broker starts, and one message
 * is published to "test".
 */
package com.evvotec.kafka_proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Executors;

import io.github.embeddedkafka.EmbeddedKafka$;
import io.github.embeddedkafka.EmbeddedKafkaConfig$;

import org.junit.Test;

public class KafkaConsumerProxyClientTest {

	@Test
	public void asksTheProxyForTheLatestOffset() throws Exception {
		assertNull(KafkaConsumerProxyClient.getOffsetsBefore("test", 0, -1L, 1, "127.0.0.1", 6001));
		// The lambda returns null so it is a Callable, which lets main throw checked exceptions
		// while the test thread carries on.
		Executors.newSingleThreadExecutor().submit(() -> { SimpleConsumerHandler.main(null); return null; });
		var config = EmbeddedKafkaConfig$.MODULE$.defaultConfig();
		EmbeddedKafka$.MODULE$.start(config);
		EmbeddedKafka$.MODULE$.publishStringMessageToKafka("test", "m", config);
		// One message sits at offset 0, so the next offset for partition 0 is 1.
		assertEquals("[1]", String.valueOf(KafkaConsumerProxyClient.getOffsetsBefore("test", 0, -1L, 1, "127.0.0.1", 6001)));
	}

}
