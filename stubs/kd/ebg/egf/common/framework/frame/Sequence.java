// Stand-in for the host service: ids for requests to the bank.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static String gen14Sequence() {
        return String.format("%014d", NEXT.incrementAndGet());
    }
}
