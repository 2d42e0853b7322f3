// Stand-in for the host service: its receipt info store, which this plug-in only fetches.
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
