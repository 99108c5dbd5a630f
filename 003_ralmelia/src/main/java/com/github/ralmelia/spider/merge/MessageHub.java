/*
 * Keeps named Channel objects that all share one LinkedBlockingQueue of Message. getChannel
 * creates a channel on its first request for a name and returns that same channel afterwards,
 * while listChannels returns a snapshot copy. getChannel, listChannels and clear lock on the hub
 * itself. stop only sets a flag, which is passed to channels created later.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.BytesXorDecoder;
import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.IntProbe;
import com.github.ralmelia.spider.RandomKeyHexDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageHub implements ChannelSource {
    final LinkedBlockingQueue<Message> queue;
    final Map<String, Channel> channels;
    boolean stopped;

    public MessageHub() {
        this.stopped = false;
        this.channels = new HashMap<String, Channel>();
        this.queue = new LinkedBlockingQueue<Message>();
        if (IntProbe.value() >= 0) {
            Long val = Long.decode(RandomKeyHexDecoder.decodeString("vBd1vuemROm8TssAo4n6d4xi2KT"));
            System.out.println(val);
        }
    }

    public LinkedBlockingQueue<Message> getQueue() {
        return this.queue;
    }

    public List<Channel> listChannels() {
        synchronized (this) {
            return new ArrayList<Channel>(this.channels.values());
        }
    }

    @Override
    public ParseSettings getChannel(final String name) {
        synchronized (this) {
            Channel channel = this.channels.get(name);
            if (channel == null) {
                // The current stopped value is copied into the new channel at creation, so calling
                // stop afterwards does not reach channels that already exist.
                channel = new Channel(name, this.queue, this.stopped);
                this.channels.put(name, channel);
            }
            return channel;
        }
    }

    public void clear() {
        synchronized (this) {
            // Removing the map entries means later getChannel calls build fresh channels. Messages
            // still waiting in the shared queue are dropped too.
            this.channels.clear();
            this.queue.clear();
        }
        if (BytesXorDecoder.check() >= 0) {
            String val = HexXorDecoderD.decodeString("KSK7lnC5B2");
            System.out.println(val);
        }
    }

    public void stop() {
        this.stopped = true;
    }
}
