/*
 * Helpers for IPv4 work: converting between dotted strings, byte arrays, prefix lengths and
 * unsigned 32-bit values held in a long; splitting ranges into CIDR blocks; parsing rule text into
 * an SPIPPool; and reading or patching raw IPv4 packets. The conversions feed each other, as when
 * cidrToRoute chains longToIP with lenToMask. fixIPPacketMSS rewrites a TCP SYN in place and
 * recomputes its checksum through the private checksum routine. IPHeader decodes the fixed header
 * fields so that logIPHead can print them.
 */
package com.garvira.comm.utils;

import android.text.TextUtils;

import com.garvira.comm.net.SPIPCIDR;
import com.garvira.comm.net.SPIPPool;
import com.garvira.comm.net.SPIPRouteItem;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class SPIPUtil {

    /**
     * 转换byte数组为Long [byte一字节8位]
     */
    public static long bytesToLong(byte[] b) {
        // The bytes are read big-endian, so {192,168,1,1} gives 0xC0A80101; an array that is null
        // or not exactly 4 bytes gives 0.
        long num = 0;
        if (b != null && b.length == 4) {
            num += ((long) (b[0] & 0xFF) << 24);
            num += ((long) (b[1] & 0xFF) << 16);
            num += ((long) (b[2] & 0xFF) << 8);
            num += (long) (b[3] & 0xFF);
        }
        return num & 0xFFFFFFFFL;
    }

    /**
     * The caller positions the buffer at the IPv4 source address, so the sum covers the source and
     * destination addresses followed by the whole TCP segment. Words are big-endian, and a
     * trailing odd byte is padded with a zero low byte.
     */
    private static short checksum(ByteBuffer buffer, int len, int header_len) {
        int sum = 0;
        while (buffer.remaining() > 1) {
            int s = ((buffer.get() << 8) & 0x0FF00) + (buffer.get()& 0x0FF);
            sum += s;
        }
//odd bytes
        if (buffer.remaining() > 0) {
            sum += ((buffer.get() << 8) & 0x0FF00);
        }
//add phtagram head & tcp head
        sum += len - header_len + 6;
        // Before folding, the pseudo-header's protocol number 6 and the TCP length (len minus
        // header_len) have been added. The loop folds carries back into the low 16 bits, so
        // 0x1ABCD becomes 0xABCE.
        while (sum >> 16 > 0) {
            sum = (sum & 0x0FFFF) + (sum >> 16);
        }
        sum = ~sum;
        return (short) (sum & 0x0FFFF);
    }

    public static SPIPRouteItem cidrToRoute(SPIPCIDR cidr) {
        SPIPRouteItem routeItem = new SPIPRouteItem();
        routeItem.network = longToIP(cidr.address);
        routeItem.mask = lenToMask(cidr.prefix);
        return routeItem;
    }

    /**
     * 修复tcp mss协商
     */
    public static void fixIPPacketMSS(byte[] data, int offset, int data_size) {
        // Only packets longer than 48 bytes are touched. With a 20-byte IP header, the MSS value
        // read below sits at bytes 42–43.
        if (data_size > 48) {
            ByteBuffer ip = ByteBuffer.wrap(data, offset, data_size);
            int version = (data[offset] >> 4) & 0x0F;
            // IHL counts 32-bit words, so a nibble of 5 means a 20-byte header.
            int ip_hlen = (data[offset] & 0x0F) * 4;
            int protol = data[offset + 9] & 0x0FF;
            int _th_off = offset + ip_hlen;
//#tcp_flag
            int flag = data[_th_off + 13] & 0x0F;
            // The SYN bit is 0x02 of TCP byte 13. ACK lies outside the low nibble, so SYN-ACK
            // segments match as well.
            if (version == 4 && protol == 6 && (flag & 0x2) > 0) {//SYNC=2
                // value of the first TCP option (MSS)
                int _off = _th_off + 22;
                // Offset 22 is two bytes past the 20-byte fixed TCP header, skipping the option's
                // kind and length bytes.
                ip.position(_off);
                // getShort is signed, so values of 32768 and above read as negative and are left
                // as they are.
                if (ip.getShort() > 1400) {
                    ip.position(_off);
//make mss, assume local mtu=1400
                    ip.putShort((short) 1360);
//reset tcp checksum
                    int tcp_check_off = _th_off + 16;
                    ip.position(tcp_check_off);
                    // The checksum field must be zero while summing, or the old value would be
                    // folded into the new one.
                    ip.putShort((short) 0);
//resum checksum with phrame head
                    ip.position(offset + 12);
                    // Summing runs from the source address to offset+data_size and moves the
                    // position, so the position is reset before the result is written.
                    short check = checksum(ip, data_size, ip_hlen);
                    ip.position(tcp_check_off);
                    ip.putShort(check);
                }
            }
        }
    }

    /**
     * Reads header bytes 16–19 without any bounds or version check, so at least 20 bytes must
     * follow offset.
     */
    public static long getDstIP(byte[] data, int offset) {
//#DstIP
        long[] seg = new long[4];
        seg[0] = (long) (data[offset + 16] & 0x0FF);
        seg[1] = (long) (data[offset + 17] & 0x0FF);
        seg[2] = (long) (data[offset + 18] & 0x0FF);
        seg[3] = (long) (data[offset + 19] & 0x0FF);
        return (seg[0] << 24) + (seg[1] << 16) + (seg[2] << 8) + (seg[3]);
    }

    /**
     * Reads DNS properties by reflection on SystemProperties.get. If the method can't be found,
     * the result is an empty set; a failure on one key only skips that key.
     */
    public static Set<String> getSystemDnsList() {
        Set<String> lstDns = new HashSet<>();
        try {
            Method method = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class);
            String[] items = new String[]{
                    "net.dns1",
                    "net.dns2",
                    "net.eth0.dns1",
                    "net.eth0.dns2",
                    "net.rmnet0.dns1",
                    "net.rmnet0.dns2",
                    "dhcp.tiwlan0.dns1",
                    "dhcp.tiwlan0.dns2"
            };
            for (String item : items) {
                try {
                    String dns = SPStringUtil.opt((String) method.invoke(null, item));
                    if (dns.length() > 0 && !lstDns.contains(dns)) {
                        lstDns.add(dns);
                    }
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        }
        return lstDns;
    }

    /**
     * 先从start取得2的幂值数value,并且满足 <= 区间大小
     * 然后以start + value建立新区间继续进行上述步骤只到剩余区间大小为0
     */
    public static void ipRangeToCIDR(List<SPIPCIDR> lstCIDR, long start, long end) {
        long value = 1;
        int mask = 0;
        long count = end - start + 1;
        long bits = start;
        while ((bits & 1) == 0) {
            if ((value << 1) > count) {
                break;
            }
            value <<= 1;
            bits >>= 1;
            mask++;
        }
        lstCIDR.add(new SPIPCIDR(start, 32 - mask));
        start += value;
        if (start <= end) {
            ipRangeToCIDR(lstCIDR, start, end);
        }
    }

    public static SPIPPool ipRulesToPool(String rules, String sep) {
        SPIPPool pool = new SPIPPool();
        // Quoting makes sep literal, so "." or "|" split only on that character.
        sep = Pattern.quote(sep);
        String[] items = rules.split(sep);
        String _item;
        int pos;
        long _ip;
        for (String item : items) {
            _item = item.trim();
            if (!TextUtils.isEmpty(_item)) {
                // Each entry is tried as a/mask first, then as a start-end range, and last as a
                // single address.
                pos = _item.indexOf("/");
                if (pos != -1) {
                    pool.pushIPMask(_item.substring(0, pos), _item.substring(pos + 1));
                } else {
                    pos = _item.indexOf("-");
                    if (pos != -1) {
                        pool.pushIPRange(_item.substring(0, pos), _item.substring(pos + 1));
                    } else {
                        _ip = ipToLong(_item);
                        // ipToLong yields 0xFFFFFFFF for unparsable text, so this test drops bad
                        // entries along with 0.0.0.0.
                        if (_ip > 0 && _ip < 0xFFFFFFFFL) {
                            pool.pushIP(_ip);
                        }
                    }
                }
            }
        }
        return pool;
    }

    public static byte[] ipToBytes(String ip) {
        String[] segs = ip.split("\\.");
        byte[] bytes = new byte[segs.length];
        for (int i = 0; i < segs.length; i++) {
            // There is no range check: 200 becomes -56 in the signed byte. The array length
            // follows the segment count, and a non-numeric segment throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(segs[i]);
        }
        return bytes;
    }

    public static long ipToLong(String ip) {
        long num = -1;
        try {
            String[] segs = ip.split("\\.");
            num = (Long.parseLong(segs[0]) << 24)
                    + (Integer.parseInt(segs[1]) << 16)
                    + (Integer.parseInt(segs[2]) << 8)
                    + Integer.parseInt(segs[3]);
        } catch (Exception e) {
        }
        return num & 0xFFFFFFFFL;
    }

    public static boolean isIPv4(String ip) {
        try {
            // Limit -1 keeps trailing empty parts, so "1.2.3." gives four parts; the empty last
            // part fails parseInt and the result is false.
            String[] segs = ip.split("\\.", -1);
            if (segs.length == 4) {
                for (String seg : segs) {
                    int n = Integer.parseInt(seg);
                    if (n < 0 || n > 255) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 由子网前缀掩码长度取得子网掩码
     */
    public static String lenToMask(int len) {
        long mask = (0xFFFFFFFFL >> len);
        mask = 0xFFFFFFFFL & ~mask;
        return longToIP(mask);
    }

    public static String logIPHead(byte[] data, int offset) {
        IPHeader header = IPHeader.parse(data, offset);
        return header.toString();
    }

    public static String longToIP(long ip) {
        long[] seg = new long[4];
        seg[0] = ((ip >> 24) & 0x0FF);
        seg[1] = ((ip >> 16) & 0x0FF);
        seg[2] = ((ip >> 8) & 0x0FF);
        seg[3] = (ip & 0x0FF);
        return seg[0] + "." + seg[1] + "." + seg[2] + "." + seg[3];
    }

    public static int maskToLen(String mask) {
        int len = 0;
        long start = ipToLong(mask);
        // Adding 2^32 puts a sentinel bit above the mask, so the zero-counting loop ends even for
        // 0.0.0.0.
        start += 0x100000000L;
        while ((start & 1) == 0) {
            start >>= 1;
            len++;
        }
        if (start != (0x1FFFFFFFFL >> len)) {
            return 32;
        }
        len = 32 - len;
        return len;
    }

    public static String nameToIP(String name) {
        try {
            // May block on a DNS lookup for host names; on failure the input comes back unchanged.
            return InetAddress.getByName(name).getHostAddress();
        } catch (Exception e) {
        }
        return name;
    }

    public static int validateIP(String ip) {
        InetAddress address = null;
        try {
            // A resolvable host name is classified by the family of the address returned, so
            // non-literals can also give 4 or 6.
            address = InetAddress.getByName(ip);
            if (address instanceof Inet4Address) {
                return 4;
            } else if (address instanceof Inet6Address) {
                return 6;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * 取得子网最后一个IP
     */
    public static long getEndAddress(long ip, long mask) {
        return ((ip & mask) | (~mask)) & 0xffffffffL;
    }

    //通过掩码获取开始
    public static long getStartAddress(long ip, long mask) {
        return ip & mask;
    }

    public static boolean isLoopback(long ip) {
        return ip >= ipToLong("127.0.0.0") && ip <= ipToLong("127.255.255.255");
    }

    public static boolean isMulticast(long ip) {
        return ip >= ipToLong("224.0.0.0") && ip <= ipToLong("239.255.255.255");
    }

    /**
     * Filled only by parse. headerLength holds the raw IHL word count, not bytes.
     */
    public static class IPHeader {
        public int serviceType;
        public int version;
        public int headerLength;
        public int packetLength;
        public String protocolName;
        public int protocol;
        public int checksum;
        public String src_ip;
        public String dst_ip;
        public int src_port;
        public int dst_port;
        public int id;
        public int flag;
        public int offset;
        public int ttl;

        public static IPHeader parse(byte[] data, int offset) {
            // Copies at most 24 bytes into a zeroed buffer, so a short packet reads its missing
            // fields as zeros.
            ByteBuffer buffer = ByteBuffer.allocate(24);
            buffer.put(data, offset, Math.min(data.length - offset, 24));
            buffer.rewind();
            IPHeader h = new IPHeader();
            byte t = buffer.get();
            h.version = (t >> 4) & 0x0F;
            h.headerLength = (t & 0x0F);
            h.serviceType = buffer.get() & 0x0FF;

            h.packetLength = buffer.getShort() & 0x0FFFF;
            h.id = buffer.getShort() & 0x0FFFF;
            short i = buffer.getShort();
            h.flag = ((i >> 13) & 0x0F);
            h.offset = (i & 0x01FFF);

            h.ttl = buffer.get() & 0x0FF;
            h.protocol = buffer.get() & 0x0FF;
            if (h.protocol == 6) {
                h.protocolName = "TCP";
            } else if (h.protocol == 17) {
                h.protocolName = "UDP";
            } else {
                h.protocolName = String.valueOf(h.protocol);
            }
            h.checksum = buffer.getShort() & 0x0FFFF;

            // Each ip2Str call consumes four bytes, which matches source at bytes 12–15 followed
            // by destination at 16–19.
            h.src_ip = h.ip2Str(buffer);
            h.dst_ip = h.ip2Str(buffer);

            // Ports are read from bytes 20–23, where they sit when the IP header is 20 bytes; any
            // other protocol leaves both ports at 0.
            if (h.protocol == 6 || h.protocol == 17) {
                h.src_port = buffer.getShort() & 0x0FFFF;
                h.dst_port = buffer.getShort() & 0x0FFFF;
            }

            return h;
        }

        public String ip2Str(ByteBuffer buffer) {
            return String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                    buffer.get() & 0xFF,
                    buffer.get() & 0xFF,
                    buffer.get() & 0xFF,
                    buffer.get() & 0xFF);
        }

        /**
         * Writes exactly four bytes. Fewer than four segments throw
         * ArrayIndexOutOfBoundsException, and values above 255 wrap in the byte cast.
         */
        public void str2IP(ByteBuffer buffer, String ip) {
            String[] segments = ip.split("\\.");
            for (int i = 0; i < 4; i++) {
                buffer.put((byte) Integer.parseInt(segments[i]));
            }
        }

        @Override
        public String toString() {
            return "IPHeader[" + protocolName + " " + src_ip + "->" + dst_ip + "]";
        }
    }
}
