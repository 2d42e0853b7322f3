// Stand-in for the host service: marks a config class with its kind and bank version.
package kd.ebg.receipt.common.framework.receipt.mark;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;

public @interface EBConfigMarkType {
    ConfigType configType();

    String bankVersionID();
}
