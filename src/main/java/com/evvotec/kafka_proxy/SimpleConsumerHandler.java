/*
 * Serves offset lookups over Thrift on the port the client dials. Each request goes to a Kafka
 * SimpleConsumer for the named broker, and the returned long array becomes a List. Consumers are
 * created on first use and cached for later calls.
 */
package com.evvotec.kafka_proxy;

import com.evvotec.kafka.consumer.SimpleConsumerProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kafka.javaapi.consumer.SimpleConsumer;

import org.apache.thrift.TException;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TServerSocket;

public class SimpleConsumerHandler implements SimpleConsumerProxy.Iface{
    
	// One consumer per broker, keyed by "host:port".
	private Map<String,SimpleConsumer> brokerMap=new HashMap<String,SimpleConsumer>();
	
	@Override
	public List<Long> getOffsetsBefore(String topic, int partition, long time,
			int maxNumOffsets, String host, int port) throws TException {
		SimpleConsumer newConsumer=brokerMap.get(host+":"+port);
		if(newConsumer==null){
			newConsumer=new SimpleConsumer(host,port,10000,1024000);
			brokerMap.put(host+":"+port, newConsumer);
		}
		long[] offsets=newConsumer.getOffsetsBefore(topic, partition, time,
			 maxNumOffsets);
		List<Long> list=new ArrayList<Long>();
		// Boxes each long; an empty array yields an empty list.
		for(long offset:offsets){
			list.add(offset);
		}
		return list;
	}

	public static void main(String[] args) throws Exception {
		// serve() blocks, and one handler instance answers every request, so all of them share
		// brokerMap.
		new TSimpleServer(new TServer.Args(new TServerSocket(8989)).processor(
				new SimpleConsumerProxy.Processor<>(new SimpleConsumerHandler()))).serve();
	}

}
