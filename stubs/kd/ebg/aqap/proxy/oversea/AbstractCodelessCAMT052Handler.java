// Stand-in for the host platform's base of a CAMT052 (intraday) statement handler.
package kd.ebg.aqap.proxy.oversea;

public abstract class AbstractCodelessCAMT052Handler extends AbstractCodelessCAMTHandler {
}
