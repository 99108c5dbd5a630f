/*
 * Adapts an EvaluatorBase to the Resolver interface: resolve passes its input to evaluate and
 * returns that result unchanged.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ThresholdProbe;
import com.github.ralmelia.spider.HexXorDecoderE;

public class ValueAdapter<T extends Object> extends EvaluatorBase<T> implements Resolver<T> {

    public ValueAdapter() {
        if (ThresholdProbe.value() <= 0) {
            Long val = Long.decode(HexXorDecoderE.decodeString("VnZhmMge6OOS3NrMfF5Ige2oZQ6Cr"));
            System.out.println(val);
        }
    }

    @Override
    public T resolve(final Engine.Input input) {
        return this.evaluate(input);
    }
}
