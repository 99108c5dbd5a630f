/*
 * Hands out one ChannelSession per channel name, creating it on first request and caching it in a
 * map guarded by the registry's lock. Every session gets the same message queue, so all channels
 * feed the one queue that getMessages returns.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelRegistry implements ChannelProvider {
  final LinkedBlockingQueue<Message> messages;
  final Map<String, ChannelSession> channels = new HashMap<>();
  boolean closed = false;

  public ChannelRegistry() {
    messages = new LinkedBlockingQueue<>();
  }

  public void close() {
    this.closed = true;
  }

  @Override
  public Channel getChannel(String channel) {
    synchronized (this) {
      ChannelSession channelSession = channels.get(channel);
      if (channelSession == null) {
        // The closed value is passed as it stands at creation, so sessions made before close()
        // keep false.
        channelSession = new ChannelSession(channel, messages, closed);
        channels.put(channel, channelSession);
      }
      return channelSession;
    }
  }

  public LinkedBlockingQueue<Message> getMessages() {
    return messages;
  }

  /**
   * Clears both the cache and the queue, so later lookups create fresh sessions.
   */
  public synchronized void reset() {
    channels.clear();
    messages.clear();
  }

  /**
   * Returns a snapshot copy of the sessions.
   */
  public synchronized List<ChannelSession> getChannels() {
    return new ArrayList<>(channels.values());
  }
}
