package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store billing interface, which no package registry here serves. It answers
 * unpaid: billing is unavailable (RESPONSE_CODE 3), so no purchase is ever made or reported.
 */
public interface IInAppBillingService {
    int BILLING_UNAVAILABLE = 3;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    class Stub {
        /**
         * Null for a null binder, as a real AIDL stub answers; otherwise the unpaid stand-in.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) return null;
            return new IInAppBillingService() {
                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    return unavailable();
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    return unavailable();
                }
            };
        }

        /**
         * Every call answers code 3 with no other keys, whatever the arguments, unlike the Play
         * Store service.
         */
        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }
    }
}
