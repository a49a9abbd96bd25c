/*
 * Runs ping, TCP ping and traceroute through a native library, and turns repeated traceroute runs
 * into one per-hop summary. traceRouteRepeated runs traceroute in parallel batches of at most five
 * and collects the results that complete. It then passes them to aggregate, which keeps only the
 * runs of the greatest hop count and builds latency and loss figures for each hop. The static
 * initializer loads the library when the class is first used, before any native method is called.
 */
package com.tencent.qapmsdk.network;

import com.tencent.qapmsdk.CacheFileUtils;
import com.tencent.qapmsdk.HopStatistics;
import com.tencent.qapmsdk.TraceRouteSummary;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetUtil {

    /**
     * Implemented in the qapmNet native library that the static block loads.
     */
    public static native PingResult ping(String host, int count, int timeout);

    public static native PingResult tcpping(String ip, int count, int timeout);

    public static native TraceRouteResult traceroute(String host, int hops, int timeout);

    private static final int MAX_POOL_SIZE = 5;

    /**
     * Merges several traceroute runs into per-hop statistics, using only the runs
     * that reached the largest hop count.
     */
    public static TraceRouteSummary aggregate(List<TraceRouteResult> traceRouteResults) {
        TraceRouteSummary trs = new TraceRouteSummary();
        trs.success = true;
        trs.hopCount = 0;
        trs.hops = new ArrayList<>();
        // If the list is empty, maxHops stays 0, no run is kept, and the summary is returned with
        // success false.
        int maxHops = 0;
        for (TraceRouteResult result : traceRouteResults) {
            if (result.hostCount > maxHops) {
                maxHops = result.hostCount;
            }
        }
        List<TraceRouteResult> effectiveResults = new ArrayList<>();
        for (TraceRouteResult result : traceRouteResults) {
            if (result.hostCount == maxHops) {
                effectiveResults.add(result);
            }
        }
        if (effectiveResults.isEmpty()) {
            trs.success = false;
            return trs;
        }
        trs.hopCount = maxHops;
        for (int i = 0; i < maxHops; i++) {
            HopStatistics hs = new HopStatistics();
            for (TraceRouteResult effectiveResult : effectiveResults) {
                hs.totalCount++;
                TraceRouteNode node = effectiveResult.hostList.get(i);
                // A "*" address marks a hop that timed out in that run.
                if ("*".equals(node.ip)) {
                    hs.timeoutCount++;
                } else {
                    // Set again by each run that answered, so the address from the last answering
                    // run wins.
                    hs.ip = node.ip;
                    hs.totalElapsed += node.elapsed;
                    hs.minElapsed = Math.min(hs.minElapsed, node.elapsed);
                    hs.maxElapsed = Math.max(hs.maxElapsed, node.elapsed);
                }
            }
            if (hs.ip == null) {
                hs.ip = "*";
            }
            if (hs.totalCount == 0) {
                hs.lossRate = 1.0D;
            } else {
                // For example, with three kept runs where hop i answered in 10 and 20 and timed
                // out once, lossRate is 1/3.
                hs.lossRate = (double) hs.timeoutCount / hs.totalCount;
            }
            int successCount = hs.totalCount - hs.timeoutCount;
            if (successCount <= 0) {
                hs.totalElapsed = -1;
                hs.minElapsed = -1;
            } else {
                // The running sum becomes an average over the answering runs, so 10 + 20 gives 15
                // in the example above.
                hs.totalElapsed = hs.totalElapsed / successCount;
            }
            trs.hops.add(hs);
        }
        return trs;
    }

    public static TraceRouteSummary traceRouteRepeated(String host, int maxHops, int timeout, int repeat) {
        List<TraceRouteResult> results = new ArrayList<>();
        // Ceiling of repeat / 5: a repeat of 12 gives 3 batches of sizes 5, 5 and 2.
        int batches = repeat % MAX_POOL_SIZE == 0 ? repeat / MAX_POOL_SIZE : repeat / MAX_POOL_SIZE + 1;
        for (int i = 0; i < batches; i++) {
            int threadPoolSize = Math.min(repeat - i * MAX_POOL_SIZE, MAX_POOL_SIZE);
            ExecutorService executorService = Executors.newFixedThreadPool(threadPoolSize);
            List<Future<TraceRouteResult>> futures = new ArrayList<>();
            for (int j = 0; j < threadPoolSize; j++) {
                Future<TraceRouteResult> traceRouteResultFuture = executorService.submit(
                        () -> traceroute(host, maxHops, timeout));
                futures.add(traceRouteResultFuture);
            }
            // Stops the pool from taking new tasks; the tasks already submitted still run.
            executorService.shutdown();
            // Blocks on each future, so a batch finishes before the next one starts.
            for (Future<TraceRouteResult> future : futures) {
                try {
                    results.add(future.get());
                } catch (InterruptedException | ExecutionException e) {
                    // A failed run is logged and left out, so aggregate may get fewer than repeat
                    // results.
                    Logger.INSTANCE.w("QAPM_network_NetUtil", "get traceroute result failed, " + e);
                }
            }
        }
        return aggregate(results);
    }

    static {
        CacheFileUtils.loadLibrary("qapmNet");
    }
}
