/**
 * Stand-in for Google Mobile Ads' mediation adapter listener binder (o closed, p impression,
 * O3 opened, r clicked), named by the dead mediation branches of app.adverts.BannerAdListener.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface fm {
    void o() throws RemoteException;

    void p() throws RemoteException;

    void O3() throws RemoteException;

    void r() throws RemoteException;
}
