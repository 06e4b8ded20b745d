/**
 * Stand-in for Play services' ClientSettings, built by the dead
 * consent.ConsentHolder.buildClientSettings (mode 8).
 */
package client;

import android.accounts.Account;

import options.RequestOptions;
import scopes.ScopeSet;

public class ClientSettings {
    public ClientSettings(Account account, ScopeSet scopes, String realClientPackage, String realClientClass, RequestOptions options) {
    }
}
