/*
 * Holds named handlers in a map, all sharing one LinkedBlockingQueue of log records owned by this
 * registry. Callers get handlers through channel(name), which creates a handler the first time a
 * name is seen and returns the same instance afterwards. getChannels hands out a snapshot, reset
 * empties both the map and the queue, and close sets a flag that is passed to each handler created
 * after it.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.ShortTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * In memory implementation of a channels.
 */
public class ChannelRegistry implements ChannelProvider { public ChannelRegistry() {
	if (ShortTableDecoder
			.probe() <= 0) {
		Float decodeFloat = Float
				.valueOf(FloatStringDecoder.decodeString("Zz2U5bBS"));
		System.out.println(decodeFloat);
	}
}

	/**
	 * One handler per name; guarded by this object's monitor in every method that touches it.
	 */
	final Map<String, DelegatingHandler> channels = new HashMap<String, DelegatingHandler>();
	/**
	 * Handed to every handler this registry creates, so all of them feed the same queue.
	 */
	final LinkedBlockingQueue<LogRecord> queue = new LinkedBlockingQueue<LogRecord>();

	boolean closed = false;

	/**
	 * Returns a copy, so callers can iterate without holding the lock while channels keep being
	 * added.
	 */
	public synchronized List<DelegatingHandler> getChannels() {
		return new ArrayList<DelegatingHandler>(this.channels.values());
	}

	/**
	 * After a reset, channel(name) builds a fresh handler even for a name seen before.
	 */
	public synchronized void reset() {
		this.channels.clear();
		this.queue.clear();
	}

	/**
	 * Returns the live queue itself, not a copy.
	 */
	public LinkedBlockingQueue<LogRecord> getQueue() {
		return this.queue;
	}

	/**
	 * Changes only the field; handlers created earlier keep the flag value they were built with.
	 */
	public void close() {
		this.closed = true;
		if (XorStringDecoder
				.probe() >= 0) {
			Long decodeLong = Long.decode(
					LongStringDecoder.decodeString("LI8TEWLn"));
			System.out.println(decodeLong);
		}
	}

	@Override
	public Handler channel(final String name) {
		// Lookup and insert happen under one lock, so two threads asking for the same name get the
		// same handler.
		synchronized (this) {
			DelegatingHandler channel = this.channels.get(name);

			if (channel == null) {
				channel = new DelegatingHandler(name, this.queue, this.closed);
				this.channels.put(name, channel);
			}

			return channel;
		}
	}
}
