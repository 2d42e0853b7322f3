// Stand-in for the host service: packs a request, posts it to the bank login's address and parses the reply.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String reqStr = pack(request);
        ConnectionFactory cf = new ConnectionFactory();
        configFactory(cf);
        String rspStr;
        try {
            rspStr = cf.send(reqStr);
        } catch (IOException | InterruptedException e) {
            throw new ReceiptException(e);
        }
        return parse(request, rspStr);
    }

    @Override
    public void configFactory(ConnectionFactory cf) {
        cf.setAddress(RequestContextUtils.getBankParameterValue("bankUrl"));
    }
}
