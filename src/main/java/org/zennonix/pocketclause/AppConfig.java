/*
 * Defines the app's own contract type, named from the app name resource through MyApplication.
 */
package org.zennonix.pocketclause;

import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.utils.BaseConfig;

public class AppConfig extends BaseConfig {
    public static final ContractType MY_CONTRACT_TYPE=new ContractType(34,MyApplication.get().getString(R.string.app_name));
}
