package com.github.ralmelia.spider.merge;

/** A stream of items read one by one, with look-ahead by relative position. */
public interface ItemSource extends Descriptor {

    ItemProducer getSource();

    void onSeek(int index);

    int getChannelCount();

    void next();

    Context2 getItem(int relativePos);

    int getTypeAt(int relativePos);

    void seek(int index);

    String getText(Context2 a, Context2 b);

    int getPosition();

    default String nameAt(int index) {
        return null;
    }
}
