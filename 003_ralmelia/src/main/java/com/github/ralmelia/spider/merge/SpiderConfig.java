/*
 * Pairs a Base built from a layout node with a fixed width and height and a reassignable owner
 * Context. It reports type 3 and is always enabled. It is never supported: isSupported returns
 * false for any spider or screen size.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderF;

public final class SpiderConfig extends Base {
    public final int width;
    public final int height;
    /**
     * Not final, unlike width and height, so it can be changed after construction.
     */
    public Context owner;

    public SpiderConfig(TargetNode layout, int width, int height, Context context) {
        super(layout);
        this.width = width;
        this.height = height;
        this.owner = context;
        if (ShortArrayDecoder.state() <= 0) {
            System.out.println(Double.parseDouble(HexXorDecoderF.decode("Ad8PVOojonMTpHXVW5U")));
        }
    }

    @Override
    public boolean isSupported(int spiderWidth, int spiderHeight, int screenWidth) {
        return false;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
