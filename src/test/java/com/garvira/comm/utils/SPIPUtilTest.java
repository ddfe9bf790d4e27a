/*
 * Exercises SPIPUtil and SPIPPool together. The tests parse text rules into a pool, merge the
 * ranges, test whether addresses belong to the pool, split the ranges into routes and convert
 * masks. They also cut excluded ranges out of a pool and convert addresses to and from bytes.
 */
package com.garvira.comm.utils;

import com.garvira.comm.net.SPIPCIDR;
import com.garvira.comm.net.SPIPPool;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SPIPUtilTest {

    @Test
    public void rulesBecomeMergedRangesAndRoutes() {
        SPIPPool pool = SPIPUtil.ipRulesToPool("10.0.0.0/255.255.255.0; 10.0.1.0-10.0.1.255; 192.168.200.7", ";").combine();
        assertEquals("SPIPPool[10.0.0.0-10.0.1.255,192.168.200.7-192.168.200.7,]", pool.toString());
        assertTrue(pool.containtsIP(SPIPUtil.ipToLong("10.0.1.200")));
        assertFalse(pool.containtsIP(SPIPUtil.ipToLong("10.0.2.0")));
        List<SPIPCIDR> routes = pool.makeRouteTable();
        assertEquals(2, routes.size());
        // The merged 512 addresses start on a 512 boundary, so they form one route with a 23-bit
        // mask. The single host becomes a 32-bit route.
        assertEquals("10.0.0.0/255.255.254.0", SPIPUtil.cidrToRoute(routes.get(0)).toString());
        assertEquals("192.168.200.7/255.255.255.255", SPIPUtil.cidrToRoute(routes.get(1)).toString());
        assertEquals(23, SPIPUtil.maskToLen("255.255.254.0"));
    }

    @Test
    public void exclusionsCutLoopbackOutOfARange() {
        SPIPPool pool = new SPIPPool().setExclusions(SPIPPool.exclusionPool().getIPRanges())
                .pushIPRange("126.255.255.0", "128.0.0.255").combine();
        assertEquals("SPIPPool[126.255.255.0-126.255.255.255,128.0.0.0-128.0.0.255,]", pool.toString());
    }

    @Test
    public void octetsAbove127RoundTrip() {
        ByteBuffer buf = ByteBuffer.allocate(4);
        SPIPUtil.IPHeader header = new SPIPUtil.IPHeader();
        // Octets 192 and 168 exceed a signed byte, so this round trip checks that the conversions
        // do not turn them negative.
        header.str2IP(buf, "192.168.200.7");
        buf.rewind();
        assertEquals("192.168.200.7", header.ip2Str(buf));
        // bytesToLong must rebuild the same value that ipToLong gives, even with an octet above
        // 127.
        assertEquals(SPIPUtil.ipToLong("10.200.0.1"), SPIPUtil.bytesToLong(SPIPUtil.ipToBytes("10.200.0.1")));
    }
}
