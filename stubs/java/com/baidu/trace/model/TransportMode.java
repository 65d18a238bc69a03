/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): how the tracked entity
 * moves. */
package com.baidu.trace.model;

public enum TransportMode {
    driving
}
