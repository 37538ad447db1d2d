package kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.pp;

/**
 * Packs priority payments (service level URGP, SDVA or PRPT) as pain.001.001.03 credit transfers.
 * The file is the one ach.PaymentImpl packs, whose SvcLvl/Cd is the payment's own service level, so
 * every member is inherited; the class gives the route its own implementation.
 */
public class PaymentImpl extends kd.ebg.aqap.banks.hsbcindonesia.dc.services.payment.ach.PaymentImpl {
}
