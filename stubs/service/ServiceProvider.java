/** Stand-in for a Play services service connection, named by the dead consent.ConsentHolder mode 0. Type only. */
package service;

public class ServiceProvider {
}
