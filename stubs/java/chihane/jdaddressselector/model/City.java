// Replacement for chihane's JDAddressSelector, written from this app's calls.
package chihane.jdaddressselector.model;

public class City {
    public String name;
}
