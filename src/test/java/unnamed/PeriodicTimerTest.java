/*
 * Checks that a PeriodicTimer keeps calling its task until stop() and that one whose last argument
 * is -1 calls it once. Latches let the test wait for ticks without fixed sleeps. Atomic counters
 * are used because the ticks may run on another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class PeriodicTimerTest {

    @Test
    public void ticksRepeatUntilStoppedAndAPeriodOfMinusOneTicksOnce() throws Exception {
        final CountDownLatch three = new CountDownLatch(3);
        final AtomicInteger ticks = new AtomicInteger();
        PeriodicTimer timer = new PeriodicTimer(() -> { ticks.incrementAndGet(); three.countDown(); }, 5, 5);
        timer.start();
        assertTrue(three.await(5, TimeUnit.SECONDS));
        timer.stop();
        // The count is read right after stop(), so any tick that lands in the following 50 ms
        // sleep would make the second read differ.
        int stopped = ticks.get();
        Thread.sleep(50);
        assertEquals(stopped, ticks.get());

        final CountDownLatch once = new CountDownLatch(1);
        final AtomicInteger single = new AtomicInteger();
        new PeriodicTimer(() -> { single.incrementAndGet(); once.countDown(); }, 1000, -1).start();
        // The tick must arrive within 500 ms even though the middle argument is 1000. The later 50
        // ms sleep gives time for a second tick to show up.
        assertTrue(once.await(500, TimeUnit.MILLISECONDS));
        Thread.sleep(50);
        assertEquals(1, single.get());
    }
}
