// Stand-in for the host platform's payment states.
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    UNSUBMITED(0), SUBMITED(1), SUCCESS(2), FAIL(3), UNKNOWN(4);

    private final int id;

    PaymentState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
