// Stand-in for the host platform's request context, handed to the file handlers; the channel
// reads nothing from it.
package kd.ebg.egf.common.context;

public class EBContext {
}
