// Stand-in for the host platform's base of an overseas file payment: the platform uploads the
// packed file under the name the channel gives (the upload is the platform's and is not rebuilt).
package kd.ebg.aqap.proxy.oversea.bank;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;

public abstract class AbstractOverseaPayImpl {
    protected abstract String getPayFileName(BankPayRequest bankPayRequest);
}
