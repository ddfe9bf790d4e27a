// Stand-in for the SDK's VPN client (not the real one, which is native): no tunnel is ever up.
package com.garvira.sportal.sdk;

import com.garvira.sportal.entry.SPTunStatus;

public class SPVPNClient {

    /** The tunnel's state: empty vpn_host, no tunnel. */
    public static SPTunStatus getTunnelStatus() {
        return new SPTunStatus();
    }
}
