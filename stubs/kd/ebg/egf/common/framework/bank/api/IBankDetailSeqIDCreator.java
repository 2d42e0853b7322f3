// Stand-in for the host service: a bank's detail sequence id creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
