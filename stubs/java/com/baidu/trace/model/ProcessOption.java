/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): how the servers would
 * smooth points; the stand-in keeps none to smooth. */
package com.baidu.trace.model;

public class ProcessOption {
    public void setTransportMode(TransportMode transportMode) {
    }
}
