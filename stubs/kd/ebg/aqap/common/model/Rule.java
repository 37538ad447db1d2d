// Stand-in for the host platform's field rule of a payment check; the channel adds none.
package kd.ebg.aqap.common.model;

public class Rule {
}
