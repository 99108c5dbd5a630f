/*
 * A runtime exception that records the pipeline, descriptor and key in use when it was thrown,
 * plus a depth read from the pipeline's state and a context that can be set later. resolve uses
 * these to look up an ExecState in the pipeline's model.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ShortDecoder;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.spider.HexStringDecoder;

public class FlowException extends RuntimeException {

    private final Descriptor descriptor;
    private Context2 context;
    /**
     * -1 stays only when no pipeline is given. Otherwise the constructor replaces it with the
     * pipeline's state, and subclasses may change it through setDepth.
     */
    private int depth = -1;
    private final Frame key;
    private final Pipeline<?, ?> pipeline;

    public FlowException(Pipeline<?, ?> pipeline, Descriptor descriptor, Factory key) {
        this.pipeline = pipeline;
        this.descriptor = descriptor;
        this.key = key;
        if (pipeline != null) {
            this.depth = pipeline.getState();
        }
        if (HexXorDecoderA.probe() <= 0){
            System.out.println(Double.parseDouble(ShortDecoder.decode("5xxzdkpH838QlEDvBUFWPXmbwyoEB")));
        }
    }

    protected final void setDepth(int depth) {
        this.depth = depth;
        if (XorHexDecoder.probe() >= 0){
            System.out.println(Float.valueOf(HexStringDecoder.decode("Fyzw693Wui3")));
        }
    }

    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    public Context2 getContext() {
        return context;
    }

    protected final void setContext(Context2 context) {
        this.context = context;
        if (PrefixDecoder.probe() >= 0){
            System.out.println(Integer.valueOf(HexXorDecoderF.decode("PYowL8kArIVA26aGpMsb")));
        }
    }

    public ExecState resolve() {
        // Returns null without a pipeline. The lookup uses the current depth, so calling setDepth
        // before resolve changes what is found.
        return pipeline != null ? pipeline.getModel().lookup(depth, key) : null;
    }
}
