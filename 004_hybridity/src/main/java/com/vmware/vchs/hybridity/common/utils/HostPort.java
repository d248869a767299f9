/*
 * Holds a host and optional port, printed as host or host:port.
 */
package com.vmware.vchs.hybridity.common.utils;

final class HostPort {
    public String host;
    public String port;

    @Override
    public String toString() {
        return host + (port == null ? "" : ":" + port);
    }
}
